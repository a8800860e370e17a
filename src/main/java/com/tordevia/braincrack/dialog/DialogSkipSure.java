package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.ManagerUIEditor;

/**
 * Skip confirmation: "zu_2" spends and skips, "zu_2_kaobei" cancels.
 */
public class DialogSkipSure extends DialogBase {

    @Override
    public void initUi() {
        name = new String[]{"zu_2", "zu_2_kaobei"};
        MainGame.getAsset().loadDialog("skipsure");
        ManagerUIEditor editor = MainGame.getAssetManager().get("atlas/ui/csd/skipsure.json");
        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogSkipSure");

        // PASSING is reset on each open so exactly one confirm goes through. DialogPass.close uses
        // the same flag.
        Constant.PASSING = false;
        for (int i = 0; i < name.length; i++) {
            Actor findActor = findActor(name[i]);
            findActor.setTouchable(Touchable.enabled);
            final int finalI = i;
            findActor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (finalI == 0) {
                        // Repeated taps before the dialog closes cannot deduct twice.
                        if (!Constant.PASSING) {
                            Constant.PASSING = true;
                            // A skip costs 2 from START_NUM, and the new value is saved at once.
                            Var.START_NUM -= 2;
                            Flurry.itemPass("" + Var.CUR_LEVEL);
                            SettingData.startNum(true);
                            if (Var.CUR_LEVEL >= Var.LEVEL_COUNT) {
                                // Beyond the last level, HIS_LEVEL is set to LEVEL_COUNT + 1 and
                                // saved.
                                Var.HIS_LEVEL = Var.LEVEL_COUNT + 1;
                                SettingData.hisLevel(true);
                                ((GameScreen) MainGame.curScreen).game.setLevelScreen();
                                MainGame.curScreen.showDialog(DialogComingSoon.class);
                            } else {
                                // HIS_LEVEL only grows when the furthest level is skipped, clamped
                                // to [1, LEVEL_COUNT + 1]. Example: LEVEL_COUNT 100, CUR 50, HIS
                                // 50 gives 51.
                                if (Var.CUR_LEVEL >= Var.HIS_LEVEL) {
                                    Var.HIS_LEVEL += 1;
                                    Var.HIS_LEVEL = MathUtils.clamp(Var.HIS_LEVEL, 1, Var.LEVEL_COUNT + 1);
                                    SettingData.hisLevel(true);
                                }
                                ((GameScreen) MainGame.curScreen).nextLevel();
                            }
                            DialogSkipSure.this.close();
                        }
                    } else {
                        DialogSkipSure.this.close();
                    }
                }
            });
        }
    }
}
