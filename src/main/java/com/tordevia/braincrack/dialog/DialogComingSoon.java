/*
 * A coming-soon dialog from the comingsoon layout with two buttons: rate opens the store rating
 * through PlatformManager and then closes the dialog, and zu_2 only closes it.
 */
package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.brain.ButtonListener;
import com.qs.ui.ManagerUIEditor;

public class DialogComingSoon extends DialogBase {
    @Override
    public void initUi() {
        name = new String[]{"rate", "zu_2"};
        ManagerUIEditor ui = MainGame.getAsset().loadDialog("comingsoon");
        scene = null;
        scene = ui.createGroup();
        scene.setName("DialogComingSoon");
    }

    @Override
    public void uiAddListener() {
        // finalI copies the loop index for the anonymous listener. Index 0 is rate and index 1 is
        // zu_2, following the order in name.
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (finalI == 0) {
                        PlatformManager.instance.gotoRate();
                    }
                    close();
                }
            });
        }
    }
}
