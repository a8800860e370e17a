/*
 * Runs one puzzle level: builds the top bar and the level scene from editor JSON, then creates the
 * level's logic object by reflection and wires the top-bar buttons. The constructor calls
 * setScence once, show calls load and uiAddListener, and reStart repeats that same three-step
 * sequence for a replay or the next level. Each frame, render pumps the asset manager, ticks the
 * level logic, draws the stage, then polls MainGame.videoState so a closed video ad can shut the
 * open dialogs and restart the start animation. Much of the state is static and shared through
 * Var, Constant and SettingData.
 */
package com.tordevia.braincrack.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.actor.TouchMaskActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.LevelDataLoader;
import com.tordevia.braincrack.asset.MusicAsset;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.GaussianBlurGroup;
import com.tordevia.braincrack.dialog.DialogAds;
import com.tordevia.braincrack.dialog.DialogBase;
import com.tordevia.braincrack.dialog.DialogHint;
import com.tordevia.braincrack.dialog.DialogSkipSure;
import com.tordevia.braincrack.dialog.DialogStarDisEnoughHint;
import com.tordevia.braincrack.dialog.DialogStarDisEnoughSkip;
import com.tordevia.braincrack.levels.LevelManager;
import com.tordevia.braincrack.spine.AnimationManager;
import com.tordevia.braincrack.spine.MySpineGroup;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.GameArea;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.ManagerUIEditor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

//FindUiActorListener：一个自定义接口或监听器，用于某种查找UI演员的方法
public class GameScreen extends BaseScreen implements BaseScreen.FindUiActorListener {
    // 动画管理器
    public AnimationManager animationManager;
    /**
     * Set to true when the back button is tapped or nextLevel runs; nothing in this class sets it
     * back to false.
     */
    public boolean clickedLevel = false;
    //    nameTopUi:顶部UI元素的名字
    private String[] nameTopUi = new String[]{"bgBar", "back", "level_text_bg", "reStart", "hint", "next_level", "start_count_bg", "adgray_2", "ad_1", "title_text_bg"};
    /**
     * Pause before dialogs close after a video ad: 0.3 seconds normally, 1.4 seconds when a
     * DialogPass is among the open dialogs.
     */
    public float delayTime;
    /**
     * Top UI built from maingame.json; it is discarded and rebuilt on every setScence call.
     */
    public Group group;
    public MainGame game;
    /**
     * Created by load through reflection, so it stays null until the first load succeeds; render,
     * reStart, upVoice and downVoice depend on it.
     */
    private LevelManager levelManager;
    /**
     * Wall-clock milliseconds taken when setScence finishes building a level.
     */
    public long levelTime = 0;

