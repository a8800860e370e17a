package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.LevelDataLoader;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.CommonParticleEffect;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.MySpineGroup;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.ManagerUIEditor;

import java.util.ArrayList;

/**
 * End-of-level dialog. The order of `name` matters. Index 0 slides in from above and the other
 * entries fade. Indices 2 to 4 get click handlers, and the last three are disabled once "next" is
 * pressed.
 */
public class DialogPass extends DialogBase {
    protected GameScreen gameScreen;

    @Override
    public void initUi() {
        name = new String[]{"tuceng_3", "curLevel", "hint_1", "hint_1_kaobei", "next", "fangdajing"};
        // The cast assumes this dialog is only built while a GameScreen is current; any other
        // screen throws ClassCastException here.
        gameScreen = (GameScreen) MainGame.curScreen;
        MainGame.getAsset().loadDialog("jiesuan");
        ManagerUIEditor editor = MainGame.getAssetManager().get("atlas/ui/csd/jiesuan.json");
        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogPass");
        MainGame.curScreen.maskActor.setVisible(true);

        CommonParticleEffect particleEffect = new CommonParticleEffect("particle/cd",
                MainGame.getAsset().commonAtlas);
        particleEffect.setPosition(-MainGame.width / 3f, MainGame.height - Var.Y);
        addActor(particleEffect, "winAniActor");

        // Kept hidden until the 0.05 s delay in addActoion shows it, so it never appears before
        // its animation is set.
        final MySpineGroup peoples = gameScreen.animationManager.createSpineGroup(5);
        peoples.setVisible(false);
        peoples.setScaleX(MainGame.getModScale());
        addActor(peoples, "peoples");
        peoples.setPosition(Var.X, Var.Y);
        // When the one-shot animation2 ends, animation4 loops. animation3, the exit animation,
        // ends with no follow-up.
        peoples.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().endsWith("animation2")) {
                    peoples.setAnimation("animation4", true);
                }
            }
        });

        Actor proActor = findActor("you_found_");
        // Invisible anchor: its top edge sets the vertical position of the level text or image
        // added below.
        proActor.getColor().a = 0;
        // One mapped level shows a fixed image instead of text. Both branches centre on x = 360.
        if (Var.CUR_LEVEL == MainGame.getAsset().loadMap(59)) {
            TextureActor textureActor = new TextureActor(MainGame.getAsset().plistAtlas.findRegion("ui/image/common/100_c.png"));
            textureActor.setPosition(360 - textureActor.getWidth() / 2, proActor.getY() + proActor.getHeight());
            addActor(textureActor, name[1]);
        } else {
            // The text comes from the mapped level's data. It wraps inside a 400 x 200 box drawn
            // at half font scale.
            Label label = FontManage.Instance().getLabel(0, 0, LevelDataLoader.getLevelData(MainGame.getAsset().loadMap(Var.CUR_LEVEL)).passText);
            Log.d(TAG, "当前级别： " + Var.CUR_LEVEL + " tileSize: " + LevelDataLoader.getLevelData(MainGame.getAsset().loadMap(Var.CUR_LEVEL)).titleSize);
            label.setSize(400F, 200);
            label.setAlignment(Align.center);
            label.setWrap(true);
            label.setFontScale(0.5f, 0.5f);
            label.setPosition(360, proActor.getY() + proActor.getHeight(), Align.center);
            addActor(label, name[1]);
        }

        // Shifts the whole layout by (-Var.X, -Var.Y). The slide targets in addActoion subtract
        // Var.Y to match.
        scene.setPosition(-Var.X, -Var.Y);
        addActoion(true);

        setAdsButton(findActor(name[2]), findActor(name[3]), findActor(name[5]));

        MainGame.curScreen.uiGroup.setBlur(false);
    }

    /**
     * Entry fades use 0.6 s. The exit path sets this to 0.2 s, and it stays 0.2 for the rest of
     * this instance.
     */
    private float duration = 0.6f;

    /**
     * With isAdd true, plays animation2, slides entry 0 down into place and fades the rest in.
     * With false, plays animation3, slides entry 0 up off screen, fades the rest out and hides the
     * particle after 0.2 s.
     */
    public void addActoion(boolean isAdd) {
        Vector2 vector2 = new Vector2();
        String animation;
        final Actor winAniActor = findActor("winAniActor");
        if (isAdd) {
            winAniActor.setVisible(true);
            animation = "animation2";
        } else {
            winAniActor.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    winAniActor.setVisible(false);
                }
            })));
            animation = "animation3";
        }

        final MySpineGroup mySpineGroup = (MySpineGroup) findActor("peoples");
        mySpineGroup.setAnimation(animation, false);
        // A bare actor acts as a timer, so the delayed reveal does not touch actions on the spine
        // group.
        Actor dumpActor = new Actor();
        addActor(dumpActor);

        dumpActor.addAction(Actions.delay(0.05f, Actions.run(new Runnable() {
            @Override
            public void run() {
                mySpineGroup.setVisible(true);
            }
        })));
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i]);
            if (!isAdd) {
                fdjActor.remove();
                duration = 0.2f;
                if (i == 0) {
                    // Example: with height 1280, y 900 and Var.Y 0, the target is y 2180, fully
                    // above the screen.
                    vector2.set(actor.getX(), MainGame.height + actor.getY() - Var.Y);
                    actor.addAction(Actions.moveTo(vector2.x, vector2.y, duration, Interpolation.pow4));
                } else {
                    actor.clearActions();
                    actor.addAction(Actions.alpha(0, duration, Interpolation.pow4));
                }
            } else {
                if (i == 0) {
                    actor.setVisible(false);
                    // The target is read before setY moves the actor to its start just above the
                    // screen.
                    vector2.set(actor.getX(), actor.getY() - Var.Y);
                    actor.setY(MainGame.height + actor.getHeight() - Var.Y);
                    actor.addAction(Actions.moveTo(vector2.x, vector2.y, duration, Interpolation.pow4));
                    actor.setVisible(true);
                } else {
                    actor.setPosition(actor.getX(), actor.getY());
                    // Alpha is reset to 0 so every fade starts from transparent, even on a
                    // repeated call.
                    actor.getColor().a = 0;
                    actor.clearActions();
                    actor.addAction(Actions.sequence(Actions.alpha(1.0f, duration, Interpolation.pow4), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Each finished fade clears CHANGE_LAYER, which close() sets to true.
                            Constant.CHANGE_LAYER = false;
                        }
                    })));
                }
            }
        }
    }

    @Override
    public void uiAddListener() {
        // Covers indices 2, 3 and 4 only; the upper bound, length - 1, is exclusive.
        for (int i = 2; i < name.length - 1; i++) {
            final int finalI = i;
            final Actor button = findActor(name[finalI]);
            button.setTouchable(Touchable.enabled);
            // Clearing first keeps repeated calls from stacking duplicate handlers.
            button.clearListeners();
            button.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Without adsReady, a tap on index 2 matches no branch and does nothing.
                    // "next" is disabled so the level cannot advance while the video plays.
                    if (finalI == 2 && adsReady) {
                        findActor(name[4]).setTouchable(Touchable.disabled);
                        PlatformManager.instance.showRewardedVideoAds();
                        Flurry.view("Finish");
                    } else if (finalI == 4) {
                        findActor(name[2]).setTouchable(Touchable.disabled);
                        DialogPass.this.close();
                        button.setTouchable(Touchable.disabled);
                        // Disables indices 3 to 5 so no further taps reach the closing dialog.
                        for (int i = name.length - 3; i < name.length; i++) {
                            findActor(name[i]).setTouchable(Touchable.disabled);
                        }
                    } else if (finalI == 3) {
                        // Index 3 grants the reward directly, with no video.
                        gameScreen.handleVideoReward(true);
                    }
                }
            });
        }
    }

    @Override
    public void show(Stage stage) {
        // Before showing, dialogs on the screen stack that have a scene are taken off it and their
        // scenes detached.
        for (DialogBase base : new ArrayList<>(gameScreen.getDialogs())) {
            if (base.scene != null) {
                gameScreen.getDialogs().remove(base);
                base.scene.remove();
            }
        }
        clearDialog();
        super.show(stage);
    }

    /**
     * Disables touch at once. After 0.3 s it runs the exit animation and advances the level; 0.8 s
     * later it clears the dialog and resets CHANGE_LAYER.
     */
    @Override
    public void close() {
        Constant.CHANGE_LAYER = true;
        scene.clearActions();
        scene.setTouchable(Touchable.disabled);
        scene.addAction(Actions.sequence(
                Actions.delay(0.3f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // PASSING makes the level advance at most once per close.
                        // DialogSkipSure.initUi sets it back to false.
                        if (!Constant.PASSING) {
                            Constant.PASSING = true;
                            Actor dumpActor = new Actor();
                            addActor(dumpActor);
                            addActoion(false);
                            dumpActor.addAction(Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // Past the last level, the level screen and DialogComingSoon
                                    // are shown instead of a next level, as a skip does.
                                    if (Var.CUR_LEVEL >= Var.LEVEL_COUNT) {
                                        gameScreen.game.setLevelScreen();
                                        MainGame.curScreen.showDialog(DialogComingSoon.class);
                                        return;
                                    }
                                    gameScreen.nextLevel();
                                    // Checked after nextLevel(). Levels 4, 8, 12 and so on show
                                    // the rate dialog and record that the first game is over.
                                    if (Var.CUR_LEVEL % 4 == 0) {
                                        clearDialog();
                                        Constant.CHANGE_LAYER = true;
                                        gameScreen.showDialog(DialogRate.class);
                                        Constant.FIRST_GAME = false;
                                        SettingData.firstGame(true);
                                    }
                                }
                            }));
                            // The game UI is restored only when at most one dialog remains.
                            if (gameScreen != null && gameScreen.getDialogs().size() <= 1) {
                                gameScreen.uiGroup.setBlur(false);
                                gameScreen.setTouchableUiGroup(true);
                                Constant.PLAY_ANIMATION = true;
                                gameScreen.maskActor.fadeOut(0.6f);
                                MainGame.curScreen.isShowDialog = false;
                            }
                        }
                    }
                })),
                Actions.delay(0.8f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        clearDialog();
                        Constant.CHANGE_LAYER = false;
                        gameScreen.maskActor.toBack();
                    }
                }))
        ));
    }
}
