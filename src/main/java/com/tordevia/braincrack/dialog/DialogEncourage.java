/*
 * A seven-day daily bonus dialog. initUi restarts the cycle when needed and paints each day slot
 * as claimed or unclaimed relative to Var.HINT_DAY. Tapping the current day adds that day's stars,
 * once per dialog and only while SettingData.getDateStatus() is false. After 0.3 s it closes,
 * advances HINT_DAY, stores the receive and date status and plays a star animation. The current
 * screen is cast to MainScreen, so the dialog must be opened there.
 */
package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.screen.MainScreen;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.ManagerUIEditor;

public class DialogEncourage extends DialogBase {
    /**
     * Stars per day, indexed by day minus 1: days 1–4 give 1, days 5–6 give 2 and day 7 gives 3.
     * For example, claiming day 5 adds awardCount[4] = 2.
     */
    public int [] awardCount;
    /**
     * Set false on the first claim, so further taps before the delayed close add no more stars.
     */
    public boolean enable;
    // name[0] x name[1] 日常奖励提示 name[2]钥匙没领取的 name[3]钥匙领取了的
    @Override
    public void initUi() {
        name = new String[]{"x", "daily_bonu", "_kaobei", "_kaobei_2"};
        awardCount = new int[]{1, 1, 1, 1, 2, 2, 3};
        enable = true;
        // Restarts at day 1 with all seven receive flags cleared when HINT_DAY is outside 1..7 and
        // the date status is false. For example, HINT_DAY becomes 8 after day 7 is claimed.
        if ((Var.HINT_DAY < 1 || Var.HINT_DAY >= 8) && !SettingData.getDateStatus()) {
            Var.HINT_DAY = 1;
            for (int i = 1; i < 8; i++) {
                SettingData.setReceiveStatus(i, false);
            }
        }
        MainGame.getAsset().loadDialog("dailybonus");
        ManagerUIEditor editor = MainGame.getAssetManager().get("atlas/ui/csd/dailybonus.json");
        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogEncourage");

        // For day i the layout holds i_kaobei (unclaimed look), i_kaobei_2 (claimed look) and slot
        // i. The first two stay hidden and only lend their drawables to slot i, and the label
        // Day_i is added over it.
        for (int i = 1; i < 8; i++) {
            Image image = (Image) findActor(i + name[2]);
            image.setVisible(false);
            Label label = FontManage.Instance().getLabel(2, 1, image, 31.43f, "Day" + i, 18);
            label.setPosition(label.getX() + 28, label.getY() + 30);
            addActor(label, "Day_" + i);
            Image imageReceive = (Image) findActor(i + name[3]);
            imageReceive.setVisible(false);
            Image imageReward = (Image) findActor("" + i);
            // With HINT_DAY = 3, days 1–2 show claimed and days 4–7 show unclaimed. Day 3 shows
            // unclaimed when the date status is true and claimed when its receive flag is set;
            // otherwise it keeps its layout drawable.
            if (i > Var.HINT_DAY) {
                imageReward.setDrawable(image.getDrawable());
            } else if (i < Var.HINT_DAY) {
                imageReward.setDrawable(imageReceive.getDrawable());
            } else {
                if (SettingData.getDateStatus()) {
                    imageReward.setDrawable(image.getDrawable());
                } else {
                    if (SettingData.getReceiveStatus(Var.HINT_DAY)) {
                        imageReward.setDrawable(imageReceive.getDrawable());
                    }
                }
            }
        }
    }

    @Override
    public void uiAddListener() {
        MyImage buttonExit = new MyImage(1.5f, 1.5f).convertType(this.findActor(name[0]), scene);
        buttonExit.setTouchable(Touchable.enabled);
        buttonExit.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });

        for (int i = 1; i < 8; i++) {
            // Labels get a plain ButtonListener, while each slot image handles the press, tinting
            // its label grey on touch down and back to white on touch up.
            final Image dayImage = (Image) this.findActor(i + "", Touchable.enabled);
            Actor dayLabel = this.findActor("Day_" + i, Touchable.disabled);
            dayLabel.addListener(new ButtonListener());
            final int finalI = i;
            dayImage.addListener(new ButtonListener() {
                Actor dayLabel;
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    dayLabel = findActor("Day_" + finalI);
                    dayLabel.setColor(0.8f, 0.8f, 0.8f, 1);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    dayLabel.setColor(1, 1, 1, 1);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                        // A claim happens only for the current day, while enable is true and the
                        // date status is false; any other tap does nothing.
                        if (finalI == Var.HINT_DAY && enable) {
                            if (!SettingData.getDateStatus()) {
                                enable = false;
                                dayImage.setDrawable(((Image) findActor(finalI + name[3])).getDrawable());
                                Var.START_NUM += awardCount[finalI-1];
                                SettingData.startNum(true);
                                Flurry.receAward(Var.HINT_DAY + "");
                                // The rest runs 0.3 s after the slot switches to the claimed
                                // drawable. close runs before the flags change, so its
                                // initDaily(false) fires first and initDaily(true) follows.
                                dayImage.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogEncourage.this.close();
                                        if (!SettingData.getReceiveStatus(Var.HINT_DAY)) {
                                            if (!SettingData.getDateStatus()) {
                                                ((MainScreen) MainGame.curScreen).initDaily(true);
                                                SettingData.setReceiveStatus(Var.HINT_DAY, true);
                                                Var.HINT_DAY++;
                                                SettingData.hintDay(true);
                                                SettingData.setDateStatus();
                                                String name; // 1-3 4-5 6-7
                                                if (finalI < 4) {
                                                    name = "l1";
                                                } else if (finalI < 6) {
                                                    name = "l2";
                                                } else {
                                                    name = "l3";
                                                }
                                                MainGame.curScreen.addStartAni(name, false);
                                            }
                                        }
                                    }
                                })));
                            }
                        }
                    }
            });
        }
    }

    @Override
    public void close() {
        super.close();
        if (!SettingData.getDateStatus()) {
            ((MainScreen) MainGame.curScreen).initDaily(false);
        }
    }
}
