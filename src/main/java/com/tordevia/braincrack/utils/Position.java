/*
 * A mutable integer coordinate pair; the float constructor truncates toward zero, so (2.9f, -1.7f)
 * becomes (2, -1).
 */
package com.tordevia.braincrack.utils;

public class Position {
    private int x;
    private int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Position(float x, float y) {
        this.x = (int) x;
        this.y = (int) y;
    }


    public Position() {
        this.x = 0;
        this.y = 0;
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }


}
