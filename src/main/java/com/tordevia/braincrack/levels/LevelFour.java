/*
 * Builds the interactive puzzles for levels 61 to 80 on top of LevelManager. Each level_NN method
 * looks up scene actors by name, then hides, converts or adds actors and attaches touch, gesture
 * or click listeners or per-frame Actions that decide the outcome. Wins go through the inherited
 * customPass and wrong moves through disPass, both of which take either an actor or a point; some
 * failures also call gameScreen.reStart after a short delay. The public fields, together with the
 * inherited countN, isPass, boundsChecked and timer, carry state between a level's listeners and
 * Actions, and several methods reset the flags they use before wiring listeners. Only level_80
 * builds a Box2D world from JSON and drives a countdown through the static timing fields at the
 * end.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.actor.NinePActor;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.rube.Box2dLoader;
import com.tordevia.braincrack.rube.JsonLoader;
import com.tordevia.braincrack.rube.WorldData;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.MySpineActor;
import com.tordevia.braincrack.spine.MySpineGroup;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.plist.PlistAtlas;

import finnstr.libgdx.liquidfun.ParticleBodyContact;
import finnstr.libgdx.liquidfun.ParticleContact;
import finnstr.libgdx.liquidfun.ParticleSystem;

import java.util.ArrayList;
import java.util.Arrays;

public class LevelFour extends LevelManager {
    /**
     * Hands the game, screen and asset holder to LevelManager; nothing level-specific happens
     * here, since the fields below start at their declared values and individual level methods
     * reset the ones they rely on.
     */
    public LevelFour(MainGame mainGame, GameScreen gameScreen, Asset asset) {
        super(mainGame, gameScreen, asset);
    }

    /**
     * Walking direction in level_73: true moves the character right by 2.5 per frame, false moves
     * it left; level_73 sets it true at start and it is also passed to fireBullet for each shot.
     */
    public boolean forward = false;   //是否向前
    /**
     * Level_73 latch for the falling barrier: set once the character's feet are above the
     * barrier's top, cleared again once its left edge passes the barrier's right edge; while
     * false, the barrier drops on a character walking beneath its right half.
     */
    public boolean flage = false;
    /**
     * True while a level_73 walk button is held; the per-frame Action moves the character only
     * then, and lets it fall 3 instead of 5 px per frame while airborne. Cleared on release or
     * when the character bumps Panel_1.
     */
    public boolean buttonClick = false;
    /**
     * Level_76 guard: true while one rotation step is queued on the dial, so the drum Runnable,
     * which the timer runs every frame, does not clear and requeue the pending step before it
     * fires.
     */
    public boolean isAdd = false;
    /**
     * One-shot latch shared by several levels so a pass fires once: level_65 sets it on the first
     * frame with all targets hit, level_68 when the rubbed actor first drops below 0.02 alpha,
     * level_73 on first contact with the hose.
     */
    public boolean isFind = false;
    /**
     * Set by level_62 when the release check succeeds; afterwards every handler of the five
     * draggable pieces does nothing, freezing the puzzle while the animation plays.
     */
    public boolean isFinish = false;
    /**
     * Level_64 tracks whether the counter is above 9: set on the first click that takes countN
     * past 9, cleared whenever it is back at 9 or below.
     */
    public boolean isJustPos = false;
    /**
     * Level_80 start flag: set by the first touch on the ellipse image, which unfreezes the bodies
     * and records currentTime; the countdown Action updates only while it is true.
     */
    public boolean isStart = false;
    /**
     * Level_78 progress: index 0 becomes true once the first group has been dragged more than half
     * its width, index 1 the same for the fourth group; a tap on the fourth group passes only when
     * both are true.
     */
    public boolean[] ispan = {false, false};
    /**
     * Level_73 jump lock: set when a jump starts and cleared 1.2 s later (0.3 s rise plus 0.9 s
     * delay); it is also set when the character walks off the right end of the ground, which
     * blocks the jump button.
     */
    public boolean jump = false;
    /**
     * Digits typed on the level_72 keypad, at most 11; Erase sets it back to empty and OK compares
     * it with "89".
     */
    public String numText = "";
    /**
     * Scratch reference reused by level_65's per-frame check for the target currently being
     * tested.
     */
    public Actor iconTarget;
    /**
     * Level_70: position of the grabbed bar's drag handle at touchDown, restored when a drop does
     * not fit; one field serves all 17 handles.
     */
    public Vector2 originPos = new Vector2();

    /**
     * Level_66: touch point inside the knob at touchDown, so each pan moves the knob by the
     * finger's offset from it.
     */
    public Vector2 randPos = new Vector2();
    /**
     * Level_66 reading in percent, truncated to an int; the ok button passes only when it is
     * exactly 100.
     */
    public int result = 0;
    /**
     * Level_66 knob x after clamping to the bar's range.
     */
    public float posX;
    /**
     * Level_66 fill width, from the nine-patch's left edge to the knob's centre; the nine-patch is
     * resized to it on each pan.
     */
    public float width;
    /**
     * Current level_71 zoom factor, clamped between minWidth / MainGame.width and 1 before it is
     * applied to the scene.
     */
    public float scale = 0;
    /**
     * Level_76 mirror of whether the dial is running; the toggle button sets it together with the
     * dial's action switch.
     */
    public boolean startGame = false;
    /**
     * Level_73 gate: the four on-screen buttons react to touchDown only while it is true; level_73
     * sets it at start and again on each frame the character is above the ground.
     */
    public boolean status = true;
    /**
     * Level_68: the dragged actor's starting position, saved before any drag so it can be put back
     * there when the watering animation completes.
     */
    public Vector2 waterP = new Vector2();

    /**
     * Level 61: a tap on the copied layer is a wrong answer marked at the tap point, while a tap
     * on the transparent Panel_1 passes and shows a tick texture centred on it.
     */
    private void level_61() {
        Log.d(TAG, "initUi level_61");
        // The texture is queued and then loaded synchronously by finishLoadingAsset, so the Image
        // can be built in the same call; level_72 uses the same two-step load.
        MainGame.getAssetManager().load("atlas/right.png", Texture.class);
        final Image imageRight = new Image(MainGame.getAssetManager().<Texture>finishLoadingAsset("atlas/right.png"));
        imageRight.setVisible(false);
        addActor(imageRight);
        final String[] names = {"Panel_1", "tuceng_1_kaobei"};
        final Actor tuceng_1_kaobei = findActor(names[1]);
        tuceng_1_kaobei.setTouchable(Touchable.enabled);
        tuceng_1_kaobei.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Listener coordinates are local to the layer; adding its position gives the point
                // in the parent's space where disPass marks the miss.
                disPass(tuceng_1_kaobei.getX() + x, tuceng_1_kaobei.getY() + y);
            }
        });

        final Actor Panel_1 = findActor(names[0]);
        // Only alpha is zeroed: the panel is still visible to hit detection, so it still receives
        // the click that passes the level.
        Panel_1.getColor().a = 0;
        Panel_1.addListener(new ClickListener());
        addClickListener(Panel_1, new Runnable() {
            @Override
            public void run() {
                customPass(1f);
                // toFront puts the tick above scene actors added earlier; getX(1) and getY(1) use
                // Align.center, so the tick's centre lands on the panel's centre.
                imageRight.toFront();
                imageRight.setVisible(true);
                imageRight.setPosition(Panel_1.getX(1), Panel_1.getY(1), Align.center);
            }
        });
    }

    /**
     * Level 62: five pieces can be dragged, and on any release where names[5] and names[2]
     * collide, everything is hidden and a spine animation plays where the box was. A release
     * without that collision only lets overBorderAdjust tidy the dragged piece.
     */
    private void level_62() {
        Log.d(TAG, "initUi level_62");
        final String[] names = {"tuceng_26", "tuceng_2", "tuceng_25", "tuceng_32", "tuceng_27",
                "tuceng_31_kaobei_6", "zu_63_kaobei", "tuceng_21"};

        // The box stays in the scene only as a position: it is made transparent and its corner
        // seeds the spine actor, which starts hidden.
        final Actor boxActor = findActor(names[7]);
        boxActor.getColor().a = 0;

        final MySpineActor boxSpine = game.animationManager.createSpineActor(22);
        addActor(boxSpine);
        boxSpine.setVisible(false);
        boxSpine.setPosition(boxActor.getX(), boxActor.getY());

        final Actor boom = findActor(names[5]);
        final Actor boxFork = findActor(names[2]);
        final Actor checkActor = findActor(names[6]);

        isFinish = false;

        // Only the first five names get drag listeners; names[5] to names[7] are moved or hidden
        // by code alone.
        for (int i = 0; i < 5; i++) {
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);
            // Bringing names[1] to the front makes it draw over the other pieces where they
            // overlap.
            if (i == 1) actor.toFront();

            final int index = i;
            actor.addListener(new MyActorGestureListener() {
                Vector2 pos = new Vector2();
                float posX, posY;

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    Log.d(TAG, "curClikIndex: " + index);
                    if (!isFinish) {
                        // The piece moves by the finger's distance from the grab point: grabbed at
                        // local (10,20) and panned to (15,22), it moves 5 right and 2 up, keeping
                        // the grabbed spot under the finger.
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                        checkBounds(actor);
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (!isFinish) {
                        Vector2 pos = getCentre(actor);
                        disPass(pos.x, pos.y);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isFinish) {
                        // Each press clears the inherited boundsChecked flag and sets isPass,
                        // which only the collision test on release can turn false.
                        boundsChecked = false;
                        isPass = true;
                        pos.set(x, y);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + index);
                    if (!isFinish) {
                        // The check runs on every release, whichever piece was dragged.
                        if (Collision.isCollision(boom, boxFork, 20))
                            isPass = false;
                        //设计成禁区，碰到他就直接如下面处理
                        if (!isPass) {
                            // isFinish is set first so the hidden pieces stop reacting while the
                            // animation plays.
                            isFinish = true;
                            actor.setVisible(false);
                            boom.setVisible(false);
                            checkActor.setVisible(false);
                            boxActor.setVisible(false);
                            for (int i = 0; i < 5; i++) {
                                Actor piece = findActor(names[i]);
                                piece.setVisible(false);
                            }
                            // names[7] is the transparent box actor, reused here as the anchor for
                            // customPass.
                            Actor boxAnchor = findActor(names[names.length - 1]);

                            customPass(boxAnchor, 1.5f);
                            boxSpine.setVisible(true);
                            boxSpine.toFront();
                            // The spine clip runs once (loop false) after being raised above the
                            // scene.
                            boxSpine.setAnimation("animation", false);
                        }
                        overBorderAdjust(actor);
                    }
                }
            });
        }
    }

    /**
     * Level 63: pieces are dragged freely; when a release finds names[3] overlapping names[1],
     * both glide for 0.5 s to fixed spots and are then swapped for a one-shot spine animation at
     * names[1]'s original corner.
     */
    private void level_63() {
        Log.d(TAG, "initUi level_63");
        final String[] names = {
                "zu_65_kaobei", "zu_66", "xiaoxiong", "zu_64",
                "zu_64", "tuceng_12", "zu_67"};
        final Actor passAnchor = findActor(names[5]);
        passAnchor.setVisible(false);

        final Actor jianBao = findActor(names[1]);
        final Actor sharpTool = findActor(names[3]);
        // The original corner of names[1] is captured once, before any drag, and is where the pass
        // anchor, the glide and the animation all end up.
        Vector2 posJianBao = new Vector2(jianBao.getX(), jianBao.getY());

        final MySpineActor spineActor = game.animationManager.createSpineActor(23);
        addActor(spineActor);
        spineActor.setVisible(false);

        spineActor.setPosition(jianBao.getX(), jianBao.getY());

        for (int i = 0; i < names.length; i++) {
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);
            // The grab point lives outside the listener, but one is created per loop pass, so each
            // listener keeps its own.
            Vector2 pos = new Vector2();
            if (i == 1) actor.toFront();

            final int index = i;
            actor.addListener(new MyActorGestureListener() {

                float posX, posY;

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                    // Every handler here is skipped while Constant.LOCKON is true.
                    if (!Constant.LOCKON) {
                        Log.d(TAG, "curClikIndex: " + index);
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                        checkBounds(actor);
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (!Constant.LOCKON) {
                        Vector2 pos = getCentre(actor);
                        disPass(pos.x, pos.y);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (!Constant.LOCKON) {
                        boundsChecked = false;
                        isPass = true;
                        pos.set(x, y);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (!Constant.LOCKON) {
                        if (Collision.isCollision(sharpTool, jianBao, jianBao.getWidth() / 2))
                            isPass = false;
                        if (!isPass) {
                            // The hidden anchor is moved to the original corner and made
                            // untouchable before being handed to customPass.
                            passAnchor.setPosition(posJianBao.x, posJianBao.y);
                            passAnchor.setTouchable(Touchable.disabled);
                            customPass(passAnchor, 2.3f);
                            // Both tweens take 0.5 s, matching the Timer delay below, so the swap
                            // happens as they arrive: names[1] at its original corner and names[3]
                            // 100 to the left and 30 above it.
                            jianBao.addAction(Actions.moveTo(posJianBao.x, posJianBao.y, 0.5f));
                            sharpTool.addAction(Actions.moveTo(posJianBao.x - 100, posJianBao.y + 30, 0.5f));
                            Timer.instance().scheduleTask(new Timer.Task() {
                                @Override
                                public void run() {
                                    jianBao.setVisible(false);
                                    sharpTool.setVisible(false);
                                    // The spine actor takes names[1]'s position after the glide,
                                    // which equals posJianBao once moveTo has finished.
                                    spineActor.setPosition(jianBao.getX(), jianBao.getY());
                                    spineActor.setVisible(true);
                                    spineActor.setAnimation("animation", false);
                                }
                            }, 0.5f);
                        }
                        overBorderAdjust(actor);
                    }
                }
            });
        }
    }

    /**
     * Level 64: two buttons step a counter shown in a label between them; the ok button passes
     * when the counter is 4, hiding the piece and playing a spine animation, and otherwise resets
     * the counter to 0 and marks a miss.
     */
    private void level_64() {
        Log.d(TAG, "initUi level_64");
        String[] names = {
                "ok"
        };
        final Label nLabel = new Label("0", numStyle);
        nLabel.setFontScale(0.7f, 0.7f);
        addActor(nLabel);
        final Actor pieceActor = findActor("152637_");

        // The spine actor sits in a group scaled to 0.8, so the animation is shrunk through the
        // group; the group takes the piece's corner.
        final MySpineActor spineActor = game.animationManager.createSpineActor(27);
        spineActor.setVisible(false);

        Group group = new Group();
        group.addActor(spineActor);
        addActor(group);
        group.setScale(0.8f);

        group.setPosition(pieceActor.getX(), pieceActor.getY());

        final Actor minusButton = findActor("duobianxing_2");
        final Actor plusButton = findActor("duobianxing_2_kaobei");
        // The label fills the gap between the two buttons: minus at x 100 and 80 wide with plus at
        // x 400 gives a label at x 180, 220 wide, as tall as the minus button, with centred text.
        final Vector2 pos = new Vector2(minusButton.getX() + minusButton.getWidth(), minusButton.getY());
        nLabel.setFontScale(1.18f, 1.18f);
        nLabel.setSize(plusButton.getX() - (minusButton.getX() + minusButton.getWidth()), minusButton.getHeight());
        nLabel.setPosition(pos.x, pos.y);
        nLabel.setAlignment(Align.center);
        nLabel.setWrap(true);

        final String[] partNames = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i = 0; i < partNames.length; i++) {
            final Actor actor = findActor(partNames[i]);

            actor.setTouchable(Touchable.enabled);
            final int counterIndex = i;
            //左键减一，右键加一
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Clicks are ignored once a correct answer has set isPass, or while
                    // Constant.LOCKON is true.
                    if (!Constant.LOCKON && !isPass) {
                        // Minus stops at 0, plus has no upper limit.
                        if (counterIndex == 0 && countN > 0)
                            countN--;
                        else if (counterIndex == 1)
                            countN++;
                        if (countN <= 9)
                            isJustPos = false;
                        else if (!isJustPos) {
                            isJustPos = true;
                        }
                        nLabel.setText("" + countN);
                    }
                }
            });
        }

        for (int i = 0; i < names.length; i++) {
            // names holds only "ok", so this loop wires that single button, looked up directly on
            // scene.
            final Actor actor = scene.findActor(names[i]);
            final int indexCount = i;
            if (indexCount == 0) {
                addButtonListener(actor, new Runnable() {
                    @Override
                    public void run() {
                        if (!Constant.LOCKON && !isPass) {
                            if (countN == 4) {
                                customPass(actor, 1.5f);
                                isPass = true;
                                pieceActor.setVisible(false);
                                spineActor.setVisible(true);
                                spineActor.setAnimation("animation", false);
                            } else {
                                // A wrong answer zeroes the counter and the label before disPass
                                // marks the button.
                                countN = 0;
                                nLabel.setText("" + countN);
                                disPass(actor);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Level 65: three icons each shuttle between their start and the centre of a dimmed target,
     * starting one at a time as the background is tapped. An icon touching its target lights it
     * and gets a tick, and all three lit passes. Any two icons touching each other fails and
     * restarts the level.
     */
    private void level_65() {
        Log.d(TAG, "initUi level_65");
        final String[] names = {
                "yuanjiaojuxing_1_kaobei__3", "yuanjiaojuxing_1_kaobei_",
                "yuanjiaojuxing_1_kaobei__2",
                "zu_71_kaobei", "zu_71", "zu_71_kaobei_2", "beijing"
        };


        // A bare actor covering the whole stage catches the taps and is brought to the front of
        // its parent.
        Actor bgActor = new Actor();
        Constant.PLAY_ANIMATION = true;
        final ArrayList<MyImage> listTemp = new ArrayList<MyImage>();
        bgActor.setBounds(Var.X, Var.Y, gameScreen.getStage().getWidth(), gameScreen.getStage().getHeight());
        addActor(bgActor, "bgActor");
        bgActor.toFront();

        countN = 0;

        addClickListener(bgActor, new Runnable() {
            @Override
            public void run() {
                // countN picks the icon to start and wraps after 2: taps enable icons 0, 1, 2,
                // then 0 again, which is already running.
                if (countN >= 3)
                    countN = 0;
                listTemp.get(countN).setActEnable(true);
                countN++;
            }
        });

        // Both start false; isPass is recomputed every frame below, while isFind keeps the pass
        // from firing twice.
        isPass = isFind = false;

        // One latch per target, captured by the per-frame Action below; a target once hit stays
        // hit even after its icon moves on.
        boolean[] targetHit = {false, false, false};

        Vector2[] pos = new Vector2[6];
        listTemp.clear();
        for (int i = 0; i < 6; i++) {
            final Actor actor = findActor(names[i]);
            pos[i] = new Vector2(actor.getX(), actor.getY());

            if (i < 3) {
                // Targets are drawn at 70 percent grey and alpha until their icon reaches them.
                actor.setColor(0.7f, 0.7f, 0.7f, 0.7f);
            } else {
                // Icons at names[3] to names[5] are replaced by MyImage copies whose actions can
                // be switched on and off; icon i+3 shuttles to target i.
                MyImage image = new MyImage().convertType(actor, scene);
                listTemp.add(image);
                reciprocate(image, findActor(names[i - 3]));
            }
        }

        // An empty MyImage hosts the per-frame check; its action runs every frame until it returns
        // true.
        MyImage myImage = new MyImage();
        addActor(myImage);
        myImage.clearActions();

        myImage.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                for (int i = 0; i < 3; i++) {
                    //如果图标碰撞上，就插一个右钩
                    iconTarget = findActor(names[i]);
                    if (Collision.isCollision(listTemp.get(i), iconTarget, 20) && !targetHit[i]) {
                        iconTarget.setColor(1, 1, 1, 1);
                        TextureActor tick = new TextureActor(asset.rightRegion);
                        tick.setScale(0.7f);
                        tick.setPosition(getCentre(iconTarget).x - tick.getWidth() * 0.3f,
                                getCentre(iconTarget).y - tick.getHeight() * 0.7f);

                        tick.setOrigin(Align.center);
                        addActor(tick);
                        targetHit[i] = true;
                    }
                }
                // isPass ends true only when no entry is false: it is set true before each entry
                // and cleared at the first unhit one, so hits of {true, false, true} give false.
                for (boolean isTrue : targetHit) {
                    isPass = true;
                    if (!isTrue) {
                        isPass = false;
                        break;
                    }
                }
                if (isPass && !isFind) {
                    isFind = true;
                    // On pass every icon is stopped in place before customPass runs.
                    for (MyImage image : listTemp) {
                        image.setActEnable(false);
                    }
                    customPass(bgActor);
                }
                // Each pair of icons is tested with argument 1; a touch anywhere along their paths
                // counts.
                boolean isCollision = Collision.isCollision(listTemp.get(0), listTemp.get(1), 1) ||
                        Collision.isCollision(listTemp.get(0), listTemp.get(2), 1) ||
                        Collision.isCollision(listTemp.get(1), listTemp.get(2), 1);
                //失败,重新开始游戏
                if (isCollision) {
                    // The host is disabled and the action returns true below, so the failure path
                    // runs only once.
                    myImage.setActEnable(false);
                    disPass(bgActor);
                    // The inherited timer is cleared and reused: after 0.01 s every icon stops,
                    // and after 0.9 s more the screen restarts.
                    timer.clearActions();
                    timer.addAction(Actions.sequence(Actions.delay(0.01f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            for (MyImage image : listTemp) {
                                image.setActEnable(false);
                            }
                        }
                    }), Actions.delay(0.9f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    })));
                    return true;
                }
                return false;
            }
        });

    }

    //图标在原位置和目标中心之间来回移动
    private void reciprocate(final MyImage myImage, Actor actor) {
        // Used by level_65: the shuttle is built but left disabled until a background tap enables
        // it. Each leg takes 1 s with sine easing, so a round trip is 2 s, repeated forever.
        myImage.setActEnable(false);
        final float time = 1.0f;
        // The start corner is captured before any motion, and the far end is shifted by half the
        // icon's size because moveTo sets the bottom-left corner: a 60 by 40 icon aimed at a
        // centre of (300,200) moves to (270,180).
        final Vector2 pos = new Vector2(myImage.getX(), myImage.getY());
        final Vector2 finalVector = new Vector2(getCentre(actor));
        // clearActions drops anything the converted image already had, so only the shuttle runs.
        myImage.clearActions();
        myImage.addAction(Actions.forever(Actions.sequence(
                Actions.moveTo(finalVector.x - myImage.getWidth() / 2,
                        finalVector.y - myImage.getHeight() / 2, time, Interpolation.sine),
                Actions.moveTo(pos.x, pos.y, time, Interpolation.sine))));
    }

    /**
     * Level 66: dragging a knob along a bar stretches a nine-patch fill behind it and shows the
     * fill as a percentage; ok passes only at 100 percent, and a tap on names[0] is always a miss.
     */
    private void level_66() {
        Log.d(TAG, "initUi level_66");
        String[] names = {
                "zu_67", "tuoyuan_2", "yuanjiaojuxing_3",
                "yuanjiaojuxing_3_kaobei", "yuanjiaojuxing_3_kaobei_",
                "ok"
        };

        Actor s67 = findActor(names[0]);
        addClickListener(s67, new Runnable() {
            @Override
            public void run() {
                disPass(s67);
            }
        });
        Actor hei = findActor(names[2]);
        Label label = new Label("0%", FontManage.Instance().getLabelStyle(0, 0, true));
        // The label is centred on names[2] with a 3 px lift; the same positioning runs after every
        // pan because the text width changes.
        label.setPosition(getCentre(hei).x - label.getPrefWidth() / 2, getCentre(hei).y - label.getPrefHeight() / 2 + 3);
        addActor(label, "percentage");

        Actor yuanjiao_kaobei = findActor(names[4]);
        yuanjiao_kaobei.setVisible(false);

        // The region comes from the plist for this level's group, indexed by (CUR_LEVEL - 1) / 20:
        // level 66 gives 65 / 20 = 3.
        TextureAtlas.AtlasRegion region = ((PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/" + levelGroup[(Var.CUR_LEVEL - 1) / 20] + "/level_66.plist"))
                .findRegion("ui/image/levels/" + levelGroup[(Var.CUR_LEVEL - 1) / 20] + "/level_66/" + names[4]);
        // The static image is swapped for a NinePActor from the same region, starting 20 wide and
        // keeping the old name so lookups by name find the replacement.
        NinePActor image = new NinePActor(region, 20, 20, 10, 10);
        image.setBounds(yuanjiao_kaobei.getX(), yuanjiao_kaobei.getY(), 20f, region.getRegionHeight());
        yuanjiao_kaobei.remove();
        addActor(image, yuanjiao_kaobei.getName());

        //制作动态度量百分比
        final Actor yuanIcon = findActor(names[1]);
        final Actor hongtiao = findActor(names[3]);

        // pos is used as a range, not a point: x is the leftmost knob x (bar left minus 20 percent
        // of the knob width) and y the rightmost (bar right minus the knob width over 1.2). A bar
        // at 100, 500 wide, with a 60 wide knob gives 88 to 550.
        final Vector2 pos = new Vector2(hongtiao.getX() - yuanIcon.getWidth() * 0.2f, hongtiao.getX() + hongtiao.getWidth() - yuanIcon.getWidth() / 1.2f);
        yuanIcon.setTouchable(Touchable.enabled);
        // Removing and re-adding the knob puts it last in its new parent, so it draws above the
        // nine-patch added just before.
        yuanIcon.remove();
        addActor(yuanIcon);
        yuanIcon.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Each press sets isPass; the ok handler clears it before a successful customPass.
                isPass = true;
                randPos.set(x, y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                posX = x - randPos.x + yuanIcon.getX();

                //限制在测量范围内
                if (posX < pos.x)
                    posX = pos.x;
                if (posX > pos.y)
                    posX = pos.y;
                yuanIcon.setPosition(posX, yuanIcon.getY());
                // Fill width runs from the nine-patch's left edge to the knob's centre, and result
                // is that width over the bar width: image at 100, knob at 300 and 60 wide, bar 500
                // wide gives 230 and 46 percent.
                width = posX - image.getX() + yuanIcon.getWidth() / 2;
                result = (int) (width / hongtiao.getWidth() * 100);
                //拖到终点时强制为100，过小时归零

                if (posX >= pos.y)
                    result = 100;
                else if (result < 4)
                    result = 0;

                label.setText(result + "%");
                label.setPosition(getCentre(hei).x - label.getPrefWidth() / 2, getCentre(hei).y - label.getPrefHeight() / 2 + 3);

                // The fill keeps its height and grows or shrinks with the knob.
                image.setSize(width, image.getHeight());
            }
        });

        final Actor ok = findActor("ok");
        addButtonListener(findActor(names[5]), new Runnable() {
            @Override
            public void run() {
                if (result == 100) {
                    isPass = false;
                    customPass(ok);
                } else disPass(ok);
            }
        });
    }

    /**
     * Level 67: names[0] and names[1] form a text input that opens the platform keyboard when
     * tapped; ok passes if the entered text is "101" and moves the piece of that name. The other
     * named pieces can be dragged within bounds.
     */
    private void level_67() {
        Log.d(TAG, "initUi level_67");
        String[] names = {
                "yuanjiaojuxing_2",
                "enter__", "ok",
                "78", "79", "80", "81", "85", "84", "83", "82", "86", "87", "89", "88", "100", "101"
        };

        final Actor inputBox = findActor(names[0]);
        final Actor enterHint = findActor(names[1]);

        findActor("101").getX();
        findActor("101").getY();

        for (int i = 0; i < names.length; i++) {
            final Vector2 pos = new Vector2();
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);
            final int index = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // The ok button (index 2) never moves.
                    if (index != 2) {
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                        //调节文本框位置
                        if (index == 0) {
                            setInputText(actor, 1);
                            enterHint.setPosition(x - pos.x + enterHint.getX(), y - pos.y + enterHint.getY());
                        } else if (index == 1)
                            inputBox.setPosition(x - pos.x + inputBox.getX(), y - pos.y + inputBox.getY());
                        // Only the draggable pieces go through checkBounds and overBorderAdjust;
                        // the box and hint are not held to bounds.
                        if (index != 0 && index != 1)
                            checkBounds(actor);
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + index);
                    // Tapping the box or the hint requests the platform input method, hides the
                    // hint and passes the box to getInputText.
                    if (index == 0 || index == 1) {
                        PlatformManager.instance.inputMethod();
                        findActor(names[1]).setVisible(false);
                        getInputText(findActor(names[0]), 1);
                    } else if (index == 2) {
                        // Constant.INPUT_TEXT holds the entered text; on a wrong answer it is
                        // emptied and setInputText refreshes the box before the miss is marked.
                        if (Constant.INPUT_TEXT.equals("101")) {
                            customPass(actor, 1f);
                            findActor("101").toFront();
                            findActor("101").addAction(Actions.moveTo(x, y, 0.5f));
                        } else {
                            Constant.INPUT_TEXT = "";
                            setInputText();
                            disPass(actor);
                        }

                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (index != 0 && index != 1) boundsChecked = false;
                    pos.set(x, y);
                    // The ok button darkens to 80 percent while pressed and is restored on
                    // release.
                    if (index == 2) actor.setColor(0.8f, 0.8f, 0.8f, 1);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (index == 2) actor.setColor(1, 1, 1, 1);
                    if (index != 0 && index != 1)
                        overBorderAdjust(actor);
                }
            });
        }
    }

    /**
     * Level 68: names[0] dragged into names[2]'s vertical span plays a watering spine once and
     * then reappears at its start; rubbing names[2] back and forth fades it out and passes. Any
     * tap is a miss.
     */
    private void level_68() {
        Log.d(TAG, "initUi level_68");
        // names[5] repeats names[2], so that actor gets a second listener: index 5 ignores pans,
        // but its tap and touchUp still run.
        final String[] names = {
                "zu_38", "zu_69", "zu_70", "zu_71", "zu_71_kaobei", "zu_70"
        };

        isPass = false;

        // names[3] and names[4] are hidden yet still receive listeners below.
        findActor("zu_71").setVisible(false);
        findActor("zu_71_kaobei").setVisible(false);

        final Actor bucket = findActor(names[2]);

        final Actor flower = findActor(names[0]);
        // The dragged actor's start corner is saved in waterP before any drag.
        waterP.x = flower.getX();
        waterP.y = flower.getY();

        final MySpineGroup spineActor = game.animationManager.createSpineGroup(7);
        addActor(spineActor, "watering");
        spineActor.setVisible(false);
        // When the one-shot clip ends (its name ends with "animation"), the spine is hidden and
        // the dragged actor comes back at waterP.
        spineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().endsWith("animation")) {
                    spineActor.setVisible(false);
                    flower.setVisible(true);
                    flower.setPosition(waterP.x, waterP.y);
                }
            }
        });

        for (int i = 0; i < names.length; i++) {
            final Vector2 pos = new Vector2();
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);
            // isFind is reset before the listeners fire; assigning it on each loop pass has the
            // same effect as once.
            isFind = false;

            final int index = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;
                // Per-listener alpha and one-shot watering flag; only the index 2 and index 0
                // branches use them.
                private float colorA = 1;
                private boolean canWater = true;

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (index == 5) {
                        //不处理拖动
                    } else if (index == 2) {
                        //来回拖动使其逐渐变淡
                        if (repeatPan(actor, actor.getWidth() * 0.5f, x, y)) {
                            // Each pan that repeatPan accepts takes 0.008 alpha off, so from 1 it
                            // takes 123 accepted pans to fall below 0.02.
                            colorA -= 0.008f;
                            actor.getColor().a = colorA;
                            if (actor.getColor().a < 0.02) {
                                actor.setVisible(false);
                                // isFind guards the delayed customPass, so later pans on the
                                // hidden actor do not queue it again.
                                if (!isFind) {
                                    addDelay(0.3f, new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(actor);
                                        }
                                    });
                                    isFind = true;
                                }
                            }
                        }
                    } else if (index == 0 && canWater) {  //只能触发一次浇水动画
                        // Watering needs a collision with argument half the actor's width, the
                        // actor's bottom not below the bucket's bottom and its top not above the
                        // bucket's top, so it must sit fully inside the bucket's vertical span.
                        if (Collision.isCollision(actor, bucket, actor.getWidth() / 2)
                                && !(actor.getY() < bucket.getY())
                                && !(actor.getY() + actor.getHeight() > bucket.getY() + bucket.getHeight())) {
                            // The clip is placed a quarter width left of and one height below the
                            // actor; if the flower's centre is left of or level with the bucket's
                            // centre the clip is mirrored with scale -1 and shifted 300 right,
                            // otherwise shifted 30 left.
                            spineActor.setPosition(actor.getX() - actor.getWidth() / 4, actor.getY() - actor.getHeight());
                            if (getCentre(flower).x <= getCentre(bucket, new Vector2()).x) {
                                spineActor.setScale(-1, 1);
                                spineActor.setX(spineActor.getX() + 300);
                            } else {
                                spineActor.setX(spineActor.getX() - 30);
                            }
                            spineActor.setAnimation("animation", false);
                            spineActor.setVisible(true);
                            // The dragged actor hides while the clip plays, and canWater stops a
                            // second trigger.
                            actor.setVisible(false);
                            canWater = false;
                        } else {
                            posX = x - pos.x + actor.getX();
                            posY = y - pos.y + actor.getY();
                            actor.setPosition(posX, posY);

                            // names[3] and names[4] skip checkBounds.
                            if (index != 3 && index != 4)
                                checkBounds(actor);
                        }
                    } else {
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                        if (index != 3 && index != 4)
                            checkBounds(actor);
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    // Any tap on any of these actors, including the rubbed one, marks a miss.
                    disPass(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + button + " isFind: " + isFind);
                    boundsChecked = false;
                    pos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (button == 3 || button == 4 || button == 5) ;
                    else
                        overBorderAdjust(actor);
                }
            });
        }
    }

    /**
     * Level 69: a shake reported through PlatformManager.getShake passes once; after 0.3 s the kid
     * image switches to the hidden shaken drawable and the pass is marked at the centre of
     * names[2].
     */
    private void level_69() {
        Log.d(TAG, "initUi level_69");
        final String[] names = {
                "zu_70", "zu_70_kaobei", "zu_71"
        };

        Actor kidShaken = findActor(names[1]);
        kidShaken.setVisible(false);
        final Actor kid_original = findActor(names[0]);
        // The scene Image is replaced by a MyImage with the same drawable at the same corner,
        // registered as "imageKid".
        final MyImage kidImage = new MyImage(((Image) kid_original).getDrawable());
        kidImage.setPosition(kid_original.getX(), kid_original.getY());
        kid_original.remove();
        addActor(kidImage, "imageKid");
        isPass = false;
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {
                // The callback does nothing after the first pass or once scene is null.
                if (!isPass && null != scene) {
                    Actor backImage = findActor("beijing");
                    // The background only hosts the delay; clearing its actions first keeps a
                    // single pending swap.
                    backImage.clearActions();
                    backImage.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            kidImage.setDrawable(((Image) findActor(names[1])).getDrawable());
                            final Actor tree = findActor(names[2]);
                            customPass(getCentre(tree).x, getCentre(tree).y, 2f);
                        }
                    })));
                    // isPass is set at once, not after the delay, so shakes during the 0.3 s are
                    // ignored.
                    isPass = true;
                }
            }
        });
    }

    /**
     * Level 70: each of 17 bars gets an invisible, wider drag handle and follows the handle's
     * centre. Dropping bar 2 or bar 8 close enough to names[13]'s top-left corner turns it 90
     * degrees onto that spot and passes; any other drop snaps back.
     */
    private void level_70() {
        Log.d(TAG, "initUi level_70");
        final String names[] = {
                "juxing_1", "juxing_1_kaobei_6", "juxing_1_kaobei", "juxing_1_kaobei_5", "juxing_1_kaobei_3",
                "juxing_1_kaobei_2", "juxing_1_kaobei_4", "juxing_1_kaobei_7", "juxing_1_kaobei_8",
                "juxing_1_kaobei_9", "juxing_1_kaobei_9_1", "juxing_1_kaobei_10", "juxing_1_kaobei_11",
                "juxing_1_kaobei_12", "juxing_1_kaobei_12_1", "juxing_1_kaobei_14", "juxing_1_kaobei_13"
        };

        isPass = false;
        for (int i = 0; i < names.length; i++) {
            final Vector2 pos = new Vector2();
            final Actor actor = findActor(names[i]);
            //移动区域设置为3倍。
            final Actor moveActor = new Actor();
            // The handle is three times the bar's thickness across its short side: a 200 by 20 bar
            // gets a 200 by 60 handle, a 20 by 200 bar a 60 by 200 one, centred on the bar.
            if (actor.getWidth() > actor.getHeight())
                moveActor.setSize(actor.getWidth(), actor.getHeight() * 3);
            else moveActor.setSize(actor.getWidth() * 3, actor.getHeight());
            moveActor.setPosition(getCentre(actor).x - moveActor.getWidth() / 2, getCentre(actor).y - moveActor.getHeight() / 2);
            addActor(moveActor, "actorBg");

            moveActor.setTouchable(Touchable.enabled);

            final int index = i;
            moveActor.addListener(new MyActorGestureListener() {
                float posX, posY;
                float offsetX, offsetY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isPass) {
                        disPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Only the first pointer starts or ends a drag, and nothing reacts once the
                    // level is passed.
                    if (!isPass && pointer <= 0) {
                        originPos.set(moveActor.getX(), moveActor.getY());
                        pos.set(x, y);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isPass && pointer <= 0) {
                        boolean fit = false;
                        // Only bars 2 and 8 are tested: checkCircle gets the bar's centre, the
                        // top-left corner of names[13] and the bar's height.
                        if (index == 8 || index == 2) {
                            Actor second = findActor(names[13]);
                            fit = checkCircle(new Vector2(getCentre(actor).x, getCentre(actor).y),
                                    new Vector2(second.getX(), second.getY() + second.getHeight()), actor.getHeight());
                        }
                        if ((index == 8 || index == 2) && !isPass && fit) {
                            isPass = true;
                            Actor secondActor = findActor(names[13]);
                            actor.clearActions();
                            // Rotate 90 degrees over 0.3 s, jump to the spot beside names[13]
                            // (moveTo without a duration is instant), wait 0.3 s, then pass.
                            actor.addAction(Actions.sequence(
                                    Actions.rotateBy(90, 0.3f, Interpolation.sineIn),
                                    Actions.moveTo(secondActor.getX() - secondActor.getHeight() / 2,
                                            secondActor.getY() + secondActor.getHeight() / 2),
                                    Actions.delay(0.3f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(actor);
                                        }
                                    })
                            ));
                        } else {

                            // A failed drop restores the handle to where this drag began and
                            // re-centres the bar on it.
                            moveActor.setPosition(originPos.x, originPos.y);
                            actor.setPosition(getCentre(moveActor).x - actor.getWidth() / 2, getCentre(moveActor).y - actor.getHeight() / 2);
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (!isPass) {
                        Log.d(TAG, "curClikIndex: " + index);
                        // The handle moves by the finger's offset from the grab point, and the bar
                        // is re-centred on the handle on every pan.
                        offsetX = x - pos.x;
                        offsetY = y - pos.y;
                        posX = offsetX + moveActor.getX();
                        posY = offsetY + moveActor.getY();
                        moveActor.setPosition(posX, posY);
                        actor.setPosition(getCentre(moveActor).x - actor.getWidth() / 2, getCentre(moveActor).y - actor.getHeight() / 2);
                    }
                }
            });
        }
    }

    /**
     * Level 71: the scene can be pinch-zoomed around names[0]'s centre; tapping names[0] is a miss
     * and tapping names[5] passes. The other named actors ignore touch, so taps fall through to
     * what lies beneath.
     */
    private void level_71() {
        Log.d(TAG, "initUi level_71");
        final String[] names = {
                "tuceng_33", "tuceng_30", "tuceng_1",
                "tuceng_31", "tuceng_34", "tuceng_35", "tuceng_32"
        };

        final Actor imgA = findActor(names[0]);
        final Vector2 originVector2 = new Vector2(scene.getWidth(), scene.getHeight());
        final Vector2 releases = new Vector2();
        final Actor nextBtn = findUiActor("next_level");
        // The bottom bar moves from the scene to the UI layer, is placed relative to the
        // next_level button plus twice the viewport's extra height, is stretched by the viewport's
        // mod scale and is sent behind the other UI actors.
        Actor bottomBar = findActor("bgBottomActor");
        bottomBar.remove();
        bottomBar.setY(nextBtn.getY() + nextBtn.getHeight() - bottomBar.getHeight() + gameScreen.viewport.getYmore() * 2 + 30);
        bottomBar.setScaleX(gameScreen.viewport.getModScale());
        gameScreen.addUiActor(bottomBar, "bgBottomActor");
        bottomBar.toBack();

        Actor background = findActor("beijing");
        // The background becomes twice the scene width and twice MainGame.height, shifted 100 left
        // of names[0] and half a screen height below the viewport's Y offset.
        background.setSize(scene.getWidth() * 2, MainGame.height * 2);
        background.setPosition(imgA.getX() - 100, game.getViewport().getModY() - MainGame.height * 0.5f);

        // The lower zoom limit comes from names[0]'s excess width: 1620 wide on a 1080 screen
        // gives 540 / 1080 = 0.5.
        final float minWidth = imgA.getWidth() - MainGame.width;

        for (int i = 0; i < names.length; i++) {
            final Actor actor = findActor(names[i]);
            if (i == 0 || i == 5) {
                actor.setTouchable(Touchable.enabled);
                final int index = i;
                actor.addListener(new MyActorGestureListener() {
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        if (index == 0) {
                            // Miss and pass points are the tap in parent space shifted by
                            // originVector2 minus releases; the pass point also moves 150 left and
                            // 50 up.
                            disPass(actor.getX() + x + (originVector2.x - releases.x),
                                    actor.getY() + y + (originVector2.y - releases.y));
                        } else {
                            customPass(actor.getX() + x - 150 + (originVector2.x - releases.x),
                                    actor.getY() + y + 50 + (originVector2.y - releases.y), Var.PASS_DELAY);
                        }
                    }
                });
            } else {
                actor.setTouchable(Touchable.disabled);
            }
        }
        isPass = false;

        // Setting the origin to names[0]'s centre makes setScale zoom around that point.
        scene.setOrigin(getCentre(imgA).x, getCentre(imgA).y);

        //双指缩放整个场景
        scene.addListener(new MyActorGestureListener() {
            private float originScale;

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                // Scale is the ratio of finger distances times the scale at touchDown: starting at
                // 1 and pinching from 200 to 100 px gives 0.5; then the lower limit and 1 are
                // applied, in that order.
                scale = originScale * (distance / initialDistance);
                if (scale < minWidth / MainGame.width)
                    scale = minWidth / MainGame.width;
                if (scale > 1) scale = 1;
                scene.setScale(scale);
                releases.set(scene.getWidth(), scene.getHeight());
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The scale at each press is kept, so successive pinches compound instead of
                // restarting from 1.
                originScale = scene.getScaleX();
            }
        });
    }

    /**
     * Level 72: an on-screen keypad types up to 11 digits into a label with a moving cursor; Erase
     * clears, and OK passes when the text is "89", showing ticks on keys 8 and 9 and near the
     * level indicator.
     */
    private void level_72() {
        Log.d(TAG, "initUi level_72");
        final String[] names = {
                "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "Erase", "OK", "juxing_4", "yuanjiaojuxing_4"
        };
        //提示符对的时候出现
        final Image[] imageRights = new Image[3];
        // Three Image actors share the one texture loaded here; the third goes to the UI layer
        // under the name "rights", scaled 1.5 about its centre.
        MainGame.getAssetManager().load("atlas/right.png", Texture.class);
        for (int i = 0; i < imageRights.length; i++) {
            imageRights[i] = new Image(MainGame.getAssetManager().<Texture>finishLoadingAsset("atlas/right.png"));
            imageRights[i].setVisible(false);
        }
        addActor(imageRights[0]);
        addActor(imageRights[1]);
        gameScreen.addUiActor(imageRights[2], "rights");
        imageRights[0].setPosition(findActor("8").getX(1), findActor("8").getY(1), Align.center);
        imageRights[1].setPosition(findActor("9").getX(1), findActor("9").getY(1), Align.center);
        imageRights[2].setPosition(game.getViewport().getXmore() + 425 - 20,
                getCentre(findUiActor("curLevel")).y + gameScreen.viewport.getYmore() + game.getViewport().getYmore() - 60);
        imageRights[2].setOrigin(Align.center);
        imageRights[2].setScale(1.5f);

        final Actor cursor = findActor(names[12]);
        final Actor inputBg = findActor(names[13]);

        //重新设置游戏标题的位置
        Actor title = findUiActor("title");
        title.setY(title.getY() + 10);

        setCursor(cursor, true);
        final Label numberLabel = new Label("", numStyle);
        // The label starts 50 px into the input background and is left-aligned, so digits grow
        // toward the right.
        numberLabel.setBounds(inputBg.getX() + 50, inputBg.getY(), inputBg.getWidth() - 50, inputBg.getHeight());
        numberLabel.setAlignment(Align.left);
        numberLabel.setWrap(true);
        numberLabel.setFontScale(0.6f);
        numberLabel.setTouchable(Touchable.disabled);
        addActor(numberLabel, "curNum");

        //键盘上的按钮设置
        for (int i = 0; i < names.length - 2; i++) {
            Actor key = findActor(names[i]);

            Actor keyLabel = getLabel(0, 0, key, (i == 10 || i == 11) ? 37.3f : 44.874f, names[i], Align.center);
            keyLabel.setTouchable(Touchable.disabled);
            key.setTouchable(Touchable.enabled);
        }
        final Vector2 curPos = new Vector2(cursor.getX(), cursor.getY());
        for (int i = 0; i < names.length; i++) {
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);
            final int index = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Actor pressedKey = null;
                    if (index < 10) {
                        pressedKey = findActor("" + index);
                        // Past 11 digits presses are ignored; each accepted digit puts the cursor
                        // half its width further right of its start, so with a 40 wide cursor
                        // three digits put it 60 right.
                        if (countN < 11) {
                            numText += index;
                            countN++;
                            cursor.setPosition(curPos.x + cursor.getWidth() * 0.5f * countN, cursor.getY());
                        }
                        numberLabel.setText(numText);
                    } else if (index == 10) {
                        pressedKey = findActor("Erase");
                        // Erase empties the text, zeroes countN and returns the cursor to its
                        // starting spot.
                        numText = "";
                        countN = 0;
                        numberLabel.setText(numText);
                        cursor.setPosition(curPos.x, curPos.y);
                    } else {
                        pressedKey = findActor("OK");
                        // OK shows all three ticks on success; a wrong code leaves the text in
                        // place and only marks a miss.
                        if (numText.equals("89")) {
                            customPass(1f);
                            for (Image image : imageRights)
                                image.setVisible(true);
                        } else disPass(actor);
                    }
                    pressedKey.setTouchable(Touchable.enabled);
                }
            });
        }
    }

    /**
     * Level 73: a character moved by left, right, jump and fire buttons walks on the ground, on a
     * strip over a barrier, or on the draggable title bar, which can carry it up and down. A
     * per-frame Action applies gravity, drops the barrier, detects death and restarts, and passes
     * on reaching the hose; touching the barrier fails.
     */
    private void level_73() {
        Log.d(TAG, "initUi level_73");
        final String[] names = {
                "xingzhuang_3", "xingzhuang_3_kaobei", "a", "b", "trap",
                "zhangaiwu", "zidan", "left", "right", "hose", "zhangaiwu", "tuceng_22", "Panel_1"
        };

        final Image left = (Image) findActor(names[7]);
        final Image right = (Image) findActor(names[8]);
        // names[8] stays hidden and only supplies its drawable; names[7] becomes the character
        // below.
        right.setVisible(false);
        final Actor hose = findActor(names[9]);

        final Image zidan = (Image) findActor(names[6]);
        // The bullet actor is hidden and only lends its drawable to fireBullet and to the
        // invisible auto-fire host.
        zidan.setVisible(false);
        final Drawable bulletDrawable = zidan.getDrawable();

        final Actor barrier = findActor(names[5]);
        final Actor barrierTop = new Actor();
        // barrierTop is a standing surface over the top half of the barrier, inset 5 px on each
        // side and 6 px short of the top, tested with jumpAbove.
        barrierTop.setBounds(barrier.getX() + 5, barrier.getY() + barrier.getHeight() / 2, barrier.getWidth() - 10, barrier.getHeight() / 2 - 6);
        addActor(barrierTop);

        final Actor panel = findActor(names[12]);
        // The character is a MyImage converted from names[7]; its drawable is swapped between the
        // left and right pictures as the direction changes.
        final MyImage imageA = new MyImage().convertType(findActor(names[7]), scene);

        final Actor tuceng_22 = findActor(names[11]);
        // isPass here means the title platform lies between the ground and the barrier bottom, and
        // is recomputed each frame.
        isPass = false;
        flage = false;
        status = true;
        Constant.PLAY_ANIMATION = true;

        //标题可以拖动，角色站在上面时随之移动
        Actor title = findUiActor("title");
        // The title becomes a 40 high grab bar at 60 percent of its width, centred horizontally
        // with the viewport's X offset.
        title.setSize(title.getWidth() * 0.6f, 40);
        title.setPosition(game.getViewport().getWorldWidth() / 2 - title.getWidth() / 2 + gameScreen.viewport.getModX(), title.getY());
        title.setTouchable(Touchable.enabled);

        // titlePlatform is the surface on the title that the character can stand on. It moves with every
        // title drag and ignores touches so the drag reaches the title.
        Actor titlePlatform = new Actor();
        titlePlatform.setBounds(
                title.getX() + game.getViewport().getModX() + 10,
                title.getY() + gameScreen.viewport.getYmore() - 10,
                title.getWidth() - 40, title.getHeight()
        );
        titlePlatform.setTouchable(Touchable.disabled);
        titlePlatform.toBack();
        addActor(titlePlatform);

        // Falling more than 100 px below the ground's bottom counts as death.
        final float death = tuceng_22.getY() - 100;
        final Vector2 pos = new Vector2();

        title.addListener(new MyActorGestureListener() {
            Vector2 lastTouch = new Vector2(), touch = new Vector2();

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Touches are converted to the title's parent space, so the deltas are not skewed
                // by the title moving under the finger.
                touch.set(x, y);
                title.localToParentCoordinates(touch);
                // When the character stands on the title platform, a pan can carry it by the
                // drag's vertical delta, or set it 5 px into the ground's top if it is touching
                // the ground.
                if (jumpAbove(imageA, titlePlatform))
                    if (titlePlatform.getY() + titlePlatform.getHeight() >= x) {
                        if (Collision.isCollision(imageA, tuceng_22, 3))
                            imageA.setY(tuceng_22.getY() + tuceng_22.getHeight() - 5);
                        else imageA.setY(imageA.getY() + touch.y - lastTouch.y);
                    }
                // Title and platform shift by the same delta, so the platform stays aligned with
                // the title.
                title.setPosition(title.getX() + touch.x - lastTouch.x, title.getY() + touch.y - lastTouch.y);
                titlePlatform.setPosition(titlePlatform.getX() + touch.x - lastTouch.x, titlePlatform.getY() + touch.y - lastTouch.y);

                lastTouch.set(touch);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
                // lastTouch starts at the press point in parent space, so the first pan delta is
                // measured from there.
                lastTouch.set(x, y);
                title.localToParentCoordinates(lastTouch);
            }

        });

        isFind = false;
        forward = true;
        final Vector2 pos_ = new Vector2();
        imageA.toFront();
        Action frameUpdate = new Action() {
            float px = 0;

            @Override
            public boolean act(float delta) {
                // Below the death line: mark a miss, restart after 1 s, and return true so this
                // Action is dropped and does not schedule another restart.
                if (imageA.getY() < death) {
                    disPass(imageA);
                    addDelay(1.0f, new Runnable() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    });
                    return true;
                }
                // Walking moves 2.5 px per act call, not scaled by delta, and stops at the screen
                // edges: forward while the right edge is under MainGame.width, back while x is
                // above 0.
                if (buttonClick) {
                    px = imageA.getX();
                    if (forward) {
                        if (imageA.getX() + imageA.getWidth() < MainGame.width)
                            imageA.setX(px += 2.5f);
                    } else if (imageA.getX() > 0) {
                        imageA.setX(px -= 2.5f);
                    }
                }
                // Trap: while flage is false and the character is below the barrier, a character
                // whose centre is right of the barrier's centre and whose left edge is left of its
                // right edge makes the barrier fall 10 px per frame. With the barrier at x 400,
                // 100 wide, a character at 420 centred at 460 triggers it.
                if (!flage && imageA.getY() < barrier.getY())
                    if (getCentre(imageA).x > getCentre(barrier, pos_).x &&
                            imageA.getX() < barrier.getX() + barrier.getWidth())
                        barrier.setY(barrier.getY() - 10);

                if (!isPass && Collision.isCollision(barrier, imageA, 20) ||
                        isPass && Collision.isCollision(imageA, barrier, 20))
                {
                    // clearActions also removes this per-frame Action and any jump tween, so the
                    // character stops updating. After 0.3 s the miss is marked at its right edge
                    // if the barrier's bottom is more than 30 px below its top, otherwise above
                    // its head, and the screen restarts 1 s later.
                    imageA.clearActions();
                    imageA.addAction(Actions.sequence(Actions.delay(0.3f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    if (barrier.getY() < imageA.getY() + imageA.getHeight() - 30)
                                        disPass(imageA.getX() + imageA.getWidth() - 20, getCentre(imageA).y);
                                    else disPass(getCentre(imageA).x + 20, imageA.getY() + imageA.getHeight());
                                }
                            })),
                            Actions.delay(1.0f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    gameScreen.reStart();
                                }
                            })
                    ));
                }

                // On the title platform or the barrier strip the character does not fall.
                if (jumpAbove(imageA, titlePlatform) || jumpAbove(imageA, barrierTop)) ;
                else {
                    // Away from the hose: above the ground it falls 3 px per frame while walking
                    // and 5 px otherwise; at ground level it falls only once x + 28 reaches the
                    // ground's right end, which also sets jump to block jumping.
                    if (!Collision.isCollision(imageA, hose, hose.getHeight() / 4)) {
                        if (imageA.getY() > tuceng_22.getY() + tuceng_22.getHeight()) {
                            if (buttonClick)
                                imageA.setY(imageA.getY() - 3);
                            else imageA.setY(imageA.getY() - 5);
                        } else {
                            if (imageA.getX() + 28 >= tuceng_22.getX() + tuceng_22.getWidth()) {
                                imageA.setY(imageA.getY() - 3);
                                jump = true;
                            }
                        }
                    }
                }
                // At or below ground level, bumping Panel_1 pushes the character 5 px right and
                // stops walking; near the death line the collision argument rises from 1 to 5.
                if (imageA.getY() <= tuceng_22.getY() + tuceng_22.getHeight()) {
                    countN = 1;
                    if (imageA.getY() < death + 30)
                        countN = 5;
                    if (Collision.isCollision(imageA, panel, countN)) {
                        imageA.setX(imageA.getX() + 5);
                        buttonClick = false;
                    }
                }
                if (imageA.getY() > tuceng_22.getY() + tuceng_22.getHeight())
                    status = true;
                // Reaching the hose passes once; isFind blocks repeats.
                if (!isFind && Collision.isCollision(imageA, hose, 20)) {
                    isFind = true;
                    customPass(hose);
                }

                // isPass is true only while the platform's bottom is strictly between the ground's
                // bottom and the barrier's bottom.
                if (titlePlatform.getY() <= tuceng_22.getY() || titlePlatform.getY() >= barrier.getY())
                    isPass = false;
                else isPass = true;

                // flage turns on when the character's feet are above the barrier and off again
                // once its left edge is past the barrier's right edge, re-arming the trap.
                if (imageA.getY() > barrier.getY() + barrier.getHeight())
                    flage = true;
                if (flage && imageA.getX() > barrier.getX() + barrier.getWidth())
                    flage = false;

                return false;
            }
        };

        imageA.addAction(frameUpdate);

        final MyImage imageBulle = new MyImage(bulletDrawable);
        imageBulle.setActEnable(false);
        // The host is transparent, so only its repeating action matters.
        imageBulle.getColor().a = 0;

        addActor(imageBulle);
        // Calls fireBullet every 0.3 s while imageBulle's actions are enabled. Pressing fire
        // enables this and any button release disables it.
        imageBulle.addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        fireBullet(imageA, bulletDrawable, forward);
                    }
                }),
                Actions.delay(0.3f))));

        final Vector2 mainPos = new Vector2(imageA.getX(), imageA.getY());

        for (int i = 0; i < 4; i++) {
            // The four buttons names[0] to names[3] are converted to MyImage with (1.6, 2.0)
            // passed; index 0 walks back, 1 walks forward, 2 jumps and 3 fires.
            final MyImage image = new MyImage(1.6f, 2.0f).convertType(findActor(names[i]), scene);

            image.setTouchable(Touchable.enabled);
            final int index = i;
            image.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The pressed button dims to 80 percent until release.
                    event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                    if (status) {
                        if (index == 3) {
                            // Fire shoots one bullet on press, and the index 3 branch below also
                            // enables the auto-fire host.
                            fireBullet(imageA, bulletDrawable, forward);
                        }
                        mainPos.x = imageA.getX();
                        if (index == 0) {
                            forward = false;
                            buttonClick = true;
                            imageA.setDrawable(right.getDrawable());
                        } else if (index == 1) {
                            forward = true;
                            buttonClick = true;
                            imageA.setDrawable(left.getDrawable());
                        } else if (index == 2 && !jump) {
                            // A jump tweens the character up 340 px over 0.3 s; the gravity steps
                            // in the per-frame Action keep running during the tween.
                            jump = true;
                            imageA.addAction(Actions.sequence(
                                    Actions.moveBy(0, 340, 0.3f, Interpolation.smooth),
                                    Actions.delay(0.9f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            jump = false;
                                        }
                                    })
                            ));
                        } else if (index == 3) //发射子弹
                        {
                            imageBulle.setActEnable(true);
                        }
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    event.getListenerActor().setColor(1, 1, 1, 1);
                    // Releasing any button stops auto-fire; releasing a walk button stops walking.
                    imageBulle.setActEnable(false);
                    if (index == 0 || index == 1)
                        buttonClick = false;
                }
            });
        }
    }

    //判断actor是否正好站在platform的上沿
    public boolean jumpAbove(Actor actor, Actor platform) {
        // Horizontal overlap needs a 28 px inset on each side of actor. The feet must be strictly
        // within 6 px above the top: with a top at 500, y must lie in (500, 506).
        if (actor.getX() + 28 < platform.getX() + platform.getWidth() && platform.getX() < actor.getX() + actor.getWidth() - 28 &&
                actor.getY() > platform.getY() + platform.getHeight()
                && actor.getY() < platform.getY() + platform.getHeight() + 6)
            return true;
        return false;
    }

    /**
     * Level 74: the same text input as level_67, but the answer is "319", which hides names[3] and
     * plays a spine clip in its place; a tap on names[3] is a miss and brings the hint back.
     * Clicks are ignored while Constant.LOCKON is true.
     */
    private void level_74() {
        Log.d(TAG, "initUi level_74");
        String[] names = {
                "yuanjiaojuxing_2", "enter__", "ok", "tuceng_20"
        };

        final Actor baoZha = findActor("tuceng_20");

        final MySpineActor spineActor = game.animationManager.createSpineActor(25);
        Group group = new Group();
        addActor(group);

        // The spine sits in a group scaled to 0.79 and offset 45 right and 50 up from names[3]'s
        // corner.
        group.addActor(spineActor);
        group.setScale(0.79f);

        spineActor.setVisible(false);


        group.setPosition(baoZha.getX() + 45, baoZha.getY() + 50);
        for (int i = 0; i < names.length; i++) {
            final Actor actor = scene.findActor(names[i]);
            actor.setTouchable(Touchable.enabled);

            // Prints each wired actor's name to standard output.
            System.out.println("                " + actor.getName());
            final int index = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Log.d(TAG, "curClikIndex: " + index);
                    if (!Constant.LOCKON) {
                        if (index == 0 || index == 1) {
                            PlatformManager.instance.inputMethod();
                            findActor(names[1]).setVisible(false);
                            getInputText(findActor(names[0]), 1);
                        } else if (index == 2) {
                            if (Constant.INPUT_TEXT.equals("319")) {
                                customPass(actor, 1.8f);
                                baoZha.setVisible(false);
                                spineActor.setVisible(true);
                                spineActor.setAnimation("animation", false);
                            } else {
                                Constant.INPUT_TEXT = "";
                                setInputText();
                                disPass(actor);
                            }
                        } else {
                            disPass(actor);
                            findActor(names[1]).setVisible(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Level 75: long-pressing names[1] raises names[2] in 4 px steps; releasing passes if it has
     * risen more than a sixteenth of its height and is a miss otherwise. names[0] opens a rewarded
     * video instead.
     */
    private void level_75() {
        Log.d(TAG, "initUi level_75");
        final String[] names = {
                "zu_3", "xingzhuang_23", "yuanjiaojuxing_658_kao"
        };

        final Actor dragTarget = findActor(names[2]);
        Constant.PLAY_ANIMATION = true;

        final Vector2 pos = new Vector2(dragTarget.getX(), dragTarget.getY());
        // rightImageB is an invisible copy used only to host the stepping action, switched on by a
        // long press and off by release or when the limit is reached.
        final MyImage rightImageB = new MyImage(((Image) dragTarget).getDrawable());
        rightImageB.getColor().a = 0;
        addActor(rightImageB, "flage");
        rightImageB.setActEnable(false);
        //长按期间逐步上移，超过八分之一高度后停止
        rightImageB.addAction(Actions.forever(Actions.sequence(
                Actions.delay(0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Stepping stops once the rise exceeds an eighth of the height: for a 160
                        // high target that is past 20 px, reached after 6 steps (24 px, 1.2 s);
                        // release passes past 10 px, after 3 steps.
                        if (dragTarget.getY() - pos.y > dragTarget.getHeight() / 8) {
                            rightImageB.setActEnable(false);
                        } else dragTarget.setPosition(dragTarget.getX(), dragTarget.getY() + 4);
                    }
                })
        )));

        // Only names[0] and names[1] get gesture listeners; names[2] is moved by code.
        for (int i = 0; i < names.length - 1; i++) {
            final Vector2 pos_ = new Vector2();
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);

            final int index = i;
            actor.addListener(new MyActorGestureListener(20, 0.4f, 1, 0.15f) {
                @Override
                public void setEnableLongPress(boolean enable) {
                    // Whatever value is passed in, long press stays enabled.
                    super.setEnableLongPress(true);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    rightImageB.setActEnable(false);
                    // index 0's release would be a miss, but its listeners are cleared below.
                    if (index == 1 && !(dragTarget.getY() - pos.y <= dragTarget.getHeight() / 16))
                        customPass(findActor(names[1]));
                    else {
                        if (index == 1)
                            pos_.set(dragTarget.getX(), dragTarget.getY());
                        disPass(actor);
                    }
                }

                @Override
                public boolean longPress(Actor actor, float x, float y) {
                    rightImageB.setActEnable(true);
                    return super.longPress(actor, x, y);
                }
            });
        }

        final Actor videoButton = findActor(names[0]);
        // clearListeners removes the gesture listener added in the loop, so this button only
        // triggers the rewarded video.
        videoButton.clearListeners();
        addButtonListener(videoButton, new Runnable() {
            @Override
            public void run() {
                PlatformManager.instance.showRewardedVideoAds();
            }
        });
    }

    /**
     * Level 76: a dial steps 30 degrees at a time through 12 positions, waiting 0.5 s per step
     * except 0.2 s before one; the toggle button starts and stops it and passes if pressed while
     * countN is 5.
     */
    private void level_76() {
        Log.d(TAG, "initUi level_76");
        final String[] names = {
                "start", "stop", "yuanjiaojuxing_2",
                "tuceng_17", "tuceng_16",
        };

        // Per-step waits indexed by countN, which cycles 0 to 11.
        final float[] delay = new float[12];
        Arrays.fill(delay, 0.5f);
        delay[5] = 0.2f;
        countN = 0;
        findActor(names[1]).setVisible(false);

        final MyImage rightImg = new MyImage().convertType(findActor(names[3]), scene);

        // The dial starts at -134 degrees.
        rightImg.setRotation(-134f);
        // Starts disabled. The toggleButton toggles it together with startGame and swaps the icon
        // between the start and stop images.
        rightImg.setActEnable(false);
        startGame = false;
        //每一格按对应的延迟旋转30度
        final Runnable drum = new Runnable() {
            @Override
            public void run() {
                // Only one step is queued at a time: isAdd is set after queueing and cleared when
                // the step fires, so the every-frame timer call cannot clear the pending step.
                if (!isAdd) {
                    rightImg.clearActions();
                    rightImg.addAction(Actions.sequence(
                            Actions.delay(delay[countN]),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // After 96 steps the rotation reaches -134 - 2880 = -3014 and
                                    // the next step resets it to -134 first; 2880 is 8 full turns,
                                    // so the visible angle is unchanged while the value stays
                                    // bounded.
                                    if (rightImg.getRotation() <= -134 - 180 * 16)
                                        rightImg.setRotation(-134f);
                                    rightImg.setRotation(rightImg.getRotation() - 30);
                                    // countN becomes 5 after a step, and the next wait is delay[5]
                                    // = 0.2 s; while running, that short wait is the window in
                                    // which a toggle press passes.
                                    if (countN >= 11) countN = 0;
                                    else countN++;
                                    isAdd = false;
                                    Log.d(TAG, "旋转度数为: " + rightImg.getRotation() + " " + delay[countN] + " countN:" + countN);
                                }
                            })
                    ));
                    isAdd = true;
                }
            }
        };
        timer.clearActions();
        // After 0.2 s the inherited timer runs drum on every frame forever; rightImg's actions
        // only advance while it is enabled.
        timer.addAction(Actions.delay(0.2f, Actions.forever(
                Actions.run(drum)
        )));

        final Image startImg = (Image) findActor(names[0]);
        final Image stopImg = (Image) findActor(names[1]);

        final MyImage iconImage = new MyImage().convertType(startImg, scene);
        iconImage.setTouchable(Touchable.disabled);
        final Actor toggleButton = findActor(names[2]);

        addButtonListener(toggleButton, new Runnable() {
            @Override
            public void run() {
                // rightImg's enabled flag doubles as the running state, and the icon is moved and
                // reskinned to match stop or start.
                if (!rightImg.getActEnable()) {
                    rightImg.setActEnable(true);
                    iconImage.setBounds(stopImg.getX(), stopImg.getY(), stopImg.getWidth(), stopImg.getHeight());
                    iconImage.setDrawable(stopImg.getDrawable());
                    startGame = true;
                } else {
                    rightImg.setActEnable(false);
                    iconImage.setBounds(startImg.getX(), startImg.getY(), startImg.getWidth(), startImg.getHeight());
                    iconImage.setDrawable(startImg.getDrawable());
                    startGame = false;
                }
                // The countN check runs on both start and stop presses.
                if (countN == 5) customPass(stopImg);
            }
        });
    }

    /**
     * Level 77: four answers; tapping names[2] hides all four and plays a spine clip at the "10cm"
     * actor, and any other is a miss. Clicks are ignored while Constant.LOCKON is true.
     */
    private void level_77() {
        Log.d(TAG, "initUi level_77");
        String[] names = {
                "87", "90", "92", "100"
        };

        final Actor actor = findActor("10cm");
        final MySpineActor spineActor = game.animationManager.createSpineActor(26);
        addActor(spineActor);
        spineActor.setVisible(false);

        spineActor.setPosition(actor.getX(), actor.getY());

        isAddScale = true;
        for (int i = 0; i < names.length; i++) {
            final Actor actor1 = findActor(names[i]);
            actor1.setTouchable(Touchable.enabled);
            final int index = i;
            actor1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!Constant.LOCKON) {
                        if (index == 2) {
                            for (String name : names) {
                                findActor(name).setVisible(false);
                            }
                            customPass(actor1, 3.5f);
                            spineActor.setAnimation("animation", false);
                            spineActor.setVisible(true);
                        } else {
                            disPass(actor1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Level 78: dragging one of four groups more than half its width in either axis swaps its
     * picture for the matching hidden one at names[4] to names[7]; nothing moves. A tap on the
     * fourth group passes after both the first and fourth have been swapped; every other tap is a
     * miss.
     */
    private void level_78() {
        Log.d(TAG, "initUi level_78");
        String[] names = {
                "zu_80", "zu_81", "zu_79", "zu_83",
                "tuceng_10", "tuceng_12", "tuceng_11", "tuceng_10_kaobei"
        };

        for (int i = 0; i < names.length; i++) {
            final Actor groupActor = findActor(names[i]);
            final Vector2 touchStart = new Vector2();
            Vector2 scale = null;
            // The first group passes (2.0, 1.3) to MyImage, the others (1.3, 1.3).
            if (i == 0) scale = new Vector2(2.0f, 1.3f);
            else scale = new Vector2(1.3f, 1.3f);
            final MyImage numberImage = new MyImage(scale).convertType(groupActor, scene);
            // The converted copies of names[4] to names[7] are hidden; they only supply drawables.
            if (i > 3)
                numberImage.setVisible(false);
            numberImage.setTouchable(Touchable.enabled);

            final int index = i;
            numberImage.addListener(new MyActorGestureListener() {
                float px, py,
                        dis;
                int swapIndex;

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    Log.d(TAG, "curClikIndex: " + index + "当前的name: " + groupActor.getName());
                    // Distance is measured per axis from the touchDown point: a 100 wide group
                    // swaps once either axis exceeds 50.
                    px = Math.abs(x - touchStart.x);
                    py = Math.abs(y - touchStart.y);
                    dis = numberImage.getWidth() / 2;
                    //拖动超过半个宽度后换成对应的图片
                    if (px > dis || py > dis) {
                        swapIndex = index;
                        if (index == 0) {
                            swapIndex = 4;
                            ispan[0] = true;
                        } else if (index == 1) swapIndex = 5;
                        else if (index == 2) swapIndex = 6;
                        else if (index == 3) {
                            swapIndex = 7;
                            ispan[1] = true;
                        }
                        numberImage.setDrawable(((Image) findActor(names[swapIndex])).getDrawable());
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    touchStart.set(x, y);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (index == 3 && ispan[0] && ispan[1]) {
                        customPass(groupActor);
                    } else disPass(numberImage);
                }
            });
        }
    }

    /**
     * Level 79: tapping either photo is a miss at the tap point; dragging on an invisible square
     * around names[0] turns it, and the angle at release decides: within (70,105) or (255,285)
     * degrees passes, anything else is a miss.
     */
    private void level_79() {
        Log.d(TAG, "initUi level_79");
        final String[] names = {
                "tuceng_4", "tuceng_5"
        };

        for (String name : names) {
            final Actor photo = findActor(name);
            photo.setTouchable(Touchable.enabled);
            photo.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(photo.getX() + x, photo.getY() + y);
                }
            });
        }

        //拖动时以圆盘中心为轴旋转
        final Actor diskActor = findActor(names[0]);
        final Vector2 diskCentre = new Vector2(getCentre(diskActor).x, getCentre(diskActor).y);

        // The touch area is a square twice the disk's height, centred on it.
        final Actor diskBack = new Actor();
        diskBack.setSize(diskActor.getHeight() * 2, diskActor.getHeight() * 2);
        diskBack.setPosition(getCentre(diskActor).x - diskBack.getWidth() / 2, getCentre(diskActor).y - diskBack.getHeight() / 2);
        addActor(diskBack, "actorBg");
        diskBack.setTouchable(Touchable.enabled);
        diskBack.setOrigin(diskCentre.x, diskCentre.y);

        diskBack.addListener(new ClickListener() {
            float angle;
            Vector2 fromStart, direction, fromTouch = new Vector2();
            Vector2 pos = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
                isPass = true;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // The two differences cancel to touch minus press point, so the disk angle is the
                // direction of the drag from where it started, in degrees from 0 to 360 as
                // Vector2.angle returns: a drag straight up gives 90 and passes, straight right
                // gives 0 and misses.
                fromStart = new Vector2(diskCentre).sub(pos);
                fromTouch = new Vector2(diskCentre).sub(x, y);

                direction = fromStart.sub(fromTouch);
                angle = direction.angle();
                diskActor.setRotation(angle);
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!(angle > 255 && angle < 285))
                    if (!(angle > 70 && angle < 105))
                        disPass(diskActor.getX() + x, diskActor.getY() + y);
                    else customPass(diskActor);
                else customPass(diskActor);
                // Calling super keeps ClickListener's own pressed state in step.
                super.touchUp(event, x, y, pointer, button);
            }
        });


    }

    //倒计时结束前小球没有被其他球碰到即过关
    private void level_80() {
        // The world comes from the level's JSON: the first touch on the ellipse starts a 30 s
        // countdown and makes the other bodies dynamic, which are nudged each second for 10 s
        // while the ellipse carries body 2; reaching zero passes and freezes every body.
        Log.d(TAG, "initUi level_80");
        final String[] names = {
                "yuanjiaojuxing_1", "tuoyuan_1", "tuceng_39", "tuceng_37", "tuceng_38", "tuceng_40"
        };
        Constant.CUR_BOX2D_PATH = "level_61_80/level_80/";
        WorldData worldData = JsonLoader.load("level_80.json");
        JsonLoader.loadImages(worldData, (PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/level_61_80/level_80.plist"));

        // The second argument disables body sleeping, so bodies never go to sleep.
        world = new World(worldData.getGravity(), false);
        boxLoader = new Box2dLoader();
        // Bodies are created at offset (0,0) and angle 0; addAll keeps the loader's order, which
        // the index checks below depend on.
        boxLoader.load(world, worldData, new Vector2(0, 0), 0);
        bodies.addAll(boxLoader.getBodies());
        loadImages(worldData);
        Constant.PAUSE_WORLD = false;

        // Iteration counts from the JSON are stored in inherited fields.
        velocityIterations = worldData.velocityIterations;
        positionIterations = worldData.positionIterations;

        for (int i = 0; i < bodies.size; i++) {
            // Every body except index 2 is frozen as static until the first touch. Index 2 is
            // draggedBody, the body the player drags, and any contact with it fails the level.
            if (i != 2) bodies.get(i).setType(BodyDef.BodyType.StaticBody);
        }

        final Body draggedBody = bodies.get(2);

        final MyImage tuoyuanImage = new MyImage(2, 2).convertType(findActor(names[5]), scene);
        final Actor boxs = findActor(names[0]);

        // The ellipse image is scaled 1.1 and nudged 6 right and down by a fifth of its height.
        tuoyuanImage.setScale(1.1f);
        tuoyuanImage.setPosition(tuoyuanImage.getX() + 6, tuoyuanImage.getY() - tuoyuanImage.getHeight() * 0.2f);
        // The label starts at 30 s and sits above the ellipse by half of names[0]'s height.
        final Label timeLabel = FontManage.Instance().getLabel(0, 0, "00:30:00");
        timeLabel.setFontScale(0.5694444f, 0.5694444f);
        timeLabel.setSize(MainGame.width - 20, 60);
        timeLabel.setPosition(0, getCentre(tuoyuanImage).y + boxs.getHeight() / 2 + timeLabel.getHeight() / 2);
        timeLabel.setAlignment(Align.center);
        timeLabel.setTouchable(Touchable.disabled);
        timeLabel.setWrap(true);
        addActor(timeLabel, "timeLabel");
        timeLabel.toFront();

        // A looping hint animation ("3") centred on the ellipse, hidden at the first touch.
        final MySpineGroup group = gameScreen.animationManager.createSpineGroup(3);
        group.setPosition(getCentre(tuoyuanImage).x, getCentre(tuoyuanImage).y);
        group.setAnimation("3", true);
        addActor(group, "faskClick");
        boxCheck = true;

        isPass = false;
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                if (contact.getFixtureA().getBody() == draggedBody ||
                        contact.getFixtureB().getBody() == draggedBody) {
                    // isPass latches so only the first contact fails; the restart runs 0.3 s later
                    // from a new actor's action.
                    if (!isPass) {
                        isPass = true;
                        disPass(tuoyuanImage);
                        Actor restarter = new Actor();
                        addActor(restarter);
                        restarter.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        })));
                    }
                }
            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }

            // Particle callbacks are left empty; only body contacts matter.
            public void beginParticleBodyContact(ParticleSystem system, ParticleBodyContact contact) {

            }

            public void endParticleBodyContact(Fixture fixture, ParticleSystem particleSystem, int index) {

            }

            public void beginParticleContact(ParticleSystem system, ParticleContact contact) {

            }

            public void endParticleContact(ParticleSystem system, int indexA, int indexB) {

            }
        });

        // reTotalTime is static, so it is reset here before the countdown reads it.
        reTotalTime = 0;

        Actor countdown = new MyImage();
        addActor(countdown);
        countdown.addAction(new Action() {
            // totalTime is in hundredths: after 12.34 s it is 1234, remainTime 29 - 12 = 17 and
            // remainMsTime 99 - 34 = 65, shown as 00:17:65. The countdown ends once 29 whole
            // seconds have passed.
            long remainMsTime = 100;
            long remainTime = 30 - 1;
            long seconds = 30 - 1;

            @Override
            public boolean act(float delta) {
                // Returning false while paused keeps the action attached. The true returned below
                // removes it from countdown, so the countdown finishes only once.
                if (Constant.PAUSE_WORLD) {
                    return false;
                }
                if (isStart) {
                    totalTime = (System.currentTimeMillis() - currentTime) / 10 + reTotalTime;
                    remainTime = seconds - totalTime / 100;
                    remainMsTime = (100 - 1) - totalTime % 100;
                    timeLabel.setText(String.format("%02d:%02d:%02d", 0, remainTime, remainMsTime));
                    // At zero the label shows 00:00:00, the pass is marked and every body is
                    // frozen as static.
                    if (remainTime <= 0) {
                        timeLabel.setText(String.format("%02d:%02d:%02d", 0, 0, 0));
                        customPass(tuoyuanImage);
                        for (Body body : bodies) {

                            body.setType(BodyDef.BodyType.StaticBody);
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // names[0] is made transparent and names[1] to names[4] are hidden; both index 0 and index
        // 5 attach a listener to the ellipse image.
        for (int i = 0; i < names.length; i++) {
            if (i == 0 || i == 5) {
                if (i == 0)
                    findActor(names[i]).getColor().a = 0;
                tuoyuanImage.setTouchable(Touchable.enabled);
                tuoyuanImage.addListener(new ClickListener() {
                    float posX, posY;
                    final Vector2 pos = new Vector2();

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        group.setVisible(false);
                        // Only the first touch starts the round: bodies other than 2 and 5 become
                        // dynamic, the timer's actions are replaced and currentTime is recorded.
                        if (!isStart) {
                            draggedBody.setAwake(true);
                            for (int j = 0; j < bodies.size; j++) {
                                if (j != 2 && j != 5)
                                {
                                    bodies.get(j).setType(BodyDef.BodyType.DynamicBody);
                                }
                            }
                            isStart = true;
                            timer.clearActions();
                            //每秒随机推动所有刚体并增加弹性，共10次
                            timer.addAction(Actions.repeat(10, Actions.sequence(Actions.delay(1),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {

                                            Vector2 velocity = new Vector2();
                                            for (Body body2 : bodies) {
                                                velocity.set(body2.getLinearVelocity());
                                                // Each body independently gets either (-0.1, +0.7)
                                                // or (+0.7, -0.1) added to its velocity, with even
                                                // odds.
                                                if (MathUtils.random() > 0.5f) {
                                                    velocity.x = velocity.x - 0.1f;
                                                    velocity.y = velocity.y + 0.7f;
                                                } else {
                                                    velocity.x = velocity.x + 0.7f;
                                                    velocity.y = velocity.y - 0.1f;
                                                }
                                                body2.setLinearVelocity(velocity);

                                                // The first fixture's restitution rises by 0.03 per
                                                // nudge, 0.3 in total after the 10 nudges.
                                                body2.getFixtureList().get(0).setRestitution(body2.getFixtureList().get(0).getRestitution() + 3.0f / 100.0f);
                                            }
                                        }
                                    })
                            )));
                            currentTime = System.currentTimeMillis();
                        }

                        return true;
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        posX = x - pos.x + tuoyuanImage.getX() - tuoyuanImage.getWidth() / 2;
                        posY = y - pos.y + tuoyuanImage.getY() - tuoyuanImage.getHeight() / 2;
                        tuoyuanImage.setPosition(posX, posY);
                        // The held body follows the image: its position is offset by 0.75 of the
                        // width and 1.18 of the height and scaled by 1/80, so x 400 with a 100
                        // wide image gives (400 - 75) / 80 = 4.0625; the angle is reset to 0.
                        draggedBody.setTransform((posX - tuoyuanImage.getWidth() * 0.75f) / 80f,
                                (posY - tuoyuanImage.getHeight() * 1.18f) / 80f, 0);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Release sets the held body static; before the first release it keeps the
                        // type it was loaded with.
                        draggedBody.setType(BodyDef.BodyType.StaticBody);
                    }
                });
            } else findActor(names[i]).setVisible(false);
        }
    }


    /**
     * Elapsed countdown time in hundredths of a second, shared by all instances since it is
     * static.
     */
    public static long totalTime = 0;
    /**
     * Hundredths added on top of the wall-clock elapsed time; level_80 sets it to 0 before the
     * countdown starts.
     */
    public static long reTotalTime = 0;
    public static long currentTime = 0; //开始计时的时间
}
