package com.tordevia.braincrack.utils;

/**
 * The part of the game screen that a dragged actor may not leave.
 */
public class GameArea {
    public float top;
    public float bottom;
    public float left;
    public float right;

    public GameArea(float top, float bottom, float left, float right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }
}
