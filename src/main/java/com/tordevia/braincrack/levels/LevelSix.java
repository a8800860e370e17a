/*
 * Builds the puzzle logic for this group of levels, with one level_1xx method per level. Each
 * method finds actors of the already loaded scene by name, hides or prepares some of them, and
 * attaches input listeners or per-frame actions. Those listeners and actions end in the inherited
 * customPass on success or disPass on a wrong move. State lives mostly in locals captured by the
 * listeners, plus shared fields such as the inherited isPass and countN. Level 114 is split
 * between level_114, which records the sun's start and the ice actors, and upVoice, which moves
 * the sun and swaps the ice, so level_114 must run first. Level 115 likewise relies on level_115
 * filling nums and numPosition before showTime redraws the counter.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.MySpineActor;
import com.tordevia.braincrack.utils.BitMap;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.plist.PlistAtlas;

import java.util.Arrays;

/**
 * Every level method works on actors of the current scene, so it can only run after that scene has
 * been loaded into the inherited scene field. The fields below carry state between one level's
 * listeners and, for level 114, between its setup and upVoice.
 */
public class LevelSix extends LevelManager {

    /**
     * Only passes the game, screen and asset objects to LevelManager; no level is built here.
     */
    public LevelSix(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }

    /**
     * Set in level 104 only on the path where names[1] lies on click while not held; the
     * completion listener for animation3 reads it to decide whether to fail and restart or simply
     * reset.
     */
    public boolean contact = false;

    /**
     * This is one sun step per upVoice call; sunStep counts the steps taken.
     */
    Vector2 disdelta = new Vector2(-70, 60);
    /**
     * Looked up in level_114; upVoice moves it for map 114, so it must be set before the first
     * such call.
     */
    Actor sun;
    /**
     * Index 0 and 1 hold the iceHalfWhite1 and iceHalfWhite2 actors and index 2 iceHalfBrown1,
     * matching trueice and icetotal; the first timer task in upVoice shows them.
     */
    Actor[] icehalf = new Actor[3];
    /**
     * Same indexing as icehalf; the second timer task in upVoice shows these while hiding the
     * icehalf ones.
     */
    Actor[] icetotal = new Actor[3];
    /**
     * True only while names[1] of level 104 is held down; the per-frame check there uses it to
     * tell a held drag from a release over click.
     */
    public boolean isPress = false;
    /**
     * Reset to 0 by level_114. At 5 the sun sits at start + 5 × (-70, 60), that is 350 left and
     * 300 up, and stops moving.
     */
    int sunStep;
    /**
     * Once true, upVoice no longer moves the sun, and tapping iceFalse passes instead of failing.
     */
    boolean isSunRisen = false;
    boolean isspadeShow;
    /**
     * Shared by all level 102 drag listeners: each touchDown overwrites it with the touched hit
     * area's position, so it holds whichever area was touched last, and touchUp snaps back to it
     * on a miss.
     */
    public Vector2 originPos = new Vector2();
    /**
     * Each sun step is an offset from this start point rather than from the current position, so
     * the sun lands on the same spots however often the level restarts.
     */
    Vector2 sunStartPosition = new Vector2();

