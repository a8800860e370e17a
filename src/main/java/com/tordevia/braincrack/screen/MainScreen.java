/*
 * Builds the main menu screen and wires its buttons. The constructor runs initUi, then
 * uiAddListener, then start; the listeners look up the actors that initUi has already loaded from
 * the "main" editor layout. Most widgets sit on uiGroup, a blur-capable group, and showDialog
 * turns on its blur before a dialog opens. Shared flags drive one-off behaviour. Var.showad shows
 * a bouncing ad panel once, and MainGame.videoState, polled in render, closes any open dialogs and
 * starts level "l1". A first-launch check hides everything except the title and the play button.
 */
package com.tordevia.braincrack.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.AdGroup;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.actor.TouchMaskActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.GaussianBlurGroup;
import com.tordevia.braincrack.dialog.DialogAwards;
import com.tordevia.braincrack.dialog.DialogBase;
import com.tordevia.braincrack.dialog.DialogEncourage;
import com.tordevia.braincrack.dialog.DialogSetting;
import com.tordevia.braincrack.dialog.DialogStore;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.ManagerUIEditor;

public class MainScreen extends BaseScreen implements
        BaseScreen.FindUiActorListener {
    AdGroup adGroup;
    public GaussianBlurGroup uiGroup;
    /**
     * Indexes 1 to 6 get click handlers in uiAddListener, and index 1 ("play") also gets the
     * breathing animation; "bgBar" and "start_count_bg" at the ends are skipped.
     */
    private String[] name = {"bgBar", "play", "xuanguan", "daily", "shezhi", "awards", "store", "start_count_bg"};

    public MainScreen(MainGame game) {
        super(game);
        TAG = MainScreen.class.getSimpleName();
        initUi();
        uiAddListener();
        start();
    }

    public void initUi() {
        TAG = MainScreen.class.getSimpleName();
        // The stage is created first because every later lookup and addActor call goes through it.
        stage = new Stage(game.getViewport(), game.getPolygonSpriteBatch());
        Log.d(TAG, "great stage!!");
        ManagerUIEditor managerUIEditor = asset.loadDialog("main");
        scene = null;
        scene = managerUIEditor.createGroup();
        maskActor = new TouchMaskActor(asset.baiDiRegion);
        // The background is placed at 0,0 and scaled by the viewport, while the scene is offset by
        // the viewport margins, so the background covers the extra border area.
        TextureActor bg = new TextureActor(new TextureRegion(MainGame.getAssetManager().get("atlas/bg.png", Texture.class)));
        // Must run after scene is created, because it looks up "play" inside it.
        addBreatheAction();
        // The mask goes on the stage before uiGroup, so it is drawn underneath the blurred UI.
        stage.addActor(maskActor);
        uiGroup = new GaussianBlurGroup((int) stage.getWidth(), (int) stage.getHeight());
        bg.setScale(viewport.getModScale());
        bg.setPosition(0, 0);
        bg.toBack();
        uiGroup.addActor(bg);
        uiGroup.addActor(scene);
        scene.setPosition(viewport.getXmore(), viewport.getYmore());
        stage.addActor(uiGroup);
        initBarBg(uiGroup, "MainScreen");
        // These elements are pushed up by the vertical margin so they stay near the top edge on
        // taller screens.
        String[] upActors = {"start_count_bg", "store", "shezhi"};
        for (String actorName : upActors) {
            Actor actor = findActor(actorName);
            actor.setY(actor.getY() + viewport.getYmore());
        }
        initRedPoint();
        MyImage button = new MyImage();
        button.convertType(findUiActor("daily"), scene);
        // The daily wobble only starts when the date status is false.
        if (!SettingData.getDateStatus()) {
            initDaily(false);
        }
        initStar();
        // Undoes the same margins that were applied to the scene, so the stars keep their
        // unshifted coordinates.
        stars.setPosition(stars.getX() - viewport.getXmore(), stars.getY() - viewport.getYmore());
        addActor(stars, "stars");
        stars.toFront();
        FindUiActorListener(this);
        //判断第一次入游戏引导
        if (SettingData.getFirstEnter()) {
            TouchMaskActor maskActor2 = new TouchMaskActor(asset.baiDiRegion);
            addActor(maskActor2, "mask");
            String[] names = {
                    "bgBar",
                    "xuanguan",
                    "daily",
                    "shezhi",
                    "awards",
                    "store",
                    "start_count_bg",
                    "redPoint",
                    "store",
                    "bgBarActor",
                    "startCoun"
            };
            for (String actorName : names) {
                uiGroup.findActor(actorName).setVisible(false);
            }
            findActor("brain_crac").toFront();
            findActor("play").toFront();
        }
        if (Var.showad) {
            // The flag is cleared at once, so the ad panel appears only on the first MainScreen
            // built after it is set.
            Var.showad = false;
            adGroup = new AdGroup(asset);
            adGroup.setTransform(true);
            adGroup.setScale(0);
            scene.addActor(adGroup);
            adGroup.toFront();
            // The panel starts at scale 0 and bounces up to 1.2 over 0.5s. The origin is set to
            // its centre so it grows from the middle.
            ScaleToAction scaleTo = Actions.scaleTo(1.2f, 1.2f, 0.5f, Interpolation.bounce);
            adGroup.addAction(new SequenceAction(scaleTo));
            adGroup.setOrigin(adGroup.getWidth() / 2, adGroup.getHeight() / 2);
            adGroup.setPosition((getScene().getWidth() / 2) - adGroup.getWidth() / 2,
                    getScene().getHeight() / 2 - adGroup.getHeight() / 2);

            adGroup.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    PlatformManager.instance.gotoPool();
                    return super.touchDown(event, x, y, pointer, button);
                }
            });

        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // videoState 1 is treated as a one-shot signal: it is reset to 0 here so the block runs
        // once per signal.
        if (MainGame.videoState == 1) {
            MainGame.videoState = 0;
            SettingData.startNum(true);
            if (uiGroup != null) {
                // A bare Actor named "adsFlage" is created once and reused only as a carrier for
                // timed actions.
                Actor a = findUiActor("adsFlage");
                if (null == a) {
                    a = new Actor();
                    addUiActor(a, "adsFlage");
                }
                if (!getDialogs().empty()) {
                    // Open dialogs are closed first, then after 0.3s the "l1" start animation
                    // runs. With no dialogs open, only the 0.3s delay precedes it.
                    a.addAction(Actions.sequence(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            for (DialogBase db : getDialogs()) {
                                db.close();
                            }
                        }
                    }), Actions.delay(0.3f), Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            addStartAni("l1", false);
                        }
                    })));
                } else {
                    a.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {

                        @Override
                        public void run() {
                            addStartAni("l1", false);
                        }
                    })));
                }

            }
        }
    }

    /**
     * 初始化红点信息
     */
    public void initRedPoint() {
        Actor actor = findActor("redPoint");
        actor.toFront();
        actor.setVisible(getAwardsStatus());
    }

    /**
     * 判断用户是否显示红点信息
     */
    public boolean getAwardsStatus() {
        // Each award page covers 20 levels. For example, HIS_LEVEL 45 gives 44/20 = 2 pages (0 and
        // 1), and the red dot shows if either is incomplete. HIS_LEVEL 1 to 20 gives 0 pages and
        // always false.
        int pageAll = (Var.HIS_LEVEL - 1) / 20;
        for (int i = 0; i < pageAll; i++) {
            if (!SettingData.getCompleteAchievement(i)) {
                return true;
            }
        }
        return false;
    }

    public int getUnreceivedCount() {
        int pageAll = (Var.HIS_LEVEL - 1) / 20;
        int completedCount = 0;
        for (int i = 0; i < (Var.HIS_LEVEL - 1) / 20; i++) {
            if (SettingData.getCompleteAchievement(i)) {
                completedCount++;
            }
        }
        // With HIS_LEVEL 45 and one of the 2 pages complete, the result is 2 - 1 = 1.
        return (pageAll - completedCount);
    }

    /**
     * 初始化每日按钮的晃动动画
     */
    public void initDaily(boolean isremove) {
        Actor daily = findUiActor("daily");
        // Clearing first means any call, including initDaily(true), stops an existing wobble.
        daily.clearActions();
        if (!isremove) {
            if (!SettingData.getReceiveStatus(Var.HINT_DAY)) {
                // Each cycle waits 2s, then repeats the -5°, +5°, 0° swing 8 times at 0.06s per
                // step. That is 8 × 0.18s = 1.44s of shaking, so one cycle is about 3.44s.
                daily.addAction(Actions.forever(Actions.sequence(Actions.delay(2),
                        Actions.repeat(8, Actions.sequence(Actions.rotateTo(-5, 0.06f, Interpolation.elasticOut),
                                Actions.rotateTo(5, 0.06f, Interpolation.elasticOut), Actions.rotateTo(0, 0.06f, Interpolation.elasticOut))))));
            }
        }
    }

    /**
     * 增加呼吸动作
     */
    private void addBreatheAction() {
        // The global PLAY_ANIMATION flag is set before the play button is converted and animated.
        Constant.PLAY_ANIMATION = true;
        MyImage myImage = new MyImage().convertType(findActor(name[1]), scene);
        myImage.setActEnable(true);
        myImage.clearActions();
        // The cycle grows to 1.2 in 0.3s, returns to 1 in 0.3s, then rests 2s, so it takes 2.6s in
        // all.
        myImage.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f, Interpolation.smooth),
                Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut), Actions.delay(2f))));
    }

    /**
     * 添加uiActor元素(模糊框上)
     */
    @Override
    public void addUiActor(Actor actor, String name) {
        uiGroup.addActor(actor);
        actor.setName(name);
    }

    /**
     * 查找模糊框上的uiActor元素
     */
    @Override
    public Actor findUiActor(String name) {
        return uiGroup.findActor(name);
    }

    @Override
    public Actor findUiActor(String name, Touchable touch) {
        Actor actor = uiGroup.findActor(name);
        // Changes the touchability of the found actor as a side effect of the lookup.
        actor.setTouchable(touch);
        return actor;
    }

    /**
     * 模糊背景并显示对话框
     */
    @Override
    public void showDialog(Class<? extends DialogBase> dialogClass) {
        // While a dialog is showing, further requests are ignored, and the blur is not re-applied.
        if (!isShowDialog) {
            uiGroup.setBlur(true);
            super.showDialog(dialogClass);
        }
    }

    /**
     * 在uigroup上的元素添加监听
     */
    public void uiAddListener() {
        // Runs from index 1 to name.length - 2 (here 1 to 6). finalIndex captures the index, and
        // the handler dispatches on it.
        for (int i = 1; i < name.length - 1; i++) {
            final int finalIndex = i;
            final Actor button = findActor(name[i], Touchable.enabled);
            button.addListener(new ButtonListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // The scene's origin is re-centred on the screen at every click.
                    scene.setOrigin(MainGame.width / 2.0f, MainGame.height / 2.0f);
                    if (finalIndex != 3) {
                        // Every button except "daily" resets the daily button's rotation, so it
                        // does not stay tilted mid-wobble.
                        findActor("daily").setRotation(0);
                    }
                    if (finalIndex == 1) {
                        game.setScreen("GameScreen");
                    } else if (finalIndex == 2) {
                        game.setLevelScreen();
                    } else if (finalIndex == 3) {
                        // Stops the wobble. The dialog opens 0.2s later through a helper actor,
                        // after the rotation has been reset to 0.
                        button.clearActions();
                        Actor timer = new Actor();
                        addActor(timer);
                        timer.addAction(Actions.delay(0.2f, Actions
                                .run(new Runnable() {
                                    @Override
                                    public void run() {
                                        button.setRotation(0);
                                        //打开
                                        showDialog(DialogEncourage.class);
                                    }
                                })));

                    } else if (finalIndex == 4) {
                        showDialog(DialogSetting.class);
                    } else if (finalIndex == 5) {
                        // The red dot is hidden as soon as the awards dialog is opened.
                        findActor("redPoint").setVisible(false);
                        showDialog(DialogAwards.class);
                    } else if (finalIndex == 6) {
                        // The store dialog opens through MainGame.curScreen rather than this
                        // screen's showDialog.
                        MainGame.curScreen.showDialog(DialogStore.class);
                        Flurry.shopShow("Click");
                    }
                }
            });
        }
    }

}
