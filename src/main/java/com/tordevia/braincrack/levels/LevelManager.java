/*
 * Base class for puzzle levels: it owns the level's scene group, an optional Box2D world drawn
 * through a 9×16-unit camera, and a set of helpers that turn taps, drags and line drawing into a
 * level pass or a fail. Pass paths (the customPass overloads) raise the highest unlocked level
 * when the newest one is cleared, log analytics, show the check mark and open the pass dialog.
 * Fail paths (disPass, disPassAndreturn) show the error mark, vibrate if that setting is on, and
 * may restart the level. Static flags in Constant, above all LOCKON, are shared by every listener
 * and block input while an animation or delayed pass runs. Most helpers look actors up by name, so
 * the level layout must already contain those names when a helper is called.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.actor.MyLabel;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.MusicAsset;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.brain.MyParticleActor;
import com.tordevia.braincrack.dialog.DialogBase;
import com.tordevia.braincrack.dialog.DialogPass;
import com.tordevia.braincrack.rube.Box2dLoader;
import com.tordevia.braincrack.rube.Drawer;
import com.tordevia.braincrack.rube.ImageData;
import com.tordevia.braincrack.rube.ImageUtils;
import com.tordevia.braincrack.rube.WorldData;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.MySpineActor;
import com.tordevia.braincrack.utils.ABTestUtil;
import com.tordevia.braincrack.utils.BitMap;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Flurry;
import com.tordevia.braincrack.utils.GameArea;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.plist.PlistAtlas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

public class LevelManager {

    /**
     * Tag for Log.d calls. It holds GameScreen's simple name, not this class's.
     */
    protected static String TAG = GameScreen.class.getSimpleName();
    protected Asset asset;
    protected GameScreen gameScreen;
    protected MainGame game;

    protected Group scene;
    public World world;
    protected Box2dLoader boxLoader;
    /**
     * Each world.step advances a fixed 1/60 s, whatever the real frame time is.
     */
    protected float TimeStep = 1 / 60f;
    /**
     * velocityIterations and positionIterations are passed straight to world.step. This class
     * never assigns either one, so each keeps a value set by a subclass, or else 0.
     */
    protected int velocityIterations;
    protected int positionIterations;

    /**
     * getPos reads one BitMap per index. Each BitMap records which of an actor's four corners
     * (0–3) have already been handed out.
     */
    protected ArrayList<BitMap> bitMap = new ArrayList<BitMap>();

    /**
     * loadImages reads this list by RUBE body index, so it must be filled in world-data order
     * before loadImages runs.
     */
    protected DelayedRemovalArray<Body> bodies = new DelayedRemovalArray<>();
    /**
     * When true, and a world exists, upData steps the physics world and draws the body images.
     */
    public boolean boxCheck = false;
    protected ArrayList<MyImage> bullets = new ArrayList<MyImage>();
    /**
     * Box2D view in world units: 9×16 units cover the 720×1280 design area, which gives 80 pixels
     * per unit on both axes.
     */
    OrthographicCamera camera = new OrthographicCamera(9, 16);
    /**
     * getCentre(Actor) returns this one vector every time, so each call overwrites the previous
     * result. A caller needing two centres at once must copy the first one.
     */
    private Vector2 centre = new Vector2();
    /**
     * checkBounds sets this and panClickPass clears it on touchDown. overBorderAdjust only clamps
     * when it is set.
     */
    public boolean boundsChecked = false;
    protected int countN = 0;
    Drawer drawer = new Drawer();
    /**
     * Gate for fireBullet. Each shot clears it, and the repeating action that getStatusEnable
     * creates sets it back.
     */
    public boolean enabled = true;

    /**
     * Body images, drawn each upData in list order, so later entries appear on top. sortImages
     * changes that order.
     */
    protected DelayedRemovalArray<ImageUtils> images = new DelayedRemovalArray<>();

    /**
     * Twelve group names, each covering twenty consecutive levels as its name states.
     */
    public static String[] levelGroup = new String[]{
            "level_1_20",
            "level_21_40",
            "level_41_60",
            "level_61_80",
            "level_81_100",

            "level_101_120",
            "level_121_140",
            "level_141_160",
            "level_161_180",
            "level_181_200",

            "level_201_220",
            "level_221_240"
    };

    /**
     * Holds no picture. It only hosts the delayed actions scheduled by addDelay.
     */
    public MyImage timer;

    protected Label inputLabel;

    protected PlistAtlas commonAtlas;

    /**
     * Top edge of the UI actor named "hint", measured once in the constructor.
     */
    protected float bottomBorder;

    /**
     * When false, both addScaleAction overloads do nothing.
     */
    protected boolean isAddScale = true;


    /**
     * bottom, left, right and top are written by checkBounds(Actor) and read by overBorderAdjust.
     * They are limits for an actor's lower-left corner.
     */
    protected float bottom;

    protected float left;
    protected float right;
    protected float top;
    /**
     * Set as soon as any customPass path begins, before any delay runs.
     */
    public boolean isPass = false;

    Vector2 pos = new Vector2();

    /**
     * Result of the last checkBounds. Index 0 means outside at all, 1 past the top, 2 past the
     * bottom, 3 past the left and 4 past the right.
     */
    private boolean[] status = new boolean[5];
    /**
     * Count of flags that DragAndShowMore has accepted on their matching check area.
     */
    int DragNum;
    /**
     * TapCard state: the index of the one face-up card or -1, which cards are already removed, and
     * how many pairs have been matched.
     */
    int shownCard;
    boolean[] isHide;
    int pairsFound;

    /**
     * Static guard so that only one pass sequence runs at a time. customPass(x, y, time) clears it
     * 1.6 s after the pass dialog opens.
     */
    public static boolean shieldPass = false;
    /**
     * Tap-to-tap selection in DragAndLine: -1 when nothing is selected, 0–2 for a selected left
     * item and 3–5 for a selected right item, which is also the index into mColor.
     */
    int dragLineIndex = -1;
    Vector2 v1 = new Vector2();
    Vector2 v2 = new Vector2();
    /**
     * The int is read as RGBA8888: red 0x00, green 0xb4, blue 0xff, alpha 0xff.
     */
    final Color dragLineblue = new Color(0x00b4ffff);

    protected Label.LabelStyle numStyle;

    /**
     * TapAndShow's five-argument form replaces this array and resets tappedCount each time it is
     * called.
     */
    int[] tappedOrder = new int[2];
    /**
     * Running sums of the star centres added up in DragAndShowMore. The pass mark goes at their
     * average.
     */
    float starSumX = 0;
    float starSumY = 0;
    int tappedCount;

    /**
     * Needs common.plist already loaded in the asset manager and a UI actor named "hint", which is
     * read on the next lines.
     */
    public LevelManager(MainGame game, GameScreen gameScreen, Asset asset) {
        this.asset = asset;
        this.scene = gameScreen.scene;
        this.gameScreen = gameScreen;
        this.game = game;
        // The timer stops acting while Constant.PAUSE_WORLD is set, so every addDelay countdown
        // freezes together with the physics world.
        timer = new MyImage() {
            @Override
            public void act(float delta) {
                if (!Constant.PAUSE_WORLD)
                    super.act(delta);
            }
        };

        // The timer must be in the scene, or the stage never acts it and addDelay callbacks never
        // fire.
        addActor(timer);
        timer.setActEnable(true);
        commonAtlas = asset.assetManager.get("atlas/ui/csi/common.plist", PlistAtlas.class);
        // The camera is centred at (3, 6) units. With the default 9×16 viewport it shows x from
        // -1.5 to 7.5 and y from -2 to 14.
        camera.position.set(3f, 6f, 0);
        // The viewport is scaled to the real world size so that 80 px stays one unit. A 720×1280
        // world gives 9×16, and an 800-wide world gives 10 units across.
        camera.viewportWidth = (game.getViewport().getWorldWidth() / 720) * 9;
        camera.viewportHeight = (game.getViewport().getWorldHeight() / 1280) * 16;
        camera.update();

        Actor indicator = gameScreen.findUiActor("hint");
        bottomBorder = indicator.getY() + indicator.getHeight();

        numStyle = FontManage.Instance().getLabelStyle(0, 0, true);
    }

    /**
     * Runs in this order: the "enter__" tip, then a pending text flush, then physics and drawing.
     */
    public void upData() {
        if (inputLabel != null && scene != null) {
            Actor inputTip = findActor("enter__");
            if (inputTip != null) {
                // The tip shows only while input is closed and nothing has been typed. toFront
                // keeps it above actors added later.
                if (Constant.CLOSE_INPUT && Constant.INPUT_TEXT.isEmpty()) {
                    inputTip.toFront();
                    inputTip.setVisible(true);
                } else {
                    inputTip.setVisible(false);
                }
            }
        }
        // FLUSH_INPUT is a one-shot request. Clearing it after setInputText means the text is
        // copied once per request.
        if (Constant.FLUSH_INPUT) {
            setInputText();
            Constant.FLUSH_INPUT = false;
        }

        if (boxCheck && world != null) {
            // The shared stage batch is switched to the unit-based camera so that body images
            // drawn in world units land on screen.
            gameScreen.getStage().getBatch().setProjectionMatrix(camera.combined);

            // When paused, bodies freeze but their images are still drawn every call.
            if (!Constant.PAUSE_WORLD)
                world.step(TimeStep, velocityIterations, positionIterations);

            gameScreen.getStage().getBatch().begin();
            for (ImageUtils imageUtils : images) {
                imageUtils.draw(drawer, gameScreen.getStage().getBatch());
            }
            gameScreen.getStage().getBatch().end();

            // Restores the stage camera, so that later stage drawing with this batch is back in
            // pixels.
            gameScreen.getStage().getBatch().setProjectionMatrix(gameScreen.getStage().getViewport().getCamera().combined);
        }
    }

    /**
     * FontManage builds the label from the arguments, and this method adds it to the scene before
     * returning it.
     */
    public Label getLabel(int size, int color, Actor actor, float scale, String name, int align) {
        Label label = FontManage.Instance().getLabel(size, color, actor, scale, name, align);
        addActor(label);
        return label;
    }


    /**
     * Each image is bound to bodies.get(bodyIndex), so bodies must already be filled. A body index
     * of -1 means the image is not attached to a body.
     */
    public void loadImages(WorldData worldData) {
        for (int i = 0; i < worldData.getImageList().size; i++) {
            if (worldData.getImageList() != null) {
                ImageData data = worldData.getImageList().get(i);
                if (data.getBodyIndex() != -1) {
                    images.add(new ImageUtils(bodies.get(data.getBodyIndex()), data));
                } else {
                    images.add(new ImageUtils(null, data));
                }
            }
        }
    }


    /**
     * Creates the single input label on first use, or else clears it. It stays hidden until
     * setInputText() shows typed text.
     */
    public void getInputText(Actor actor, int align) {
        if (inputLabel == null) {
            inputLabel = new Label("", FontManage.Instance().getLabelStyle(0, 0, true));
        } else {
            inputLabel.setText("");
        }
        inputLabel.setVisible(false);
        inputLabel.setSize(actor.getWidth(), actor.getHeight());
        inputLabel.setFontScale(0.7f, 0.7f);
        // Any earlier actor named "inputLabel" is removed first, so findActor("inputLabel") in
        // setInputText() finds this label.
        Actor oldLabel = findActor("inputLabel");
        if (oldLabel != null) {
            oldLabel.remove();
        }
        addActor(inputLabel, "inputLabel");
        // Centred on the actor and raised 3 px. Left alignment also moves it 30 px right, away
        // from the box edge.
        inputLabel.setPosition(getCentre(actor).x, getCentre(actor).y + 3, Align.center);
        if (align == Align.left) {
            inputLabel.setX(inputLabel.getX() + 30);
        }
        inputLabel.setAlignment(align);
        inputLabel.setTouchable(Touchable.disabled);
    }

    /**
     * Re-lays out an existing input label over a new actor. Before getInputText has created the
     * label, it does nothing.
     */
    public void setInputText(Actor actor, int align) {
        if (inputLabel != null) {
            inputLabel.setSize(actor.getWidth(), actor.getHeight());
            inputLabel.setPosition(getCentre(actor).x, getCentre(actor).y + 3, Align.center);
            inputLabel.setAlignment(align);
            if (align == Align.left) {
                inputLabel.setX(inputLabel.getX() + 30);
            }
        }
    }

    /**
     * Copies Constant.INPUT_TEXT into the label found by name. The "enter__" tip is hidden only
     * when that text is non-empty.
     */
    public void setInputText() {
        if (scene != null) {
            Label inputLabel = (Label) findActor("inputLabel");
            if (inputLabel != null) {
                if (!Constant.INPUT_TEXT.isEmpty()) {
                    Actor inputTip = findActor("enter__");
                    if (inputTip != null) {
                        inputTip.setVisible(false);
                    }
                }
                inputLabel.setText(Constant.INPUT_TEXT);
                inputLabel.setVisible(true);
                inputLabel.toFront();
            }
        }
    }

    /**
     * Centres sourceActor on targetActor's centre. Scale and rotation are ignored.
     */
    public void setActorPos(Actor sourceActor, Actor targetActor) {
        Vector2 vector2 = getCentre(targetActor);
        sourceActor.setPosition(vector2.x - sourceActor.getWidth() / 2, vector2.y - sourceActor.getHeight() / 2);
    }

    public void addActor(Actor actor) {
        scene.addActor(actor);
    }

    public void addActor(Actor actor, String name) {
        scene.addActor(actor);
        actor.setName(name);
    }

    public Actor findUiActor(String name) {
        return gameScreen.uiGroup.findActor(name);
    }

    public Actor findActor(String name) {
        return scene.findActor(name);
    }

    public Group findGroup(String name) {
        return (Group) scene.findActor(name);
    }

    /**
     * The name must exist. A missing actor fails at setTouchable.
     */
    public Actor findActor(String name, boolean isEnabled) {
        Touchable isTouchable = isEnabled ? Touchable.enabled : Touchable.disabled;
        Actor actor = scene.findActor(name);
        actor.setTouchable(isTouchable);
        return actor;
    }


    /**
     * time is how long the check mark stays before the pass dialog. x and y are scene coordinates
     * of the mark's centre.
     */
    public void customPass(final float x, final float y, float time) {
        if (shieldPass)
            return;

        isPass = true;
        shieldPass = true;

        // Input is frozen from this point: the level stops taking touches and the input
        // multiplexer pauses before any animation starts.
        Constant.PASSING = false;
        Constant.CLOSE_INPUT = false;
        scene.setTouchable(Touchable.disabled);
        MainGame.pauseInputMultiplexer();

        // Only clearing the newest level unlocks the next one. CUR_LEVEL 5 with HIS_LEVEL 5 gives
        // 6, replaying level 3 leaves 5, and the clamp caps it at LEVEL_COUNT + 1.
        if (Var.CUR_LEVEL >= Var.HIS_LEVEL) {
            Var.HIS_LEVEL++;
            Var.HIS_LEVEL = MathUtils.clamp(Var.HIS_LEVEL, 1, Var.LEVEL_COUNT + 1);
            SettingData.hisLevel(true);
        }

        // Analytics: level popularity and play time from gameScreen.levelTime, plus a finish event
        // logged once per level, the first time that level is finished.
        Flurry.levelPopularity(Var.CUR_LEVEL + "");
        Flurry.leveTime(System.currentTimeMillis() - gameScreen.levelTime, Var.CUR_LEVEL);
        if (!SettingData.getFinishGameStatus(Var.CUR_LEVEL)) {
            SettingData.setFinishGameStatus(Var.CUR_LEVEL);
            Flurry.finishGame(Var.CUR_LEVEL + "");
        }

        // Only one check mark exists at a time. An older "duiActor" is removed before the new one
        // is added.
        Actor actor = gameScreen.findUiActor("duiActor");
        if (actor != null) {
            actor.remove();
        }


        final TextureActor textureActor = new TextureActor(asset.rightRegion);
        // The mark goes in the UI group, so the viewport's extra margins are added to turn scene
        // coordinates into UI coordinates.
        textureActor.setPosition(x - textureActor.getWidth() / 2 + game.getViewport().getXmore(), y - textureActor.getHeight() / 2 + game.getViewport().getYmore());
        textureActor.setOrigin(Align.center);
        gameScreen.addUiActor(textureActor, "duiActor");
        textureActor.toFront();
        // The mark grows from 0.001 to 0.6 in 0.3 s, waits time seconds, hides, and opens the pass
        // dialog. shieldPass is cleared 1.6 s after that.
        textureActor.setScale(0.001F);

        textureActor.clearActions();
        textureActor.addAction(sequence(
                scaleTo(0.6f, 0.6f, 0.3f, Interpolation.smooth),
                delay(time),
                run(new Runnable() {
                    @Override
                    public void run() {
                        new Random().nextInt(4);
                        MusicAsset.Instance().getSound(11);
                        textureActor.setVisible(false);

                        // Every open dialog is closed and isShowDialog is reset before DialogPass
                        // opens.
                        for (DialogBase dialog : gameScreen.getDialogs()) {
                            dialog.close();
                        }
                        gameScreen.isShowDialog = false;
                        gameScreen.showDialog(DialogPass.class);
                        Constant.INPUT_TEXT = "";
                    }
                }),
                delay(1.6F),
                run(new Runnable() {
                    @Override
                    public void run() {
                        shieldPass = false;
                    }
                })
        ));

    }

    /**
     * CHANGE_LAYER stays true while the 0.8 s error mark animates. The final action clears it.
     */
    public void disPass(final float x, final float y) {
        Constant.CHANGE_LAYER = true;
        MusicAsset.Instance().getSound(2);

        TextureActor dis = new TextureActor(asset.errorRegion);
        dis.setPosition(x - dis.getWidth() / 2 + game.getViewport().getXmore(), y - dis.getHeight() / 2 + game.getViewport().getYmore());
        dis.setOrigin(Align.center);

        // Only one error mark exists. An older "closeActor" is removed first.
        Actor actor = gameScreen.findUiActor("closeActor");
        if (actor != null) {
            actor.remove();
        }
        gameScreen.addUiActor(dis, "closeActor");
        dis.toFront();
        dis.setVisible(true);
        dis.setScale(0.001F);

        dis.clearActions();
        dis.addAction(sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Vibration happens only when setting 2 is on. It is the first action, so
                        // it fires as the mark appears.
                        if (SettingData.getSetting(2)) {
                            PlatformManager.getVibrate();
                        }
                    }
                }),
                scaleTo(0.8f, 0.8f, 0.4f, Interpolation.sineIn),
                scaleTo(0, 0, 0.4f, Interpolation.sineIn),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Constant.CHANGE_LAYER = false;

                    }
                })
        ));
    }


    /**
     * The check mark goes at the actor's centre and stays for Var.PASS_DELAY seconds.
     */
    public void customPass(final Actor actor) {
        customPass(getCentre(actor).x, getCentre(actor).y, Var.PASS_DELAY);
    }

    /**
     * LOCKON blocks input during the wait. It is released delay + PASS_DELAY + 0.3 s after the
     * call, so delay 0.5 with PASS_DELAY 1.0 releases it at 1.8 s.
     */
    public void customPass(final Actor actor, float delay) {
        Constant.LOCKON = true;
        isPass = true;
        Timer.instance().scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                customPass(getCentre(actor).x, getCentre(actor).y, Var.PASS_DELAY);
            }
        }, delay);
        Timer.instance().scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                Constant.LOCKON = false;
            }
        }, delay + Var.PASS_DELAY + 0.3f);
    }

    /**
     * Shows no check mark. After delay seconds it does the same progress and analytics work as
     * customPass(x, y, time), plays sound 3 and opens DialogPass at once.
     */
    public void customPass(float delay) {
        Constant.LOCKON = true;
        isPass = true;
        Timer.instance().scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                // LOCKON is released first, so input reopens even when shieldPass makes the task
                // return early.
                Constant.LOCKON = false;

                if (shieldPass)
                    return;

                shieldPass = true;

                Constant.PASSING = false;
                Constant.CLOSE_INPUT = false;
                scene.setTouchable(Touchable.disabled);
                MainGame.pauseInputMultiplexer();

                if (Var.CUR_LEVEL >= Var.HIS_LEVEL) {
                    Var.HIS_LEVEL++;
                    Var.HIS_LEVEL = MathUtils.clamp(Var.HIS_LEVEL, 1, Var.LEVEL_COUNT + 1);
                    SettingData.hisLevel(true);
                }
                new Random();
                MusicAsset.Instance().getSound(3);

                Flurry.levelPopularity(Var.CUR_LEVEL + "");
                Flurry.leveTime(System.currentTimeMillis() - gameScreen.levelTime, Var.CUR_LEVEL);
                if (!SettingData.getFinishGameStatus(Var.CUR_LEVEL)) {
                    SettingData.setFinishGameStatus(Var.CUR_LEVEL);
                    Flurry.finishGame(Var.CUR_LEVEL + "");
                }

                Actor actor = gameScreen.findUiActor("duiActor");
                if (actor != null) {
                    actor.remove();
                }

                for (DialogBase dialog : gameScreen.getDialogs()) {
                    dialog.close();
                }
                gameScreen.isShowDialog = false;
                gameScreen.showDialog(DialogPass.class);

            }
        }, delay);

    }

    public void disPass(Actor actor) {
        disPass(getCentre(actor).x, getCentre(actor).y);
    }

    /**
     * Existing actions are cleared, so calling this again restarts the 0.2 s pulse instead of
     * stacking it on the running one.
     */
    public void addScaleAction(Actor actor) {
        if (isAddScale && actor != null) {
            actor.clearActions();
            actor.addAction(sequence(
                    scaleTo(1.1f, 1.1f, 0.1f, Interpolation.smooth),
                    scaleTo(1.0f, 1.0f, 0.1f, Interpolation.smooth)
            ));
        }
    }

    /**
     * add Scale effect when Label content change
     */
    public void addScaleAction(MyLabel label) {
        if (isAddScale && label != null) {
            label.clearActions();
            label.addAction(sequence(
                    scaleTo(1.1f, 1.1f, 0.1f, Interpolation.smooth),
                    scaleTo(1.0f, 1.0f, 0.1f, Interpolation.smooth)
            ));
        }
    }

    /**
     * Changes the argument in place, from units to pixels. Both axes use 80 (720/9 = 1280/16), so
     * (3, 6) becomes (240, 480).
     */
    public Vector2 posConverter(Vector2 vector2) {
        vector2.x = vector2.x * 720 / 9;
        vector2.y = vector2.y * 1280 / 16;
        return vector2;
    }

    /**
     * Inverse of posConverter, also in place: (240, 480) becomes (3, 6).
     */
    public Vector2 posConverterInverse(Vector2 vector2) {
        vector2.x = vector2.x / 80;
        vector2.y = vector2.y / 80;
        return vector2;
    }


    /**
     * check collision in circle area
     */
    public boolean checkCircle(Vector2 vector1, Vector2 vector2, double R) {
        // Strict comparison: points exactly R apart do not count as inside.
        return R > getPointDistance(vector1, vector2);
    }

    public float getPointDistance(Vector2 vector1, Vector2 vector2) {
        return (float) Math.sqrt(Math.pow(vector1.x - vector2.x, 2) + Math.pow(vector1.y - vector2.y, 2));
    }

    /**
     * check collision in circle area
     */
    public boolean checkCircle(Actor actor1, Actor actor2, float R) {
        // Copying into v1 and v2 matters because getCentre returns one shared vector. Without the
        // copies both arguments would be the same point.
        v1.set(getCentre(actor1));
        v2.set(getCentre(actor2));
        return checkCircle(v1, v2, R);
    }

    /**
     * check collision in rectangle area
     */
    public boolean checkRectangle(Vector2 outerMin, Vector2 outerMax, Vector2 innerMin, Vector2 innerMax) {
        // True when the outer box strictly contains the inner box; the Min corners are lower-left.
        return (outerMin.x < innerMin.x && outerMin.y < innerMin.y &&
                outerMax.x > innerMax.x && outerMax.y > innerMax.y);

    }

    /**
     * Axis-aligned test on position and size only; scale and rotation are ignored. Boxes that only
     * touch along an edge do not overlap.
     */
    public boolean checkIntersect(Actor actor1, Actor actor2) {
        return isOverlap(new Rect(actor1.getX(), actor1.getY(), actor1.getWidth(), actor1.getHeight())
                , new Rect(actor2.getX(), actor2.getY(), actor2.getWidth(), actor2.getHeight()));

    }


    /**
     * check if actor is outside the border
     *
     * @return true if actor is outside the border
     */
    public boolean checkBounds(Vector2 position, float top, float down, float left, float right) {
        // The left and bottom limits are moved by the viewport's mod offsets, and the right and
        // top limits by its extra margins, so the test works in scene coordinates on any screen
        // size.
        if ((position.x < left + game.getViewport().getModX() || position.x > right + game.getViewport().getXmore())
                || (position.y < down + game.getViewport().getModY() || position.y > top + game.getViewport().getYmore())) {
            return true;
        }
        return false;
    }


    /**
     * top and right are reduced by the actor's size, so all four limits apply to the lower-left
     * corner. They are stored in fields for overBorderAdjust.
     */
    public boolean checkBounds(Actor actor) {
        GameArea area = gameScreen.gameArea;

        top = area.top - actor.getHeight();
        bottom = area.bottom;
        left = area.left;
        right = area.right - actor.getWidth();

        // Resets the side flags on every call, so overBorderAdjust acts only on the latest check.
        Arrays.fill(status, false);
        boundsChecked = true;
        status[0] = checkBounds(new Vector2(actor.getX(), actor.getY()), top, bottom, left, right);
        if (status[0]) {
            // The side flags are only set when status[0] is true. An actor past the top-right
            // corner sets both [1] and [4].
            if (actor.getY() >= top) {
                status[1] = true;
            }

            if (actor.getY() <= bottom) {
                status[2] = true;
            }

            if (actor.getX() <= left) {
                status[3] = true;
            }

            if (actor.getX() >= right) {
                status[4] = true;
            }
        }
        return status[0];
    }

    public void overBorderAdjust(Actor actor) {
        // Does nothing unless checkBounds has run since the last touchDown.
        if (status == null || !boundsChecked) {
            return;
        }

        // Moves the actor one unit inside each flagged limit. A corner breach fixes both X and Y
        // in one pass.
        for (int i = 1; i < status.length; i++) {
            if (status[i]) {
                if (i == 1) {
                    actor.setY(top - 1);
                } else if (i == 2) {
                    actor.setY(bottom + 1);
                } else if (i == 3) {
                    actor.setX(left + 1);
                } else if (i == 4) {
                    actor.setX(right - 1);
                }
            }
        }
    }

    /**
     * Returns the shared centre field. See its note before holding on to the result.
     */
    public Vector2 getCentre(Actor actor) {
        return centre.set(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
    }

    /**
     * Writes into the caller's vector, so several centres can be held at once.
     */
    public Vector2 getCentre(Actor actor, Vector2 vector2) {
        return vector2.set(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
    }

    /**
     * LOCKON is read once, when the listener is registered, not when a click arrives. An actor
     * registered during a lock gets no listener.
     */
    public void addClickListener(final Actor actor, final Runnable runnable) {
        if (actor != null && !Constant.LOCKON) {
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    runnable.run();
                }
            });
        }
    }

    /**
     * Same registration rule as addClickListener, but through ButtonListener.
     */
    public void addButtonListener(final Actor actor, final Runnable runnable) {
        if (actor != null && !Constant.LOCKON) {
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    runnable.run();
                }
            });
        }
    }

    private Image bulletTimer;

    /**
     * The first call adds a hidden Image named "image" that sets enabled back to true every
     * bulletDelay seconds, forever. Later calls ignore their bulletDelay argument.
     */
    public boolean getStatusEnable(float bulletDelay) {
        if (bulletTimer == null) {
            bulletTimer = new Image();
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    enabled = true;
                }
            };
            addActor(bulletTimer, "image");
            bulletTimer.clearActions();
            bulletTimer.addAction(forever(sequence(
                    delay(bulletDelay),
                    run(action)
            )));
        }
        return enabled;
    }

    public void fireBullet(Actor from, Drawable drawable, boolean isRight) {
        // The refill tick runs on a fixed schedule, not from the moment of the shot. The next shot
        // is allowed somewhere between 0 and 0.3 s after the previous one.
        if (enabled && getStatusEnable(0.3F)) {
            enabled = false;

            MyImage image = new MyImage(drawable);
            image.setVisible(true);
            image.setPosition(getCentre(from).x, getCentre(from).y);
            addActor(image);

            float x;
            if (isRight) {
                // The bullet travels to twice the screen width past the right edge, or to twice
                // the width left and turned 180°, in 1.2 s.
                x = MainGame.width * 2 + image.getWidth();
            } else {
                x = MainGame.width * -2;
                image.setRotation(180F);
            }

            image.clearActions();
            image.addAction(sequence(
                    moveTo(x, image.getY(), 1.2F)
            ));
            bullets.add(image);
        }
    }

    /**
     * For each name in group, the item at passIndex passes and every other item fails. With
     * checkCircle the mark goes at the item's centre, otherwise at the touch point.
     */
    public void clickPass(final String[] group, final int passIndex, final boolean checkCircle) {
        for (int i = 0; i < group.length; i++) {
            final Actor item = findActor(group[i]);
            // Wrong items are brought to the front, so they cover the passing item where they
            // overlap.
            if (i != passIndex) {
                item.toFront();
            }
            item.setTouchable(Touchable.enabled);
            final int finalI = i;
            item.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!Constant.LOCKON) {
                        if (finalI == passIndex) {
                            if (checkCircle) {
                                customPass(item);
                            } else {
                                customPass(item.getX() + x, item.getY() + y, Var.PASS_DELAY);
                            }
                        } else if (checkCircle) {
                            disPass(item);
                        } else {
                            disPass(item.getX() + x, item.getY() + y);
                        }
                    }
                }

                @Override
                public boolean touchDown(InputEvent event, float x1, float y1, int pointer, int button) {
                    if (!Constant.LOCKON) {
                        if (finalI == passIndex) {
                            if (checkCircle) {
                                customPass(item);
                            } else {
                                customPass(item.getX() + x1, item.getY() + y1, Var.PASS_DELAY);
                            }
                        } else if (checkCircle) {
                            disPass(item);
                        } else {
                            disPass(item.getX() + x1, item.getY() + y1);
                        }
                    }
                    // Returning ClickListener's result keeps its press tracking working, so
                    // clicked still fires on release.
                    return super.touchDown(event, x1, y1, pointer, button);
                }
            });
        }
    }

    /**
     * The items can be dragged and are pushed back inside the game area on release. A tap on the
     * item at passIndex passes, and a tap on any other item fails.
     */
    public void panClickPass(final String[] group, final int passIndex) {
        for (int i = 0; i < group.length; i++) {
            // The grab point is in item-local coordinates, recorded on touchDown.
            final Vector2 touchPos = new Vector2();
            final Actor item = findActor(group[i]);
            item.setTouchable(Touchable.enabled);
            final int finalI = i;
            item.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "curClikIndex: " + finalI);

                    if (finalI == passIndex) {
                        customPass(item);
                    } else {
                        disPass(item);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int count, int button) {
                    boundsChecked = false;
                    touchPos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int count, int button) {
                    overBorderAdjust(item);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // The item moves by the finger's offset from the grab point, so the same spot
                    // stays under the finger. A grab at (10, 5) with the finger now at (14, 8)
                    // moves the item by (4, 3).
                    item.setPosition(x - touchPos.x + item.getX(), y - touchPos.y + item.getY());
                    checkBounds(item);
                }
            });
        }
    }

    /**
     * Hands out a random corner of the actor that bitMap[index] has not given yet, retrying until
     * one is free. Corners are 0 bottom-left, 1 bottom-right, 2 top-right and 3 top-left.
     */
    public Vector2 getPos(Actor actor, int index) {
        Vector2 vector2 = new Vector2();
        BitMap bitMap = this.bitMap.get(index);
        boolean used;

        do {
            int i = MathUtils.random(0, 3);
            used = bitMap.contain(i);
            if (!used) {
                bitMap.add(i);

                switch (i) {
                    case 0:
                        vector2.set(actor.getX(), actor.getY());
                        break;
                    case 1:
                        vector2.set(actor.getX() + actor.getWidth(), actor.getY());
                        break;
                    case 2:
                        vector2.set(actor.getX() + actor.getWidth(), actor.getY() + actor.getHeight());
                        break;
                    case 3:
                        vector2.set(actor.getX(), actor.getY() + actor.getHeight());
                        break;
                }
            }
        } while (used);

        return vector2;
    }

    /**
     * True when (x, y) is farther than R from the actor's centre.
     */
    public boolean repeatPan(Actor actor, float R, float x, float y) {
        return Math.sqrt(Math.pow(getCentre(actor).x - x, 2) + Math.pow(getCentre(actor).y - y, 2)) > R;
    }

    /**
     * Replaces the cursor with a blinking copy under the same name: it is shown for 0.5 s, then
     * hidden for 0.5 s. While the "enter__" tip is visible the copy stays hidden.
     */
    public void setCursor(Actor cursor, boolean visible) {
        if (cursor != null) {
            cursor.remove();
            final Actor enterTip = findActor("enter__");
            final MyImage image = new MyImage(((Image) cursor).getDrawable());
            image.setVisible(visible);
            // PLAY_ANIMATION follows the starting visibility.
            Constant.PLAY_ANIMATION = visible;
            image.setPosition(cursor.getX(), cursor.getY());
            addActor(image, cursor.getName());
            final Runnable setPosition = new Runnable() {
                @Override
                public void run() {
                    // Each cycle copies the removed original's position, so moving that original
                    // actor still moves the blinking copy.
                    image.setPosition(cursor.getX(), cursor.getY());
                    if (enterTip == null || !enterTip.isVisible()) {
                        image.setVisible(true);
                    }

                }
            };
            image.clearActions();
            image.addAction(forever(sequence(
                    run(setPosition),
                    delay(0.5F),
                    run(new Runnable() {
                        @Override
                        public void run() {
                            image.setVisible(false);
                        }
                    }),
                    delay(0.5F)
            )));
        }
    }


    /**
     * The callback runs only when Collision reports a hit within diff and a callback is given.
     */
    public void checkCollision(Actor actor1, Actor actor2, float diff, Runnable runnable) {
        if (Collision.isCollision(actor1, actor2, diff) && runnable != null) {
            runnable.run();
        }
    }

    /**
     * Returns a uniform random point inside the actor's unscaled box.
     */
    public Vector2 getAreaRandomPos(Actor actor) {
        Vector2 position = new Vector2();
        position.x = MathUtils.random(actor.getX(), actor.getX() + actor.getWidth());
        position.y = MathUtils.random(actor.getY(), actor.getY() + actor.getHeight());
        return position;
    }


    /**
     * getRandom pos but who has the distance from given point
     *
     * @param area
     * @param point
     * @param distance
     * @return vector2
     */
    public Vector2 getDistanceRandom(Actor area, Vector2 point, float distance) {
        // Draws random points in area until one lies at least distance from point. The result is
        // stored in the pos field and returned. Because checkCircle is strict, a point exactly
        // distance away is accepted.
        pos = getAreaRandomPos(area);
        if (checkCircle(pos, point, distance)) {
            return getDistanceRandom(area, point, distance);
        } else {
            return pos;
        }
    }

    /**
     * Clears the timer's actions first, so a newer addDelay cancels a callback still pending from
     * an earlier one.
     */
    public void addDelay(float delay, final Runnable runnable) {
        timer.clearActions();
        timer.addAction(delay(delay, Actions.run(new Runnable() {
            @Override
            public void run() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        })));
    }

    private boolean isOverlap(Rect rect1, Rect rect2) {
        return rect1.x + rect1.width > rect2.x && rect2.x + rect2.width > rect1.x && rect1.y + rect1.height > rect2.y && rect2.y + rect2.height > rect1.y;
    }

    /**
     * Manhattan distance from the actor's lower-left corner: an actor at (10, 10) and point (13,
     * 14) give 3 + 4 = 7.
     */
    public boolean enoughDistance(Actor actor, Vector2 point, float distance) {
        return Math.abs(actor.getX() - point.x) + Math.abs(actor.getY() - point.y) > distance;
    }

    /**
     * Tapping a card listed in reflect shows its matching position actor; the level passes once all of them
     * are shown. Other cards count as wrong taps.
     */
    public void TapAndShow(final Actor[] currentCard, final Actor[] currentPos, final int[] reflect) {
        // reflect[j] is the card index that reveals currentPos[j]. clearListeners means that when
        // a card index appears twice in reflect, only the listener for the last j remains.
        for (int i = 0; i < currentCard.length; i++) {
            boolean isReflect = false;
            for (int j = 0; j < reflect.length; j++) {
                if (i == reflect[j]) {
                    isReflect = true;
                    final int finalJ = j;
                    currentCard[i].clearListeners();
                    currentCard[i].setTouchable(Touchable.enabled);
                    currentCard[i].addListener(new MyActorGestureListener() {
                        @Override
                        public void tap(InputEvent event, float x, float y, int count, int button) {
                            super.tap(event, x, y, count, button);
                            currentPos[finalJ].setVisible(true);
                            boolean isRightReflect = true;
                            // Passes once every currentPos actor is visible, so they must start
                            // hidden, or the first reflected tap passes at once.
                            for (Actor target : currentPos) {
                                if (!target.isVisible()) {
                                    isRightReflect = false;
                                }
                            }
                            if (isRightReflect) {
                                customPass(currentPos[finalJ]);
                            }
                        }
                    });
                }
            }

            // Cards not named in reflect get a fail listener. Their existing listeners are kept.
            if (!isReflect) {
                TapWrong(currentCard[i]);
            }
        }
    }

    /**
     * Tapped flags fill image slots in order. Once every slot in tappedOrder is filled, the
     * recorded order must equal flagMapImage exactly, or the fail mark shows and the level
     * restarts 0.8s later.
     */
    public void TapAndShow(final Actor[] flags, final Actor[] image, final int[] flagMapImage, final Actor[] coloreds, final Actor right) {
        // One slot per entry of flagMapImage, so image must have at least that many actors.
        tappedOrder = new int[flagMapImage.length];
        tappedCount = 0;
        for (int j = 0; j < flags.length; j++) {
            final int finalJ = j;
            flags[j].setTouchable(Touchable.enabled);

            flags[j].clearListeners();
            flags[j].addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x1, float y1, int count, int button) {
                    super.tap(event, x1, y1, count, button);
                    if (!Constant.LOCKON) {
                        // Taps after every slot is filled do nothing until the count is reset.
                        if (tappedCount < tappedOrder.length) {
                            Gdx.app.log("yxk", "tap");
                            coloreds[finalJ].setVisible(true);
                            flags[finalJ].setVisible(false);
                            // The coloured version of the tapped flag replaces it and is centred
                            // on the next free slot.
                            coloreds[finalJ].setPosition((image[tappedCount].getX(Align.center)), image[tappedCount].getY(Align.center), Align.center);
                            tappedOrder[tappedCount] = finalJ;
                            tappedCount++;
                            // Example with flagMapImage {2, 0, 1}: tapping flags 2, 0 and 1 in
                            // that order passes, and any other order fails.
                            if (tappedCount == tappedOrder.length) {
                                boolean isRight = true;
                                for (int k = 0; k < tappedOrder.length; k++) {
                                    if (tappedOrder[k] != flagMapImage[k]) {
                                        isRight = false;
                                    }
                                }
                                if (isRight) {
                                    // The pass mark goes 20 px right of and 80 px below the right
                                    // actor's centre. A fail is marked 80 px below it.
                                    customPass(getCentre(right).x + 20, getCentre(right).y - 80, Var.PASS_DELAY);
                                } else {
                                    disPass(getCentre(right).x, getCentre(right).y - 80);
                                    // The fail mark shows, and the whole level restarts 0.8 s
                                    // later through addDelay.
                                    addDelay(0.8F, new Runnable() {
                                        @Override
                                        public void run() {
                                            tappedCount = 0;
                                            gameScreen.reStart();
                                        }
                                    });
                                }
                            }
                        }
                    }

                }
            });


        }
        // Touching a placed coloured flag puts it back and resets tappedCount to 0. The next tap
        // then fills slot 0 again, and coloured flags already placed stay where they are.
        for (int j = 0; j < coloreds.length; j++) {
            final int finalJ = j;
            coloreds[j].setTouchable(Touchable.enabled);
            coloreds[j].addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x1, float y1, int count, int button) {
                    super.touchDown(event, x1, y1, count, button);
                    if (!Constant.LOCKON) {
                        coloreds[finalJ].setVisible(false);
                        flags[finalJ].setVisible(true);
                        tappedCount = 0;
                    }
                }
            });
        }
    }

    /**
     * Add tapWrong listener
     */
    public void TapWrong(final Actor actor) {
        // The listener is added alongside any existing ones. Each tap shows the error mark at the
        // actor's centre.
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                disPass(actor);
            }
        });
    }

    /**
     * Cards can be dragged onto the check area; the right one reveals the target and passes.
     */
    public void DragAndShow(final Actor[] currentCard, final Actor currentPos, final Actor check, final int reflect) {
        // A card released within 50 of check passes if it is card reflect and fails otherwise. A
        // release elsewhere does nothing, and each card snaps back through DragAndReturn.
        for (int i = 0; i < currentCard.length; i++) {
            currentCard[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            currentCard[i].addListener(new MyActorGestureListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int count, int button) {
                    super.touchUp(event, x, y, count, button);
                    if (Collision.isCollision(currentCard[finalI], check, 50)) {
                        if (finalI == reflect) {
                            currentPos.setVisible(true);
                            currentCard[finalI].setVisible(false);
                            customPass(currentPos);
                        } else {
                            disPass(currentCard[finalI]);
                        }
                    } else {
                        return;
                    }
                }
            });
            // DragAndReturn's listener is added after the drop check, so the collision test sees
            // the dropped position before touchUp snaps the card back.
            DragAndReturn(currentCard[i]);
        }
    }


    /**
     * Makes the actor draggable; it goes back to its start position on release.
     */
    public void DragAndReturn(final Actor currentCard) {
        // The start position is stored on each touchDown, so the card returns to where this drag
        // began.
        currentCard.setTouchable(Touchable.enabled);

        currentCard.addListener(new MyActorGestureListener() {
            float sx;
            float sy;

            @Override
            public void touchDown(InputEvent event, float x, float y, int count, int button) {
                super.touchDown(event, x, y, count, button);
                sx = currentCard.getX();
                sy = currentCard.getY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int count, int button) {
                super.touchUp(event, x, y, count, button);
                currentCard.setPosition(sx, sy);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // During LOCKON the card cannot move, but release still restores the stored
                // position.
                if (!Constant.LOCKON)
                    currentCard.setPosition(currentCard.getX() + deltaX, currentCard.getY() + deltaY);
            }
        });
    }

    /**
     * Tapping the right card fades in the target and passes; other cards count as wrong taps.
     */
    public void TapAndChoose(final Actor[] currentCard, final Actor currentPos, final int reflect) {
        // The target starts hidden. A tap on card reflect shows it and fades it in over 0.4 s. The
        // pass waits the same 0.4 s, so the mark appears after the fade.
        currentPos.setVisible(false);
        for (int i = 0; i < currentCard.length; i++) {
            currentCard[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            currentCard[i].addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    if (finalI == reflect) {
                        currentPos.setVisible(true);
                        currentPos.addAction(fadeIn(0.4f));
                        customPass(currentCard[finalI], 0.4F);
                    } else {
                        disPass(currentCard[finalI]);
                    }
                }
            });
        }
    }

    /**
     * Only add actor Drag event
     */
    public void onlyDrag(final Actor actor) {
        // Dragging has no LOCKON check and no snap-back. The actor stays where it is dropped.
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                actor.setPosition(actor.getX() + deltaX, actor.getY() + deltaY);
            }
        });
    }


    /**
     * add tapRight listener
     */
    public void TapRight(final Actor actor) {
        // Each tap passes with the mark at the actor's centre.
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                customPass(actor);
            }
        });
    }

    /**
     * add tapRight listener
     */
    public void TapRight(final Actor actor, final float x, final float y) {
        // Each tap passes with the mark at the given fixed point, not where the tap landed.
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x1, float y1, int count, int button) {
                super.tap(event, x1, y1, count, button);
                customPass(x, y, Var.PASS_DELAY);
            }
        });
    }

    /**
     * Like disPass, but LOCKON is held through the 0.8 s mark, and when the mark ends the level
     * restarts.
     */
    public void disPassAndreturn(final float x, final float y) {
        Constant.LOCKON = true;
        Constant.CHANGE_LAYER = true;
        MusicAsset.Instance().getSound(2);

        TextureActor dis = new TextureActor(asset.errorRegion);
        dis.setPosition(x - dis.getWidth() / 2 + game.getViewport().getXmore(), y - dis.getHeight() / 2 + game.getViewport().getYmore());
        dis.setOrigin(Align.center);

        Actor actor = gameScreen.findUiActor("closeActor");
        if (actor != null) {
            actor.remove();
        }
        gameScreen.addUiActor(dis, "closeActor");
        dis.toFront();
        dis.setScale(0.001F);

        dis.clearActions();
        dis.addAction(sequence(
                run(new Runnable() {
                    @Override
                    public void run() {
                        if (SettingData.getSetting(2)) {
                            PlatformManager.getVibrate();
                        }
                    }
                }),
                scaleTo(0.8f, 0.8f, 0.4f, Interpolation.sineIn),
                scaleTo(0, 0, 0.4f, Interpolation.sineIn),
                run(new Runnable() {
                    @Override
                    public void run() {
                        Constant.CHANGE_LAYER = false;
                        Constant.LOCKON = false;
                        gameScreen.reStart();
                    }
                })
        ));
    }

    public void disPassAndReturn(Actor actor) {
        disPassAndreturn(getCentre(actor).x, getCentre(actor).y);
    }


    /**
     * Plays animation3 once. The end of the animation, handled by the listener from
     * initCheckAnimation, releases LOCKON and passes.
     */
    public void TapRightCheckAnimation(final Actor actor, final MySpineActor aniamtion) {
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (!Constant.LOCKON) {
                    // LOCKON blocks further taps until the check animation completes. The listener
                    // built in initCheckAnimation clears it.
                    Constant.LOCKON = true;
                    aniamtion.setVisible(true);
                    aniamtion.setAnimation("animation3", false);
                }
            }
        });
    }

    /**
     * count[0] is a bitmask of wrong items tapped, and flag picks the bit. Once the mask equals
     * anitmationCount, the check actor pops up 2.5 s later and shows for 1 s.
     */
    public void TapWrongCheckAnimation(final Actor actor, final MySpineActor aniamtion, final Actor check, final int[] count, final int anitmationCount, final int flag) {
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count1, int button) {
                super.tap(event, x, y, count1, button);
                if (!Constant.LOCKON) {
                    Constant.LOCKON = true;
                    // Example: flags 0, 1 and 2 with anitmationCount 7 give 1 | 2 | 4 = 7.
                    count[0] |= (int) Math.pow(2, flag);
                    if (count[0] == anitmationCount) {
                        // Setting the mask to anitmationCount + 1 makes the hint play once. For 7
                        // it becomes 8, and with bit 8 set, later ORs never equal 7 again.
                        count[0] = anitmationCount + 1;
                        check.addAction(sequence(
                                delay(2.5f),
                                scaleTo(0.1f, 0.1f),
                                visible(true),
                                scaleTo(1f, 1f, 0.1f),
                                delay(1.0f),
                                visible(false)
                        ));
                    }
                    aniamtion.setVisible(true);
                    aniamtion.setAnimation("animation4", false);
                }
            }
        });
    }

    /**
     * sort image from big to small
     */
    public void sortImages() {
        images.sort(new Comparator<ImageUtils>() {
            @Override
            public int compare(ImageUtils o1, ImageUtils o2) {
                // Names are compared by the integer after their first five characters, highest
                // first. For abcde3 and abcde12, the 12 entry comes first and is drawn underneath.
                return Integer.valueOf(o1.getData().getName().substring(5)) > Integer.valueOf(o2.getData().getName().substring(5)) ? -1 : 1;
            }
        });

        Iterator<ImageUtils> iterator = images.iterator();
        while (iterator.hasNext()) {
            Log.d(TAG, "image Name: " + iterator.next().getData().getName());
        }

    }

    /**
     * Gathers three left items, three right items, six highlights (kuang0–2 on the left, kuang3–5
     * on the right) and three line actors. All highlights and lines start hidden.
     */
    void lineMatch() {
        int size = 3;
        Actor[] mLeft = new Actor[size];
        Actor[] mRight = new Actor[size];
        Actor[] mColor = new Actor[size * 2];
        Actor[] mLine = new Actor[size];
        for (int i = 0; i < size; i++) {
            mColor[i] = findActor("kuang" + i);
            mColor[i + size] = findActor("kuang" + (i + size));
            mRight[i] = findActor("right" + i);
            mLeft[i] = findActor("left" + i);
            mLine[i] = findActor("line" + i);
            mLine[i].setVisible(false);
            mColor[i].setVisible(false);
            mColor[i + size].setVisible(false);
        }

        DragAndLine(mLeft, mRight, mLine, mColor);

    }

    /**
     * Matching by lines. Each connection is made either by dragging from an item onto the other
     * side's highlight, or by tapping one item and then an item on the other side. links holds the
     * current connections, and each connection uses the first hidden line actor.
     */
    public void DragAndLine(final Actor[] mLeft, final Actor[] mRight, final Actor[] mLine, final Actor[] mColor) {
        // Rows are shuffled first because each listener's anchor fields below are read at creation
        // time and must see the shuffled positions.
        dragline_RandomPos(mLeft, mRight, mColor);
        // dragline_ConnectInfo does not override equals or hashCode, so the set tells entries
        // apart by identity. Duplicates are prevented by clearing an item's old link before adding
        // a new one.
        final HashSet<dragline_ConnectInfo> links = new HashSet<dragline_ConnectInfo>(3);
        final int size = 3;
        for (int i = 0; i < mLeft.length; i++) {
            mLeft[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            mLeft[i].addListener(new MyActorGestureListener() {
                Vector2 vector1 = new Vector2();
                Vector2 vector2 = new Vector2();
                int linenum;
                Actor curLine;
                // This left item's highlight. The line anchor is its right edge at its vertical
                // centre.
                final Actor actor = mColor[finalI];
                boolean multiTouch = false;
                float leftX = actor.getX(Align.right);
                float leftY = actor.getY(Align.center);
                Vector2 disVector2 = new Vector2();
                boolean isconnect = false;
                boolean ispan = false;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    // Only the first pointer draws. Touches from other fingers are ignored through
                    // every later callback.
                    multiTouch = pointer != 0;
                    if (multiTouch) return;

                    // Starting from a left item removes any link it already has, which frees that
                    // link's line for getLine.
                    dragline_clearInfo(links, mColor, mLine, true, finalI);
                    linenum = dragline_getLine(mLine);
                    // linenum is -1 when all three lines are already in use, and every callback
                    // then stops here.
                    if (linenum < 0 || linenum >= size) return;
                    actor.setVisible(true);

                    curLine = mLine[linenum];
                    curLine.setVisible(true);
                    curLine.setWidth(10);
                    curLine.setPosition(leftX, leftY, Align.center);
                    curLine.setColor(dragLineblue);

                    isconnect = false;
                    ispan = false;

                    // Right items are made untouchable during the gesture so their own listeners
                    // don't start a second line.
                    for (int i = 0; i < mLeft.length; i++) {
                        mRight[i].setTouchable(Touchable.disabled);
                    }

                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (multiTouch) return;
                    if (linenum < 0 || linenum >= size) return;

                    // After a drag that did not reach a highlight, the line and this item's
                    // highlight are hidden. A connected drag keeps both.
                    if (ispan) {
                        if (!isconnect) {
                            curLine.setVisible(false);
                            actor.setVisible(false);
                        }

                    } else {
                        curLine.setVisible(false);
                        // Tap path: with nothing selected this item is selected. If another left
                        // item is selected, the selection moves here; tapping the same item again
                        // clears it. If a right item is selected (index 3 or more), the two are
                        // connected.
                        if (dragLineIndex == -1) {
                            dragLineIndex = finalI;
                        } else if (dragLineIndex < size) {
                            mColor[dragLineIndex].setVisible(false);
                            if (dragLineIndex != finalI) {
                                dragLineIndex = finalI;
                            } else {
                                dragLineIndex = -1;
                            }
                        } else {
                            curLine.setVisible(true);
                            dragline_clearInfo(links, mColor, mLine, true, finalI);
                            // dragLineIndex - size turns the right highlight index 3–5 into the
                            // right item index 0–2.
                            dragline_setline(mColor, disVector2, curLine, finalI, (dragLineIndex - size));
                            links.add(new dragline_ConnectInfo(finalI, (dragLineIndex - size), linenum));
                            dragLineIndex = -1;
                            dragline_winOrLose(links, mLine);
                        }

                    }

                    for (int i = 0; i < mLeft.length; i++) {
                        mRight[i].setTouchable(Touchable.enabled);
                    }

                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (multiTouch || isconnect) {
                        return;
                    }

                    if (linenum < 0 || linenum >= size) return;
                    vector2.set(x, y);
                    ispan = true;
                    isconnect = false;
                    // Converts the touch point into the parent's coordinates, where the highlights
                    // and the anchor live.
                    mLeft[finalI].localToParentCoordinates(vector2);
                    // While the finger is still over the item's own highlight, no line is drawn.
                    if (Collision.isPointOnRect(vector2, actor)) {
                        curLine.setVisible(false);
                        return;
                    }

                    curLine.setVisible(true);
                    // The line runs from the anchor to the finger. Its width is the length and its
                    // rotation is the vector's angle in degrees.
                    vector1.set(vector2.x - leftX, vector2.y - leftY);
                    curLine.setWidth(Math.max(0, vector1.len()));
                    curLine.setRotation(vector1.angle());
                    for (int i = 0; i < mRight.length; i++) {
                        int j = i + size;
                        // Touching a right highlight snaps the line to 5 units inside its left
                        // edge and records the link.
                        if (Collision.isPointOnRect(vector2, mColor[j])) {

                            // Removes any link already ending at right item i, so each right item
                            // has at most one link.
                            dragline_clearInfo(links, mColor, mLine, false, i);

                            disVector2.set(mColor[j].getX(Align.left) + 5, mColor[j].getY(Align.center)).sub(leftX, leftY);
                            curLine.setWidth(disVector2.len());
                            curLine.setRotation(disVector2.angle());
                            links.add(new dragline_ConnectInfo(finalI, i, linenum));
                            mColor[j].setVisible(true);
                            isconnect = true;
                            // isconnect makes later pan events return early, so the snapped line
                            // stays put until release.
                            dragline_winOrLose(links, mLine);
                            break;
                        }
                    }
                }

            });

            mRight[i].setTouchable(Touchable.enabled);
            // Mirror of the left listener: the anchor is this right highlight's left edge. A drag
            // snaps to 4 units inside a left highlight's right edge, and a tap pairs with a
            // selected left item.
            mRight[i].addListener(new MyActorGestureListener() {
                Vector2 vector1 = new Vector2();
                Vector2 vector2 = new Vector2();
                int linenum;
                Actor curLine;
                final Actor actor = mColor[finalI + size];
                boolean multiTouch = false;
                float leftX = actor.getX(Align.left);
                float leftY = actor.getY(Align.center);
                Vector2 disVector2 = new Vector2();
                boolean isconnect = false;
                boolean ispan = false;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    multiTouch = pointer != 0;
                    if (multiTouch) return;

                    dragline_clearInfo(links, mColor, mLine, false, finalI);
                    linenum = dragline_getLine(mLine);
                    if (linenum < 0 || linenum >= size) return;
                    actor.setVisible(true);

                    curLine = mLine[linenum];
                    curLine.setVisible(true);
                    curLine.setWidth(10);
                    curLine.setPosition(leftX, leftY, Align.center);
                    curLine.setColor(dragLineblue);

                    isconnect = false;
                    ispan = false;

                    for (Actor actor : mLeft) {
                        actor.setTouchable(Touchable.disabled);
                    }

                }


                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (multiTouch) return;

                    if (linenum < 0 || linenum >= size) return;

                    if (ispan) {
                        if (!isconnect) {
                            curLine.setVisible(false);
                            this.actor.setVisible(false);
                        }

                    } else {
                        curLine.setVisible(false);
                        if (dragLineIndex == -1) {
                            // A right item is stored as finalI + size, which keeps it apart from
                            // left selections 0–2.
                            dragLineIndex = finalI + size;
                        } else if (dragLineIndex >= size) {
                            mColor[dragLineIndex].setVisible(false);
                            if (dragLineIndex != (finalI + size)) {
                                dragLineIndex = finalI + size;
                            } else {
                                dragLineIndex = -1;
                            }
                        } else {

                            curLine.setVisible(true);
                            dragline_clearInfo(links, mColor, mLine, false, finalI);
                            dragline_setline(mColor, disVector2, curLine, dragLineIndex, finalI);
                            links.add(new dragline_ConnectInfo(dragLineIndex, finalI, linenum));
                            dragLineIndex = -1;
                            dragline_winOrLose(links, mLine);
                        }

                    }

                    for (Actor actor : mLeft) {
                        actor.setTouchable(Touchable.enabled);
                    }

                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);

                    if (multiTouch || isconnect) {
                        return;
                    }
                    if (linenum < 0 || linenum >= size) return;
                    vector2.set(x, y);

                    ispan = true;
                    isconnect = false;
                    mRight[finalI].localToParentCoordinates(vector2);
                    if (Collision.isPointOnRect(vector2, actor)) {
                        curLine.setVisible(false);
                        return;
                    }

                    curLine.setVisible(true);
                    vector1.set(vector2.x - leftX, vector2.y - leftY);
                    curLine.setWidth(Math.max(0, vector1.len()));
                    curLine.setRotation(vector1.angle());
                    for (int i = 0; i < mLeft.length; i++) {
                        if (Collision.isPointOnRect(vector2, mColor[i])) {

                            dragline_clearInfo(links, mColor, mLine, true, i);

                            disVector2.set(mColor[i].getX(Align.right) - 4, mColor[i].getY(Align.center)).sub(leftX, leftY);
                            curLine.setWidth(disVector2.len());
                            curLine.setRotation(disVector2.angle());
                            links.add(new dragline_ConnectInfo(i, finalI, linenum));
                            dragline_winOrLose(links, mLine);
                            mColor[i].setVisible(true);
                            isconnect = true;
                            break;
                        }
                    }
                }
            });
        }

    }

    /**
     * Tap all five hidden items to pass.
     */
    public void findFiveGood() {
        // Items are named "7" to "11", with matching Sprite_7 to Sprite_11 and circle_1 to
        // circle_5. The count is a one-element array so that all five listeners share it.
        int i = 7;
        final int[] count = new int[]{0};
        int next;
        while (i < 12) {
            final Actor sprite = findActor("Sprite_" + i);
            sprite.setVisible(false);
            next = i + 1;
            final Actor item = findActor(String.valueOf(i));
            final Actor circle = findActor("circle_" + (i - 6));
            circle.setVisible(false);
            item.setTouchable(Touchable.enabled);
            final MyParticleActor myParticleActor = new MyParticleActor("particle/xblizi", "particle");
            addActor(myParticleActor);

            item.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count1, int button) {
                    super.tap(event, x, y, count1, button);
                    if (!Constant.LOCKON) {
                        sprite.setVisible(true);
                        // The particle burst and the circle are shown only outside A/B group A.
                        // The sprite is shown in both groups.
                        if (!ABTestUtil.isABTestA) {
                            myParticleActor.setPosition(item.getX() + x, item.getY() + y);
                            myParticleActor.start();
                            circle.setVisible(true);
                        }

                        // A found item stops taking touches, so it counts only once. The fifth
                        // find passes at (360, 640) after 1 s.
                        item.setTouchable(Touchable.disabled);
                        count[0]++;
                        if (count[0] >= 5) {
                            customPass(360, 640, 1F);
                            if (!ABTestUtil.isABTestA) {
                                myParticleActor.dispose();
                            }
                        }
                    }
                }
            });
            i = next;
        }

    }

    /**
     * Shuffles the rows: left items and their highlights swap y positions among themselves. Then
     * right items get a fresh shuffle of the same left-row y values. Example order [2, 0, 1]:
     * left0 moves to left2's row.
     */
    public void dragline_RandomPos(Actor[] mLeft, Actor[] mRight, Actor[] mColor) {
        ArrayList<Integer> order = new ArrayList<Integer>();
        int i;
        for (i = 0; i < mLeft.length; i++) {
            order.add(i);
        }

        ArrayList<Float> yLeft = new ArrayList<Float>();
        ArrayList<Float> yColor = new ArrayList<Float>();
        for (i = 0; i < mLeft.length; i++) {
            yLeft.add(mLeft[i].getY(Align.center));
            yColor.add(mColor[i].getY());
        }

        Collections.shuffle(order);
        for (i = 0; i < order.size(); i++) {
            mLeft[i].setY(yLeft.get(order.get(i)), Align.center);
            mColor[i].setY(yColor.get(order.get(i)));
        }

        Collections.shuffle(order);
        for (i = 0; i < order.size(); i++) {
            mRight[i].setY(yLeft.get(order.get(i)), Align.center);
            mColor[i + 3].setY(yColor.get(order.get(i)));
        }
    }

    /**
     * Clears the first link whose left index (isLeft) or right index equals index, hiding both its
     * highlights and its line. It returns right after the removal, so the loop never steps again
     * over the changed set.
     */
    void dragline_clearInfo(HashSet<dragline_ConnectInfo> hashSet, Actor[] mColor, Actor[] mLine, boolean isLeft, int index) {
        for (dragline_ConnectInfo info : hashSet) {
            if ((isLeft ? info.left : info.right) == index) {
                mColor[info.left].setVisible(false);
                mColor[info.right + 3].setVisible(false);
                mLine[info.line].setVisible(false);
                hashSet.remove(info);
                return;
            }
        }
    }

    /**
     * Returns the first hidden line actor's index, or -1 when all are visible.
     */
    public int dragline_getLine(Actor[] mLine) {
        for (int i = 0; i < mLine.length; i++) {
            if (!mLine[i].isVisible()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Nothing is judged until three links exist. Then all-correct passes at the screen centre, and
     * anything else fails.
     */
    public void dragline_winOrLose(HashSet<dragline_ConnectInfo> hashSet, Actor[] mLine) {
        if (hashSet.size() < 3) return;

        if (dragline_isLineWin(hashSet)) {
            customPass(360F, 640F, Var.PASS_DELAY);
        } else {
            dragline_lineLose(hashSet, mLine);
        }
    }

    /**
     * A link is correct when left index equals right index, that is, the items' indices before the
     * rows were shuffled. All three must be correct.
     */
    public boolean dragline_isLineWin(HashSet<dragline_ConnectInfo> hashSet) {
        int result = 0;
        for (dragline_ConnectInfo info : hashSet) {
            if (info.left == info.right) {
                result++;
            }
        }
        return result >= 3;
    }

    /**
     * Wrong links turn red, the error mark shows at the centre, and the level restarts 0.8 s
     * later.
     */
    private void dragline_lineLose(HashSet<dragline_ConnectInfo> hashSet, Actor[] mLine) {
        Color lose = new Color(0xff0012ff);
        for (dragline_ConnectInfo info : hashSet) {
            if (info.left != info.right) {
                mLine[info.line].setColor(lose);
            }
        }

        disPass(360F, 640F);
        addDelay(0.8F, new Runnable() {
            @Override
            public void run() {
                gameScreen.reStart();
            }
        });
    }

    /**
     * Draws a finished line from the right edge of left highlight index1 to 5 units inside right
     * highlight index2 + 3. From (100, 200) to (400, 600) the vector is (300, 400), so the width
     * is 500 and the angle about 53.13°.
     */
    public void dragline_setline(Actor[] mColor, Vector2 disVector2, Actor curLine, int index1, int index2) {
        curLine.setVisible(true);
        curLine.setWidth(10);
        float leftX = mColor[index1].getX(Align.right);
        float leftY = mColor[index1].getY(Align.center);
        curLine.setPosition(leftX, leftY, Align.center);
        curLine.setColor(dragLineblue);
        disVector2.set(mColor[index2 + 3].getX(Align.left) + 5, mColor[index2 + 3].getY(Align.center))
                .sub(leftX, leftY);
        curLine.setWidth(disVector2.len());
        curLine.setRotation(disVector2.angle());
    }


    private class Rect {
        public float x;
        public float y;
        public float width;
        public float height;

        public Rect(float x, float y, float width, float height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * One link: left item index, right item index, and the index of the line actor drawing it.
     */
    class dragline_ConnectInfo {
        int left;
        int right;
        int line;

        public dragline_ConnectInfo(int left, int right, int line) {
            this.left = left;
            this.right = right;
            this.line = line;
        }


    }


    /**
     * Four tap targets click0 to click3. index is the correct one, and it reveals the hidden
     * "right" actor, which is brought to the front.
     */
    public void clickShadow(int index) {
        Actor right = findActor("right");
        right.setVisible(false);
        right.toFront();
        Actor[] mClicks = new Actor[4];
        for (int i = 0; i < mClicks.length; i++) {
            mClicks[i] = findActor("click" + i);
        }
        TapAndChoose(mClicks, right, index);
    }

    /**
     * Six click areas with their hidden images, which TapCard treats as three pairs.
     */
    public void clickToEliminate() {
        int size = 6;
        Actor[] mClick = new Actor[size];
        Actor[] mImage = new Actor[size];
        for (int i = 0; i < size; i++) {
            mClick[i] = findActor("click" + i);
            mImage[i] = findActor("Image_" + i);
            mImage[i].setVisible(false);
        }
        TapCard(mImage, mClick);
    }

    /**
     * Memory pairs are cards (0,1), (2,3), (4,5) and so on. shownCard is the one card now face
     * up, or -1 for none. isHide marks cards already removed.
     */
    public void TapCard(final Actor[] mImage, final Actor[] mClick) {
        // State is reset on each call, so one manager can set up a fresh board.
        shownCard = -1;
        pairsFound = 0;
        isHide = new boolean[mImage.length];
        for (int i = 0; i < mImage.length; i++) {
            isHide[i] = false;
            final int finalI = i;
            mClick[i].setTouchable(Touchable.enabled);
            mClick[i].addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    Gdx.app.log("yxk", "tap");
                    Gdx.app.log("yxk", "tap" + Constant.LOCKON);
                    if (!Constant.LOCKON) {
                        // Taps on the card already face up or on removed cards are ignored.
                        if (finalI != shownCard && !isHide[finalI]) {
                            mImage[finalI].setVisible(true);
                            PlatformManager.getVibrate(30L);
                            if (shownCard == -1) {
                                shownCard = finalI;
                            } else if (finalI / 2 == shownCard / 2) {
                                pairsFound++;
                                Constant.LOCKON = true;
                                mImage[finalI].addAction(sequence(
                                        scaleTo(1.2f, 1.2f, 0.2f),
                                        scaleTo(0.9f, 0.9f, 0.2f),
                                        scaleTo(1f, 1f, 0.1f)
                                ));
                                mImage[shownCard].addAction(sequence(
                                        scaleTo(1.2f, 1.2f, 0.2f),
                                        scaleTo(0.9f, 0.9f, 0.2f),
                                        scaleTo(1f, 1f, 0.1f)
                                ));
                                // After 0.5 s both matched cards are removed and LOCKON is
                                // released. The third pair passes, so the board needs six cards.
                                addDelay(0.5F, new Runnable() {
                                    @Override
                                    public void run() {
                                        mClick[finalI].setVisible(false);
                                        mClick[shownCard].setVisible(false);
                                        mImage[finalI].setVisible(false);
                                        mImage[shownCard].setVisible(false);

                                        isHide[finalI] = true;
                                        isHide[shownCard] = true;
                                        shownCard = -1;
                                        Constant.LOCKON = false;
                                        if (pairsFound == 3) {
                                            customPass(360, 640, Var.PASS_DELAY);
                                        }
                                    }
                                });
                            } else {
                                // On a mismatch both cards pulse and turn back after 0.5 s. LOCKON
                                // blocks taps in the meantime.
                                Constant.LOCKON = true;
                                mImage[finalI].addAction(sequence(
                                        scaleTo(1.2f, 1.2f, 0.2f),
                                        scaleTo(0.9f, 0.9f, 0.2f),
                                        scaleTo(1f, 1f, 0.1f)
                                ));
                                mImage[shownCard].addAction(sequence(
                                        scaleTo(1.2f, 1.2f, 0.2f),
                                        scaleTo(0.9f, 0.9f, 0.2f),
                                        scaleTo(1f, 1f, 0.1f)
                                ));
                                addDelay(0.5F, new Runnable() {
                                    @Override
                                    public void run() {
                                        mImage[finalI].setVisible(false);
                                        mImage[shownCard].setVisible(false);
                                        shownCard = -1;
                                        Constant.LOCKON = false;
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Shows a looping hint animation at (x, y). The first touchDown anywhere in the scene removes
     * it.
     */
    public void showHintAnimation(final float x, final float y, final String animation) {
        final MySpineActor hintAnimation = game.animationManager.createSpineActor(31);
        hintAnimation.setAnimation(animation, true);
        hintAnimation.setPosition(x, y, Align.center);
        addActor(hintAnimation);
        scene.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                hintAnimation.remove();
                return true;
            }
        });
    }

    /**
     * Three draggable flags named flag0 to flag2. Dropping flag index on "check" reveals the
     * hidden "right" actor and passes.
     */
    public void chooseEnsign(int index) {
        Actor[] flags = new Actor[3];
        Actor check = findActor("check");
        Actor right = findActor("right");
        right.setVisible(false);
        for (int i = 0; i < flags.length; i++) {
            flags[i] = findActor("flag" + i);
        }
        DragAndShow(flags, right, check, index);
    }

    /**
     * Flag i must be dropped within 30 of check[i]. It is then replaced by star i. Once every flag
     * is placed, the pass mark goes at the average star centre.
     */
    public void DragAndShowMore(final Actor[] flags, final Actor[] stars, final Actor[] check) {
        DragNum = 0;
        for (int i = 0; i < flags.length; i++) {
            flags[i].setTouchable(Touchable.enabled);
            starSumX += stars[i].getX(Align.center);
            starSumY += stars[i].getY(Align.center);
            final int finalI = i;
            flags[i].addListener(new MyActorGestureListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int count, int button) {
                    super.touchUp(event, x, y, count, button);
                    for (int i = 0; i < check.length; i++) {
                        if (Collision.isCollision(flags[finalI], check[i], 30)) {
                            if (finalI == i) {
                                stars[finalI].setVisible(true);
                                flags[finalI].setVisible(false);
                                DragNum++;
                            }
                        }
                    }
                    // DragNum counts accepted drops, and an accepted flag is hidden, so each flag
                    // counts once.
                    if (DragNum >= flags.length) {
                        customPass(starSumX / flags.length, starSumY / flags.length, 0.5F);
                    }
                }
            });
            onlyDrag(flags[i]);
        }

    }

    boolean isSthFinded = false;

    /**
     * Spotlight search. The target window is dragged inside the frame while four bars cover the
     * rest. A tap on the window when the answer is inside it reveals everything and passes.
     */
    public void FindSth(final Actor background, final Actor startImage, final Actor leftBar, final Actor rightBar, final Actor bottomBar, final Actor topBar, final Actor target, final Actor answer, final Actor foundImage, final Actor frame) {
        isSthFinded = false;
        if (background != null) {
            background.setVisible(false);
        }
        if (foundImage != null) {
            foundImage.setVisible(false);
        }
        // The four bars mask everything around the target window. Each origin is on the side
        // away from the window, and the bars overlap the window edges by a few units.
        leftBar.setOrigin(Align.left);
        bottomBar.setOrigin(Align.bottom);
        topBar.setOrigin(Align.top);
        rightBar.setOrigin(Align.right);
        // Example: target at (200, 500) and 150×150 gives leftBar width 206, rightBar x 340 and
        // rightBar width 720 − 200 − 150 + 12 = 382.
        bottomBar.setHeight(target.getY() - bottomBar.getY() + 8);
        topBar.setY(target.getY() + target.getHeight() - 4);
        topBar.setHeight(frame.getY() + frame.getHeight() - topBar.getY() + 4);
        leftBar.setWidth(target.getX() + 6);
        rightBar.setX(target.getX() + target.getWidth() - 10);
        rightBar.setWidth(720F - target.getX() - target.getWidth() + 12);
        target.setTouchable(Touchable.enabled);
        target.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // isSthFinded makes the find count once, however many taps follow.
                if (!isSthFinded) {
                    if (Collision.isInLight(answer, target, 10, 160, 100)) {
                        isSthFinded = true;
                        if (foundImage != null) {
                            foundImage.setVisible(true);
                            answer.setVisible(false);
                        }
                        if (startImage != null) {
                            startImage.setVisible(false);
                        }
                        leftBar.setVisible(false);
                        bottomBar.setVisible(false);
                        topBar.setVisible(false);
                        rightBar.setVisible(false);
                        target.setVisible(false);
                        if (background != null) {
                            background.setVisible(true);
                        }
                        // The pass waits 0.5 s and marks the answer's centre.
                        customPass(answer, 0.5F);
                    }
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (!Constant.LOCKON) {
                    // The window is clamped horizontally to [0, frame right - target width] and
                    // vertically to [bottomBar bottom, frame top - target height]. The bars are
                    // then rebuilt around it. 720 is the design width.
                    float targetX = Math.max(0, Math.min(frame.getX() + frame.getWidth() - target.getWidth(), deltaX + target.getX()));
                    float targetY = Math.max(bottomBar.getY(), Math.min(frame.getY() + frame.getHeight() - target.getHeight(), deltaY + target.getY()));
                    Gdx.app.log("yxk", "x:" + targetX + ",y:" + targetY);
                    target.setPosition(targetX, targetY);
                    bottomBar.setHeight(target.getY() - bottomBar.getY() + 8);
                    topBar.setY(target.getY() + target.getHeight() - 4);
                    topBar.setHeight(frame.getY() + frame.getHeight() - topBar.getY() + 4);
                    leftBar.setWidth(target.getX() + 6);
                    rightBar.setX(target.getX() + target.getWidth() - 10);
                    rightBar.setWidth(720F - target.getX() - target.getWidth() + 12);
                }
            }
        });

    }

    /**
     * Every drag ends with a snap back to the position at setup time and the error mark.
     */
    public void dragWrongGood(final Actor actor) {
        final Vector2 vs = new Vector2(actor.getX(), actor.getY());
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                actor.setPosition(actor.getX() + deltaX, actor.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int count, int button) {
                super.touchUp(event, x, y, count, button);
                actor.setPosition(vs.x, vs.y);
                disPass(actor);
            }
        });
    }

    public void upVoice() {
    }

    /**
     * Shared check animation at (360, 680). When animation3 completes, the level passes at the
     * centre. When animation4 completes, the fail mark shows. Either way LOCKON is released, which
     * the two check-animation tap helpers rely on.
     */
    public MySpineActor initCheckAnimation() {
        final MySpineActor check = game.animationManager.createSpineActor(30);
        check.setPosition(360, 680, Align.center);
        addActor(check);
        check.setVisible(false);
        check.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                check.setVisible(false);
                Constant.LOCKON = false;
                if ("animation3".equals(entry.getAnimation().getName())) {
                    customPass(360, 640, Var.PASS_DELAY);
                } else if ("animation4".equals(entry.getAnimation().getName())) {
                    disPass(360, 640);
                }
            }
        });
        return check;
    }

    /**
     * Same as the overload above, but callers may supply the pass and wrong actions. A null action
     * falls back to the default pass or fail at the centre.
     */
    public MySpineActor initCheckAnimation(final Runnable customPass, final Runnable wrongCallback) {
        final MySpineActor check = game.animationManager.createSpineActor(30);
        check.setPosition(360, 680, Align.center);
        addActor(check);
        check.setVisible(false);
        check.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                check.setVisible(false);
                Constant.LOCKON = false;
                if ("animation3".equals(entry.getAnimation().getName())) {
                    if (customPass != null) {
                        customPass.run();
                    } else {
                        customPass(360, 640, Var.PASS_DELAY);
                    }
                } else if ("animation4".equals(entry.getAnimation().getName())) {
                    if (wrongCallback != null) {
                        wrongCallback.run();
                    } else {
                        disPass(360, 640);
                    }
                }
            }
        });
        return check;
    }


    public void downVoice() {
    }

}
