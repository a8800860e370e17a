/*
 * Base for modal dialogs built from editor layouts. A subclass builds its scene group in initUi
 * and wires its buttons in uiAddListener, and the constructor calls both. show adds the scene to a
 * stage with a pop-in scale, hides the banner and clears Constant.PLAY_ANIMATION. close scales the
 * scene out; when it is the last open dialog, it also fades the screen mask, unblurs the screen
 * and restores the banner and animation. Registered DialogListener objects hear about removal and
 * update calls.
 */
package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.TouchMaskActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.levels.LevelFour;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.screen.LevelScreen;
import com.tordevia.braincrack.screen.MainScreen;
import com.tordevia.braincrack.spine.AnimationManager;
import com.tordevia.braincrack.spine.MySpineGroup;
import com.tordevia.braincrack.utils.CocosUtil;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;

public abstract class DialogBase extends CocosUtil {

    public boolean adsReady = false;
    protected Asset asset;
    protected String[] name;
    protected String TAG;
    private Array<DialogListener> listeners = new Array<>();

    protected MySpineGroup fdjActor;
    /**
     * initUi and uiAddListener run inside this constructor, before any subclass field
     * initializers. A subclass must therefore assign its fields in initUi, because an initializer
     * on the same field would overwrite the value afterwards. uiAddListener can rely on name and
     * scene set by initUi.
     */
    public DialogBase() {
        initUi();
        uiAddListener();
    }

    public void show(Stage stage) {
        Log.d(TAG, "cur show dialog name： " + scene.getName());
        TouchMaskActor maskActor = MainGame.curScreen.maskActor;
        // A dialog named DialogPass skips the position shift and pop-in and only fades the mask
        // in.
        if (scene.getName().equals("DialogPass")) {
            maskActor.fadeIn(0.96f, 1f, 1f, 1f, 0);
        } else {
            scene.setPosition(-Var.X, -Var.Y);
            addAction();
            // Above Var.MIN_SDK_LEVEL the mask is only made touchable. At or below it, the mask
            // fades in only when no dialog is listed yet, so stacked dialogs do not fade it again.
            if (PlatformManager.instance.getCurApi() > Var.MIN_SDK_LEVEL) {
                maskActor.setTouchEnable();
            } else {
                if (MainGame.curScreen.getDialogs().size() < 1) {
                    maskActor.fadeIn(0.7f, 0f, 0, 0f, 0f);
                }
            }
        }

        stage.addActor(scene);
        PlatformManager.instance.closeBannerAds();

        // For the level id that loadMap(80) returns, the timer total is saved into reTotalTime,
        // and close copies it back into totalTime.
        if (Var.CUR_LEVEL == MainGame.getAsset().loadMap(80)) {
            LevelFour.reTotalTime = LevelFour.totalTime;
        }
        Constant.PLAY_ANIMATION = false;
        MainGame.resumeInputMultiplexer();
    }

    /**
     * Swaps a rewarded-ad button with a placeholder according to ad readiness. A looping spine
     * group sits at anchorActor's position and shows only together with rewardActor;
     * placeholderActor and anchorActor show only while no video is ready. The check runs on every
     * frame of the invisible actor named time, which also keeps adsReady current.
     */
    public void setAdsButton(final Actor rewardActor, final Actor placeholderActor, final Actor anchorActor) {
        fdjActor = AnimationManager.Instance().createSpineGroup(9);
        fdjActor.setPosition(anchorActor.getX(), anchorActor.getY());
        addActor(fdjActor, "fdjActor");
        fdjActor.setAnimation("animation", true);
        fdjActor.setVisible(false);
        addActor(new Actor() {
            @Override
            public void act(float delta) {
                if (PlatformManager.instance.isRewardedVideoReady()) {
                    adsReady = true;
                    rewardActor.setVisible(true);

                    placeholderActor.setVisible(false);
                    anchorActor.setVisible(false);
                    fdjActor.setVisible(true);
                } else {
                    adsReady = false;
                    rewardActor.setVisible(false);

                    placeholderActor.setVisible(true);
                    anchorActor.setVisible(true);
                    fdjActor.setVisible(false);
                }
            }
        }, "time");
    }

    public void initUi() {
    }

    public void uiAddListener() {
    }

