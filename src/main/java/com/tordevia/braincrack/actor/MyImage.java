/*
 * An Image with a touchScale for enlarging its hit area, whose actions pause unless both actEnable
 * and Constant.PLAY_ANIMATION are true. convertType replaces an existing Image in a group with a
 * copy whose hit test uses this instance's touchScale. Most constructors center the origin so
 * scaling and hit testing work around the middle.
 */
package com.tordevia.braincrack.actor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.tordevia.braincrack.utils.Constant;

public class MyImage extends Image {

    private boolean actEnable = true;

    public MyImage() {
    }

    public MyImage(float widthScale, float heightScale) {
        touchScale.set(widthScale, heightScale);
        setOrigin(Align.center);
    }

    public MyImage(Vector2 touchScale) {
        this.touchScale.set(touchScale);
        setOrigin(Align.center);
    }

    public MyImage(Drawable drawable) {
        super(drawable);//setDrawable
        setOrigin(Align.center);
    }

    public void setTouchScale(Vector2 touchScale) {
        this.touchScale.set(touchScale);
    }

    /**
     * Field initializers run before any constructor body, so the constructors can call set on it.
     */
    public Vector2 touchScale = new Vector2(1f, 1f);

    public void setOrigin(Actor actor){
        super.setOrigin(actor.getOriginX(),actor.getOriginY());
    }

    /**
     * actor must be an Image, or the cast throws ClassCastException.
     */
    public MyImage convertType(Actor actor, Group group) {
        MyImage img = new MyImage(((Image) actor).getDrawable()) {
            // Hit area is scaled around the origin by the outer image's touchScale
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                float w = getImageWidth(), h = getImageHeight();
                if (touchable && this.getTouchable() != Touchable.enabled)
                    return null;
                Vector2 scale = MyImage.this.touchScale;
                // Example: a 100 by 80 image with origin (50, 40) and touchScale (1.5, 1) accepts
                // x from -25 to 125 and y from 0 to 80.
                return x >= getOriginX() - w * scale.x / 2f && x < getOriginX() + w * scale.x / 2f && y >= getOriginY() - h * scale.y / 2f && y < getOriginY() + h * scale.y / 2f ? this : null;
            }
        };
        img.setBounds(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
        // Overrides the centered origin set by the constructor with the replaced actor's origin.
        img.setOrigin(actor.getOriginX(), actor.getOriginY());
        img.setName(actor.getName());
        // addActor appends, so the copy draws above siblings that were in front of the original.
        group.addActor(img);
        actor.remove();
        return img;
    }

    public void setActEnable(boolean actEnable) {
        this.actEnable = actEnable;
    }

    public boolean getActEnable() {
        return actEnable;
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void act(float delta) {
        // While disabled, super.act is skipped, so running actions freeze rather than finish.
        if (actEnable && Constant.PLAY_ANIMATION) {
            super.act(delta);
        }
    }
}
