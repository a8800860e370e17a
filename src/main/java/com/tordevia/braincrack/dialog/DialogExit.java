/*
 * An exit confirmation from the exit layout: yes quits the application, and no closes the dialog
 * with the normal close animation.
 */
package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.utils.Constant;
import com.qs.ui.ManagerUIEditor;

public class DialogExit extends DialogBase {
    @Override
    public void initUi() {
        name = new String[]{"yes", "no"};
        MainGame.getAsset().loadDialog("exit");
        ManagerUIEditor ui1 = MainGame.getAssetManager().get("atlas/ui/csd/exit.json");
        scene = null;
        scene = ui1.createGroup();
        scene.setName("DialogExit");
    }
    @Override
    public void uiAddListener() {
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Gdx.app.exit only schedules the shutdown and returns, so the line after it
                    // still runs. The yes button never calls close, so the dialog stays on screen
                    // until the app ends.
                    if (finalI == 0) {
                        Gdx.app.exit();
                        Constant.PLAY_ANIMATION = true;
                    } else if (finalI == 1) {
                        close();
                    }
                }
            });
        }
    }
}