    // 将输入的 MainGame 对象赋值给类的成员变量，用于在类中使用。
    public GameScreen(MainGame game) {
        // uiGroup and maskActor are created before setScence runs, because setScence clears
        // uiGroup and adds new children to it.
        super(game);
        // 在类的构造函数或初始化块中，将传递进来的 MainGame 对象赋值给类的成员变量
        this.game = game;
        //使用 MainGame 的动画管理器
        animationManager = game.animationManager;
        //获取类的简单名称并将其赋值给 TAG
        TAG = GameScreen.class.getSimpleName();
        //创建一个名为 stage 的舞台对象
        stage = new Stage(game.getViewport(), game.getPolygonSpriteBatch());
        //使用 GaussianBlurGroup 类创建一个名为 uiGroup 的组
        uiGroup = new GaussianBlurGroup((int) stage.getWidth(), (int) stage.getHeight());
        // 是否接收输入
        //将触摸事件的接收属性设为启用。使用 Touchable 类的 enabled 属性
        uiGroup.setTouchable(Touchable.enabled);
        // 最终显示出来的帧中元素所在位置
        uiGroup.setPosition(game.getViewport().getModX(), game.getViewport().getYmore());
        // 将组添加到舞台
        stage.addActor(uiGroup);

        //创建触摸遮罩
        maskActor = new TouchMaskActor(MainGame.getAsset().baiDiRegion);
        //在 stage 中添加 maskActor
        stage.addActor(maskActor);

        //创建一个新的 Actor 对象
        Actor actor = new Actor();
        //设置 actor 的名称为 "timeFlage"
        actor.setName("timeFlage");
        //将 actor 添加到 uiGroup 中
        uiGroup.addActor(actor);

        //Log类：打印
        Log.d(TAG, "great stage!!");
        // setScence clears every child of uiGroup, including the timeFlage actor added above;
        // nextLevel adds a fresh timeFlage actor when it needs one.
        start();
        setScence();
        initStar();
        //将其添加到了舞台（stage*）中，使其成为舞台中的一个子元素。
        stage.addActor(stars);
        //将 stars 的名称设置为 "stars"。
        stars.setName("stars");
        //FindUiActorListener监听器方法
        FindUiActorListener(this);
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void show() {
        super.show();

        Log.d(TAG, "show fun call!!");
        // setScence has already built the scene in the constructor or in reStart, so show only
        // attaches level logic to it and binds the buttons.
        load(scene);
        uiAddListener();
    }

    @Override
    public void pause() {
        Log.d(TAG, "call save data fun!!!");

        // Writes the saved game data when the app is paused, so progress is stored before the
        // process can be stopped.
        SettingData.flushGameData(true);
    }

    @Override
    public void resume() {
        super.resume();

    }

    @Override
    public void dispose() {
        if (uiGroup != null) {
            // uiGroup is a GaussianBlurGroup and is released here before the base class disposes
            // the rest of the screen.
            uiGroup.dispose();
        }
        super.dispose();
    }

    @Override
    public void render(float delta) {
        //Gl用于绘制颜色
        Gdx.gl.glClearColor(1, 1, 1, 1);
        // Clears the frame to opaque white.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        //资源加载完成时处理
        if (MainGame.getAssetManager().update()) {
            // AssetManager.update returns true once the queue is empty, so LoadFinished runs on
            // every frame after loading completes, not just once.
            MainGame.getAsset().LoadFinished();
        }
        if (levelManager != null) {
            // Level logic is advanced before the stage acts and draws, so changes it makes show up
            // in the same frame.
            levelManager.upData();
        }

        super.render(delta);
        // Runs after drawing so a video-close signal from the platform is handled at most once per
        // frame.
        update();
    }

    // 视频广告关闭后关闭对话框并恢复游戏
    @Override
    public void update() {
        // A value of 1 marks a finished video ad; resetting it to 0 at once keeps this block from
        // running again on the next frame.
        if (MainGame.videoState == 1) {
            MainGame.videoState = 0;
            if (uiGroup != null) {
                // A reusable invisible actor whose only job is to run the delayed actions below.
                Actor actor = findUiActor("adsFlage");
                if (actor == null) {
                    actor = new Actor();
                    addUiActor(actor, "adsFlage");
                }
                delayTime = 0.3F;
                if (MainGame.curScreen != null) {
                    if (getDialogs() != null) {
                        for (DialogBase dialogBase : getDialogs()) {
                            // A pass dialog gets the longer delay, and PASS_SHOW_VIDEO makes the
                            // next setScence skip flushStart once.
                            if (dialogBase.scene.getName().equals("DialogPass")) {
                                delayTime = 1.4F;
                                Constant.PASS_SHOW_VIDEO = true;
                            }
                        }
                        // The timer below reads delayTime when the action runs.
                        Gdx.app.log("yxk", "2_" + delayTime);
                        // The run action executes on the actor's next act, so the dialogs close on
                        // a later frame and the Timer counts from that moment.
                        actor.addAction(Actions.sequence(Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                for (DialogBase dialogBase : getDialogs()) {
                                    dialogBase.close();
                                }
                                Timer.instance().scheduleTask(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        // After a hint video, the hint dialog is reopened instead
                                        // of the start animation; the flag is cleared so this
                                        // happens only once.
                                        if (Constant.HINT_VIDEO_STATUS) {
                                            showDialog(DialogHint.class);
                                            group.findActor("startCoun").setVisible(false);
                                            initBarBg(group, "GameScreen");
                                            if (SettingData.getHintStatus(Var.CUR_LEVEL)) {
                                                group.findActor("hint").addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.5F), Actions.scaleTo(1.1F, 1.1F, 0.5F))));
                                            }
                                            Constant.HINT_VIDEO_STATUS = false;
                                            return;
                                        }
                                        // In every other case the "r1" start animation plays once,
                                        // without looping.
                                        addStartAni("r1", false);
                                    }
                                }, delayTime);
                            }
                        })));
                        // Returning here stops the fallback below from queuing a second start
                        // animation.
                        return;
                    }
                }
                // Reached when there is no current screen or no dialog list; the start animation
                // then plays after delayTime, which is still 0.3.
                actor.addAction(Actions.delay(delayTime, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        addStartAni("r1", false);
                    }
                })));
            }
        }
    }

    // 通过反射创建当前关卡所属的关卡类并调用对应的 level_N 方法
    public void load(Group group) {
        // Stores the scene that the level logic will work on; the global pause flag and the pass
        // guard are reset before the new level starts.
        scene = group;
        Constant.PAUSE_WORLD = false;
        LevelManager.shieldPass = false;
        // Each class covers 20 map indices, so the 12 names cover indices 1 to 240.
        String[] classNames = {"LevelOne", "LevelTwo", "LevelThree", "LevelFour", "LevelFive", "LevelSix", "LevelSeven", "LevelEight", "LevelNine", "LevelTen", "LevelEleven", "LevelTwelve"};
        try {
            int mapIndex = asset.loadMap(Var.CUR_LEVEL);
            // Example: map index 45 gives (45 - 1) / 20 = 2, so the class is LevelThree and the
            // method is level_45.
            int groupIndex = (mapIndex - 1) / 20;
            Class<?> cls = Class.forName("com.tordevia.braincrack.levels." + classNames[groupIndex]);
            // The level class must declare a (MainGame, GameScreen, Asset) constructor;
            // MainGame.curScreen is cast to GameScreen, so this screen must already be current.
            levelManager = (LevelManager) cls.getDeclaredConstructor(MainGame.class, GameScreen.class, Asset.class).newInstance(game, (GameScreen) MainGame.curScreen, asset);
            Method method = cls.getDeclaredMethod("level_" + mapIndex);
            method.setAccessible(true);
            // The level_N method is private or package-level, which is why setAccessible is
            // needed; it sets up the level's content on the scene.
            method.invoke(levelManager);
            // Only reached after a successful invoke; on any reflection failure the stack trace is
            // printed and these two flags stay as they were.
            Constant.PLAY_ANIMATION = true;
            levelManager.isPass = false;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // Unwraps the exception thrown inside level_N, which is the one that shows what
            // actually went wrong.
            e.printStackTrace();
            System.out.println("此处接收被调用方法内部未被捕获的异常");
            e.getTargetException().printStackTrace();
        }
    }

    // 构建当前关卡的顶部UI和关卡场景
    public void setScence() {
        // Keeps the level number between 1 and LEVEL_COUNT, for example 0 becomes 1.
        Var.CUR_LEVEL = MathUtils.clamp(Var.CUR_LEVEL, 1, Var.LEVEL_COUNT);
        if (uiGroup != null) {
            uiGroup.clearChildren();
        }
        if (group != null) {
            group.remove();
            group = null;
        }
        // The debug level is assigned after the clamp, so it is not range-checked.
        if (Constant.DEBUG_MODE) {
            Var.CUR_LEVEL = Var.CUR_LEVEL_DEBUG;
        }
        asset.loadCurLevel();
        // A new top-bar group is created from the loaded maingame.json editor layout each time.
        group = ((ManagerUIEditor) asset.assetManager.get("atlas/ui/csd/maingame.json")).createGroup();
        // findActor searches the whole tree, and addActor takes an actor away from its old parent,
        // so each named actor becomes a direct child of group. Every name must exist or this fails
        // with a null actor.
        for (String name : nameTopUi) {
            Actor topActor = group.findActor(name);
            topActor.setPosition(topActor.getX(), topActor.getY());
            group.addActor(topActor);
        }
        // Indices 4 to 8 are hint, next_level, start_count_bg, adgray_2 and ad_1; they move up by
        // 1.8 times the viewport's Y margin.
        for (int i = 4; i < 9; i++) {
            Actor topActor = group.findActor(nameTopUi[i]);
            topActor.setY(topActor.getY() + (viewport.getModY() * 1.8F));
        }
        initBarBg(group, "GameScreen");
        // If the hint for this level is already unlocked, the hint button pulses forever between
        // 0.9 and 1.1 scale, taking one second per cycle.
        if (SettingData.getHintStatus(Var.CUR_LEVEL)) {
            group.findActor("hint").addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.5F), Actions.scaleTo(1.1F, 1.1F, 0.5F))));
        }
        uiGroup.addActor(group);
        // This works only because group was added to uiGroup on the line above, and findActor
        // searches recursively.
        findUiActor("start_count_bg").setColor(1.0f, 1.0f, 1.0f, 1.0f);
        Actor levelTextBg = findUiActor("level_text_bg");
        levelTextBg.setColor(Color.valueOf("929AB2"));
        Label label = FontManage.Instance().getLabel(2, 1, levelTextBg, 69.87f, "Level " + Var.CUR_LEVEL, 1);
        label.setTouchable(Touchable.disabled);
        label.setName("curLevel");
        group.setPosition(viewport.getXmore(), viewport.getYmore() * 2.0F);
        group.addActor(label);
        // Title text and font size come from the level data, with every '#' turned into a line
        // break; titleSize must be a parseable float string.
        Label titleLabel = FontManage.Instance().getLabel(0, Var.CUR_LEVEL == asset.loadMap(36) ? 1 : 0, findUiActor("title_text_bg"), Float.parseFloat(LevelDataLoader.getLevelData(MainGame.getAsset().loadMap(Var.CUR_LEVEL)).titleSize), LevelDataLoader.getLevelData(asset.loadMap(Var.CUR_LEVEL)).titleQues.replace("#", "\n"), 1);
         // Insets the title by 10 units on each side, so its width shrinks by 20.
         titleLabel.setBounds(titleLabel.getX() + 10, titleLabel.getY(), titleLabel.getWidth() - 20.0F, titleLabel.getHeight());
        
        titleLabel.setName("title");
        group.addActor(titleLabel);
        // The previous level scene is detached before the new one is built.
        if (scene != null) {
            scene.remove();
            scene = null;
        }
        int mapIndex = asset.loadMap(Var.CUR_LEVEL);
        // Example: map index 45 gives the path atlas/ui/csd/levels/ + levelGroup[2] +
        // /level_45.json.
        String levelPath = "atlas/ui/csd/levels/" + LevelManager.levelGroup[(mapIndex - 1) / 20] + "/level_" + mapIndex + ".json";
        // If the level JSON is not loaded, scene stays null and the layout below is skipped, but
        // the banner is still shown and levelTime is still set.
        if (asset.assetManager.isLoaded(levelPath)) {
            Group levelGroup = ((ManagerUIEditor) asset.assetManager.get(levelPath)).createGroup();
            scene = new GaussianBlurGroup((int) stage.getWidth(), (int) stage.getHeight());
            scene.addActor(levelGroup);
            // The first-entry analytics event is sent once per level; after that the entry counter
            // decides which event follows.
            if (!SettingData.getEnterGameStatus(Var.CUR_LEVEL)) {
                Flurry.enterGame(Var.CUR_LEVEL);
                SettingData.setEnterGameStatus(Var.CUR_LEVEL);
            }
            SettingData.addEnterGameLevelTimes(Var.CUR_LEVEL);
            // Example: the second entry sends Play_2Times, and every entry from the third one on
            // sends Play_3Times.
            if (SettingData.getEnterGameLevelTimes(Var.CUR_LEVEL) == 2) {
                Flurry.Play_2Times("" + Var.CUR_LEVEL);
            } else if (SettingData.getEnterGameLevelTimes(Var.CUR_LEVEL) >= 3) {
                Flurry.Play_3Times("" + Var.CUR_LEVEL);
            }
            scene.setPosition(viewport.getXmore(), viewport.getYmore());
            // Undoes the offset set in the constructor, because scene and group now carry their
            // own viewport offsets.
            uiGroup.setPosition(0.0f, 0.0f);
            uiGroup.addActor(scene);
            initUI();
            // A pass video shown just before suppresses one flushStart call and then clears the
            // flag.
            if (!Constant.PASS_SHOW_VIDEO) {
                flushStart();
            } else {
                Constant.PASS_SHOW_VIDEO = false;
            }
            Actor nextLevelActor = findUiActor(nameTopUi[5]);
            Actor bgButton = group.findActor("bgButton");
            TextureActor textureActor = new TextureActor(MainGame.getAsset().baiDiRegion);
            textureActor.setColor(Color.valueOf("929AB2"));
            // The editor's bgButton is replaced by a tinted plain texture of the same size, placed
            // relative to the bottom of the next_level button and then sent behind everything
            // else.
            textureActor.setBounds((viewport.getModX() - 33.0f), viewport.getYmore() + nextLevelActor.getY() + nextLevelActor.getHeight() - bgButton.getHeight() + 36, bgButton.getWidth(), bgButton.getHeight());
            textureActor.setScaleX(viewport.getModScale());
            bgButton.remove();
            addActor(textureActor, "bgBottomActor");
            textureActor.toBack();
            textureActor.setTouchable(Touchable.enabled);
            // For these two levels, the scene's gameBg is moved into uiGroup and sent to the very
            // back.
            if (Var.CUR_LEVEL == asset.loadMap(60) || Var.CUR_LEVEL == asset.loadMap(36)) {
                Actor gameBg = findActor("gameBg");
                addActor(gameBg, "gameBg");
                gameBg.toBack();
            }
            Actor bottomBorder = new Actor();
            // An invisible border 145 units below the bottom bar; its top edge is the lower limit
            // of the game area.
            bottomBorder.setBounds(textureActor.getX(), textureActor.getY() - 145.0f, textureActor.getWidth(), textureActor.getHeight());
            bottomBorder.setScaleX(viewport.getModScale());
            addActor(bottomBorder, "bottomBorder");
            // The playable area lies between the bottom of the top bar and the top of
            // bottomBorder, horizontally from the viewport's X margin to the screen width plus the
            // extra width.
            gameArea = new GameArea(MainGame.height - findUiActor("bgBar").getHeight(), bottomBorder.getY() + bottomBorder.getHeight(), viewport.getModX(), MainGame.width + viewport.getXmore());
        }

        PlatformManager.instance.showBannerAds();
        levelTime = System.currentTimeMillis();
    }

    /**
     * Turns touch on or off for the top bar only; the level scene is not affected.
     */
    public void setTouchableUiGroup(boolean enabled) {
        if (enabled) {
            group.setTouchable(Touchable.enabled);
        } else {
            group.setTouchable(Touchable.disabled);
        }
    }

    @Override
    public void showDialog(Class<? extends DialogBase> cls) {
        // Only one dialog at a time: the screen is blurred and the top bar made untouchable before
        // the base class opens the dialog.
        if (!isShowDialog) {
            uiGroup.setBlur(true);
            ((GameScreen) MainGame.curScreen).setTouchableUiGroup(false);
            super.showDialog(cls);
        }
    }

    /**
     * Called from setScence after the scene is added, so group is brought back in front of it.
     */
    private void initUI() {
        if (group != null) {
            // 设置活动表的子节点堆栈中的actor索引
            group.toFront();
        }
        Actor actor = new Actor();
        // A full-screen invisible actor, about 100 units larger than the world, that receives
        // background taps in uiAddListener.
        actor.setBounds((game.getViewport().getModX() - 0.08984375f), (game.getViewport().getModY() - 0.08984375f), game.getViewport().getWorldWidth() + 100.0f, game.getViewport().getWorldHeight() + 100.0f);
        addActor(actor, "beijing");
        actor.toBack();
        // Removes any actions and listeners so uiAddListener can attach its own click handler.
        actor.clear();

        // The tap-effect spine stays hidden until the background click handler shows it.
        MySpineGroup clickAnimation = animationManager.createSpineGroup(2);
        clickAnimation.setVisible(false);
        clickAnimation.setScale(1.7f, 1.7f);
        group.addActor(clickAnimation);
        clickAnimation.toFront();
        clickAnimation.setName("clikActor");
    }

    // 重新开始
    public void reStart() {
        // Does nothing before a level has loaded; otherwise it repeats the constructor-and-show
        // sequence: rebuild, reload logic, rebind buttons.
        if (levelManager != null) {
            uiGroup.clearChildren();
            setScence();
            load(scene);
            uiAddListener();
        }
    }

    public void nextLevel() {
        // Advances the level and saves progress before the reload is scheduled.
        Var.CUR_LEVEL++;
        SettingData.curLevel(true);
        Actor actor = new Actor();
        addUiActor(actor, "timeFlage");
        // An interstitial appears on even levels above 2, such as 4 and 6, but not on level 2.
        if (Var.CUR_LEVEL > 2 && Var.CUR_LEVEL % 2 == 0) {
            PlatformManager.instance.showInterstitial();
        }
        actor.clearActions();
        // Runs reStart 0.1 seconds later from an action rather than right away inside the current
        // call.
        actor.addAction(Actions.delay(0.1f, Actions.run(new Runnable() {
            @Override
            public void run() {
                reStart();
            }
        })));
        // Example: HIS_LEVEL 41 gives block 2, which is marked complete once; block 0 is never
        // marked.
        int block = (Var.HIS_LEVEL - 1) / 20;
        if (block >= 1 && !SettingData.getLevelCompleted(block)) {
            SettingData.setLevelCompleted(block);
        }
        clickedLevel = true;
    }

    public void uiAddListener() {
        Actor backActor = findUiActor(nameTopUi[1], Touchable.enabled);
        backActor.clearListeners();
        backActor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // All buttons ignore taps while LOCKON is set.
                if (!Constant.LOCKON) {
                    Gdx.app.log("yxk", "buttonback");
                    clickedLevel = true;
                    // On map index 105 the back button records the tap but does not leave the
                    // screen.
                    if (MainGame.getAsset().loadMap(Var.CUR_LEVEL) != 105) {
                        game.setScreen("MainScreen");
                        Flurry.Back_Pressed("" + Var.CUR_LEVEL);
                    }
                }
            }
        });
        Actor restartActor = findUiActor(nameTopUi[3], Touchable.enabled);
        restartActor.clearListeners();
        restartActor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!Constant.LOCKON) {
                    event.getListenerActor().getActions().clear();
                    Log.d(TAG, "call restart");
                    Flurry.Refresh_pressed("" + Var.CUR_LEVEL);
                    reStart();
                }
            }
        });
        Actor nextLevelActor = findUiActor(nameTopUi[5], Touchable.enabled);
        nextLevelActor.clearListeners();
        nextLevelActor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!Constant.LOCKON) {
                    // Skipping costs stars: with fewer than 2 the not-enough-stars dialog opens,
                    // otherwise a confirmation dialog does.
                    if (getPressedPointer() < 1) {
                        event.getListenerActor().getActions().clear();
                        maskActor.setTouchable(true);
                        if (Var.START_NUM < 2) {
                            showDialog(DialogStarDisEnoughSkip.class);
                        } else {
                            showDialog(DialogSkipSure.class);
                        }
                    }
                }
            }
        });
        //监听器事件：点击hint
        Actor hintActor = findUiActor(nameTopUi[4], Touchable.enabled);
        hintActor.clearListeners();
        hintActor.addListener(new ButtonListener(false) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!Constant.LOCKON && getPressedPointer() < 1) {
                    Log.d(TAG, "call hintActor");
                    event.getListenerActor().getActions().clear();
                    maskActor.setTouchable(true);
                    int sound = 0;
                    //START_NUM星星数, CUR_LEVEL当前关卡
                    if (Var.START_NUM < 1 && !SettingData.getHintStatus(Var.CUR_LEVEL)) {
                        showDialog(DialogStarDisEnoughHint.class);
                    } else {
                        showDialog(DialogHint.class);
                        group.findActor("startCoun").setVisible(false);
                        initBarBg(group, "GameScreen");
                        if (SettingData.getHintStatus(Var.CUR_LEVEL)) {
                            group.findActor("hint").addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.5f), Actions.scaleTo(1.1f, 1.1f, 0.5f))));
                        }
                        sound = 1;
                    }
                    //播放音效
                    MusicAsset.Instance().getSound(sound);
                }
            }
        });
        //查找一个ui元素，并根据某种条件设置其可见性为true或false。具体来说，findUiActor(String ad_1, Touchable touchable)用于查找ui，并指定触摸属性为touchable；
        final Actor adActor = findUiActor(nameTopUi[8], Touchable.enabled);
        adActor.clearListeners();
        adActor.addListener(new ButtonListener(false) {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!Constant.LOCKON) {
                    if (getPressedPointer() < 1) {
                        Log.d(TAG, "call ads");

                        // The first tap ever shows an explanation dialog and saves that it was
                        // shown; every later tap plays the rewarded video directly.
                        if (!SettingData.getisshowAdsDialog()) {
                            SettingData.saveisShowAdsDialog();
                            showDialog(DialogAds.class);
                        } else {
                            event.getListenerActor().getActions().clear();
                            PlatformManager.instance.showRewardedVideoAds();
                            Flurry.view("GameAds");
                        }
                        MusicAsset.Instance().getSound(0);
                    }
                }
            }
        });

        Actor actor = new Actor();
        addActor(actor);
        // act returns false, so the action never finishes and checks every frame whether a
        // rewarded video is ready, showing or hiding the ad button.
        actor.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                //如果视频广告准备好按钮就显示，反之则隐藏掉
                if (PlatformManager.instance.isRewardedVideoReady()) {
                    adActor.setVisible(true);
                } else {
                    adActor.setVisible(false);
                }
                return false;
            }
        });

        // Background tap: the click spine is moved to the tap point, offset by the viewport
        // margins, and plays once, along with a random sound from 6 to 10.
        Actor beijingActor = findActor("beijing", Touchable.enabled);
        beijingActor.clearListeners();
        beijingActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!Constant.LOCKON) {
                    MySpineGroup group = (MySpineGroup) findUiActor("clikActor");
                    group.toFront();
                    group.setAnimation("animation", false);
                    group.setVisible(true);
                    group.setPosition(x + viewport.getModX(), y + (viewport.getModY() * 2.0F));
                    MusicAsset.Instance().getSound(new Random().nextInt(5) + 6);
                }
            }
        });
    }

    @Override
    public void addUiActor(Actor actor, String name) {
        uiGroup.addActor(actor);
        actor.setName(name);
    }

    @Override
    public Actor findUiActor(String name) {
        return uiGroup.findActor(name);
    }

    @Override
    public Actor findUiActor(String name, Touchable touchable) {
        // Fails with a null actor if the name does not exist in uiGroup.
        Actor actor = uiGroup.findActor(name);
        actor.setTouchable(touchable);
        return actor;
    }

    /**
     * Only logs whether the reward was granted.
     */
    public void handleVideoReward(boolean rewarded) {
        Gdx.app.log("yxk", "showAds" + rewarded);
    }

    /**
     * Forwards volume changes to the level logic, so a level must already be loaded.
     */
    public void upVoice() {
        Gdx.app.log("yxk", "up");
        levelManager.upVoice();
    }

    public void downVoice() {
        Gdx.app.log("yxk", "up");
        levelManager.downVoice();
    }
}
