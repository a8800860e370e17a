/*
 * Draws one texture region as a scene2d actor. It is sized at construction to the region's pixel
 * size and drawn with the actor's origin, scale and rotation.
 */
package com.tordevia.braincrack.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one texture region over its bounds, tinted by its colour, with its scale and rotation.
 */
public class TextureActor extends Actor {
    private final TextureRegion region;

    public TextureActor(TextureRegion region) {
        this.region = region;
        // A later setSize stretches the region over the new bounds.
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The parent's alpha scales only alpha: a group at 0.5 over a colour alpha of 0.8 draws at
        // 0.4.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
