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

    private Animation<Sprite> animation; // Must declare frame type (Sprite)
    private Sprite[] frames;
    private float stateTime; // A variable for tracking elapsed time for the animation
    private Sprite currentFrame;
    private boolean actEnable = false;

    public FrameAnimActor(Sprite[] frames) {
        // With a null array animation stays null, and the frame-duration methods would throw.
        if (frames == null)
            return;
        this.frames = frames;
        stateTime = 0f;
        // Default 0.1 s per frame.
        animation = new Animation<>(0.1f, frames);
        animation.setPlayMode(Animation.PlayMode.LOOP);
    }

    public void setFrameDuration(float duration) {
        animation.setFrameDuration(duration);
    }

    public float getFrameDuration() {
        return animation.getFrameDuration();
    }

    public void setActEnable(boolean enable) {
        actEnable = enable;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (actEnable && Constant.PLAY_ANIMATION) {
            // Time advances in draw, not act, so the animation pauses whenever it is not drawn.
            stateTime += Gdx.graphics.getDeltaTime();           // Accumulate elapsed animation time
            currentFrame = animation.getKeyFrame(stateTime, true);  // Get current frame AnimationType.LOOP
            // Sprites draw at their own position with full alpha. The actor's position and
            // parentAlpha are not applied.
            currentFrame = frames[animation.getKeyFrameIndex(stateTime)];
            if (currentFrame != null)
                currentFrame.draw(batch, 1f);
        }
    }
}
