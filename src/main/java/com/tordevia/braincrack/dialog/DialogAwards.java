/*
 * Shows the achievement rewards dialog with five milestones, one for each 20 levels passed.
 * Reached milestones get a check mark. Reached but unclaimed ones hide their background and play a
 * looping animation. Tapping an unclaimed milestone grants one star, saves the claim, and then
 * either closes the dialog or plays a star animation that refreshes the counter label. reClick
 * blocks a second claim until that animation ends, and closing refreshes the screen's star display
 * and red point.
 */
package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.esotericsoftware.spine.AnimationState;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.asset.FontManage;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.screen.MainScreen;
import com.tordevia.braincrack.spine.AnimationManager;
import com.tordevia.braincrack.spine.MySpineGroup;
import com.tordevia.braincrack.utils.BitMap;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.ManagerUIEditor;

public class DialogAwards extends DialogBase{


   /**
    * Star counter label; it stays transparent except for a fade after a claim.
    */
   public Label startCoun;

   /**
    * Set when a claim starts and cleared in the star animation's completion callback.
    */
   public boolean reClick = false;

    @Override
    public void initUi(){
       TAG = DialogAwards.class.getSimpleName();
        // Index 0 is the close button. Indices 1 to 3 are prefixes for the milestone backgrounds,
        // check marks and tap areas, each suffixed with 0 to 4.
        name = new String[]{"close", "tuceng_16_", "duihao_1_", "click_"};
        ManagerUIEditor editor= MainGame.getAsset().loadDialog("awards");
        scene = null;
        scene = editor.createGroup();
        scene.setName("DialogAwards");
        // All five check marks start hidden; uiAddListener shows the ones for reached milestones.
        for(int i=0; i<5; i++){
            findActor(name[2]+i).setVisible(false);
        }

        // The label is placed relative to the current screen's "start_count_bg" actor and shows
        // Var.START_NUM.
        startCoun = FontManage.Instance().getLabel(0,0,MainGame.curScreen.findUiActor("start_count_bg"), 43.2f, Var.START_NUM+"", 1);
        startCoun.setX(startCoun.getX()+20);
        startCoun.setTouchable(Touchable.disabled);
        startCoun.setName("awatdsStartCoun");
        addActor(startCoun);
        startCoun.toFront();
        startCoun.getColor().a = 0;

    }

    @Override
    public void close(){
        // After the base close, the screen's star display and red point are refreshed to reflect
        // any claims.
        super.close();
        MainGame.curScreen.flushStart();
        ((MainScreen)MainGame.curScreen).initRedPoint();
    }

    @Override
    public void uiAddListener(){
        findActor(name[0], Touchable.enabled).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((MainScreen)MainGame.curScreen).initRedPoint();
             DialogAwards.this.close();
            }
        });
        // bitMap holds the index of each reached but unclaimed milestone, and an index is removed
        // once it is claimed.
        final BitMap bitMap = new BitMap(5);
        // Milestone i needs HIS_LEVEL-1 >= 20*(i+1). With HIS_LEVEL 45, 44 levels are passed: i=0
        // (20) and i=1 (40) qualify, and i=2 (60) does not. Because the thresholds rise, every
        // later milestone fails too.
        int passNum=20;
        for(int i=0; i<5; i++){
            if(Var.HIS_LEVEL-1>=passNum){
                passNum += 20;
                findActor(name[2] + i).setVisible(true);
                if(!SettingData.getCompleteAchievement(i)){
                   final int index = i;
                    bitMap.add(i);
                    Actor bgActor = findActor(name[1] + i);
                    MySpineGroup fdjActor = AnimationManager.Instance().createSpineGroup(9);
                    fdjActor.setPosition(bgActor.getX() - 15, bgActor.getY());
                    // Registered as fdjActor_<i> so that tap can hide it once the reward is
                    // claimed.
                    addActor(fdjActor, "fdjActor_"+index);
                    fdjActor.setScale(0.75f,0.75f);
                    fdjActor.setAnimation("animation", true);
                    bgActor.setVisible(false);
                }
            }
            // Every tap area gets a listener, including unreached ones; tap does nothing unless
            // the index is in bitMap.
            final int finalIndex = i;
            Actor click = findActor(name[3]+i);
            click.setTouchable(Touchable.enabled);
            click.toFront();
            click.addListener(new MyActorGestureListener(){
                Actor bgActor;
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Darkens the background while pressed; touchUp relies on this field being set
                    // here.
                    bgActor = findActor(name[1]+finalIndex);
                    bgActor.setColor(0.8f, 0.8f, 0.8f, 1);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    bgActor.setColor(1, 1, 1, 1);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // Read before the claim is recorded.
                    int unreceived = ((MainScreen) MainGame.curScreen).getUnreceivedCount();
                    if(bitMap.getSize() != 0 && !reClick && bitMap.contain(finalIndex)) {
                        reClick = true;
                        Var.START_NUM++;
                        SettingData.startNum(true);
                        SettingData.setCompleteAchievement(finalIndex);
                        findActor("fdjActor_"+finalIndex).setVisible(false);
                        bitMap.delete(finalIndex);
                        // With nothing left unreceived, it returns after recording the claim, with
                        // no animation. With exactly one, the screen plays the star animation and
                        // the dialog closes.
                        if(unreceived <= 0 ) {
                            return;
                        }else if(unreceived == 1){
                            MainGame.curScreen.addStartAni("l1", false);
                            DialogAwards.this.close();
                            return;
                        }
                        // Shows the background again with a quick pop, 0.1s up to 1.1x and 0.1s
                        // back.
                        Actor bgActor = findActor(name[1]+finalIndex);
                        bgActor.setVisible(true);
                        bgActor.clearActions();
                        bgActor.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.smooth),
                                Actions.scaleTo(1, 1, 0.1f, Interpolation.smooth)));
                        final MySpineGroup starAni = AnimationManager.Instance().createSpineGroup(4);
                        addActor(starAni, "star");
                        starAni.toFront();
                        starAni.setAnimation("l1", false);
                        starAni.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                            @Override
                            public void complete(AnimationState.TrackEntry entry) {
                                // Only the end of "l1" triggers this. It clears reClick, updates
                                // the label and shows it at full alpha. clear() drops earlier
                                // actions so that one 0.6s fade-out runs.
                                if (entry.getAnimation().getName().endsWith("l1")) {
                                    reClick = false;
                                    startCoun.getColor().a = 1;
                                    MainGame.curScreen.flushStart();
                                    startCoun.setText(Var.START_NUM + "");
                                    startCoun.clear();
                                    startCoun.addAction(Actions.alpha(0,0.6f));
                                    starAni.setVisible(false);
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
