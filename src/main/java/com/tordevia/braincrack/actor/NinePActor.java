/*
 * Draws a nine-patch stretched to the actor's bounds, with its origin, scale and rotation.
 * setRegion swaps the texture but keeps the insets given to the constructor.
 */
package com.tordevia.braincrack.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class NinePActor extends Actor {

    /**
     * Kept so setRegion can rebuild the patch with the same insets.
     */
    private int up, down, left, right;

    private NinePatch ninePatch;

    public NinePActor(TextureRegion textureRegion, int left, int right, int top, int bottom) {
        this.right = right;
        this.left = left;
        this.up = top;
        this.down = bottom;
        ninePatch = new NinePatch(textureRegion, left, right, top, bottom);
    }

    public void setRegion(TextureRegion region) {
        ninePatch = new NinePatch(region, left, right, up, down);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color batchColor = batch.getColor();
        // The tint is always opaque white, so the actor's color and parentAlpha do not affect the
        // patch.
        Color color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        batch.setColor(color);
        ninePatch.draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // Restored so later actors in the batch keep their own tint.
        batch.setColor(batchColor);
    }
}
