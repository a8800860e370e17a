package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.utils.Flurry;
import com.qs.ui.ManagerUIEditor;

/**
 * Skip counterpart of the hint dialog. "zu_2" opens the store, "hint_1" plays a rewarded video and
 * "zu_3" closes; indices 2 and 4 only feed setAdsButton.
 */
public class DialogStarDisEnoughSkip extends DialogBase {
    @Override
    public void initUi() {
        name = new String[]{"zu_2", "hint_1", "fangdajing_kaobei", "zu_3", "fangdajing"};
        ManagerUIEditor editor = MainGame.getAsset().loadDialog("skip");
        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogStarDisEnoughSkip");
        setAdsButton(findActor(name[1]), findActor(name[2]), findActor(name[4]));
        for (int i = 0; i < name.length; i++) {
            Actor findActor = findActor(name[i]);
            findActor.setTouchable(Touchable.enabled);
            final int finalI = i;
            findActor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("curIndex: " + finalI);
                    if (finalI == 0) {
                        // Cleared first; this dialog stays open underneath the store.
                        MainGame.curScreen.isShowDialog = false;
                        MainGame.curScreen.showDialog(DialogStore.class);
                        Flurry.shopShow("Auto_Skip");
                    } else if (finalI == 1 && adsReady) {
                        PlatformManager.instance.showRewardedVideoAds();
                        Flurry.view("Skip");
                    } else if (finalI == 3) {
                        DialogStarDisEnoughSkip.this.close();
                    }
                }
            });
        }
    }
}
