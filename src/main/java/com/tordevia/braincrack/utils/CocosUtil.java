package com.tordevia.braincrack.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Base of screens and dialogs: the scene group built from a layout, and lookups in it by name.
 */
public class CocosUtil {
    public Group scene;

    public Group getScene() {
        return scene;
    }

    public <T extends Actor> T findActor(String name) {
        return scene.findActor(name);
    }

    public Actor findActor(String name, Touchable touchable) {
        Actor actor = scene.findActor(name);
        actor.setTouchable(touchable);
        return actor;
    }

    public void addActor(Actor actor) {
        scene.addActor(actor);
    }

    public void addActor(Actor actor, String name) {
        actor.setName(name);
        scene.addActor(actor);
    }
}
