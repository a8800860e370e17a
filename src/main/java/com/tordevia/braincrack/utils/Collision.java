package com.tordevia.braincrack.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Hit tests on actors' bounds. The bounds are the box around the actor's four corners after its
 * scale and rotation, so rotated or scaled actors are tested as they are drawn.
 */
public class Collision {
    private static final Vector2 tmp = new Vector2();

    /**
     * Bounds in the coordinates of ascendant, or of the stage when ascendant is null.
     */
    private static Rectangle bounds(Actor actor, Actor ascendant) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            tmp.set(i == 1 || i == 2 ? actor.getWidth() : 0, i >= 2 ? actor.getHeight() : 0);
            actor.localToAscendantCoordinates(ascendant, tmp);
            minX = Math.min(minX, tmp.x);
            minY = Math.min(minY, tmp.y);
            maxX = Math.max(maxX, tmp.x);
            maxY = Math.max(maxY, tmp.y);
        }
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     * True when the two boxes overlap by more than offset on both axes.
     */
    private static boolean overlap(Rectangle a, Rectangle b, float offset) {
        return Math.min(a.x + a.width, b.x + b.width) - Math.max(a.x, b.x) > offset
                && Math.min(a.y + a.height, b.y + b.height) - Math.max(a.y, b.y) > offset;
    }

    /**
     * The actors are compared in stage coordinates, so they may sit in different groups.
     */
    public static boolean isCollision(Actor a, Actor b, float offset) {
        return overlap(bounds(a, null), bounds(b, null), offset);
    }

    /**
     * The rectangle is in the coordinates of the actor's parent.
     */
    public static boolean isCollision(Actor actor, Rectangle rectangle, float offset) {
        return overlap(bounds(actor, actor.getParent()), rectangle, offset);
    }

    /**
     * True when the centre of inner lies within the bounds of outer.
     */
    public static boolean contains(Actor outer, Actor inner) {
        Rectangle in = bounds(inner, null);
        return bounds(outer, null).contains(in.x + in.width / 2, in.y + in.height / 2);
    }

    /**
     * The point is in the coordinates of the actor's parent.
     */
    public static boolean isPointOnRect(Vector2 point, Actor actor) {
        return bounds(actor, actor.getParent()).contains(point);
    }

    /**
     * True when the centre of target lies in the width by height light around the centre of
     * light, widened by offset on every side.
     */
    public static boolean isInLight(Actor target, Actor light, int offset, int width, int height) {
        Rectangle t = bounds(target, null), l = bounds(light, null);
        return Math.abs(t.x + t.width / 2 - (l.x + l.width / 2)) <= width / 2f + offset
                && Math.abs(t.y + t.height / 2 - (l.y + l.height / 2)) <= height / 2f + offset;
    }
}
