/*
 * Wires up the puzzle screens level_81 to level_100 on top of LevelManager: each level method
 * looks up scene actors by name, attaches drag, tap, pinch or click handlers, and often adds a
 * per-frame Action, usually on the inherited timer, that watches positions, collisions or
 * counters. Rounds end through customPass or disPass, in several levels followed by
 * gameScreen.reStart after a short delay. State is split between this class's fields, inherited
 * ones such as isPass and countN that many levels borrow for their own purposes, and final arrays
 * captured by the listeners, so a level's handlers only work after its level method has set that
 * state up. The private helpers after level_99 each serve one level: getIndex for level_83,
 * addAction and initAction for level_93, getPosIndex for level_91 and gameOver for level_95.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.actor.MyImage;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.utils.BitMap;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Position;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.plist.PlistAtlas;

import java.util.ArrayList;
import java.util.Arrays;

public class LevelFive extends LevelManager {
    /**
     * isMoveBug becomes true in level_81 once zu_50 has been pushed more than 50 units, after
     * which releases of the badapple group stop moving it. isJustPos is true in level_84 and
     * level_85 while the counter is above 9. waterInfunde becomes true in level_86 when zu_67 and
     * zu_68_kaobei_2 first collide, and from then on each release re-checks zu_63_kaobei against
     * area.
     */
    private boolean isMoveBug = false, isJustPos = false, waterInfunde = false;
    /**
     * Digits typed in level_88, appended one key at a time and emptied again by Erase and OK.
     */
    private String numText = "";
    /**
     * Orbit radius for level_89's satellites. It starts as the distance between the ball's centre
     * and the first satellite's centre and is recomputed from the ball's scale on each pinch.
     */
    private float radius = 0;
    /**
     * Angle step, in radians per sixtieth of a second, for level_89's orbit. A pinch sets it to 0
     * at ball scale 2.4 or more and back to 0.05 at scales from 1 to 2; between 2 and 2.4 it keeps
     * whatever value it had.
     */
    private float speed = 0.05f;
    /**
     * In level_89, true from the moment a shot is fired until that shot's flight ends, and every
     * fire request is ignored while it is set. In level_93, true while the back or forward key is
     * held, which makes the timer action walk the figure and slows its fall.
     */
    private boolean buttonClick = false;
    /**
     * Latest pinch scales in level_89: scale1 for the ball, clamped to 1..2.6, and scale2 for
     * orbitRing.
     */
    private float scale1 = 0,scale2 = 0;
    /**
     * Level_91 count of accepted drops. Each piece can be accepted only once, so after the third
     * accepted drop the level either passes or fails; the fail path sets it back to 0 just before
     * gameScreen.reStart.
     */
    private int moveCount =0;
    private float pillerY[] = new float[]{131,114};
    /**
     * Level_93 target heights shared by initAction and addAction: index 0 serves the actors
     * numbered 0 and 2 of the tuceng_50_ series, index 1 those numbered 1 and 3.
     */
    final float reScales[] = new float[2];
    /**
     * Level_93 walking direction (true moves right) and a guard that blocks a second jump until
     * 0.8 s after the current rise ends.
     */
    private boolean forward = false,jump= false;
    /**
     * Written by addAction just before it builds each cycle: 4.5 s when the pair's toggle flag is
     * set, 0 otherwise.
     */
    private float duration;
    /**
     * Once true, initAction stops recording start positions and heights and reuses what it stored;
     * only initAction's toggle branch sets it.
     */
    private boolean isFirst =false;
    private boolean isInit = true;
    /**
     * Level_95 handshake: a panel click sets it, and the frame action consumes it by calling
     * gameOver and clearing it.
     */
    private boolean click = false;

    /**
     * Level_95 gate allowing one panel click per round; the click clears it and both paths of
     * gameOver set it again.
     */
    private boolean enable = true;
    /**
     * Handle position saved at touchDown in level_91 and level_97 so a rejected drop can put the
     * handle back. It is one shared field, so it always holds the most recent drag start.
     */
    private Vector2 originPos = new Vector2();
    /**
     * Level_81 click count on clickword; only the third click drops goodApple.
     */
    private int tapTimes;
    /**
     * Current x of zu_50 in level_81; with bugsStartx below, their difference is the total push so
     * far.
     */
    private float bugsx;
    private float bugsStartx;
    /**
     * Slot found nearest on the last drop in level_91 or level_97.
     */
    private Actor targetActor;

    public LevelFive(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }

    /**
     * Builds level_100: hides zu_104 and zu_103_kaobei, wires touch handlers on the other ten
     * names, and starts an orientation watcher on timer. The pass reveal is a chain of visibility
     * swaps run by a throwaway MyImage actor.
     */
    private void level_100() {
        Log.d(TAG, "initUi level_100");
        String[] names = {"zu_104","zu_103_kaobei","xingzhuang_1_kaobei_2",
                "xingzhuang_1_kaobei","zu_22","zu_101","zu_102","tuceng_67",
                "zu_103","tuceng_68","tuceng_69"};
        Actor actor_100 = findActor(names[0]);
        actor_100.setVisible(false);
        final Actor actor2 = findActor(names[1]);
        actor2.setVisible(false);
        // Orientation is read once here, so offset measures how far the device has turned since
        // setup, not since the last frame. Starting at 0 and reading 300 gives offset 300, above
        // 35 and inside 270..315, so the level passes; starting at 290 and reading 300 gives
        // offset 10, which does not.
        float orientation = Var.ORIENTATION;
        isPass = false;
        // Starts at 1, so names[0] (zu_104, shown on pass) gets no listener, while names[1] is
        // hidden yet still gets one.
        for (int i=1;i<names.length;i++){
            final Actor actor3 = findActor(names[i]);
            actor3.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor3.addListener(new MyActorGestureListener(){
                final Vector2 pos = new Vector2();
                float posX,posY;
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                   // No dragging while the pass sequence is running.
                   if(isPass)
                        return;
                    // Only zu_22, zu_101 and zu_102 move; the other names still react to tap and
                    // release.
                    if(finalI == 4||finalI==5||finalI ==6){
                        checkBounds(actor3);
                        // x and y are local to actor3, so adding the gap between the current touch
                        // and the grab point saved in touchDown moves the actor by the finger's
                        // travel while the grab point stays under the finger.
                        posX = x -pos.x+actor3.getX();
                        posY = y -pos.y+ actor3.getY();
                        actor3.setPosition(posX,posY);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The inherited boundsChecked flag is cleared at the start of each touch,
                    // before pan calls checkBounds.
                    boundsChecked = false;
                    pos.set(x,y);
                    System.out.println("curIndex: "+finalI);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // Converts the local tap point to parent coordinates and calls disPass there,
                    // so a short tap on any of the ten actors, draggable or not, counts as a miss.
                    disPass(actor3.getX()+x,actor3.getY()+y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Every release goes through overBorderAdjust, also for actors that cannot be
                    // dragged.
                    overBorderAdjust(actor3);
                }
            });
        }
        // Enables timer's acting before the watcher is added; clearActions drops any watcher left
        // on timer from an earlier level.
        Constant.PLAY_ANIMATION = true;
        timer.setActEnable(true);
        timer.clearActions();
        // The watcher starts 1.5 s after setup and, because act returns false, runs every frame
        // after that until timer's actions are cleared.
        timer.addAction(Actions.delay(1.5f, new Action() {
            float offset;
            @Override
            public boolean act(float delta) {
                offset = Math.abs(Var.ORIENTATION - orientation);
                // isPass stops a second pass sequence from starting while one is running.
                if(!isPass) {
                    // passes once the device has been turned into the 270-315 orientation range
                    if (offset > 35 && (Var.ORIENTATION >= 270 && Var.ORIENTATION <= 315)) {
                        isPass = true;
                        // The sequence steps fall at 0.3 s, 0.9 s (0.3 + 0.6) and 2.1 s (0.9 +
                        // 1.2) after the condition is met: swap zu_103 for zu_103_kaobei, then
                        // show zu_104 and hide xingzhuang_1_kaobei_2, then customPass.
                        MyImage myImage = new MyImage();
                        addActor(myImage);
                        myImage.addAction(Actions.sequence(Actions.delay(0.3f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                findActor(names[8]).setVisible(false);
                                actor2.setVisible(true);
                            }
                        }),Actions.delay(0.6f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                actor_100.setVisible(true);
                                findActor(names[2]).setVisible(false);
                            }
                        }),Actions.delay(1.2f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(actor_100);
                                // Clearing isPass after customPass reopens both the drags and the
                                // orientation check, which is still running on timer.
                                isPass = false;
                            }
                        })));
                    }
                }
                return false;
            }
        }));
    }

    /**
     * Builds level_81. The badapple group can be dragged and each release pushes zu_50 3 units;
     * three clicks on clickword drop goodApple, which can then be dragged. A watcher on click ends
     * the round when goodApple or the group reaches it.
     */
    private void level_81() {
        Log.d(TAG, "initUi level_81");
        findActor("tuceng_23").setVisible(false);
        Group group = findGroup("badapple");
        final Actor goodApple = findActor("goodApple");
        final Actor bug = group.findActor("zu_50");
        final Actor receiver = findActor("click");
        final Actor clickWord = findActor("clickword");
        goodApple.setVisible(false);
        // clickword is placed 160 right of and 60 above the title UI actor.
        clickWord.setPosition(findUiActor("title").getX()+160, findUiActor("title").getY() + 60);
        isPass = false;
        bugsx = bug.getX();
        bugsStartx = bug.getX();
        // Reset here so the click count and push distance start from zero each time the level is
        // built.
        tapTimes = 0;
        clickWord.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                tapTimes++;
                // Exactly the third click drops the apple: it appears 500 above clickword and 50
                // to its left, then slides to 200 below in 0.8 s; later clicks do nothing.
                if (tapTimes == 3)
                {
                    goodApple.setVisible(true);
                    goodApple.toFront();
                    goodApple.setPosition(clickWord.getX()-50, clickWord.getY()  + 500);
                    goodApple.addAction(Actions.moveTo(clickWord.getX()-50, clickWord.getY()  - 200, 0.8f));
                }
            }
        });
        group.addListener(new ClickListener()
        {
            float posX, posY;
            Vector2 posbad = new Vector2();
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Returning false turns the touch down, so after a pass this listener gets no drag
                // or release for it.
                if(isPass)
                    return false;
                posbad.set(x,y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer)
            {
                if(isPass)
                    return;
                // Drag by the finger's travel since touchDown, applied to the whole group in its
                // parent's coordinates.
                posX = x - posbad.x + group.getX();
                posY = y - posbad.y + group.getY();
                group.setPosition(posX, posY);
                super.touchDragged(event, x , y, pointer);

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                super.touchUp(event, x, y, pointer, button);
                // Once zu_50 is hidden, releases stop moving it.
                if (isMoveBug==true)
                    return;
                Gdx.app.log("yxk","bug");
                Gdx.app.log("yxk","bug"+bugsx);
                // Each release moves zu_50 3 units right; after 17 releases the push is 51, above
                // 50, so it hides, while 16 releases give only 48.
                bugsx+=3;
                bug.setX(bugsx);
                if (bugsx-bugsStartx>50)
                {
                    bug.setVisible(false);
                    isMoveBug =true;
                }
            }
        });
        goodApple.setTouchable(Touchable.enabled);
        goodApple.addListener(new ClickListener()
        {
            float posX, posY;
            Vector2 posgood = new Vector2();
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Same refusal as the group: after a pass the apple can no longer be picked up.
                if(isPass)
                    return false;
                posgood.set(x,y);
                Gdx.app.log("yxk","appletap");
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer)
            {
                if(isPass)
                    return;
                posX = x - posgood.x + goodApple.getX();
                posY = y - posgood.y + goodApple.getY();
                goodApple.setPosition(posX, posY);
                super.touchDragged(event, x , y, pointer);

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Per-frame watcher on click. goodApple is tested first, so if both touch click on the
        // same frame the level passes; returning true on either outcome removes the watcher, so
        // only one outcome ever fires.
        receiver.addAction(new Action()
        {
            @Override
            public boolean act(float delta)
            {
                if(Collision.isCollision(receiver,goodApple,30)){
                    isPass = true;
                    findActor("zu_13_kaobei").setVisible(false);
                    Actor actor1 = new Actor();
                    addActor(actor1);
                    // customPass runs 0.3 s later on a new empty actor added only to carry the
                    // delay.
                    actor1.addAction(Actions.delay(0.3f,Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(receiver);
                        }
                    })));
                    return true;
                }else if(Collision.isCollision(receiver,group,30)){
                    // A bad-apple hit calls disPass on the group and restarts the level 1 s later.
                    disPass(group);
                    addDelay(1f,new Runnable(){

                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 多边形拖动
     */
    private void level_82() {
        // Builds level_82 with three draggable pieces and two drop spots. A release near the
        // matching spot snaps and locks the piece; when all three are locked, customPass runs on
        // beijing.
        Log.d(TAG, "initUi level_82");
        String[] names = {"tuceng_25","duobianxing_2","tuceng_26","tuceng_25_kaobei","tuceng_26_kaobei",
                "tuceng_27"};
        // One flag per piece, and the loop runs over flags.length, so only names[0..2] get
        // listeners.
        final boolean[] flags = {false,false,false};
        for (int i=0;i<flags.length;i++){
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);
            final int finalI = i;
            // Each piece gets its own grab point, created outside the listener.
            final Vector2 pos = new Vector2();
            actor.addListener(new ClickListener(){
                float posX,posY;

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    pos.set(x,y);
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    posX = x-pos.x+actor.getX();
                    posY = y-pos.y+actor.getY();
                    actor.setPosition(posX,posY);
                    super.touchDragged(event, x, y, pointer);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Pieces 0 and 1 both snap to tuceng_25_kaobei, piece 2 to tuceng_26_kaobei.
                    // The tolerance handed to checkCircle is 20% of the piece's width, e.g. 40 for
                    // a 200-wide piece.
                    if(finalI == 0||finalI==1){
                        Actor actor1 = findActor(names[3]);
                        if(checkCircle(actor,actor1,actor.getWidth()*0.2f)){
                            // Snapping copies the spot's x and y, so piece and spot line up by
                            // their lower-left corners; disabling touch makes the placement final.
                            actor.setPosition(actor1.getX(),actor1.getY());
                            if(finalI==0){
                                flags[0] = true;
                            }
                            if(finalI==1){
                                flags[1] = true;
                            }
                            actor.setTouchable(Touchable.disabled);
                        }
                    }
                    if(finalI==2){
                        Actor actor1 = findActor(names[4]);
                        if(checkCircle(actor,actor1,actor.getWidth()*0.2f)){
                            actor.setPosition(actor1.getX(),actor1.getY());
                            flags[2] =true;
                            actor.setTouchable(Touchable.disabled);
                        }
                    }

                    // Checked on every release of any piece; it first holds on the release that
                    // locks the last piece.
                    if(flags[0]&&flags[1]&& flags[2]) {
                        Actor actor_bg = findActor("beijing");
                        customPass(actor_bg);
                    }
                       super.touchUp(event, x, y, pointer, finalI);
                }
            });
        }
    }

    /**
     * Builds level_83. Dragging zu_14 or zu_14_kaobei carries quan_0 with Panel_1 or quan_1 with
     * Panel_2 along. Tapping Panel_1 to Panel_6, taken in pairs, reveals ring images, and the
     * level passes on a release once all three pairs have been tapped.
     */
    private void level_83() {
        Log.d(TAG, "initUi level_83");
        String[] names = {"zu_13","zu_13_kaobei","zu_14","zu_14_kaobei","Panel_1","Panel_2"
                ,"Panel_3","Panel_4","Panel_5","Panel_6","quan_0","quan_1","quan_2","quan_3",
                "quan_4","quan_5"};
        final Actor panel1 = findActor(names[4]);
        final Actor panel2 = findActor(names[5]);
        final Actor panel5 = findActor(names[8]);
        final Actor panel6 = findActor(names[9]);
        final Actor ring0 = findActor(names[10]);
        final Actor ring1 = findActor(names[11]);
        final Actor piece = findActor(names[2]);
        final Actor pieceCopy = findActor(names[3]);
        // flags[0..2] record which panel pair has been tapped; flags[3] and flags[4] become true,
        // and stay true, once Collision.contains(zu_14, Panel_5) or
        // Collision.contains(zu_14_kaobei, Panel_6) turns false during a drag.
        final boolean[] flags = new boolean[5];
        Arrays.fill(flags,false);
        timer.clearActions();
        timer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Panel_5 and Panel_6 are tappable only when pair 0 is revealed and both pieces
                // have left, or when neither piece currently intersects its panel; otherwise they
                // are locked again every frame.
                if((flags[0]&&flags[3] && flags[4])||(!checkIntersect(piece,panel5)&&!checkIntersect(pieceCopy,panel6))){
                    panel5.setTouchable(Touchable.enabled);
                    panel6.setTouchable(Touchable.enabled);
                }else{
                    panel5.setTouchable(Touchable.disabled);
                    panel6.setTouchable(Touchable.disabled);
                }
                return false;
            }
        });
        // Indices 2..9 get gesture handlers; the ring images at 10..15 are shrunk to 0.7, hidden
        // and made untouchable until a tap reveals them.
        for (int i=2;i<names.length;i++){
            final Actor actor = findActor(names[i]);
            if(i<10) {
                actor.setTouchable(Touchable.enabled);
                final int finalI = i;
                actor.addListener(new MyActorGestureListener() {
                    final Vector2 pos = new Vector2();
                    float posX, posY;

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        // Only the two pieces (indices 2 and 3) drag.
                        if (finalI > 3)
                            return;
                        // posX and posY use the same delta that is applied to the ring and panel
                        // below, so the three move together.
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        if (finalI == 2) {
                            ring0.setPosition(x - pos.x + ring0.getX(), y - pos.y + ring0.getY());
                            panel1.setPosition(x - pos.x + panel1.getX(), y - pos.y + panel1.getY());
                            if (!Collision.contains(actor, panel5))
                                flags[3] = true;
                        }
                        if (finalI == 3) {
                            ring1.setPosition(x - pos.x + ring1.getX(), y - pos.y + ring1.getY());
                            panel2.setPosition(x - pos.x + panel2.getX(), y - pos.y + panel2.getY());
                            if (!Collision.contains(actor, panel6))
                                flags[4] = true;
                        }
                        actor.setPosition(posX, posY);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        pos.set(x, y);
                    }

                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        Log.d(TAG, "curClikIndex: " + finalI);
                        if (finalI < 4)
                            return;
                        // countN is borrowed as scratch here: getIndex turns panel indices 4/5,
                        // 6/7 and 8/9 into pairs 0, 1 and 2. A pair already revealed ignores
                        // further taps.
                        countN = getIndex(finalI);
                        if (countN == -1)
                            return;
                        if (flags[countN])
                            return;
                        // Pair 0 shows quan_0 and quan_1, pair 1 quan_2 and quan_3, pair 2 quan_4
                        // and quan_5.
                        if (countN == 0) {
                            ring0.setVisible(true);
                            ring1.setVisible(true);
                        } else if (countN == 1) {
                            findActor(names[12]).setVisible(true);
                            findActor(names[13]).setVisible(true);
                        } else {
                            findActor(names[14]).setVisible(true);
                            findActor(names[15]).setVisible(true);
                        }
                        flags[countN] = true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Counts the leading set flags among flags[0..2], stopping at the first
                        // unset one; only 3 means all pairs are revealed. With {true,false,true}
                        // the count is 1 and nothing happens. Every release on any of the eight
                        // actors runs this.
                        countN = 0;
                        for (int i = 0; i < flags.length - 2; i++) {
                            if (flags[i]) {
                                countN++;
                            } else
                                break;
                        }
                        if (countN == 3) {
                            customPass(actor);
                        }
                    }

                });
            }else{
                actor.setScale(0.7f,0.7f);
                actor.setTouchable(Touchable.disabled);
                actor.setVisible(false);
            }
        }
    }

    /**
     * Builds level_84: a counter between two buttons, a toggle on Panel_1 that swaps the 84 image
     * with zu_13, and an ok button that passes when the counter reads 5.
     */
    private void level_84() {
        Log.d(TAG, "initUi level_84");
        String[] names = {"","", "ok","zu_13","84","Panel_1"};
        final Label label = new Label("0",numStyle);
        label.setFontScale(0.7f,0.7f);
        addActor(label);
        final Actor minusButton= findActor("duobianxing_2");
        Actor plusButton = findActor("duobianxing_2_kaobei");
        Vector2 pos = new Vector2(minusButton.getX()+minusButton.getWidth(),minusButton.getY());
        label.setFontScale(1.18f,1.18f);
        // The label fills the gap between the minus button's right edge and the plus button's x,
        // at the minus button's height, with centred text. Minus at x 100 with width 80 and plus
        // at x 300 give a label at x 180, 120 wide.
        label.setSize(plusButton.getX()-(minusButton.getX()+minusButton.getWidth()),minusButton.getHeight());
        label.setPosition(pos.x,pos.y);
        label.setAlignment(Align.center);
        label.setWrap(true);
        final String[] names1 = {"duobianxing_2","duobianxing_2_kaobei"};
        for (int i=0;i<names1.length;i++){
            final Actor actor2 = findActor(names1[i]);
            actor2.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor2.addListener(new ButtonListener(){

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // While Constant.LOCKON is set, every button here ignores clicks.
                    if(Constant.LOCKON)
                        return;
                    if(finalI ==0){
                        // Minus stops at 0; plus has no upper limit.
                        if(countN>0)
                            countN--;
                    }else if(finalI ==1){
                        countN++;
                    }else if(finalI ==3){
                        countN =0;
                    }
                    // isJustPos is true while the count has two digits or more.
                    if(countN<=9){
                        isJustPos = false;
                    }else if(!isJustPos){
                        isJustPos = true;
                    }
                    label.setText(countN+"");
                }
            });
        }
        final Actor number84 = findActor(names[4]);
        number84.setVisible(false);
        final Actor zu13 = findActor(names[3]);
        isPass =false;
        // isPass is borrowed as the toggle state and is true while 84 is showing; each click swaps
        // the two images and flips it with XOR.
        addClickListener(findActor(names[5]), new Runnable() {
            @Override
            public void run() {
                if(Constant.LOCKON)
                    return;
               if(isPass){
                   number84.setVisible(false);
                   zu13.setVisible(true);
               }else{
                   number84.setVisible(true);
                   zu13.setVisible(false);
               }
               isPass^=true;
            }
        });
        final Actor okButton = findActor(names[2]);
        okButton.setTouchable(Touchable.enabled);
        okButton.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Constant.LOCKON)
                    return;
                // 5 is the answer. If 84 isn't showing yet it is shown before customPass with 0.5;
                // otherwise customPass runs with no extra argument. A wrong count resets the
                // counter and label to 0 before disPass.
                if(countN==5){
                    if(!isPass) {
                        number84.setVisible(true);
                        zu13.setVisible(false);
                        customPass(okButton,0.5f);
                    }
                    else
                        customPass(okButton);
                }else{
                    countN =0;
                    label.setText(countN+"");
                    disPass(okButton);
                }
            }
        });
    }

    /**
     * Builds level_85: the same counter as level_84 without the toggle, passing when it reads 1.
     * On pass, unless a hint is recorded for this level, tuoyuan_1 fades out and this level's own
     * picture fades in at its centre.
     */
    private void level_85() {
        Log.d(TAG, "initUi level_85");
        final Label label = new Label("0",numStyle);
        label.setFontScale(0.7f,0.7f);
        addActor(label);
        final Actor minusButton= findActor("duobianxing_2");
        final Actor plusButton = findActor("duobianxing_2_kaobei");
        Vector2 pos = new Vector2(minusButton.getX()+minusButton.getWidth(),minusButton.getY());
        label.setFontScale(1.18f,1.18f);
        label.setSize(plusButton.getX()-(minusButton.getX()+minusButton.getWidth()),minusButton.getHeight());
        label.setPosition(pos.x,pos.y);
        label.setAlignment(Align.center);
        label.setWrap(true);
        final String[] names1 = {"duobianxing_2","duobianxing_2_kaobei"};
        for (int i=0;i<names1.length;i++){
            final Actor actor2 = findActor(names1[i]);
            actor2.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor2.addListener(new ButtonListener(){

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)
                        return;
                    if(finalI ==0){
                        if(countN>0)
                            countN--;
                    }else if(finalI ==1){
                        countN++;
                    }
                    if(countN<=9){
                        isJustPos = false;
                    }else if(!isJustPos){
                        isJustPos = true;
                    }
                    label.setText(countN+"");
                }
            });
        }
        // The picture comes from the level's plist atlas, with 20 levels to a folder: level 85
        // gives groupIndex (85 - 1) / 20 = 4. AssetManager.get requires the atlas to be loaded
        // already.
        int level = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        AssetManager assetManager = MainGame.getAssetManager();
        int groupIndex = (level -1)/20;
        PlistAtlas atlas = assetManager.get("atlas/ui/csi/levels/" + levelGroup[groupIndex] + "/level_" + level + ".plist");
        TextureActor textureActor= new TextureActor(atlas.findRegion("ui/image/levels/"+levelGroup[groupIndex]+
                "/level_"+level+"/"+level));
        addActor(textureActor,"content");
        textureActor.setVisible(false);
        final String[] names = {"","", "ok"};
        final Actor oval = findActor("tuoyuan_1");
        final Actor okButton = scene.findActor(names[2]);
        okButton.setTouchable(Touchable.enabled);
        okButton.addListener(new ButtonListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Constant.LOCKON)
                    return;
                if(isPass)
                    return;
                if(countN==1){
                    // textureActor is made visible, but fadeOut(0.01) drops it to transparent at
                    // once; after 0.4 s it fades in over 0.5 s, centred on tuoyuan_1's centre
                    // while tuoyuan_1 fades out over 0.5 s.
                    if(!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                        customPass(okButton, 1f);
                        oval.addAction(Actions.fadeOut(0.5f));
                        textureActor.setVisible(true);
                        textureActor.addAction(Actions.sequence(Actions.fadeOut(0.01f), Actions.delay(0.4f), Actions.fadeIn(0.5f)));
                        textureActor.setPosition(oval.getX(Align.center), oval.getY(Align.center), Align.center);
                    }else
                        customPass(okButton);
                }else{
                    countN =0;
                    label.setText(countN+"");
                    disPass(okButton);
                }
            }
        });
    }
    /**
     * Builds level_86. Four actors can be dragged; when zu_67 touches zu_68_kaobei_2 both vanish
     * and flags[0] is set. After that zu_68 is hidden and flags[1] set whenever zu_63_kaobei is
     * outside area, and a tap on zu_68_kaobei with both flags passes; every other tap fails.
     */
    private void level_86() {
        Log.d(TAG, "initUi level_86");
        String[] names = {"zu_63_kaobei","zu_67", "zu_55","tuceng_52","zu_68_kaobei","tuceng_33",
        "zu_68","zu_68_kaobei_2","area"};
        final Actor area = findActor(names[8]);
        final Actor actor1 = findActor(names[1]);
        final Actor actor5 = findActor(names[7]);
        final Actor actor3 = findActor(names[6]);
        final Actor actor2 = findActor(names[0]);
        findActor(names[4]);
        final boolean[] flags = new boolean[2];
        Arrays.fill(flags,false);
        timer.clearActions();
        // Once flags[0] is set, the first frame in which zu_63_kaobei is outside area hides zu_68
        // and sets flags[1]; returning true ends this watcher, so afterwards only touchUp keeps
        // flags[1] current.
        timer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(flags[0]) {
                    if(!Collision.contains(area, actor2)) {
                        actor3.setVisible(false);
                        flags[1] = true;
                        return true;
                    }
                }
                return false;
            }
        });
        // Only names[0..5] get handlers: indices 0..3 drag, 4 is the pass target, 5 only taps.
        for (int i=0;i<6;i++){
            final Actor actor = findActor(names[i],true);
            final int finalI = i;
            actor.addListener(new MyActorGestureListener(){
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndex: "+finalI);
                    // v1 and v2 are inherited vectors. Working in parent coordinates matters
                    // because local coordinates shift as the actor moves; each pan moves by the
                    // parent-space change since the last event and then makes that point the new
                    // reference.
                    v1.set(x,y);
                    actor.localToParentCoordinates(v1);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // Any other tap, including a short touch on a draggable actor or a tap on
                    // zu_68_kaobei before both flags hold, calls disPass at the actor's centre.
                    if(finalI==4&&flags[0]&&flags[1]){
                        customPass(actor);
                        return;
                    }
                    disPass(getCentre(actor).x,getCentre(actor).y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if(finalI<=3){
                        v2.set(x,y);
                        actor.localToParentCoordinates(v2);
                        actor.setPosition(actor.getX()+v2.x-v1.x,actor.getY()+v2.y-v1.y);
                        v1.set(v2);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // After the two actors have met, each release re-checks area: zu_63_kaobei
                    // inside shows zu_68 and clears flags[1], outside hides it and sets flags[1].
                    if(waterInfunde){
                        actor5.setVisible(false);
                        if(Collision.contains(area, actor2)){
                            actor3.setVisible(true);
                            flags[1] = false;
                        }else{
                            actor3.setVisible(false);
                            flags[1] = true;
                        }
                    }
                    // Tested on every release of any of the six actors; a hit within 30 sets both
                    // flags[0] and waterInfunde.
                    if(Collision.isCollision(actor1,actor5,30)){
                        actor1.setVisible(false);
                        actor5.setVisible(false);
                        flags[0] = true;
                        waterInfunde =true;
                    }
                }
            });
        }
    }
    /**
     * Builds level_87. A movable actor (names[4]) is steered by Panel_1 to Panel_4 while they are
     * held, and Panel_5 confirms: over prev it decrements Var.CUR_LEVEL and restarts, over next it
     * passes, over neither it fails. The strip (names[0]) and all five buttons are moved into a
     * horizontally scrolling pane.
     */
    private void level_87() {
        Log.d(TAG, "initUi level_87");
        String[] names = {"b4fb031851", "Panel_", "prev","next","26022d874a"};
        // flags[0] and flags[1] say whether the movable actor is within 10 of prev or of next and
        // are refreshed every frame; flags2[0..3] are true while buttons 1 to 4 are held.
        final boolean[] flags = {false,false};
        final boolean [] flags2 = new boolean[4];
        Arrays.fill(flags2,false);
        final Actor prev = findActor(names[2]);
        final Actor next = findActor(names[3]);
        final Actor strip = findActor(names[0]);
        final Actor actor2 = findActor(names[4]);
        actor2.setTouchable(Touchable.enabled);
        findUiActor("bgBar").getY();
        game.getViewport().getModY();
        timer.clearActions();
        timer.addAction(new Action() {
            float posX,posY;
            @Override
            public boolean act(float delta) {
                if(Collision.isCollision(prev,actor2,10))
                    flags[0] = true;
                else
                    flags[0] = false;
                if(Collision.isCollision(next,actor2,10))
                    flags[1] = true;
                else
                    flags[1] = false;
                posX = actor2.getX();
                posY = actor2.getY();
                // Only one direction per frame, tested in the order left, up, down, right. Each
                // step is countN units per frame. Left stops at Var.X, down at Var.Y, up and right
                // at the viewport's world height and width.
                if(flags2[0]&&posX>Var.X)
                    actor2.setX(posX-countN);
                else if(flags2[1]&&posY+actor2.getHeight()<game.getViewport().getWorldHeight())
                    actor2.setY(posY+countN);
                else if(flags2[2]&&posY>Var.Y)
                    actor2.setY(actor2.getY()-countN);
                else if(flags2[3]&&posX+actor2.getWidth()<game.getViewport().getWorldWidth())
                    actor2.setX(actor2.getX()+countN);
                return false;
            }
        });
        // ScrollPane hands a Cullable widget its visible rectangle; clearing the culling area
        // before each draw makes this group draw every child, including those scrolled out of
        // view.
        final Group group = new Group(){
            @Override
            public void draw(Batch batch, float parentAlpha) {
                setCullingArea(null);
                super.draw(batch, parentAlpha);
            }
        };
        // pos keeps the strip's stage position from before it is reparented. Inside the group the
        // strip sits at 0,0, so group coordinates match strip coordinates, and the pane is placed
        // at the strip's old y, screen-wide and strip-high.
        final Vector2 pos = new Vector2(strip.getX(),strip.getY());
        strip.remove();
        group.addActor(strip);
        strip.setPosition(0,0);
        group.setSize(strip.getWidth(),strip.getHeight());
        final ScrollPane pane = new ScrollPane(group,new ScrollPane.ScrollPaneStyle());
        pane.setTouchable(Touchable.enabled);
        pane.setBounds(0,pos.y,MainGame.width,strip.getHeight());
        // Only horizontal scrolling is allowed.
        pane.setScrollingDisabled(false,true);
        addActor(pane);
        float stripWidth = strip.getWidth();
        float x = MainGame.width;
        for (int i=0;i<4;i++){
            if(i!=1){
                final Actor actor = findActor(names[i]);
                actor.setTouchable(Touchable.enabled);
                final int finalI = i;
                actor.addListener(new ClickListener(){

                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if(finalI==0){
                            // Turns a click on the strip into a stage point: strip x plus local x,
                            // minus 20, minus the scrolled distance, which is the scroll
                            // percentage times the part of the strip wider than the screen. With
                            // stripWidth 2000, screen width 720 and half scrolled, the offset is
                            // 640, so local x 900 at pos.x 0 gives 240.
                            disPass(pos.x+x-20-pane.getScrollPercentX()*(stripWidth-MainGame.width), pos.y+y);
                        }else{
                            // Clicking prev or next directly also fails.
                            disPass(actor);
                        }
                    }
                });
            }else{
                // Sets the step size used by the frame action above to 6 units per frame.
                countN =6;
                for (int j = 1; j < 6; j++){
                    // Buttons Panel_1 to Panel_5 are moved into the group and shifted by the
                    // strip's old position, so they keep their place over the strip and scroll
                    // with it.
                    final Actor actor = findActor(names[i]+j);
                    actor.setTouchable(Touchable.enabled);
                    actor.remove();
                    group.addActor(actor);
                    actor.setPosition(actor.getX()-pos.x,actor.getY()-pos.y);
                    final int index = j;
                    actor.addListener(new ClickListener(){
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // buttons 1-4 move the piece, button 5 confirms its position
                            if(index<5){
                                flags2[index-1] = true;
                            }else{
                                // Confirm outcomes: touching neither calls disPass at the movable
                                // actor's top-left; touching prev wins even when next is touched
                                // too; touching only next removes the group's and the pane's own
                                // listeners, so the pane stops responding to drags, then passes on
                                // next.
                                if(!flags[0]&&!flags[1]) {
                                    disPass(actor2.getX(), actor2.getY()+actor2.getHeight());
                                }
                                else{
                                    if(flags[0]){
                                        Var.CUR_LEVEL--;
                                        gameScreen.reStart();
                                    }else{
                                        group.clearListeners();
                                        pane.clearListeners();
                                        customPass(next);
                                    }
                                }
                            }
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            // Releasing a movement button stops its movement; the confirm button
                            // has nothing to release.
                            if(index<5)
                            flags2[index-1] =false;
                            super.touchUp(event, x, y, pointer, button);
                        }
                    });
                }
            }
        }
        // The movable actor is removed and added again after the pane has been added.
        actor2.remove();
        addActor(actor2);
    }

    /**
     * Builds level_88: a keypad whose digits fill a label behind a moving cursor (juxing_4). A
     * first typed 0 is drawn with the image o instead of the label, and OK passes only when the
     * typed text is 00.
     */
    private void level_88() {
        Log.d(TAG, "initUi level_88");
        String[] names ={"0","1","2","3","4","5","6","7","8","9","Erase","OK","juxing_4","yuanjiaojuxing_4","o"};
        final ArrayList<Image> arrayList2= new ArrayList<>();
        final Image image2 = (Image) findActor(names[14]);
        image2.setVisible(false);
        final Drawable drawable2 = image2.getDrawable();
        final Actor actor = findActor(names[13]);
        final Actor actor1 = findActor(names[12]);
        // Gives keys 0..11 (digits, Erase, OK) a caption with their own name, smaller for Erase
        // and OK, untouchable so touches reach the key.
        for (int i=0;i<names.length-3;i++){
            Actor actor2 = findActor(names[i]);
            Label label = getLabel(0,0,actor2,i==10||i==11?37.3f:44.874f,names[i],Align.center);
            label.setTouchable(Touchable.disabled);
            actor2.setTouchable(Touchable.enabled);
        }
        setCursor(actor1,true);
        final Label label = new Label("",numStyle);
        label.setFontScale(1.6f,1.6f);
        // The typed text starts at the cursor's x, at the input field's vertical centre; vector
        // keeps the cursor's start for resets.
        final Vector2 vector2 = new Vector2(actor1.getX(),getCentre(actor).y);
        label.setPosition(vector2.x,vector2.y);
        label.setName("curNum");
        addActor(label);
        final Vector2 vector = new Vector2(actor1.getX(),actor1.getY());
        // All 15 names get a handler: indices below 10 type, 10 erases, and every higher index,
        // including the field, the cursor and o, runs the OK branch.
        for (int i=0;i<names.length;i++) {
            final Actor actor2 = findActor(names[i]);
            actor2.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor2.addListener(new ButtonListener() {
                // Each key's listener has its own nums array, refreshed from numText when that key
                // appends a digit, so the zero check below reads the text as of this press.
                char [] nums = new char[11];
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Actor actor4;
                    if (finalI < 10) {
                        // The cursor's next slot is its start plus 1.1 cursor widths per digit;
                        // past the field's right edge less two cursor widths, the key is ignored
                        // and the cursor hidden. Cursor 30 wide at start 110 in a field at x 100,
                        // 500 wide: the limit is 540, so 13 digits still fit (539), but the cap of
                        // 11 below is reached first.
                        if (vector.x + actor1.getWidth()*1.1f * countN > actor.getX() + actor.getWidth() - actor1.getWidth() * 2) {
                            actor1.setVisible(false);
                            return;
                        }
                        actor4 = findActor(finalI + "");
                        // At most 11 digits are appended; further digit presses skip the append
                        // but still update the display.
                        if (countN < 11) {
                            numText += finalI;
                            countN++;
                            nums = numText.toCharArray();
                            actor1.setPosition(vector.x + actor1.getWidth() * 1.1f * countN - 0, actor1.getY());
                        }
                        // When this key is 0 and the text is 0 or 00, image o replaces the label;
                        // the second zero adds a copy of o placed o's width minus 10 to the right
                        // of it, named zero_ plus the count, and the handler returns before the
                        // label is updated.
                        if (finalI == 0 && (nums.length == 1 || nums.length == 2 && nums[0] == '0')) {
                            image2.setVisible(true);
                            label.setVisible(false);
                            if (countN > 1) {
                                final Image image = new Image(drawable2);
                                image.setPosition(image2.getX() + image2.getWidth() - 10, image2.getY());
                                arrayList2.add(image);
                                addActor(image, "zero_" + countN);
                            }
                                actor4.setTouchable(Touchable.enabled);
                                return;

                        }
                        // Any other digit hides the zero images, drops those from index 2 on, and
                        // shows the digits in the label instead.
                        for (int j = 0; j < arrayList2.size(); j++) {
                            Image image = arrayList2.get(j);
                            image.setVisible(false);
                            if (j>1){
                                image.remove();
                                arrayList2.remove(image);
                            }
                        }
                        image2.setVisible(false);
                        label.setVisible(true);
                        label.setText(numText);
                    }else{
                        // Erase clears the display and removes every zero image; countN and
                        // numText are reset after the branch.
                        if(finalI ==10){
                            actor4 = findActor("Erase");
                            label.setText("");
                            image2.setVisible(false);
                            actor1.setPosition(vector.x,vector.y);
                            for (Image image : arrayList2){
                                image.remove();
                            }
                            arrayList2.clear();
                        }else{
                            actor4 = findActor("OK");
                            numText = numText.replace(" ","");
                            // Spaces are stripped before the check; only 00 passes, and anything
                            // else clears the display and calls disPass.
                            if(numText.equals("00")){
                                customPass(actor2);
                            }else{
                                label.setText("");
                                image2.setVisible(false);
                                actor1.setPosition(vector.x,vector.y);
                                disPass(actor2);
                                for (Image image : arrayList2){
                                    image.remove();
                                }
                                arrayList2.clear();
                            }
                        }
                        // Both Erase and OK end with an empty entry, even after a pass.
                        countN = 0;
                        numText = "";
                    }
                    actor4.setTouchable(Touchable.enabled);
                }
            });
        }
    }

    /**
     * Builds level_89: a ball with three satellites on an orbit ring and five shots fired by a
     * tap. A shot that comes near a satellite fails and restarts the level; a pinch around the
     * ball enlarges it, which widens the orbit and at scale 2.4 or more stops it; the fourth clean
     * flight leads to a pass.
     */
    private void level_89() {
        Log.d(TAG, "initUi level_89");
        String[] names = {"juxing_1","tuoyuan_3_kaobei_5","Panel_1","tuoyuan_3_kaobei_5_0_","tuoyuan_3_kaobei_7",
        "tuoyuan_3_kaobei_","tuoyuan_3","Panel_2"};
        // countN holds the shots left, shown as X5 in the curCount label.
        countN =5;
        final Actor actor1 = findActor(names[0]);
        Label label = FontManage.Instance().getLabel(0, "X"+countN);
        label.setFontScale(0.6925f,0.6925f);
        label.setBounds(actor1.getX(), actor1.getY(), actor1.getWidth(), actor1.getHeight());
        label.setColor(0,0,0,1);
        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        label.setWrap(true);
        addActor(label,"curCount");
        final Actor actor2 = findActor(names[1]);
        // names[1] is fully transparent; it only marks the first waypoint of each flight.
        actor2.getColor().a = 0;
        final Actor actor = findActor(names[2]);
        final ArrayList<MyImage> shots = new ArrayList<>();
        isPass =false;
        // Each shot gets its whole flight queued here and held with setActEnable(false); firing
        // calls setActEnable(true) on it. A flight takes 0.3 s to names[1], 1.4 s to Panel_1 and
        // 0.1 s more, then hides the shot, clears buttonClick and sets isPass.
        for (int i=0;i<5;i++){
            final MyImage convertType = new MyImage().convertType(findActor(names[3] + i),scene);
            convertType.setActEnable(false);
            Constant.PLAY_ANIMATION =true;
            convertType.clearActions();
            convertType.addAction(Actions.sequence(Actions.moveTo(actor2.getX(),actor2.getY(),0.3f, Interpolation.sine),
                    Actions.moveTo(actor.getX(),actor.getY(),1.4f,Interpolation.smooth),
                    Actions.delay(0.1f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            convertType.setVisible(false);
                            buttonClick =false;
                            isPass = true;
                        }
                    })));
            shots.add(convertType);
        }
        final Actor ball = findActor(names[4]);
        final Actor orbitRing = findActor(names[6]);
        final Vector2 origin = getCentre(ball);
        // Initial orbit radius: from the ball's centre to the first satellite's centre.
        radius = getPointDistance(origin, getCentre(findActor(names[5]+0),new Vector2()));
        final Array<MyImage> satellites = new Array<>();
        for (int i=0;i<3;i++){
            satellites.add(new MyImage().convertType(findActor(names[5]+i),scene));
        }
        // The orbit centre is fixed here; pinching changes the radius, not this point.
        final Vector2 centre2 = getCentre(ball,new Vector2()) ;
        final Actor shotArea = new Actor();
        // A touch area much larger than the screen, 1.6 times its size plus 100 on each axis.
        shotArea.setBounds(Var.Y-50,Var.Y-50,MainGame.width*1.6f+100,MainGame.height*1.6f+100);
        addActor(shotArea,"bg");
        shotArea.setTouchable(Touchable.enabled);
        shotArea.clearListeners();
        shotArea.addListener(new ClickListener(){
            float originScale1,radius2,radius1;
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                pos.set(x,y);
                originScale1 = ball.getScaleX();
                radius1 = ball.getHeight()/2;
                radius2 = orbitRing.getHeight()/2;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // One shot at a time: buttonClick is set here and cleared only when the flight
                // ends.
                if(buttonClick)
                    return;
                buttonClick = true;
                // Shots fire from index 4 down to 0. Once countN is 0 it is no longer decremented,
                // so a sixth fire enables shots.get(0) again.
                if(countN>=1){
                    countN--;
                }
                shots.get(countN).setActEnable(true);
                label.setText("X"+countN);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // touch area around the centre ball, pinch to enlarge it
        final Actor pinchArea = new Actor();
        // The pinch area is twice orbitRing's size and centred on ball, so both fingers fit around
        // the ball.
        pinchArea.setSize(orbitRing.getWidth()*2,orbitRing.getHeight()*2);
        pinchArea.setPosition(getCentre(ball).x-pinchArea.getWidth()/2,getCentre(ball).y-pinchArea.getHeight()/2);
        addActor(pinchArea,"turnActor");
        pinchArea.setTouchable(Touchable.enabled);
        pinchArea.addListener(new MyActorGestureListener(){
            float originScale1,radius2,radius1;
            // orbitRing's scale is captured once, when the listener is created, so every pinch
            // scales relative to that starting scale.
            float originScale2 = orbitRing.getScaleX();
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if(buttonClick)
                    return;
                buttonClick = true;
                // A tap on the pinch area fires a shot exactly as a release on shotArea does.
                if (countN >=1){
                    countN--;
                }
                shots.get(countN).setActEnable(true);
                label.setText("X"+countN);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x,y);
                originScale1 = ball.getScaleX();
                radius1 = ball.getHeight()/2;
                radius2 = orbitRing.getHeight()/2;
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                System.out.println(initialDistance+"      "+distance);
                // The ball's new scale is its scale at touchDown times the ratio of finger
                // distances, clamped to 1..2.6. Starting at 1 with fingers going from 100 to 250
                // apart gives 2.5, which stops the orbit.
                scale1 = originScale1*(distance/initialDistance);
                if(scale1 > 2.6){
                    scale1 =2.6f;
                }
                if(scale1<1)
                    scale1 = 1;
                if(scale1>=2.4){
                    speed = 0;
                }else if(scale1>=1&&scale1<=2){
                    speed = 0.05f;
                }
                ball.setScale(scale1);
                // The new radius puts satellite centres just outside the scaled ball: width 100 at
                // scale 2 with 20-wide satellites gives 100 + 10 = 110.
                radius = scale1*ball.getWidth()/2+satellites.get(0).getWidth()/2;
                // orbitRing is scaled so its half height follows radius plus the ball's unscaled half
                // height. With radius 110, radius1 50, radius2 150 and originScale2 1 the scale is
                // 160/150 ≈ 1.07.
                scale2 = (radius + radius1)*originScale2/radius2;
                orbitRing.setScale(scale2);
            }
        });
        Constant.PLAY_ANIMATION =true;
        for (int i=0;i<3;i++){
            final int finalK = i;
            // three satellites orbit the centre, 120 degrees apart
            satellites.get(i).addAction(new Action() {
                double angle = 0;
                double posX = 0;
                double posY = 0;
                @Override
                public boolean act(float delta) {
                    // speed is a per-sixtieth-of-a-second step, so multiplying by delta*60 keeps
                    // the turn rate steady: at 30 fps, delta 1/30 gives 0.1 radians per frame for
                    // speed 0.05.
                    angle+=speed*delta*60;
                    posX = centre2.x-actor.getWidth()/2+radius*Math.cos(angle+(float)Math.PI*2/3*finalK);
                    posY = centre2.y-actor.getHeight()/2+radius*Math.sin(angle+(float)Math.PI*2/3*finalK);
                    actor.setPosition((float) posX, (float) posY);
                    return false;
                }
            });
        }
        final MyImage image = new MyImage();
        addActor(image);
        // Per-frame watcher that only does work while a shot is in flight.
        image.addAction(new Action() {
            int passCount = 0;
            boolean isCollision = false;
            @Override
            public boolean act(float delta) {
                if(buttonClick){
                    isCollision = false;
                    for (MyImage satellite : satellites){
                       // countN was decremented before the shot was enabled, so shots.get(countN)
                       // is the shot now in flight. Coming within 10 units of any of the three
                       // satellites fails the level.
                       if(Collision.isCollision(shots.get(countN),satellite,10)){
                            isCollision =true;
                            break;
                        }
                    }
                    // A hit calls disPass on the ball, turns PLAY_ANIMATION off 0.1 s later and
                    // restarts 0.6 s after that; returning true ends the watcher.
                    if(isCollision){
                        disPass(ball);
                        final Actor restarter = new Actor();
                        addActor(restarter);
                        restarter.addAction(Actions.sequence(Actions.delay(0.1f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                Constant.PLAY_ANIMATION =false;
                            }
                        }),Actions.delay(0.6f,Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        }))));
                        return true;
                    }else if(isPass){
                        passCount ++;
                        if(passCount ==4){
                            final Actor passTimer = new Actor();
                            addActor(passTimer);
                            passTimer.addAction(Actions.delay(2.2f,Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    Constant.PLAY_ANIMATION =true;
                                    customPass(ball);
                                }
                            })));
                        }
                        // Cleared so each finished flight is counted once.
                        isPass = false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds level_90: holding tuoyuan_2_kaobei for 5 s shows tuoyuan_2_kaobei_3 and then passes;
     * letting go earlier fails.
     */
    private void level_90() {
        Log.d(TAG, "initUi level_90");
        String[] names = {"tuoyuan_2_kaobei","tuoyuan_2_kaobei_3"};
        final Actor actor = findActor(names[1]);
        actor.setTouchable(Touchable.disabled);
        actor.setVisible(false);
        actor.toFront();
        isPass =false;
        final Actor  actor2 = findActor(names[0]);
        actor2.setVisible(true);
        actor2.setTouchable(Touchable.enabled);
        actor2.toFront();
        actor2.addListener(new MyActorGestureListener(){

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Each press shows the overlay, clears isPass and schedules the 5 s pass.
                actor.toFront();
                actor.setVisible(true);
                isPass = false;
                addDelay(5,new Runnable(){

                    @Override
                    public void run() {
                        isPass = true;
                        customPass(actor2);
                    }
                });
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release clears timer's actions and hides the overlay; disPass follows only if
                // the 5 s run has not yet set isPass.
                timer.clearActions();
                actor.setVisible(false);
                if(!isPass)disPass(actor2);
            }
        });
    }

    /**
     * Builds level_91. names[0..8] are nine pieces in three groups, each dragged by an invisible
     * 200×50 handle rotated to match; names[9..17] are slots, made transparent, and the loop stops
     * before Panel_. A drop snaps the piece into the nearest free slot of the group chosen by
     * getPosIndex, turning it by an angle from offsets.
     */
    private void level_91() {
        Log.d(TAG, "initUi level_91");
        final String[] names = {"yuanjiaojuxing_4_kaobei__4","yuanjiaojuxing_4","yuanjiaojuxing_4_kaobei__6"
                ,"yuanjiaojuxing_4_kaobei__3","yuanjiaojuxing_4_kaobei__1","yuanjiaojuxing_4_kaobei__7",
        "yuanjiaojuxing_4_kaobei__2_0","yuanjiaojuxing_4_kaobei__0","yuanjiaojuxing_4_kaobei__5_0","yuanjiaojuxing_4_kaobei__2",
        "yuanjiaojuxing_4_kaobei_","yuanjiaojuxing_4_kaobei__5","yuanjiaojuxing_4_kaobei__7_0","yuanjiaojuxing_4_kaobei__3_0",
        "yuanjiaojuxing_4_kaobei__1_0","yuanjiaojuxing_4_kaobei__4_0","yuanjiaojuxing_4_kaobei__6_0","yuanjiaojuxing_4_0","Panel_"};
        final boolean[] flags = new boolean[9];
        Arrays.fill(flags,false);
        // Rows of per-slot turn angles, chosen by countN (piece index plus getPosIndex's x) and
        // column m (nearest of the three slots). Piece 0 uses row 3 = {0, 72, -55}, so landing in
        // the middle slot turns it by 72 degrees.
        final float offsets[][] = new float[][]{
            {0,-55,72},{55,0,-53},{106,52,0},{0,72,-55},{55,-55,0},{106,0,52},
                {72,0,-55},{-55,55,0},{0,-72,52}
        };
        // First piece index of each group of three.
        final int start[] = new int[]{
                0,3,6
        };
        final float distances[] = new float[3];
        // Used as a set of occupied slot indices, so no slot takes two pieces.
        final BitMap map = new BitMap(names.length);
        // Handle angles: 55, 0 and -55 degrees, repeating for each group.
        final float degrees [] = new float[]{
                55,0,-55,55,0,-55,55,0,-55
        };
        isPass = false;
        for (int i=0;i<names.length-1;i++){
            MyImage convertType = new MyImage().convertType(findActor(names[i]), scene);
            convertType.setTouchable(Touchable.disabled);
            if(i<9){
                Actor actor1 = new Actor();
                actor1.setRotation(degrees[i]);
                actor1.setSize(200,50);
                actor1.setOrigin(Align.center);
                // Centred on the piece and rotated about its own centre, so the handle lies along
                // the piece.
                actor1.setPosition(convertType.getX()+convertType.getWidth()/2-actor1.getWidth()/2,
                        getCentre(convertType).y-actor1.getHeight()/2);
                addActor(actor1,"actorBg");
                actor1.setTouchable(Touchable.enabled);
                final int i1 = i;
                actor1.addListener(new MyActorGestureListener(){

                    Vector2 v1 = new Vector2();
                    Vector2 v2 = new Vector2();
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        disPass(convertType);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Second fingers, pieces already placed and drags after a pass are
                        // ignored.
                        if(isPass||pointer>0) return;
                        if(flags[i1]) return;
                        originPos.set(actor1.getX(),actor1.getY());
                        v1.set(x,y);
                        actor1.localToParentCoordinates(v1);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        if(isPass) return;
                        if(flags[i1]) return;
                        v2.set(x,y);
                        actor1.localToParentCoordinates(v2);
                        // The piece and its handle move together by the parent-space delta since
                        // the last event.
                        convertType.setPosition(convertType.getX()+v2.x-v1.x,convertType.getY()+v2.y-v1.y);
                        actor1.setPosition(actor1.getX()+v2.x-v1.x,actor1.getY()+v2.y-v1.y);
                        v1.set(v2);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if(isPass|| pointer>0) return;
                        if(isPass) return;
                        if(flags[i1]) return;
                        Log.d(TAG, "curClikIndex: "+i1);
                        // Group lookup: pieces 0-2 use slots 15-17 and rows 3-5, pieces 3-5 slots
                        // 12-14 and rows 6-8, pieces 6-8 slots 9-11 and rows 0-2.
                        final Position pos = getPosIndex(i1);
                        if(pos==null) return;
                        countN = i1+pos.getX();

                        for (int i=0;i<3;i++){
                            distances[i] = getPointDistance(getCentre(convertType),getCentre(findActor(names[pos.getY()+i])
                                    ,new Vector2()));
                        }
                        //查找距离最短的那个
                        float distance = distances[0];
                        int m=0;
                        for (int i=1;i<distances.length;i++){

                            if(distances[i]<distance) {
                                distance = distances[i];
                                m = i;
                            }
                        }
                        // minIndex is the chosen slot's index in names.
                        final int minIndex = m+pos.getY();
                        targetActor = findActor(names[minIndex]);
                        final float posX = getCentre(targetActor).x - convertType.getWidth()/2;
                        final float posY = getCentre(targetActor).y -convertType.getHeight()/2;
                        Log.d(TAG, "cur countN: "+countN+" m: "+m);
                        //当前索引未选择
                        if(!map.contain(minIndex)&&!flags[i1]){
                            // A drop is rejected when the target is already in map or the piece
                            // is flagged. Otherwise the piece must be within 100 units of the
                            // target to snap.
                            if(checkCircle(convertType,targetActor,100)){
                                flags[i1] = true;
                                map.add(minIndex);
                                moveCount++;
                                convertType.clearActions();
                                // Turn for 0.3 s, slide onto the slot for 0.3 s, wait 0.3 s, then
                                // evaluate the board.
                                convertType.addAction(Actions.sequence(Actions.rotateBy(offsets[countN][m],0.3f,Interpolation.sineIn),
                                        Actions.moveTo(posX,posY,0.3f,Interpolation.sine),
                                        Actions.delay(0.3f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                actor1.setTouchable(Touchable.disabled);
                                                boolean passed [] = {false,false,false};
                                                int count [] = new int[3];
                                                Arrays.fill(count,0);
                                                // For each group, count placed pieces and note
                                                // whether all three are placed.
                                                for (int j=0;j<start.length;j++){
                                                    passed[j] = true;
                                                    for (int k=start[j];k<start[j]+3;k++){
                                                        if(flags[k])
                                                            count[j]++;
                                                    }
                                                    for (int k=start[j];k<start[j]+3;k++){
                                                        if(!flags[k]){
                                                            passed[j] = false;
                                                            break;
                                                        }

                                                    }
                                                }
                                                // Passes when exactly one group is complete and
                                                // three pieces are placed in total, so the three
                                                // placed pieces form one group. Pieces 3, 4 and 5
                                                // give passed {false,true,false} and total 3; pieces
                                                // 0, 1 and 3 complete no group, so with moveCount at
                                                // 3 the level fails and restarts 1 s later.
                                                if((passed[0]^passed[1]^passed[2])&&(count[0]+count[1]+count[2])==3){
                                                    isPass = true;
                                                    customPass(convertType);
                                                }else if(moveCount==3)
                                                {
                                                        disPass(convertType);
                                                        Actor actor = new Actor();
                                                        addActor(actor,"flage");
                                                        actor.addAction(Actions.delay(1, Actions.run(new Runnable(){

                                                            @Override
                                                            public void run() {
                                                                moveCount = 0;
                                                                gameScreen.reStart();
                                                            }
                                                        })));
                                                }
                                            }
                                        })));
                                return;
                            }
                        }
                        // Rejected drops return the handle to where this drag began and re-centre
                        // the piece on it.
                        actor1.setPosition(originPos.x,originPos.y);
                        convertType.setPosition(getCentre(actor1).x - convertType.getWidth()/2,getCentre(actor1).y -convertType.getHeight()/2);
                    }
                });
            }else{
                convertType.getColor().a = 0;
            }
        }
    }

    /**
     * Builds level_92: an invisible 120×120 target is added as click beside the title; tapping it
     * passes and tapping any other listed actor fails. All listed actors except zu_94 can be
     * dragged, the target included.
     */
    private void level_92() {
        Log.d(TAG, "initUi level_92");
        String [] names = {"zu_18","zu_94","zu_93","tuceng_61","zu_26","tuceng_63","click",
        "title"};
        Actor title = findUiActor(names[7]);
        Actor click = new Actor();
        click.setSize(120,120);
        // Placed 94 right of the title's centre, at the title's y plus the viewport's getYmore
        // offset.
        click.setPosition(getCentre(title).x+94,title.getY()+gameScreen.viewport.getYmore());
        click.toFront();
        addActor(click,"click");
        // Stops before title (names[7]), which is looked up separately through findUiActor.
        for(int i=0;i<names.length-1;i++){
            final Actor actor = findActor(names[i]);
            actor.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor.addListener(new MyActorGestureListener(){
                final Vector2 pos = new Vector2();
                float posX,posY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                   boundsChecked = false;
                   pos.set(x,y);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if(finalI==6){
                        customPass(actor);
                    }else{
                        disPass(actor);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                   if(finalI==1) return;
                   checkBounds(actor);
                   posX = x - pos.x + actor.getX();
                   posY = y - pos.y + actor.getY();
                   actor.setPosition(posX,posY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if(finalI==1) return;
                    overBorderAdjust(actor);
                }
            });
        }
    }

    /**
     * Builds level_93: the figure ren is walked with two held keys, jumps with a third, and falls
     * back toward tuceng_44 each frame. Keys 1 and 2 toggle whether the two pairs of moving
     * tuceng_51_kaobei_ actors pause 4.5 s between cycles; touching zu_102 passes and touching any
     * of those four fails.
     */
    private void level_93() {
        Log.d(TAG, "initUi level_93");
        final String[] names = {"xingzhuang_2_kaobei","xingzhuang_2", "jump","1","2","ren",
        "ren1","zu_102","tuceng_50_","tuceng_51_kaobei_","Panel_1","tuceng_44"};
        isPass = false;
        final Actor actorFind = findActor(names[7]);
        Image actor3 =  (Image) findActor(names[5]);
        actor3.toFront();
        final Image actor4 = (Image) findActor(names[6]);
        actor4.setVisible(false);
        Arrays.fill(reScales,0);
        Image image3 = (Image) findActor(names[3]);
        Image image4 = (Image) findActor(names[4]);
        final Drawable drawable0 = image3.getDrawable();
        final Drawable drawable1 = image4.getDrawable();
        final ArrayList<Vector2> actorArrayList1= new ArrayList<>();
        final ArrayList<Actor> actorArrayList2= new ArrayList<>();
        final float[] initScales = new float[2];
        // flags[0] sets the pause for pair 0/1 and flags[1] for pair 2/3; pair 0/1 starts with the
        // pause, pair 2/3 without.
        final boolean[] flags = new boolean[]{true,false};
        final Actor finalActor =findActor(names[11]);
        final Actor actor5 = findActor(names[8]+0);
        final Actor actor6 = findActor(names[8]+1);
        final Actor actor7 = findActor(names[8]+2);
        final Actor actor8 = findActor(names[8]+3);
        initAction(names, actorArrayList1, initScales,flags);
        jump = false;
        final Drawable drawable = actor3.getDrawable();
        for (int j=0;j<5;j++){
            if(j<4) {
                final Actor actor1 = findActor(names[9] + j);
                actorArrayList2.add(actor1);
            }
            final Image actor2 = (Image)findActor(names[j]);
            actor2.setTouchable(Touchable.enabled);
            final int k=j;
            actor2.addListener(new MyActorGestureListener(){

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The pressed key is greyed to 0.8 while held and restored on release.
                    event.getListenerActor().setColor(0.8f,0.8f,0.8f,1);
                    if(k==0) {
                        // Back key: shows ren1's drawable and walks left. If the figure's right
                        // edge is past tuceng_50_0's left edge, it is first nudged 5 units: right
                        // when it sits between tuceng_50_0's left edge and tuceng_50_2's left
                        // edge, left otherwise.
                        actor3.setDrawable(actor4.getDrawable());
                        forward = false;
                        buttonClick = true;
                       if(actor3.getX()+actor3.getWidth() > actor5.getX()){
                           if(actor3.getX()>actor5.getX()&&(actor3.getX()+
                                   actor3.getWidth())<actor7.getX()){
                               actor3.setX(actor3.getX()+5);
                           }else
                            actor3.setX(actor3.getX()-5);
                       }
                    }
                    else if(k==1) {
                        // Forward key: restores ren's drawable, walks right, and nudges 5 left if
                        // past tuceng_50_2's left edge, then 5 right if its x lies within
                        // tuceng_50_0's width.
                        actor3.setDrawable(drawable);
                        forward = true;
                        buttonClick = true;
                        if(actor3.getX()+actor3.getWidth() > actor7.getX())
                            actor3.setX(actor3.getX()-5);
                        if(actor3.getX()>actor5.getX()&& actor3.getX()< (actor5.getX()+actor5.getWidth())){
                            actor3.setX(actor3.getX()+5);
                        }
                    }
                    else if(k==2){
                       // Rises 300 in 0.4 s; a new jump is allowed 0.8 s after the rise ends, and
                       // the fall comes from the timer action.
                       if(jump) return;
                        jump = true;
                       actor3.addAction(Actions.sequence(Actions.moveBy(0,300,0.4f,Interpolation.smooth),
                               Actions.delay(0.8f),Actions.run(new Runnable() {
                           @Override
                           public void run() {
                               jump = false;
                           }
                       })));
                    }else{
                        // Keys 1 and 2 show drawable1 while their flag is still set and drawable0
                        // otherwise, then flip the flag; countN tells initAction which pair to
                        // rebuild, 3 for 0/1 and 4 for 2/3.
                        if(k ==3){
                            if(flags[0]){
                               actor2.setDrawable(drawable1);
                            }else{
                                actor2.setDrawable(drawable0);
                            }
                        }else{
                            if(flags[1]){
                                actor2.setDrawable(drawable1);
                            }else{
                                actor2.setDrawable(drawable0);
                            }
                        }
                        countN = k;
                        flags[k-3] =  !flags[k-3];
                        isInit = true;
                        initAction(names, actorArrayList1,reScales,flags);
                    }

                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    event.getListenerActor().setColor(1,1,1,1);
                    if(k==0||k==1) {
                       buttonClick = false;
                    }
                }
            });
        }
        countN = 0;
        timer.clearActions();
        timer.addAction(new Action() {
            float px;
            @Override
            public boolean act(float delta) {
                // Fall while above tuceng_44's top: 3 units per frame while walking, 6 otherwise.
                if(actor3.getY()>finalActor.getY()+finalActor.getHeight()){
                   if(buttonClick){
                       actor3.setY(actor3.getY() - 3);
                   }else{
                       actor3.setY(actor3.getY() - 6);
                   }
                }
                // isPass makes the pass fire once.
                if(!isPass&&Collision.isCollision(actorFind,actor3,20)){
                    isPass = true;
                    customPass(actorFind);
                }
                for (Actor actor : actorArrayList2){
                    // Contact with any moving actor, within 80% of its height, fails and restarts
                    // 0.6 s later; returning true ends the frame action.
                    if(Collision.isCollision(actor,actor3,actor.getHeight()*0.8f)){
                        disPass(actor3);
                        addDelay(0.6f,new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        });
                        return true;
                    }
                }
                // Walking is 6 units per frame while a key is held, stopped at the screen edges
                // and by contact within 3 with any of tuceng_50_0 to tuceng_50_3 in either
                // direction; the 5-unit nudges in touchDown are what shift the figure out of such
                // contact.
                if(buttonClick){
                    px = actor3.getX();
                    if(forward) {
                        if (!Collision.isCollision(actor3, actor5, 3)
                                && !Collision.isCollision(actor3, actor6, 3)
                                && !Collision.isCollision(actor3, actor7, 3)
                                && !Collision.isCollision(actor3, actor8, 3)
                                && px + actor3.getWidth() < MainGame.width) {
                            actor3.setX(px+=6);
                        }
                        }else{
                            if (!Collision.isCollision(actor3, actor5, 3)
                                    && !Collision.isCollision(actor3, actor6, 3)
                                    && !Collision.isCollision(actor3, actor7, 3)
                                    && !Collision.isCollision(actor3, actor8, 3)
                                    && px > 0) {
                                actor3.setX(px-=6);
                            }
                        }

                }
                return false;
            }
        });
    }

    /**
     * Builds level_94: tapping the input box or the enter hint opens the platform text input, ok
     * passes when the entered text is 23, and tuceng_31 can be dragged freely.
     */
    private void level_94() {
        Log.d(TAG, "initUi level_94");
        final String []names = {"yuanjiaojuxing_2","enter__","ok","tuceng_31","tuceng_30"};
        final Actor actor = findActor(names[3]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x,y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                actor.setPosition(x - pos.x+actor.getX(),y - pos.y+actor.getY());
            }
            // Declared after the methods but initialised with the listener, before any touch
            // arrives.
            final Vector2 pos = new Vector2();
        });

        // Indices 0..3 get a click handler, but only the input box and the hint act on it.
        for (int i=0;i<names.length-1;i++){
            Actor actor1 = scene.findActor(names[i]);
            actor1.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor1.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(finalI ==0||finalI==1) {
                        PlatformManager.instance.inputMethod();
                        Actor actor = findActor(names[1]);
                        actor.setVisible(false);
                        getInputText(findActor(names[0]),1);
                    }
                }
            });
        }
        final Actor target =scene.findActor(names[2]);
        target.setTouchable(Touchable.enabled);
        target.addListener(new ButtonListener(){

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!Constant.INPUT_TEXT.isEmpty() && Constant.INPUT_TEXT.equals("23")) {
                    customPass(target);
                }else{
                    // A wrong answer empties INPUT_TEXT and calls setInputText before disPass.
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    disPass(target);
                }
            }
        });
    }

    /**
     * Builds level_95 around four panels, Panel_0 to Panel_3, and two draggable shapes. Dropping
     * the two shapes on each other merges them and sets isPass; each panel click marks that panel,
     * then the frame action replies through gameOver with the other series' mark, which passes or
     * fails the round.
     */
    private void level_95() {
        Log.d(TAG, "initUi level_95");
        final String[] names = {"Panel_","yuanjiaojuxing_7_kaobei__1_","tuoyuan_1_kaobei_",
                "tuoyuan_1_kaobei_6_0","yuanjiaojuxing_7_kaobei__6_0","tuoyuan_1_kaobei_6","yuanjiaojuxing_7_kaobei__6"};
        isPass = false;
        final Actor actor4 = findActor(names[6]);
        final Actor actor5 = findActor(names[5]);
        final boolean [] flags = new boolean[]{false,false,false,false};
        // i = 1 and 2 hide both mark series names[i]+0..3; i = 3 and 4 hide the merged shapes; i =
        // 5 and 6 are the draggable shapes.
        for (int i=1;i<names.length;i++){
            if(i<names.length-4){
                for (int j=0;j<4;j++)
                    findActor(names[i]+j).setVisible(false);
            }else if(i<names.length-2){
                findActor(names[i]).setVisible(false);
            }else{
                Actor actor = findActor(names[i]);
                actor.setTouchable(Touchable.enabled);
                // A one-element array so the listener can switch which actor it drags after a
                // merge.
                final Actor actors[] = {actor};
                final int finalI = i;
                actor.addListener(new MyActorGestureListener(){
                    float posX,posY;
                    Vector2 origPos = new Vector2();
                    Vector2 pos = new Vector2();
                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        actors[0].toFront();
                        pos.set(x,y);
                        origPos.set(actors[0].getX(),actors[0].getY());
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        posX = x -pos.x+actors[0].getX();
                        posY = y -pos.y+actors[0].getY();
                        actors[0].setPosition(posX,posY);

                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        Log.d(TAG, "curIndex: "+finalI);
                        // The test is always between the two shapes, whichever was dragged, with
                        // actor4's width as tolerance. Dropping tuoyuan_1_kaobei_6 hides
                        // yuanjiaojuxing_7_kaobei__6 and shows yuanjiaojuxing_7_kaobei__6_0;
                        // dropping the other hides tuoyuan_1_kaobei_6 and shows
                        // tuoyuan_1_kaobei_6_0.
                        if(checkCircle(actor4,actor5,actor4.getWidth())){
                            if(finalI ==5){
                                actors[0] = findActor(names[3]);
                                actor4.setVisible(false);
                                findActor(names[4]).setVisible(true);
                            }else{
                                actors[0] = findActor(names[4]);
                                actor5.setVisible(false);
                                findActor(names[3]).setVisible(true);
                            }
                            actors[0].setPosition(actors[0].getX(),actors[0].getY());
                            isPass = true;
                            Actor actor1 = new Actor();
                            addActor(actor1);
                            // 0.2 s after a merge, tuoyuan_1_kaobei_3 appears and Panel_3 is
                            // locked.
                            actor1.addAction(Actions.delay(0.2f,Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    findActor(names[2]+"3").setVisible(true);
                                    findActor(names[0]+"3").setTouchable(Touchable.disabled);
                                }
                            })));
                        }else{
                            // A drop that doesn't merge goes back to where the drag began.
                            actors[0].setPosition(origPos.x,origPos.y);
                        }
                    }
                });
            }
        }
        for (int i=0;i<4;i++){
            final Actor actor = findActor(names[0]+i);
            final int finalI = i;
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                       if(enable){
                           enable = false;
                           // After a merge the player's mark is yuanjiaojuxing_7_kaobei__1_ plus
                           // the panel number, before it tuoyuan_1_kaobei_ plus the number; a
                           // panel already marked gets nothing new.
                           if(isPass)
                               countN = 1;
                           else
                               countN =2;
                          if(!click&&!flags[finalI]){
                              Actor actor1 = findActor(names[countN]+finalI);
                              actor1.setVisible(true);
                              flags[finalI] = true;
                          }
                          // click is set even when no mark was added, so the frame action still
                          // replies.
                          click = true;
                       }
                }
            });
        }
        Actor actor1 = new Actor();
        addActor(actor1);
        actor1.clearActions();
        actor1.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(click) {
                    // The reply uses the other series. Its panel: if not merged and panels 0 and 2
                    // are both unmarked, 0 or 2 at random; otherwise 0 when panel 0 is unmarked or
                    // panel 1 is marked, else 2. Merged with only panel 0 marked gives 2.
                    int i = isPass ? 2 : 1;
                    int index = 2;
                    if (!isPass && !flags[0] && !flags[2]) {
                        double rd = Math.random();
                        if (rd > 0.5)
                            index = 0;
                    } else{
                        if (!flags[0] || flags[1])
                            index = 0;
                    }
                    gameOver(names,flags,i,index);
                    click = false;
                }
                return false;
            }
        });
    }

    /**
     * Builds level_96. tuceng_35 dropped onto Panel_1 sets flags[0]; tuceng_38, kept inside a box
     * over tuceng_33, sets flags[1] when it reaches tuceng_36. A device shake with both flags then
     * shows tuceng_40 and passes 1 s later.
     */
    private void level_96() {
        Log.d(TAG, "initUi level_96");
        final String[] names = {"tuceng_40","tuceng_38_kaobei","tuceng_38","tuceng_35","tuceng_36"
                ,"Panel_1","tuceng_33","tuceng_42"};
        final MyImage convertType = new MyImage().convertType(findActor(names[0]),scene);
        convertType.setVisible(false);
        final Actor copyActor = findActor(names[1]);
        copyActor.setVisible(false);
        final Actor actor = findActor(names[6]);
        final Actor actor2 = findActor(names[5]);
        final Actor actor3 = findActor(names[4]);
        final boolean [] flags = new boolean[]{false,false};
        final Actor actor4 = findActor(names[7]);
        actor4.setVisible(false);
        // The Runnable given to PlatformManager.getShake checks both flags on each run; its own
        // pass flag lets it pass at most once.
        PlatformManager.getShake(new Runnable(){
            boolean pass = false;
            @Override
            public void run() {
                if(!pass){
                    if(flags[0]&&flags[1]){
                        convertType.setVisible(true);
                        convertType.clearActions();
                        convertType.addAction(Actions.delay(1,Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(convertType);
                            }
                        })));
                        pass = true;
                    }
                }
            }
        });
        isPass = false;
        for (int i=2;i<4;i++){
            final Actor actor1 = findActor(names[i]);
            actor1.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor1.addListener(new MyActorGestureListener(){
                float posX,posY;
               final Vector2 pos = new Vector2();

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndex: "+finalI);
                    boundsChecked = false;
                    pos.set(x,y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // tuceng_38 moves on an axis only while its right edge stays between
                    // tuceng_33's x + 60 and x + 90% of its width, and its top between y + 50 and
                    // y + 62% of its height. Hitting a limit freezes that axis and sets isPass,
                    // borrowed here as an edge marker. tuceng_33 at x 100, 400 wide, allows right
                    // edges from 160 to 460.
                    if(finalI==2){
                        if((actor1.getX()+actor1.getWidth())>(actor.getX()+60)&&(actor1.getX()+
                                actor1.getWidth())<(actor.getX()+ actor.getWidth()*0.9f)){
                            posX= x -pos.x+actor1.getX();
                        }else{
                            posX = actor1.getX();
                            isPass = true;
                        }
                        if((actor1.getY()+actor1.getHeight())>(actor.getY()+50)
                                &&((actor1.getY()+actor1.getHeight())<(actor.getY()
                                +actor.getHeight()*0.62f))){
                            posY = y -pos.y+actor1.getY();
                        }else{
                            posY = actor1.getY();
                            isPass = true;
                        }
                    }else{
                        posX = x -pos.x+actor1.getX();
                        posY = y -pos.y+actor1.getY();
                    }
                    actor1.setPosition(posX,posY);
                    if(finalI == 2){
                        // Meeting tuceng_36 within 60 swaps tuceng_38 for its copy, shows
                        // tuceng_42 and locks it.
                        if(Collision.isCollision(actor1,actor3,60)){
                            actor1.setVisible(false);
                            copyActor.setVisible(true);
                            flags[1] = true;
                            actor1.setTouchable(Touchable.disabled);
                            actor4.setVisible(true);
                        }
                    }
                    checkBounds(actor1);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor1);
                    if(finalI==3){
                        // tuceng_35 snaps when within 70% of its width of Panel_1, centred on it
                        // horizontally and level with its bottom, then locks.
                        if(checkCircle(actor1,actor2,actor1.getWidth()*0.7f)){
                            actor1.setPosition(getCentre(actor2).x-actor1.getWidth()/2,actor2.getY());
                            flags[0] = true;
                            actor1.setTouchable(Touchable.disabled);
                            return;
                        }
                    }
                    if(finalI==2){
                        // nudge back inside the allowed area after hitting its edge
                        if(isPass){
                            // Steps back are 8 units from the left limit and 10 from the right,
                            // bottom and top limits; isPass is then cleared for the next drag.
                            if((actor1.getX()+actor1.getWidth())<=(actor.getX()+60)){
                                actor1.setPosition(actor1.getX()+8,actor1.getY());
                            }
                            if((actor1.getX()+actor1.getWidth())>=(actor.getX()+ actor.getWidth()*0.9f)){
                                actor1.setPosition(actor1.getX()-10,actor1.getY());
                            }
                            if((actor1.getY()+actor1.getHeight())<=(actor.getY()+50)){
                                actor1.setPosition(actor1.getX(),actor1.getY()+10);
                            }
                            if((actor1.getY()+actor1.getHeight())>=(actor.getY()+actor.getHeight()*0.62f)){
                                actor1.setPosition(actor1.getX(),actor1.getY()- 10);
                            }
                            isPass = false;
                        }
                       }
                }
            });
        }
    }

    /**
     * Builds level_97. All 16 pieces can be dragged by a handle, but only names[6], names[8] and
     * names[14] can land, in the nearest of the transparent slots names[16..18]; any other drop
     * snaps back. The level passes when all three slots are filled.
     */
    private void level_97() {
        Log.d(TAG, "initUi level_97");
        final String[] names = {"yuanjiaojuxing_4_kaobei","yuanjiaojuxing_4_kaobei_",
                "yuanjiaojuxing_4_kaobei__1","yuanjiaojuxing_4_kaobei__2","yuanjiaojuxing_4_kaobei__3"
                ,"yuanjiaojuxing_4_kaobei__4","yuanjiaojuxing_4_kaobei__5","yuanjiaojuxing_4_kaobei__6"
                ,"yuanjiaojuxing_4_kaobei__7","yuanjiaojuxing_4_kaobei__8","yuanjiaojuxing_4_kaobei__9",
                "yuanjiaojuxing_4_kaobei__10","yuanjiaojuxing_4_kaobei__11","yuanjiaojuxing_4_kaobei__12",
                "yuanjiaojuxing_4_kaobei__13","yuanjiaojuxing_4_kaobei__14","yuanjiaojuxing_4_kaobei__12_0",
                "yuanjiaojuxing_4_kaobei__3_0","yuanjiaojuxing_4_kaobei__14_0"};
        final boolean[] flags = new boolean[]{false,false,false};
        // Turn angles by piece (row: names[6], [8], [14]) and slot (column): names[6] turns 90
        // into the first slot, 0 into the second and -90 into the third; names[14] turns 90 only
        // into the second.
        final float offsets[][] = new float[][]{
                {90,0,-90},{90,0,-90},{0,90,0}
        };
        isPass = false;
        final BitMap map = new BitMap(names.length);
        final float distances[] = new float[3];
        for (int i=0;i<names.length;i++){
            final Vector2 vector2 = new Vector2();
            MyImage convertType = new MyImage().convertType(findActor(names[i]),scene);
            convertType.setOrigin(Align.center);
            if(i<16){
                Actor actor1 = new Actor();
                // The handle triples the piece's short side: a 120×40 piece gets a 120×120 handle,
                // and so does a 40×120 one.
                if(convertType.getWidth()>convertType.getHeight()){
                    actor1.setSize(convertType.getWidth(),convertType.getHeight()*3);
                }else
                    actor1.setSize(convertType.getWidth()*3,convertType.getHeight());
                actor1.setPosition(getCentre(convertType).x-actor1.getWidth()/2,
                        getCentre(convertType).y-actor1.getHeight()/2);
                addActor(actor1,"actorBg");
                actor1.setOrigin(Align.center);
                actor1.setTouchable(Touchable.enabled);
                final int i1 = i;
                actor1.addListener(new MyActorGestureListener(){
                    float offsetX,offsetY;
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        if(isPass) return;
                        disPass(convertType);
                    }

                    float posX,posY;
                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                       if(isPass||pointer>0) return;
                        originPos.set(actor1.getX(),actor1.getY());
                       vector2.set(x,y);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                      if(isPass) return;
                        offsetX = x - vector2.x;
                        offsetY = y -vector2.y;
                        posX = offsetX+actor1.getX();
                        posY = offsetY+actor1.getY();
                        actor1.setPosition(posX,posY);
                        // The piece follows the handle's centre.
                        convertType.setPosition(getCentre(actor1).x - convertType.getWidth()/2,getCentre(actor1).y -convertType.getHeight()/2);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if(isPass|| pointer>0) return;
                        if(isPass) return;
                        if(i1 ==6||i1 ==8||i1==14){

                            countN=0;
                               if(i1==6){
                                   countN = 0;
                               }else if(i1==8){
                                   countN = 1;
                               }else{
                                   countN = 2;
                               }
                            for (int i=0;i<3;i++){
                                distances[i] = getPointDistance(getCentre(convertType),getCentre(findActor(names[i+16])
                                        ,new Vector2()));
                            }
                            //查找距离最短的那个
                            float distance = distances[0];
                            int m=0;
                            for (int i=1;i<distances.length;i++){

                                if(distances[i]<distance) {
                                    distance = distances[i];
                                    m = i;
                                }
                            }
                            int minIndex  = m + 16;
                            targetActor = findActor(names[minIndex]);
                            posX = getCentre(targetActor).x - convertType.getWidth()/2;
                            posY = getCentre(targetActor).y -convertType.getHeight()/2;
                            // flags[m] is set only when the 0.9 s animation ends; the map entry,
                            // added at once, is what stops a second piece from taking the same
                            // slot meanwhile.
                            if(!flags[m]){
                                if(!map.contain(minIndex)){
                                    if(checkCircle(convertType,targetActor,100)){
                                        actor1.setTouchable(Touchable.disabled);
                                        final int finalI = m;
                                        map.add(minIndex);
                                        convertType.clearActions();
                                        convertType.addAction(Actions.sequence(Actions.rotateBy(offsets[countN][m],0.3f,Interpolation.sineIn),
                                                Actions.moveTo(posX,posY,0.3f,Interpolation.sine),
                                                Actions.delay(0.3f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                flags[finalI] = true;
                                                if(flags[0]&&flags[1]&&flags[2]){
                                                    isPass = true;
                                                    customPass(convertType);
                                                }
                                            }
                                        })));
                                        return;
                                     }
                                }
                            }
                        }
                        // Returns the handle to where this drag began and re-centres the piece.
                        actor1.setPosition(originPos.x,originPos.y);
                        convertType.setPosition(getCentre(actor1).x - convertType.getWidth()/2,getCentre(actor1).y -convertType.getHeight()/2);

                    }
                });
            }else{
                convertType.getColor().a = 0;
            }
        }
    }

    /**
     * Builds level_98: text input like level_94, passing on B or b. On pass, unless a hint is
     * recorded, h fades out and the level's picture fades in at its centre; tapping h fails at the
     * tap point.
     */
    private void level_98() {
        Log.d(TAG, "initUi level_98");
        final String []names = {"yuanjiaojuxing_2","enter__","ok","h"};
        int level = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        AssetManager assetManager = MainGame.getAssetManager();
        int groupIndex = (level -1)/20;
        PlistAtlas atlas = assetManager.get("atlas/ui/csi/levels/" + levelGroup[groupIndex] + "/level_" + level + ".plist");
        final TextureActor textureActor= new TextureActor(atlas.findRegion("ui/image/levels/"+levelGroup[groupIndex]+
                    "/level_"+level+"/"+level));
        addActor(textureActor,"content");
        textureActor.setVisible(false);
        final Actor actor = findActor(names[3]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                disPass(actor.getX()+x,actor.getY()+y);
            }
        });
        final Actor enterHint = findActor(names[1]);
        for (int i=0;i<2;i++){
            Actor actor1 = findActor(names[i]);
            addClickListener(actor1, new Runnable() {
                @Override
                public void run() {
                    PlatformManager.instance.inputMethod(1);
                    Constant.PLAY_ANIMATION =true;
                    enterHint.setVisible(false);
                    getInputText(findActor(names[0]),1);
                }
            });
        }
        final Actor okButton = findActor(names[2]);
        addButtonListener(okButton, new Runnable() {
            @Override
            public void run() {
                // Anything else fails, turns PLAY_ANIMATION off and empties the input.
                if(!Constant.INPUT_TEXT.equals("B")&&!Constant.INPUT_TEXT.equals("b")){
                    disPass(okButton);
                    Constant.PLAY_ANIMATION=false;
                    Constant.INPUT_TEXT = "";
                    setInputText();
                }else{
                    Constant.PLAY_ANIMATION =true;
                    if(!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                        customPass(okButton, 1f);
                        actor.addAction(Actions.fadeOut(0.5f));
                        textureActor.setVisible(true);
                        textureActor.addAction(Actions.sequence(Actions.fadeOut(0.01f), Actions.delay(0.4f), Actions.fadeIn(0.5f)));
                        textureActor.setPosition(actor.getX(Align.center), actor.getY(Align.center), Align.center);
                    }else
                        customPass(okButton);
                }
            }
        });
    }

    /**
     * Builds level_99: clicking Panel_1 passes and shows right.png 40 left of its centre, while
     * clicking zu_102_kaobei_1 fails at the click point.
     */
    private void level_99() {
        Log.d(TAG, "initUi level_99");
        final String[] names = {"zu_102_kaobei_1","Panel_1"};
        // The texture is queued and then loaded at once by finishLoadingAsset, which blocks until
        // that asset is ready.
        MainGame.getAssetManager().load("atlas/right.png", Texture.class);
        Image image = new Image(MainGame.getAssetManager().<Texture>finishLoadingAsset("atlas/right.png"));
        image.setVisible(false);
        addActor(image);
        for (int i=0;i<names.length;i++){
            Actor actor = findActor(names[i]);
            if(i ==0){
                // Only zu_102_kaobei_1 is stretched horizontally by MainGame.getModScale().
                actor.setScaleX(MainGame.getModScale());
            }
            actor.setTouchable(Touchable.enabled);
            final int finalI = i;
            actor.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)
                        return;
                    if(finalI ==0){
                        disPass(actor.getX()+x,actor.getY()+y);
                    }else{
                       customPass(1f);
                        image.toFront();
                        image.setVisible(true);
                        image.setPosition(actor.getX(Align.center)-40,actor.getY(Align.center),Align.center);
                    }
                }
            });
        }
    }

    /**
     * Maps level_83's panel indices to panel pairs: 4 and 5 to 0, 6 and 7 to 1, 8 and 9 to 2,
     * anything else to -1, which the caller ignores.
     */
    private int getIndex(int finalI) {
        switch (finalI){
            case 4:
            case 5:
                return 0;
            case 6:
            case 7:
                return 1;
            case 8:
            case 9:
                return 2;
        }
        return -1;
    }

    /**
     * Loops one of level_93's moving actors and its partner forever. Each cycle is a parallel of a
     * 0.5 s motion and a delay of duration, so it lasts the longer of the two: 4.5 s with the
     * pair's flag set, 0.5 s without.
     */
    private void addAction(Actor actor, Actor imageActor,float centreY,int i,ArrayList<Vector2> actorArrayList1,float[] reScales,boolean[] flags) {
        float curHeight,scaleY,offset ;
        // Actors 0 and 2 stretch to reScales[0] / 131 and reach the centre line; actors 1 and 3
        // use reScales[1] / 114 and stop 18 short. reScales[0] of 65.5 gives a vertical scale of
        // 0.5.
        if(i==0||i==2){
            offset = 0;
            curHeight = reScales[0];
            scaleY = 131;
        }else{
            offset = 18;
            curHeight = reScales[1];
            scaleY = 114;
        }
        // Actors 0 and 1 follow flags[0], actors 2 and 3 flags[1].
        if(i==0||i==1){
            duration = flags[0]?4.5f:0;
        }else{
            duration = flags[1]?4.5f:0;
        }
        final Vector2 vector2 = actorArrayList1.get(i);
        imageActor.clearActions();
        // The first moveTo, 0.0001 s long, snaps the actor back to its stored start at the
        // beginning of each cycle.
        imageActor.addAction(Actions.forever(Actions.parallel(Actions.
                sequence(Actions.moveTo(vector2.x,vector2.y,0.0001f),
                        Actions.moveTo(vector2.x,centreY-offset,0.2f, Interpolation.sine),
                        Actions.delay(0.1f),
                        Actions.moveTo(vector2.x,vector2.y,0.2f,Interpolation.sine)),
                Actions.delay(duration))));
        actor.clearActions();
        actor.addAction(Actions.forever(Actions.parallel(Actions.
                sequence(Actions.scaleTo(1,1,0.001f),
                        Actions.scaleTo(1,(curHeight)/scaleY,0.2f,Interpolation.sine),
                        Actions.delay(0.1f),
                        Actions.scaleTo(1,1,0.2f,Interpolation.sine)),
                Actions.delay(duration))));
    }

    /**
     * Restarts level_93's moving actors: all four when countN is 0, actors 0 and 1 for 3, actors 2
     * and 3 for 4. Until isFirst is set it also stores each partner's start position and derives
     * the target heights.
     */
    private void initAction(String[] names, ArrayList<Vector2> actorArrayList1, float[] reScales,boolean[] flags) {
        Actor actor1 = findActor(names[10]);
        float posY = getCentre(actor1).y;
        if(countN==0){
            for (int i=0;i<4;i++){
                Actor actor = findActor(names[8]+i);
                Actor imageActor = findActor(names[9]+i);
                if (!isFirst){
                    actorArrayList1.add(new Vector2(imageActor.getX(),imageActor.getY()));
                    if(i==0||i==2){
                        // Heights for 0 and 2 run from the centre line to the stretching actor's
                        // top, less the partner's height, plus 9; for 1 and 3 from the actor's y
                        // up to the centre line.
                        reScales[0] =actor.getY()- posY+actor.getHeight()-imageActor.getHeight()+9;
                    }else{
                        reScales[1] = posY-actor.getY();

                    }
                }
                addAction(actor,imageActor,posY,i,actorArrayList1,reScales,flags);
            }
        }else{
            int startIndex =0,arr[];
            if(countN==3) {
                startIndex = 0;
                arr = new int[]{0, 1};
            }else{
                startIndex = 2;
                arr = new int[]{2, 3};
            }
            for (int i = 0; i < arr.length; i++) {
                Actor actor = findActor(names[8] + arr[i]);
                Actor imageActor = findActor(names[9] + arr[i]);
                if (!isFirst){
                    actorArrayList1.add(new Vector2(imageActor.getX(),imageActor.getY()));
                    if(arr[i]==0||arr[i]==2){
                        reScales[0] =actor.getY()-posY+actor.getHeight()-imageActor.getHeight()+9;

                    }else{
                        reScales[1] =posY-actor.getY();
                    }
                }
                // i + startIndex is the actor number, which picks its entry in actorArrayList1 and
                // its constants in addAction.
                addAction(actor,imageActor,posY,i+startIndex,actorArrayList1,reScales,flags);
           }
            isFirst =true;
        }
    }

    /**
     * Returns, for a level_91 piece, the offset from piece index to its offsets row (x) and the
     * first slot index of its group (y); null outside 0..8.
     */
    private Position getPosIndex(int i) {
        if(i>=0&&i<3){
            return new Position(3,15);
        }
        if(i>=3&&i<6){
            return new Position(3,12);
        }
        if(i>=6&&i<9){
            return new Position(-6,9);
        }
        return null;
    }
    /**
     * With isPass set, after 0.6 s: if panels 0 and 2 are both unpicked, reveal Panel_ plus panelIndex
     * and lock Panel_0; otherwise pass on Panel_0 or tuoyuan_1_kaobei_2. Input is re-enabled 0.6 s
     * later. Without it, the reveal comes at 0.6 s, the miss 0.3 s later, and the restart 1 s
     * after that.
     */
    private void gameOver(final String[] names, final boolean[] flags,final int nameIndex,final int panelIndex) {
        final Actor actor = new Actor();
        addActor(actor);
        if(isPass){
            actor.addAction(Actions.sequence(Actions.delay(0.6f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    if(!flags[0]&&!flags[2]){
                        Actor actor1 = findActor(names[0] + panelIndex);
                        actor1.setVisible(true);
                        Actor actor2 = findActor(names[0]+0);
                        actor2.setTouchable(Touchable.disabled);
                    }else{
                        // Passes on Panel_0 when panel 0 is marked, otherwise on
                        // tuoyuan_1_kaobei_2.
                        int i = 2;
                        if(!flags[0])i =2;
                        else i = 0;
                        Actor actor1 = findActor(names[i]+i);
                        customPass(actor1);
                    }
                }
            }),Actions.delay(0.6f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    enable = true;
                }
            })));
        }else{
            actor.addAction(Actions.sequence(Actions.delay(0.6f),Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Example: not merged, the player marked Panel_1 and the random pick is 0, so
                    // yuanjiaojuxing_7_kaobei__1_0 appears at 0.6 s, disPass follows at 0.9 s and
                    // the restart at 1.9 s.
                    findActor(names[nameIndex] + panelIndex).setVisible(true);
                }
            }), Actions.delay(0.3f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    disPass(findActor(names[nameIndex] + panelIndex));
                }
            }), Actions.delay(1),Actions.run(new Runnable() {
                @Override
                public void run() {
                    enable =true;
                   gameScreen.reStart();
                }
            })));
        }
    }
}
