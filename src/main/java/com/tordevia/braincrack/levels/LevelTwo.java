/*
 * Wires up the puzzle logic of twenty levels on top of LevelManager. Each private level_ method
 * looks up the loaded scene's actors by name, hides, moves or replaces some of them, and attaches
 * gesture listeners, click listeners and per-frame actions that decide when to call customPass or
 * disPass. The public fields below carry state between a level's listeners and its per-frame
 * actions. For example, jump, buttonClick, forward and speed are written on button touch-down and
 * touch-up and read every frame by the movement loops of level_35 and level_40. Most levels reset
 * the fields they rely on during set-up, so set-up must run before any input arrives. The helpers
 * addListener_24, newActiorJoin and the two addMoveAction overloads each serve one level.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.actor.NinePActor;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.AnimationManager;
import com.tordevia.braincrack.spine.MySpineGroup;
import com.tordevia.braincrack.utils.BitMap;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.MyRandom;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.plist.PlistAtlas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class LevelTwo extends LevelManager {

    /**
     * True while a jump action is running in level_35 or level_40. The last step of that action
     * clears it, and a second jump is refused while it is set. level_35 also clears it when the
     * ball lands on hiddenBlock, and level_40 will not start its climb while it is set.
     */
    public boolean jump = false;
    /**
     * True while a left or right movement button is held. The per-frame actions of level_35 and
     * level_40 step their walker sideways only while this is set, and the button's touchUp clears
     * it.
     */
    public boolean buttonClick = false;
    /**
     * Walking direction for level_35 and level_40: true adds speed to x each frame and false
     * subtracts it. level_35 also passes it to fireBullet so bullets leave on the facing side.
     */
    public boolean forward = true;
    /**
     * Scratch copy of the walker's x, read and stepped by speed in the same frame. The wrap-around
     * tests in level_35 read the stepped value.
     */
    public float px = 0f;
    /**
     * Counter shown on level_24's label. The minus button only lowers it while it is above 0, so
     * it never goes negative; the plus button has no upper limit.
     */
    public int numCount = 0;
    /**
     * level_24 clears this while the handle's spine animation plays and the animation's complete
     * listener sets it again, so taps on gang_gan during the animation are ignored.
     */
    public boolean enable = true;
    /**
     * Per-frame step in pixels for level_40's spider (set to 6 there). level_27 reuses it as the
     * fall time in seconds of each coin: 0.8 for coins 0 to 9 and 0.4 from coin 10 on. level_35's
     * timer uses its own field of the same name instead.
     */
    public float speed = 1f;
    /**
     * level_27 sets this during a pinch so that a per-frame action keeps the bar centred. level_36
     * sets it while a finger is down on zu38 so that the background plane ignores pans and
     * pinches.
     */
    public boolean isZooming = false;
    /**
     * Last scale computed from a pinch, in level_27 and level_36. In level_36 this is the scale
     * that is applied to zu38.
     */
    public float scale = 0f;
    /**
     * level_33's two hold flags, one for each of the two actors that must be held together. Slot 0
     * belongs to names[3] and slot 1 to names[4].
     */
    public boolean[] isClick = new boolean[2];
    /**
     * level_40 sets this once when the climb starts and never clears it. While set, the spider no
     * longer sinks and the jump button is refused.
     */
    public boolean climbStarted = false;
    /**
     * Current alpha of the actor being rubbed away in level_23. level_23 resets it to 1 at set-up.
     */
    public float colorA = 1f;
    /**
     * Set by the counters in level_24 and level_26 when the count goes above 9, and cleared again
     * at 9 or below.
     */
    public boolean isJustPos = false;
    /**
     * Number of balls level_24 has released, from 0 to 5. It doubles as the index into names of
     * the next ball to drop.
     */
    public int ballCount = 0;
    /**
     * In level_31, set once the raise has been triggered; until then index 6 ignores touches. In
     * level_39, cleared on each touch-down and again by the last step of addMoveAction.
     */
    public boolean isMove = false;
    /**
     * level_31's light state: true while the light is on. Each click on the switch toggles it.
     */
    public boolean isOpen = true;
    /**
     * Last spawn point of a coin in level_27. It is handed back to getDistanceRandom together with
     * the area, and the result replaces it. It starts at (-1, -1).
     */
    public Vector2 randPos = new Vector2(-1f, -1f);
    /**
     * Target points for level_38's moving actors, kept index-aligned with movers.
     */
    public ArrayList<Vector2> randP = new ArrayList<>();
    /**
     * Actors that level_38 keeps moving. It grows by one each time a mover is clicked.
     */
    public ArrayList<Actor> movers = new ArrayList<>();
    /**
     * Bullets that have struck level_35's monster; the count stops at 5.
     */
    public int hitCount = 0;
    /**
     * Set in level_35 after the fifth hit. It switches the per-frame loop into its second phase:
     * hidden block, falling off ground, and constant fire.
     */
    public boolean monsterGone = false;
    /**
     * Fish position in level_39 when its direction was last measured. Its x is also reset when the
     * fish wraps around a screen edge.
     */
    public Vector2 fishOriginPos = new Vector2();
    /**
     * level_39's facing flag: true when the fish last moved right (x grew) and the flipped
     * drawables are in use, false for the normal drawables.
     */
    public boolean fishStatus = false;
    /**
     * level_35 sets this when the fire button goes down and clears it when a bullet lands on the
     * monster. While set, the per-frame loop checks bullets against the monster.
     */
    public boolean hit = false;
    /**
     * level_35 clears this when the ball walks off ground's right edge in the monsterGone phase;
     * from then on the buttons ignore touch-down.
     */
    public boolean canWalk = true;
    /**
     * level_25 sets this once egg has been dropped into nest. From then on both move together, and
     * a release tests nest against tree instead.
     */
    public boolean overlap = false;
    /**
     * level_27's spawn gate: the per-frame action launches the next coin only in a frame where
     * this is false, and sets it back to true at once.
     */
    public boolean isAdd = false;
    /**
     * level_27's fifteen falling coins, filled at set-up.
     */
    public MyImage[] coins;

    public LevelTwo(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }

    /**
     * Swipe-and-tap puzzle. Dragging sideways across popconr reveals names[4], and tapping it
     * starts a slide. isPass is set only when that slide ends, and only then does tapping names[5]
     * pass; every other tap fails.
     */
    private void level_21() {
        Log.d(TAG, "initUi level_21");
        String[] names = {
                "bao", "bao__kaobei", "zu_24_kaobei_2", "zu_24", "zu_24_kaobei",
                "tuceng_45","zu_23_kaobei","zu_23","zu_22","popcorbg","zu_18","tuceng_43"
        };
        // Cleared here so that a tap on names[5] fails until the slide started by the curIndex 3
        // tap has finished.
        isPass = false;
        // a1 (names[3]) is the actor that shakes and whose size sets popconr's bounds. a2
        // (names[2]) is read later as the slide's destination.
        Actor a1 = findActor(names[3]);
        Actor a2 = findActor(names[2]);
        Actor popconr = new Actor();
        // popconr spans from 60 left of a1 to twice a1's width, starting 40 below a1's middle and
        // standing a1's height plus 30 tall. For example, a1 at (100, 200) with size 80×60 gives
        // bounds (40, 190, 160, 90).
        popconr.setBounds(a1.getX() -60,a1.getY() + a1.getHeight()/2f -40,a1.getWidth()*2f,a1.getHeight() + 30f );
        addActor(popconr,names[9]);
        popconr.toFront();
        // A horizontal drag longer than a fifth of a1's width hides names[3] and popconr, shows
        // names[4], and stops the shake. With a1 80 wide, the drag must exceed 16 in popconr's
        // local x.
        popconr.addListener(new ClickListener(){
            Vector2 pos = new Vector2();
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // super.touchDown is called so that ClickListener keeps its pressed state.
                // Returning true keeps touchDragged events coming to this listener.
                super.touchDown(event, x, y, pointer, button);
                pos.set(x,y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if(Math.abs(x -pos.x) > a1.getWidth()*0.2f){
                    findActor(names[4]).setVisible(true);
                    findActor(names[3]).setVisible(false);
                    popconr.setVisible(false);
                    a1.clearActions();
                }
                super.touchDragged(event, x, y, pointer);
            }
        });
        // Moves the background to the back of its parent so that popconr and the other actors stay
        // in front of it.
        findActor("beijing").toBack();
        a1.clearActions();
        // a1 rests 3 s, then shakes 8 times through -8°, 8° and 0° at 0.06 s per step (0.18 s per
        // shake, 1.44 s for all 8). This repeats until the swipe clears it.
        a1.addAction(
                forever(
                        sequence(
                                delay(3),
                                repeat(8,
                                sequence(
                rotateTo(-8,0.06f,Interpolation.elasticOut),
                rotateTo(8, 0.06f,Interpolation.elasticOut),
                rotateTo(0, 0.06f,Interpolation.elasticOut))))
                )
        );
        // These four start hidden: names[1] and names[2] appear on taps, names[4] on the swipe,
        // and names[6] when names[4] is tapped.
        int[] gone = {1,2,4,6};
        // curIndex below is the position in noGone, not in names. curIndex 0 is names[0], curIndex
        // 3 is names[4], curIndex 4 is names[5], and curIndex 9 is names[11].
        int[] noGone = {0,1,3,4,5,6,7,8,10,11};
        for (int gon : gone) {
            findActor(names[gon]).setVisible(false);
        }
        for (int i = 0; i < noGone.length; i++) {
            Actor item = findActor(names[noGone[i]]);
            item.setTouchable(Touchable.enabled);
            // origin holds the touch-down point in the item's local coordinates. Each pan moves
            // the item by the finger's offset from that point.
            Vector2 origin = new Vector2();
            int curIndex = i;
            item.addListener(new MyActorGestureListener() {
                boolean ispan = false;
                float offsetX;
                float offsetY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    // Clears the inherited boundsChecked flag at each touch-down, before
                    // checkBounds runs during the drag.
                    boundsChecked = false;
                    origin.set(x, y);
                    ispan = false;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // names[0] is dragged together with its copy names[1] and is the only one not
                    // passed to overBorderAdjust on release.
                    if (curIndex != 0) {
                        overBorderAdjust(item);
                    }

                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // curIndex 2, 3, 4, 6 and 9 (names[3], names[4], names[5], names[7] and
                    // names[11]) cannot be dragged. The draggable ones are names[0], names[1],
                    // names[6], names[8] and names[10].
                    if (curIndex != 6 && curIndex != 4 && curIndex != 9 && curIndex != 3 && curIndex != 2) {
                        ispan = true;
                        Log.d(TAG, "curClikIndex: " + curIndex+ "当前的name: " + item.getName());
                        // x and y are local to the item, so once the item has moved by the offset
                        // the touch point lies at origin again. Each call therefore adds only the
                        // finger's latest movement.
                        offsetX = x - origin.x;
                        offsetY = y - origin.y;
                        item.setPosition(offsetX + item.getX(), offsetY + item.getY());

                        if (curIndex == 0) {
                            // Moving names[1] by the same offset keeps the hidden copy on top of
                            // names[0], so the copy appears in the right place when a tap swaps
                            // them.
                            Actor baoCopy = findActor(names[1]);
                            baoCopy.setPosition(offsetX + baoCopy.getX(), offsetY + baoCopy.getY());
                        }
                        if (curIndex != 0) {
                            checkBounds(item);
                        }
                        super.pan(event, x, y, deltaX, deltaY);
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    super.tap(event, x, y, pointer, button);
                        System.out.println("curIndex 222: " + curIndex);
                        // A tap on names[0] swaps it for names[1]; it neither passes nor fails.
                        if (curIndex == 0) {
                            item.setVisible(false);
                            findActor(names[1]).setVisible(true);
                        } else if (curIndex == 3) {
                            Actor b1 = findActor(names[4]);
                            b1.setVisible(false);
                            Actor b2 = findActor(names[2]);
                            b2.setPosition(b1.getX(), b1.getY());
                            b2.setVisible(true);
                            Actor b3 = findActor(names[7]);
                            b3.setVisible(false);
                            Actor ban7 = findActor(names[6]);
                            ban7.setVisible(true);
                            ban7.clearActions();
                            // a2 and b2 both look up names[2], so the target is read after b2 has
                            // moved onto names[4]'s spot. names[6] waits 0.2 s, then slides for
                            // 1.5 s to x = a2's x and y = a2's y plus half its height, and only
                            // then sets isPass.
                            ban7.addAction(
                                    sequence(
                                            delay(0.2f,
                                            moveTo(a2.getX(), a2.getY() + a2.getHeight() / 2f, 1.5f, Interpolation.sineIn)),
                                            run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    isPass = true;
                                                }
                                            })
                                    )

                            );
                        } else if (curIndex == 4 && isPass) {
                            customPass(item);
                        } else {
                            disPass(item);
                        }
                }
            });
        }

    }

    /**
     * Hide-and-seek over 26 numbered pieces, names[0] followed by 0 to 25. Each piece can be
     * dragged. Tapping the one chosen as starIndex plays a star animation and passes; tapping any
     * other piece only runs addScaleAction on it.
     */
    private void level_22() {
        Log.d(TAG, "initUi level_22");
        String[] names = {"duobianxing_2_"};
        // starIndex is drawn through MyRandom from a BitMap of size 25 and picks the piece that
        // carries the star.
        final int starIndex = MyRandom.Instance().random(new BitMap(25));
        // The spine group is placed on the star piece with alpha 0 and touch disabled. It follows
        // that piece while it is dragged, so the animation plays wherever the piece ends up.
        MySpineGroup spineGroup = AnimationManager.Instance().createSpineGroup(6);
        addActor(spineGroup, "star");
        // When a track whose name ends in "animation2" completes, the spine is hidden. After a 0.3
        // s delay on the shared timer, customPass runs on the star piece.
        spineGroup.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().endsWith("animation2")) {
                    spineGroup.setVisible(false);
                    timer.addAction(
                            delay(0.3f,
                                    run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(findActor(names[0] + starIndex));
                                        }
                                    })
                            )
                    );
                }
            }
        });
        for (int i = 0; i < 26; i++) {
            Actor item = findActor(names[0] + i);
            // dragStart is shared by this item's touchDown and pan. It holds the touch point in
            // the item's local coordinates.
            Vector2 dragStart = new Vector2();
            if (starIndex == i) {
                spineGroup.setPosition(item.getX(), item.getY());
                spineGroup.setTouchable(Touchable.disabled);
                spineGroup.getColor().a = 0;
            }
            item.setTouchable(Touchable.enabled);
            int index = i;
            item.addListener(new MyActorGestureListener() {
                boolean isPan = false;
                Vector2 origin = new Vector2();
                float posX;
                float posY;

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Brings the dragged piece to the front so it is drawn over the pieces it
                    // crosses.
                    item.toFront();
                    isPan = true;
                    // Adding the local offset to the current position keeps the grabbed point
                    // under the finger, as in the other drag handlers.
                    posX = x - dragStart.x + item.getX();
                    posY = y - dragStart.y + item.getY();
                    item.setPosition(posX, posY);
                    if (starIndex == index) {
                        spineGroup.setPosition(posX, posY);
                    }
                    checkBounds(item);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    super.tap(event, x, y, pointer, button);
                    // On the star piece, alpha is raised to 1 and animation2 plays once, and the
                    // piece itself is hidden. The complete listener above finishes the level.
                    if (starIndex == index) {
                        spineGroup.getColor().a = 1f;
                        spineGroup.setAnimation("animation2", false);
                        item.setVisible(false);
                    } else {
                        addScaleAction(item);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    isPan = false;
                    // The position at touch-down is saved so that a touch without any pan can undo
                    // an overBorderAdjust shift on release.
                    origin.set(item.getX(), item.getY());
                    dragStart.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // overBorderAdjust runs first. If the touch was a plain tap, the piece is then
                    // put back exactly where it was at touch-down.
                    overBorderAdjust(item);
                    if (!isPan) {
                        item.setPosition(origin.x, origin.y);
                    }
                }
            });
        }
    }

    /**
     * Drag-and-rub puzzle. names[0] to names[3] get listeners, and all except names[3] are freely
     * dragged. Rubbing names[3] lowers its alpha and switches it through two drawables taken from
     * the last two names. When it fades out it is hidden and the level passes. A tap on any of
     * them fails.
     */
    private void level_23() {
        Log.d(TAG, "initUi level_23");
        String[] names = {"tuceng_28", "tuceng_30", "tuceng_29", "tuceng_27", "tuceng_27_kaobei_2", "tuceng_27_kaobei_3"};
        // Starting at full opacity, so a replay rubs the actor from the beginning.
        colorA = 1f;
        isPass = false;
        Vector2 startPos = new Vector2();
        for (int i = 0; i < names.length; i++) {
            // The last two names, the _kaobei_2 and _kaobei_3 actors, are hidden and only lend
            // their drawables to names[3] as it fades.
            if (i >= names.length - 2) {
                findActor(names[i]).setVisible(false);
                continue;
            }
            Vector2 dragStart = new Vector2();
            Image item = (Image) findActor(names[i]);
            item.setTouchable(Touchable.enabled);
            int index = i;
            item.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + button);
                    disPass(item);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    boundsChecked = false;
                    dragStart.set(x, y);
                    startPos.set(dragStart);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(item);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    checkBounds(item);
                    // index 3 (names[3]) is never moved by dragging. Its pans count as rubbing
                    // instead.
                    if (index != 3) {
                        item.setPosition(x - dragStart.x + item.getX(), y - dragStart.y + item.getY());
                    } else {
                        // Rubbing counts only on pans where repeatPan, given the item and half its
                        // width, returns true.
                        if (repeatPan(item, item.getWidth() / 2f, x, y)) {
                            // The touch point shifted by (260, 470) must also fall strictly inside
                            // the item's rectangle, both horizontally and vertically.
                            if (x + 260 > item.getX() && x + 260 < item.getX() + item.getWidth()) {
                                if (y + 470 > item.getY() && y + 470 < item.getY() + item.getHeight()) {
                                    // Each counted pan lowers alpha by 0.006. From 1, the 34th
                                    // step drops below 0.8 (to about 0.796) and shows names[4]'s
                                    // drawable. The 67th drops below 0.6 and shows names[5]'s. The
                                    // 164th drops below 0.02, which hides the actor.
                                    colorA -= 0.006;
                                    item.getColor().a = colorA;
                                    if (colorA < 0.8f && colorA > 0.6f) {
                                        item.setDrawable(((Image) findActor(names[4])).getDrawable());
                                    } else if (colorA < 0.6f && colorA > 0.3f) {
                                        item.setDrawable(((Image) findActor(names[5])).getDrawable());
                                    } else if (colorA < 0.02) {
                                        item.setTouchable(Touchable.disabled);
                                        item.setVisible(false);
                                        // The fade can cross below 0.02 on several pans, and
                                        // isPass makes customPass run only once.
                                        if (!isPass) {
                                            customPass(item);
                                            isPass = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Counting puzzle. Three items must be dragged into zu_32. Then each tap on gang_gan drops one
     * more ball, up to five. The player sets the count with minus and plus buttons, and OK passes
     * only when the count is 5.
     */
    private void level_24() {
        Log.d(TAG, "initUi level_24: " + scene);
        String[] names = {
                "tuceng_32_kaobei_4","tuceng_32_kaobei_3","tuceng_32_0",
                "tuceng_32_kaobei_0","tuceng_32_kaobei_2_0","tuceng_24_kaobei",
                "tuceng_32", "tuceng_32_kaobei", "tuceng_32_kaobei_2",
                "zu_32", "gang_gan", "ok_kaobei", "", ""
        };
        // The label sits between the minus and plus buttons. Its width is the gap from the right
        // edge of minus to the left edge of plus, and its height is the minus button's height. For
        // example, minus at x 100 and 80 wide with plus at x 300 gives a label at x 180 that is
        // 120 wide.
        Label label = new Label("0", numStyle);
        label.setFontScale(0.7f, 0.7f);
        addActor(label);
        Actor minusBtn = findActor("duobianxing_2");
        Actor plusBtn = findActor("duobianxing_2_kaobei");
        Vector2 labelPos = new Vector2(minusBtn.getX() + minusBtn.getWidth(), minusBtn.getY());
        label.setFontScale(1.18f, 1.18f);
        label.setSize(plusBtn.getX() - (minusBtn.getX() + minusBtn.getWidth()), minusBtn.getHeight());
        label.setPosition(labelPos.x, labelPos.y);
        label.setAlignment(Align.center);
        label.setWrap(true);
        String[] clickeNames = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i = 0; i < clickeNames.length; i++) {
            Actor button = findActor(clickeNames[i]);
            button.setTouchable(Touchable.enabled);
            int index = i;
            button.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Minus lowers the count only while it is above 0. Plus always adds one.
                    if (index == 0 && numCount > 0) {
                        numCount--;
                    } else if (index == 1) {
                        numCount++;
                    }
                    if (numCount <= 9) {
                        isJustPos = false;
                    } else {
                        if (!isJustPos) {
                            isJustPos = true;
                        }
                    }
                    label.setText(numCount + "");
                }
            });
        }
        // The title is made 140 narrower and re-centred on x = 360. For example, a width of 500
        // becomes 360, placed at x 180.
        Actor title = findUiActor("title");
        title.setWidth(title.getWidth() - 140);
        title.setX(360 - title.getWidth() / 2f);
        // names[0] to names[4] are the five balls and names[5] is a further actor; all start
        // hidden. Balls appear one at a time on gang_gan taps.
        for (int i = 0; i < 6; i++) {
            findActor(names[i]).setVisible(false);
        }
        Actor zu32 = findActor(names[9]);
        // countN counts the items dropped into zu_32, and ballCount counts the balls released.
        // Both restart from 0 each time the level is built.
        countN = 0;
        ballCount = 0;
        // names[6] to names[8] are the three droppable items. Each successful drop raises countN,
        // so the handle works only once all three are in.
        for (int i = 6; i < 9; i++) {
            Actor item = findActor(names[i]);
            item.toFront();
            item.setTouchable(Touchable.enabled);
            addListener_24(zu32, item);
        }
        // The handle animation is placed at zu32, hidden and sent to the back until the first
        // valid tap. Its "animation" completion re-enables taps.
        MySpineGroup spineGroup = game.animationManager.createSpineGroup(11);
        spineGroup.setPosition(zu32.getX(), zu32.getY());
        spineGroup.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().equals("animation")) {
                    enable = true;
                }
            }
        });
        spineGroup.setVisible(false);
        addActor(spineGroup, "handle");
        spineGroup.toBack();
        Vector2 dragStar = new Vector2();
        Actor gang = findActor(names[10]);
        gang.setTouchable(Touchable.enabled);
        gang.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                // A tap counts only when no animation is running, all three items have been
                // dropped, and fewer than five balls are out. This gives at most five balls,
                // names[0] to names[4].
                if (enable && countN == 3 && ballCount < 5) {
                    enable = false;
                    spineGroup.setAnimation("animation", false);
                    gang.getColor().a = 0;
                    spineGroup.setVisible(true);
                    Actor zu = findActor("zu_32");
                    Actor ball = findActor(names[ballCount]);
                    ball.setVisible(true);
                    Vector2 originPos = new Vector2(ball.getX(), ball.getY());
                    // The ball jumps to zu_32's horizontal centre, half a ball's height above
                    // zu_32's bottom, then slides back to its laid-out spot in 0.3 s. With the
                    // centre at 360 and a ball 40 wide, it starts at x 340.
                    ball.setPosition(getCentre(zu).x - ball.getWidth() / 2f, zu.getY() + ball.getHeight() / 2f);
                    ball.clearActions();
                    ball.addAction(moveTo(originPos.x, originPos.y, 0.3f, Interpolation.sineIn));
                    ballCount++;
                }
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isPass = true;
                dragStar.set(x, y);
            }
        });
        findActor(names[5]).setVisible(false);
        Actor okBtn = findActor(names[11]);
        addButtonListener(okBtn, new Runnable() {
            @Override
            public void run() {
                // Only an exact count of 5 passes. Any other value resets the counter to 0 and
                // refreshes the label before disPass, so the player has to count again.
                if (numCount == 5) {
                    isPass = false;
                    Constant.PLAY_ANIMATION = true;
                    customPass(okBtn);
                } else {
                    numCount = 0;
                    label.setText(numCount + "");
                    disPass(okBtn);
                }
            }
        });
    }

    /**
     * Makes item draggable for level_24. Releasing it where checkRectangle accepts its rectangle
     * against machine's hides it, raises the inherited countN, and pulses machine, zu_32 and
     * gang_gan with addScaleAction. Any other release sends it home.
     */
    public void addListener_24(Actor machine, Actor item) {
        Vector2 touchPos = new Vector2();
        // Home position, taken when the listener is added. A drop outside machine snaps back here.
        Vector2 home = new Vector2(item.getX(), item.getY());
        item.addListener(new MyActorGestureListener() {
            // These are 0 before the first pan and afterwards keep the values from the latest
            // drag. touchUp uses them as the item's lower-left corner.
            float posX;
            float posY;

            // touchPos holds the touch point in item-local coordinates for the pan below.
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchPos.set(x, y);
                isPass = false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // posX and posY are the last dragged position of the item, tested as a rectangle
                // against machine's bounds.
                if (checkRectangle(new Vector2(machine.getX(), machine.getY()),
                        new Vector2(machine.getX() + machine.getWidth(), machine.getY() + machine.getHeight()),
                        new Vector2(posX, posY),
                        new Vector2(posX + item.getWidth(), posY + item.getHeight()))) {
                    item.setVisible(false);
                    // Each accepted drop hides the item, so it cannot be dropped again. With three
                    // items, countN reaches 3.
                    countN++;
                    addScaleAction(machine);
                    addScaleAction(findActor("zu_32"));
                    addScaleAction(findActor("gang_gan"));
                } else {
                    item.setPosition(home.x, home.y);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                posX = x - touchPos.x + item.getX();
                posY = y - touchPos.y + item.getY();
                item.setPosition(posX, posY);
            }
        });
    }

    /**
     * Two-stage drag puzzle with names[0] as nest, names[1] as egg and names[3] as tree. First egg
     * and nest must be brought together. After that they move as one and must be dropped into
     * tree. They then shrink onto the tree top, and the level passes after two 0.3 s steps.
     */
    private void level_25() {
        Log.d(TAG, "initUi level_25");
        String[] names = {
                "tuceng_39", "tuoyuan_1",
                "tuceng_38", "tuceng_34"
        };
        // tree comes from the last name. The loop below gives listeners only to names[0] to
        // names[2]. names[2] is never moved; it can only be tapped, and it is hidden as the level
        // passes.
        Actor nest = findActor(names[0]);
        Actor egg = findActor(names[1]);
        Actor tree = findActor(names[names.length - 1]);
        isPass = false;
        Constant.PLAY_ANIMATION = true;
        timer.setActEnable(true);
        for (int i = 0; i < names.length - 1; i++) {
            Actor item = findActor(names[i]);
            item.setTouchable(Touchable.enabled);
            int index = i;
            item.addListener(new MyActorGestureListener() {
                Vector2 v1 = new Vector2();

                Vector2 v2 = new Vector2();
                boolean isPan;
                boolean isContain;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Only the second finger (pointer 1) is ignored here, so a second finger does
                    // not reset v1 in the middle of a drag.
                    if (pointer != 1) {
                        if(!overlap)
                            boundsChecked = false;
                        v1.set(x, y);
                        // v1 is kept in parent coordinates, so the drag deltas stay right even as
                        // the item itself moves.
                        item.localToParentCoordinates(v1);
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + index);
                    // A tap fails only when no pan happened during this touch and the level has
                    // not passed yet.
                    if (!isPass && !isPan)
                        disPass(item);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // After the pass nothing is adjusted or tested. isPan is cleared here, on
                    // release, only while the level is still unsolved.
                    if (!isPass) {
                        if(!overlap){
                            overBorderAdjust(item);
                        }
                        isContain = false;
                        isPan = false;
                        // There are two phases. First egg must be dropped inside nest; after that
                        // overlap is set and both move as one. Then nest must be dropped inside
                        // tree.
                        if (overlap) {
                            isContain = Collision.contains(tree, nest);
                        } else {
                            // names[0] is nest, so for index 0 the item itself is tested against egg.
                            if (index == 0) {
                                isContain = Collision.contains(item, egg);
                            } else if (index == 1) {
                                isContain = Collision.contains(nest, egg);
                            }
                        }
                        // No match leaves everything where it was dropped, and the player can try
                        // again.
                        if (isContain) {
                            if (overlap) {
                                egg.setTouchable(Touchable.disabled);
                                nest.setTouchable(Touchable.disabled);
                                // Both pieces shrink to 0.4 and sit near the top of tree.
                                nest.setScale(0.4f);
                                nest.setPosition(tree.getX() - nest.getWidth() * 0.1f, tree.getY() + tree.getHeight() - nest.getHeight() * 0.8f);
                                egg.setScale(0.4f);
                                egg.setPosition(getCentre(nest).x - egg.getWidth() / 2f, getCentre(nest).y - egg.getHeight() / 2f);
                                timer.clearActions();
                                // The timer's actions are cleared first, so only this sequence
                                // runs: after 0.3 s names[2] is hidden. Then, after another 0.3 s,
                                // a RelativeTemporalAction with its default duration of 0 finishes
                                // on its first act, so updateRelative runs once, sets isPass and
                                // calls customPass.
                                timer.addAction(
                                        sequence(
                                                delay(0.3f, run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        findActor(names[2]).setVisible(false);
                                                    }
                                                })),
                                                delay(0.3f, new RelativeTemporalAction() {
                                                    @Override
                                                    protected void updateRelative(float percentDelta) {
                                                        isPass = true;
                                                        customPass(tree);
                                                    }
                                                }))
                                );
                            } else {
                                // Stage one is done: egg is centred on nest and both are raised,
                                // egg on top. Releases now test tree against nest.
                                overlap = true;
                                egg.setPosition(getCentre(nest).x - egg.getWidth() / 2f, getCentre(nest).y - egg.getHeight() / 2f);
                                nest.toFront();
                                egg.toFront();
                            }
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // names[2] (index 2) never moves, and nothing moves once the level has passed.
                    if (index != 2 && !isPass) {
                        if(!overlap){
                            checkBounds(item);
                        }
                        isPan = true;
                        v2.set(x, y);
                        item.localToParentCoordinates(v2);
                        if (overlap) {
                            // In the joined stage, dragging either piece moves both by the same
                            // parent-space delta, so egg stays centred on nest.
                            nest.setPosition(nest.getX() + v2.x - v1.x, nest.getY() + v2.y - v1.y);
                            egg.setPosition(egg.getX() + v2.x - v1.x, egg.getY() + v2.y - v1.y);
                        } else {
                            item.setPosition(item.getX() + v2.x - v1.x, item.getY() + v2.y - v1.y);
                        }
                        // v1 follows the finger, so the next pan applies only the new movement.
                        v1.set(v2);
                    }
                }
            });
        }
    }

    /**
     * Counting puzzle using the same minus and plus layout as level_24, but counting in the
     * inherited countN. OK passes only at 3; it then fades tuceng_40 out and fades in an image
     * loaded from the level's atlas near it. A tap on tuceng_40 fails.
     */
    private void level_26() {
        Log.d(TAG, "initUi level_26");
        Label label = new Label("0", numStyle);
        label.setFontScale(0.7f, 0.7f);
        addActor(label);
        Actor minusBtn = findActor("duobianxing_2");
        Actor plusBtn = findActor("duobianxing_2_kaobei");
        Vector2 labelPos = new Vector2(minusBtn.getX() + minusBtn.getWidth(), minusBtn.getY());
        label.setFontScale(1.18f, 1.18f);
        label.setSize(plusBtn.getX() - (minusBtn.getX() + minusBtn.getWidth()), minusBtn.getHeight());
        label.setPosition(labelPos.x, labelPos.y);
        label.setAlignment(Align.center);
        label.setWrap(true);
        String[] clickeNames = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i = 0; i < clickeNames.length; i++) {
            Actor button = findActor(clickeNames[i]);
            button.setTouchable(Touchable.enabled);
            int index = i;
            button.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // While Constant.LOCKON is set, the counter buttons do nothing.
                    if (Constant.LOCKON) return;
                    // countN cannot go below 0 from the minus button, and plus has no upper limit.
                    if (index == 0 && countN > 0) {
                        countN--;
                    } else if (index == 1) {
                        countN++;
                    }
                    if (countN <= 9) {
                        isJustPos = false;
                    } else {
                        if (!isJustPos) {
                            isJustPos = true;
                        }
                    }
                    label.setText(countN + "");
                }
            });
        }
        String[] names = {
                "1", "3", "4", "8", "tuceng_40"
        };
        Actor bao = findActor(names[4]);
        addClickListener(bao, new Runnable() {
            @Override
            public void run() {
                disPass(bao);
            }
        });
        // curLevel is whatever loadMap returns for Var.CUR_LEVEL. (curLevel - 1) / 20 picks the
        // levelGroup entry, so levels 21 to 40 all use index 1; for example, level 26 gives 25 /
        // 20 = 1.
        int curLevel = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        PlistAtlas atlas = MainGame.getAssetManager().get("atlas/ui/csi/levels/" + levelGroup[(curLevel - 1) / 20] + "/level_" + curLevel + ".plist");
        // The region name ends with the level number itself, and the image stays hidden until the
        // right answer is given.
        TextureActor actor = new TextureActor(atlas.findRegion("ui/image/levels/" + levelGroup[(curLevel - 1) / 20] + "/level_" + curLevel + "/" + curLevel));
        addActor(actor, "content");
        actor.setVisible(false);
        Actor okBtn = findActor("ok_kaobei");
        addButtonListener(okBtn, new Runnable() {
            @Override
            public void run() {
                if (countN == 3) {
                    customPass(okBtn, 1);
                    // tuceng_40 fades out over 0.5 s. The new image is first faded to 0 almost at
                    // once so that it starts invisible, then waits 0.4 s and fades in over 0.5 s.
                    bao.addAction(fadeOut(0.5f));
                    actor.setVisible(true);
                    actor.addAction(sequence(fadeOut(0.01f), delay(0.4f), fadeIn(0.5f)));
                    // getX(1) and getY(1) give tuceng_40's centre (Align.center is 1). The image
                    // is centred 40 left of that point.
                    actor.setPosition(bao.getX(1) - 40, bao.getY(1), Align.center);
                } else {
                    disPass(okBtn);
                }
            }
        });
    }

    /**
     * Catching game. After start is tapped, coins fall one at a time from random points in a
     * strip. The player drags the bar sideways and pinches to widen it. Catching coins 0 to 13 in
     * a row passes. Any coin that reaches the bottom strip resets the run and shows start again.
     */
    private void level_27() {
        Log.d(TAG, "initUi level_27");
        String[] names = {
                "start", "_3", "yuanjiaojuxing_2_kaobei"
        };
        // Pause after each coin's fall: 1 s for the first five coins and 0.5 s for the rest.
        float[] delays = new float[15];
        Arrays.fill(delays, 0.5f);
        for (int i = 0; i < 5; i++) {
            delays[i] = 1f;
        }

        //初始化金币
        coins = new MyImage[15];
        // coins[0] comes from names[1], and coins[i] comes from names[1] + "_" + (i - 1), so coins
        // 1 to 14 use suffixes _0 to _13. Each is shrunk to 0.7 and hidden until launched.
        coins[0] = new MyImage().convertType(findActor(names[1]), scene);
        coins[0].setScale(0.7f);
        coins[0].setVisible(false);
        for (int i = 1; i < coins.length; i++) {
            coins[i] = new MyImage().convertType(findActor(names[1] + "_" + (i - 1)), scene);
            coins[i].setScale(0.7f);
            coins[i].setVisible(false);
        }
        //随机区域
        Actor start = findActor(names[0]);
        Actor randomStart = new Actor();
        randomStart.setTouchable(Touchable.disabled);
        // The spawn strip is the screen width minus one coin width and 1.5 times start's height
        // tall. It is inset by half a coin, so a spawn point centred on a coin keeps the coin on
        // screen. For example, a screen 720 wide with a coin 60 wide gives width 660 at x 30.
        randomStart.setSize(MainGame.width - coins[0].getWidth(), start.getHeight() * 1.5f);
        randomStart.setPosition(coins[0].getWidth() / 2f, start.getY());
        addActor(randomStart, "randomArea");
        //底端
        Actor bottom = new Actor();
        bottom.setSize(MainGame.width, 20);
        // The miss strip is 20 tall and lies two coin heights below Var.Y. A coin touching it
        // counts as dropped.
        bottom.setPosition(coins[0].getWidth() / 8f, -coins[0].getHeight() * 2 + Var.Y);
        addActor(bottom, "bottom");
        Actor kao = findActor(names[2]);
        PlistAtlas atlas = asset.assetManager.get("atlas/ui/csi/levels/" + levelGroup[(Var.CUR_LEVEL - 1) / 20] + "/level_27.plist");
        TextureAtlas.AtlasRegion region = atlas.findRegion("ui/image/levels/" + levelGroup[(Var.CUR_LEVEL - 1) / 20] + "/level_27/" + names[2]);
        // A NinePActor built from the same region takes kao's place and is added under kao's name.
        // watch later finds it through names[2]. kao itself is removed.
        NinePActor actor = new NinePActor(region, 20, 20, 10, 10);
        actor.setBounds(kao.getX(), kao.getY(), region.getRegionWidth(), region.getRegionHeight());
        kao.remove();

        addActor(actor, kao.getName());
        //缩放
        Actor zoom = new Actor();
        addActor(zoom);
        // While a pinch is running, this keeps the bar centred in the viewport every frame: x =
        // (world width - bar width) / 2 + modX. With a world width of 720 and a bar 300 wide, x is
        // 210. It returns false, so it never ends.
        zoom.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (isZooming) {
                    actor.setX((game.getViewport().getWorldWidth() - actor.getWidth()) / 2f + game.getViewport().getModX());
                }
                return false;
            }
        });
        //触摸区域
        Actor touchRegion = new Actor();
        // The touch strip spans the screen width, starts one bar height below kao, and is three
        // kao heights tall.
        touchRegion.setBounds(Var.X, kao.getY() - actor.getHeight(), MainGame.width, kao.getHeight() * 3);
        addActor(touchRegion);
        touchRegion.setTouchable(Touchable.enabled);
        touchRegion.addListener(new MyActorGestureListener() {
            float pox;
            float width;
            final float oriWidth = actor.getWidth();
            Vector2 v1 = new Vector2();

            Vector2 v2 = new Vector2();

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                disPass(actor);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                v2.set(x, y);
                touchRegion.localToParentCoordinates(v2);
                pox = actor.getX() + v2.x - v1.x;
                // A drag is applied only while the bar stays wholly on screen. A move that would
                // cross either edge is dropped entirely, not clamped.
                if (pox > 0 && pox + actor.getWidth() < MainGame.width) {
                    actor.setX(pox);
                }
                v1.set(v2);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                v1.set(x, y);
                touchRegion.localToParentCoordinates(v1);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isZooming = false;
                // Restores scale 1 in 0.3 s if it was reduced. Width changes from pinching are
                // kept.
                if (actor.getScaleX() < 1) {
                    actor.addAction(scaleTo(1, 1, 0.3f, Interpolation.sineIn));
                }
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                isZooming = true;
                // Dividing by the current width and multiplying by it again means the pinch ratio
                // always applies to the original width and does not compound. For example, an
                // original width of 200, a current width of 250 and a ratio of 1.5 give scale 1.2
                // and width 300.
                scale = oriWidth / actor.getWidth() * (distance / initialDistance);
                width = actor.getWidth() * scale;
                // A width at or beyond the screen width is refused and the old width kept.
                // Anything under the original width is raised to it, so the bar never gets
                // narrower than it started.
                if (width >= MainGame.width) return;
                if (width < oriWidth) {
                    width = oriWidth;
                }
                actor.setWidth(width);
            }
        });
        // Start state: isAdd true blocks spawning until start is tapped. isPass true here marks a
        // run in progress for the miss test.
        countN = 0;
        isPass = true;
        isAdd = true;
        Constant.PLAY_ANIMATION = false;
        MyImage watch = new MyImage();
        watch.setActEnable(false);
        // watch checks only coins[countN], the coin currently falling. It returns false, so it
        // keeps running until setActEnable(false) turns it off.
        watch.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (Collision.isCollision(findActor(names[2]), coins[countN], 10)) {
                    coins[countN].setVisible(false);
                    coins[countN].setActEnable(false);
                    // When coin 13 (coins.length - 2) is caught, the level passes. Fourteen
                    // catches in a row are needed, and coins[14] is never launched.
                    if (countN >= coins.length - 2) {
                        countN = 0;
                        isPass = false;
                        watch.setActEnable(false);
                        Constant.PLAY_ANIMATION = true;
                        customPass(findActor("beijing"));
                    } else {
                        isAdd = false;
                        countN++;
                    }
                } else if (Collision.isCollision(bottom, coins[countN], coins[countN].getHeight() / 2f)) {
                    coins[countN].setVisible(false);
                    if (isPass) {
                        isAdd = true;
                        countN = 0;
                        actor.setScale(1);
                        watch.setActEnable(false);
                        start.toFront();
                        start.setVisible(true);
                        disPass(start);
                        isPass = false;
                    }
                }
                // isAdd is false only after start is tapped or after a catch, so exactly one coin
                // falls at a time.
                if (!isAdd) {
                    if (countN > 13) return false;
                    isAdd = true;
                    isPass = true;
                    // Coins 10 and later fall in 0.4 s instead of 0.8 s, so the last four come
                    // faster.
                    if (countN >= 10) {
                        speed = 0.4f;
                    } else {
                        speed = 0.8f;
                    }
                    // getDistanceRandom is given the strip, the previous spawn point and a spacing
                    // of 1.5 coin widths.
                    randPos = getDistanceRandom(randomStart, randPos, coins[0].getWidth() * 1.5f);
                    coins[countN].setPosition(randPos.x - (coins[countN].getWidth() / 2f), randPos.y);
                    coins[countN].setActEnable(true);
                    coins[countN].setVisible(true);
                    coins[countN].clearActions();

                    // The fall heads for y = -randPos.y, below the screen, so a coin the bar
                    // misses reaches the bottom strip.
                    coins[countN].addAction(
                            sequence(
                                    moveTo(randPos.x, -randPos.y, speed, Interpolation.sineIn),
                                    delay(delays[countN])
                            )
                    );
                }
                return false;
            }
        });
        addActor(watch, "watch");

        // Tapping start launches the first coin on the next frame and turns watch on.
        addClickListener(start, new Runnable() {
            @Override
            public void run() {
                isAdd = false;
                Constant.PLAY_ANIMATION = true;
                watch.setActEnable(true);
                start.setVisible(false);
            }
        });
    }

    /**
     * Selection puzzle with four toggleable options and an OK button. Each option's alpha shows
     * its state, and OK passes only when the on and off states match answer exactly.
     */
    private void level_28() {
        Log.d(TAG, "initUi level_28");
        String[] names = {
                "tuoyuan_1_kaobei_8", "tuoyuan_1_kaobei_9", "tuoyuan_1_kaobei_10",
                "tuoyuan_1_kaobei_11_1", "ok"
        };
        // The answer key: option 0 off, options 1 to 3 on.
        boolean[] answer = {false, true, true, true};
        // On/off state of each option, parallel to answer. All options start off.
        boolean[] panState = new boolean[4];
        Arrays.fill(panState, false);
        Actor okBtn = findActor(names[4]);
        addButtonListener(okBtn, new Runnable() {
            @Override
            public void run() {
                countN = 0;
                // Counts matching options from the first and stops at the first mismatch, so
                // countN is 4 only when all four match. For example, states {false, true, false,
                // true} stop at index 2 with countN = 2.
                for (int i = 0; i < panState.length && panState[i] == answer[i]; i++) {
                    countN++;
                }
                if (countN == 4) {
                    customPass(okBtn);
                } else {
                    disPass(okBtn);
                }
            }
        });
        for (int i = 0; i < names.length - 1; i++) {
            Actor option = findActor(names[i]);
            // Options start fully transparent; an alpha of 0 stands for off.
            if (i < 4) option.getColor().a = 0;
            option.setTouchable(Touchable.enabled);
            int index = i;
            option.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Log.d(TAG, "当前点击的index=" + index);
                    if (index >= 4) return;
                    // Each click flips both the alpha and the stored state, so the two stay in
                    // step.
                    if (option.getColor().a == 0) {
                        option.getColor().a = 1;
                        panState[index] = true;
                    } else {
                        option.getColor().a = 0;
                        panState[index] = false;
                    }
                }
            });
        }
    }

    /**
     * Drag-the-title puzzle. The UI title becomes draggable, and pulling it down past a line tied
     * to the hole actor passes. Taps on the title or the hole fail until then.
     */
    private void level_29() {
        Log.d(TAG, "initUi level_29");
        String[] names = {
                "title", "tuceng_46_kaobei_7"
        };
        Actor hole = findActor(names[1]);
        isPass = false;
        // Index 0 is the UI title and gets the drag; index 1 is the hole and only fails on click.
        for (int i = 0; i < names.length; i++) {
            if (i == 0) {
                Actor title = findUiActor(names[i]);
                title.toFront();
                Vector2 touchPos = new Vector2();
                title.setTouchable(Touchable.enabled);
                title.addListener(new MyActorGestureListener() {
                    @Override
                    public void tap(InputEvent event, float x, float y, int pointer, int button) {
                        if (!isPass)
                            disPass(hole);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        touchPos.set(x, y);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        if (!isPass) {
                            title.setPosition(x - touchPos.x + title.getX(), y - touchPos.y + title.getY());
                            // Passes once the title's y drops below hole.y + modY - title height /
                            // 2 - Var.ADJUST_DISTANCE. For example, with hole y 400, modY 0, a
                            // title 60 tall and ADJUST_DISTANCE 20, the line is 350.
                            if (title.getY() < hole.getY() + game.getViewport().getModY() - title.getHeight() / 2f - Var.ADJUST_DISTANCE) {
                                isPass = true;
                                // clear() strips the title's listeners and actions, and touch is
                                // switched off, so it cannot be dragged again after passing.
                                title.clear();
                                title.setTouchable(Touchable.disabled);
                                customPass(hole);
                            }
                        }
                    }
                });
            } else {
                Actor button = findActor(names[i]);
                addClickListener(button, new Runnable() {
                    @Override
                    public void run() {
                        if (!isPass)
                            disPass(button);
                    }
                });
            }

        }
    }

    /**
     * Four-switch puzzle. Each switch has an invisible touch area over names[4] to names[7]. A
     * long enough swipe flips switches 0 to 2, and a second finger on area 0 turns on switch 3. A
     * release passes when all four direction flags are on.
     */
    private void level_30() {
        Log.d(TAG, "initUi level_30");
        String[] names = {
                "tuceng_8", "tuceng_8_1", "tuceng_8_2", "tuceng_8_3",
                "tuceng_46_kaobei", "tuceng_50", "tuceng_48_kaobei", "tuceng_46",
                "tuceng_47","tuceng_49","tuceng_51"
        };
        // The direction flag, lit actor and swipe for each area are: area 3 flips direction[0] and
        // names[0] with a vertical swipe; area 2 flips direction[1] and names[1] horizontally;
        // area 1 flips direction[2] and names[2] horizontally; area 0 turns on direction[3] and
        // names[3] with a second finger. The lit actors start hidden.
        for (int i = 0; i < 4; i++) {
            Actor area = new Actor();
            Actor switchActor = findActor(names[i + 4]);
            findActor(names[i]).setVisible(false);
            // Areas are centred on their switch. Most are 160×144. Area 3 is 160×180 and starts
            // about 53 (160 / 3) below the centre. Area 0 is 320×144 and starts 80 below the
            // centre.
            if (i == 3) {
                area.setBounds(getCentre(switchActor).x - 80, getCentre(switchActor).y - 160 / 3f, 160, 180);
            } else if (i == 0) {
                area.setBounds(getCentre(switchActor).x - 80 * 2f, getCentre(switchActor).y - 160 / 2f, 160 * 2f, 144);
            } else {
                area.setBounds(getCentre(switchActor).x - 80, getCentre(switchActor).y - 72, 160, 144);
            }
            addActor(area, "clickActor_" + i);
            int index = i;
            area.addListener(new MyActorGestureListener() {
                Vector2 pos = new Vector2();
                int point = 0;
                boolean isPassed = false;

                @Override
                public void touchDown(InputEvent event, float x, float y, int point, int button) {
                        // isPass is reused here as a one-flip permit for the current touch; it is
                        // not the pass state.
                        isPass = true;
                        pos.set(x, y);
                        Log.d(TAG, "点击： " + point + "  button: " + button);
                    this.point = point;
                    // Only a later pointer (point above 0) touching area 0 turns on switch 3. The
                    // first finger on area 0 does nothing to it.
                    if (index == 0) {
                        if (point > 0) {
                            findActor(names[3]).setVisible(true);
                            direction[3] = true;
                        }
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "  当前index：" + index);
                    disPass(switchActor);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "点击： pint: " + point + "  " + isPassed+"  "+pointer );
                    for (int i = 0; i < 4; i++) {
                        Log.d(TAG, "点击： pint: " + direction[i]);
                    }
                        isPass = false;
                        int count = 0;
                        // Counts the switches that are on from direction[0] forwards and stops at
                        // the first one off. For example, {true, false, true, true} gives 1.
                        for (int i = 0; i < direction.length; i++) {
                            if (direction[i])
                                count++;
                            else
                                break;
                        }
                        // isPassed belongs to each area's listener, so customPass runs at most
                        // once for each area. A count of 0 (switch 0 off) turns switch 3 off
                        // again.
                        if (!isPassed) {
                            if (count == 4) {
                                customPass(findActor("beijing"));
                                isPassed = true;
                            } else if (count == 0) {
                                findActor(names[3]).setVisible(false);
                                direction[3] = false;
                            }
                        }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // isPass is set on touch-down and cleared after any toggle here, so each touch
                    // flips at most one switch. A vertical swipe on area 3 longer than
                    // switchActor's height flips direction[0].
                    if (isPass&&index==3&&Math.abs(y - pos.y) > switchActor.getHeight()){
                        Log.d(TAG,"拨动开关3");
                        Actor a = findActor(names[8]);
                        a.setVisible(false);
                        a.clearActions();
                        // rotateBy with no duration turns the lever by 180° at once. It is also
                        // shifted by its own height: up when switch 0 turns off, down when it
                        // turns on.
                        a.addAction(rotateBy(180));
                        a.setVisible(true);
                        if(direction[0]){
                            a.setPosition(a.getX(),a.getY()+a.getHeight());
                            findActor(names[0]).setVisible(false);
                        }else{
                            a.setPosition(a.getX(),a.getY()-a.getHeight());
                            findActor(names[0]).setVisible(true);
                        }
                        isPass = false;
                        direction[0] = !direction[0];
                    }else if (isPass && index == 2 && Math.abs(x - pos.x) > switchActor.getWidth()) {
                        Log.d(TAG,"拨动开关2");
                        Actor rigbtBtn = findActor(names[9]);
                        rigbtBtn.setVisible(false);
                        rigbtBtn.clearActions();
                        rigbtBtn.setVisible(true);
                        if (direction[1]) {
                            findActor(names[1]).setVisible(false);
                            rigbtBtn.addAction(rotateBy(90));
                        } else {
                            findActor(names[1]).setVisible(true);
                            rigbtBtn.addAction(rotateBy(-90));
                        }
                        isPass = false;
                        direction[1] = !direction[1];
                    } else if (isPass && index == 1 && Math.abs(x - pos.x) > switchActor.getWidth()) {
                        Log.d(TAG,"拨动开关1");
                        Actor leftBtn = findActor(names[10]);
                        leftBtn.clearActions();
                        if (direction[2]) {
                            leftBtn.setPosition(leftBtn.getX() - leftBtn.getWidth(), leftBtn.getY());
                            leftBtn.addAction(rotateBy(90));
                            findActor(names[2]).setVisible(false);
                        } else {
                            leftBtn.setPosition(leftBtn.getX() + leftBtn.getWidth(), leftBtn.getY());
                            leftBtn.addAction(rotateBy(-90));
                            findActor(names[2]).setVisible(true);
                        }
                        isPass = false;
                        direction[2] = !direction[2];
                    }
                }
            });
        }
    }

    /**
     * On/off state of level_30's four switches, shared by all four area listeners.
     */
    public boolean[] direction = {false, false, false, false};

    /**
     * Spot-the-difference puzzle in the dark. Tapping each of the first ten named actors marks it
     * with a circle, and a release passes once all ten are marked. Turning the light off shades
     * the scene and, after 1 s, reveals a clickable actor. Clicking it raises names[6], and only
     * after that does names[6] respond.
     */
    private void level_31() {
        Log.d(TAG, "initUi level_31");
        String[] names = {
                "0_1", "0_2", "0_3", "0_4", "0_5",
                "0_6", "0_7", "zu_32_kaobei", "zu_32",
                "0_4_kaobei_2", "tuceng_79", "tuceng_51",
                "tuceng_50","quan_1"
        };
        isOpen = true;
        isMove = false;
        Actor bg = findActor(names[12]);
        // A black shade at 40% opacity covering names[12]. It is shown while the light is off and
        // ignores touch.
        TextureActor shade = new TextureActor(asset.baiDiRegion);
        shade.setColor(0, 0, 0, 0.4f);
        shade.setBounds(bg.getX(), bg.getY(), bg.getWidth(), bg.getHeight());
        findActor(names[12]).setTouchable(Touchable.disabled);
        shade.setVisible(false);
        shade.setTouchable(Touchable.disabled);
        addActor(shade, "shade");
        // names[10] stays hidden until the light has been off for 1 s.
        Actor zu32_centre_active = findActor(names[10]);
        zu32_centre_active.setVisible(false);
        // quan_1 is never shown itself. Each newly found actor gets a new Image with its drawable,
        // centred on that actor.
        Image quan_1 = (Image) findActor(names[13]);
        quan_1.setVisible(false);
        // One flag for each of names[0] to names[9]. A tapped actor sets its flag once, and a
        // second tap adds no second circle.
        boolean[] found = new boolean[10];
        Arrays.fill(found, false);
        for (int i = 0; i < found.length; i++) {
            Vector2 touchPos = new Vector2();
            Actor item = findActor(names[i]);
            item.setTouchable(Touchable.enabled);
            int index = i;
            item.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Index 6 (names[6]) ignores every touch until the raise has run.
                    if (index == 6 && !isMove) return;
                    touchPos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if(index == 6 && !isMove) return;
                    countN = 0;
                    // Counts found flags from the start and stops at the first gap, so countN is
                    // 10 only when all ten are found.
                    for (int i = 0; i < found.length && found[i]; i++) {
                        countN++;
                    }
                    if (countN == 10) {
                        customPass(item);
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                        Log.d(TAG, "curClikIndex: " + index + "  " + isOpen+ "  " + isMove);
                        if(index==6&&!isMove)return;
                        if (!found[index]) {
                            Image quan = new Image(quan_1.getDrawable());
                            quan.setPosition(getCentre(item).x - quan.getWidth() / 2f, getCentre(item).y - quan.getHeight() / 2f);
                            addActor(quan, "quan");
                            found[index] = true;
                        }
                }
            });
        }
        findActor(names[6]);
        Actor seven = findActor(names[6]);
        // Raises names[10] by 0.7 of seven's height over 1 s, then makes seven touchable again.
        // isMove is set at once, when the raise starts.
        Runnable raise = new Runnable() {
            @Override
            public void run() {
                zu32_centre_active.addAction(
                        sequence(
                                moveTo(zu32_centre_active.getX(), zu32_centre_active.getY() + seven.getHeight() * 0.7f, 1, Interpolation.smooth),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        seven.setTouchable(Touchable.enabled);
                                    }
                                })
                        )
                );
                isMove = true;
            }
        };
        addClickListener(zu32_centre_active, new Runnable() {
            @Override
            public void run() {
                // Works only with the light off and before the first raise. seven then rises by
                // 0.7 of its height while raise runs in parallel, so both move together. Touch is
                // disabled on both either way, and raise turns seven back on at the end.
                if (!isOpen && !isMove) {
                    seven.clearActions();
                    seven.addAction(
                            parallel(
                                    moveTo(seven.getX(), seven.getY() + seven.getHeight() * 0.7f, 1, Interpolation.smooth),
                                    Actions.run(raise)
                            )
                    );
                }
                zu32_centre_active.setTouchable(Touchable.disabled);
                seven.setTouchable(Touchable.disabled);
            }
        });
        MyImage lightTimer = new MyImage();
        addActor(lightTimer, "lightTimer");
        Actor lightBtn = findActor(names[11]);
        // The switch clicks are handled by a MyImage made from lightBtn, not by lightBtn itself.
        MyImage lightSwitch = new MyImage(2f, 2f).convertType(lightBtn, scene);
        addClickListener(lightSwitch, new Runnable() {
            @Override
            public void run() {
                zu32_centre_active.toFront();
                lightTimer.clearActions();
                // clearActions cancels a pending reveal, so switching the light back on within the
                // second keeps names[10] hidden. The switch also brings names[10] to the front so
                // it is drawn above the shade.
                if (isOpen) {
                    shade.setVisible(true);
                    lightTimer.addAction(
                            delay(1,
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            zu32_centre_active.setVisible(true);
                                        }
                                    })
                            )
                    );
                } else {
                    shade.setVisible(false);
                    zu32_centre_active.setVisible(false);
                }
                isOpen = !isOpen;
            }
        });

        // Removing names[10] and adding it through addActor again moves it out of its place in the
        // scene.
        zu32_centre_active.remove();
        addActor(zu32_centre_active);
    }

    /**
     * Shake puzzle. The first shake reported through PlatformManager.getShake swaps names[2] for
     * names[0], then passes after 1 s. isPass stops later shakes from running it again.
     */
    private void level_32() {
        Log.d(TAG, "initUi level_32");
        String[] names = {
                "tuceng_28", "tuceng_25", "tuceng_29"
        };
        findActor(names[0]).setVisible(false);
        isPass = false;
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {
                if (!isPass) {
                    isPass = true;
                    findActor(names[0]).setVisible(true);
                    findActor(names[2]).setVisible(false);
                    Actor beijing = findActor("beijing");
                    beijing.clearActions();
                    // Clears the background's actions before adding the delayed pass, so only one
                    // pending pass exists.
                    beijing.addAction(
                            delay(1,
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    customPass(beijing);
                                }
                            }))
                    );
                }
            }
        });
    }

    /**
     * Two-finger puzzle. names[3] and names[4] must both be pressed at the same time, each
     * switching to a pressed drawable while held. names[0] to names[2] can be dragged, and tapping
     * them fails.
     */
    private void level_33() {
        Log.d(TAG, "initUi level_33");
        String[] names = {
                "tuceng_27", "tuceng_28", "tuceng_29", "ku", "ku_1", "bu_ku", "bu_ku_1"
        };
        // names[5] and names[6] are hidden and only lend their drawables to the two pressed
        // actors.
        for (int i = 5; i < names.length; i++) {
            findActor(names[i]).setVisible(false);
        }
        Arrays.fill(isClick, false);
        // Original drawables of names[3] and names[4], in that order, put back when a press is
        // released early.
        Drawable[] kuDrawable = new Drawable[2];
        isPass = false;
        for (int i = 0; i < 5; i++) {
            Image item = (Image) findActor(names[i]);
            if (i > 2) {
                kuDrawable[i - 3] = item.getDrawable();
            }
            if (i < 3) {
                // The three draggable actors are raised above the rest.
                item.toFront();
            }
            item.setTouchable(Touchable.enabled);
            Vector2 touchPos = new Vector2();
            int index = i;
            item.addListener(new MyActorGestureListener() {
                float posX;
                float posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    super.tap(event, x, y, pointer, button);
                    if (!isPass&& !Constant.CHANGE_LAYER) {
                        if (index != 3 && index != 4) {
                            disPass(item);
                        }
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (!isPass&& !Constant.CHANGE_LAYER) {
                        boundsChecked = false;
                        touchPos.set(x, y);
                        Log.d(TAG, "当前的index: " + index + " " + pointer);
                            // A first finger (pointer 0) clears both flags, so pressing each actor
                            // in turn with one finger never passes. A second finger must land
                            // while the first is still down. For example, pointer 0 on names[3]
                            // and then pointer 1 on names[4] sets both flags.
                            if (pointer == 0) {
                                Arrays.fill(isClick, false);
                            }
                            if (index == 3) {
                                Image actor1 = (Image) findActor(names[5]);
                                isClick[0] = true;
                                item.setDrawable(actor1.getDrawable());
                            } else if (index == 4) {
                                Image actor2 = (Image) findActor(names[6]);
                                isClick[1] = true;
                                item.setDrawable(actor2.getDrawable());
                            }
                            // When both flags are set, the actor just touched is disabled and
                            // customPass runs once on the background.
                            if (isClick[0] && isClick[1]) {
                                isPass = true;
                                item.setTouchable(Touchable.disabled);
                                customPass(findActor("beijing"));
                            }
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (!isPass) {
                        // Releasing before both were held restores the original drawable of that
                        // actor.
                        if (!(isClick[0] && isClick[1])) {
                            if (index == 3) {
                                ((Image) findActor(names[3])).setDrawable(kuDrawable[0]);
                            } else if (index == 4) {
                                ((Image) findActor(names[4])).setDrawable(kuDrawable[1]);
                            }
                        }
                        overBorderAdjust(item);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (!isPass) {
                        // Only names[0] to names[2] follow the finger; the two press targets stay
                        // put.
                        if (index != 3 && index != 4) {
                            posX = x - touchPos.x + item.getX();
                            posY = y - touchPos.y + item.getY();
                            item.setPosition(posX, posY);
                            checkBounds(item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Two-stage puzzle. Dragging names[3] over clickArea plays a watering animation that hides b1
     * or b2 depending on side. Separately, both names[1] and the title must be dragged clear of
     * the click bounds. When both are clear, names[6] appears, and after 1 s b1 to b3 are hidden
     * and the level passes.
     */
    private void level_34() {
        Log.d(TAG, "initUi level_34");
        String[] names = {
                "tuceng_58", "tuceng_53", "tuceng_56", "tuceng_57", "tuceng_54", "tuceng_55",
                "tuceng_73", "title", "tuceng_55_kaobei", "tuceng_55_kaobei_4","clickArea","click"
        };
        // pulled[0] is true when names[1] is clear of click1, and pulled[1] when the title area
        // is. pulled[2] records which way the watering faced.
        Arrays.fill(pulled, false);
        findActor(names[6]).setVisible(false);
        Actor b1 = findActor(names[5],false);
        Actor b2 = findActor(names[8],false);
        Actor b3 = findActor(names[9]);
        Actor actor_10 = findActor(names[10]);
        Actor actor_11 = findActor(names[11]);
        // click1 copies the bounds of the "click" actor. The release test uses it to decide
        // whether an item has been pulled clear.
        Actor click1 = new Actor();
        click1.setBounds(actor_11.getX(),actor_11.getY(),actor_11.getWidth(),actor_11.getHeight());
        addActor(click1);
        Actor b4 = findActor(names[3]);
        // Home of names[3], where the watering animation's end puts it back.
        Vector2 homePos = new Vector2(b4.getX(), b4.getY());
        Actor b5 = findActor(names[4]);
        MySpineGroup watering = game.animationManager.createSpineGroup(7);
        addActor(watering, "watering");
        watering.setVisible(false);
        watering.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Once "animation" ends, names[3] goes home and shows again. If it faced right
                // (pulled[2] true), b2 is hidden; otherwise b1 is hidden.
                if (entry.getAnimation().getName().endsWith("animation")) {
                    b4.setPosition(homePos.x, homePos.y);
                    watering.setVisible(false);
                    b4.setVisible(true);
                    if (pulled[2])
                        b2.setVisible(false);
                    else
                        b1.setVisible(false);
                }
            }
        });
        Actor titleArea = new Actor();
        isPass = false;
        // The loop starts at 1, so names[0] gets no listener and is only set visible.
        for (int i = 1; i < names.length; i++) {
            Actor item;
            if (i == 7) {
                Actor rock = findActor(names[1]);
                item = findUiActor(names[7]);
                item.setSize(240, 30);
                // The title is resized and placed relative to the rock. titleArea copies its bounds
                // with Var.ADJUST_DISTANCE and getYmore added, follows its drags, and stands in for it
                // in the release test.
                item.setPosition(getCentre(rock).x - item.getWidth() * 0.6f, getCentre(rock).y - rock.getHeight() * 0.27f + gameScreen.viewport.getModY());
                titleArea.setBounds(item.getX(), item.getY() + Var.ADJUST_DISTANCE + gameScreen.viewport.getYmore(), item.getWidth(), item.getHeight());
                addActor(titleArea);
                titleArea.toBack();
            } else {
                item = findActor(names[i]);
            }
            item.setTouchable(Touchable.enabled);
            int index = i;

            item.addListener(new MyActorGestureListener() {
                Actor a;
                boolean isContain;
                boolean disUsed = true;
                boolean isPan = false;
                Vector2 v1 = new Vector2();
                Vector2 v2 = new Vector2();

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) return;
                    isPan = true;
                    v2.set(x, y);
                    item.localToParentCoordinates(v2);
                    // Only indices 1, 2, 3 and 7 move when dragged. Index 7 is the UI title.
                    if (index == 1 || index == 2||index ==3||index==7) {
                        item.toFront();
                        if (index == 3) {
                            // Watering triggers once for each listener (disUsed), when names[3]
                            // meets clickArea with a margin of 10 and its y lies from clickArea's
                            // y up to 1.5 times its height above. For example, clickArea at y 500
                            // and 100 tall accepts y from 500 to 650.
                            if (disUsed && Collision.isCollision(item, actor_10, 10) && b4.getY() >= actor_10.getY() && (b4.getY() <= actor_10.getY() + actor_10.getHeight() * 1.5f)) {
                                watering.setPosition(item.getX() - item.getWidth() / 4f, item.getY() - item.getHeight());
                                watering.setAnimation("animation", false);
                                watering.setVisible(true);
                                // If names[3]'s centre is left of names[4]'s, the animation is
                                // mirrored and shifted 300 right; otherwise it is shifted 30 left.
                                if (getCentre(b4).x < getCentre(b5).x) {
                                    watering.setScale(-1, 1);
                                    watering.setX(watering.getX() + 300);
                                    pulled[2] = false;
                                } else {
                                    watering.setX(watering.getX() - 30);
                                    pulled[2] = true;
                                }
                                item.setVisible(false);
                                disUsed = false;
                            }
                        }
                        item.setPosition(item.getX() + v2.x - v1.x, item.getY() + v2.y - v1.y);
                        // titleArea moves with the title, so the release test follows the title's
                        // drag.
                        if (index == 7) {
                            titleArea.setPosition(titleArea.getX() + v2.x - v1.x, titleArea.getY() + v2.y - v1.y);
                        }
                        if (a == null || !Collision.isCollision(a, item, 1)) {
                            isContain = true;
                        } else {
                            isContain = false;
                        }
                    }
                    v1.set(v2);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) return;
                    // A title tap fails at the tap point with 150 added to y; other taps fail on
                    // the actor.
                    if (index == 7) {
                        disPass(x + item.getX(), y + item.getY() + 150);
                    } else {
                        disPass(item);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        v1.set(x, y);
                        item.localToParentCoordinates(v1);
                        isPan = false;
                }

                @Override
                public void touchUp(InputEvent event1, float x, float y, int pointer, int button) {
                    if(isPass)return;
                    isContain = true;
                    // Only a release after a real drag is tested, and only names[1] and the title
                    // count.
                    if (isPan) {
                        if (index == 1 || index == 7) {
                            if (index == 1) {
                                offset = 0;
                            } else {
                                offset = -150f;
                            }
                            if (index == 1) {
                                a = item;
                            } else {
                                a = titleArea;
                            }
                            // names[1] is tested directly, and the title through titleArea. Being
                            // clear of click1 with margin 1 counts as pulled.
                            isContain = !Collision.isCollision(a, click1, 1);
                            if (index == 1) {
                                pulled[0] = isContain;
                            } else {
                                pulled[1] = isContain;
                            }
                            if (!isPass) {
                                // The level finishes only once both are pulled. Releases can set
                                // either flag back to false first.
                                if (pulled[0] && pulled[1]) {
                                    findActor(names[6]).setVisible(true);
                                    timer.setActEnable(true);
                                    Constant.PLAY_ANIMATION = true;
                                    addDelay(1, new Runnable() {
                                        @Override
                                        public void run() {
                                            b1.setVisible(false);
                                            b2.setVisible(false);
                                            b3.setVisible(false);
                                            isPass = true;
                                            customPass(findActor(names[4]));
                                        }
                                    });
                                }
                            }

                        }
                    }
                }
            });
            findActor(names[0]).setVisible(true);
        }
    }

    public float offset = 0;
    public boolean[] pulled = new boolean[3];

    /**
     * Platformer with left, right, jump and fire buttons. Phase one: five bullet hits remove the
     * monster, and walking into it fails. Phase two: a hidden block and a gap appear, falling
     * below ground fails, and touching the flag passes. Both failures restart the level after 1 s.
     */
    private void level_35() {
        Log.d(TAG, "initUi level_35");
        String[] names = {
                "xingzhuang_2_kaobei", "xingzhuang_2", "a", "b",
                "tuceng_46","tuceng_47","tuceng_50",
                "tuceng_50_kaobei","zidan","tuceng_48",
                "tuceng_44","zu_36"
        };
        // ballRight and ballLeft only lend their facing drawables. ballLeft and the bullet
        // template are hidden.
        Image ballRight = (Image) findActor(names[6]);
        Image ballLeft = (Image) findActor(names[7]);
        Actor flag = findActor(names[9]);
        ballLeft.setVisible(false);
        Image bullet = (Image) findActor(names[8]);
        bullet.setVisible(false);
        Drawable bulletDrawable = bullet.getDrawable();
        // hiddenBlock starts fully transparent and is revealed when the ball touches it in phase
        // two.
        Actor hiddenBlock = findActor(names[5]);
        hiddenBlock.getColor().a = 0f;
        Actor ground = findActor(names[10]);
        Actor bridge = findActor(names[4]);
        // Flash colours for the monster: a grey tint on a hit, then back to white.
        Color normalColor = new Color(1,1,1,1);
        Color hitColor = new Color(0.8f,0.8f,0.8f,0.8f);
        // The monster is a MyImage with acting turned off, and it is turned on when a hit or a
        // collision plays its flash.
        MyImage monster = new MyImage().convertType(findActor(names[11]),scene);
        monster.setActEnable(false);
        Actor b6 = new Actor();
        addActor(b6);
        forward = true;
        isPass = false;
        Constant.PLAY_ANIMATION = true;
        MyImage ball = new MyImage().convertType(findActor(names[6]),scene);
        MyImage flagImage = new MyImage().convertType(flag,scene);
        flagImage.setActEnable(false);
        addActor(flagImage);
        countN = 0;
        // While monsterGone or hit is set, this fires fireBullet every 0.3 s. Button 3 turns
        // flagImage on with setActEnable(true), and any button release turns it off.
        flagImage.addAction(forever(
                sequence(run(new Runnable() {
            @Override
            public void run() {
                if(monsterGone||hit)
                    fireBullet(ball,bulletDrawable,forward);
            }
        }), delay(0.3f))));
        timer.clearActions();
        timer.addAction(new Action() {
            // This speed belongs to the timer action and hides the class field. After isPass it
            // drops by 2 per second, so the ball coasts to a stop in about 1 s.
            float speed = 2f;
            @Override
            public boolean act(float delta) {
                if(isPass){
                    speed = Math.max(0,speed-delta*2f);
                }
                // Simple gravity: the ball sinks 4 per frame until it rests on top of ground.
                if(ball.getY()>ground.getY()+ground.getHeight()){
                    ball.setY(ball.getY()-4);
                }
                if (buttonClick) {
                    px = ball.getX();
                    // The walker moves only while a direction button is held, by speed per frame
                    // in the facing direction.
                    if (forward) {
                        ball.setX(px += speed);
                    } else {
                        ball.setX(px -= speed);
                    }
                    if (!isPass) {
                        // Passes when the ball reaches flag, with a margin of a quarter of the
                        // flag's height.
                        if (Collision.isCollision(ball, flag, flag.getHeight()/4f)) {
                            isPass = true;
                            customPass(flag);
                        }
                    }
                    // Wraps the ball: past its own width off the left edge it reappears at the
                    // right, and past the screen width it reappears just off the left.
                    if (px < -ball.getWidth()) {
                        ball.setX(MainGame.width);
                    } else if (px > MainGame.width) {
                        ball.setX(-ball.getWidth());
                    }
                }
                // monsterGone is the phase after five hits. Touching hiddenBlock shows it and ends the
                // jump. Passing ground's right edge sets canWalk false, which locks the buttons, and
                // the ball falls.
                if (monsterGone) {
                    if (Collision.isCollision(ball, hiddenBlock, 3)) {
                        hiddenBlock.getColor().a = 1f;
                        hiddenBlock.toFront();
                        ball.clearActions();
                        ball.setY(ball.getY() - 3);
                        jump = false;
                    }
                    // 28 is added to the ball's x in the edge test. The x must also be on screen
                    // and left of flag, so walking past the flag does not trigger the fall.
                    if (ball.getX() + 28 > ground.getX() + ground.getWidth() && ball.getX() > 0&&ball.getX()<flag.getX()) {
                        canWalk = false;
                        bridge.setVisible(false);
                        ball.setY(ball.getY() - 3);
                    }
                    // Once the ball is more than 5 below the bridge's top, the bridge is hidden.
                    if (ball.getY() + 5 < bridge.getY() + bridge.getHeight()) {
                        bridge.setVisible(false);
                    }
                    // Falling 100 below ground fails the level and restarts after 1 s. Returning
                    // true ends this timer action.
                    if (ball.getY() < ground.getY() - 100) {
                        disPass(ball);
                        addDelay(1, new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        });
                        return true;
                    }
                    // In phase two the action stops once the level has passed.
                    return isPass;
                } else {
                    // Before the hits are done, touching monster fails the level and restarts after
                    // 1 s.
                    if (!isPass && Collision.isCollision(ball, monster, 10)) {
                        isPass = true;
                        monster.setActEnable(true);
                        disPass(ball);
                        Actor tempActor = new Actor();
                        addActor(tempActor);
                        tempActor.addAction(delay(1,
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        gameScreen.reStart();
                                    }
                                })
                        ));
                        monster.clearActions();
                        monster.addAction(sequence(
                                color(hitColor),
                                scaleTo(1.1f,1.1f,0.2f, Interpolation.smooth),
                                color(normalColor),
                                scaleTo(1f,1f,0.3f,Interpolation.swingOut)
                        ));
                        return true;
                    }
                }
                if (hit) {
                    for (MyImage myImage : bullets) {
                        // Each bullet touching monster counts one hit, up to five. The loop breaks
                        // right after removing the bullet so it never continues over the changed
                        // list.
                        if (hitCount < 5 && Collision.isCollision(myImage, monster, 10)) {
                            hitCount++;
                            hit = false;
                            monster.clearActions();
                            monster.addAction(sequence(
                                    color(hitColor),
                                    scaleTo(1.1f,1.1f,0.2f, Interpolation.smooth),
                                    color(normalColor),
                                    scaleTo(1f,1f,0.3f,Interpolation.swingOut)
                            ));
                            monster.setActEnable(true);
                            myImage.setActEnable(false);
                            myImage.setVisible(false);
                            bullets.remove(myImage);
                            break;
                        }
                    }
                }
                // The fifth hit fades monster out over 0.6 s and switches to the monsterGone phase.
                if (hitCount >= 5 && !monsterGone) {
                    monsterGone = true;
                    monster.addAction(sequence(
                            alpha(0, 0.6f),
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    monster.setVisible(false);
                                }
                            })
                    ));
                }
                return false;
            }
        });
        jump = false;
        // Buttons 0 to 3 are left, right, jump and fire, in order.
        for (int i = 0; i < 4; i++) {
            Actor button = findActor(names[i]);
            button.setTouchable(Touchable.enabled);
            int index = i;
            button.addListener(new MyActorGestureListener() {
                float posX = ball.getY();

                @Override
                public void touchDown(InputEvent event1, float x, float y, int pointer, int button) {
                    // Touches are ignored after pass or failure, and after the ball walks off the
                    // ground.
                    if (!isPass&&canWalk) {
                        event1.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                        // Fire sends one bullet at once. The repeat action adds more while the
                        // button is held.
                        if (index == 3) {
                            fireBullet(ball, bulletDrawable, forward);
                        }
                        posX = ball.getX();
                        if (index == 0) {
                            // Before moving left, a ball beyond the left edge is shifted one
                            // screen width plus its own width to the right.
                            if (ball.getX() < -ball.getWidth()) {
                                ball.setX(ball.getX() + MainGame.width + ball.getWidth());
                            }
                            ball.setDrawable(ballLeft.getDrawable());
                            forward = false;
                            buttonClick = true;
                            // The 10 pixel nudge moves the ball even on a short tap, before the
                            // per-frame walk takes over.
                            ball.setPosition(ball.getX() - 10, ball.getY());
                        } else if (index == 1) {
                            forward = true;
                            buttonClick = true;
                            ball.setDrawable(ballRight.getDrawable());
                            ball.setPosition(ball.getX() + 10, ball.getY());
                        } else if (index == 2&&!jump) {
                            // The ball rises 200 over 0.3 s, but the timer keeps lowering it by 4
                            // each frame. At 60 frames per second that is about 18 frames, so the
                            // net rise is about 128. jump clears 0.5 s after the rise ends.
                            jump = true;
                            ball.addAction(sequence(
                                    moveBy(0, 200, 0.3f, Interpolation.smooth),
                                    delay(0.5f),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {
                                            jump = false;
                                        }
                                    })
                            ));
                        }else if(index==3){
                            hit= true;
                            flagImage.setActEnable(true);
                        }
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    event.getListenerActor().setColor(1, 1, 1, 1);
                    // Releasing left or right stops walking. Releasing any button turns the repeat
                    // fire off.
                    if (index == 0 || index == 1) {
                        buttonClick = false;
                    }
                    flagImage.setActEnable(false);
                }
            });
        }
        ball.toFront();
    }

    /**
     * Zoom puzzle. zu38 sits on mac and is enlarged by pinching, either on zu38 or on a wide
     * background plane that can also be panned sideways. The first pinch that makes zu38 touch
     * names[2] passes and slides names[1] next to names[2]. Taps on the other pieces fail.
     */
    private void level_36() {
        Log.d(TAG, "initUi level_36");
        String[] names = {
                "tuceng_41", "zu_37", "tuceng_33", "zu_38"
        };
        Vector2 dragStart = new Vector2();
        findActor("gameBg").setY(gameScreen.viewport.getYmore() * 2f + 200);
        // The plane is 1.6 times the screen plus 100 in each direction, so it can be panned well
        // past the screen.
        Actor itemPlane = new Actor();
        itemPlane.setBounds(Var.Y - 50,
                Var.Y - 50,
                MainGame.width * 1.6f + 100,
                MainGame.height * 1.6f + 100);
        addActor(itemPlane, "bg");
        itemPlane.setTouchable(Touchable.enabled);
        Actor mac = findActor(names[0]);
        Actor areaActor = findActor(names[2]);

        // names[0] to names[2] become MyImages whose clicks fail at the click point in parent
        // coordinates, unless Constant.LOCKON is set.
        for (int i = 0; i < 3; i++) {
            MyImage item = new MyImage().convertType(findActor(names[i]), scene);
            item.setTouchable(Touchable.enabled);
            item.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!Constant.LOCKON)
                        disPass(item.getX() + x, item.getY() + y);
                }
            });
        }
        MyImage zu38 = new MyImage(new Vector2(1.5f, 1.5f)).convertType(findActor(names[3]), scene);
        zu38.toFront();
        // zu38 is placed at 66% of mac's width and height and shrunk to 40% of its size. For
        // example, mac at (100, 100) measuring 300×200 puts it at (298, 232).
        zu38.setBounds(mac.getX() + mac.getWidth() * 0.66f,
                mac.getY() + mac.getHeight() * 0.66f,
                zu38.getWidth() * 0.4f,
                zu38.getHeight() * 0.4f);
        isPass = false;
        isZooming = false;
        // Touching zu38 sets isZooming so the plane's pan and zoom stand down, and stores the
        // scale at which this pinch starts.
        zu38.addListener(new MyActorGestureListener() {
            Vector2 originPos = new Vector2();
            private float originScale;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!Constant.LOCKON) {
                    isZooming = true;
                    originScale = zu38.getScaleX();
                    originPos.set(zu38.getX(), zu38.getY());
                }
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                if (!Constant.LOCKON)
                    disPass(zu38.getX() + x, zu38.getY() + y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!Constant.LOCKON)
                    isZooming = false;
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                // Once zu38 touches names[2], further pinches are ignored, so it cannot shrink
                // back.
                if (!Collision.isCollision(zu38, areaActor, 4)) {
                    scale = originScale * (distance / initialDistance);
                    // The bound height × 0.5 / height works out to 0.5, so the scale never drops
                    // below half. There is no upper bound until contact.
                    if (scale < zu38.getHeight() * 0.5f / zu38.getHeight())
                        scale = zu38.getHeight() * 0.5f / zu38.getHeight();
                    zu38.setScale(scale);
                    // Pass, then names[1] is brought to the front and slides in 0.5 s to 20 left
                    // of and 50 above names[2]'s corner.
                    if (Collision.isCollision(zu38, areaActor, 4)&&!isPass) {
                        isPass = true;
                        customPass(zu38,1.5f);
                        Vector2 v2 = new Vector2(findActor(names[2]).getX() - 20, findActor(names[2]).getY() + 50);
                        findActor(names[1]).toFront();
                        findActor(names[1]).addAction(moveTo(v2.x, v2.y, 0.5f));
                    }
                }
            }
        });
        // Any listeners already on the plane are removed first, so this is the only one.
        itemPlane.clearListeners();
        itemPlane.addListener(new MyActorGestureListener() {
            private float originScale;
            float posX;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!isZooming) {
                    dragStart.set(x, y);
                    originScale = zu38.getScaleX();
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // The plane pans only horizontally and only when no finger is on zu38.
                if (!isZooming) {
                    posX = x - dragStart.x + itemPlane.getX();
                    itemPlane.setPosition(posX, itemPlane.getY());
                }
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                if (!isZooming)
                    if (!Collision.isCollision(zu38, areaActor, 4)) {
                        scale = originScale * (distance / initialDistance);
                        if (scale < zu38.getHeight() * 0.5f / zu38.getHeight())
                            scale = zu38.getHeight() * 0.5f / zu38.getHeight();
                        zu38.setScale(scale);
                        if (Collision.isCollision(zu38, areaActor, 4)&&!isPass) {
                            isPass = true;
                            Vector2 v2 = new Vector2(findActor(names[2]).getX() - 20, findActor(names[2]).getY() + 50);
                            customPass(zu38,1.5f);
                            findActor(names[1]).toFront();
                            findActor(names[1]).addAction(moveTo(v2.x, v2.y, 0.5f));
                        }
                    }
            }
        });
    }

    /**
     * Sum puzzle. Five number buttons (9, 1, 6, 7, 11) are shuffled among their own positions.
     * Three picks, repeats allowed, must all be 1 or 7 and add to 15, for example 7, 7, 1. Each
     * pick places a marker; a wrong set fails and resets after a short delay.
     */
    private void level_37() {
        Log.d(TAG, "initUi level_37");
        String[] names = {
                "9", "1", "6", "7", "11", "1_1", "2", "3"
        };
        // The equation label is shown on pass only when the hint status for the level is off,
        // centred 300 above names[3]'s centre.
        Label equationLabel = new Label("7+7+1=15", FontManage.Instance().getLabelStyle(0, 0, true));
        equationLabel.setFontScale(0.5f, 0.5f);
        addActor(equationLabel);
        equationLabel.setVisible(false);
        equationLabel.setAlignment(Align.center);
        equationLabel.setWrap(true);
        ArrayList<Vector2> vector2s = new ArrayList<>();
        Vector2 labelPos = new Vector2();
        // The laid-out positions of the five buttons are recorded first, then given out again
        // through randomMap, so the buttons trade places.
        for (int i = 0; i < 5; i++) {
            Actor item = findActor(names[i]);
            vector2s.add(new Vector2(item.getX(), item.getY()));
            if (i == 3) {
                labelPos.x = item.getX(Align.center);
                labelPos.y = item.getY(Align.center) + 300;
            }
        }
        BitMap randomMap = new BitMap(5);
        for (int i = 0; i < 5; i++) {
            Vector2 temp = vector2s.get(MyRandom.Instance().random(randomMap));
            findActor(names[i]).setPosition(temp.x, temp.y);
        }
        // names[5] to names[7] are the markers for the first, second and third pick.
        for (int i = 5; i < 8; i++) {
            findActor(names[i]).setVisible(false);
        }
        countN = 0;
        Array<Integer> picks = new Array<>();
        for (int i = 0; i < 5; i++) {
            Actor button = findActor(names[i]);
            BitMap map = new BitMap(4);
            map.clear();
            // Each button adds a fresh BitMap(4) to the inherited bitMap list. All entries are
            // cleared on a wrong answer.
            bitMap.add(map);
            button.setTouchable(Touchable.enabled);
            int index = i;
            button.addListener(new ClickListener() {
                int result;
                boolean enable = true;
                boolean gameOver = false;

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // enable and gameOver belong to each button's own listener. A clicked button
                    // is locked for 0.3 s before it can be picked again.
                    if (gameOver) return;
                    if (!enable) return;
                    if (Constant.LOCKON) return;
                    enable = false;
                    // Clamping keeps countN from 0 to 2, so it always indexes one of the three
                    // markers.
                    countN = MathUtils.clamp(countN, 0, 2);
                    Vector2 v2 = getPos(button, index);
                    Actor actor = findActor(names[countN + 5]);
                    actor.setPosition(v2.x - actor.getWidth() / 2f, v2.y - actor.getHeight() / 2f);
                    actor.setVisible(true);
                    // The pick's value comes from the button's name: 9, 1, 6, 7 or 11.
                    picks.add(Integer.parseInt(names[index]));
                    result = 0;
                    // isPass ends up true only if every pick so far is 1 or 7, and result sums
                    // just those values. For example, picks 7, 1, 1 give result 9.
                    isPass = true;
                    for (Integer integer : picks) {
                        if (integer != 1 && integer != 7) {
                            isPass = false;
                        } else {
                            result += integer;
                        }
                    }
                    countN++;
                    // After the first or second pick, the same button unlocks again after 0.3 s.
                    if (countN < 3) {
                        button.clearActions();
                        button.addAction(
                                delay(0.3f,
                                        run(new Runnable() {
                                            @Override
                                            public void run() {
                                                enable = true;
                                            }
                                        })
                                )
                        );
                    } else {
                        // On the third pick, a set of only 1s and 7s that adds to exactly 15
                        // passes; any other set fails.
                        if (!gameOver && isPass && result == 15) {
                            gameOver = true;
                            if (!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                                customPass(button, 1f);
                                equationLabel.setVisible(true);
                                equationLabel.setPosition(labelPos.x, labelPos.y, Align.center);
                            } else {
                                customPass(button);
                            }
                        } else {
                            // A failure waits 0.3 s, then clears the picks, calls disPass and
                            // hides the markers. The button unlocks 0.3 s later, while the count
                            // restarts at once.
                            button.clearActions();
                            button.addAction(
                                    sequence(
                                            delay(0.3f, run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    picks.clear();
                                                    disPass(button);
                                                    for (int i = 5; i < names.length; i++) {
                                                        findActor(names[i]).setVisible(false);
                                                    }

                                                }
                                            })),
                                            delay(0.3f),
                                            run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    enable = true;
                                                }
                                            })
                                    )
                            );
                            for (BitMap map : bitMap) {
                                map.clear();
                            }
                            countN = 0;
                        }
                    }
                }
            });
        }
    }

    /**
     * Click-to-multiply puzzle. Three shapes wander around an area and retarget every tick.
     * Clicking one adds a random copy, and more than 30 movers restarts the level. The pass is
     * hidden in a click on a strip over the title.
     */
    private void level_38() {
        Log.d(TAG, "initUi level_38");
        String[] names = {
                "juxing_1", "juxing_1_kaobei_2", "juxing_1_kaobei", "title"
        };
        Actor areaActor = new Actor();
        Actor b1 = findActor(names[2]);
        // Area width is the screen width minus one shape width. Height is the title's y minus half
        // a shape width minus 100, centred on y 670. For example, title y 1100 and a shape 100
        // wide give 950 high at y 195 and x 50.
        areaActor.setSize(MainGame.width - b1.getWidth(), findUiActor("title").getY() - b1.getWidth() / 2f - 100);
        areaActor.setPosition(b1.getWidth() / 2f, 670 - areaActor.getHeight() / 2f);
        addActor(areaActor, "rangeBg");
        Constant.PLAY_ANIMATION = true;
        Actor title = findUiActor(names[3]);
        title.setTouchable(Touchable.disabled);
        // A 400×50 strip over the title's centre, lifted by getYmore, catches the click because
        // the title itself is made untouchable.
        Actor titleClik = new Actor();
        titleClik.setSize(400, 50);
        titleClik.setPosition(getCentre(title).x - titleClik.getWidth() / 2f, getCentre(title).y - titleClik.getHeight() / 2f + gameScreen.viewport.getYmore());
        titleClik.setTouchable(Touchable.enabled);
        addActor(titleClik, "titleBg");
        titleClik.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clearing the timer stops the retargeting before customPass runs at the click
                // point with Var.PASS_DELAY.
                timer.clearActions();
                customPass(titleClik.getX() + x, titleClik.getY() + y, Var.PASS_DELAY);
            }
        });
        int curLevel = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        PlistAtlas atlas = MainGame.getAssetManager().get("atlas/ui/csi/levels/" + levelGroup[(curLevel - 1) / 20] + "/level_" + curLevel + ".plist");
        for (int i = 0; i < names.length - 1; i++) {
            // movers and randP stay index-aligned: randP.get(i) is the target of movers.get(i).
            movers.add(findActor(names[i]));
            findActor(names[i]).toFront();
            randP.add(new Vector2(getAreaRandomPos(areaActor)));
        }
        Random random = new Random();
        // Runs on every timer tick. It retargets every actor in movers and replaces its listeners,
        // because clearListeners stops them from stacking up on each tick.
        Runnable retarget = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < movers.size(); i++) {
                    addMoveAction(movers.get(i), areaActor, randP.get(i));
                    movers.get(i).setTouchable(Touchable.enabled);
                    movers.get(i).clearListeners();
                    int index = i;
                    movers.get(i).addListener(new ButtonListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            Random random = new Random();
                            Gdx.app.log("yxk", "clicke");
                            // Each click adds a copy of one of the three shapes, chosen at random,
                            // at the clicked actor's spot. The copy joins movers and randP as a
                            // parallel pair, and gets movement and a listener on the next tick.
                            Image copy = new Image(atlas.findRegion("ui/image/levels/" + levelGroup[(curLevel - 1) / 20] + "/level_" + curLevel + "/" + names[random.nextInt(3)] + ".png"));
                            movers.add(copy);
                            randP.add(new Vector2(getAreaRandomPos(areaActor)));
                            newActiorJoin(copy, movers.get(index).getX(), movers.get(index).getY());
                            // The level starts with three movers, so the 28th added copy makes 31
                            // and restarts it.
                            if (movers.size() > 30) {
                                gameScreen.reStart();
                            }
                        }
                    });
                }
            }
        };
        // MathUtils.random is called once while the action is built, so every tick uses the same
        // delay between 0.3 and 0.8 s.
        timer.clearActions();
        timer.addAction(
                forever(
                        sequence(
                                delay(MathUtils.random(0.3f, 0.8f)),
                                run(retarget)
                        )
                )
        );
    }

    /**
     * Places a new mover at the given point and adds it under the name "rangeBg", the same name
     * given to level_38's area actor.
     */
    public void newActiorJoin(Actor actor, float x, float y) {
        actor.setPosition(x, y);
        addActor(actor, "rangeBg");
    }

    /**
     * target is the actor's own entry in randP and is overwritten in place, so each actor keeps
     * one target point between calls.
     */
    public void addMoveAction(Actor actor, Actor areaActor, Vector2 target) {
        // A null actor is skipped. Any action already running on the actor is cleared, so the new
        // move replaces it.
        if (actor != null) {
            actor.clearActions();
            // moveTo's coordinates are evaluated during this call, before the run step executes.
            // The actor therefore heads for the point stored by the previous call, while the run
            // step stores the next one in target.
            actor.addAction(
                    sequence(
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    // pick a target that is not too close to the actor's current centre
                                    do {
                                        target.set(getAreaRandomPos(areaActor));
                                    } while (checkCircle(getCentre(actor), target, Math.max(actor.getWidth(), actor.getHeight() * 2)));
                                }
                            }),
                            moveTo(target.x - actor.getWidth() / 2f,
                                    target.y - actor.getHeight() / 2f,
                                    MathUtils.random(0.5f, 1.2f),
                                    Interpolation.smooth)
                    )
            );
        }
    }

    /**
     * Cat-and-fish puzzle. The fish, its moving and end pictures, and the cat can all be dragged.
     * Dragging the cat near the fish makes it jump away, and other items push it when close. The
     * fish wraps around screen edges. Once it meets the cat with a margin of 90, it shows the end
     * picture and the level passes after 0.6 s.
     */
    private void level_39() {
        Log.d(TAG, "initUi level_39");
        String[] names = {
                "zu_41", "zu_41_kaobei_2", "zu_41_kaobei_3", "tuceng_45"
        };
        scene.setTransform(true);
        // Each actor has a hidden "_0" twin whose drawable is the mirrored version. The originals'
        // drawables are also kept so the normal side can be restored.
        Image yu = (Image) findActor(names[0]);
        Image yuFlipped = (Image) findActor(names[0] + "_0");
        yuFlipped.setVisible(false);
        Drawable yuDrawable = yu.getDrawable();
        Image yuMove = (Image) findActor(names[1]);
        yuMove.setVisible(false);
        Image yuMoveFlipped = (Image) findActor(names[1] + "_0");
        yuMoveFlipped.setVisible(false);
        Drawable yuMoveDrawable = yuMove.getDrawable();
        Image yuEnd = (Image) findActor(names[2]);
        yuEnd.setVisible(false);
        Image yuEndFlipped = (Image) findActor(names[2] + "_0");
        yuEndFlipped.setVisible(false);
        Drawable yuEndDrawable = yuEnd.getDrawable();
        Image cat = (Image) findActor(names[3]);
        Image catFlipped = (Image) findActor(names[3] + "_0");
        catFlipped.setVisible(false);
        Drawable catDrawable = cat.getDrawable();
        isPass = false;
        // Every named actor gets a listener, including the moving and end pictures, which start
        // hidden.
        for (int i = 0; i < names.length; i++) {
            Image item = (Image) findActor(names[i]);
            if (item == null) {
                continue;
            }
            item.setTouchable(Touchable.enabled);
            int index = i;
            item.addListener(new ClickListener() {
                Vector2 catOriginPos = new Vector2();
                float left;
                float right;
                float top;
                float bottom;
                Vector2 v1 = new Vector2();
                Vector2 v2 = new Vector2();
                float offsetX;
                float offsetY;
                Vector2 pos = new Vector2();
                // The jump distance is a third of the fish's width.
                float distance = yu.getWidth()/3f;

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(item);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isPass) {
                        isMove = false;
                        Log.d(TAG, "curClickIndex: " + index);
                        v1.set(x, y);
                        item.localToParentCoordinates(v1);
                        fishOriginPos.set(yu.getX(), yu.getY());
                        catOriginPos.set(cat.getX(), cat.getY());
                        if (index == 3) {
                            // When the cat is touched near the fish, the fish jumps a third of its
                            // width away from the cat in both x and y. For example, a fish at
                            // (200, 300) that is 90 wide, left of and below the cat, moves to
                            // (170, 270).
                            if (checkCircle(item, yu, yu.getHeight() + item.getHeight() * 0.2f)) {
                                if (getCentre(yu).x < getCentre(cat).x)
                                    pos = new Vector2(yu.getX() - distance, yu.getY());
                                if (getCentre(yu).x >= getCentre(cat).x)
                                    pos = new Vector2(yu.getX() + distance, yu.getY());

                                if (getCentre(yu).y < getCentre(cat).y)
                                    pos = new Vector2(pos.x, pos.y - distance);
                                if (getCentre(yu).y >= getCentre(cat).y)
                                    pos = new Vector2(pos.x, pos.y + distance);
                                addMoveAction(yu, yuFlipped, yuDrawable, pos);
                            }
                        }
                        return true;
                    } else
                        return false;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isPass) {
                    // Unless the fish is touching the cat, release puts back its still drawable
                    // for the current facing.
                    if (!Collision.isCollision(yu, cat, 0)) {
                        if (fishStatus) {
                            yu.setDrawable(yuFlipped.getDrawable());
                        } else {
                            yu.setDrawable(yuDrawable);
                        }
                    }
                    super.touchUp(event, x, y, pointer, button);
                    }
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (!isPass) {
                        top = MainGame.height - findUiActor("bgBar").getHeight();
                        bottom = -item.getHeight() / 2f;
                        left = -item.getHeight() / 2f;
                        right = MainGame.width;
                        v2.set(x, y);
                        item.localToParentCoordinates(v2);
                        item.setPosition(item.getX() + v2.x - v1.x, item.getY() + v2.y - v1.y);
                        //drag events:
                        offsetX = yu.getX() - fishOriginPos.x;
                        offsetY = yu.getY() - fishOriginPos.y;
                        // The reference point moves once the fish has travelled a quarter of its
                        // size, so direction follows recent movement.
                        if (Math.abs(offsetX) >= yu.getWidth() / 4f || Math.abs(offsetY) >= yu.getHeight() / 4f) {
                            fishOriginPos.set(yu.getX(), yu.getY());
                        }
                        // After a sixth of its size in either axis, the drawable shows the
                        // direction: moving left uses the normal picture, moving right the flipped
                        // one.
                        if (Math.abs(offsetX) >= yu.getWidth() / 6f || Math.abs(offsetY) >= yu.getHeight() / 6f) {
                            if (offsetX < 0) {
                                yu.setDrawable(yuMoveDrawable);
                                fishStatus = false;
                            } else {
                                yu.setDrawable(yuMoveFlipped.getDrawable());
                                fishStatus = true;
                            }
                        }
                        // The cat's sign is reversed (origin minus current), so dragging it right
                        // by more than a sixteenth of its width selects the flipped picture.
                        offsetX = catOriginPos.x - cat.getX();
                        if (Math.abs(offsetX) >= cat.getWidth() / 4f) {
                            catOriginPos.set(cat.getX(), cat.getY());
                        }
                        if (index == 3)
                            if (Math.abs(offsetX) > cat.getWidth() / 16f) {
                                if (offsetX < 0) {
                                    cat.setDrawable(catFlipped.getDrawable());
                                } else {
                                    cat.setDrawable(catDrawable);
                                }
                            }
                        // Any item other than the fish, dragged while close to it, carries the
                        // fish along by the same delta and cancels its jump.
                        if (index != 0) {
                            if (checkCircle(item, yu, yu.getHeight() + item.getHeight() * 0.2f)) {
                                yu.clearActions();
                                yu.setPosition(yu.getX() + v2.x - v1.x, yu.getY() + v2.y - v1.y);
                            }
                        }
                        v1.set(v2);
                        super.touchDragged(event, x, y, pointer);
                    }
                }
            });
        }
        // Upper wrap line: the screen height minus the bar's height, plus getYmore.
        top = MainGame.height - findUiActor("bgBar").getHeight() + gameScreen.viewport.getYmore();
        Actor a1 = new Actor();
        addActor(a1);
        // Runs every frame until the fish reaches the cat. It then returns true, which ends the
        // action.
        a1.addAction(new Action() {
            float temp;
            Vector2 newPos = new Vector2();
            @Override
            public boolean act(float delta) {
                if (isPass) return false;
                // The horizontal wrap leaves getXmore of slack. For example, a fish leaving at the
                // left is placed at the screen width plus twice getXmore and then sent in to the
                // screen width minus its own width.
                if (yu.getX() <= -(yu.getWidth() + gameScreen.viewport.getXmore())) {
                    temp = MainGame.width + gameScreen.viewport.getXmore() * 2;
                    yu.setX(temp);
                    fishOriginPos.x = temp;
                    addMoveAction(yu, yuFlipped, yuDrawable, newPos.set(MainGame.width - yu.getWidth(), yu.getY()));
                } else if (yu.getX() >= MainGame.width + gameScreen.viewport.getXmore()) {
                    temp = -yu.getWidth();
                    yu.setX(temp);
                    fishOriginPos.x = temp;
                    addMoveAction(yu, yuFlipped, yuDrawable, newPos.set(0, yu.getY()));
                }
                // Vertical wrap: below the screen it reappears at the top line and drifts down by
                // a third of its height; above the top line it reappears below the screen and
                // drifts up to 0.
                if (yu.getY() <= -yu.getHeight()) {
                    temp = top;
                    yu.setY(temp);
                    addMoveAction(yu, yuFlipped, yuDrawable, newPos.set(yu.getX(), top-yu.getHeight()/3f));
                } else if (yu.getY() >= top) {
                    temp = -yu.getHeight();
                    yu.setY(temp);
                    addMoveAction(yu, yuFlipped, yuDrawable, newPos.set(yu.getX(), 0));
                }
                // isPass is set at once, so this and the listeners stop. After the end picture has
                // shown for 0.6 s, customPass runs.
                if (Collision.isCollision(yu, cat, 90)) {
                    isPass = true;
                    Actor temp = new Actor();
                    addActor(temp);
                    temp.addAction(
                            sequence(
                                    run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (fishStatus) {
                                                yu.setDrawable(yuEndFlipped.getDrawable());
                                            } else {
                                                yu.setDrawable(yuEndDrawable);
                                            }
                                        }
                                    }),
                                    delay(0.6f),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(yu);
                                        }
                                    })
                            )
                    );
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Moves the fish to target over 0.6 s, waits 0.3 s, then puts back the still picture for the
     * facing in fishStatus and clears isMove. Earlier actions are cleared, so a new jump replaces
     * one in progress.
     */
    public void addMoveAction(Image actor, Image flippedImage, Drawable drawable, Vector2 target) {
        actor.clearActions();
        actor.addAction(
                sequence(
                        moveTo(target.x, target.y, 0.6f, Interpolation.exp5),
                        delay(0.3f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                if (fishStatus) {
                                    actor.setDrawable(flippedImage.getDrawable());
                                } else {
                                    actor.setDrawable(drawable);
                                }
                                isMove = false;
                            }
                        })
                )
        );

    }

    /**
     * Tilt-and-climb puzzle. A spider walks left and right and can jump with buttons. Once
     * Var.ORIENTATION is between 135 and 225, it climbs a thread by 330. Touching tang, with a
     * margin of 26, passes.
     */
    private void level_40() {
        Log.d(TAG, "initUi level_40");
        String[] names = {
                "jump", "xingzhuang_2", "xingzhuang_2_kaobei", "zhizhu",
                "zhizhusi", "tang", "tuceng_59"
        };
        Actor tang = findActor(names[5]);
        // Per-frame walking step of 6 pixels; it decays to 0 after passing.
        speed = 6f;
        Actor ground = findActor(names[6]);
        // The thread starts hidden, behind everything, and squashed to 0.2 of its height.
        MyImage zhizhusiImage = new MyImage().convertType(findActor(names[4]),scene);
        zhizhusiImage.setVisible(false);
        zhizhusiImage.toBack();
        MyImage zhizhuImage = new MyImage().convertType(findActor(names[3]),scene);
        zhizhuImage.toFront();
        zhizhusiImage.setScale(1, 0.2f);
        isPass = false;
        timer.clearActions();
        timer.addAction(new Action() {
            boolean spin = false;

            @Override
            public boolean act(float delta) {
                // After passing only the decay runs, so buttons and tilt no longer move anything.
                if (isPass) {
                    speed = Math.max(0,speed - delta *2);
                } else {
                    // The climb starts once, when Var.ORIENTATION is within 135 to 225 and no jump
                    // is running. climbStarted stays true afterwards. After 0.3 s the spider rises
                    // 330 over 3 s while the thread stretches to 1.2.
                    if (!jump && !climbStarted&&Var.ORIENTATION>=135&&Var.ORIENTATION<=225) {
                        climbStarted = true;
                        spin = true;
                        zhizhusiImage.toFront();
                        zhizhuImage.toFront();
                        zhizhusiImage.setPosition(getCentre(zhizhuImage).x - 10, getCentre(ground).y);
                        zhizhusiImage.setVisible(true);
                        zhizhuImage.clearActions();
                        zhizhuImage.addAction(sequence(
                                delay(0.3f),
                                parallel(
                                        moveTo(zhizhuImage.getX(), zhizhuImage.getY() + 330, 3, Interpolation.smooth),
                                        run(new Runnable() {
                                            @Override
                                            public void run() {
                                                zhizhusiImage.addAction(scaleTo(1, 1.2f, 3, Interpolation.smooth));
                                            }
                                        })
                                ),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        spin = false;
                                    }
                                })
                        ));
                    }
                    // The actors keep acting while the tilt is in range, during a jump, or while
                    // walking outside the climb. Otherwise acting is switched off with
                    // setActEnable(false).
                    if (!(Var.ORIENTATION<135|| Var.ORIENTATION>225) || jump || (buttonClick && !spin)) {
                        zhizhusiImage.setActEnable(true);
                        zhizhuImage.setActEnable(true);
                    }else{
                        zhizhusiImage.setActEnable(false);
                        zhizhuImage.setActEnable(false);
                    }

                    if (buttonClick && !spin) {
                        px = zhizhuImage.getX();
                        if (forward) {
                            // Each step is taken only if it keeps the spider fully on screen, so
                            // the walk stops short at either edge.
                            if (zhizhuImage.getX() + zhizhuImage.getWidth() + speed < MainGame.width)
                                zhizhuImage.setX(px += speed);
                        } else {
                            if (zhizhuImage.getX() - speed > 0)
                                zhizhuImage.setX(px -= speed);
                        }
                        // The thread stays 10 left of the spider's centre while it walks.
                        zhizhusiImage.setX(getCentre(zhizhuImage).x - 10);
                    }
                    // The spider sinks 4 or 5 per frame until it rests on ground's top, and stops
                    // sinking once the climb has started.
                    if (!climbStarted && zhizhuImage.getY() > ground.getY() + ground.getHeight()) {
                        if (buttonClick) {
                            zhizhuImage.setY(zhizhuImage.getY() - 4);
                        } else {
                            zhizhuImage.setY(zhizhuImage.getY() - 5);
                        }

                    }
                    // Checked every frame before passing. isPass then freezes the rest of the
                    // loop.
                    if (Collision.isCollision(zhizhuImage, tang, 26)) {
                        isPass = true;
                        customPass(tang);
                    }
                }
                return false;
            }
        });
        // Buttons 0 to 2 are jump, right and left, in order.
        for (int i = 0; i < 3; i++) {
            Actor button = findActor(names[i]);
            button.setTouchable(Touchable.enabled);
            int index = i;
            button.addListener(new MyActorGestureListener() {
                Vector2 originPos = new Vector2(zhizhuImage.getX(), zhizhuImage.getY());

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isPass) {
                        event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                        if (index == 2) {
                            forward = false;
                            buttonClick = true;
                        } else if (index == 1) {
                            buttonClick = true;
                            forward = true;
                        } else if (!jump && !climbStarted) {
                            jump = true;
                            // MathUtils.random with int bounds gives a whole number from 160 to
                            // 290. The spider rises that far in 0.3 s, and jump clears 0.6 s after
                            // the rise ends.
                            float jumpHeight = MathUtils.random(160, 290);
                            zhizhuImage.clearActions();
                            zhizhuImage.addAction(sequence(
                                    moveBy(0, jumpHeight, 0.3f, Interpolation.sineIn),
                                    delay(0.6f),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {
                                            jump = false;
                                        }
                                    })
                            ));
                            originPos.x = zhizhuImage.getX();
                        }
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isPass) {
                        // Releasing left or right stops walking. Colour and walking are reset only
                        // while the level is unsolved.
                        if (index == 1 || index == 2) {
                            buttonClick = false;
                        }
                        event.getListenerActor().setColor(1, 1, 1, 1);
                    }
                }
            });
        }
    }
}
