/*
 * Builds the interactive puzzles in the methods level_181 through level_200 on top of
 * LevelManager. Each method looks up scene actors by name, hides or places some of them, and
 * attaches gesture or button listeners or per-frame ticker actors. Those listeners and tickers
 * decide when to call customPass or disPass. Listeners and tickers share state through the fields
 * at the end of the class, so each method sets the fields it uses before any input can arrive.
 * Many handlers first check the global Constant.LOCKON flag, and some also check isPass, so input
 * and timers pause while the lock is set.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.brain.ButtonListener;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.MathUtil;
import com.tordevia.braincrack.utils.Var;

/**
 * Per-level state lives in package-private fields at the end of the class rather than in locals,
 * because the anonymous listeners and ticker actors must reassign it and Java lets inner classes
 * capture only effectively final locals.
 */
public class LevelTen extends LevelManager {

    public LevelTen(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }

    /**
     * Counter puzzle: the player must drag the box far enough from its start at least once, set
     * the counter to 11 with the two arrow buttons, and then press ok. Any other ok press resets
     * the counter to 0 and fails.
     */
    private void level_181() {
        Log.d(TAG, "initUi level_121");
        Actor box = findActor("box");
        Actor boxback = findActor("boxBack");
        // boxPosition records the start so the release handler can measure the drag from it, and
        // isboxMove is reset here so a value left from an earlier run does not count.
        boxPosition = new Vector2(box.getX(),box.getY());
        isboxMove = false;
        box.setTouchable(Touchable.enabled);
        box.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // toFront keeps the box drawn over the other actors during the drag, and boxBack
                // is shifted by the same delta so the two stay aligned.
                box.toFront();
                box.setPosition(box.getX() + deltaX,box.getY() + deltaY);
                boxback.setPosition(boxback.getX()+deltaX,boxback.getY()+deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Once enoughDistance has reported true the flag latches, so dragging the box back
                // to its start afterwards does not undo it.
                if(!isboxMove){
                    isboxMove = enoughDistance(box,boxPosition,100);
                }
            }
        });

        Actor duo2 = findActor("duobianxing_2");
        Actor duo2kaobei = findActor("duobianxing_2_kaobei");
        // The label fills the gap between the right edge of duobianxing_2 and the left edge of its
        // copy, at the same height. With duo2 at x 100, width 80 and the copy at x 300, the label
        // sits at x 180 and is 120 wide.
        Vector2 position = new Vector2(duo2.getX()+duo2.getWidth(), duo2.getY());
        Label label = new Label("0",numStyle);
        addActor(label);
        label.setFontScale(1.18f,1.18f);
        label.setSize(duo2kaobei.getX() - (duo2.getX() + duo2.getWidth()),duo2.getHeight());
        label.setPosition(position.x,position.y);
        label.setAlignment(Align.center);
        label.setWrap(true);
        // Index 0 is the decrement button and index 1 the increment button, and finalI is copied
        // into a final local so each listener keeps its own index.
        String names[] = {"duobianxing_2","duobianxing_2_kaobei"};
        for(int i = 0;i<names.length;i++){
            Actor duobianxing = findActor(names[i]);
            duobianxing.setTouchable(Touchable.enabled);
            final int finalI = i;
            duobianxing.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(!Constant.LOCKON&&!isPass){
                        // Decrement stops at 0, so a press at 0 leaves the count unchanged, while
                        // increment has no upper bound.
                        if(finalI == 0&&countN>0){
                            countN -=1;
                        }
                        else if(finalI == 1){
                            countN +=1;
                        }
                        if(countN<=9){
                            isJustPos = false;
                        }
                        else{
                            // This expression is true for either prior value, so any count of 10
                            // or more leaves isJustPos set and 9 or less clears it.
                            isJustPos = !isJustPos || isJustPos;
                        }
                        label.setText(countN+"");
                    }
                }
            });
        }

        Actor ok = findActor("ok");
        ok.setTouchable(Touchable.enabled);
        ok.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!Constant.LOCKON){
                    // Both conditions are needed: 11 without the box drag, or a moved box with any
                    // other count, takes the reset-and-fail branch.
                    if(countN == 11&&isboxMove){
                        customPass(ok);
                    }
                    else{
                        countN = 0;
                        label.setText(countN+"");
                        disPass(ok);
                    }
                }
            }
        });

        // clear only zeroes the counter and its label and leaves isboxMove as it is.
        Actor clear = findActor("clear");
        clear.setTouchable(Touchable.enabled);
        clear.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!Constant.LOCKON){
                    countN = 0;
                    label.setText(countN+"");
                }
            }
        });
    }
    /**
     * Merge puzzle: four images carry the weights 6, 2, 1 and 3. Dragging one over another folds
     * the smaller weight into the larger and hides the smaller image, and a tap passes only when
     * the tapped image's weight reaches 12, which needs all four merged.
     */
    private void level_182(){
        Log.d(TAG, "initUi level_122");
        Actor[] images = new Actor[4];
        // sizes is indexed by weight minus one, so it covers weights 1 through 12, and the image
        // height is 1.5 times the width taken from it.
        float sizes[] = {91,120,155,180,201,231,241,251,256,261,266,271};
        // counts[i] belongs to Image_(i+1). The four values add up to 12 and every merge keeps
        // that sum, so only a full merge reaches the tap threshold.
        int[] counts = {6,2,1,3};
        for(int i = 1;i <=4;i++){
            images[i-1] = findActor("Image_" + i);
            Gdx.app.log("yxk","Image_" + i);
        }
        for(int i = 0;i<4;i++){
            images [i].setTouchable(Touchable.enabled);
            final  int finalI = i;
            images[i].addListener(new MyActorGestureListener(){
                // merged holds the index of the image that grew during the current pan event, or
                // -1, and each image's listener has its own copy.
                int merged = 0;


                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    // Starting every touch at -1 keeps a value left from an interrupted gesture
                    // from triggering a resize.
                    merged = -1;
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    // The dragged image follows the finger and is then tested, with a margin of
                    // 20, against each other image that is still visible.
                    images[finalI].setPosition(images[finalI].getX()+deltaX,images[finalI].getY()+deltaY);
                    for(int j = 0;j<4;j++){
                        if(!(j==finalI)){
                            if(images[j].isVisible()){
                                if(Collision.isCollision(images[finalI],images[j],20)){
                                    // merged is -1 until a merge happens within this pan event. After
                                    // that no further pair merges in the same event. It is reset
                                    // to -1 after resizing so the next pan event can merge again.
                                    if(merged == -1){
                                        // On a tie the target j absorbs the dragged image.
                                        // Example: dragging Image_3 (weight 1) onto Image_2
                                        // (weight 2) gives counts {6,3,0,3}, hides Image_3 and
                                        // keeps Image_2.
                                        if(counts[j]>=counts[finalI]){
                                            counts[j] = counts[finalI] + counts[j];
                                            counts[finalI] = 0;
                                            merged = j;
                                            images[finalI].setVisible(false);
                                        }
                                        else {
                                            counts[finalI] += counts[j];
                                            counts[j] = 0;
                                            merged = finalI;
                                            images[j].setVisible(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if(!(merged == -1)){
                        // Continuing the example, the survivor has weight 3 and becomes sizes[2] =
                        // 155 wide and 232.5 high.
                        images[merged].setSize(sizes[counts[merged]-1],sizes[counts[merged]-1]*1.5f);
                        merged = -1;
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    super.tap(event, x, y, pointer, button);
                    // A tap on any image whose weight is below 12 fails, including the merged
                    // image before the last piece joins it.
                    if(counts[finalI]>=12){
                        customPass(images[finalI]);
                    }
                    else{
                        disPass(images[finalI]);
                    }
                }
            });
        }
    }

    /**
     * Grabber puzzle: pulling the hand down stretches the shensuo arm below its fixed top edge,
     * and releasing the hand on the banana passes and lifts the banana with the retracting arm.
     * Dragging the banana off the normal face shows the angry face, fails and restarts the level.
     */
    private void level_183(){
        Log.d(TAG, "initUi level_123");
        Actor hand = findActor("hand");
        Actor shensuo = findActor("shensuo");
        Actor banana = findActor("banana");
        Actor angry = findActor("angry");
        Actor normal = findActor("normal");
        angry.setVisible(false);
        shensuo.toFront();
        hand.toFront();
        banana.toFront();
        // The top origin and the saved start values let the pan handler grow the arm downward and
        // let the release handler shrink it back to exactly its starting size and place.
        shensuo.setOrigin(Align.top);
        float handY = hand.getY();
        float handX = hand.getX();
        float shensuoHeight = shensuo.getHeight();
        float shensuoWidth = shensuo.getWidth();
        float shensuoY = shensuo.getY();
        float shensuoX = shensuo.getX();
        banana.setTouchable(Touchable.enabled);
        banana.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                banana.setPosition(banana.getX()+deltaX,banana.getY()+deltaY);
                // The first pan that leaves the banana outside the normal face (5 margin) fails
                // the level and schedules a restart 1 s later.
                if(normal.isVisible()&&!Collision.isCollision(banana, normal,5)){
                    angry.setVisible(true);
                    disPass(banana);
                    normal.setVisible(false);
                    // normal is hidden in the same step, so the visibility test above stops later
                    // pan events from scheduling more restarts.
                    addDelay(1,new Runnable() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    });
                }
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                disPass(banana);
            }
        });
        hand.setTouchable(Touchable.enabled);
        hand.addListener(new MyActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if(!Constant.LOCKON){
                    // Clearing running actions first stops an unfinished retraction from an
                    // earlier release from competing with the new one.
                    hand.clearActions();
                    shensuo.clearActions();
                    if(Collision.isCollision(hand,banana,5)){
                        customPass(banana,1.5f);
                        hand.addAction(Actions.moveTo(handX,handY,1.2f));
                        shensuo.addAction(Actions.parallel(Actions.sizeTo(shensuoWidth,shensuoHeight,1.2f),Actions.moveTo(shensuoX,shensuoY,1.2f)));
                        // The banana rises by the arm's extra length, measured before the 1.2 s
                        // shrink begins, so it moves up in step with the hand. Example: an arm
                        // stretched from 100 to 300 lifts the banana by 200.
                        banana.addAction(Actions.sequence(Actions.moveBy(0,shensuo.getHeight()-shensuoHeight,1.2f )));
                    }
                    else{
                        hand.addAction(Actions.moveTo(handX,handY,1.2f));
                        shensuo.addAction(Actions.parallel(Actions.sizeTo(shensuoWidth,shensuoHeight,1.2f),Actions.moveTo(shensuoX,shensuoY,1.2f)));
                    }
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if(!Constant.LOCKON){
                    // The hand moves only vertically at handX. min keeps it from rising above its
                    // start, and the next test keeps it from going lower than 50 below the
                    // banana's top edge.
                    float ly = Math.min(hand.getY()+deltaY,handY);
                    if(ly<banana.getY()+banana.getHeight()-50){
                        ly = banana.getY()+banana.getHeight() -50;
                    }
                    hand.setPosition(handX, ly);
                    // The arm grows by exactly how far the hand has descended, and lowering its y
                    // by the same amount keeps its top edge fixed. Example: shensuoHeight 100,
                    // handY 800 and ly 600 give height 300 and y = shensuoY - 200.
                    shensuo.setHeight(shensuoHeight-ly+handY);
                    shensuo.setY(shensuoY-shensuo.getHeight()+shensuoHeight);
                }
            }
        });
    }
    /**
     * Cloud puzzle: merging two of the three small clouds makes a gray cloud at their midpoint.
     * Merging the gray cloud with the last small cloud makes a black cloud that glides to the
     * middle cloud's original centre, shows rain and shirun, and passes. Image_8 dropped on check
     * plays a separate water effect.
     */
    private void level_184(){
        Log.d(TAG, "initUi level_124");
        Actor cloudgray = findActor("cloudGray");
        Actor cloudblack = findActor("cloudBlack");
        Actor rain = findActor("rain");
        Actor shirun = findActor("shirun");
        Actor kongtong = findActor("kongtong");
        Actor kongtong2 = findActor("kongtong2");
        Actor shui = findActor("shui");
        Actor check = findActor("check");
        kongtong.setVisible(false);
        kongtong2.setVisible(false);
        shui.setVisible(false);
        cloudgray.setVisible(false);
        cloudblack.setVisible(false);
        rain.setVisible(false);
        shirun.setVisible(false);

        Actor image8 = findActor("Image_8");
        Actor image9 = findActor("Image_9");
        onlyDrag(image8);
        // When image8 is released over check it is replaced by kongtong and shui. shui fades over
        // 1.5 s, and only after the fade is kongtong swapped for kongtong2.
        image8.addListener(new MyActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if(Collision.isCollision(check,image8,10)){
                    image8.setVisible(false);
                    kongtong.setVisible(true);
                    shui.setVisible(true);
                    shui.addAction(Actions.sequence(Actions.fadeOut(1.5f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            kongtong.setVisible(false);
                            kongtong2.setVisible(true);
                        }
                    })));
                }
            }
        });
        DragAndReturn(image9);
        TapWrong(image9);
        TapWrong(image8);
        // cloudNum counts the clouds left in the merge chain: 3 at the start, 2 once the gray
        // cloud exists, and 1 after the black cloud forms. It must be set before the array is
        // sized and before the listener loop below runs.
        cloudNum = 3;
        Actor cloud[] = new Actor[cloudNum];
        for (int i = 0; i < cloudNum; i++) {
            cloud[i] = findActor("cloud" + (i + 1));
        }
        // The third cloud is lowered by 80 before anything is read. cloudsMidX and cloudsMidY take
        // the second cloud's centre at setup, so later drags of that cloud do not move the black
        // cloud's target.
        cloud[cloudNum - 1].setY(cloud[cloudNum - 1].getY() - 80);
        cloudsMidX = cloud[1].getX(Align.center);
        cloudsMidY = cloud[1].getY(Align.center);
        cloudgray.setTouchable(Touchable.enabled);
        cloudgray.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                cloudgray.setPosition(cloudgray.getX() + deltaX, cloudgray.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The gray cloud merges only while cloudNum is 2. LOCKON stays set from the merge
                // until the final run action, blocking other input during the 0.7 s move and the
                // 0.4 s wait.
                if (cloudNum == 2) {
                    for (int i = 0; i < 3; i++) {
                        if (Collision.isCollision(cloud[i], cloudgray, 10)) {
                            if (cloud[i].isVisible()) {
                                Constant.LOCKON = true;
                                cloudNum--;
                                cloud[i].setVisible(false);
                                cloudgray.setVisible(false);
                                cloudblack.setVisible(true);
                                kongtong.setVisible(false);
                                shui.setVisible(false);
                                // The black cloud starts centred on the midpoint of the two merged
                                // centres, found by halving each centre coordinate and adding the
                                // halves.
                                cloudblack.setPosition(cloudgray.getX(Align.center)/2 + cloud[i].getX(Align.center)/2,cloudgray.getY(Align.center)/2+cloud[i].getY(Align.center)/2,Align.center);
                                cloudblack.addAction(Actions.addAction(Actions.sequence(Actions.moveTo(cloudsMidX-cloudblack.getWidth()/2,cloudsMidY-cloudblack.getHeight()/2,0.7f),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                rain.setVisible(true);
                                                shirun.setVisible(true);
                                            }
                                        }),
                                        Actions.delay(0.4f),
                                        Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        Constant.LOCKON = false;
                                        customPass(cloudblack);
                                    }
                                }))));
                            }
                        }
                    }
                }
            }
        });

        for (int i = 0; i < cloudNum; i++) {
            cloud[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            cloud[i].addListener(new MyActorGestureListener() {
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    cloud[finalI].setPosition(cloud[finalI].getX() + deltaX, cloud[finalI].getY() + deltaY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // At cloudNum 2, releasing a small cloud onto the gray one uses a wider margin
                    // of 30 than the 10 used when the gray cloud is dropped on a small one. The
                    // outcome is the same.
                    if (cloudNum == 2) {
                        if (Collision.isCollision(cloud[finalI], cloudgray, 30)) {
                            Constant.LOCKON = true;
                            cloudNum--;
                            cloud[finalI].setVisible(false);
                            cloudgray.setVisible(false);
                            shui.setVisible(false);
                            kongtong.setVisible(false);
                            cloudblack.setVisible(true);
                            cloudblack.setPosition(cloudgray.getX(Align.center)/2 + cloud[finalI].getX(Align.center)/2,cloudgray.getY(Align.center)/2+cloud[finalI].getY(Align.center)/2,Align.center);
                            cloudblack.addAction(Actions.addAction(Actions.sequence(Actions.moveTo(cloudsMidX-cloudblack.getWidth()/2,cloudsMidY-cloudblack.getHeight()/2,0.7f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            rain.setVisible(true);
                                            shirun.setVisible(true);
                                        }
                                    }),
                                    Actions.delay(0.4f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constant.LOCKON = false;
                                            customPass(cloudblack);
                                        }
                            }))));
                        }
                    } else {
                        // With three clouds left, the first other visible cloud hit within margin
                        // 10 merges with this one, and the return ends the scan so one release
                        // merges only one pair. Example: releasing cloud1 on cloud3 hides both,
                        // takes cloudNum from 3 to 2 and shows the gray cloud between their
                        // centres.
                        for (int j = 0; j < 3; j++) {
                            if (!(j == finalI)) {
                                if (cloud[j].isVisible()) {
                                    if (Collision.isCollision(cloud[j], cloud[finalI], 10)) {
                                        cloud[finalI].setVisible(false);
                                        cloud[j].setVisible(false);
                                        cloudNum--;
                                        if (cloudNum == 2) {
                                            cloudgray.setVisible(true);
                                            cloudgray.setPosition(cloud[j].getX(Align.center)/2 + cloud[finalI].getX(Align.center)/2, cloud[j].getY(Align.center)/2 + cloud[finalI].getY(Align.center)/2, Align.center);
                                        }
                                        return;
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
     * Door puzzle: a tap shuts the door, and a ticker reopens it after delay seconds while it
     * stays within 100 of its start. If the shut door has been dragged away, the timeout passes
     * instead. Dropping Image_1 on the open door also shuts it and raises delay to 2, while
     * dropping either other item on the door fails.
     */
    private void level_185(){
        Log.d(TAG, "initUi level_125");
        Actor image[] = new Actor[3];
        Actor door = findActor("door");
        Actor dooropen = findActor("doorOpen");
        Actor doorclose = findActor("doorClose");
        Actor dog = findActor("dog");
        // delay and isdoorIncar are set before any listener or ticker exists, because the ticker
        // reads both from its first frame.
        delay = 1;
        isdoorIncar = true;
        for(int i = 0 ;i<3;i++){
            image[i] = findActor("Image_"+i);
            onlyDrag(image[i]);
            // imageStart keeps each item's start position so a failed drop can snap the item back.
            imageStart[i] = new Vector2(image[i].getX(),image[i].getY());
            if(i!= 1){
                int finali = i;
                image[i].addListener(new MyActorGestureListener(){
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        // Any item other than Image_1 that is dropped on the door fails and snaps
                        // back to the position saved in imageStart.
                        if(Collision.isCollision(image[finali],door,20)){
                            disPass(image[finali]);
                            image[finali].setPosition(imageStart[finali].x,imageStart[finali].y);
                        }
                    }
                });
            }
            else{
                int finali = i;
                image[i].addListener(new MyActorGestureListener(){
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        // Accepted only while the door is open. It then closes the door the same
                        // way a tap does and hides Image_1, and the longer delay leaves more time
                        // to drag the door away.
                        if(Collision.isCollision(image[finali],door,20)&&isdoorOpen){
                            delay = 2;
                            isdoorOpen = false;
                            time = 0;
                            dog.setVisible(isdoorOpen);
                            dog.setX(dogPosition.x - 50);
                            dooropen.setVisible(isdoorOpen);
                            doorclose.setVisible(!isdoorOpen);
                            image[finali].setVisible(false);
                        }
                    }
                });
            }
        }
        // These are set after the listener loop but before the ticker is added and before any
        // input, so every handler that reads dogPosition or doorPosition finds them filled in.
        isdoorOpen = true;
        time = 0;
        dogPosition = new Vector2(dog.getX(),dog.getY());
        doorPosition = new Vector2(door.getX(),door.getY());
        dog.setVisible(isdoorOpen);
        dooropen.setVisible(isdoorOpen);
        doorclose.setVisible(!isdoorOpen);
        door.setTouchable(Touchable.enabled);
        door.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                if(isdoorOpen){
                    isdoorOpen = false;
                    time = 0;
                    dog.setVisible(isdoorOpen);
                    // The dog is moved 50 to the left while hidden, so the reopen animation can
                    // slide it back to dogPosition over 0.4 s.
                    dog.setX(dogPosition.x - 50);
                    dooropen.setVisible(isdoorOpen);
                    doorclose.setVisible(!isdoorOpen);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if(!isdoorOpen){
                    door.setPosition(door.getX()+deltaX,door.getY()+deltaY);
                    // Every drag step resets the timer, so the timeout counts from the last
                    // movement of the shut door.
                    time = 0;
                }
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Uses the Manhattan distance from the start. Example: moving the door 60 right
                // and 50 up gives 110, which is not below 100, so the door counts as out and the
                // next timeout takes the pass branch.
                isdoorIncar = (Math.abs(door.getX()-doorPosition.x) + Math.abs(door.getY() - doorPosition.y)) < 100;

            }
        });
        Actor ticker = new Actor(){
            @Override
            public void act(float delta) {
                super.act(delta);
                // time keeps growing while the door is open, and each branch fires only once time
                // exceeds delay with the door shut. The else-if stays true every frame while the
                // door is out and time is past delay, until isPass changes.
                if(!isPass){
                    time += delta;
                    if(time>delay&&!isdoorOpen&&isdoorIncar){
                        time = 0;
                        isdoorOpen = true;
                        dog.setVisible(isdoorOpen);
                        dooropen.setVisible(isdoorOpen);
                        doorclose.setVisible(!isdoorOpen);
                        dog.addAction(Actions.sequence(Actions.moveTo(dogPosition.x,dogPosition.y,0.4f)));
                    }
                    else if(time>delay&&!isdoorOpen){
                        customPass(door);
                    }
                }
            }
        };
        findUiActor("title").setColor(Color.BLACK);
        addActor(ticker);
    }
    /**
     * Pants puzzle: the six pants drag and return. A frame ticker waits for Var.ORIENTATION to
     * fall within 135..225, then slides the phone up 150 over 1 s, removes pants4's listeners and
     * passes the phone to TapRight with coordinates built from both actors' centres.
     */
    private void level_186(){
        Log.d(TAG, "initUi level_126");
        Actor[] image = new Actor[6];
        Actor phone = findActor("phone");
        for (int i =0;i<6;i++){
            image[i] = findActor("pants"+i);
            DragAndReturn(image[i]);
        }
        addActor(new Actor(){
            @Override
            public void act(float delta) {
                if(!isPass&&!phoneMoved){
                    // The empty statement means the else branch runs only when ORIENTATION is
                    // within 135..225 inclusive. The phoneMoved flag makes it run once.
                    if(Var.ORIENTATION<135||Var.ORIENTATION>225) ;
                     else {
                        phoneMoved = true;
                        phone.addAction(Actions.moveBy(0, 150, 1f ));
                        // clearListeners drops every listener pants4 had, including whatever
                        // DragAndReturn attached earlier, before the phone gets its handler.
                        image[4].clearListeners();
                        TapRight(phone,image[4].getX(Align.center)+phone.getX(Align.center),image[4].getY(Align.center)+phone.getY(Align.center));

                    }
                }
            }
        });
    }
    /**
     * Chase puzzle: the rabbit walks toward the carrot over 2 s each time the carrot moves. The
     * player passes by keeping the carrot out of reach for more than 5 s from the first drag, and
     * a touch within margin 30 calls disPassAndReturn on the carrot.
     */
    private void level_187(){
        Log.d(TAG, "initUi level_127");
        Actor carrot = findActor("carrot");
        Actor rabbit = findActor("rabbit");
        Actor rabbitright[] = new Actor[3];
        Actor rabbitleft[] = new Actor[3];
        rabbit.addAction(Actions.sequence(Actions.moveTo(carrot.getX(),carrot.getY(),2)));
        rabbitType = 0;
        for(int i = 0;i<3;i++){
            rabbitright[i] = findActor("rabbitright_"+i);
            rabbitleft[i] = findActor("rabbitleft_"+i);
            rabbitright[i].setVisible(false);
            rabbitleft[i].setVisible(false);
        }
        // rabbitright_0 is shown as the starting frame, and the other frames start hidden.
        rabbitright[rabbitType].setVisible(true);
        runStarted = false;
        carrotStartY = carrot.getY();
        carrot.setTouchable(Touchable.enabled);
        carrot.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if(!Constant.LOCKON)
                {
                    // runTime is zeroed only on the first drag. Later drags keep the running total
                    // because runStarted stays true.
                    if (!runStarted) {
                        runTime = 0;
                    }
                    runStarted = true;
                    float ox = carrot.getX() + deltaX;
                    // Example of the clamps: with carrotStartY 400 the carrot can go no lower than
                    // 300 and no higher than MainGame.height - 300, and x stays between 0 and
                    // MainGame.width.
                    ox = Math.max(0, ox);
                    ox = Math.min(MainGame.width, ox);
                    float oy = carrot.getY() + deltaY;
                    oy = Math.min(Math.max(carrotStartY - 100, oy), MainGame.height - 300);
                    float offsetX = ox - carrot.getX();
                    // Computed from the clamped position, so a drag pinned against an edge has an
                    // offset of 0 and clears the flag. The flag is true only when the carrot
                    // actually moved left.
                    rabbitTurnRight = !(offsetX >= 0);
                    carrot.setPosition(ox, oy);
                    // The old walk is dropped so the rabbit always heads for the carrot's newest
                    // position, taking a full 2 s from wherever it is.
                    rabbit.clearActions();
                    if(!Constant.LOCKON){
                        rabbit.addAction(Actions.sequence(Actions.moveTo(ox, oy, 2)));
                    }
                }
            }
        });
        addActor(new Actor(){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(!Constant.LOCKON&&!isPass){
                    // The pass check runs before runTime is advanced. In the frame where runTime
                    // crosses 5, the frames are still updated, and the pass fires on the following
                    // frame.
                    if(runTime >5){
                        customPass(rabbit);
                        rabbit.clearActions();
                    }
                    if(Collision.isCollision(rabbit,carrot,30)){
                        disPassAndReturn(carrot);
                    }
                    if(runStarted){
                        runTime += delta;
                        // The cast applies to runTime before the division, giving 0 for 0–1.99 s,
                        // 1 for 2–3.99 s and 2 for 4–5.99 s. The frame index stays inside the
                        // three-element arrays only while runTime is below 6.
                        rabbitType = (int)runTime/2;
                        // Every frame, the frame actors are looked up again and all six are
                        // hidden. Then only the one chosen by rabbitType and the facing flag is
                        // shown.
                        for(int i = 0;i<3;i++){
                            rabbitright[i] = findActor("rabbitright_"+i);
                            rabbitleft[i] = findActor("rabbitleft_"+i);
                            rabbitright[i].setVisible(false);
                            rabbitleft[i].setVisible(false);
                        }
                        if(rabbitTurnRight){
                            rabbitright[rabbitType].setVisible(true);
                        }
                        else{
                            rabbitleft[rabbitType].setVisible(true);
                        }
                    }
                }
            }
        });
    }
    /**
     * Two-choice level: the right actor is handed to TapRight and the wrong one to TapWrong.
     */
    private void level_188(){
        Log.d(TAG, "initUi level_128");
        Actor right = findActor("right");
        Actor wrong = findActor("wrong");
        TapRight(right);
        TapWrong(wrong);

    }
    /**
     * Uses the same counter, label and buttons as level_181, but ok passes only with the counter
     * at 0 after the teeth have been dragged at least 50 (Manhattan) from their start.
     */
    private  void level_189(){
        Log.d(TAG, "initUi level_129");
        isTeeth = true;
        Actor tigerR = findActor("tiger1");
        Actor tigerN = findActor("tiger0");
        tigerR.setVisible(false);
        Actor teeth = findActor("teeth");
        teethPosition = new Vector2(teeth.getX(),teeth.getY());
        onlyDrag(teeth);
        teeth.addListener(new MyActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Recomputed on every release, so moving the teeth back within 50 of the start
                // makes isTeeth true again and blocks the pass.
                isTeeth = (Math.abs(teeth.getX() - teethPosition.x) + Math.abs(teeth.getY() - teethPosition.y)) < 50;
                if(!isTeeth){
                    tigerN.setVisible(false);
                    tigerR.setVisible(true);
                }
            }
        });
        Actor duo2 = findActor("duobianxing_2");
        Actor duo2kaobei = findActor("duobianxing_2_kaobei");
        Vector2 position = new Vector2(duo2.getX()+duo2.getWidth(), duo2.getY());
        Label label = new Label("0",numStyle);
        addActor(label);
        label.setFontScale(1.18f,1.18f);
        label.setSize(duo2kaobei.getX() - (duo2.getX() + duo2.getWidth()),duo2.getHeight());
        label.setPosition(position.x,position.y);
        label.setAlignment(Align.center);
        label.setWrap(true);
        String names[] = {"duobianxing_2","duobianxing_2_kaobei"};
        for(int i = 0;i<names.length;i++){
            Actor duobianxing = findActor(names[i]);
            duobianxing.setTouchable(Touchable.enabled);
            final int finalI = i;
            duobianxing.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(!Constant.LOCKON&&!isPass){
                        if(finalI == 0&&countN>0){
                            countN -=1;
                        }
                        else if(finalI == 1){
                            countN +=1;
                        }
                        if(countN<=9){
                            isJustPos = false;
                        }
                        else{
                            isJustPos = !isJustPos || isJustPos;
                        }
                        label.setText(countN+"");
                    }
                }
            });
        }

        Actor ok = findActor("ok");
        ok.setTouchable(Touchable.enabled);
        ok.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!Constant.LOCKON){
                    // Any non-zero count, or teeth still in place, resets the count to 0 and
                    // fails.
                    if(countN == 0&&!isTeeth){
                        customPass(ok);
                    }
                    else{
                        countN = 0;
                        label.setText(countN+"");
                        disPass(ok);
                    }
                }
            }
        });

        Actor clear = findActor("clear");
        clear.setTouchable(Touchable.enabled);
        clear.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!Constant.LOCKON){
                    countN = 0;
                    label.setText(countN+"");
                }
            }
        });

    }
    /**
     * Unlock chain: move0 can be dragged from the start, and releasing move i more than 80
     * (Manhattan) from its start unlocks dragging of move i+1. Once move2 passes that test, the
     * man switches from a wrong answer to the right one, while the woman stays wrong.
     */
    private void level_190(){
        Log.d(TAG, "initUi level_130");
        Actor image[] = new Actor[3];
        // ismove[k] gates dragging of move k and ismove[3] marks move2 as moved. Only index 0
        // starts true.
        ismove[0] = true;
        Actor man = findActor("man");
        Actor woman = findActor("woman");
        TapWrong(man);
        TapWrong(woman);
        for(int i = 0;i<3;i++){
            image[i] = findActor("move"+i);
            Start[i] = new Vector2(image[i].getX(), image[i].getY());
            ismove[i+1] = false;
            image[i].setTouchable(Touchable.enabled);
            final int finali = i;
            image[i].addListener(new MyActorGestureListener(){
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if(!ismove[finali +1]){
                        // Example: move0 released 50 right and 40 up is 90 away, above 80, so
                        // ismove[1] turns true and move1 becomes draggable. A locked image never
                        // moves, so its release measures 0 and the flag stays false.
                        ismove[finali +1] = Math.abs(image[finali].getX() - Start[finali].x) +  Math.abs(image[finali].getY() - Start[finali].y) > 80;
                        // This swap runs once the release of move2 passes the distance test.
                        if(finali == 2 && ismove[3]){
                            // clearListeners drops whatever listeners man had before TapRight is
                            // applied, so the earlier TapWrong setup no longer reacts.
                            man.clearListeners();
                            TapRight(man);
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if(ismove[finali]){
                        image[finali].setPosition(image[finali].getX()+deltaX,image[finali].getY()+deltaY);
                    }
                }
            });
        }
    }

    /**
     * Feeding puzzle: each food must be dropped on the animal with the same index. A match hides
     * the food and the animal and shows the smile, a miss calls disPass, and the pass fires on the
     * release that completes the third match.
     */
    private void level_191(){
        Log.d(TAG, "initUi level_131");
        Actor animals[] = new Actor[3];
        Actor foods[] = new Actor[3];
        Actor smiles[] = new Actor[3];
        for(int i = 0;i<3;i++){
            animals[i] = findActor("animal"+i);
            foods[i] = findActor("food"+i);
            smiles[i] = findActor("smile"+i);
            smiles[i].setVisible(false);
            final int finalI = i;
            foods[i].addListener(new MyActorGestureListener(){
                boolean isAllRight;
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if(!Constant.LOCKON) {

                        if (Collision.isCollision(foods[finalI], animals[finalI], 10)) {
                            isRight[finalI] = true;
                            foods[finalI].setVisible(false);
                            smiles[finalI].setVisible(true);
                            animals[finalI].setVisible(false);
                        } else {
                            disPass(foods[finalI]);
                        }
                        // isAllRight is rebuilt from the shared isRight array on every release, so
                        // matches made through the other foods' listeners count.
                        isAllRight = true;
                        for(int k =0;k<3;k++){
                            if(!isRight[k]) isAllRight = false;
                        }
                        if(isAllRight){
                            customPass(animals[finalI]);
                        }
                    }
                }
            });
            // DragAndReturn is applied after the matching listener is added, so the food carries
            // both.
            DragAndReturn(foods[i]);
        }
    }
    /**
     * Tissue puzzle: tissue1 is dragged inside a fixed window. The first release that clears both
     * boxes reveals xz_5 and makes box2 and Sprite_4 draggable as a pair, and releasing xz_5 clear
     * of box passes.
     */
    private void level_192(){
        Log.d(TAG, "initUi level_132");
        Actor box = findActor("box");
        Actor box2 = findActor("box2");
        Actor images[] = new Actor[2];
        String names[] = {"tissue1","xz_5"};
        // temBox2 is looked up under the same name as box2.
        Actor temBox2 = findActor("box2");
        Actor sp = findActor("Sprite_4");
        for(int i = 0;i<2;i++){
            images[i] = findActor(names[i]);
            // Both passes index images[0], so only tissue1 is made touchable here. xz_5 becomes
            // touchable later, inside the box2 and Sprite_4 pan handlers.
            images[0].setTouchable(Touchable.enabled);
            final int finalI = i;
            images[i].addListener(new MyActorGestureListener(){
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if(Constant.LOCKON) return;
                    // Every drag clamps the centre to x 330..405 and y 710..1280. Example: a
                    // centre at x 400 moved by +20 stops at 405.
                    float xVal = Math.max(330,Math.min(405,images[finalI].getX(Align.center)+deltaX));
                    float yVal = Math.max(710,Math.min(1280,images[finalI].getY(Align.center)+deltaY));
                    images[finalI].setPosition(xVal,yVal,Align.center);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if(Constant.LOCKON) return;
                    if(finalI == 0){
                        // The first release clear of both boxes reveals xz_5 and lets box2 and
                        // Sprite_4 be dragged together by the same delta.
                        if(!images[1].isVisible()&&!Collision.isCollision(box,images[finalI],0)&&!Collision.isCollision(box2,images[finalI],0)){
                            images[1].setVisible(true);
                            temBox2.addListener(new MyActorGestureListener(){
                                @Override
                                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                                    super.pan(event, x, y, deltaX, deltaY);
                                    temBox2.setPosition(temBox2.getX()+deltaX,temBox2.getY()+deltaY);
                                    sp.setPosition(sp.getX()+deltaX,sp.getY()+deltaY);

                                    images[1].setTouchable(Touchable.enabled);
                                }
                            });
                            sp.setTouchable(Touchable.enabled);
                            temBox2.setTouchable(Touchable.enabled);
                            temBox2.toFront();
                            sp.toFront();
                            sp.addListener(new MyActorGestureListener(){
                                @Override
                                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                                    images[1].setTouchable(Touchable.enabled);
                                    super.pan(event, x, y, deltaX, deltaY);
                                    temBox2.setPosition(temBox2.getX()+deltaX,temBox2.getY()+deltaY);
                                    sp.setPosition(sp.getX()+deltaX,sp.getY()+deltaY);
                                }
                            });
                        }
                    }
                    if(finalI == 1){
                        if(!Collision.isCollision(box,images[finalI],0)){
                            // xz_5 passes on any release where it does not overlap box with a
                            // margin of 0.
                            customPass(images[1]);
                        }
                    }

                }
            });
        }
        // xz_5 is hidden after its listener is attached, and the reveal check above depends on it
        // starting invisible.
        images[1].setVisible(false);


    }
    /**
     * Boat puzzle: a pinch on touchGroup scales the boat and the group together. Once the scale
     * reaches 1.8 the level passes and the five animals walk onto the boat one after another.
     */
    private void level_193(){
        Log.d(TAG, "initUi level_133");
        Actor animals[] = new Actor[5];
        Actor boardedAnimals[] = new Actor[5];
        Actor boat = findActor("boat");
        Actor touchGroup = findActor("touchGroup");
        for(int i = 0;i<5;i++){
            animals[i] = findActor("animal"+i);
            boardedAnimals[i] = findActor("animal"+i+"_0");
            boardedAnimals[i].setVisible(false);
            DragAndReturn(animals[i]);
            TapWrong(animals[i]);
        }
        // Both origins are centred so scaling grows each actor around its middle.
        boat.setOrigin(Align.center);
        touchGroup.setOrigin(Align.center);
        touchGroup.toFront();
        touchGroup.setTouchable(Touchable.enabled);
        touchGroup.addListener(new MyActorGestureListener(){
            float scale,originScale;
            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                super.zoom(event, initialDistance, distance);
                if(!Constant.LOCKON){
                    // The scale is the ratio of the current finger distance to the initial one,
                    // passed through MathUtil.BoundNum with 1.9 and 1. It is applied to both
                    // actors so the touch area grows with the boat.
                    scale = MathUtil.BoundNum(1.9f,1,distance / initialDistance);
                    boat.setScale(scale);
                    touchGroup.setScale(scale);
                    if(scale >= 1.8f){
                        customPass(boat,5);
                        for(int i =0;i<5;i++){
                            final int finalI = i;
                            // Animal i waits i seconds, then moves for 1 s to the boat centre, so
                            // animal0 arrives at 1 s and animal4 at 5 s, and each is then swapped
                            // for its boarded copy.
                            animals[i].addAction(Actions.sequence(Actions.delay(i*1f),Actions.moveTo(boat.getX(Align.center)-animals[i].getWidth()/2,boat.getY(Align.center)-animals[i].getHeight()/2,1f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            animals[finalI].setVisible(false);
                                            boardedAnimals[finalI].setVisible(true);
                                        }
                                    })));
                        }
                    }
                }
            }
        });
    }
    /**
     * Drag-to-check level: the four choose actors, the hidden answer and the check target go to
     * DragAndShow with 3 as the last argument.
     */
    private void level_194(){
        Log.d(TAG, "initUi level_134");
        Actor actors[] = new Actor[4];
        Actor check = findActor("check");
        Actor answer = findActor("answer");
        answer.setVisible(false);
        for(int i = 0;i<4;i++){
            actors[i] = findActor("choose" + i);
        }
        DragAndShow(actors,answer,check,3);
    }
    /**
     * Hands four click actors and a hidden right actor to TapAndChoose. level_196 does the same,
     * and the two differ only in the last argument, 2 here and 0 there.
     */
    private void level_195(){
        Log.d(TAG, "initUi level_135");
        Actor right = findActor("right");
        right.setVisible(false);
        Actor actors[] = new Actor[4];
        for(int i = 0;i<4;i++){
            actors[i] = findActor("click" + i);
        }
        TapAndChoose(actors,right,2);
    }
    private void level_196(){
        Log.d(TAG, "initUi level_136");
        Actor right = findActor("right");
        right.setVisible(false);
        Actor actors[] = new Actor[4];
        for(int i = 0;i<4;i++){
            actors[i] = findActor("click" + i);
        }
        TapAndChoose(actors,right,0);
    }
    /**
     * level_197 and level_198 share a layout of six choose actors and two hidden right markers.
     * Only the answer indexes given to TapAndShow differ: {2,4} here and {1,2} in level_198.
     */
    private void level_197(){
        Log.d(TAG, "initUi level_137");
        int answer[] = {2,4};
        Actor images[] = new Actor[6];
        Actor rights[] = new Actor[2];
        for(int i = 0;i<2;i++){
            rights[i] = findActor("right" + i);
            rights[i].setVisible(false);
        }
        for(int i = 0;i<6;i++){
            images[i] = findActor("choose"+i);
        }
        TapAndShow(images,rights,answer);
    }
    private void level_198(){
        Log.d(TAG, "initUi level_138");
        int answer[] = {1,2};
        Actor images[] = new Actor[6];
        Actor rights[] = new Actor[2];
        for(int i = 0;i<2;i++){
            rights[i] = findActor("right" + i);
            rights[i].setVisible(false);
        }
        for(int i = 0;i<6;i++){
            images[i] = findActor("choose"+i);
        }
        TapAndShow(images,rights,answer);
    }

    private void level_199(){
        Log.d(TAG, "initUi level_139");
        findActor("click1");
        clickToEliminate();

    }
    private void level_200(){
        Log.d(TAG, "initUi level_180");
        lineMatch();
    }

    /**
     * Door timer for level_185: time counts seconds since the door shut or last moved, and is
     * compared with delay, which is 1 or 2 after Image_1 is used.
     */
    float delay,time;
    /**
     * isdoorOpen mirrors which door image is shown, and isdoorIncar is true while the door is
     * within 100 (Manhattan) of doorPosition.
     */
    boolean isdoorOpen,isdoorIncar;
    /**
     * Start positions saved at setup: dog and door by level_185, box by level_181.
     */
    Vector2 dogPosition,doorPosition,boxPosition;
    /**
     * isboxMove latches the box drag in level_181, and phoneMoved makes level_186's orientation
     * trigger run once.
     */
    boolean isboxMove ,phoneMoved;
    public boolean isJustPos = false;

    /**
     * Used by level_190: three start positions, plus four unlock flags, one more than the images
     * so the last release has a slot.
     */
    Vector2 Start[] = new Vector2[3];
    boolean ismove[] = new boolean[4];
    /**
     * Set to true by level_191 on each correct drop, one entry per food index.
     */
    boolean isRight[] = {false,false,false};
    /**
     * Start positions of level_185's three items, used to snap a wrong drop back.
     */
    Vector2 imageStart[] = new Vector2[3];

    /**
     * level_189 teeth state: isTeeth is true while the teeth are within 50 of teethPosition.
     */
    boolean isTeeth;
    Vector2 teethPosition;
    /**
     * level_187 chase state: carrotStartY anchors the lower clamp, runTime counts seconds from the
     * first drag, and runStarted marks that drag.
     */
    float carrotStartY;
    float runTime;
    boolean runStarted;

    /**
     * rabbitType picks running frame 0..2, and rabbitTurnRight picks the right or the left frame
     * set.
     */
    int rabbitType;
    boolean rabbitTurnRight;
    /**
     * level_184 cloud count and the black cloud's target centre, taken from the middle cloud at
     * setup.
     */
    int cloudNum;
    float cloudsMidX,cloudsMidY;

}
