package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.brain.ButtonListener;
import com.qs.ui.ManagerUIEditor;

/**
 * Rating prompt: "zu_2" only closes, while "rate" opens the rating page and then closes.
 */
public class DialogRate extends DialogBase {

    @Override
    public void initUi() {
        name = new String[]{"rate", "zu_2"};
        MainGame.getAsset().loadDialog("rate");
        ManagerUIEditor editor = MainGame.getAssetManager().get("atlas/ui/csd/rate.json");
        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogRate");
    }

    @Override
    public void uiAddListener() {
        // The close button is built from the editor node "zu_2" and gets its own listener.
        new MyImage(1.5f, 1.5f).convertType(findActor(name[1]), scene).addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DialogRate.this.close();
            }

        });

        Actor findActor = findActor(name[0]);
        findActor.setTouchable(Touchable.enabled);
        findActor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The rating page is opened first; the dialog closes either way.
                PlatformManager.instance.gotoRate();
                DialogRate.this.close();
            }
        });
    }
}
