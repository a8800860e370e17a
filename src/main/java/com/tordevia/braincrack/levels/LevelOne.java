/*
 * Builds the logic of twenty puzzle levels on top of LevelManager. Each level_N method finds the
 * level's actors by name, moves or hides some of them, and attaches click, drag, pinch or timed
 * actions whose handlers end in customPass for a correct answer or disPass for a wrong move. Many
 * handlers first check Constant.LOCKON. Drag handlers move an actor by the offset between the
 * current touch and the touch saved at touchDown, calling checkBounds during the drag and
 * overBorderAdjust on release. State that outlives one event sits in the public fields and the
 * inherited countN and isPass, which several levels reset at setup. Levels 7, 13, 17 and 20 hand
 * work to helpers (addListener_7, checkButton with addCoinAction, addScale, and bulging with
 * reSetPos and addActionTwenty), whose delayed actions must run in the order they are chained.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.FrameAnimActor;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.actor.MyLabel;
import com.tordevia.braincrack.actor.NinePActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.MySpineActor;
import com.tordevia.braincrack.spine.MySpineGroup;
import com.tordevia.braincrack.utils.BitMap;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.MyRandom;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.plist.PlistAtlas;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class LevelOne extends LevelManager {
    /**
     * In level 13, the button actor judged after a flip: arr[0] when curFront is true, otherwise
     * arr[1]. It is the target of disPass or customPass.
     */
    public Actor button;
    /**
     * Level 13 coin face revealed when the flip frames stop: arr[2] when fristFrontStatus is 1,
     * otherwise arr[6].
     */
    public Actor coin;
    /**
     * Level 20 step counter of bulging. Steps 0 and 1 swap balloon frames and step 2 resets the
     * round; it does not advance while buttonClik is set.
     */
    public int bulgeCount = 0;//专用

    /**
     * Level 20 flag set on the sixth and later release of Panel_1. Once true, bulging stops
     * advancing and daoliu no longer calls addActionTwenty.
     */
    public boolean buttonClik = false;//专用
    /**
     * Counts Panel_1 releases in level 20, up to five, before buttonClik is set.
     */
    public int clickedTime = 0;//专用
    /**
     * Written only by checkButton: true after the actor arr[0] is tapped, false after arr[1].
     * addCoinAction reads it to pick button.
     */
    public boolean curFront = false;//专用
    /**
     * Level 20 cooldown: true for 2 s after a bulging reset, while daoliu releases are ignored.
     */
    public boolean dealyTime = false;//专用
    /**
     * Level 19 gate for the final ball drop. It is set once isFind is true and tuceng_54 is
     * released clear of the hammer.
     */
    public boolean enable = false;////专用
    /**
     * Level 20 blow window, set false then true every half second by the flage loop. daoliu
     * releases count only while it is true.
     */
    public boolean enabled = false;////专用
    /**
     * Level 13 side the coin will land on: 1 after a tap on arr[0], 0 after a tap on arr[1], and
     * -1 when no flip is pending.
     */
    public int fristFrontStatus = -1;////专用
    /**
     * True from the start of a level 13 flip until the failure reset 0.8 s after judgement. Taps
     * during a flip only record selectFrontStatus.
     */
    public boolean isAction = false;////专用
    /**
     * Level 13 per-button guard, index 0 for arr[0] and index 1 for arr[1]. The button tapped last
     * is ignored until the other one is tapped or the failure reset clears both.
     */
    public boolean[] isClick = new boolean[2];
    /**
     * Level 19 first step: set when tuoyuan_2_kaobei is released away from the hammer.
     */
    public boolean isFind = false;
    /**
     * Level 8 marker, true while the counter is above 9.
     */
    public boolean isJustPos = false;//专用
    /**
     * Level 14 lock: true while the cups shuffle, during which taps, touchDown and pan are
     * ignored.
     */
    public boolean isMove = true;//专用
    /**
     * Level 13: set when a flip is judged, so a second judgement in the same round is skipped. The
     * delayed runnable in each tap handler clears it 3.2 s after the tap.
     */
    public boolean isReset = false;////专用
    /**
     * Level 20: set 0.3 s after the tenth counted blow; afterwards daoliu refuses touches.
     */
    public boolean isWin = false;//专用

    /**
     * Level 7 weight labels in box order. labels[0] sits over tuceng_17 and shows the running
     * total.
     */
    Label[] labels = new Label[4];//专用
    /**
     * Level 20: while true, the next addActionTwenty call builds the bouncing number copies and
     * clears this flag. bulging sets it again on reset, so a new round rebuilds them.
     */
    public boolean needFlush = true;//专用

    /**
     * Digits typed on the level 6 keypad, compared with "15" when OK is pressed.
     */
    public String numText = "";//专用
    /**
     * Level 7 weights, matched by index to the boxes. nums[0] belongs to the big box and gains
     * each merged weight.
     */
    float[] nums = {5, 20, 12.5f, 7.26f};//专用
    /**
     * Level 20 start positions of arr[13], arr[14] and arr[15], used by reSetPos and
     * addActionTwenty.
     */
    public Vector2[] pos = new Vector2[3];//专用
    /**
     * Level 17: the last clamped scale from a pinch. With equal starting scales it equals both
     * li8gao's and ani's scale, and dropping zu_18 passes only at 0.88 or more.
     */
    public float scale = 0f;//专用

    /**
     * Level 13 guess, made by tapping the other button during a flip, in the same 0/1 code as
     * fristFrontStatus; -1 means no guess.
     */
    public int selectFrontStatus = -1;////专用
    /**
     * Level 7: tuceng_17's position before the shuffle. The big box returns there on pass, and
     * each huilang animation is placed there.
     */
    Vector2 startPos7 = new Vector2();//专用
    /**
     * Level 4 visibility of each piece: true while zu_5_i is opaque.
     */
    public boolean[] status = new boolean[5];//专用

    public LevelOne(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);

    }

    /**
     * 第一关
     */
    private void level_1() {
        // Level one: the four animals may be shuffled over point_0..point_3, and only
        // click_chongzi, which is placed relative to niao, passes.
        Log.d(TAG, "initUi level_1");
        String[] arr = {"niao", "penguin", "horse", "fish", "click_chongzi"};
        BitMap bit = new BitMap(4);//随机位置
        // finishLoadingAsset blocks until right.png is loaded and returns it, so the tick image
        // can be built at once.
        MainGame.getAssetManager().load("atlas/right.png", Texture.class);
        Image right = new Image(MainGame.getAssetManager().<Texture>finishLoadingAsset("atlas/right.png"));
        right.setVisible(false);
        addActor(right);
        for (int i = 0; i < arr.length; i++) {
            Actor actor;
            if (i < 4) {
                actor = findActor(arr[i], true);
                // Shuffling runs only when SettingData.getLevelRandomStatu() is true;
                // setLevelRandomStatu is called after the loop.
                if (SettingData.getLevelRandomStatu()) {
                    int position = MyRandom.Instance().random(bit);
                    // Before the third animal (horse) is placed, the points are spread by 45 px.
                    // If its drawn point is 1 or 3, point_0 and point_2 move left; otherwise
                    // point_1 and point_3 move right. Animals placed earlier keep their spots, and
                    // later placements use the shifted points.
                    if (i == 2) {
                        if (position == 1 || position == 3) {
                            for (int j = 0; j < 4; j += 2) {
                                Actor point = findActor("point_" + j);
                                point.setX(point.getX() - 45);
                            }
                        } else {
                            for (int j = 1; j < 4; j += 2) {
                                Actor point = findActor("point_" + j);
                                point.setX(point.getX() + 45);
                            }
                        }
                    }
                    setActorPos(actor, findActor("point_" + position));
                    // Touch is turned off on point_i, the slot that matches the loop index, not on
                    // the drawn slot.
                    findActor("point_" + i).setTouchable(Touchable.disabled);
                }
            } else {
                actor = findActor(arr[i], true);
            }
            // click_chongzi is set against niao: x is niao's centre x + 15, and y is niao's top
            // minus 1.4 × its own height. With niao at y 100 and 200 high, and a 50-high item, y =
            // 300 − 70 = 230.
            if (i == 4) {
                Actor bird = findActor(arr[0]);
                actor.setPosition(getCentre(bird).x + 15, bird.getY() + bird.getHeight() - actor.getHeight() * 1.4f);
            }
            final int finalI = i;
            final Actor finalActor = actor;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!Constant.LOCKON) {
                        // Index 4 is the answer. customPass runs after 1 s, the item slides 70 px
                        // and chongzi 50 px to the right over 0.5 s, and when the slide ends the
                        // tick is raised and centred on the item. Any other animal calls disPass.
                        if (finalI == 4) {
                            customPass(1f);
                            finalActor.addAction(Actions.moveBy(70, 0, 0.5f));
                            findActor("chongzi").addAction(Actions.moveBy(50, 0, 0.5f));
                            Timer.instance().scheduleTask(new Timer.Task() {
                                @Override
                                public void run() {
                                    right.toFront();
                                    right.setVisible(true);
                                    right.setPosition(finalActor.getX(Align.center), finalActor.getY(Align.center), Align.center);
                                }
                            }, 0.5f);
                        } else disPass(finalActor);
                    }
                }
            });

        }
        SettingData.setLevelRandomStatu();
    }

    /**
     * 第二关
     */
    private void level_2() {
        // Level two: four numbered shapes, 8 to 11, sit under a title raised 28 px. The shape
        // named "10" passes and plays spine animation 14.
        Log.d(TAG, "initUi level_2");
        String[] arr = {"8", "9", "10", "11", "duobianxing_2_", "title"};
        Actor title = findUiActor(arr[5]);
        title.setY(title.getY() + 28);
        MySpineActor mySpineActor = game.animationManager.createSpineActor(14);
        addActor(mySpineActor);
        mySpineActor.setVisible(false);
        // On success every frame named zu_13_kaobei plus one of these suffixes is hidden, leaving
        // the spine animation alone.
        String[] frameSuffixes = {"_2", "_3", "_4", "_6", "_7", "_11", "_6_0", "_6_1", "_9", "_10", ""};
        // arr.length − 2 limits the loop to the four shape names; duobianxing_2_ and title get no
        // listener.
        for (int i = 0; i < arr.length - 2; i++) {
            final Actor actor = findActor(arr[i], true);
            final int index = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!Constant.LOCKON) {
                        if (index == 2) {//图正确的时候执行动画
                            customPass(actor, 1f);
                            mySpineActor.setVisible(true);
                            for (String suffix : frameSuffixes) {
                                Actor kuang = findActor("zu_13_kaobei" + suffix);
                                kuang.setVisible(false);
                            }
                            mySpineActor.setAnimation("animation", false);
                        } else {
                            disPass(actor);
                        }
                    }
                }
            });

            // Each shape gets a centred label showing 8 + i, matching its name. The label ignores
            // touch, so taps reach the shape.
            Label label = getLabel(0, 0, actor, 47.65f, "" + (8 + i), Align.center);
            label.setTouchable(Touchable.disabled);
            actor.setTouchable(Touchable.enabled);
        }
    }

    /**
     * 第三关
     */
    private void level_3() {
        // Level three: four items are scattered over point_0..point_3, the background is stretched
        // by the mod scale, and the items are handed to clickPass with 4 as the count.
        Log.d(TAG, "initUi level_3");
        String[] arr = {"zu_13", "yanshu", "zuanshi", "mayi", "tuceng_3"};
        Actor tuceng = findActor(arr[4]);
        tuceng.setScaleX(MainGame.getModScale());
        isAddScale = false;
        BitMap bit = new BitMap(4);
        // Each actor is centred on its drawn point: x = centre.x − width / 2, and likewise for y.
        for (int i = 0; i < 4; i++) {
            Vector2 pos = getCentre(findActor("point_" + MyRandom.Instance().random(bit)));
            Actor actor = findActor(arr[i]);
            actor.setPosition(pos.x - actor.getWidth() / 2, pos.y - actor.getHeight() / 2);
        }
        clickPass(arr, 4, false);
    }

    /**
     * 第四关
     */
    private void level_4() {
        // Level four: five pieces, zu_5_0..zu_5_4, each with a zu_6_ companion, plus "bad". Pieces
        // can be dragged or toggled by tapping, and the second tap on "bad" passes.
        Log.d(TAG, "initUi level_4");
        String[] arr = {"zu_5_", "zu_6_", "bad"};
        // Every piece starts visible; the toggles below keep status and alpha in step.
        Arrays.fill(status, true);
        BitMap bit = new BitMap(5);
        // good and bad are both drawn from the same BitMap(5) and index pieces 0..4.
        final int good = MyRandom.Instance().random(bit);
        final int bad = MyRandom.Instance().random(bit);
        for (int i = 0; i < 6; i++) {
            // Index 5 is the "bad" actor itself; 0..4 are the pieces built from the zu_5_ prefix.
            final Actor actor = i == 5 ? findActor(arr[2]) : findActor(arr[0] + i);
            final int finalI = i;
            // Piece good starts hidden: alpha 0 and status false.
            if (i == good) {
                status[good] = false;
                findActor(arr[0] + good).getColor().a = 0f;
            }
            // "bad" is moved onto the spot of piece bad.
            if (i == bad) {
                findActor(arr[2]).setPosition(actor.getX(), actor.getY());
            }
            final Vector2 touchPos = new Vector2();
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;
                boolean badClicked = false;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndexClick: " + button);
                    boundsChecked = false;
                    // The grab point is kept in actor-local coordinates, and pan adds the finger's
                    // offset from it to the actor's position.
                    touchPos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // On release both the piece and its zu_6_ companion go through
                    // overBorderAdjust.
                    overBorderAdjust(actor);
                    overBorderAdjust(findActor(arr[1] + finalI));
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (finalI != 5) {
                        // Because the actor follows the finger, x − touchPos.x is the movement
                        // since the last event. Grabbed at x 30 and now at 42, the piece moves 12
                        // px right. The zu_6_ companion is set to the same spot.
                        posX = x - touchPos.x + actor.getX();
                        posY = y - touchPos.y + actor.getY();
                        actor.setPosition(posX, posY);
                        findActor(arr[1] + finalI).setPosition(posX, posY);
                        checkBounds(actor);
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    // badClicked belongs to this listener, so the first tap on "bad" only arms it
                    // and every later tap calls customPass.
                    if (finalI == 5) {
                        if (badClicked) {
                            customPass(actor);
                        }
                        badClicked = true;
                    } else if (status[finalI]) {
                        actor.getColor().a = 0f;
                        status[finalI] = false;
                    } else {
                        actor.getColor().a = 1f;
                        status[finalI] = true;
                    }
                }
            });

        }
    }

    /**
     * 第五关
     */
    private void level_5() {
        Log.d(TAG, "initUi level_5");
        String[] arr = {"zu_16_2", "zu_17_3", "zu_5_4", "zu_13_1"};
        // isPass is shared with other levels, so it is cleared here. Once it is set, pan stops
        // moving every image.
        isPass = false;
        for (int i = 0; i < arr.length; i++) {
            // Each actor is replaced by a MyImage built with 1.4 factors, and the listener goes on
            // that image.
            final MyImage img = new MyImage(1.4f, 1.4f).convertType(findActor(arr[i]), scene);
            img.setTouchable(Touchable.enabled);
            final int finalI = i;
            final Vector2 touchPos = new Vector2();
            img.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    boundsChecked = false;
                    touchPos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Index 3 stays where it is dropped, since the spot it is dragged to is its
                    // pass condition; the others go through overBorderAdjust.
                    if (finalI != 3) {
                        overBorderAdjust(img);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (!isPass) {
                        posX = x - touchPos.x + img.getX();
                        posY = y - touchPos.y + img.getY();
                        img.setPosition(posX, posY);
                        if (finalI == 3) {
                            Vector2 newPos = new Vector2(posX, posY);
                            // Only zu_13_1 (index 3) can pass, the first time checkBounds reports
                            // true for its new spot with these four limits. isPass then freezes
                            // all dragging.
                            if (checkBounds(newPos, (MainGame.height - findUiActor("bgBar").getHeight() - img.getWidth() / 2 + Var.ADJUST_DISTANCE) * Var.SCENE_SCALE,
                                    -img.getHeight() / 2 + Var.ADJUST_DISTANCE - 10,
                                    -img.getWidth() / 2 / Var.SCENE_SCALE,
                                    MainGame.width - img.getWidth() / 2)) {
                                isPass = true;
                                // The pass effect is placed 120 px right of the image's new corner
                                // and 180 px higher.
                                customPass(posX + 120, posY + 180, Var.PASS_DELAY);
                            } else {
                                checkBounds(img);
                            }
                        } else checkBounds(img);
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Vector2 pos = getCentre(img);
                    disPass(pos.x, pos.y);
                }
            });
        }
    }

    /**
     * 第六关
     */
    private void level_6() {
        // Level six: a keypad of digits, Erase and OK, with a cursor. Typing exactly 15 and
        // pressing OK passes, and xingzhuang_2 can be dragged around.
        Log.d(TAG, "initUi level_6");
        // Indices 0–9 are digit keys, 10 is Erase, 11 is OK and 12 is the cursor juxing_4.
        final String[] arr = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "Erase", "OK", "juxing_4"};
        Actor title = findUiActor("title");
        title.setY(title.getY() + 28);
        MySpineActor ani = game.animationManager.createSpineActor(17);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(findActor(arr[0]).getX(), findActor(arr[0]).getY() - 10);
        // One label per key, 12 in all. Digits use size 44.874 and Erase/OK use 37.3, and the
        // labels ignore touch so taps reach the keys.
        final Label[] labels = new Label[arr.length - 1];
        for (int i = 0; i < arr.length - 1; i++) {
            Actor actor = findActor(arr[i]);
            Label label = getLabel(0, 0, actor, i != 10 && i != 11 ? 44.874f : 37.3f, arr[i], Align.center);
            labels[i] = label;
            label.setTouchable(Touchable.disabled);
            actor.setTouchable(Touchable.enabled);
        }

        Actor xingzhuang_2 = findActor("xingzhuang_2", true);
        // xingzhuang_2 is detached from its parent and re-added through addActor before its
        // listener is attached.
        xingzhuang_2.remove();
        addActor(xingzhuang_2);
        xingzhuang_2.addListener(new ClickListener() {
            Vector2 pos = new Vector2();
            float posX, posY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false leaves the touch unclaimed, so touchDragged and touchUp do not
                // reach this listener for that touch.
                if (Constant.LOCKON) return false;
                boundsChecked = false;
                xingzhuang_2.toFront();
                pos.set(x, y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (!Constant.LOCKON) {
                    // Same offset drag as elsewhere. toFront on each move keeps it drawn above the
                    // other actors of its parent.
                    posX = x - pos.x + xingzhuang_2.getX();
                    posY = y - pos.y + xingzhuang_2.getY();
                    xingzhuang_2.setPosition(posX, posY);
                    xingzhuang_2.toFront();
                    checkBounds(xingzhuang_2);
                    super.touchDragged(event, x, y, pointer);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!Constant.LOCKON) {
                    overBorderAdjust(xingzhuang_2);
                    super.touchUp(event, x, y, pointer, button);
                }
            }

        });

        Actor cursor = findActor(arr[arr.length - 1]);
        setCursor(cursor, true);
        cursor.setY(cursor.getY() - 6);//调整位置
        final Label num = new Label("", numStyle);
        // The typed-number label starts at the cursor, raised by a third of its preferred height
        // minus 5 px, at 0.6 scale.
        final Vector2 numPos = new Vector2(cursor.getX(), cursor.getY() + num.getPrefHeight() / 3 - 5);
        num.setFontScale(0.6f, 0.6f);
        num.setPosition(numPos.x, numPos.y);
        num.setName("curNum");
        addActor(num);
        // Where Erase returns the cursor.
        final Vector2 cursorStart = new Vector2(cursor.getX(), cursor.getY());

        for (int i = 0; i < arr.length; i++) {
            Actor key = findActor(arr[i]);
            key.setTouchable(Touchable.enabled);
            final int index = i;

            key.addListener(new ButtonListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!Constant.LOCKON) {
                        Actor pressedKey = null;
                        // Digit keys append while fewer than 12 digits are typed. The cursor moves
                        // to cursorStart.x + 0.48 × its width × count, so a 50 px cursor moves 48
                        // px after two digits. The text is redrawn even when full.
                        if (index < 10) {
                            pressedKey = findActor("" + index);
                            if (countN < 12) {
                                numText += index;
                                countN++;
                                cursor.setPosition(cursorStart.x + cursor.getWidth() * 0.48f * countN, cursor.getY());
                            }
                            num.setText(numText);
                        } else if (index == 10) {
                            pressedKey = findActor("Erase");
                            countN = 0;
                            numText = "";
                            num.setText(numText);
                            cursor.setPosition(cursorStart.x, cursorStart.y);
                        } else {
                            // Any index from 11 up takes this branch and acts as OK.
                            pressedKey = findActor("OK");
                            // Only the exact text "15" passes, so "015" fails. On success every
                            // key, its label and yuanjiaojuxing_5 are hidden and spine 17 plays.
                            if (numText.equals("15")) {
                                customPass(key, 1.5f);
                                for (int i = 0; i < arr.length; i++) {
                                    Actor actor = findActor(arr[i]);
                                    actor.setVisible(false);
                                    // labels has one fewer entry than arr, so the cursor, last in
                                    // arr, has no label to hide.
                                    if (i != arr.length - 1) labels[i].setVisible(false);
                                }
                                findActor("yuanjiaojuxing_5").setVisible(false);
                                ani.setVisible(true);
                                ani.setAnimation("animation", false);
                            } else {
                                disPass(key);
                            }
                        }
                        // The pressed key is made touchable again after each press.
                        pressedKey.setTouchable(Touchable.enabled);
                    }
                }
            });
        }
    }

    /**
     * 第七关
     */
    private void level_7() {
        // Level seven: four weighted boxes. Dragging the three small ones into tuceng_17 sums
        // their weights on its label, and a tap after three merges passes.
        Log.d(TAG, "initUi level_7");
        final String[] arr = {"tuceng_17", "tuceng_10", "tuceng_19", "tuceng_12", "point_"};
        final String[] nums = {"5kg", "20kg", "12.5kg", "7.26kg"};
        Actor tuceng_17 = findActor(arr[0]);
        tuceng_17.setTouchable(Touchable.enabled);
        BitMap bit = new BitMap(4);
        Actor boxBig = findActor(arr[0]);
        // Recorded before the shuffle below, which also moves tuceng_17.
        startPos7.set(boxBig.getX(), boxBig.getY());
        for (int i = 0; i < arr.length - 1; i++) {
            Actor box = findActor(arr[i], true);
            if (SettingData.getLevelRandomStatu()) {
                // Shuffle only while SettingData.getLevelRandomStatu() is true; each box is
                // centred on a drawn point_.
                Vector2 pos = getCentre(findActor(arr[4] + MyRandom.Instance().random(bit)));
                box.setPosition(pos.x - box.getWidth() / 2, pos.y - box.getHeight() / 2);
            }
            labels[i] = FontManage.Instance().getLabel(0, 0, nums[i]);
            labels[i].setTouchable(Touchable.disabled);
            addActor(labels[i]);
            labels[i].setAlignment(Align.center);
            // Each label is centred horizontally on its box, half a label height above the box's
            // top.
            labels[i].setPosition(box.getX(Align.center), box.getY() + box.getHeight() + labels[i].getHeight() / 2, Align.center);
            // countN counts merges from zero.
            countN = 0;
            box.toFront();
            // tuceng_17 is passed as the target for every box, itself included at index 0.
            addListener_7(tuceng_17, box, i);
        }
        SettingData.setLevelRandomStatu();
    }


    /**
     * Attaches the drag-and-drop listener for one level 7 box. A drop whose last pan position
     * falls inside boxBig, checked by checkRectangle on both boxes' corners, hides the box and its
     * label, adds its weight to nums[0], rewrites labels[0] and runs addScaleAction on boxBig. Any
     * other drop returns the box to where the drag began. Each call also builds its own hidden
     * spine 18 at startPos7, shown by the tap that passes.
     */
    public void addListener_7(final Actor boxBig, final Actor actor, final int index) {
        final Vector2 startPos = new Vector2();
        final Vector2 touchPos = new Vector2();
        MySpineActor huilang = game.animationManager.createSpineActor(18);
        addActor(huilang);
        huilang.setVisible(false);
        huilang.setPosition(startPos7.x, startPos7.y);
        actor.addListener(new MyActorGestureListener() {
            float posX, posY;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!Constant.LOCKON) {
                    boundsChecked = false;
                    startPos.set(actor.getX(), actor.getY());
                    touchPos.set(x, y);
                    // isPass is shared, so it is cleared on every touch.
                    isPass = false;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!Constant.LOCKON) {
                    // posX and posY come from the last pan. A drop with no pan in between uses
                    // their earlier values, which are 0 before any pan.
                    boolean contains = checkRectangle(new Vector2(boxBig.getX(), boxBig.getY()), new Vector2(boxBig.getX() + boxBig.getWidth(), boxBig.getY() + boxBig.getHeight()),
                            new Vector2(posX, posY), new Vector2(posX + actor.getWidth(), posY + actor.getHeight()));
                    if (contains) {
                        actor.setVisible(false);
                        countN++;
                        labels[index].setVisible(false);
                        nums[0] += nums[index];//修改数值
                        // The ".00" pattern prints two decimals: 5 + 20 gives "25.00kg", adding
                        // 12.5 gives "37.50kg", and adding 7.26 gives "44.76kg".
                        String total = new DecimalFormat(".00").format(nums[0]);
                        labels[0].setText(total + "kg");
                        addScaleAction(boxBig);
                    } else {
                        actor.setPosition(startPos.x, startPos.y);
                    }

                    overBorderAdjust(actor);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (!Constant.LOCKON) {
                    posX = x - touchPos.x + actor.getX();
                    posY = y - touchPos.y + actor.getY();
                    actor.setPosition(posX, posY);
                }
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                if (!Constant.LOCKON) {
                    // After three merges, a primary-button tap on any box passes. The labels hide,
                    // the big box moves to startPos7 over 0.5 s and fades, and this listener's
                    // huilang plays after 0.5 s. Any other tap fails.
                    if (countN == 3 && button == 0) {
                        customPass(boxBig, 1.7f);
                        for (Label lb : labels) {
                            lb.setVisible(false);
                        }
                        boxBig.addAction(Actions.sequence(Actions.moveTo(startPos7.x, startPos7.y, 0.5f), Actions.fadeOut(0.01f)));
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                huilang.setVisible(true);
                                huilang.setAnimation("animation", false);
                            }
                        }, 0.5f);
                        countN = 0;
                    } else {
                        disPass(actor);
                    }
                }
            }
        });

    }


    /**
     * 第八关
     */
    private void level_8() {
        // Level eight: a draggable panel carries wenhao, and a counter with minus, plus, clear and
        // OK passes only at 12.
        Log.d(TAG, "initUi level_8");
        final String[] arr = {"wenhao", "duobianxing_2", "duobianxing_2_kaobei", "clear", "ok", "Panel_1"};
        Actor wenhao = findActor(arr[0]);
        wenhao.setTouchable(Touchable.enabled);
        wenhao.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                // Taps on wenhao fail at the touch point, shifted by wenhao's position.
                if (!Constant.LOCKON)
                    disPass(wenhao.getX() + x, wenhao.getY() + y);
            }
        });
        final Actor panel = findActor(arr[arr.length - 1]);
        panel.setTouchable(Touchable.enabled);
        panel.toFront();
        panel.addListener(new MyActorGestureListener() {
            Vector2 centre = new Vector2();
            Vector2 lastPos = new Vector2();
            Vector2 curPos = new Vector2();

            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!Constant.LOCKON) {
                    boundsChecked = false;
                    lastPos.set(x, y);
                    // Touches are tracked in the parent's coordinates because the panel moves
                    // under the finger. Each pan moves the panel and wenhao by the change since
                    // the previous event.
                    panel.localToParentCoordinates(lastPos);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (!Constant.LOCKON) {
                    curPos.set(x, y);
                    panel.localToParentCoordinates(curPos);
                    panel.setPosition(panel.getX() + curPos.x - lastPos.x, panel.getY() + curPos.y - lastPos.y);
                    wenhao.setPosition(wenhao.getX() + curPos.x - lastPos.x, wenhao.getY() + curPos.y - lastPos.y);
                    lastPos.set(curPos);
                    checkBounds(panel);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!Constant.LOCKON) {
                    overBorderAdjust(panel);
                    centre = getCentre(panel);
                    // On release wenhao is placed from getCentre(panel), offset by half its own
                    // size and half the panel's size, plus 6 px lower, and the panel is raised.
                    wenhao.setPosition(centre.x - wenhao.getWidth() / 2 - panel.getWidth() / 2, centre.y - wenhao.getHeight() / 2 - panel.getHeight() / 2 - 6);
                    panel.toFront();
                }
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                if (!Constant.LOCKON) {
                    disPass(panel.getX() + x, panel.getY() + y);
                }
            }

        });

        Label countLable = new Label("0", numStyle);
        countLable.setFontScale(0.7f, 0.7f);
        addActor(countLable);
        Actor lineLeft = findActor(arr[1]);
        Actor lineRight = findActor(arr[2]);
        Vector2 lablePos = new Vector2(lineLeft.getX() + lineLeft.getWidth(), lineLeft.getY());
        // The 0.7 scale set above is replaced by 1.18. The label fills the gap between the two
        // line actors and centres the count there.
        countLable.setFontScale(1.18f, 1.18f);
        countLable.setSize(lineRight.getX() - (lineLeft.getX() + lineLeft.getWidth()), lineLeft.getHeight());
        countLable.setPosition(lablePos.x, lablePos.y);
        countLable.setAlignment(Align.center);
        countLable.setWrap(true);
        // Indices 1..4 are duobianxing_2 (minus, stops at 0), its kaobei (plus), clear and ok;
        // Panel_1 is left out by the loop bound.
        for (int i = 1; i < arr.length - 1; i++) {
            Actor actor = findActor(arr[i]);
            actor.setTouchable(Touchable.enabled);
            final int index = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!Constant.LOCKON) {
                        if (index == 1 && countN > 0) {
                            countN--;
                        } else if (index == 2) {
                            countN++;
                        } else if (index == 3) {
                            countN = 0;
                        } else if (index == 4) {
                            // OK passes only at exactly 12 and fades wenhao out; otherwise it
                            // fails without changing the count.
                            if (countN == 12) {
                                customPass(actor, 1f);
                                findActor(arr[0]).addAction(Actions.fadeOut(0.7f));
                            } else {
                                disPass(actor);
                            }
                        }
                        if (countN <= 9) {
                            isJustPos = false;
                        } else if (!isJustPos) {
                            isJustPos = true;
                        }
                        // The label is rewritten after every press, OK included.
                        countLable.setText(countN + "");
                    }
                }
            });
        }
    }

    /**
     * 第九关
     */
    private void level_9() {
        // Level nine: five buttons and five indicators. Tapping button i lights i + 1 indicators,
        // and only the fifth button passes.
        Log.d(TAG, "initUi level_9");
        final String[] shapeNames = {"duobianxing_1_kaobei_1_5", "duobianxing_1_kaobei_1_6", "duobianxing_1_kaobei_1_7", "duobianxing_1_kaobei_1_8", "duobianxing_1_kaobei_1_9", "duobianxing_1_kaobei_1", "duobianxing_1_kaobei_1_1", "duobianxing_1_kaobei_1_2", "duobianxing_1_kaobei_1_3", "duobianxing_1_kaobei_1_4"};
        for (int i = 0; i < shapeNames.length; i++) {
            final Actor actor = scene.findActor(shapeNames[i]);
            // Indices 5..9 are the indicators, hidden at start and not tapped (a tap there read
            // past the names); 0..4 are the buttons.
            if (i > 4) {
                actor.setVisible(false);
                continue;
            }
            final int finalI = i;
            addClickListener(actor, new Runnable() {
                @Override
                public void run() {
                    // Indicators 5..9 are all hidden, then indicators 5 to finalI + 5 are shown.
                    // Tapping button 2 lights indicators 5, 6 and 7.
                    for (int j = 1; j < 6; j++) {
                        findActor(shapeNames[j + 4]).setVisible(false);
                    }
                    Log.d(TAG, "curClikIndex: " + finalI);
                    for (int j = finalI + 1; j > 0; j--) {
                        findActor(shapeNames[j + 4]).setVisible(true);
                    }
                    if (finalI == 4)
                        customPass(actor);
                    else disPass(actor);
                }
            });
        }
    }


    /**
     * 第十关
     */
    private void level_10() {
        // Level ten: pieces 1, 2, 2_1 and 4 can be dragged and snap back on release. Only dragging
        // piece 1 to a spot that checkBounds accepts passes and plays spine 19.
        Log.d(TAG, "initUi level_10");
        final String[] arr = {"1", "2", "2_1", "4", "jiahao", "denghao"};
        final int big = 0;
        MySpineActor ani = game.animationManager.createSpineActor(19);
        addActor(ani);
        ani.setVisible(false);
        // The animation sits on the spot of piece 2_1.
        ani.setPosition(findActor(arr[2]).getX(), findActor(arr[2]).getY());
        isPass = false;
        for (int i = 0; i < arr.length; i++) {
            Actor actor = findActor(arr[i]);
            actor.toFront();
            actor.setTouchable(Touchable.enabled);
            final int finalI = i;
            final Vector2 touchPos = new Vector2();
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;
                Vector2 originPos = new Vector2();

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (!Constant.LOCKON) {
                        originPos.set(actor.getX(), actor.getY());
                        touchPos.set(x, y);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (!Constant.LOCKON) {
                        // Until the level passes, a released piece returns to where its drag
                        // began.
                        if (!isPass) {
                            actor.setPosition(originPos.x, originPos.y);
                        }
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (!Constant.LOCKON) {
                        // Taps fail at the piece's centre.
                        disPass(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (finalI <= 3) {
                        posX = x - touchPos.x + actor.getX();
                        posY = y - touchPos.y + actor.getY();
                        actor.setPosition(posX, posY);
                        if (!isPass) {
                            // Only piece "1" (big = 0) can pass, by being dragged until
                            // checkBounds reports true. The pieces at 4 and 5 never move.
                            if (finalI == big) {
                                Vector2 newPos = new Vector2(posX, posY);
                                if (checkBounds(newPos, MainGame.height - findUiActor("bgBar").getHeight() - actor.getHeight() * 0.6f, -actor.getHeight() / 2, -actor.getHeight() / 2, MainGame.width - actor.getWidth() / 2)) {
                                    isPass = true;
                                    Actor beijing = findActor("beijing");
                                    // A bare actor used only as a point for customPass, 40 px
                                    // below beijing's centre.
                                    Actor markSpot = new Actor();
                                    markSpot.setPosition(getCentre(beijing).x, getCentre(beijing).y - 40, Align.center);
                                    customPass(markSpot, 1f);
                                    // Every piece, operators included, is hidden before the
                                    // animation plays.
                                    for (String kuai : arr) findActor(kuai).setVisible(false);
                                    ani.setVisible(true);
                                    ani.setAnimation("animation", false, 0);
                                }
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * 第十一关
     */
    private void level_11() {
        // Level eleven: tapping the input box or enter__ opens the platform keyboard, and OK
        // passes when the entered text is H or h.
        Log.d(TAG, "initUi level_11");
        String[] arr = {"yuanjiaojuxing_2", "enter__", "ok"};
        MySpineActor ani = game.animationManager.createSpineActor(20);
        addActor(ani);
        ani.setVisible(false);
        String[] keys = {"a", "e", "i", "m", "b", "d", "f", "h", "c", "g", "_", "o", "D_1", "F_1", "H_1", "j"};//键盘
        ani.setPosition(findActor("D_1").getX() - 15, findActor("D_1").getY());
        for (int i = 0; i < arr.length - 1; i++) {
            Actor actor = scene.findActor(arr[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (!Constant.LOCKON) {
                        // inputMethod(1) is requested first, then enter__ is hidden and
                        // getInputText opens the keyboard for yuanjiaojuxing_2.
                        PlatformManager.instance.inputMethod(1);
                        findActor(arr[1]).setVisible(false);//框消失
                        getInputText(findActor(arr[0]), 1);//弹出键盘
                    }
                }
            });
        }

        final Actor ok = scene.findActor(arr[2]);
        ok.setTouchable(Touchable.enabled);
        ok.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!Constant.LOCKON) {
                    // The test comes down to INPUT_TEXT being exactly "H" or "h". Any other value,
                    // empty included, is cleared, then setInputText and disPass run.
                    if ((!Constant.INPUT_TEXT.isEmpty() && Constant.INPUT_TEXT.equals("H")) || Constant.INPUT_TEXT.equals("h")) {
                        customPass(ok, 1.8f);
                        // On success every actor listed in keys is hidden before spine 20 plays.
                        for (String s : keys) {
                            findActor(s).setVisible(false);
                        }
                        //播放动画
                        ani.setVisible(true);
                        ani.setAnimation("animation", false);
                    } else {
                        Constant.INPUT_TEXT = "";
                        setInputText();
                        disPass(ok);
                    }
                }
            }
        });
    }

    /**
     * 第十二关
     */
    private void level_12() {
        // Level twelve: clicking items drops numbered markers. The five-click order 3, 4, 5, 1, 2
        // passes, and a sixth click resets.
        Log.d(TAG, "initUi level_12");
        final String[] arr = {"xiong", "8", "9", "xiaoniao", "zu_13", "3", "num_1", "num_2", "num_3", "num_4", "num_5", "num_6"};
        Actor imageTitle = findUiActor("title");
        // The title becomes 200 px narrower and is centred on x = 360: a 600-wide title becomes
        // 400 wide at x = 160.
        imageTitle.setWidth(imageTitle.getWidth() - 200);
        imageTitle.setX(360 - imageTitle.getWidth() / 2);
        countN = 0;
        // Indices into arr: 3 is xiaoniao, 4 is zu_13, 5 is "3", 1 is "8" and 2 is "9".
        final int[] ans = {3, 4, 5, 1, 2};
        final int[] picked = new int[6];
        Arrays.fill(picked, -1);
        // vPos[i] is the start spot of marker num_(i + 1). Clicking item i puts the next marker on
        // vPos[i].
        final Vector2[] vPos = new Vector2[6];
        for (int i = 0; i < 6; i++) {
            Actor point = findActor(arr[i + 6]);
            vPos[i] = new Vector2(point.getX(), point.getY());
        }
        for (int i = 0; i < arr.length; i++) {
            if (i < 6) {
                // Items 1, 2 and 5 are converted with MyImage(2, 2), the others with the default
                // MyImage.
                final MyImage actor = i == 1 || i == 2 || i == 5 ? new MyImage(2, 2).convertType(findActor(arr[i]), scene) : new MyImage().convertType(findActor(arr[i]), scene);
                actor.setTouchable(Touchable.enabled);
                final int finalI = i;
                actor.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // This level is blocked by Constant.CHANGE_LAYER rather than LOCKON.
                        if (!Constant.CHANGE_LAYER) {
                            if (!isPass) {
                                final Actor point = findActor(arr[countN + 6]);
                                point.setPosition(0, 0);
                                point.setPosition(vPos[finalI].x, vPos[finalI].y);
                                point.setVisible(true);
                                picked[countN] = finalI;
                                countN++;
                                int same = 0;
                                // Only the first five clicks are compared, stopping at the first
                                // mismatch. picked {3,4,5,1,2,-1} gives same = 5 and passes on the
                                // fifth click.
                                if (countN >= 5) {
                                    for (int i = 0; i < ans.length; i++) {
                                        if (ans[i] == picked[i]) same++;
                                        else break;
                                    }
                                    // The sixth click fails: the count and picks reset, the
                                    // clicked item is untouchable for 1 s, and then all markers
                                    // hide. timer's actions are cleared first so only this latest
                                    // reset is pending.
                                    if (countN == 6) {
                                        countN = 0;
                                        Arrays.fill(picked, -1);
                                        actor.setTouchable(Touchable.disabled);
                                        disPass(actor.getX() + x, actor.getY() + y);
                                        timer.clearActions();
                                        timer.addAction(Actions.delay(1, Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (int i = 6; i < arr.length; i++) {
                                                    findActor(arr[i]).setVisible(false);
                                                }
                                                actor.setTouchable(Touchable.enabled);
                                            }
                                        })));
                                    }
                                }
                                if (same == 5) {
                                    customPass(actor);
                                }
                            }
                        }
                    }
                });
            } else {
                // Markers num_1..num_6 start hidden.
                findActor(arr[i]).setVisible(false);
            }
        }
    }

    /**
     * 第十三关
     */
    private void level_13() {
        // Level thirteen: tapping one face button flips a frame-animated coin. The level passes
        // only when the other button is tapped during the flip; otherwise the round resets.
        Log.d(TAG, "initUi level_13");
        final String[] arr = {"yuanjiaojuxing_4", "yuanjiaojuxing_4_kaobei", "zu_14_kaobei", "zu_14_kaobei_4", "yuanjiaojuxing_5", "zu_14_kaobei_2", "zu_14", "zu_14_kaobei_3", "yuanjiaojuxing_5_0", "zu_14_kaobei_5"};
        fristFrontStatus = -1;//修改为初始值
        Actor coinArea = findActor(arr[4]);
        // All flip frames are hidden except zu_14 (arr[6]), the coin at rest.
        for (int i = 2; i < arr.length; i++) {
            findActor(arr[i]).setVisible(false);
        }
        findActor(arr[6]).setVisible(true);
        Sprite[] sprites = new Sprite[8];
        // AssetManager.get needs this plist to be loaded already.
        final PlistAtlas plist = asset.assetManager.get("atlas/ui/csi/levels/level_1_20/level_13.plist");
        // The eight flip frames come from arr[2..9]. Every frame and its actor are put on one
        // spot, centred horizontally on coinArea and level with coinArea's bottom.
        for (int i = 0; i < sprites.length; i++) {
            Actor actor = findActor(arr[i + 2]);
            System.out.println("name: " + actor.getName());
            sprites[i] = new Sprite(plist.findRegion("ui/image/levels/level_1_20/level_13/" + arr[i + 2]));
            sprites[i].setPosition(getCentre(coinArea).x - actor.getWidth() / 2, coinArea.getY());
            actor.setPosition(sprites[i].getX(), sprites[i].getY());
        }
        Constant.PLAY_ANIMATION = true;
        // The frame animation is built from the eight sprites and stays paused until a tap.
        final FrameAnimActor frameAnimActor = new FrameAnimActor(sprites);
        frameAnimActor.setVisible(true);
        frameAnimActor.setActEnable(false);
        addActor(frameAnimActor, "coinAni");
        // dealy and dealy2 only host the delayed isReset clears for taps on arr[0] and arr[1].
        final MyImage dealy = new MyImage();
        addActor(dealy);
        final MyImage dealy2 = new MyImage();
        addActor(dealy2);
        Arrays.fill(isClick, false);
        isPass = false;
        final Actor tail = findActor(arr[0]);
        tail.setTouchable(Touchable.enabled);
        // The label "Head" is placed on the actor held in tail (arr[0]), and the label "Tail" on
        // the one held in head (arr[1]).
        final MyLabel fronLabel = new MyLabel("Head", numStyle);
        fronLabel.setTouchable(Touchable.disabled);
        fronLabel.setText("Head");
        fronLabel.setScale(0.6f);
        fronLabel.setPosition(getCentre(tail).x - fronLabel.getPrefWidth() / 2, getCentre(tail).y - fronLabel.getPrefHeight() * 0.74f);//定位
        addActor(fronLabel, "frontLabel");
        final Actor head = findActor(arr[1]);
        head.setTouchable(Touchable.enabled);
        final MyLabel backLabel = new MyLabel("Tail", numStyle);
        backLabel.setTouchable(Touchable.disabled);
        backLabel.setText("Tail");
        backLabel.setScale(0.6f);
        backLabel.setPosition(getCentre(head).x - backLabel.getPrefWidth() / 2, getCentre(head).y - backLabel.getPrefHeight() * 0.74f);
        addActor(backLabel, "backLabel");
        tail.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                // A tap is ignored when this button was tapped last or the level has passed. With
                // no flip running it starts one with side 1 and hides both resting faces; during a
                // flip it records selectFrontStatus = 1 instead. The delayed run clears isReset
                // 3.2 s after the tap, after the judgement at 2.8 s.
                if (!isClick[0] && !isPass) {
                    checkButton(head, tail, false);
                    isClick[0] = true;
                    isClick[1] = false;
                    if (!isAction) {
                        frameAnimActor.setActEnable(true);
                        findActor(arr[2]).setVisible(false);
                        findActor(arr[6]).setVisible(false);
                        addCoinAction(frameAnimActor, arr, head, tail, 1);
                        dealy.clearActions();
                        dealy.addAction(Actions.delay(3.2f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                isReset = false;
                            }
                        })));
                    } else {
                        selectFrontStatus = 1;
                    }
                }
            }
        });

        head.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                // Mirror of the tail handler: side 0, guess 0, and dealy2 for the delayed clear.
                if (!isClick[1] && !isPass) {
                    checkButton(head, tail, true);
                    isClick[0] = false;
                    isClick[1] = true;
                    if (!isAction) {
                        frameAnimActor.setActEnable(true);
                        findActor(arr[2]).setVisible(false);
                        findActor(arr[6]).setVisible(false);
                        addCoinAction(frameAnimActor, arr, head, tail, 0);
                        dealy2.clearActions();
                        dealy2.addAction(Actions.delay(3.2f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                isReset = false;
                            }
                        })));
                    } else {
                        selectFrontStatus = 0;
                    }
                }
            }
        });//最后也可以通过正反两面选择确保正确
    }

    /**
     * Shades the level 13 pair. With isTail true, curFront becomes false, tail gets full colour
     * and head is greyed to 0.8; with false, the reverse. Tapping arr[0] calls it with false, so
     * the tapped button is the one greyed.
     */
    public void checkButton(Actor head, Actor tail, boolean isTail) {

        if (isTail) {
            curFront = false;
            tail.setColor(1, 1, 1, 1f);
            head.setColor(0.8f, 0.8f, 0.8f, 1f);
        } else {
            curFront = true;
            tail.setColor(0.8f, 0.8f, 0.8f, 1f);
            head.setColor(1, 1, 1, 1f);

        }
    }

    /**
     * Runs one level 13 flip on a new "dealy" actor. After 2 s it stops the frames and shows the
     * face for the stored side. 0.8 s later, unless isReset says the round was judged, it locks
     * both buttons and judges. No guess (-1), or a guess equal to the side, fails. A different
     * guess passes: tap arr[0] (side 1), then arr[1] within 2.8 s (guess 0), and 1 ≠ 0 gives
     * customPass.
     */
    public void addCoinAction(final FrameAnimActor frameAnimActor, final String[] arr, final Actor head, final Actor tail, int fristFrontStatus) {
        isAction = true;
        this.fristFrontStatus = fristFrontStatus;//记录正反面
        final MyImage dealy = new MyImage();
        addActor(dealy, "dealy");
        dealy.clearActions();
        dealy.addAction(Actions.sequence(
                Actions.delay(2, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        frameAnimActor.setActEnable(false);
                        if (LevelOne.this.fristFrontStatus == 1) coin = findActor(arr[2]);
                        else coin = findActor(arr[6]);
                        coin.setVisible(true);
                    }
                })),
                Actions.delay(0.8f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (!isReset) {
                            head.setTouchable(Touchable.disabled);
                            tail.setTouchable(Touchable.disabled);
                            isReset = true;
                            isPass = false;
                            // curFront is true after a tap on arr[0], so button is the last button
                            // tapped.
                            if (curFront) button = findActor(arr[0]);
                            else button = findActor(arr[1]);
                            // The failure path restores both statuses, both colours, isAction and
                            // isClick 0.8 s later, so a new flip can start.
                            if (LevelOne.this.fristFrontStatus == selectFrontStatus || selectFrontStatus == -1) {
                                disPass(button);
                                Timer.instance().scheduleTask(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        LevelOne.this.fristFrontStatus = -1;
                                        selectFrontStatus = -1;
                                        tail.setColor(1, 1, 1, 1f);
                                        head.setColor(1, 1, 1, 1f);
                                        isAction = false;
                                        isClick[0] = false;
                                        isClick[1] = false;
                                    }
                                }, 0.8f);
                            } else {
                                customPass(button);
                            }
                        }
                    }
                })), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // This step runs right after the judgement, so both buttons become
                        // touchable again after a pass as well.
                        head.setTouchable(Touchable.enabled);
                        tail.setTouchable(Touchable.enabled);
                    }
                })));
    }

    /**
     * 第十四关
     */
    private void level_14() {
        // Level fourteen: a ball is shown under a random cup, the cups shuffle, and then the
        // answer cup must be shaken fast enough and tapped.
        Log.d(TAG, "initUi level_14");
        final String[] arr = {"tuceng_13", "tuceng_13_kaobei", "tuceng_13_kaobei_4", "tuceng_13_kaobei_3", "tuceng_13_0"};
        final Image ball = (Image) findActor(arr[3]);
        Actor mask = findActor(arr[4]);
        mask.setVisible(false);
        // Input stays closed until the shuffle ends.
        isMove = true;
        final ArrayList<Vector2> vec = new ArrayList<>();
        isPass = false;
        // The ball is placed on the spot of cup 0, 1 or 2.
        Actor tuceng = findActor(arr[MathUtils.random(2)]);
        ball.setPosition(tuceng.getX(), tuceng.getY());
        // The passing cup is drawn on its own, separately from the ball's cup placed two
        // lines above. MathUtils.random(2) gives 0, 1 or 2.
        final int ans = MathUtils.random(2);
        // arr.length - 2 is index 3, the same actor as ball, so right shares ball's drawable.
        final Image right = (Image) findActor(arr[arr.length - 2]);
        // All five actors, ball and mask included, get the listener. Only cups 0..2 record home
        // spots in vec, which the shuffle returns them to.
        for (int i = 0; i < arr.length; i++) {
            final Image item = (Image) findActor(arr[i]);
            if (i < 3)
                vec.add(new Vector2(item.getX(), item.getY()));
            final int index = i;
            item.setTouchable(Touchable.enabled);
            final Vector2 touchPos = new Vector2();
            item.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isMove) {
                        // After the shuffle a tap passes only on ans once isPass is set; other
                        // taps fail at the item's centre.
                        if (isPass && index == ans) {
                            customPass(item);
                        } else {
                            disPass(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
                        }
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (!isMove) {
                        boundsChecked = false;
                        touchPos.set(x, y);
                        // Each new touch restarts the stroke count.
                        countN = 0;
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (!isMove) {
                        posX = x - touchPos.x + item.getX();
                        posY = y - touchPos.y + item.getY();
                        item.setPosition(posX, posY);

                        if (index == ans) {
                            // The cup follows the finger on every event, so x - touchPos.x is only
                            // the movement since the previous pan event. This line therefore
                            // counts quick strokes: with a 100 px wide cup, each event that jumps
                            // more than 20 px adds one.
                            if (Math.abs(x - touchPos.x) > item.getWidth() * 0.2f || Math.abs(y - touchPos.y) > item.getHeight() * 0.2f) {
                                countN++;
                            }
                            // More than 16 fast strokes in one drag swap the cup's picture for
                            // ball's and arm the pass tap. countN restarts on each touchDown.
                            if (countN > 16) {
                                item.setDrawable(right.getDrawable());
                                isPass = true;
                            }
                        }

                        checkBounds(item);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // overBorderAdjust on release runs even during the shuffle.
                    overBorderAdjust(item);
                }
            });
        }

        MyImage dealy = new MyImage();
        addActor(dealy);
        // Shuffle display. After 0.6 s, and twice over, it waits 0.6 s, hides ball and slides the
        // three cups onto the mask in 0.2 s. It then slides them back to their saved spots 0.3 s
        // later. Input opens after about 2.4 s, when isMove is cleared.
        dealy.addAction(Actions.sequence(
                Actions.delay(0.6f),
                Actions.repeat(2,
                        Actions.sequence(
                                Actions.delay(0.6f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        ball.setVisible(false);
                                        mask.setVisible(true);
                                        for (int i = 0; i < 3; i++) {
                                            findActor(arr[i]).addAction(Actions.moveTo(mask.getX(), mask.getY(), 0.2f, Interpolation.smooth));
                                        }
                                    }
                                }), Actions.delay(0.3f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        mask.setVisible(false);
                                        Vector2 v2 = new Vector2();
                                        for (int i = 0; i < 3; i++) {
                                            v2.set(vec.get(i));
                                            findActor(arr[i]).addAction(Actions.moveTo(v2.x, v2.y, 0.2f, Interpolation.smooth));
                                        }
                                    }
                                })
                        )
                ),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isMove = false;
                    }
                })
        ));
    }


    /**
     * 第十五关
     */
    private void level_15() {
        // Level fifteen: five number cards are shuffled and handed to clickPass, and an invisible
        // 100×100 actor near the curLevel label also passes.
        Log.d(TAG, "initUi level_15");
        final String[] arr = {"2_10", "99_", "999x999", "9999999", "888_3"};
        Actor title = findUiActor("title");
        // The title moves 40 px lower and ignores touch.
        title.setY(title.getY() - 40);
        title.setTouchable(Touchable.disabled);
        MainGame.getAssetManager().load("atlas/right.png", Texture.class);
        final Image right = new Image(MainGame.getAssetManager().<Texture>finishLoadingAsset("atlas/right.png"));
        right.setVisible(false);
        // The tick image goes on the UI layer under the name "right".
        gameScreen.addUiActor(right, "right");
        final ArrayList<Vector2> vec = new ArrayList<>();
        // The five home spots are collected first, then each card gets a spot drawn with
        // BitMap(5).
        for (String s : arr) {
            Actor item = findActor(s);
            vec.add(new Vector2(item.getX(), item.getY()));
        }
        BitMap bit = new BitMap(5);
        for (String s : arr) {
            Vector2 pos = vec.get(MyRandom.Instance().random(bit));
            findActor(s).setPosition(pos.x, pos.y);
        }
        isAddScale = false;
        clickPass(arr, 5, true);
        //back
        Actor back = findUiActor("curLevel");
        // curLevel ignores touch so taps reach backSkip.
        back.setTouchable(Touchable.disabled);
        final Actor backSkip = new Actor();
        backSkip.setSize(100, 100);
        // backSkip sits at x 425, centred vertically on curLevel and shifted by the viewport's
        // Ymore.
        backSkip.setPosition(360 + 65, getCentre(back).y + gameScreen.viewport.getYmore() - backSkip.getHeight() / 2);
        addActor(backSkip);
        backSkip.toFront();
        backSkip.setTouchable(Touchable.enabled);
        backSkip.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // There is no LOCKON check here. The click passes after 0.7 s and shows the tick
                // at backSkip's spot, shifted by the viewport's Xmore and Ymore.
                super.clicked(event, x, y);
                customPass(0.7f);
                right.toFront();
                right.setVisible(true);
                right.setPosition(backSkip.getX() + game.getViewport().getXmore(), backSkip.getY() + game.getViewport().getYmore());
            }
        });

    }

    /**
     * 第十六关
     */
    private void level_16() {
        // Level sixteen: dragging tuceng_6 or tuceng_16 moves both. Clicking the mole passes only
        // after a drag and only when tuceng_6 does not overlap the mole; otherwise the mole ducks.
        Log.d(TAG, "initUi level_16");
        final String[] arr = {"tuceng_6", "tuceng_16", "zu_17", "yunle", "tuceng_4",};
        final Actor clock = findActor(arr[0]);
        // 90% of the clock's height is how far the mole drops when it ducks.
        final float height = clock.getHeight() * 0.9f;
        final Actor bg = findActor(arr[4]);
        // bg is stretched by the mod scale and sent behind.
        bg.setScaleX(MainGame.getModScale());
        final Actor actor = findActor(arr[0]);
        final Actor table = findActor(arr[1]);
        final Image mole = (Image) findActor(arr[2]);
        final Image dizzyMole = (Image) findActor(arr[3]);
        dizzyMole.setVisible(false);
        bg.toBack();
        final Vector2 v1 = new Vector2(mole.getX(), mole.getY());
        mole.setTouchable(Touchable.enabled);
        mole.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A pass needs isPass, set by any pan since the last mole click, and no overlap.
                // Overlap means the y gap is at most half the clock's height and the centre gap is
                // at most (both widths − 120) / 2. With pieces 200 and 160 wide that limit is 120,
                // so centres 130 apart pass.
                if (isPass && !(Math.abs(actor.getY() - mole.getY()) <= actor.getHeight() * 0.5f
                        && Math.abs(getCentre(actor).x - getCentre(mole).x) <= (actor.getWidth() + mole.getWidth() - 120) / 2)) {
                    isPass = false;
                    mole.clearActions();
                    // The mole takes the dizzy drawable and ignores touch, and customPass runs
                    // after 1 s.
                    mole.addAction(Actions.sequence(Actions.run(new Runnable() {
                        public void run() {
                            mole.setDrawable(dizzyMole.getDrawable());
                            mole.setTouchable(Touchable.disabled);

                        }
                    }), Actions.delay(1), Actions.run(new Runnable() {
                        public void run() {
                            customPass(mole);
                        }
                    })));
                } else {
                    // Otherwise the mole ducks: it scales to 0 and drops by height in 0.05 s,
                    // waits 0.6 s, and comes back in 0.1 s. isPass is cleared on every click, so
                    // each try needs a new drag.
                    isPass = false;
                    mole.clearActions();
                    mole.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0, 0, 0.05f, Interpolation.sineIn), Actions.moveTo(v1.x, v1.y - height, 0.05f, Interpolation.sineIn)),
                            Actions.delay(0.6f), Actions.parallel(Actions.scaleTo(1f, 1f, 0.1f, Interpolation.sineOut), Actions.moveTo(v1.x, v1.y, 0.1f, Interpolation.sineOut))));
                }
            }
        });

        for (int i = 0; i < 2; i++) {
            final int index = i;
            final Actor dragActor = findActor(arr[i]);
            dragActor.setTouchable(Touchable.enabled);
            dragActor.addListener(new MyActorGestureListener() {
                // centre is taken when the listener is built, so taps fail at the piece's starting
                // centre.
                Vector2 centre = getCentre(dragActor);
                Vector2 v1 = new Vector2();
                Vector2 v2 = new Vector2();

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    disPass(centre.x, centre.y);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    v1.set(x, y);
                    // Parent coordinates are used because the piece moves under the finger, as in
                    // level eight.
                    dragActor.localToParentCoordinates(v1);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Any drag arms the mole click.
                    isPass = true;
                    v2.set(x, y);
                    dragActor.localToParentCoordinates(v2);
                    dragActor.setPosition(dragActor.getX() + v2.x - v1.x, dragActor.getY() + v2.y - v1.y);
                    // the two pieces always move together
                    if (index == 0) {
                        table.setPosition(table.getX() + v2.x - v1.x, table.getY() + v2.y - v1.y);
                    } else {
                        actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                    }
                    v1.set(v2);
                }
            });
        }

    }


    /**
     * 第17关
     */
    private void level_17() {
        // Level seventeen: pinch to grow tuceng_47_kaobei_2 (li8gao), then drop zu_18 on it at
        // scale 0.88 or more. The three other pieces snap back on release.
        Log.d(TAG, "initUi level_17");
        final String[] arr = {"zu_20", "zu_22", "zu_19", "zu_18", "tuceng_47_kaobei_2", "zu_18_kaobei", "tuceng_47_kaobei", "tuceng_48"};
        // The folder is levelGroup[(CUR_LEVEL − 1) / 20], so levels 1–20 use index 0 and levels
        // 21–40 use index 1.
        PlistAtlas atlas = asset.assetManager.get("atlas/ui/csi/levels/" + levelGroup[(Var.CUR_LEVEL - 1) / 20] +
                "/level_17.plist");

        TextureAtlas.AtlasRegion atlasRegion = atlas.findRegion("ui/image/levels/" + levelGroup[(Var.CUR_LEVEL - 1) / 20] +
                "/level_17/" + arr[arr.length - 1]);
        Actor wall = findActor("wall", true);
        // wall is replaced by a nine-patch of tuceng_48 with the same bounds and name, drawn
        // behind, and beijing goes behind that.
        NinePActor nineActor = new NinePActor(atlasRegion, 20, 20, 10, 10);
        nineActor.setBounds(wall.getX(), wall.getY(), wall.getWidth(), wall.getHeight());
        wall.remove();
        addActor(nineActor, wall.getName());
        nineActor.toBack();
        findUiActor("beijing").toBack();//移动背景到最底层
        final Actor buttonBrife = findActor(arr[5]);
        buttonBrife.setVisible(false);
        final Actor ani = findActor(arr[6], false);
        ani.setVisible(false);
        final Actor li8gao = findActor(arr[4], false);
        // tuceng_48, last in arr, only supplies the nine-patch region and gets no listener.
        for (int i = 0; i < arr.length - 1; i++) {
            final int index = i;
            final Vector2 v2 = new Vector2();
            final Actor actor = findActor(arr[i]);
            if (i < 4) actor.toFront();
            actor.setTouchable(Touchable.enabled);
            final Vector2 originPos = new Vector2();
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + index);
                    disPass(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    v2.set(x, y);
                    // Only indices 0–2 remember a start spot and return there on release.
                    if (index == 0 || index == 1 || index == 2) {
                        originPos.set(actor.getX(), actor.getY());
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // li8gao (4) and the animation (6) do not move on pan.
                    if (index != 4 && index != 6) {
                        posX = x - v2.x + actor.getX();
                        posY = y - v2.y + actor.getY();
                        actor.setPosition(posX, posY);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A pass needs scale ≥ 0.88, the dragged piece to be zu_18, and
                    // Collision.contains(li8gao, actor). Then zu_18 and li8gao hide, zu_18_kaobei
                    // takes zu_18's spot and ignores touch, and the animation shows.
                    if (scale >= 0.88f && index == 3 && Collision.contains(li8gao, actor)) {
                        actor.setTouchable(Touchable.disabled);
                        li8gao.setVisible(false);
                        Actor kaobei = findActor(arr[3]);
                        kaobei.setVisible(false);
                        Actor kuai2 = findActor(arr[5]);
                        kuai2.setPosition(kaobei.getX(), kaobei.getY());
                        kuai2.setVisible(true);
                        kuai2.setTouchable(Touchable.disabled);
                        ani.setVisible(true);
                        customPass(ani);
                    } else {
                        if (index == 0 || index == 1 || index == 2)
                            actor.setPosition(originPos.x, originPos.y);
                    }
                }
            });
        }
        // Both start at half size, the lower end of the zoom clamp.
        scale = 0.5f;
        li8gao.setScale(scale);
        ani.setScale(scale);
        // Pinching works on the wall and on li8gao. addScale clears li8gao's listeners, including
        // the one added in the loop.
        addScale(nineActor, li8gao, ani);
        addScale(li8gao, li8gao, ani);
    }

    /**
     * Replaces every listener on actor with a pinch handler that scales li8gao and ani together; a
     * tap fails. Each pinch multiplies the scales saved at touchDown by distance / initialDistance
     * and clamps the result to 0.5–1.15. From 0.5, doubling the finger gap gives 1.0 and tripling
     * gives 1.15. The scale field ends holding ani's value, which level_17's drop check reads.
     */
    private void addScale(final Actor actor, final Actor li8gao, final Actor ani) {
        li8gao.setTouchable(Touchable.enabled);
        actor.clearListeners();
        actor.addListener(new MyActorGestureListener() {
            private Vector2 originScale = new Vector2();

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                disPass(actor.getX() + x, actor.getY() + y);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                originScale.set(li8gao.getScaleX(), ani.getScaleX());
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                final float rate = distance / initialDistance;
                scale = originScale.x * rate;
                scale = MathUtils.clamp(scale, 0.5f, 1.15f);
                li8gao.setScale(scale);
                scale = originScale.y * rate;
                scale = MathUtils.clamp(scale, 0.5f, 1.15f);
                ani.setScale(scale);
            }

        });
    }

    /**
     * 第18关
     */
    private void level_18() {
        // Level eighteen: an enlarged invisible grab area drags tuceng_20 (head). Dropping it near
        // a point under sting's right edge passes.
        Log.d(TAG, "initUi level_18");
        final String[] arr = {"tuceng_16", "tuceng_19", "tuceng_20"};
        // tuceng_16 and tuceng_19 fail when clicked.
        for (int i = 0; i < arr.length - 1; i++) {
            final Actor actor = findActor(arr[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(actor);
                }
            });
        }
        final Actor head = findActor(arr[2]);
        Actor grabArea = new Actor();
        // The grab area is 3× head's width and 9× its height, centred on head: a 40×30 head gets a
        // 120×270 area.
        grabArea.setSize(head.getWidth() * 3, head.getHeight() * 9);
        grabArea.setPosition(getCentre(head).x - grabArea.getWidth() / 2, getCentre(head).y - grabArea.getHeight() / 2);
        grabArea.setTouchable(Touchable.enabled);
        grabArea.toFront();
        addActor(grabArea, "actorBg");
        final Vector2 vector2 = new Vector2();
        final Actor sting = findActor(arr[1]);
        grabArea.setTouchable(Touchable.enabled);
        grabArea.addListener(new MyActorGestureListener() {
            Vector2 originPos = new Vector2();
            Vector2 lastTouch = new Vector2();
            Vector2 curTouch = new Vector2();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                originPos.set(grabArea.getX(), grabArea.getY());
                lastTouch.set(x, y);
                grabArea.localToParentCoordinates(lastTouch);
                vector2.set(x, y);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                // Taps fail at tuceng_16.
                final Actor tuceng16 = findActor(arr[0]);
                disPass(tuceng16);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Parent coordinates are used because the area moves under the finger; head moves
                // by the same change.
                curTouch.set(x, y);
                grabArea.localToParentCoordinates(curTouch);
                grabArea.setPosition(grabArea.getX() + curTouch.x - lastTouch.x, grabArea.getY() + curTouch.y - lastTouch.y);
                head.setPosition(head.getX() + curTouch.x - lastTouch.x, head.getY() + curTouch.y - lastTouch.y);
                lastTouch.set(curTouch);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The target point is 15 px in from sting's right edge and 20 px below its bottom,
                // and checkCircle gets 2.2 head widths as the distance.
                Vector2 stingPoint = new Vector2(sting.getX() + sting.getWidth() - 15, sting.getY() - 20);
                Vector2 curPos = new Vector2(getCentre(head).x, getCentre(head).y);
                float distance = head.getWidth() * 2.2f;
                boolean contains = checkCircle(stingPoint, curPos, distance);
                if (contains) {
                    // On success head snaps under sting's right edge, the grab area locks and
                    // sting is passed. Otherwise the area returns to its start and head is
                    // recentred on it.
                    head.setPosition(sting.getX() + sting.getWidth() - head.getWidth() * 0.8f, sting.getY() - 10);
                    grabArea.setTouchable(Touchable.disabled);
                    customPass(sting);
                } else {
                    grabArea.setPosition(originPos.x, originPos.y);
                    head.setPosition(getCentre(grabArea).x - head.getWidth() / 2, getCentre(grabArea).y - head.getHeight() / 2);
                }

            }
        });

    }


    /**
     * 第19关
     */
    private void level_19() {
        // Level nineteen: every piece can be dragged. The ball passes only after tuoyuan_2_kaobei
        // and then tuceng_54 have been released away from the hammer, and the ball is dropped at
        // the hammer's bottom.
        Log.d(TAG, "initUi level_19");
        final String[] arr = {"tuceng_42", "zu_40", "tuceng_54", "zu_20", "tuoyuan_2_kaobei", "tuceng_52_kaobei", "zu_21"};
        final Actor head = findActor(arr[1]);
        head.setVisible(false);
        final Actor tuceng54 = findActor(arr[2]);
        final Actor jiangchui = findActor(arr[0]);
        final Actor ball = findActor(arr[6]);
        // The ball's return spot, moved along with it when zu_20 carries the ball.
        final Vector2 posBall = new Vector2(ball.getX(), ball.getY());
        // dealy is moved by the same offsets as the hammer drag.
        Actor dealy = new Actor();
        for (int i = 0; i < arr.length; i++) {
            final int index = i;
            final Vector2 vector2 = new Vector2();
            final Actor actor = findActor(arr[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new MyActorGestureListener() {
                float offsetX, offsetY;
                float posX, posY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndex " + index);
                    if (index == 0) boundsChecked = false;
                    status = null;
                    vector2.set(x, y);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    // Tapping tuceng_52_kaobei swaps it for zu_40; other taps fail.
                    if (index == 5) {
                        actor.setVisible(false);
                        head.setVisible(true);
                    } else disPass(actor);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (index == 0) {
                        checkBounds(actor);
                    }
                    // Same offset drag as elsewhere. zu_20 carries the ball and tuceng_52_kaobei
                    // carries zu_40.
                    offsetX = x - vector2.x;
                    offsetY = y - vector2.y;
                    posX = offsetX + actor.getX();
                    posY = offsetY + actor.getY();
                    actor.setPosition(posX, posY);
                    if (index == 0) dealy.setPosition(offsetX + dealy.getX(), offsetY + dealy.getY());
                    else if (index == 3) {
                        ball.setPosition(offsetX + ball.getX(), offsetY + ball.getY());
                        posBall.set(offsetX + ball.getX(), offsetY + ball.getY());
                    } else if (index == 5)
                        head.setPosition(offsetX + head.getX(), offsetY + head.getY());
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (index == 6) {
                        Vector2 hammerBottom = new Vector2(jiangchui.getX() + jiangchui.getWidth() / 2, jiangchui.getY());
                        Vector2 ballCentre = new Vector2(getCentre(ball).x, getCentre(ball).y);
                        // The circle is centred on the middle of the hammer's bottom, with half
                        // the ball's height as radius, and enable must also be set. The ball then
                        // spins 192° in 0.3 s, jumps under the hammer, waits 0.2 s and passes;
                        // otherwise it returns to posBall.
                        if (checkCircle(hammerBottom, ballCentre, ball.getHeight() / 2) && enable) {
                            findActor(arr[0]).toFront();
                            jiangchui.setTouchable(Touchable.disabled);
                            actor.setTouchable(Touchable.disabled);
                            actor.clearActions();
                            actor.addAction(Actions.sequence(Actions.rotateBy(192, 0.3f, Interpolation.sineIn), Actions.moveTo(getCentre(jiangchui).x - ball.getWidth() / 2 + 10,
                                    jiangchui.getY() - actor.getHeight() + 50), Actions.delay(0.2f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(actor);
                                        }
                                    })));
                        } else {
                            actor.setPosition(posBall.x, posBall.y);
                        }
                    } else if (index == 4) {
                        // Releasing tuoyuan_2_kaobei outside the circle around the hammer sets
                        // isFind.
                        if (!checkCircle(actor, jiangchui, actor.getWidth() * 0.5f)) isFind = true;
                    }
                    // Once isFind is set, releasing the hammer or tuceng_54 while tuceng_54 is
                    // clear of the hammer sets enable.
                    if (isFind) {
                        if (index == 0 || index == 2) {
                            if (!checkCircle(tuceng54, jiangchui, tuceng54.getWidth() * 0.5f)) enable = true;//可以合成
                        }
                    }

                    // Only the hammer goes through overBorderAdjust on release.
                    if (index == 0) overBorderAdjust(actor);
                }

            });
        }

    }


    /**
     * 第20关
     */
    private void level_20() {
        // Level twenty: tapping daoliu in the open half of each second inflates a balloon, and ten
        // counted taps win. Meanwhile a bulging loop, started by the bouncing numbers, resets the
        // round after its third step.
        Log.d(TAG, "initUi level_20");
        final String[] arr = {"yuanjiaojuxing_6", "start", "blow", "qi_qiu3", "qi_qiu2", "qi_qiu1", "qi_qiu3_kaobei", "qi_qiu2_kaobei", "qi_qiu1_kaobei", "zu_22", "zu_21",
                "gang_gai", "guang_zi", "zu_29_kaobei", "zu_31", "zu_29", "zu_28"};
        // Hidden are blow, qi_qiu2, qi_qiu1, their kaobei copies, zu_22 and zu_21.
        final int[] noList = {2, 4, 5, 7, 8, 9, 10};//开始暂时隐藏的
        for (int i : noList) {
            findActor(arr[i]).setVisible(false);
        }
        isWin = false;
        isPass = false;
        buttonClik = false;
        Constant.PLAY_ANIMATION = true;
        final Actor broken = findActor("broken_1");
        broken.setVisible(false);
        final Actor qiezi = findActor("zu_31");
        final Actor duoxing = findActor("amazing_2");
        duoxing.setVisible(false);
        // pos[0..2] take the spots of zu_29_kaobei, zu_31 and zu_29.
        for (int i = 13; i < arr.length - 1; i++) {
            Actor number = findActor(arr[i]);
            pos[i - 13] = new Vector2(number.getX(), number.getY());
        }
        final MyImage dealy = new MyImage();
        addActor(dealy);
        // dealy only holds a flag: its act-enable marks that the numbers have started bouncing.
        dealy.setActEnable(false);
        final Actor card = findActor("Panel_1");
        card.setTouchable(Touchable.enabled);
        card.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isWin) {
                    return;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Each of the first five releases only counts. From the sixth on, buttonClik is
                // set, zu_31 is swapped for broken_1 and amazing_2 is shown.
                if (clickedTime < 5) {
                    clickedTime++;
                    return;
                } else {
                    buttonClik = true;
                }
                qiezi.setVisible(false);
                broken.setVisible(true);
                duoxing.setVisible(true);

            }
        });
        card.toFront();

        // The three kaobei balloons are detached and re-added through addActor.
        for (int i = 6; i < 9; i++) {
            Actor start = findActor(arr[i]);
            start.remove();
            addActor(start);
        }
        // Runs at the start of each number bounce. It marks dealy enabled and, unless buttonClik
        // is set, calls bulging, which ignores calls while isPass is set.
        Runnable action = new Runnable() {
            @Override
            public void run() {
                dealy.setActEnable(true);
                if (buttonClik) {
                    return;
                } else bulging(card, arr, dealy);
            }
        };
        final Actor startHint = findActor(arr[1]);
        final Actor blowHint = findActor(arr[2]);
        final Actor daoliu = findActor(arr[0]);
        final MySpineGroup hand = gameScreen.animationManager.createSpineGroup(3);
        hand.setVisible(false);
        hand.setPosition(getCentre(daoliu).x, getCentre(daoliu).y);
        addActor(hand, "faskClick");
        Runnable refreshHint = new Runnable() {
            @Override
            public void run() {
                // Once the numbers bounce or buttonClik is set, it shows blow with the looping
                // hand animation "2"; otherwise it shows start and hides the hand.
                if (dealy.getActEnable() || buttonClik) {
                    findActor(arr[1]).setVisible(false);
                    Actor ku = findActor(arr[2]);
                    ku.setVisible(true);
                    ku.toFront();
                    hand.setVisible(true);
                    hand.setAnimation("2", true);
                } else {
                    hand.setVisible(false);
                    Actor ha = findActor(arr[1]);
                    ha.setVisible(true);
                    ha.toFront();
                    findActor(arr[2]).setVisible(false);
                }
                hand.toFront();//执行显隐提示
            }
        };
        final Runnable enableEnabledF = new Runnable() {
            @Override
            public void run() {
                enabled = true;
            }
        };
        final Runnable disableEnable = new Runnable() {
            @Override
            public void run() {
                enabled = false;
            }
        };
        MyImage flage = new MyImage();
        addActor(flage, "flage");
        flage.clearActions();//点击提示
        // Every second: refresh the hint, close the blow window for 0.5 s, then open it for 0.5 s.
        flage.addAction(Actions.forever(Actions.sequence(Actions.run(refreshHint), Actions.run(disableEnable), Actions.delay(0.5f), Actions.run(enableEnabledF), Actions.delay(0.5f))));
        daoliu.setTouchable(Touchable.enabled);
        daoliu.addListener(new ButtonListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Touches are claimed only before the win.
                return !isWin;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                if (isWin) return;
                startHint.setVisible(false);
                blowHint.setVisible(true);
                if (dealyTime) return;
                else {
                    // On counted taps, the 4th shows qi_qiu2, the 7th qi_qiu1, and the 10th clears
                    // Panel_1 and the numbers (Actor.clear drops their actions and listeners).
                    // zu_21 then shows for 0.3 s before the win: qi_qiu3 returns, the hint loop
                    // stops and customPass runs. Taps during the closed half or dealyTime are not
                    // counted.
                    if (enabled) {
                        countN++;
                        if (countN == 4) {
                            findActor(arr[3]).setVisible(false);
                            findActor(arr[4]).setVisible(true);
                        } else if (countN == 7) {
                            findActor(arr[4]).setVisible(false);
                            findActor(arr[5]).setVisible(true);
                        } else if (countN > 9) {
                            card.clear();
                            for (int i = 13; i < arr.length - 1; i++) {
                                findActor(arr[i]).clear();
                            }
                            findActor(arr[5]).setVisible(false);//恢复原状
                            findActor(arr[10]).setVisible(true);//砍
                            addDelay(0.3f, new Runnable() {
                                @Override
                                public void run() {
                                    isWin = true;
                                    findActor(arr[10]).setVisible(false);
                                    findActor(arr[3]).setVisible(true);
                                    isPass = false;
                                    flage.clearActions();//消除之前的动画
                                    hand.setVisible(false);
                                    customPass(findActor(arr[3]));
                                }
                            });
                        }
                    }
                    // Unless buttonClik is set, each release asks for the bouncing number copies;
                    // addActionTwenty builds them only while needFlush is true.
                    if (buttonClik) {
                        return;
                    } else addActionTwenty(arr, true, action);
                }
            }
        });
        // countN and isPass restart for this level.
        countN = 0;
        isPass = false;
    }

    /**
     * Starts the level 20 countdown, once per round because isPass guards it. Every 0.6 s it hides
     * arr[bulgeCount + 6] and shows arr[bulgeCount + 7]: qi_qiu3_kaobei to qi_qiu2_kaobei, then to
     * qi_qiu1_kaobei. Step 2 shows zu_22 and resets: actions stop, reSetPos sends the numbers
     * home, disPass fires at beijing, and 0.2 s later the balloons are restored and
     * gameScreen.reStart runs. dealyTime blocks taps for 2 s, then isPass clears. While buttonClik
     * is set, the current step repeats.
     */
    public void bulging(final Actor card, final String[] arr, final MyImage dealy) {
        if (isPass) {
            return;
        } else {
            isPass = true;
            bulgeCount = 0;
            final MyImage dealy2 = new MyImage();
            addActor(dealy2);
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    findActor(arr[bulgeCount + 6]).setVisible(false);
                    findActor(arr[bulgeCount + 7]).setVisible(true);
                    if (bulgeCount == 2) {
                        needFlush = true;
                        card.clearActions();
                        dealy.setActEnable(false);
                        reSetPos(arr, pos);
                        disPass(findActor("beijing"));
                        for (int i = 13; i < arr.length - 1; i++) {
                            findActor(arr[i]).clearActions();//清除所有actions
                        }
                        findActor(arr[1]).setVisible(true);//恢复
                        findActor(arr[2]).setVisible(false);//恢复
                        addDelay(0.2f, new Runnable() {
                            @Override
                            public void run() {
                                countN = 0;
                                int[] num = {4, 5, 9, 10, 6, 3};
                                for (int j = 0; j < num.length; j++) {
                                    if (j < num.length - 2) {
                                        findActor(arr[num[j]]).setVisible(false);
                                    } else {
                                        findActor(arr[num[j]]).setVisible(true);
                                    }
                                }
                                isWin = false;
                                gameScreen.reStart();
                            }
                        });
                        dealyTime = true;
                        dealy2.clearActions();

                        dealy2.addAction(Actions.delay(2, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                dealyTime = false;
                                isPass = false;
                            }
                        })));
                        return;
                    }
                    if (buttonClik) {
                        return;
                    } else {
                        bulgeCount++;
                    }
                }
            };
            card.clearActions();
            card.addAction(Actions.forever(Actions.delay(0.6f, Actions.run(run))));
        }
    }

    /**
     * Moves arr[13] to arr[arr.length − 2] back to their saved spots, pairing arr[i] with pos[i −
     * 13]; in level 20 these are zu_29_kaobei, zu_31 and zu_29.
     */
    public void reSetPos(String[] arr, Vector2[] pos) {
        for (int i = 13; i < arr.length - 1; i++) {
            findActor(arr[i]).setPosition(pos[i - 13].x, pos[i - 13].y);
        }
    }

    /**
     * While needFlush is set, builds the level 20 bouncing numbers. For arr[13..15], a MyImage
     * copy placed at the saved spot runs action, dips 10 px in 0.3 s, pauses 0.1 s and rises in
     * 0.3 s, repeating forever under the original's name. zu_28 and zu_30 are re-added through
     * addActor as the copies are built. needFlush is then cleared, so one set is built per round.
     * With needAction false it only clears the originals' actions.
     */
    public void addActionTwenty(final String[] arr, boolean needAction, final Runnable action) {
        System.out.println("test needFlush: " + needFlush);
        if (needFlush) {
            for (int i = 13; i < arr.length - 1; i++) {
                final Actor original = findActor(arr[i]);
                final MyImage number;
                if (needAction) {
                    number = new MyImage().convertType(original, scene);
                    number.setPosition(pos[i - 13].x, pos[i - 13].y);
                    number.toFront();
                    if (i == 14) {
                        Actor star = findActor(arr[arr.length - 1]);
                        star.remove();
                        addActor(star);
                    } else if (i == 15) {
                        Actor root = findActor("zu_30");
                        root.remove();
                        addActor(root);
                    }
                    number.addAction(Actions.forever(Actions.sequence(Actions.run(action),
                            Actions.moveTo(number.getX(), number.getY() - 10, 0.3f), Actions.delay(0.1f), Actions.moveTo(number.getX(), number.getY(), 0.3f))));
                    addActor(number, arr[i]);
                } else {
                    original.clearActions();
                }
            }
            if (needAction) {
                needFlush = false;
            }
        }
    }
}