    /**
     * The scene scales from zero to full in 0.3 s with swingOut, and then CHANGE_LAYER is
     * released. clearActions first drops any running close sequence, so two scale actions do not
     * run at once.
     */
    public void addAction() {
        if (scene != null) {
            Constant.CHANGE_LAYER = true;
            scene.clearActions();
            scene.setOrigin(MainGame.width / 2f, MainGame.height / 2f + 80);
            scene.setScale(0f, 0f);
            scene.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Constant.CHANGE_LAYER = false;
                        }
                    })));
        }
    }

    public void clearDialog() {
        if (scene != null) {
            scene.remove();
            for (DialogListener listener : listeners) {
                listener.close();
            }
        }
    }

    /**
     * The first parallel step restores the timed level immediately while the 0.3 s exp5 shrink
     * runs. The follow-up step runs only after the shrink ends. CHANGE_LAYER stays true until
     * then.
     */
    public void close() {
        Constant.CHANGE_LAYER = true;

        scene.clearActions();

        scene.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (Var.CUR_LEVEL == MainGame.getAsset().loadMap(80)) {
                                    Constant.PAUSE_WORLD = false;
                                    LevelFour.totalTime = LevelFour.reTotalTime;
                                    LevelFour.currentTime = System.currentTimeMillis();
                                }
                            }
                        }),
                        Actions.scaleTo(0, 0, 0.3f, Interpolation.exp5)
                ),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Constant.CHANGE_LAYER = true;
                        if (MainGame.curScreen != null) {
                            // Screen-wide state is reset only when this is the last dialog listed,
                            // a size of 0 or 1 with this one included.
                            if (MainGame.curScreen.getDialogs().size() <= 1) {
                                MainGame.curScreen.maskActor.fadeOut(-1f);
                                // At or below MIN_SDK_LEVEL, a helper actor calls clearDialog
                                // again 0.2 s later and then sends the mask back and makes it
                                // untouchable.
                                if (PlatformManager.instance.getCurApi() <= Var.MIN_SDK_LEVEL) {
                                    Actor actor = new Actor();
                                    addActor(actor);
                                    actor.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constant.CHANGE_LAYER = false;
                                            clearDialog();
                                            MainGame.curScreen.maskActor.toBack();
                                            MainGame.curScreen.maskActor.setTouchable(false);
                                        }
                                    })));
                                }

                                // Any screen not named GameScreen or MainScreen is cast to
                                // LevelScreen, so any other screen that reaches this branch must
                                // be one. On GameScreen the UI group is also made touchable again
                                // and reStart is called.
                                if (MainGame.curScreen.getScreenName().equals("GameScreen")) {
                                    MainGame.curScreen.uiGroup.setBlur(false);
                                    ((GameScreen) MainGame.curScreen).setTouchableUiGroup(true);
                                    ((GameScreen) MainGame.curScreen).reStart();
                                } else if (MainGame.curScreen.getScreenName().equals("MainScreen")) {
                                    ((MainScreen) MainGame.curScreen).uiGroup.setBlur(false);
                                } else {
                                    ((LevelScreen) MainGame.curScreen).uiGroup.setBlur(false);
                                }
                                PlatformManager.instance.showBannerAds();
                                Constant.PLAY_ANIMATION = true;
                                MainGame.curScreen.isShowDialog = false;
                            }
                        }
                        // Runs whether or not other dialogs remain: the scene is removed and
                        // listeners are notified right after the shrink.
                        Constant.CHANGE_LAYER = false;
                        clearDialog();
                        if (PlatformManager.instance.getCurApi() > Var.MIN_SDK_LEVEL) {
                            MainGame.curScreen.maskActor.toBack();
                        }
                    }
                })));
    }

    public void updateListeners(boolean isBack) {
        for (DialogListener listener : listeners) {
            listener.update(isBack);
        }
    }

    public interface DialogListener {
        void close();

        void update(boolean isBack);
    }

    public void addListener(DialogListener listener) {
        listeners.add(listener);
    }

    /**
     * A no-op DialogListener, so a caller can override only close or only update.
     */
    public static class DialogAdapter implements DialogListener {
        @Override
        public void close() {

        }

        @Override
        public void update(boolean isBack) {

        }
    }
}
