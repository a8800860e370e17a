/*
 * Builds the store dialog from the "store" layout, keeps a rewarded-video button in sync with ad
 * availability, and wires the close, video and buy buttons. initUi loads the layout and creates
 * the scene, then attaches a never-ending action that polls the platform each frame and flips
 * adsReady and the visibility of two actors. uiAddListener reads the name array and scene that
 * initUi sets, so it has to run after it. The polling action and the click handlers share only
 * adsReady.
 */
package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.utils.Flurry;
import com.qs.ui.ManagerUIEditor;

public class DialogStore extends DialogBase {
    /**
     * Written by the polling action and read by the click handler, so a tap on the video button
     * starts an ad only when the last poll found one ready.
     */
    private boolean adsReady;

    @Override
    public void initUi() {
        adsReady = false;
        // Indices matter: 0 is the close button, 1 the video button, 2 to 4 the buy buttons, 5 the
        // no-video actor shown in place of index 1, and 6 the dialog root.
        name = new String[]{
                "x",
                "_1_99_kaobei_9",
                "_1_99_kaobei_1_1",
                "_1_99_kaobei_1",
                "tuceng_15",
                "_1_99_kaobei_6",
                "store"
        };
        // Analytics event for the dialog opening, separate from the "Buy" event sent on purchase
        // taps.
        Flurry.shopShow("Show");
        MainGame.getAsset().loadDialog("store");
        ManagerUIEditor ui = MainGame.getAssetManager().get("atlas/ui/csd/store.json");
        scene = null;
        scene = ui.createGroup();
        scene.setName("DialogStore");
        final Actor videoReady = findActor(name[1]);
        final Actor noVideo = findActor(name[5]);
        // An invisible actor added to the dialog exists only to carry the polling action, so
        // polling stops when the dialog's actors are no longer acted.
        final Actor adsChecker = new Actor();
        addActor(adsChecker);
        // Re-checks every frame whether a rewarded video is available and swaps the buttons accordingly
        adsChecker.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (PlatformManager.instance.isRewardedVideoReady()) {
                    adsReady = true;
                    videoReady.setVisible(true);
                    noVideo.setVisible(false);
                } else {
                    adsReady = false;
                    videoReady.setVisible(false);
                    noVideo.setVisible(true);
                }
                // Returning false tells scene2d the action is not finished, which keeps it
                // attached; returning true would remove it after one check.
                return false;
            }
        });

        // The root gets an empty ClickListener and is made touchable so that taps on empty parts
        // of the panel are caught by it instead of reaching actors behind the dialog.
        final Actor storeActor = findActor(name[6]);
        storeActor.addListener(new ClickListener());
        storeActor.setTouchable(Touchable.enabled);
    }

    @Override
    public void uiAddListener() {
        MyImage closeButton = new MyImage(1.5f, 1.5f).convertType(findActor(name[0]), scene);
        closeButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        // The bound is name.length - 2, so with seven names i runs 1 to 4: the close button is
        // wired above and indices 5 and 6 get no listener here.
        for (int i = 1; i < name.length - 2; i++) {
            final int finalI = i;
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A tap on the video button while adsReady is false does nothing; the poll
                    // keeps that button hidden in that state anyway.
                    if (finalI == 1 && adsReady) {
                        PlatformManager.instance.showRewardedVideoAds();
                        Flurry.view("Store");
                    } else if (finalI == 2 || finalI == 3 || finalI == 4 || finalI == 5) {
                        Flurry.shopShow("Buy");
                        // The product index is finalI - 2, so buttons 2, 3 and 4 buy products 0, 1
                        // and 2.
                        PlatformManager.instance.buy(finalI - 2);
                    }
                }
            });
        }
    }
}
