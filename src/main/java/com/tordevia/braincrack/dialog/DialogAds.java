/*
 * Builds a dialog offering a rewarded video, with watch and close buttons. Clicking watch asks the
 * platform to show the video and logs a view before closing; clicking close just closes.
 */
package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.utils.Flurry;
import com.qs.ui.ManagerUIEditor;

public class DialogAds extends DialogBase{
    @Override
    public void initUi(){
        // The order matters: the listener treats index 0 as the watch button.
        name = new String[]{"watch", "close"};
        ManagerUIEditor dialogUINow= MainGame.getAsset().loadDialog("gameads");
        scene = null;
        scene = dialogUINow.createGroup();
        scene.setName("DialogAds");
    }

    @Override
    public void uiAddListener(){
        super.uiAddListener();
        for(int i=0; i<name.length; i++){
            final int index=i;
            Actor btn = findActor(name[index]);
            btn.setTouchable(Touchable.enabled);
            btn.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(index == 0){
                        // The dialog closes straight after the request and does not wait for the
                        // video's result.
                        PlatformManager.instance.showRewardedVideoAds();
                        Flurry.view("GameAds");
                    }
                    DialogAds.this.close();
                }
            });
        }
    }
}
