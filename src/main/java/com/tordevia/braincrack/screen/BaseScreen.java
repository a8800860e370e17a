/*
 * Base class for the game's screens: it holds the shared asset, viewport and stage, and keeps a
 * stack of open dialogs. Dialogs opened through showDialog are pushed onto that stack, and a
 * shared listener pops them and calls update(). The back key reaches back() through keyadapter;
 * back() closes the top dialog or navigates according to screenName, so setName must be called
 * first. Subclasses assign stage and call start() to register input. UI lookups go through a
 * FindUiActorListener, and initStar builds the celebration animation, which refreshes the
 * start-count label when it finishes.
 */
package com.tordevia.braincrack.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.actor.TouchMaskActor;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.MusicAsset;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.GaussianBlurGroup;
import com.tordevia.braincrack.brain.ShipeiExtendViewport;
import com.tordevia.braincrack.dialog.DialogBase;
import com.tordevia.braincrack.dialog.DialogExit;
import com.tordevia.braincrack.spine.AnimationManager;
import com.tordevia.braincrack.spine.MySpineGroup;
import com.tordevia.braincrack.utils.CocosUtil;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.GameArea;
import com.tordevia.braincrack.utils.MyRandom;
import com.tordevia.braincrack.utils.Var;

import java.util.Stack;

/**
 * Screen基类
 */
public class BaseScreen extends CocosUtil implements Screen {
    protected static String TAG = "BaseScreen";
    private FindUiActorListener findUiActorListener;
    /**
     * Set by the public showDialog and never cleared in this class, so after one dialog the public
     * overload opens nothing more until other code resets it.
     */
    public boolean isShowDialog = false;

    public Asset asset;
    public ShipeiExtendViewport viewport;

    protected MySpineGroup stars;

    /**
     * The top entry is the most recently shown dialog; dialogListener.close pops one entry per
     * close.
     */
    private Stack<DialogBase> dialogs = new Stack<DialogBase>();


    protected MainGame game;
    public String screenName;
    protected Stage stage;
    public TouchMaskActor maskActor;
    public GaussianBlurGroup uiGroup;
    public GameArea gameArea;

    public interface FindUiActorListener {
        public Actor findUiActor(String name);

        public Actor findUiActor(String name, Touchable touchable);

        public void addUiActor(Actor actor, String name);
    }

    /**
     * Setter for the lookup delegate; while it is null, findUiActor returns detached Actors and
     * addUiActor does nothing.
     */
    public void FindUiActorListener(FindUiActorListener findUiActorListener) {
        this.findUiActorListener = findUiActorListener;
    }


    public BaseScreen(final MainGame game) {
        super();
        this.game = game;
        asset = MainGame.getAsset();
        viewport = game.getViewport();
        // Clearing CHANGE_LAYER lets the back key work on a fresh screen; showDialog sets it
        // again.
        Constant.CHANGE_LAYER = false;

    }

    /**
     * 添加庆祝动画
     *
     * @param animationName
     * @param force         是否先关闭所有对话框
     */
    public void addStartAni(String animationName, boolean force) {
        if (stars == null) {
            return;
        }
        // With force, each dialog on the stack is closed before the animation starts.
        if (force) {
            if (!getDialogs().isEmpty()) {
                for (DialogBase item : getDialogs()) {
                    item.close();
                }
            }
        }
        // Plays once without looping; the completion listener from initStar hides the group again.
        stars.setAnimation(animationName, false);
        stars.setVisible(true);
    }

    public void showDialog(Class<? extends DialogBase> dialogClass) {
        if (isShowDialog) {
            return;
        }
        isShowDialog = true;
        // While CHANGE_LAYER is true, keyadapter ignores back presses.
        Constant.CHANGE_LAYER = true;
        showDialog(dialogClass, null);
    }

    /**
     * Shared by every dialog: close pops only the top entry, whichever dialog closed, and does
     * nothing on an empty stack.
     */
    private DialogBase.DialogListener dialogListener = new DialogBase.DialogListener() {
        @Override
        public void close() {
            if (!dialogs.empty()) {
                dialogs.pop();
                BaseScreen.this.update();
            }
        }

        @Override
        public void update(boolean flagClose) {
            BaseScreen.this.update();
        }
    };

