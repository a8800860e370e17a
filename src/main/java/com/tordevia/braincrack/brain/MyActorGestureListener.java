/*
 * Extends the scene2d gesture listener so that fling and pinch gestures are dropped and long
 * presses are off until they are switched on. Touch, tap, pan and zoom are passed to the
 * superclass unchanged.
 */
package com.tordevia.braincrack.brain;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class MyActorGestureListener extends ActorGestureListener {

    //variable
    public boolean enableLongPress = false;

    public MyActorGestureListener() {

    }

    /**
     * Passes the tap area, tap count interval, long press duration and fling delay straight to the
     * superclass detector.
     */
    public MyActorGestureListener(float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay) {
        super(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay);
    }

    public void setEnableLongPress(boolean enable) {
        enableLongPress = enable;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        super.pan(event, x, y, deltaX, deltaY);
    }

    /**
     * The empty body skips the superclass, so fling gestures never reach the superclass handler.
     */
    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {

    }

    @Override
    public void zoom(InputEvent event, float initialDistance, float distance) {
        super.zoom(event, initialDistance, distance);
    }

    /**
     * Left empty like fling, so pinch gestures get no handling here; zoom still goes through to
     * the superclass.
     */
    @Override
    public void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {

    }

    @Override
    public boolean longPress(Actor actor, float x, float y) {
        // Once enabled, the result is whatever the superclass returns.
        if (enableLongPress) {
            return super.longPress(actor, x, y);
        }
        return false;
    }
}
