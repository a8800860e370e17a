package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.Log;
import com.qs.ui.ManagerUIEditor;

/**
 * Shown when there is too little for a hint. "zu_2" opens the store, "hint_1" plays a rewarded
 * video and "zu_3" closes; indices 2 and 4 only feed setAdsButton.
 */
public class DialogStarDisEnoughHint extends DialogBase {

    @Override
    public void initUi() {
        name = new String[]{"zu_2", "hint_1", "fangdajing_kaobei", "zu_3", "fangdajing"};
        ManagerUIEditor editor = MainGame.getAsset().loadDialog("insufficient");
        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogStarDisEnoughHint");
        setAdsButton(findActor(name[1]), findActor(name[2]), findActor(name[4]));
        // Reset on open and set just before the video, so only a video started here counts as a
        // hint reward.
        Constant.HINT_VIDEO_STATUS = false;
        for (int i = 0; i < name.length; i++) {
            Actor findActor = findActor(name[i]);
            findActor.setTouchable(Touchable.enabled);
            final int finalI = i;
            findActor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Log.d(DialogStarDisEnoughHint.this.TAG, "curIndex: " + finalI);
                    if (finalI == 0) {
                        // Cleared first; this dialog stays open underneath the store.
                        MainGame.curScreen.isShowDialog = false;
                        MainGame.curScreen.showDialog(DialogStore.class);
                        Flurry.shopShow("Auto_Hint");
                    } else if (finalI == 1 && adsReady) {
                        Constant.HINT_VIDEO_STATUS = true;
                        PlatformManager.instance.showRewardedVideoAds();
                        Flurry.view("Hint");
                    } else if (finalI == 3) {
                        DialogStarDisEnoughHint.this.close();
                    }
                }
            });
        }
    }
}
