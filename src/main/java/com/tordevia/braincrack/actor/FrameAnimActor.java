package com.tordevia.braincrack.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tordevia.braincrack.utils.Constant;

/**
 * Looping frame animation, drawn only when setActEnable(true) was called and
 * Constant.PLAY_ANIMATION is set.
 */
public class FrameAnimActor extends Actor {

    private Animation<Sprite> walkAnimation; // Must declare frame type (Sprite)
    private Sprite[] texture;
    private float stateTime; // A variable for tracking elapsed time for the animation
    private Sprite currentFrame;
    private boolean actEnable = false;

    public FrameAnimActor(Sprite[] texture) {
        // With a null array walkAnimation stays null, and the frame-duration methods would throw.
        if (texture == null)
            return;
        this.texture = texture;
        stateTime = 0f;
        // Default 0.1 s per frame.
        walkAnimation = new Animation<>(0.1f, texture);
        walkAnimation.setPlayMode(Animation.PlayMode.LOOP);
    }

    public void setFrameDuration(float duration) {
        walkAnimation.setFrameDuration(duration);
    }

    public float getFrameDuration() {
        return walkAnimation.getFrameDuration();
    }

    public void setActEnable(boolean enable) {
        actEnable = enable;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (actEnable && Constant.PLAY_ANIMATION) {
            // Time advances in draw, not act, so the animation pauses whenever it is not drawn.
            stateTime += Gdx.graphics.getDeltaTime();           // Accumulate elapsed animation time
            currentFrame = walkAnimation.getKeyFrame(stateTime, true);  // Get current frame AnimationType.LOOP
            // Sprites draw at their own position with full alpha. The actor's position and
            // parentAlpha are not applied.
            currentFrame = texture[walkAnimation.getKeyFrameIndex(stateTime)];
            if (currentFrame != null)
                currentFrame.draw(batch, 1f);
        }
    }
}
