/*
 * Builds a "coming soon" dialog from the loaded "comingsoon" layout and wires both of its buttons
 * to close it. One of the buttons first sends the player to the rating page.
 */
package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.brain.ButtonListener;
import com.qs.ui.ManagerUIEditor;

public class ComingSoon extends DialogBase{

    private String[] name = {"rate", "zu_2"};

    public ComingSoon(){
        super();
        // The layout has to be loaded before the asset manager lookup on the next line can find
        // it.
        MainGame.getAsset().loadDialog("comingsoon");
        ManagerUIEditor dialogUINow= MainGame.getAssetManager().get("atlas/ui/csd/comingsoon.json");
        scene = null;
        // Replaces whatever scene the base class set up, before the buttons are looked up in it.
        scene = dialogUINow.createGroup();
        scene.setName("ComingSoon");

        // Called again here because Java runs field initializers only after super() returns, so
        // name is set only from this point.
        uiAddListener();
    }

    @Override
    public void uiAddListener() {
        // Each name must exist in the layout. Index 0 ("rate") opens the rating page before
        // closing, and index 1 only closes. The base constructor calls this before name is set.
        if (name == null) return;
        for(int i=0; i< name.length; i++){
            // A per-iteration final copy lets each anonymous listener capture its own button
            // index.
            final int index = i;
            Actor btn = findActor(name[i]);
            btn.setTouchable(Touchable.enabled);
            btn.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(index == 0){
                        PlatformManager.instance.gotoRate();
                    }
                    ComingSoon.this.close();
                }
            });
        }
    }
}