    /**
     * The dialog is built through its no-argument constructor. The caller's listener is added
     * before show() and dialogListener after it. If instantiation fails, the error is printed,
     * nothing is pushed and null is returned; if only show() throws, the instance is still pushed.
     */
    private DialogBase showDialog(Class dialogClass, DialogBase.DialogListener listener) {
        DialogBase dialog = null;
        try {
            dialog = (DialogBase) dialogClass.newInstance();
            if (listener != null) {
                dialog.addListener(listener);
            }
            dialog.show(stage);
            dialog.addListener(dialogListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dialog != null) {
            dialogs.push(dialog);
        }
        return dialog;
    }


    /**
     * Empty hook called after each dialog close or dialog update.
     */
    public void update() {

    }

    public void setName(String name) {
        this.screenName = name;
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * 返回键：有对话框时关闭最上层对话框，否则游戏/关卡界面回到主界面，主界面弹出退出对话框
     */
    protected boolean back() {
        // Returning false leaves the key unhandled, so the multiplexer offers it to later
        // processors.
        if (Constant.LOCKON) {
            return false;
        }
        if (screenName.equals("GameScreen")) {
            game.doodleHelper.hideInpt();
        }
        // Dialogs take priority: on MainScreen with one dialog open, back closes that dialog
        // instead of opening the exit dialog. Other screen names with no dialog do nothing but
        // still report the key as handled.
        if (dialogs.size() >= 1) {
            dialogs.peek().close();
        } else {
            if (screenName.equals("GameScreen") || screenName.equals("LevelScreen")) {
                Gdx.app.log("yxk", "keyback");
                game.setScreen("MainScreen");
            } else if (screenName.equals("MainScreen")) {
                showDialog(DialogExit.class);
            }

        }

        return true;
    }

    public Stack<DialogBase> getDialogs() {
        return dialogs;
    }

    /**
     * 初始化开始次数的背景条与数字标签
     */
    protected void initBarBg(Group group, String nameScreen) {
        float x = 0;
        final float x_extra = 3;
        int surplus = Var.START_NUM;  // 默认显示添加的开始次数
        float Y_Extra = 0;
        float fontSize = 29;
        float fontX = 0;
        // GameScreen shifts the bar horizontally by modX minus 3 with a 29-point font. For
        // example, with START_NUM 5, PASS_SHOW_VIDEO set and CUR_LEVEL below LEVEL_COUNT, the
        // label shows 4. Other screens shift the bar down by twice Ymore and use a 43.2-point
        // font.
        if (nameScreen.equals("GameScreen")) {
            fontX = x_extra + viewport.getXmore();
            x += viewport.getModX();
            x -= 3f;
            if (Constant.PASS_SHOW_VIDEO && Var.CUR_LEVEL < Var.LEVEL_COUNT) {
                surplus = Var.START_NUM - 1;
            }
        } else {
            Y_Extra = 2 * viewport.getYmore();
            fontSize = 43.2f;
            surplus = Var.START_NUM;
            fontX = 20 + viewport.getXmore();
        }

        // The group must contain actors named "bgBar" and "start_count_bg". The original bar is
        // hidden and replaced by a tinted copy of the same size, placed 30 to the left of x.
        Actor background = group.findActor("bgBar");
        background.setVisible(false);

        TextureActor bgBarActor = new TextureActor(MainGame.getAsset().baiDiRegion);
        bgBarActor.setColor(0.57254905f, 0.6039216f, 0.69803923f, 1);
        bgBarActor.setBounds(x - 30, background.getY() + Y_Extra, background.getWidth(), background.getHeight());
        group.addActor(bgBarActor);
        // Only the width is stretched by modScale; sending the bar to the back and disabling touch
        // keeps it behind and out of the way of the group's buttons.
        bgBarActor.setScaleX(viewport.getModScale());
        bgBarActor.setName("bgBarActor");
        bgBarActor.toBack();
        bgBarActor.setTouchable(Touchable.disabled);

        // If the hint for this level has been used, the count background moves to x 380 before the
        // label is positioned from it.
        if (SettingData.getHintStatus(Var.CUR_LEVEL) && nameScreen.equals("GameScreen")) {
            group.findActor("start_count_bg").setX(380);
        }

        // The label is placed relative to start_count_bg and then offset. Its name "startCoun" is
        // what flushStart and the star listener look up.
        final Label labelStars = FontManage.Instance().getLabel(0, 0, group.findActor("start_count_bg"), fontSize, "" + surplus, Align.center);
        labelStars.setPosition(labelStars.getX() + fontX + x, labelStars.getY() + Y_Extra);
        labelStars.setTouchable(Touchable.disabled);
        labelStars.setName("startCoun");
        group.addActor(labelStars);
        labelStars.toFront();
    }


    /**
     * 初始化庆祝动画组
     */
    public MySpineGroup initStar() {
        stars = AnimationManager.Instance().createSpineGroup(4);
        // The group is offset by the viewport margins and Var.Y and stays hidden until addStartAni
        // shows it.
        stars.setPosition(viewport.getXmore(), viewport.getYmore() - Var.Y);
        stars.setVisible(false);

        stars.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                String name = entry.getAnimation().getName();
                // Only animations whose names end in 1, 2 or 3 react. On GameScreen the hint
                // scales to 1.3 and back over 0.4 seconds, and the count widgets are raised above
                // the stars. The check reads MainGame.curScreen, not this screen.
                if (name.endsWith("1") || name.endsWith("2") || name.endsWith("3")) {
                    if (MainGame.curScreen.getScreenName().equals("GameScreen")) {
                        findUiActor("hint").addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, .2f, Interpolation.smooth), Actions.scaleTo(1, 1, .2f, Interpolation.smooth)));
                        findUiActor("start_count_bg").toFront();
                        findUiActor("startCoun").toFront();
                    }
                    stars.setVisible(false);
                    flushStart();
                }
            }
        });
        return stars;
    }

    /**
     * Requires the lookup delegate to return a Label for "startCoun"; the detached Actor returned
     * when no delegate is set would fail the cast.
     */
    public void flushStart() {
        ((Label) findUiActor("startCoun")).setText(Var.START_NUM + "");
        SettingData.startNum(true);
    }

    @Override
    public void dispose() {
        // The null check lets a second call skip the stage. Each call also clears curScreen and
        // disposes the MyRandom singleton.
        if(stage!=null){
            stage.dispose();
            stage = null;
        }
        MainGame.curScreen = null;
        MyRandom.Instance().dispose();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        // ADS_TIME accumulates frame time; once it passes 60 seconds it resets and SHOWED_ADS is
        // cleared, so an ad may show again about once a minute.
        Var.ADS_TIME += delta;
        if (Var.ADS_TIME > 60) {
            Var.ADS_TIME = 0;
            Constant.SHOWED_ADS = false;
        }
        // stage is null before a subclass assigns it and after dispose, so both calls are guarded.
        if (stage != null) stage.act();
        if (stage != null) stage.draw();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        Constant.ISVOICE = false;
        // Resumes input and starts the music chosen by setting 0.
        MainGame.resumeInputMultiplexer();
        MusicAsset.Instance().getMusic(SettingData.getSetting(0));
    }

    protected void start() {
        Gdx.input.setCatchBackKey(true);
        // keyadapter is added before the stage, so it sees keys first. The stage must already be
        // assigned when start() runs.
        MainGame.clearInputMultiplexer();
        MainGame.addInputProcesser(keyadapter);
        MainGame.addInputProcesser(stage);
        MainGame.resumeInputMultiplexer();
    }

    public Actor findUiActor(String name) {
        if (findUiActorListener != null) {
            return findUiActorListener.findUiActor(name);
        }
        // Without a delegate, a new detached Actor is returned, so actions and toFront on it have
        // no visible effect.
        return new Actor();
    }

    public Actor findUiActor(String name, Touchable touchable) {
        if (findUiActorListener != null) {
                return findUiActorListener.findUiActor(name, touchable);
        }
        return new Actor();
    }


    public void addUiActor(Actor actor, String name) {
        if (findUiActorListener != null) {
            findUiActorListener.addUiActor(actor, name);
        }
    }

    /**
     * Returning true here stops the multiplexer from passing the key on to the stage.
     */
    InputAdapter keyadapter = new InputAdapter() {
        public boolean keyUp(int keycode) {
            if (Constant.LOCKON) {
                return false;
            }
            System.out.println("test:  keycode " + keycode + "   BACK 4   HOME 3 MENU 82");
            // Key 131 is ESCAPE in older libGDX key codes (F1 in this one). Back is ignored while
            // CHANGE_LAYER is set, and the event still falls through to super.keyUp, which returns false.
            if (keycode == 131 || keycode == Input.Keys.BACK) {
                if (!Constant.CHANGE_LAYER) back();
            }
            // The volume keys are consumed only while ISVOICE
            // is true; show() clears that flag.
            if (keycode == Input.Keys.VOLUME_UP && Constant.ISVOICE) {
                game.upVoice();
                return true;
            }
            if (keycode == Input.Keys.VOLUME_DOWN && Constant.ISVOICE) {
                game.downVoice();
                return true;
            }
            return super.keyUp(keycode);
        }
    };
}
