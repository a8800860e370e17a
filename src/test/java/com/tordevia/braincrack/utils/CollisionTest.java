package com.tordevia.braincrack.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CollisionTest {
    private static Actor actor(float x, float y, float w, float h) {
        Actor a = new Actor();
        a.setBounds(x, y, w, h);
        return a;
    }

    @Test
    public void rotatedAndScaledActorsAreTestedAsDrawn() {
        // A 200x20 bar turned a quarter round its centre stands 20x200 at x 90..110, y -90..110.
        Actor bar = actor(0, 0, 200, 20);
        bar.setOrigin(100, 10);
        bar.setRotation(90);
        assertTrue(Collision.isCollision(bar, actor(95, 80, 10, 10), 1));
        assertFalse(Collision.isCollision(bar, actor(150, 0, 10, 10), 1));
        assertTrue(Collision.isPointOnRect(new Vector2(100, -50), bar));

        // Doubled from its corner, a 50x50 box covers 0..100.
        Actor box = actor(0, 0, 50, 50);
        box.setScale(2);
        assertTrue(Collision.contains(box, actor(70, 70, 10, 10)));
        assertFalse(Collision.contains(box, actor(110, 10, 10, 10)));
    }

    @Test
    public void overlapMustPassTheOffsetAndGroupsAreFollowed() {
        Actor a = actor(0, 0, 100, 100);
        assertTrue(Collision.isCollision(a, actor(90, 0, 100, 100), 5));
        assertFalse(Collision.isCollision(a, actor(90, 0, 100, 100), 10));

        // A rectangle is read in the actor's parent coordinates; actors are compared on the stage.
        Group group = new Group();
        group.setPosition(500, 0);
        Actor inGroup = actor(0, 0, 100, 100);
        group.addActor(inGroup);
        assertTrue(Collision.isCollision(inGroup, new Rectangle(0, 0, 100, 100), 50));
        assertFalse(Collision.isCollision(inGroup, a, 0));
        assertTrue(Collision.isCollision(inGroup, actor(550, 50, 100, 100), 10));
    }
}
