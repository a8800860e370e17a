/*
 * Sets up interactive puzzle stages level_41 to level_60 on top of LevelManager. Most level_
 * methods look up scene actors by name, hide, fade or reposition some of them, and attach
 * listeners or per-frame Actions that end in customPass or disPass. The levels share the public
 * flags and counters declared below (enable, forward, isPass, countN, curIndex, randP and others),
 * and several methods reset the ones they rely on before use. The helpers do the shared work: one
 * addMoveAction overload schedules timed random moves, the other wraps an actor around the screen
 * each frame, runTime drives a stepped countdown image and actorSetVisible toggles groups of
 * actors. Only level_58 builds a Box2D world, from JSON world data and a plist.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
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
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.rube.Box2dLoader;
import com.tordevia.braincrack.rube.JsonLoader;
import com.tordevia.braincrack.rube.WorldData;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.MySpineActor;
import com.tordevia.braincrack.spine.MySpineGroup;
import com.tordevia.braincrack.utils.BitMap;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.MyRandom;
import com.tordevia.braincrack.utils.Var;

import java.util.ArrayList;
import java.util.Arrays;

public class LevelThree extends LevelManager {
    /**
     * Set by a level_48 arrow press and cleared on release unless the level has passed; while it
     * is set, the level_48 timer action steps the person every frame.
     */
    public boolean buttonClick = false;
    /**
     * Input gate. level_44 clears it while a shuffle animation runs, and level_55 clears it until
     * the handle's spine animation completes.
     */
    public boolean enable = true;
    /**
     * Direction for level_48 and the six-argument addMoveAction: true steps actors right by speed,
     * false steps them left.
     */
    public boolean forward = true;
    /**
     * True while the level_48 object is held; arrow presses are refused during that time.
     */
    public boolean holdAngle = false;
    /**
     * Flipped by each real direction change in level_48. The timer action consumes it by swapping
     * the horse and object drawables and shifting the object 180 px, then clears it.
     */
    public boolean isChange = false;
    /**
     * level_49: true while the found marker lies inside the zone rectangle; it also freezes
     * names[2] in place.
     */
    public boolean isFind = false;
    /**
     * Set in level_51 once countN climbs past 9 and cleared whenever the count is 9 or less.
     */
    public boolean isJustPos = false;
    /**
     * level_54 failure flag, raised by a wrong tap or by an expired countdown; a per-frame watcher
     * resets the round when it sees it.
     */
    public boolean isRight = false;
    /**
     * level_54: true from the start button until a round resets; slot taps are ignored while it is
     * false.
     */
    public boolean isStart = false;
    private boolean isok = true;
    /**
     * level_50: recomputed each frame from Var.ORIENTATION; when true the ball also drifts left.
     */
    boolean needChange = false;
    /**
     * Drag-area position captured on touch down in level_46, so that a failed release can snap the
     * area back.
     */
    public Vector2 originPos = new Vector2();
    /**
     * level_43 target point per coin, index-aligned with the coins. The addMoveAction overload
     * rewrites these vectors in place.
     */
    public ArrayList<Vector2> randP = new ArrayList<>();
    /**
     * Pixels per frame for the level_48 movement; level_48 sets it to 6.
     */
    private float speed;
    /**
     * Full height of the level_59 bar, saved before the bar is collapsed to zero.
     */
    public float hight;
    /**
     * Distance between the person and horse centres when level_48 starts. It serves as the
     * checkCircle radius and the wrap spacing.
     */
    public float origDistan;
    /**
     * Last slot tapped in level_54.
     */
    public int curIndex;
    public LevelThree(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }

    private void level_41() {
        Log.d(TAG, "initUi level_41");
        String[] names = {"yuanjiaojuxing_2", "enter__", "ok", "1_11_111__"};
        // names[3] is the input box. A tap on it, while Constant.LOCKON is false, calls disPass at
        // stage coordinates: the listener gets local x and y, so the actor's position is added to
        // them.
        final Actor actorInput = findActor(names[3]);
        // Spine actor 21 stays hidden at the input box's position until the correct code is
        // confirmed.
        final MySpineActor spineActor = game.animationManager.createSpineActor(21);
        addActor(spineActor);
        spineActor.setVisible(false);
        spineActor.setPosition(actorInput.getX(), actorInput.getY());

        actorInput.setTouchable(Touchable.enabled);
        actorInput.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!Constant.LOCKON)
                    disPass(actorInput.getX() + x, actorInput.getY() + y);
            }
        });

        final Actor enterActor = findActor(names[1]);

        // The first two names both open the platform input method. The enter button is hidden and
        // getInputText is called with names[0] and 1. PLAY_ANIMATION is raised before the text is
        // requested.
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

        final Actor okActor;
        addButtonListener(okActor = findActor(names[2]), new Runnable() {
            @Override
            public void run() {
                // Checks the text held in Constant.INPUT_TEXT against a fixed string. On a match
                // the input widgets are hidden, names[1] is removed and the spine plays animation2
                // once. On a mismatch PLAY_ANIMATION is cleared. Either way INPUT_TEXT is emptied
                // and setInputText runs, so the next attempt starts blank.
                if (Constant.INPUT_TEXT.equals("223456")) {
                    customPass(okActor, 1.5f);
                    actorInput.setVisible(false);
                    findActor(names[0]).setVisible(false);
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    findActor(names[1]).remove();
                    spineActor.setVisible(true);
                    spineActor.setAnimation("animation2", false);
                }else {
                    disPass(okActor);
                    Constant.PLAY_ANIMATION = false;
                    Constant.INPUT_TEXT = "";
                    setInputText();
                }
            }
        });
    }

    private void level_42() {
        Log.d(TAG, "initUi level_42");
        String[] names = {"BitmapFontLabel_", "Panel_", "quan_7_0_", "tuceng_135"};
        // One flag per panel 1..7; panel i sets done[i-1] the first time it is touched.
        final boolean[] done = new boolean[7];
        Arrays.fill(done, false);

        findUiActor("title").setVisible(false);
        // Labels 0..7 (eight of them) are turned black and moved down by half of Var.Y; only
        // labels 1..7 later turn green.
        for (int i = 0; i < 8; i++) {
            Actor label = findActor(names[0] + i);
            label.setColor(0f, 0f, 0f, 1);
            label.setY(label.getY() - Var.Y / 2);
        }

        final Actor targetActor = findActor(names[3]);
        targetActor.setTouchable(Touchable.enabled);
        // A tap on the background target always fails, at the tap's stage position.
        targetActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                disPass(targetActor.getX() + x, targetActor.getY() + y);
            }
        });

        // Panel i (1..7) is tied to marker quan_7_0_(i-1), which is hidden at start, and to label
        // i.
        for (int i = 1; i < 8; i++) {
            final int slot = i;
            findActor(names[2] + (i - 1)).setVisible(false);
            final Actor actor = findActor(names[1] + i);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Only the first pointer counts, so a second finger cannot mark panels.
                    if (pointer > 0)
                        return;

                    // The guard makes marking a panel a one-time effect: the marker shows and the
                    // label turns green once, and later touches change nothing.
                    if (!done[slot - 1]) {
                        findActor(names[2] + (slot - 1)).setVisible(true);
                        findActor(names[0] + slot).setColor(35f / 255f, 191f / 255f, 46f / 255f, 1f);
                        done[slot - 1] = true;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Every release recomputes isPass over all seven flags. The level therefore
                    // passes on the release that follows touching the last unmarked panel. For
                    // example, with done[0..5] true and done[6] false, touching panel 7 sets
                    // done[6], and its release finds all seven set.
                    isPass = true;
                    for (int k = 0; k < 7; k++) {
                        if (!done[k]) {
                            isPass = false;
                            break;
                        }
                    }
                    if (isPass) {
                        customPass(actor);
                    }
                }
            });
        }
    }

    private void level_43() {
        Log.d(TAG, "initUi level_43");
        final String[] names = {"tuceng_2_", "zu_54", "zu_53", "zu_55", "zu_57", "zu_56", "tuceng_137_kaobei_", "tuceng_137"};
        // rangeActor is an untouchable box that never draws. It spans the screen width minus one
        // coin width on each side and is 800 tall from y=300, and random coin targets are drawn
        // inside it.
        final Actor rangeActor = new Actor();
        Actor coinActor = findActor(names[0] + "0");
        rangeActor.setTouchable(Touchable.disabled);
        rangeActor.setSize(MainGame.width - coinActor.getWidth() * 2, 800);
        rangeActor.setPosition(coinActor.getWidth(), 300);
        addActor(rangeActor, "rangeBg");

        // One flag per coin (0..2). The pass check needs all three set at the same moment.
        final boolean[] done = new boolean[3];
        Arrays.fill(done, false);

        // names[4] (activeActor) starts hidden and names[5] (inactiveActor) shown; these two act
        // as an on/off switch. names[6] and names[7] are the front and back faces, with the back
        // hidden.
        final Actor activeActor = findActor(names[4]);
        activeActor.setVisible(false);
        Actor inactiveActor = findActor(names[5]);
        final Actor frontActor = findActor(names[6]);
        final Actor backActor = findActor(names[7]);
        backActor.setVisible(false);

        // In this level isPass is the switch state: tapping names[5] turns it on and tapping
        // names[4] turns it off. It is not the pass itself.
        isPass = false;
        // Listeners go on names[1..7], and index picks the role. Indices 1 to 3 drag and fail on
        // tap, 4 and 5 toggle the switch, and 6 and 7 flip the faces on a horizontal swipe.
        for (int i = 1; i < names.length; i++) {
            final Actor item = findActor(names[i]);
            item.setTouchable(Touchable.enabled);
            final Vector2 start = new Vector2();
            final int index = i;
            item.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // boundsChecked is cleared on each new touch so that checkBounds and
                    // overBorderAdjust start fresh for this drag.
                    boundsChecked = false;
                    if (index == 1 || index == 2 || index == 3) {
                        item.toFront();
                    }
                    start.set(x, y);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (index == 1 || index == 2 || index == 3) {
                        disPass(item);
                    } else if (index == 4) {
                        isPass = false;
                        inactiveActor.setVisible(true);
                        activeActor.setVisible(false);
                    } else if (index == 5) {
                        isPass = true;
                        inactiveActor.setVisible(false);
                        activeActor.setVisible(true);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(item);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    checkBounds(item);
                    if (index == 1 || index == 2 || index == 3) {
                        // The pointer's offset from the touch-down point, in the item's local
                        // coordinates, is added to the item's position. Because the item follows
                        // the pointer, each pan adds only the newest movement.
                        posX = x - start.x + item.getX();
                        posY = y - start.y + item.getY();
                        item.setPosition(posX, posY);
                    } else if (Math.abs(start.x - x) > 40) {
                        if (index == 6) {
                            frontActor.setVisible(false);
                            backActor.setVisible(true);
                        } else if (index == 7) {
                            frontActor.setVisible(true);
                            backActor.setVisible(false);
                        }
                    }
                }
            });
        }

        // Coins are names[0]+"0".."2", each converted to a MyImage through convertType with the
        // scene.
        for (int i = 0; i < 3; i++) {
            final int slot = i;
            final MyImage coin = new MyImage().convertType(findActor(names[0] + i), scene);
            // Seeds randP[i] with a random point in rangeActor. The moves read this same Vector2
            // later.
            randP.add(new Vector2(getAreaRandomPos(rangeActor)));
            coin.setTouchable(Touchable.enabled);
            coin.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Actor timerActor;
                    addActor(timerActor = new Actor());
                    timerActor.clearActions();
                    // After 0.3 s the coin hides and counts as done. Another 0.6 s later, if the
                    // switch is off, it reappears just below inactiveActor's centre, is re-enabled
                    // and its flag is cleared again. With the switch off, a coin therefore counts
                    // only between 0.3 s and 0.9 s after its click.
                    timerActor.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            coin.setVisible(false);
                            done[slot] = true;
                        }
                    }), Actions.delay(0.6f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPass) {
                                coin.setPosition(inactiveActor.getX() + coin.getWidth() / 2, getCentre(inactiveActor).y - coin.getHeight());
                                coin.setActEnable(true);
                                coin.setVisible(true);
                                done[slot] = false;
                            }
                        }
                    })));
                    // The coin stays disabled until the 0.9 s step re-enables it; that step only
                    // runs while the switch is off.
                    coin.setActEnable(false);

                    // With the switch on, the flag is set at once, so the check just below already
                    // counts this coin on the same click.
                    if (isPass) {
                        done[slot] = true;
                    }
                    // Once all three flags are set, the shared timer is cleared so the coins stop
                    // relocating, the whole scene stops taking touches, and customPass runs on the
                    // last clicked coin 0.6 s later.
                    if (done[0] && done[1] && done[2]) {
                        timer.clearActions();
                        coin.clear();
                        scene.setTouchable(Touchable.disabled);
                        addDelay(0.6f, new Runnable() {
                            @Override
                            public void run() {
                                customPass(coin);
                            }
                        });
                    }
                }
            });
        }

        // Sends every coin to a new random spot. The loop's k matches the randP index seeded
        // above.
        final Runnable moveTask = new Runnable() {
            @Override
            public void run() {
                for (int k = 0; k < 3; k++) {
                    addMoveAction(findActor(names[0] + k), rangeActor, randP.get(k));
                }
            }
        };
        timer.clearActions();
        // Runs moveTask once a second for as long as the level lasts. It lives on the shared timer
        // actor, which the all-done branch clears.
        timer.addAction(Actions.forever(Actions.sequence(Actions.delay(1), Actions.run(moveTask))));
    }

    /**
     * Cancels any running action on actor and starts a 0.5 s smooth move that centres it on
     * target. The moveTo coordinates are read from target when this method runs, which is before
     * the queued run step redraws target. So each move goes to the point drawn on the previous
     * call, and the new draw is used next time.
     */
    public void addMoveAction(final Actor actor, final Actor area, final Vector2 target) {
        // A missing actor is skipped without queueing anything.
        if (actor != null) {
            actor.clearActions();
            actor.addAction(Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Redraws while checkCircle(actor centre, target, 1.5 × the larger side)
                    // returns true. For an 80×60 coin the radius is 120.
                    do {
                        target.set(getAreaRandomPos(area));
                    } while (checkCircle(getCentre(actor), target, Math.max(actor.getWidth(), actor.getHeight()) * 1.5f));
                }
            }), Actions.moveTo(target.x - actor.getWidth() / 2, target.y - actor.getHeight() / 2, 0.5f, Interpolation.smooth)));
        }
    }

    private void level_44() {
        Log.d(TAG, "initUi level_44");
        final String[] names = {"au", "k", "fft", "hh", "a", "y", "jm", "lk", "kjm"};
        findUiActor("title").setVisible(false);

        // The lk_kaobei copy stays hidden between shuffles. Its starting position is the waypoint
        // that every shuffle gathers through.
        final Actor lkActor = findActor("lk_kaobei");
        lkActor.setVisible(false);
        final Vector2 lkPos = new Vector2();
        lkPos.set(lkActor.getX(), lkActor.getY());
        final ArrayList<Vector2> slots = new ArrayList<>();

        // The hint label is faded out almost instantly (0.01 s), centred 90 px below the centre of
        // title_0, and faded in only on a pass.
        final Label hintLabel = FontManage.Instance().getLabel(0, 0, "A=L, so L=A");
        addActor(hintLabel);
        hintLabel.addAction(Actions.fadeOut(0.01f));
        hintLabel.setPosition(findActor("title_0").getX(1), findActor("title_0").getY(1) - 90, 1);

        // BitMap with 9 entries, one per name. MyRandom.random(map) uses it to pick slot indices.
        final BitMap map = new BitMap(9);
        // Slot coordinates are recorded from the actors' starting positions before any of them is
        // moved.
        for (String s : names) {
            Actor a = findActor(s);
            slots.add(new Vector2(a.getX(), a.getY()));
        }
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            final Actor actor;
            actor = findActor(names[i]);
            // Each actor is placed on a slot drawn from the map, which shuffles the nine at level
            // start.
            Vector2 slotPos = slots.get(MyRandom.Instance().random(map));
            actor.setPosition(slotPos.x, slotPos.y);

            actor.setTouchable(Touchable.enabled);
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (enable) {
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("curIndex: " + index);
                    // Taps count only while enable is true and Constant.LOCKON is false. Index 4
                    // ("a") is the correct choice.
                    if (enable && !Constant.LOCKON) {
                        if (index != 4) {
                            // enable blocks taps until a shuffle sequence finishes, and map.clear
                            // lets nine fresh slot indices be drawn for the new layout.
                            enable = false;
                            map.clear();
                            for (int k = 0; k < names.length; k++) {
                                final int random = MyRandom.Instance().random(map);
                                final Actor other = findActor(names[k]);
                                other.clearActions();
                                // Runs once per actor, nine sequences in parallel. At once the
                                // tapped actor calls disPass. After 0.9 s lkActor shows, every
                                // actor glides to lkPos (0.3 s), pauses 0.1 s, glides to its new
                                // slot (0.3 s), then lkActor hides and enable returns.
                                other.addAction(Actions.sequence(Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (other == actor) disPass(actor);
                                    }
                                }), Actions.delay(0.9f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        lkActor.setVisible(true);
                                    }
                                }), Actions.moveTo(lkPos.x, lkPos.y, 0.3f, Interpolation.smooth), Actions.delay(0.1f), Actions.moveTo(slots.get(random).x, slots.get(random).y, 0.3f, Interpolation.smooth), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        lkActor.setVisible(false);
                                        enable = true;
                                    }
                                })));
                            }
                        } else {
                            // The correct tap passes with a delay argument of 1 and fades in the
                            // hint over 0.5 s.
                            customPass(actor, 1);
                            hintLabel.addAction(Actions.fadeIn(0.5f));
                        }
                    }
                }
            });
        }
    }

    private void level_45() {
        Log.d(TAG, "initUi level_45");
        String[] names = {"tuceng_5_kaobei", "tuceng_5_kaobei_0", "tuceng_5_kaobei_1", "tuceng_5_kaobei_2", "tuceng_5_kaobei_3", "tuceng_5_kaobei_4", "tuceng_5_kaobei_5", "tuceng_5"};
        findUiActor("title").setVisible(true);

        // All eight names go to clickPass with index names.length - 1, which is 7 ("tuceng_5"),
        // and true.
        clickPass(names, names.length - 1, true);
    }

    private void level_46() {
        Log.d(TAG, "initUi level_46");
        String[] names = {"yuanjiaojuxing_2_kaobei_", "yuanjiaojuxing_2_kaobei", "yuanjiaojuxing_2_kaobei__1", "yuanjiaojuxing_2_kaobei__2", "yuanjiaojuxing_2_kaobei__3", "yuanjiaojuxing_2_kaobei__4", "yuanjiaojuxing_2", "yuanjiaojuxing_2_kaobei__5", "yuanjiaojuxing_2_kaobei__6", "yuanjiaojuxing_2_kaobei__7", "yuanjiaojuxing_2_kaobei__8", "yuanjiaojuxing_2_kaobei__9", "yuanjiaojuxing_2_kaobei_1", "yuanjiaojuxing_2_1", "yuanjiaojuxing_2_kaobei__10", "yuanjiaojuxing_2_kaobei__11", "yuanjiaojuxing_2_kaobei__8_0"};

        // keyPiece is the second-to-last name and targetSlot the last; targetSlot is made fully
        // transparent but stays in place.
        final Actor keyPiece = findActor(names[names.length - 2]);
        final Actor targetSlot = findActor(names[names.length - 1]);
        targetSlot.getColor().a = 0;

        // Every name except targetSlot gets a drag area; keyPiece is among them.
        for (int i = 0; i < names.length - 1; i++) {
            final Vector2 touchStart = new Vector2();
            final Actor pieceActor = findActor(names[i]);

            // Enlarged invisible touch area around the piece
            final Actor dragArea = new Actor();
            // The drag area keeps the piece's long side and is four times its short side, centred
            // on the piece. A 200×40 bar gets a 200×160 area, and a 40×200 post gets a 160×200
            // area.
            if (pieceActor.getWidth() > pieceActor.getHeight()) {
                dragArea.setSize(pieceActor.getWidth(), pieceActor.getHeight() * 4);
            } else {
                dragArea.setSize(pieceActor.getWidth() * 4, pieceActor.getHeight());
            }
            dragArea.setPosition(getCentre(pieceActor).x - dragArea.getWidth() / 2, getCentre(pieceActor).y - dragArea.getHeight() / 2);
            dragArea.setVisible(true);
            // The area is added under the name "actorBg" and receives the touches that move its
            // piece.
            addActor(dragArea, "actorBg");
            dragArea.setTouchable(Touchable.enabled);
            dragArea.addListener(new MyActorGestureListener() {
                float offsetX;
                float offsetY;
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass)
                        return;
                    disPass(pieceActor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Ignores extra fingers and any touch after the level has passed.
                    if (pointer > 0 || isPass)
                        return;

                    // The area's position is saved before any pan moves it, so a miss on release
                    // can restore it.
                    originPos.set(dragArea.getX(), dragArea.getY());
                    touchStart.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass)
                        return;

                    // The same offset scheme as the other drags: the local pointer offset from
                    // touch-down is added to the area's current position.
                    offsetX = x - touchStart.x;
                    offsetY = y - touchStart.y;

                    posX = offsetX + dragArea.getX();
                    posY = offsetY + dragArea.getY();
                    dragArea.setPosition(posX, posY);
                    // The piece is re-centred on its drag area after every move, so piece and area
                    // stay together.
                    pieceActor.setPosition(getCentre(dragArea).x - pieceActor.getWidth() / 2, getCentre(dragArea).y - pieceActor.getHeight() / 2);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass || pointer > 0) {
                        return;
                    }

                    // Tests keyPiece against targetSlot with a radius of half the slot's width. On
                    // success the area stops taking touches, and the released piece is centred on
                    // the slot at once (moveTo without a duration), rotated 90° over 0.6 s, and
                    // customPass runs 0.3 s later.
                    if (checkCircle(keyPiece, targetSlot, targetSlot.getWidth() / 2)) {
                        dragArea.setTouchable(Touchable.disabled);
                        pieceActor.clearActions();
                        pieceActor.addAction(Actions.sequence(Actions.moveTo(targetSlot.getX() + targetSlot.getWidth() / 2 - pieceActor.getWidth() / 2, targetSlot.getY() - pieceActor.getHeight() / 2 + targetSlot.getHeight() / 2), Actions.rotateBy(90, 0.6f, Interpolation.sineIn), Actions.delay(0.3f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(pieceActor);
                            }
                        })));
                    } else {
                        // On a miss, area and piece return to where the drag began.
                        dragArea.setPosition(originPos.x, originPos.y);
                        pieceActor.setPosition(getCentre(dragArea).x - pieceActor.getWidth() / 2, getCentre(dragArea).y - pieceActor.getHeight() / 2);
                    }
                }
            });
        }
    }

    private void level_47() {
        Log.d(TAG, "initUi level_47");
        String[] names = {"zu_48", "boluo", "xiangjiao", "zu_49", "tuceng_13", "xigua"};
        final ArrayList<Vector2> list = new ArrayList<>();

        // Five transparent panels Panel_1_0..4 supply slot centres and stay in place.
        for (int i = 0; i < 5; i++) {
            Actor panel = findActor("Panel_1_" + i, false);
            list.add(new Vector2(getCentre(panel)));
            panel.getColor().a = 0;
        }

        final Vector2 touchStart = new Vector2();
        // dishArea marks the dish region. The pass test needs the melon out of it.
        final Actor dishArea = findActor("dishArea");
        final Actor melon = findActor(names[names.length - 1]);
        melon.setTouchable(Touchable.enabled);

        // Items 0..4 are shuffled over the five panel centres only when
        // SettingData.getLevelRandomStatu() returns true; setLevelRandomStatu is called after the
        // loop.
        BitMap map = new BitMap(5);
        for (int i = 0; i < 5; i++) {
            final Actor item = findActor(names[i]);
            if (SettingData.getLevelRandomStatu()) {
                Vector2 slotPos = list.get(MyRandom.Instance().random(map));
                // The item is centred on the slot and then shifted 10 px left.
                item.setPosition(slotPos.x - item.getWidth() / 2 - 10, slotPos.y - item.getHeight() / 2);
            }
            // Runs after item 4 has its final position, so melon and dishArea sit on it.
            // melon is offset 52 % of its width left and 18 % of its height down from the
            // item's centre.
            if (i == 4) {
                melon.setPosition(getCentre(item).x - melon.getWidth() * 0.52f, getCentre(item).y - melon.getHeight() * 0.18f);
                dishArea.setPosition(getCentre(item).x - dishArea.getWidth() / 2, getCentre(item).y - dishArea.getHeight() / 2);
            }
        }
        SettingData.setLevelRandomStatu();

        // The melon drags with the same offset scheme as other levels, kept within bounds by
        // checkBounds and overBorderAdjust, and a plain tap on it fails.
        melon.addListener(new MyActorGestureListener() {
            float posX, posY;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                boundsChecked = false;
                touchStart.set(x, y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                checkBounds(melon);
                posX = x - touchStart.x + melon.getX();
                posY = y - touchStart.y + melon.getY();
                melon.setPosition(posX, posY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                overBorderAdjust(melon);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                Log.d(TAG, "curClikIndex: ");
                disPass(melon);

            }
        });

        // Click listeners go on items 0 to 4 only. melon drags and fails on tap.
        for (int i = 0; i < names.length - 1; i++) {
            final Actor item = findActor(names[i], true);
            item.setTouchable(Touchable.enabled);

            final int index = i;
            item.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Item 4 passes only once melon has been dragged clear of dishArea. Every
                    // other tap fails.
                    if (index == 4 && !checkIntersect(melon, dishArea)) {
                        customPass(item);
                    } else {
                        disPass(item);
                    }
                }
            });
        }
    }

    private void level_48() {
        Log.d(TAG, "initUi level_48");
        String[] names = {"xingzhuang_2_kaobei", "xingzhuang_2", "person_", "horse_", "corner_"};
        // Two spine groups built from animation 10. perAni loops "animation" and horseAni loops
        // "animation3". Both start hidden and are shown in place of the still images while those
        // move.
        final MySpineGroup perAni = game.animationManager.createSpineGroup(10);
        perAni.setAnimation("animation", true);
        perAni.setVisible(false);
        addActor(perAni, "perAni");

        final MySpineGroup horseAni = game.animationManager.createSpineGroup(10);
        horseAni.setAnimation("animation3", true);
        horseAni.setVisible(false);
        addActor(horseAni, "hoseAni");

        // personA is the visible person. personB is moved a screen width left of personA and
        // hidden, and supplies only the alternate drawable.
        final Image personA = (Image) findActor(names[2] + "0");
        final Image personB = (Image) findActor(names[2] + "1");
        personB.setX(personA.getX() - MainGame.width);
        personB.setVisible(false);

        // horseB and cornerB are moved a screen width left and hidden the same way; they only
        // supply alternate drawables.
        final Image horseA = (Image) findActor(names[3] + "0");
        final Image horseB = (Image) findActor(names[3] + "1");
        horseB.setX(horseB.getX() - MainGame.width);
        horseB.setVisible(false);

        final MyImage cornerImage = new MyImage(1.4f, 1.4f).convertType(findActor(names[4] + "0"), scene);
        final Image cornerB = (Image) findActor(names[4] + "1");
        cornerB.setX(cornerB.getX() - MainGame.width);
        cornerB.setVisible(false);

        // Starting drawables, kept so the images can be switched back after a direction change.
        final Drawable drawableA = personA.getDrawable();
        final Drawable drawableHorse = horseA.getDrawable();
        final Drawable drawableCorner = cornerImage.getDrawable();
        Actor flagActor;
        addActor(flagActor = new Actor(), "flage");
        // Never-ending per-frame action (act returns false) that keeps horseAni on horseA's
        // position.
        flagActor.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                horseAni.setPosition(horseA.getX(), horseA.getY());
                return false;
            }
        });

        cornerImage.setTouchable(Touchable.enabled);
        cornerImage.addListener(new MyActorGestureListener() {
            Vector2 anchor = new Vector2(), cornPos = new Vector2(), orig = new Vector2(), pos = new Vector2();
            float offsetX;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // holdAngle locks the arrows for as long as the object is held.
                holdAngle = true;
                pos.set(x, y);
                orig.set(cornerImage.getX(), cornerImage.getY());
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // The object follows the pointer by its offset from the touch-down point.
                cornerImage.setPosition(x - pos.x + cornerImage.getX(), y - pos.y + cornerImage.getY());
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                holdAngle = false;
                // Picks where the object lands and where the horse stops. If the horse's centre is
                // left of the person's, the anchor is 70 px in from the person's right edge and
                // the horse stops 0.9 × its width + 4 left of personA's x. Otherwise the anchor is
                // 60 px in from the left edge and the horse stops 150 right. For example, with
                // personA x=300 and a 200 px horse, the stop is 300-184=116.
                if (!forward && getCentre(horseA).x < getCentre(personA).x) {
                    anchor.set(personA.getX() + personA.getWidth() - 70, personA.getY() + personA.getHeight() / 2 - 10);
                    cornPos.set(anchor.x + 10, anchor.y - 50);
                    offsetX = -horseA.getWidth() * 0.9f - 4;
                } else if (getCentre(horseA).x < getCentre(personA).x) {
                    anchor.set(personA.getX() + personA.getWidth() - 70, personA.getY() + personA.getHeight() / 2 - 10);
                    cornPos.set(anchor.x + 10, anchor.y - 50);
                    offsetX = -horseA.getWidth() * 0.9f - 4;
                } else {
                    anchor.set(personA.getX() + 60, personA.getY() + personA.getHeight() / 2 - 10);
                    cornPos.set(anchor.x - 40, anchor.y - 50);
                    offsetX = 150;
                }

                // Dropping the object inside personA, as decided by Collision.contains, passes.
                // Otherwise disPass runs at the object's starting spot and the object returns
                // there.
                if (Collision.contains(personA, cornerImage)) {
                    isPass = true;
                    horseAni.setPosition(horseA.getX(), horseA.getY());
                    // Horse on the left plays animation5 with its starting drawable; horse on the
                    // right plays animation6 with horseB's drawable.
                    if (!forward && getCentre(horseA).x <= getCentre(personA).x) {
                        horseAni.setAnimation("animation5");
                        horseA.setDrawable(drawableHorse);
                    } else if (getCentre(horseA).x < getCentre(personA).x) {
                        horseAni.setAnimation("animation5");
                        horseA.setDrawable(drawableHorse);
                    } else {
                        horseAni.setAnimation("animation6");
                        horseA.setDrawable(horseB.getDrawable());
                    }

                    horseA.setVisible(false);
                    horseAni.setVisible(true);
                    cornerImage.setPosition(cornPos.x, cornPos.y);
                    horseA.clearActions();
                    // The horse slides to its stop over 1 s while the spine shows, and then its
                    // still image returns. customPass runs after the same 1 s.
                    horseA.addAction(Actions.sequence(Actions.moveTo(personA.getX() + offsetX, horseA.getY(), 1, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            horseAni.setVisible(false);
                            horseA.setVisible(true);
                        }
                    })));
                    addDelay(1, new Runnable() {
                        @Override
                        public void run() {
                            customPass(personA);
                        }
                    });
                } else {
                    disPass(orig.x, orig.y);
                    cornerImage.setPosition(orig.x, orig.y);
                }
            }
        });


        // origDistan is the Euclidean distance between the person and horse centres. For centres
        // (300,500) and (600,500) it is 300.
        speed = 6;
        v1.set(getCentre(personA));
        v2.set(getCentre(horseA));
        origDistan = (float) Math.sqrt(Math.pow(v1.x - v2.x, 2) + Math.pow(v1.y - v2.y, 2));
        isChange = false;
        isPass = false;
        // names[0] and names[1] are the two arrows; index 0 turns the person around and index 1
        // turns it back.
        for (int i = 0; i < 2; i++) {
            final int index = i;
            Actor arrowActor = findActor(names[i]);
            countN = i;
            arrowActor.setTouchable(Touchable.enabled);
            arrowActor.addListener(new ButtonListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A second touch-down while a press is active is accepted without changing
                    // anything.
                    if (buttonClick) {
                        return true;
                    }
                    // Arrow presses are refused while the object is held or after the pass.
                    if (holdAngle || isPass) {
                        return false;
                    }
                    buttonClick = true;

                    // The branch acts only when the direction really changes. Pressing arrow 0
                    // while already facing back does nothing. isChange flips on each change, so
                    // two changes before the timer consumes it cancel out.
                    if (index == 0) {
                        if (forward) {
                            personA.setDrawable(personB.getDrawable());
                            perAni.setAnimation("animation2");
                            forward = false;
                            if (!isChange) {
                                isChange = true;
                            } else {
                                isChange = false;
                            }
                        }
                    } else {
                        if (!forward) {
                            personA.setDrawable(drawableA);
                            perAni.setAnimation("animation");
                            forward = true;
                            if (!isChange) {
                                isChange = true;
                            } else {
                                isChange = false;
                            }
                        }
                    }
                    // While pressed, the spine group stands in for the still person; the release
                    // undoes this unless the level has passed.
                    perAni.setVisible(true);
                    personA.setVisible(false);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isPass) {
                        buttonClick = false;
                        perAni.setVisible(false);
                        personA.setVisible(true);
                    }
                }
            });
        }

        isPass = false;
        isJustPos = false;
        boolean[] randNum = {false, false, false, false};
        Arrays.fill(randNum, false);

        // Distance from the object's x to the horse's right edge. It is passed as followerOffset
        // so the wrap keeps the object in the same place relative to the horse.
        final float cornerGap = horseA.getX() + horseA.getWidth() - cornerImage.getX();
        timer.clearActions();
        // Per-frame driver on the shared timer actor. It never ends because act always returns
        // false.
        timer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // When checkCircle(personA, horseA, origDistan) is false, the horse image and the
                // object are shown instead of the horse spine.
                if (!checkCircle(personA, horseA, origDistan)) {
                    horseAni.setVisible(false);
                    horseA.setVisible(true);
                    cornerImage.setVisible(true);
                }

                // While an arrow is held, both spines follow their images and the person steps
                // once, wrapping at the edges with horseA's width as reference.
                if (buttonClick) {
                    perAni.setPosition(personA.getX(), personA.getY());
                    horseAni.setPosition(horseA.getX(), horseA.getY());
                    addMoveAction(personA, horseA, cornerImage, cornerGap, origDistan, false);
                }

                // When checkCircle holds, or the horse is more than half past the left edge or its
                // centre is beyond the right edge, the horse and object step together shown as the
                // spine. A pending direction change first swaps their drawables and shifts the
                // object by +180 if forward, -180 otherwise.
                if (checkCircle(personA, horseA, origDistan) || horseA.getX() < -horseA.getWidth() / 2 || horseA.getX() + horseA.getWidth() / 2 > MainGame.width) {
                    if (isChange) {
                        if (forward) {
                            horseAni.setAnimation("animation3");
                            horseA.setDrawable(drawableHorse);
                            cornerImage.setDrawable(drawableCorner);
                            cornerImage.setX(cornerImage.getX() + 180);
                        } else {
                            horseAni.setAnimation("animation4");
                            horseA.setDrawable(horseB.getDrawable());
                            cornerImage.setDrawable(cornerB.getDrawable());
                            cornerImage.setX(cornerImage.getX() - 180);
                        }
                        isChange = false;
                    }

                    horseAni.setVisible(true);
                    horseA.setVisible(false);
                    cornerImage.setVisible(false);

                    addMoveAction(horseA, horseA, cornerImage, cornerGap, origDistan, true);
                }
                return false;
            }
        });
    }

    // Moves the actor horizontally by speed and wraps it around the screen edges.
    public void addMoveAction(Actor actor, Actor reference, Actor follower, float followerOffset, float distance, boolean moveFollower) {
        // Moving right: once actor's x exceeds MainGame.width it reappears off the left edge. With
        // a follower, actor goes to -width - 0.8×distance and follower to -followerOffset -
        // 0.8×distance. Without one, actor goes to -1.2×distance - the reference width. For
        // example, width 720, distance 300 and a 200 px actor give x=-440 after the wrap.
        if (this.forward) {
            if (actor.getX() > MainGame.width) {
                if (moveFollower) {
                    follower.setX((-followerOffset) - (0.8f * distance));
                    actor.setX((-actor.getWidth()) - (0.8f * distance));
                } else {
                    actor.setX((-distance) * 1.2f - reference.getWidth());
                }
            }
            // The step is applied after any wrap in the same call, so the -440 example ends the
            // frame at -434 with speed 6.
            actor.setX(actor.getX() + this.speed);
            if (moveFollower) {
                follower.setX(follower.getX() + this.speed);
                return;
            }
            return;
        }
        // Moving left: when actor is fully past the left edge, it jumps to MainGame.width +
        // 0.8×distance, and the follower to that position plus followerOffset minus its own width.
        // Without a follower, actor goes to MainGame.width + 1.2×distance + half the reference
        // width.
        if (actor.getX() < (-actor.getWidth())) {
            if (moveFollower) {
                actor.setX(0.8f * distance + MainGame.width);
                follower.setX(((distance * 0.8f) + MainGame.width) + followerOffset - follower.getWidth());
            } else {
                actor.setX(MainGame.width + (distance * 1.2f) + (reference.getWidth() / 2));
            }
        }
        actor.setX(actor.getX() - this.speed);
        if (moveFollower) {
            follower.setX(follower.getX() - this.speed);
        }
    }

    private void level_49() {
        Log.d(TAG, "initUi level_49");
        String[] names = {"tuceng_41", "chizi", "zu_51", "qianbi", "bao", "tuceng_52", "tuceng_40", "zu_52", "tuceng_41_kaobei_2"};

        // foundActor (names[6]) starts hidden, placed one width left and 0.9 of its height below
        // anchorActor's centre. It moves only with names[5]'s drags.
        final Actor foundActor = findActor(names[6]);
        foundActor.setVisible(false);
        Actor anchorActor = findActor(names[5]);

        // swapImage is hidden and supplies the drawable that names[0] takes after success.
        Image swapImage = (Image) findActor(names[8]);
        swapImage.setVisible(false);

        foundActor.setPosition(getCentre(anchorActor).x - foundActor.getWidth() * 1f, getCentre(anchorActor).y - foundActor.getHeight() * 0.9f);
        final Actor resultActor = findActor(names[7]);
        resultActor.setVisible(false);

        Actor zoneActor = findActor(names[2]);
        // The zone rectangle is zoneActor's bounds shrunk by 10 px on each side.
        final Rectangle rectangle = new Rectangle(zoneActor.getX() + 10, zoneActor.getY() + 10, zoneActor.getWidth() - 20, zoneActor.getHeight() - 20);
        isPass = false;
        isFind = false;
        // Items 0..5 all drag, and a tap on any of them fails. Index 5 carries foundActor with it.
        for (int i = 0; i < 6; i++) {
            final Vector2 touchStart = new Vector2();
            final int index = i;
            final Actor item = findActor(names[i]);
            item.setTouchable(Touchable.enabled);
            item.addListener(new MyActorGestureListener() {
                float offsetX;
                float offsetY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    disPass(item);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndexClick: " + index);
                    // Index 5 opts out of bounds handling, so it can be dragged anywhere.
                    if (index != 5) {
                        boundsChecked = false;
                    }
                    touchStart.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (index != 5) {
                        overBorderAdjust(item);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) {
                        return;
                    }
                    offsetX = x - touchStart.x;
                    offsetY = y - touchStart.y;

                    // names[2] stays put once the marker is inside its zone.
                    if (!(index == 2 && isFind)) {
                        item.setPosition(offsetX + item.getX(), offsetY + item.getY());
                    }

                    // foundActor is tested before this pan moves it. When its lower-left corner is
                    // inside the rectangle, the timer restarts: at 1 s the result shows, isPass
                    // stops pans and the item stops taking touches; at 2 s names[0] takes
                    // swapImage's drawable; at 4 s customPass runs. Each further pan restarts the
                    // sequence, so it completes only after the item rests inside the zone for 1 s.
                    if (index == 5) {
                        if (rectangle.contains(foundActor.getX(), foundActor.getY())) {
                            isFind = true;
                            foundActor.setVisible(true);
                            resultActor.toFront();
                            timer.clearActions();
                            timer.addAction(Actions.sequence(Actions.delay(1, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    resultActor.setPosition(foundActor.getX() - resultActor.getWidth() / 2, foundActor.getY());
                                    isPass = true;
                                    resultActor.setVisible(true);
                                    item.setTouchable(Touchable.disabled);
                                }
                            })), Actions.delay(1), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    ((Image) findActor(names[0])).setDrawable(swapImage.getDrawable());
                                }
                            }), Actions.delay(2, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    customPass(zoneActor);
                                }
                            }))));
                        } else {
                            // Leaving the zone cancels the pending sequence and hides the marker
                            // and the result.
                            isFind = false;
                            foundActor.setVisible(false);
                            timer.clearActions();
                            resultActor.setVisible(false);
                        }
                        foundActor.setPosition(foundActor.getX() + offsetX, foundActor.getY() + offsetY);
                    }

                    // Re-aligns the rectangle with zoneActor's corner on every pan, because
                    // zoneActor (names[2]) can itself be dragged. From then on the 10 px inset
                    // remains only on the right and top.
                    rectangle.setPosition(zoneActor.getX(), zoneActor.getY());
                    if (index != 5)
                        checkBounds(item);
                }
            });
        }
    }
    private void level_50() {
        Log.d(TAG, "initUi level_50");
        final String[] names = {"zu_52", "zu_51", "tuceng_19", "hit"};

        final Actor bat = findActor(names[0]);
        final Actor swungBat = findActor(names[1]);
        swungBat.setVisible(false);

        // The ball is converted to a MyImage through convertType. Its starting position is both
        // the drop origin and the reset point.
        final MyImage ball = new MyImage().convertType(findActor(names[2]), scene);
        final Vector2 startPos = new Vector2(ball.getX(), ball.getY());
        final Actor hitButton = findActor(names[names.length - 1]);

        final Vector2 movePos = new Vector2(startPos);
        ball.clearActions();
        // Each frame the ball drops 8 px and spins 8°, and while Var.ORIENTATION is between 255
        // and 315 it also drifts 8 px left. It resets to the start with rotation 0 on the 76th
        // frame, when y falls below start minus 600.
        ball.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (Var.ORIENTATION >= 255 && Var.ORIENTATION <= 315) {
                    needChange = true;
                } else {
                    needChange = false;
                }

                if (needChange) {
                    movePos.x -= 8;
                }

                movePos.y -= 8;
                if (movePos.y < startPos.y - 600) {
                    ball.setPosition(startPos.x, startPos.y);
                    movePos.set(startPos);
                    ball.setRotation(0);
                } else {
                    ball.setPosition(movePos.x, movePos.y);
                    ball.setRotation(ball.getRotation() + 8);
                }
                // Passing needs the button held, which sets isPass, while the object comes within
                // 100 of bat. Returning true ends this action.
                if (isPass && Collision.isCollision(bat, ball, 100)) {
                    ball.clearActions();
                    // The hit ball flies a screen width right and 500 up over 0.3 s, then
                    // customPass runs on the button.
                    ball.addAction(Actions.sequence(Actions.moveTo(ball.getX() + MainGame.width, ball.getY() + 500, 0.3f, Interpolation.smooth), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(hitButton);
                        }
                    })));
                    return true;
                }

                return false;
            }
        });

        hitButton.setTouchable(Touchable.enabled);
        hitButton.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Holding the button swaps bat for swungBat and arms isPass. Release
                // undoes both.
                bat.setVisible(false);
                swungBat.setVisible(true);
                hitButton.setColor(0.8f, 0.8f, 0.8f, 1);
                isPass = true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                bat.setVisible(true);
                swungBat.setVisible(false);
                hitButton.setColor(1, 1, 1, 1);
                isPass = false;
            }
        });
    }

    private void level_51() {
        Log.d(TAG, "initUi level_51");
        // 18 names. The first 14 (indices 0..13) are draggable pieces, and the last four (two
        // counter buttons, clear, ok) are buttons 0..3.
        final String[] names = {"yuanjiaojuxing_1", "yuanjiaojuxing_1_4", "yuanjiaojuxing_1_3", "yuanjiaojuxing_1_2", "yuanjiaojuxing_1_1", "yuanjiaojuxing_1_0", "yuanjiaojuxing_1_kaobei_", "yuanjiaojuxing_1_kaobei__1", "yuanjiaojuxing_1_kaobei__2", "yuanjiaojuxing_1_kaobei__3", "yuanjiaojuxing_1_kaobei__4", "yuanjiaojuxing_1_kaobei__5", "yuanjiaojuxing_1_kaobei", "yuanjiaojuxing_1_kaobei__6", "duobianxing_2", "duobianxing_2_kaobei", "clear", "ok"};

        final MySpineActor spineActor = game.animationManager.createSpineActor(15);
        addActor(spineActor);
        spineActor.setVisible(false);

        final Vector2 targetPos = new Vector2();
        for (int i = 0; i < names.length - 4; i++) {
            Actor item = findActor(names[i]);
            // Piece 8 is brought to the front, and piece 10's starting position becomes the point
            // all pieces gather at on a pass.
            if (i == 8) item.toFront();
            if (i == 10) {
                targetPos.x = item.getX();
                targetPos.y = item.getY();
            }

            item.setTouchable(Touchable.enabled);
            item.addListener(new ClickListener() {
                float posX;
                float posY;
                final Vector2 pos = new Vector2();

                // The pieces drag through ClickListener's touchDragged rather than a gesture
                // listener, and the super calls keep ClickListener's own press tracking updated.
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    boundsChecked = false;
                    pos.set(x, y);
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    checkBounds(item);
                    posX = x - pos.x + item.getX();
                    posY = y - pos.y + item.getY();
                    item.setPosition(posX, posY);
                    super.touchDragged(event, x, y, pointer);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(item);
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }

        // The count label is 160×130, centred at x=360 on the vertical centre of names[15], and
        // shows countN.
        final Label countLabel = new Label("0", numStyle);
        addActor(countLabel);
        Actor anchorActor = findActor(names[names.length - 3]);
        final Vector2 labelPos = new Vector2(360, anchorActor.getY() + anchorActor.getHeight() / 2);
        countLabel.setSize(160, 130);
        countLabel.setPosition(labelPos.x, labelPos.y, 1);
        countLabel.setAlignment(Align.center);
        countLabel.setWrap(true);

        for (int i = names.length - 4; i < names.length; i++) {
            // buttonIndex maps names[14..17] to 0..3.
            final int buttonIndex = i - 14;
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!isPass && !Constant.LOCKON) {
                        // Button 0 decrements but never below 0, button 1 increments with no upper
                        // limit, button 2 resets to 0, and button 3 checks: a count of 9 passes,
                        // anything else fails. On a pass all 14 pieces move to targetPos over 0.4
                        // s and fade, and spine 15 plays once there, scheduled on libGDX's Timer
                        // after 0.4 s.
                        if (buttonIndex == 0 && countN > 0) {
                            countN--;
                        } else if (buttonIndex == 1) {
                            countN++;
                        } else if (buttonIndex == 2) {
                            countN = 0;
                        } else if (buttonIndex == 3) {
                            if (countN == 9) {
                                customPass(actor, 1.8f);
                                isPass = true;
                                for (int j = 0; j < names.length - 4; j++) {
                                    findActor(names[j]).addAction(Actions.sequence(Actions.moveTo(targetPos.x, targetPos.y, 0.4f), Actions.fadeOut(0.01f)));
                                }
                                Timer.instance().scheduleTask(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        spineActor.setVisible(true);
                                        spineActor.setPosition(targetPos.x, targetPos.y);
                                        spineActor.setAnimation("animation", false);
                                    }
                                }, 0.4f);
                            } else {
                                disPass(actor);
                            }
                        }

                        if (countN <= 9) {
                            isJustPos = false;
                        } else if (!isJustPos) {
                            isJustPos = true;
                        }
                        // The label updates after every accepted button press, including a check
                        // that failed.
                        countLabel.setText("" + countN);
                    }
                }
            });
        }
    }

    private void level_52() {
        Log.d(TAG, "initUi level_52");
        String[] names = {"tuceng_38", "tuceng_39"};
        // isAddScale is turned off for this level before any listener is added.
        isAddScale = false;

        // finishLoadingAsset blocks until atlas/right.png is loaded and returns the texture, so
        // the image can be built right away.
        MainGame.getAssetManager().load("atlas/right.png", Texture.class);
        final Image rightImage = new Image(MainGame.getAssetManager().<Texture>finishLoadingAsset("atlas/right.png"));
        rightImage.setVisible(false);
        addActor(rightImage);

        for (int i = 0; i < names.length; i++) {
            final int index = i;
            final Actor item = findActor(names[i]);
            item.setTouchable(Touchable.enabled);
            item.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!Constant.LOCKON) {
                        // names[0] passes with a delay argument of 1 and shows the image centred
                        // on it (alignment 1 is Align.center); names[1] fails.
                        if (index == 0) {
                            customPass(1);
                            rightImage.setPosition(item.getX(1),item.getY(1),1);
                            rightImage.setVisible(true);
                        } else {
                            disPass(item);
                        }
                    }
                }
            });
        }
    }

    private void level_53() {
        Log.d(TAG, "initUi levely");
        String[] names = {"tuceng_37", "tuceng_14"};
        isPass = false;

        for (int i = 0; i < names.length; i++) {
            final Vector2 touchStart = new Vector2();
            final int index = i;
            final Actor item = findActor(names[i]);
            item.setTouchable(Touchable.enabled);
            item.addListener(new MyActorGestureListener() {
                // Each listener keeps its own alpha, starting at 1.
                float colorA = 1;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + index + " isPass: " + isPass);
                    // names[1] passes only after names[0] has been rubbed away; a tap on names[0],
                    // or an early tap on names[1], fails.
                    if (index == 1 && isPass) {
                        customPass(item);
                    } else {
                        disPass(item);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    touchStart.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Each pan for which repeatPan(item, half the item's width, x, y) returns true
                    // lowers alpha by 0.004. Starting from 1, about 245 such pans bring it to
                    // 0.02, which hides the item and sets isPass.
                    if (index == 0 && repeatPan(item, item.getWidth() * 0.5f, x, y)) {
                        colorA -= 0.004;
                        item.getColor().a = colorA;
                        if (item.getColor().a <= 0.02f) {
                            isPass = true;
                            item.setVisible(false);
                        }
                    }
                }
            });
        }
    }

    private void level_54() {
        Log.d(TAG, "initUi level_54");
        final String[] names = {"yuanjiaojuxing_3", "yuanjiaojuxing_3_kaobei", "yuanjiaojuxing_3_kaobei_", "tuceng_35", "tuceng_35_kaobei", "tuceng_36", "green", "bule", "Bule_1", "Green_1", "red"};
        // Expected slot for each tap, indexed by countN after its increment. The correct taps are
        // slots 3, 4, 5, 0, 5 in that order.
        final int[] order = {3, 4, 5, 0, 5};
        // Per-slot flag set on each tap. It also tells runTime whether an expired countdown should
        // count as a failure.
        final boolean[] done = new boolean[6];
        Arrays.fill(done, false);

        // Hides the digit actors "1".."3" and names[3..10]; names[0..2] stay visible.
        for (int i = 1; i < names.length; i++) {
            if (i <= 3) {
                findActor("" + i).setVisible(false);
            }
            if (i >= 3) findActor(names[i]).setVisible(false);
        }

        final MySpineActor spineActor = game.animationManager.createSpineActor(24);
        addActor(spineActor);
        spineActor.setVisible(false);
        spineActor.setPosition(findActor(names[3]).getX(), findActor(names[3]).getY());

        // The countdown image is actor "3" converted to a MyImage. baseDrawable is its starting
        // drawable, which runTime shows first and restores at the end.
        final MyImage countdownImage = new MyImage().convertType(findActor("3"), scene);
        countdownImage.setVisible(false);
        final Drawable baseDrawable = ((Image) findActor("3")).getDrawable();

        final Actor startActor = findActor("start");
        startActor.setTouchable(Touchable.enabled);
        // Start hides itself, begins a countdown and shows names[3] and names[10] (red). It is
        // ignored once the level has passed.
        startActor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!isPass) {
                    isStart = true;
                    startActor.setVisible(false);
                    runTime(countdownImage, done[curIndex], baseDrawable);

                    findActor(names[3]).setVisible(true);
                    findActor(names[10]).setVisible(true);
                }
            }
        });

        isPass = false;
        countN = 0;
        isRight = false;

        MyImage tempActor;
        // Watcher actor whose per-frame action (act always returns false) checks for a failed
        // round.
        addActor(tempActor = new MyImage());

        // Resets the round once a wrong choice has been made
        tempActor.clearActions();
        tempActor.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // On failure every round field is reset, start and the countdown return to their
                // starting state, and names[3..10] are hidden. disPass runs on startActor and
                // curIndex ends at 0.
                if (!isPass && isRight) {
                    countN = 0;
                    isRight = false;
                    isStart = false;
                    startActor.setVisible(true);
                    countdownImage.setVisible(false);
                    countdownImage.setActEnable(false);
                    findActor(names[10]).setVisible(false);
                    if (curIndex == 5)
                        curIndex = 2;
                    if (curIndex == 0 && done[3])
                        curIndex = 5;

                    disPass(startActor);
                    curIndex = 0;
                    for (int n = 3; n < names.length; n++)
                        findActor(names[n]).setVisible(false);
                    Arrays.fill(done, false);
                }
                return false;
            }
        });

        // Slots 0..5 are names[0..5]. Each tap restarts the countdown, counts one step and records
        // the slot.
        for (int i = 0; i < 6; i++) {
            final Actor item = findActor(names[i]);

            int slot = i;
            addClickListener(item, new Runnable() {
                @Override
                public void run() {
                    if (!isPass && isStart && !Constant.LOCKON) {
                        // done[slot] is read before it is set. A first tap on a slot fails if the
                        // roughly 3 s countdown expires before the next tap, while a repeat tap on
                        // a done slot cannot time out.
                        runTime(countdownImage, done[slot], baseDrawable);
                        countN++;
                        done[slot] = true;
                        curIndex = slot;

                        if (order[countN - 1] != slot) {
                            isRight = true;
                        } else {
                            int[] indices = null;
                            // On each correct step the first two indices are hidden and the rest
                            // shown. For example, slot 3 hides red and names[3] and shows names[4]
                            // and names[6]. The final tap on slot 5 passes instead and leaves indices
                            // null.
                            if (slot == 0) {
                                indices = new int[]{8, 4, 9, 5};
                            } else if (slot == 3) {
                                indices = new int[]{names.length - 1, 3, 4, 6};
                            } else if (slot == 4) {
                                indices = new int[]{4, 6, 5, 7};
                            } else if (slot != 5) {
                                indices = new int[]{names.length - 1, 3, 6, 4};
                            } else if (countN == 3) {
                                indices = new int[]{5, 7, 8, 4};
                            } else if (countN == 5) {
                                customPass(item, 3.5f);
                                findActor("Green_1").setVisible(false);
                                for (int i = 1; i < 4; i++) {
                                    findActor("" + i).setVisible(false);
                                }
                                spineActor.toFront();
                                spineActor.setVisible(true);
                                spineActor.setAnimation("animation", false);
                            }

                            actorSetVisible(names, indices);
                        }
                    }
                }
            });
        }
    }

    // The first two indices are hidden, the rest shown.
    public void actorSetVisible(String[] names, int[] indices) {
        // A null array, as left by the final pass tap, changes nothing.
        if (indices != null) {
            for (int i = 0; i < indices.length; i++) {
                if (i < 2) {
                    findActor(names[indices[i]]).setVisible(false);
                } else {
                    findActor(names[indices[i]]).setVisible(true);
                }
            }
        }
    }

    /**
     * Restarts the countdown on myImage: it shows the image with drawable and clears its pending
     * actions, so a new call cancels the old countdown. Then it queues four runs at 0, 1, 2 and 3
     * s with step 4, 3, 2 and 1.
     */
    public void runTime(final MyImage myImage, final boolean alreadyDone, final Drawable drawable) {
        myImage.setDrawable(drawable);
        myImage.setActEnable(true);
        myImage.setVisible(true);
        myImage.clearActions();
        int delay = 0;
        for (int i = 4; i > 0; i--) {
            final int step = i;
            // Each run is its own action with its own delay, so all four run side by side. Steps
            // 4, 3 and 2 switch to the drawables of actors "3", "2" and "1". Step 1, at 3 s,
            // restores the drawable, hides the image and sets isRight unless alreadyDone is true.
            myImage.addAction(Actions.delay(delay, Actions.run(new Runnable() {
                @Override
                public void run() {
                    System.out.println("N: " + (step - 1));
                    if (step - 1 > 0) {
                        myImage.setDrawable(((Image) findActor("" + (step - 1))).getDrawable());
                    }
                    if (step - 1 == 0) {
                        myImage.setDrawable(drawable);
                        myImage.setVisible(false);
                        if (!alreadyDone) {
                            isRight = true;
                        }
                    }
                }
            })));
            // delay counts 0, 1, 2, 3, one second per digit.
            delay++;
        }
    }

    private void level_55() {
        Log.d(TAG, "initUi level_55");
        String[] names = {"tuceng_75", "tuceng_34", "zu_97", "zu_96_kaobei", "zu_96", "zu_95", "zu_94", "tuoyuan_1", "handle_click", "tuceng_76"};
        // enable is reset so the handle works when the level starts.
        enable = true;

        MainGame.getAssetManager().load("atlas/right.png", Texture.class);
        final Image rightImage = new Image(MainGame.getAssetManager().<Texture>finishLoadingAsset("atlas/right.png"));
        rightImage.setVisible(false);
        addActor(rightImage);

        // handleAnchor is made invisible and positions the handle spine, which sits 7 px right and
        // 1.5 px up from it.
        final Actor handleAnchor = findActor(names[7]);
        handleAnchor.getColor().a = 0;

        final MySpineGroup handleGroup = game.animationManager.createSpineGroup(12);
        handleGroup.setPosition(handleAnchor.getX() + 7, handleAnchor.getY() + 1.5f);
        // When "animation" completes, enable is restored, so a handle tap during the animation is
        // ignored.
        handleGroup.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry trackEntry) {
                if (trackEntry.getAnimation().getName().equals("animation")) {
                    enable = true;
                }
            }
        });
        addActor(handleGroup, "handle");
        handleGroup.toBack();

        // hiddenActor (names[9]) is brought to the front and shown for 0.6 s after each handle
        // tap.
        final Actor hiddenActor = findActor(names[9]);
        hiddenActor.setVisible(false);
        hiddenActor.toFront();

        // Listeners go on names[0..8]: slot 0 passes, slot 8 (handle_click) works the handle, and
        // every other slot fails. All are ignored while Constant.LOCKON is set.
        for (int i = 0; i < names.length - 1; i++) {
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);
            final int slot = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!Constant.LOCKON) {
                        if (slot == 0) {
                            customPass(actor, 1);
                            rightImage.toFront();
                            rightImage.setVisible(true);
                            // The image is centred 60 px right of and 15 px above the actor's
                            // centre.
                            rightImage.setPosition(actor.getX(1) + 60, actor.getY(1) + 15, 1);
                        } else if (slot == 8) {
                            if (enable) {
                                enable = false;
                                handleGroup.setAnimation("animation", false);
                                hiddenActor.setVisible(true);
                                addDelay(0.6f, new Runnable() {
                                    @Override
                                    public void run() {
                                        hiddenActor.setVisible(false);
                                    }
                                });
                            }
                        } else {
                            disPass(actor);
                        }
                    }
                }
            });
        }

    }

    private void level_56() {
        Log.d(TAG, "initUi level_56");
        String[] names = {"tuceng_16", "tuceng_16_kaobei", "tuceng_1", "tuceng_2", "tuceng_3", "tuceng_4"};
        final Actor curLevelActor = findUiActor("curLevel");

        // A 280×50 actor with a ClickListener, centred on the curLevel UI actor. Its listener has
        // no click action of its own.
        final Actor clickArea = new Actor();
        clickArea.addListener(new ClickListener());
        clickArea.setTouchable(Touchable.enabled);
        clickArea.setSize(280, 50);
        clickArea.setPosition(getCentre(curLevelActor).x - clickArea.getWidth() / 2, getCentre(curLevelActor).y - clickArea.getHeight() / 2);
        addActor(clickArea);

        final Actor bgBar = findUiActor("bgBar");
        // bgBar is widened past the viewport: 50 px beyond the left offset, and 100 px plus the
        // extra width wider in total.
        bgBar.setX(game.getViewport().getModX() - 50);
        bgBar.setWidth(game.getViewport().getWorldWidth() + game.getViewport().getXmore() + 100);

        Actor bgActor = new Actor();
        // bgActor spans the viewport width plus margins, up to 250 below bgBar. Its y is then set
        // to 250.
        bgActor.setBounds(game.getViewport().getModX() - 50, game.getViewport().getModY(),
                MainGame.width + game.getViewport().getXmore() * 2f + 100,
                bgBar.getY() - 250);
        addActor(bgActor, "bg");

        bgActor.setY(250);
        bgActor.setTouchable(Touchable.enabled);
        bgActor.clearListeners();
        // A tap on bgActor passes at the tap point moved by the viewport offsets plus 300 up,
        // after Var.PASS_DELAY.
        bgActor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                customPass(x + game.getViewport().getModX(), y + game.getViewport().getModY() + 300, Var.PASS_DELAY);
            }
        });

        clickArea.toFront();
        // Each named actor is removed and added again after bgActor, and a click on it fails at
        // the click's stage position.
        for (int i = 0; i < names.length; i++) {
            final Actor a = findActor(names[i], true);
            a.remove();
            addActor(a);
            a.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(x + a.getX(), y + a.getY());
                }
            });
        }
    }
    private void level_57() {
        Log.d(TAG, "initUi level_57");
        final String[] names = {"tuceng_25", "tuceng_25_kaobei", "tuceng_25_kaobei_2", "tuceng_25_kaobei_3", "tuceng_25_kaobei_4", "a", "b", "c", "d", "f"};
        // Spine 16 starts hidden, 32 px left of and 230 px below tuceng_25_kaobei_2.
        final MySpineActor spineActor = game.animationManager.createSpineActor(16);
        addActor(spineActor);
        spineActor.setVisible(false);
        spineActor.setPosition(findActor("tuceng_25_kaobei_2").getX() - 32, findActor("tuceng_25_kaobei_2").getY() - 230);
        // Gives all ten names to clickPass with index -1 and true.
        clickPass(names, -1, true);

        final Actor eActor = findActor("e");
        // "e" passes once: the five letters names[5..9] and e slide down 200 px over 0.3 s, and
        // after 0.3 s spine 16 plays once at 0.6 speed.
        addClickListener(eActor, new Runnable() {
            @Override
            public void run() {
                if (!Constant.LOCKON && !isPass) {
                    customPass(eActor, 2);
                    for (int i = 5; i < 10; i++) {
                        findActor(names[i]).addAction(Actions.moveBy(0, -200, 0.3f));
                    }
                    eActor.addAction(Actions.moveBy(0, -200, 0.3f));
                    Timer.instance().scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            spineActor.setVisible(true);
                            spineActor.setAnimation("animation", false);
                            spineActor.setSpeed(0.6f);
                        }
                    }, 0.3f);
                }
            }
        });

    }

    private void level_58() {
        Log.d(TAG, "initUi level_58");
        String[] names = {"yuanjiaojuxing_2_kaobei_", "tuoyuan_1", "tuoyuan_1_kaobei"};
        // names[0] and names[1] are brought to the front and made transparent; names[2] is
        // removed.
        for (int i = 0; i < names.length; i++) {
            Actor item = findActor(names[i]);
            if (i == 0 || i == 1) {
                item.toFront();
                item.getColor().a = 0;
            } else {
                item.remove();
            }
        }

        isPass = false;

        // Box2D setup: the asset path constant, JSON world data, images from the level plist, a
        // World with the data's gravity and sleeping off, bodies loaded at the origin with angle
        // 0, then the body images.
        Constant.CUR_BOX2D_PATH = "level_41_60/level_58/";
        WorldData data = JsonLoader.load("level_58.json");

        JsonLoader.loadImages(data, asset.assetManager.get("atlas/ui/csi/levels/level_41_60/level_58.plist"));
        world = new World(data.getGravity(), false);
        boxLoader = new Box2dLoader();
        boxLoader.load(world, data, new Vector2(0, 0), 0);
        bodies.addAll(boxLoader.getBodies());
        loadImages(data);

        // Iteration counts for stepping the world come from the level data.
        velocityIterations = data.velocityIterations;
        positionIterations = data.positionIterations;
        // The first three loaded bodies are used: body moves pivotActor, while the distance
        // between body2 and body3 decides the pass.
        final Body body = bodies.get(0);
        final Body body2 = bodies.get(1);
        final Body body3 = bodies.get(2);

        isPass = false;

        final Actor pivotActor = findActor(names[1]);
        final MyImage image = new MyImage();
        addActor(image);

        // Each frame pivotActor is placed at body's position converted by posConverter, raised by
        // 17% of its height.
        image.addAction(new Action() {
            Vector2 pos;
            float offset = pivotActor.getHeight() * 0.17f;

            @Override
            public boolean act(float delta) {
                pos = posConverter(body.getPosition());
                pivotActor.setPosition(pos.x, pos.y + offset);
                return false;
            }
        });

        for (int i = 0; i < 2; i++) {
            final int index = i;
            final Actor item = findActor(names[i]);
            item.setTouchable(Touchable.enabled);
            item.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    // A tap on names[0] fails; names[1] has no tap action.
                    if (index == 0) {
                        disPass(item);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Holding names[1] makes body static, which freezes it, and the release makes
                    // it dynamic again.
                    if (index == 1) {
                        body.setType(BodyDef.BodyType.StaticBody);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (index == 1) {
                        body.setType(BodyDef.BodyType.DynamicBody);
                    }
                }
            });
        }

        final Actor gravityActor = findActor(names[0]);
        final Actor tempActor = new Actor();
        addActor(tempActor);

        // Gravity follows the device orientation
        tempActor.clearActions();
        tempActor.addAction(new Action() {
            // deg is 5√2, about 7.07, so diagonal gravity has magnitude 10 like the axis-aligned
            // cases.
            float deg = (float) (5 * Math.sqrt(2));
            Vector2 gravity = new Vector2(0, -10);

            public boolean act(float delta) {
                // Only exact multiples of 45 change gravity. Any other value, including 0, gives
                // (0, -10).
                if (Var.ORIENTATION == 45) {
                    gravity.set(deg, -deg);
                } else if (Var.ORIENTATION == 90) {
                    gravity.set(10, 0);
                } else if (Var.ORIENTATION == 135) {
                    gravity.set(deg, deg);
                } else if (Var.ORIENTATION == 180) {
                    gravity.set(0, 10);
                } else if (Var.ORIENTATION == 225) {
                    gravity.set(-deg, deg);
                } else if (Var.ORIENTATION == 270) {
                    gravity.set(-10, 0);
                } else if (Var.ORIENTATION == 315) {
                    gravity.set(-deg, -deg);
                } else {
                    gravity.set(0, -10);
                }

                world.setGravity(gravity);
                // Passes once body2 and body3 are no longer within 10 of each other, as judged by
                // checkCircle; isPass keeps it from firing twice.
                if (!isPass && !checkCircle(body3.getPosition(), body2.getPosition(), 10.0)) {
                    isPass = true;
                    customPass(gravityActor);
                    return false;
                }

                return false;
            }
        });
        // boxCheck is raised after the world, bodies and actions are all set up.
        boxCheck = true;
    }

    private void level_59() {
        Log.d(TAG, "initUi level_59");
        String[] names = {"tuceng_41", "tuceng_43", "tuceng_42", "tuceng_22", "tuceng_44"};
        findActor(names[4]).setTouchable(Touchable.disabled);
        for (int i = 0; i < names.length; i++) {
            final Vector2 touchStart = new Vector2();
            final MyImage piece = new MyImage().convertType(findActor(names[i]), scene);
            piece.setTouchable(Touchable.enabled);
            // names[4] is the bar. Its full height is saved in hight and it is collapsed to zero
            // height.
            if (i == 4) {
                hight = piece.getHeight();
                piece.setSize(piece.getWidth(), 0);
            }

            final int index = i;
            piece.addListener(new MyActorGestureListener() {
                float posX;
                float posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + index);
                    // Taps fail on every piece except names[3], which is held rather than tapped.
                    if (index != 3) {
                        disPass(piece);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    touchStart.set(x, y);
                    countN = 0;
                    // Holding names[3] grows the bar by 1 px every 0.01 s while height + 8 ≤ hight
                    // + 6, so it stops at hight - 1 and passes. With hight 300, growth continues
                    // up to 298, reaches 299, and the next tick calls customPass.
                    if (index == 3) {
                        Constant.PLAY_ANIMATION = true;
                        piece.setActEnable(true);
                        final Actor heightActor = findActor(names[4]);

                        final Runnable grow = new Runnable() {
                            @Override
                            public void run() {
                                if (heightActor.getHeight() + 8 <= hight + 6) {
                                    heightActor.setSize(heightActor.getWidth(), heightActor.getHeight() + 1);
                                } else {
                                    piece.clear();
                                    LevelThree.this.customPass(piece);
                                    piece.setActEnable(false);
                                }
                            }
                        };
                        piece.clearActions();
                        piece.addAction(Actions.forever(Actions.sequence(Actions.delay(0.01f), Actions.run((grow)))));
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (index == 3) {
                        // On release the bar shrinks 1 px every 0.05 s down to 0, a fifth of the
                        // growth rate. This replaces the growth action.
                        final Runnable shrink = new Runnable() {
                            @Override
                            public void run() {
                                Actor heightActor = findActor(names[4]);
                                System.out.println("6666666666666666666 " + findActor(names[4]));
                                if (heightActor.getHeight() > 0) {
                                    piece.setActEnable(true);
                                    heightActor.setHeight(heightActor.getHeight() - 1);
                                } else {
                                    piece.setActEnable(false);
                                }
                            }
                        };
                        piece.clearActions();
                        piece.addAction(Actions.forever(Actions.sequence(Actions.delay(0.05f), Actions.run((shrink)))));
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Pieces 0 to 2 drag by the pointer offset; names[3] and names[4] stay fixed.
                    if (index != 3 && index != 4) {
                        posX = x - touchStart.x + piece.getX();
                        posY = y - touchStart.y + piece.getY();
                        piece.setPosition(posX, posY);
                    }
                }
            });
        }
    }

    private void level_60() {

        Log.d(TAG, "initUi level_60");
        String[] names = {"zu_61", "zu_62", "zu_63", "zu_64", "zu_65"};
        // "ren" starts hidden and replaces "ren_1" after enough taps.
        final Actor renActor = findActor("ren");
        renActor.setVisible(false);


        // Hands the five names to panClickPass with index -1.
        panClickPass(names, -1);
        final Actor ren1Actor = findActor("ren_1");
        countN = 0;
        // Each tap on ren_1 plays a scale effect. The sixth tap swaps ren_1 for ren and calls
        // customPass 1 s later, and isPass keeps later taps from repeating it.
        addClickListener(ren1Actor, new Runnable() {
            @Override
            public void run() {
                countN++;
                addScaleAction(ren1Actor);
                if (countN == 6 && !isPass) {
                    renActor.setVisible(true);
                    ren1Actor.setVisible(false);
                    Actor actor = new Actor();
                    addActor(actor);
                    actor.addAction(Actions.delay(1, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(renActor);
                        }
                    })));
                    isPass = true;
                }
            }
        });


    }
}