    /**
     * Tapping names[0] or names[1] opens the platform text input, hides names[1] and calls
     * getInputText on names[0]. The ok actor passes only when Constant.INPUT_TEXT is exactly "1".
     */
    public void level_101() {
        Log.d(TAG, "initUi level_101");
        String[] names = {"yuanjiaojuxing_2", "enter__", "ok"};

        // Stops before names[2], so the ok actor gets only the button listener below and not the
        // input listener.
        for (int i = 0; i < names.length - 1; i++) {
            Actor actor1 = scene.findActor(names[i]);
            actor1.setTouchable(Touchable.enabled);
            actor1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PlatformManager.instance.inputMethod();
                    findActor(names[1]).setVisible(false);
                    getInputText(findActor(names[0]), 1);
                }
            });

        }


        Actor button = scene.findActor(names[2]);
        button.setTouchable(Touchable.enabled);
        button.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Any other text, the empty string included, goes to the else branch, where it is
                // wiped and the display refreshed before the fail effect.
                if (!Constant.INPUT_TEXT.isEmpty() && Constant.INPUT_TEXT.equals("1")) {
                    customPass(button);
                } else {
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    disPass(button);
                }
            }
        });
    }

    /**
     * Number of presses counted in level 115; showTime draws it, and the ok button passes only
     * when it is exactly 20.
     */
    public int timeNum = 0;



    /**
     * Runs the parent's handling first, then, for map 114 only, advances the sun one step per
     * call. On the fifth step it latches isSunRisen and schedules two Timer tasks: after 0.5 s the
     * plain ice actors give way to the iceHalf ones, and after 1 s those give way to the iceTotal
     * ones.
     */
    @Override
    public void upVoice() {
        super.upVoice();
        // loadMap on the current level returns the map number; every other map gets only the
        // parent behaviour.
        if (MainGame.getAsset().loadMap(Var.CUR_LEVEL) == 114) {
            if (!isSunRisen) {
                sunStep++;
                // Worked example: at step 3 the sun is at start + (-210, 180).
                sun.setPosition(sunStartPosition.x + disdelta.x * sunStep, sunStartPosition.y + disdelta.y * sunStep);
                // Only the call that reaches 5 schedules the tasks, and isSunRisen stops any
                // further stepping, so the tasks are scheduled once per level start.
                if (sunStep == 5) {
                    isSunRisen = true;
                    // Both delays count from this same call, so the two swaps happen 0.5 s apart;
                    // Timer tasks are not actor actions and are not affected by clearActions.
                    Timer.instance().scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            for (int i = 0; i < 3; i++) {
                                trueice[i].setVisible(false);
                                icehalf[i].setVisible(true);
                            }
                        }
                    }, 0.5f);
                    Timer.instance().scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            for (int i = 0; i < 3; i++) {
                                icehalf[i].setVisible(false);
                                icetotal[i].setVisible(true);

                            }
                        }
                    }, 1f);
                }
            }
        }
    }

    /**
     * Makes the first 18 named images draggable through invisible, enlarged hit areas. Only pieces
     * 3, 11 and 12 can be placed: on release such a piece aims at the nearest of the three slot
     * images (names 18-20). If that slot is free and checkCircle(piece, slot, 100) holds, it
     * rotates by its rotate entry and moves onto the slot. Any other release puts the piece back
     * where its drag began. The level passes when all three slots are filled, in any order.
     */
    private void level_102() {
        Log.d(TAG, "initUi level_102");
        String[] names = {"juxing_1", "juxing_1_kaobei", "juxing_1_kaobei_2", "juxing_1_kaobei_3", "juxing_1_kaobei_4", "juxing_1_kaobei_5",
                "juxing_1_kaobei_6", "juxing_1_kaobei_9", "juxing_1_kaobei_9_1", "juxing_1_kaobei_12", "juxing_1_kaobei_12_1",
                "juxing_1_kaobei_7", "juxing_1_kaobei_13", "juxing_1_kaobei_10", "juxing_1_kaobei_11", "juxing_1_kaobei_15",
                "juxing_1_kaobei_8", "juxing_1_kaobei_14", "juxing_1_kaobei_12_0", "juxing_1_kaobei_12_1_0", "juxing_1_kaobei_8_0"};

        boolean[] slotFilled = {false, false, false};
        // The row is countN (0 for piece 3, 1 for piece 11, 2 for piece 12) and the column is the
        // chosen slot. For example, piece 11 dropped into slot 2 turns by -90 degrees, and piece 3
        // never turns.
        float rotate[][] = {{0, 0, 0,}, {-90, 90, -90}, {90, -90, 90}};
        isPass = false;
        // This holds the names indices of claimed slots (18-20), so it is sized to the whole
        // array.
        BitMap bitMap = new BitMap(names.length);
        // Refilled on every qualifying release and only read right after that refill.
        float[] slotDistances = new float[3];

        for (int i = 0; i < names.length; i++) {
            // One touch anchor per piece, captured by its listener. The hit area moves with the
            // finger, so the local touch point stays at v1 and pan needs no update of it.
            Vector2 v1 = new Vector2();

            MyImage piece = new MyImage().convertType(findActor(names[i]), scene);
            // 1 is Align.center, so the rotation applied on placement turns the piece about its
            // centre.
            piece.setOrigin(1);
            // Indices 18-20 are the slots. They get no hit area and are made fully transparent in
            // the else branch, but their centres are still used as drop targets.
            if (i < 18) {
                Actor actorBg = new Actor();

                // The hit area is three times as thick across the piece's short side, e.g. a
                // 200×40 bar gets a 200×120 area, so thin pieces are easier to grab.
                if (piece.getWidth() > piece.getHeight()) {
                    actorBg.setSize(piece.getWidth(), 3 * piece.getHeight());
                } else {
                    actorBg.setSize(3 * piece.getWidth(), piece.getHeight());
                }

                // Centres the hit area on the piece; pan and touchUp keep this relation by
                // re-centring the piece on the area.
                actorBg.setPosition(getCentre(piece).x - (actorBg.getWidth() / 2), getCentre(piece).y - (actorBg.getHeight() / 2));
                addActor(actorBg, "actorBg");
                actorBg.setOrigin(1);
                actorBg.setTouchable(Touchable.enabled);
                // Fixed copy of i for the listener, so it knows which piece it moves.
                int index = i;
                actorBg.addListener(new MyActorGestureListener() {
                    float x2, y2;
                    float dx, dy;
                    @Override
                    public void tap(InputEvent event, float x, float y, int pointer, int button) {
                         disPass(piece);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Records where this drag started, so a failed drop can restore it.
                        originPos.set(actorBg.getX(), actorBg.getY());
                        v1.set(x, y);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        // Once the level has passed, further drags do nothing.
                        if (!isPass) {
                            dx = x - v1.x;
                            dy = y - v1.y;
                            x2 = dx + actorBg.getX();
                            y2 = dy + actorBg.getY();
                            actorBg.setPosition(x2, y2);
                            piece.setPosition(getCentre(actorBg).x - piece.getWidth() / 2, getCentre(actorBg).y - piece.getHeight() / 2);
                        }
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                     Log.d(TAG, "curClickIndex: "+ index);
                        if (!isPass) {
                            // Any other piece bounces back on every release.
                            if (index == 3 || index == 11 || index == 12){
                                if (index == 3) countN = 0;
                                else if (index == 11) countN = 1;
                                else countN = 2;
                                // Measures from the piece's centre to each slot's centre. Ties
                                // keep the lower slot, since only a strictly smaller distance
                                // replaces min.
                                for (int j = 0; j < 3; j++) {
                                    slotDistances[j] = getPointDistance(getCentre(piece), getCentre(findActor(names[j + 18]), new Vector2()));
                                }
                                float min = slotDistances[0];
                                int curIndex = 0;
                                for (int j = 1; j < slotDistances.length; j++) {
                                    if (slotDistances[j] < min) {
                                        min = slotDistances[j];
                                        curIndex = j;
                                    }
                                }
                                int slot = curIndex;
                                // Converts the slot number 0-2 back to its names index 18-20,
                                // which is also the key stored in bitMap.
                                curIndex += 18;
                                targetActor = findActor(names[curIndex]);

                                x2 = getCentre(targetActor).x - piece.getWidth() / 2;
                                y2 = getCentre(targetActor).y - piece.getHeight() / 2;

                                // A slot takes one piece only. bitMap marks it at once, and slotFilled
                                // only after the 0.9 s animation, so no second piece can claim it
                                // meanwhile.
                                if (!slotFilled[slot] && !bitMap.contain(curIndex) && checkCircle(piece, targetActor, 100)) {
                                    // Disabling the hit area makes a placement final; the piece
                                    // can't be dragged out again.
                                    actorBg.setTouchable(Touchable.disabled);
                                    bitMap.add(curIndex);
                                    piece.clearActions();
                                    Log.d(TAG, "countN: " + countN  +  "   " + slot);
                                    // x2 and y2 were computed before the rotation. Since the
                                    // origin is the centre, rotating doesn't change the piece's
                                    // position, so the move still lands it centred on the slot.
                                    piece.addAction(Actions.sequence(Actions.rotateBy(rotate[countN][slot], 0.3f, Interpolation.sineIn),
                                            Actions.moveTo(x2, y2, 0.3f, Interpolation.sine), Actions.delay(0.3f),
                                            Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    slotFilled[slot] = true;
                                                    // Whichever placement finishes last triggers the
                                                    // pass, whatever the order of the slots.
                                                    if (slotFilled[0] && slotFilled[1] && slotFilled[2]) {
                                                        isPass = true;
                                                        customPass(piece);
                                                    }
                                                }
                                            })));
                                } else {
                                    // Taken slot or failed checkCircle: the hit area jumps back to
                                    // the drag's start and the piece is re-centred on it.
                                    actorBg.setPosition(originPos.x, originPos.y);
                                    piece.setPosition(getCentre(actorBg).x - piece.getWidth() / 2, getCentre(actorBg).y - piece.getHeight() / 2);
                                }
                            }else {
                                actorBg.setPosition(originPos.x, originPos.y);
                                piece.setPosition(getCentre(actorBg).x - piece.getWidth() / 2, getCentre(actorBg).y - piece.getHeight() / 2);
                            }
                            }
                        }
                    });
                } else {
                    // Slot images stay in the scene for their positions, but they can't be seen.
                    piece.getColor().a = 0;
                }
        }
    }

    /**
     * Hides names[2] and hands clicks to clickPass. A per-frame action then watches
     * Constant.PHONE_BACK_STATUS. When it turns false, a 3 s countdown starts that hides names[1],
     * shows names[2] and sets isPass, and customPass follows 0.5 s later. If the status turns true
     * again before isPass is set, the countdown is replaced by a fail after 0.3 s.
     */
    private void level_103() {
        Log.d(TAG, "initUi level_103");
        String[] names = {"mucai", "huo", "tuceng_20"};

        Actor actor1 = findActor(names[2]);
        actor1.setVisible(false);
        clickPass(names, 4, false);

        isPass = false;
        // act always returns false, so this action never completes and keeps polling the status
        // every frame while the level is on screen.
        timer.addAction(new Action() {
            // Reacts only when the phone-back state changes
            boolean enable = true;

            @Override
            public boolean act(float delta) {
                Log.d("ACT:", Constant.PHONE_BACK_STATUS + " " + enable);
                if (Constant.PHONE_BACK_STATUS) {
                    // Because enable starts true, a status that is already true on the first frame
                    // does nothing; only a change from false back to true can fail.
                    if (!enable) {
                        enable = true;
                        if (!isPass) {
                            // Clearing cancels the pending countdown. Once the countdown has set
                            // isPass, a status change in the last 0.5 s no longer stops
                            // customPass.
                            actor1.clearActions();
                            actor1.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    disPass(actor1);
                                }
                            })));
                        }
                    }
                } else {
                    // The first false frame starts the sequence; frames that stay false leave it
                    // running.
                    if (enable) {
                        enable = false;
                        actor1.clearActions();
                        actor1.addAction(Actions.sequence(Actions.delay(3, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                findActor(names[1]).setVisible(false);
                                actor1.setVisible(true);
                                isPass = true;
                            }
                        })), Actions.delay(0.5f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(actor1);
                            }
                        })));
                    }
                }
                return false;
            }
        });
    }

    /**
     * Written by level 102's release handler with the nearest slot image and read right after, in
     * the same handler.
     */
    public Actor targetActor;


    /**
     * Drives a sequence through countN and a per-frame action on timer. While names[1] lies on
     * click and is held, mouseActor plays "animation": countN is 0 during the clip and 1 once it
     * completes. Bringing the hammer group onto haoziKaobei3 at countN 1 plays animation2, and its
     * completion passes. Doing so at countN 0, or moving names[1] off click, plays animation3
     * without contact, which resets countN to -1 for another try. Releasing names[1] on click
     * plays animation3 with contact, and its completion fails and restarts.
     */
    private void level_104() {
        Log.d(TAG, "initUi level_104");
        String[] names = {"zu_13", "nailao", "haozi_kaobei_3", "hammer_click", "click", "haozi_kaobei", "haozi_kaobei_2"};
        Actor hammer_click = findActor(names[3]);
        Actor zuActor = findActor(names[0]);
        // hammer_click must be a Group for this cast; transform makes the group's own rotation and
        // scale apply to its children.
        Group group = (Group) hammer_click;
        group.setTransform(true);
        Actor nailao = findActor(names[1]);
        Actor click = findActor(names[4]);
        // Draws nailao above its siblings, so it stays visible when dragged over them.
        nailao.toFront();
        Actor haoziKaobei3 = findActor(names[2]);

        // Every branch that starts a mouse animation first puts haoziKaobei3 back at this
        // position.
        Vector2 haoziStartP = new Vector2(haoziKaobei3.getX(), haoziKaobei3.getY());

        MySpineActor mouseActor = game.animationManager.createSpineActor(13);
        MySpineActor hammerActor = game.animationManager.createSpineActor(28);
        mouseActor.setPosition(haoziKaobei3.getX(), haoziKaobei3.getY());
        hammerActor.setVisible(false);
        mouseActor.setVisible(false);
        // The spine actor takes no touches, so drags reach the actors beneath it.
        mouseActor.setTouchable(Touchable.disabled);


        // Completion of each clip moves countN: "animation" makes it 1 (ready to be hit),
        // animation3 returns it to -1 (idle), and animation2 passes. The three names differ in
        // their endings, so each endsWith test matches only its own clip.
        mouseActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                String animation = entry.getAnimation().getName();
                if (animation.endsWith("animation3")) {
                    Log.d(TAG, "animation3 complete !!");
                    countN = -1;

                    // contact is true only on the release-on-click path; other animation3 endings
                    // just reset for another try.
                    if (contact) {
                        disPass(getCentre(haoziKaobei3).x - 20, getCentre(haoziKaobei3).y);
                        haoziKaobei3.clearActions();
                        haoziKaobei3.addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        })));
                    }
                } else if (animation.endsWith("animation2")) {
                    customPass(haoziKaobei3);
                } else if (animation.endsWith("animation")) {
                    countN = 1;
                }
            }
        });
        addActor(mouseActor, "mouse");
        addActor(hammerActor, "hammerAction");

        // Same actor as zuActor. It is removed and added again through addActor after the two
        // spine actors have been added.
        Actor zuClone = findActor(names[0]);
        zuClone.remove();
        addActor(zuClone, zuClone.getName());

        // -1 means idle: no mouse clip has been started yet.
        countN = -1;

        contact = false;
        timer.setActEnable(true);
        timer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Everything depends on names[1] overlapping click, with tolerance 10. When it
                // doesn't, a running clip (countN 0 or 1) is cut short with animation3.
                if (Collision.isCollision(nailao, click, 10)) {
                    // The mouse starts only if the hammer group isn't already on haoziKaobei3, so
                    // the hit can't be lined up in advance.
                    if (countN == -1 && !Collision.isCollision(haoziKaobei3, hammer_click, 10)) {
                        countN = 0;
                        mouseActor.setAnimation("animation", false);
                        mouseActor.setVisible(true);
                    }
                    // names[1] on click while not held ends in the fail path. Returning true
                    // removes this per-frame action, so nothing else is checked afterwards.
                    if (!isPass && !isPress) {
                        isPass = true;
                        contact = true;
                        countN = 2;
                        haoziKaobei3.setPosition(haoziStartP.x, haoziStartP.y);
                        mouseActor.setAnimation("animation3", false);
                        // nailao moves to 20 above haoziKaobei3 in 0.2 s while shrinking to
                        // nothing in 0.3 s.
                        nailao.addAction(Actions.sequence(Actions.parallel(
                                Actions.moveTo(haoziKaobei3.getX(), haoziKaobei3.getY() + 20, 0.2f),
                                Actions.scaleTo(0, 0, 0.3f))));
                        return true;
                    } else if (isPress && Collision.isCollision(haoziKaobei3, hammer_click, 10)) {
                        // countN 1 means the first clip has finished, so the hit counts. countN 0
                        // means it is still playing, so the hit is too early and only resets.
                        if (countN == 1) {
                            haoziKaobei3.setPosition(haoziStartP.x, haoziStartP.y);
                            mouseActor.setAnimation("animation2", false);
                            hammerActor.setVisible(true);
                            zuActor.setVisible(false);
                            hammerActor.setAnimation("animation6", false);
                            hammerActor.setPosition(zuActor.getX(), zuActor.getY());
                            // Once the winning hit starts, both draggable sources are locked so
                            // the outcome can't change.
                            findActor(names[0]).setTouchable(Touchable.disabled);
                            nailao.setTouchable(Touchable.disabled);
                            return true;
                        } else if (countN == 0) {
                            countN = 2;
                            haoziKaobei3.setPosition(haoziStartP.x, haoziStartP.y);
                            mouseActor.setAnimation("animation3", false);
                        }
                    }
                } else if (countN == 0 || countN == 1) {
                    if (countN == 1) {
                        countN = 2;
                    }
                    if (countN == 0) {
                        countN = 2;
                    }
                    contact = false;
                    mouseActor.setAnimation("animation3", false);
                }
                return false;
            }
        });

        // Indices 0-3 get drag listeners, and 4 and up are looked up non-recursively. Of those,
        // everything except click (index 4) is hidden.
        for (int i = 0; i < names.length; i++) {
            if (i < 4) {
                Actor part = findActor(names[i], true);
                int finalI = i;
                // Dragging zu_13 moves the hammer group by the same delta, so the two move as one.
                if (i == 0) {
                    part.addListener(new ClickListener() {
                        Vector2 v1 = new Vector2();
                        Vector2 v2 = new Vector2();

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            v1.set(x, y);
                            // Working in parent coordinates keeps the delta correct even though
                            // the actor itself moves between events.
                            part.localToParentCoordinates(v1);
                            return true;
                        }

                        @Override
                        public void touchDragged(InputEvent event, float x, float y, int pointer) {

                            v2.set(x, y);
                            part.localToParentCoordinates(v2);
                            part.setPosition(part.getX() + v2.x - v1.x, part.getY() + v2.y - v1.y);
                            group.setPosition(group.getX() + v2.x - v1.x, group.getY() + v2.y - v1.y);

                            // Carries the last point forward, so each event applies only the
                            // movement since the previous one.
                            v1.set(v2);
                            super.touchDragged(event, x, y, pointer);
                        }
                    });
                } else {
                    // haoziKaobei3 is made transparent but keeps its listener; touchDragged
                    // returns early for it, so it never moves.
                    if (i == 2) part.getColor().a = 0;
                    part.addListener(new ClickListener() {
                        Vector2 v1 = new Vector2();
                        Vector2 v2 = new Vector2();


                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            Log.d(TAG, "curIndex: " + finalI);
                            v1.set(x, y);
                            part.localToParentCoordinates(v1);
                            // Only names[1] sets isPress, and touchUp clears it again.
                            if (finalI == 1) isPress = true;
                            return super.touchDown(event, x, y, pointer, button);
                        }

                        @Override
                        public void touchDragged(InputEvent event, float x, float y, int pointer) {

                            super.touchDragged(event, x, y, pointer);
                            if (finalI == 2) return;
                            v2.set(x, y);
                            part.localToParentCoordinates(v2);
                            part.setPosition(part.getX() + v2.x - v1.x, part.getY() + v2.y - v1.y);
                            v1.set(v2);
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            // Releasing names[1] clears isPress; if names[1] is then lying on
                            // click, the next per-frame check takes the fail path.
                            if (finalI == 1) isPress = false;
                            super.touchUp(event, x, y, pointer, button);
                        }
                    });
                }
            } else {
                Actor other = findActor(names[i], false);
                if (i != 4) {
                    other.setVisible(false);

                }

            }
        }
    }

    /**
     * Shows a warning label over text_bg and labels the two buttons; tapping the first one,
     * labelled Yes, fails. The level passes only once gameScreen.clickedLevel turns true, and this
     * method resets that flag to false at the start.
     */
    private void level_105() {
        Log.d(TAG, "initUi level_105");
        String[] names = {"yuanjiaojuxing_3_kaobei", "yuanjiaojuxing_3_kaobei_"};
        String[] text = {"Yes", "Stay"};
        Label warningLabel = getLabel(1, 1, findActor("text_bg", true), 42.36f, "Don't press \"Yes\"\nYou will fail this level", Align.center);
        addActor(warningLabel);
        // Made untouchable and sent to the back, so the label never takes taps meant for the
        // buttons.
        warningLabel.setTouchable(Touchable.disabled);
        warningLabel.toBack();
        gameScreen.clickedLevel = false;
        for (int i = 0; i < text.length; i++) {
            Actor button = findActor(names[i], true);
            int finalI = i;
            button.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Only the first button reacts; tapping Stay does nothing here.
                    if (finalI == 0) disPass(button);

                }
            });

            Label label = getLabel(0, 0, button, 41.21f, text[i], Align.center);
            label.setTouchable(Touchable.disabled);
            button.setTouchable(Touchable.enabled);
        }
        // An empty image is added only to carry the polling action, because actions act only while
        // their actor is in a stage.
        MyImage image = new MyImage();
        addActor(image);
        image.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Returning false keeps polling every frame; returning true after customPass ends
                // the action, so the pass fires once.
                if (!gameScreen.clickedLevel) return false;
                customPass(findActor("pass"));
                return true;
            }
        });
    }

    /**
     * Hides names[2] and hands clicks to clickPass. A shake reported through
     * PlatformManager.getShake passes: 0.6 s after the first shake, names[2] is shown with a scale
     * effect, names[0] and names[1] are hidden, and customPass is called 40 below the star's
     * centre.
     */
    private void level_106() {
        Log.d(TAG, "initUi level_106");
        String[] names = {"shui", "tuceng_19", "xing"};

        findActor(names[2]).setVisible(false);
        clickPass(names, 5, false);

        isPass = false;
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {
                if (!isPass && scene != null) {
                    MyImage image = new MyImage();

                    addActor(image);
                    image.clearActions();
                    findActor(names[2]).setVisible(true);
                    image.addAction(Actions.delay(0.6f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Actor star = findActor(names[2]);
                            star.setVisible(true);
                            addScaleAction(star);
                            findActor(names[0]).setVisible(false);
                            customPass(getCentre(star).x, getCentre(star).y - 40, 1);
                            findActor(names[1]).setVisible(false);
                        }
                    })));
                    // isPass is set right away rather than in the delayed run, so a second shake
                    // within the 0.6 s can't schedule a second pass.
                    isPass = true;
                }
            }
        });
    }

    /**
     * Tapping names[0] fades it out over 0.3 s, then after another 0.3 s passes at names[1].
     * Tapping names[1] fails at the tap point.
     */
    private void level_107() {
        Log.d(TAG, "initUi level_107");
        String[] names = {"tuceng_19", "tuceng_18"};

        for (int i = 0; i < names.length; i++) {
            Actor actor1 = findActor(names[i]);
            actor1.setTouchable(Touchable.enabled);
            int finalI = i;
            actor1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (finalI == 0) {
                        actor1.clearActions();
                        // clearActions first, so a tap during the sequence restarts it from the
                        // current alpha instead of running two sequences.
                        actor1.addAction(Actions.sequence(Actions.alpha(0, 0.3f), Actions.delay(0.3f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(findActor(names[1]));
                            }
                        })));
                    } else {
                        // x and y are local to the actor, so adding its position gives parent
                        // coordinates for the fail mark.
                        disPass(actor1.getX() + x, actor1.getY() + y);
                    }
                }
            });
        }
    }

    /**
     * Tracks a tap order in countN: club1, then diamond, then spade. Each correct tap shows the
     * next marker, "1" to "3", centred on that actor's top-right corner. A wrong tap, or any tap
     * on red or k, fails and resets countN, tapped and the markers. spade starts hidden and
     * appears only after club2 is dropped onto red. The third marker passes after 0.5 s, and all
     * taps are ignored while Constant.LOCKON is true.
     */
    private void level_108() {
        Log.d(TAG, "initUi level_108");
        Actor spade = findActor("spade");
        Actor red = findActor("red");
        Actor club1 = findActor("club1");
        Actor club2 = findActor("club2");
        Actor diamond = findActor("diamond");
        Actor k = findActor("k");
        // Marker "n" matches the value countN has right after the nth correct tap.
        for (int i = 1; i <= 3; i++) {
            findActor("" + i).setVisible(false);
        }
        spade.setVisible(false);
        k.setTouchable(Touchable.enabled);
        red.setTouchable(Touchable.enabled);
        spade.setTouchable(Touchable.enabled);
        club1.setTouchable(Touchable.enabled);
        diamond.setTouchable(Touchable.enabled);
        club2.setTouchable(Touchable.enabled);

        red.setColor(new Color(0xf30017ff));
        countN = 0;

        boolean[] tapped = {false, false, false};

        new Vector2(getCentre(red).x, getCentre(red).y);
        red.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // While Constant.LOCKON is true, every tap handler in this level returns before
                // changing anything.
                if (Constant.LOCKON) return;
                disPass(red);
                countN = 0;
                Arrays.fill(tapped, false);
                for (int i = 1; i <= 3; i++) {
                    findActor("" + i).setVisible(false);
                }
            }
        });

        k.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) return;
                disPass(k);
                countN = 0;
                Arrays.fill(tapped, false);
                for (int i = 1; i <= 3; i++) {
                    findActor("" + i).setVisible(false);
                }
            }
        });


        club1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) return;
                // club1 counts only as the first tap (countN 0); tapped at any later point, it
                // fails and resets.
                if (countN != 0) {
                    countN = 0;
                    disPass(club1);
                    Arrays.fill(tapped, false);
                    for (int i = 1; i <= 3; i++) {
                        findActor("" + i).setVisible(false);
                    }
                } else {
                    tapped[0] = true;
                    countN = 1;
                    // getX(Align.right) and getY(Align.top) give the top-right corner, and the
                    // marker is then shifted by half its size to centre it there.
                    Vector2 v = new Vector2(club1.getX(Align.right), club1.getY(Align.top));
                    Actor marker = findActor("" + countN);
                    marker.setPosition(v.x - marker.getWidth() / 2, v.y - marker.getHeight() / 2);
                    marker.setVisible(true);
                }
            }
        });

        diamond.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) return;
                // diamond counts only right after club1 (countN 1).
                if (countN != 1) {
                    countN = 0;
                    disPass(diamond);
                    Arrays.fill(tapped, false);
                    for (int i = 1; i <= 3; i++) {
                        findActor("" + i).setVisible(false);
                    }
                } else {
                    tapped[1] = true;
                    countN = 2;
                    Vector2 v = new Vector2(diamond.getX(Align.right), diamond.getY(Align.top));
                    Actor marker = findActor("" + countN);
                    marker.setPosition(v.x - marker.getWidth() / 2, v.y - marker.getHeight() / 2);
                    marker.setVisible(true);
                }
            }
        });

        spade.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) return;
                // spade counts only right after diamond (countN 2), and it can't be tapped at all
                // before club2's drop makes it visible.
                if (countN != 2) {
                    countN = 0;
                    disPass(spade);
                    Arrays.fill(tapped, false);
                    for (int i = 1; i <= 3; i++) {
                        findActor("" + i).setVisible(false);
                    }
                } else {
                    tapped[2] = true;
                    countN = 3;
                    Vector2 v = new Vector2(spade.getX(Align.right), spade.getY(Align.top));
                    Actor marker = findActor("" + countN);
                    marker.setPosition(v.x - marker.getWidth() / 2, v.y - marker.getHeight() / 2);
                    marker.setVisible(true);
                    // Last correct tap: the pass is shown at the third marker, with 0.5 passed to
                    // customPass.
                    customPass(marker, 0.5f);
                }
            }
        });


        // club2's place at level start; it returns here after a failed drop.
        Vector2 club2Start = new Vector2(club2.getX(), club2.getY());
        // Drop position after a hit: 45 right of and 30 below red's origin.
        Vector2 targetPos = new Vector2(red.getX() + 45, red.getY() - 30);

        club2.setTouchable(Touchable.enabled);
        club2.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                club2.setPosition(club2.getX() + deltaX, club2.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // A release touching red within tolerance 5 sets isspadeShow and starts a 1 s turn
                // of red to 180 degrees.
                if (Collision.isCollision(club2, red, 5)) {
                    isspadeShow = true;
                    red.addAction(Actions.rotateTo(180, 1));

                }
                // Once isspadeShow is set it stays set, so every later drop also snaps club2 to
                // targetPos.
                if (!isspadeShow) {
                    // Before the first hit, any other drop fails and sends club2 back to its
                    // start.
                    disPass(club2);
                    club2.setPosition(club2Start.x, club2Start.y);
                } else {
                    // red stops taking taps (which would fail). Its tint to Color.BLACK, pause and
                    // fade end at 2 s; club2 fades between 1.5 s and 2 s.
                    red.setTouchable(Touchable.disabled);
                    club2.setPosition(targetPos.x, targetPos.y);
                    red.addAction(Actions.sequence(Actions.color(Color.BLACK, 1),
                            Actions.delay(0.5f), Actions.fadeOut(0.5f)));
                    club2.addAction(Actions.sequence(Actions.delay(1.5f), Actions.fadeOut(0.5f)));
                    spade.setVisible(true);
                    // spade is made visible but faded to zero at once, then fades in over the same
                    // 1.5-2 s window in which club2 fades out.
                    spade.addAction(Actions.sequence(Actions.fadeOut(0.01f), Actions.delay(1.5f), Actions.fadeIn(0.5f)));
                }
            }
        });
    }

    /**
     * Hides zu_22 and hands drag and click handling to panClickPass. A shake before passing runs
     * addScaleAction on zu_22 and hides and reshows names[3] after 0.6 s, then calls customPass 40
     * below zu_22's centre after another 0.6 s.
     */
    private void level_109() {
        Log.d(TAG, "initUi level_109");
        String[] names = {"102", "zu_21", "zu_20", "zu_23"};

        Actor zu_22 = findActor("zu_22");
        zu_22.setVisible(false);
        panClickPass(names, 6);

        isPass = false;
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {
                if (!isPass && scene != null) {
                    MyImage image = new MyImage();

                    addActor(image);
                    image.clearActions();

                    // The two delays add up, so the pass comes 1.2 s after the shake.
                    image.addAction(Actions.delay(0.6f, Actions.sequence(Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    addScaleAction(zu_22);
                                    Actor actor = findActor(names[3]);
                                    actor.setVisible(false);
                                    actor.setPosition(actor.getX(), actor.getY());
                                    actor.setVisible(true);
                                }
                            }), Actions.delay(0.6f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    customPass(getCentre(zu_22).x, getCentre(zu_22).y - 40, 1);
                                }
                            })
                    )));
                    // Set right away, so shakes during the 1.2 s are ignored.
                    isPass = true;
                }
            }
        });
    }

    /**
     * Pointer indices 0, 1 and 2, tracked in one BitMap shared by all three actors, must be down
     * at once, and any actor may take any finger. Lifting a finger before the pass fails and frees
     * that index, while the other fingers stay counted.
     */
    private void level_110() {
        Log.d(TAG, "initUi level_110");
        String[] names = {"tuceng_17", "tuceng_18", "tuceng_16_kaobei"};

        isPass = false;
        // Passes when three pointers are held down at the same time
        BitMap bitMap = new BitMap(3);
        for (int i = 0; i < names.length; i++) {
            Actor actor1 = findActor(names[i]);
            actor1.setTouchable(Touchable.enabled);
            actor1.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // pointer is the touch index in order of fingers down, so the third
                    // simultaneous finger is index 2.
                    bitMap.add(pointer);
                    if (!isPass && bitMap.contain(0) && bitMap.contain(1) && bitMap.contain(2)) {
                        isPass = true;
                        customPass(actor1);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Every lift before the pass fails, including a lift while only one or two
                    // fingers are down.
                    if (!isPass) disPass(actor1);
                    bitMap.delete(pointer);
                }
            });
        }
    }

    /**
     * Handled entirely by the inherited clickPass with these four names, the value 3 and the flag
     * true.
     */
    private void level_111() {
        Log.d(TAG, "initUi level_111");
        String[] names = {"shezhi_kaobei", "tuceng_17", "tuceng_16", "setting"};

        clickPass(names, 3, true);
    }

    /**
     * zu_14 can be dragged with one finger and stretched along X with a pinch. Releasing after a
     * pinch restores its position and passes if the last scale reached 1.4; otherwise the X scale
     * goes back to 1. A tap plays a scale effect.
     */
    private void level_112() {
        Log.d(TAG, "initUi level_112");
        Actor zu_14 = findActor("zu_14", true);
        isPass = false;
        zu_14.addListener(new MyActorGestureListener() {
            float originScale;
            boolean isZoom = false;
            float scale = 0;
            Vector2 startPoint = new Vector2();
            Vector2 currentPoint = new Vector2();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!isPass) {
                    isZoom = false;
                    startPoint.set(x, y);
                    // pos holds the position to restore after a pinch; pan keeps it current, so a
                    // pinch returns zu_14 to where the last drag left it.
                    pos.set(zu_14.getX(), zu_14.getY());
                    zu_14.localToParentCoordinates(startPoint);
                    originScale = zu_14.getScaleX();
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release without a pinch leaves zu_14 wherever it was dragged, and nothing is
                // checked.
                if (isPass || !isZoom) return;
                zu_14.setPosition(pos.x, pos.y);
                // With originScale 1, fingers moving from 200 to 290 apart give 1.45 and pass,
                // while 200 to 270 gives 1.35 and resets.
                if (isPass || scale < 1.4f) {
                    if (!isPass) zu_14.setScaleX(1f);
                } else {
                    isPass = true;
                    customPass(zu_14);
                }
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (!isPass) addScaleAction(zu_14);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (isZoom || isPass) return;
                currentPoint.set(x, y);
                zu_14.localToParentCoordinates(currentPoint);
                zu_14.setPosition(zu_14.getX() + currentPoint.x - startPoint.x, zu_14.getY() + currentPoint.y - startPoint.y);
                startPoint.set(currentPoint);
                pos.set(zu_14.getX(), zu_14.getY());
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                if (!isPass) {
                    isZoom = true;
                    scale = (originScale * (distance / initialDistance));
                    // Clamping to 1..1.5 means pinching inward never shrinks zu_14 below 1; the
                    // pass threshold 1.4 lies inside this range.
                    scale = MathUtils.clamp(scale, 1, 1.5f);
                    zu_14.setScaleX(scale);
                }
            }
        });
    }

    /**
     * Text-entry level: tapping names[0] or names[1] opens the platform input, sets
     * Constant.PLAY_ANIMATION, hides names[1] and calls getInputText on names[0]. ok passes only
     * on the text "59", and any other text fails and clears both the text and PLAY_ANIMATION.
     * Tapping the actor named "27" fails at the tap point.
     */
    private void level_113() {
        Log.d(TAG, "initUi level_113");
        String[] names = {"yuanjiaojuxing_2", "enter__", "ok", "27"};


        Actor wrongAnswer = findActor(names[3]);
        wrongAnswer.setTouchable(Touchable.enabled);
        wrongAnswer.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Local tap coordinates plus the actor's position place the fail mark where the
                // finger was.
                disPass(wrongAnswer.getX() + x, wrongAnswer.getY() + y);
            }
        });
        Actor enterActor = findActor(names[1]);
        // Covers names[0] and names[1] only; names[2] gets the answer check below.
        for (int i = 0; i < 2; i++) {
            addClickListener(findActor(names[i]), new Runnable() {
                @Override
                public void run() {
                    PlatformManager.instance.inputMethod();
                    Constant.PLAY_ANIMATION = true;
                    enterActor.setVisible(false);
                    getInputText(findActor(names[0]), 1);
                }
            });
        }

        Actor button = findActor(names[2]);
        addButtonListener(button, new Runnable() {
            @Override
            public void run() {
                // Compared as a string, so for example " 59" or "059" also fails.
                if (Constant.INPUT_TEXT.equals("59")) {
                    Constant.PLAY_ANIMATION = true;
                    customPass(button);
                } else {
                    disPass(button);
                    Constant.PLAY_ANIMATION = false;
                    Constant.INPUT_TEXT = "";
                    setInputText();
                }
            }
        });
    }

    /**
     * Tappable plain ice actors of level 114, indexed like icehalf and icetotal. Tapping any of
     * them fails, and upVoice hides them 0.5 s after the sun's fifth step.
     */
    Actor[] trueice = new Actor[3];

    /**
     * Sets Constant.ISVOICE, resets the sun state and looks up three sets of ice actors by name
     * suffix. The iceHalf and iceTotal sets start hidden, and each plain ice actor fails on tap.
     * iceFalse fails until the sun has taken its fifth step in upVoice and passes after that.
     */
    private void level_114() {
        Log.d(TAG, "initUi level_114");

        Constant.ISVOICE = true;
        isSunRisen = false;
        sun = findActor("sun");
        sunStep = 0;
        // Recorded before any upVoice call, so each step is measured from the scene's original sun
        // position.
        sunStartPosition.x = sun.getX(); sunStartPosition.y = sun.getY();
        for (int i = 1; i <= 3; i++) {
            String s ;
            // i = 1 and 2 give the suffixes White1 and White2, and i = 3 gives Brown1; e.g. i = 2
            // looks up iceHalfWhite2, iceTotalWhite2 and iceWhite2.
            if (i<3){
                s = "White" + i;
            } else {
                s = "Brown1";
            }
            icehalf[i - 1] = findActor("iceHalf" + s);
            icetotal[i - 1] = findActor("iceTotal" + s);
            trueice[i - 1] = findActor("ice" + s);
            trueice[i -1].setTouchable(Touchable.enabled);
            icetotal[i - 1].setVisible(false);
            icehalf[i - 1].setVisible(false);

            int finalI = i;
            trueice[i - 1].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    disPass(trueice[finalI - 1]);
                }
            });

        }
        Actor falseIce = findActor("iceFalse");
        falseIce.setTouchable(Touchable.enabled);
        falseIce.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // isSunRisen is set on the fifth step itself, before the ice swaps 0.5 s and 1 s
                // later, so iceFalse can pass before they appear.
                if (!isSunRisen){
                    disPass(falseIce);
                } else {
                    customPass(falseIce);
                }
            }
        });


    }

    /**
     * A counter: each press and release of button adds one to timeNum and redraws it through
     * showTime, with buttonLight shown while pressed. ok passes only at exactly 20 and otherwise
     * fails and resets the count to 0. Because showTime skips 13, the passing count is displayed
     * as 21.
     */
    private void level_115() {
        Log.d(TAG, "initUi level_115");

        timeNum = 0;
        // nums starts as only the scene's "0" image, whose position becomes numPosition. showTime
        // removes that image on its first call and draws the digits around this point.
        nums = new Actor[1];
        nums[0] = findActor("0");
        numPosition = new Vector2(nums[0].getX(), nums[0].getY());
        showTime();
        Actor button = findActor("button");
        Actor buttonLight = findActor("buttonLight");
        buttonLight.setVisible(false);
        button.setTouchable(Touchable.enabled);
        button.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                buttonLight.setVisible(true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                buttonLight.setVisible(false);
                // Counted on touchUp, so a touch that ends off the button still counts once its
                // touchDown landed on it.
                timeNum++;
                showTime();
            }
        });

        Actor okButton = findActor("ok");
        addButtonListener(okButton, new Runnable() {
            @Override
            public void run() {
                // timeNum itself must be 20, whatever showTime displays for it.
                if (timeNum == 20) {
                    customPass(okButton);
                } else {
                    disPass(okButton);
                    timeNum = 0;
                    showTime();
                }
            }
        });
    }

    /**
     * Digit actors currently on screen; showTime removes and replaces all of them on each call.
     */
    private Actor[] nums;
    /**
     * Anchor for the digits: a single digit is drawn exactly here, and longer numbers are spread
     * to either side.
     */
    private Vector2 numPosition;

    /**
     * Redraws the counter as one Image per digit, taken from the level's plist atlas. The map
     * index picks the folder: map 115 gives levelGroup[(115 - 1) / 20] = levelGroup[5] and images
     * under level_115/ named by each digit. nums and numPosition must already be set, so level_115
     * runs this only after filling them.
     */
    public void showTime() {
        // The displayed counter skips 13
        int shownNum = timeNum >= 13 ? timeNum + 1 : timeNum;
        // e.g. timeNum 12 gives "12", 13 gives "14" and 20 gives "21", so "13" is never shown.
        String text = "" + shownNum;
        int mapIndex = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        AssetManager assetManager = MainGame.getAssetManager();
        // AssetManager.get throws if this plist hasn't been loaded, so the level's atlas must be
        // loaded before showTime runs.
        PlistAtlas atlas = assetManager.get("atlas/ui/csi/levels/" + levelGroup[(mapIndex - 1) / 20] + "/level_" + mapIndex + ".plist");
        String dir = "ui/image/levels/" + levelGroup[(mapIndex - 1) / 20] + "/" + "level_" + mapIndex + "/";
        int len = text.length();
        float mid = ((float) len - 1) / 2F; // 2 de chia trung vi tri
        // Old digit actors are removed before new ones are created, so redraws don't pile up on
        // the stage.
        for (Actor i : nums) i.remove();
        nums = new Image[len];
        for (int i = 0; i < len; i++) {
            nums[i] = new Image(atlas.findRegion(dir + text.charAt(i) + ".png"));
            // Digits are 50 apart around numPosition.x: with two digits mid is 0.5, giving offsets
            // -25 and +25; with three, -50, 0 and +50.
            nums[i].setPosition(numPosition.x + (i - mid) * 50, numPosition.y);
            addActor(nums[i]);
        }
    }

    private void level_116() {
        Log.d(TAG, "initUi level_116");

    }

    private void level_117() {
        Log.d(TAG, "initUi level_117");

    }

    private void level_118() {
        Log.d(TAG, "initUi level_118");

    }

    private void level_119() {
        Log.d(TAG, "initUi level_119");

    }

    private void level_120() {
        Log.d(TAG, "initUi level_120");

    }
}
