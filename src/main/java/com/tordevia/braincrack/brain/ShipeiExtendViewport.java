package com.tordevia.braincrack.brain;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Extends the 720x1280 design to the screen's shape. The design area sits in the middle of the
 * world, getXmore() and getYmore() past each side; getModX() and getModY() are the world's left
 * and bottom edges seen from the design area.
 */
public class ShipeiExtendViewport extends ExtendViewport {
    public ShipeiExtendViewport(float minWorldWidth, float minWorldHeight) {
        super(minWorldWidth, minWorldHeight);
    }

    public float getXmore() {
        return (getWorldWidth() - getMinWorldWidth()) / 2;
    }

    public float getYmore() {
        return (getWorldHeight() - getMinWorldHeight()) / 2;
    }

    public float getModX() {
        return -getXmore();
    }

    public float getModY() {
        return -getYmore();
    }

    /**
     * The scale that makes a design-sized picture cover the whole world.
     */
    public float getModScale() {
        return Math.max(getWorldWidth() / getMinWorldWidth(), getWorldHeight() / getMinWorldHeight());
    }
}
