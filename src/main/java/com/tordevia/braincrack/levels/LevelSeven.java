/*
 * Sets up the puzzle levels in this range by looking up scene actors by name and attaching click,
 * pinch and fling listeners, ending each attempt through the inherited disPass or customPass.
 * Level 121 is won by pinching a picture up to nearly its largest allowed scale, while its other
 * tappable pieces fail the attempt. Level 122 is driven from outside the stage through the
 * downVoice override, which counts down the music notes that level_122 prepares. Level 132 is won
 * by a single strong vertical fling.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;

public class LevelSeven extends LevelManager {
    public LevelSeven(final MainGame mainGame, final GameScreen gameScreen, Asset asset) {
        super(mainGame, gameScreen, asset);

    }
    /**
     * Last scale produced by a pinch in level_121; touchUp reads this value, so it is kept between
     * zoom and release.
     */
    public float scale = 0;

    private void level_121() {
        Log.d(TAG, "initUi level_121");
        final Actor smile = findActor("smile");
        final Actor green2 = findActor("green_2");
        final Actor start = findActor("start");
        final Actor thinkBg = findActor("thinkbg");
        final Actor thinkGreen = findActor("thinkGreen");
        green2.setVisible(false);

        smile.setVisible(false);

        start.setTouchable(Touchable.enabled);
        start.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disPass(start);
            }
        });

        // Actors wrong_1 to wrong_3 each fail the level when clicked.
        for(int i = 1; i< 4; i++){
            final Actor wrong = findActor("wrong_" + i);
            wrong.setTouchable(Touchable.enabled);
            wrong.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    disPass(wrong);
                }
            });
        }

        thinkBg.setTouchable(Touchable.enabled);
        thinkBg.addListener(new MyActorGestureListener(){
            // Scale at touch-down, so each pinch is measured relative to the size the picture had
            // when the fingers went down.
            private Vector2 originScale = new Vector2();

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                disPass(thinkBg);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                originScale.set(thinkBg.getScaleX(), thinkBg.getScaleY());
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                super.zoom(event, initialDistance, distance);
                // Example: from scale 1, fingers spreading from 100 to 170 apart give 1.7, the
                // upper clamp; spreading to 150 gives 1.5.
                scale = originScale.x * (distance / initialDistance);
                scale = MathUtils.clamp(scale, 0.5f, 1.7f);
                thinkBg.setScale(scale);
                thinkGreen.setScale(scale);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Letting go at 1.6 or more swaps in the fading-in green picture and the smile and
                // calls customPass; anything smaller resets both scales to 1 and calls disPass.
                if(scale >= 1.6) {
                    thinkGreen.setVisible(false);
                    thinkBg.setVisible(false);
                    green2.setVisible(true);
                    green2.addAction(Actions.sequence(Actions.fadeOut(0.01f), Actions.fadeIn(0.5f)));
                    start.setVisible(false);
                    smile.setVisible(true);
                    customPass(smile, 0.6f);
                }else {
                    thinkBg.setScale( 1f);
                    thinkGreen.setScale( 1f);
                    disPass(thinkBg);
                }
            }
        });
    }

    /**
     * Notes still showing in level 122; downVoice removes them from the highest index down.
     */
    int musicSize = 0;
    Actor dancing;
    Actor sleeping;

    @Override
    public void downVoice() {
        super.downVoice();
        if (MainGame.getAsset().loadMap(Var.CUR_LEVEL) == 122) {
            // Starting from 3, three calls hide music2, music1 and music0; the third, reaching 0,
            // shows sleeping and calls customPass, and later calls go negative and skip the
            // lookup.
            musicSize--;
            if(musicSize >= 0 && musicSize < 3){
                findActor("music" + musicSize).setVisible(false);
            }
            if(musicSize == 0){
                sleeping.setVisible(true);
                dancing.setVisible(false);
                customPass(sleeping, 0.3f);
            }
        }
    }

    private void level_122() {
        Log.d(TAG, "initUi level_122");
        // Sets the global Constant.ISVOICE flag before the level's counters and actors are
        // prepared.
        Constant.ISVOICE = true;
        musicSize = 3;
        dancing = findActor("dancing");
        sleeping = findActor("sleeping");
        sleeping.setVisible(false);
        dancing.setTouchable(Touchable.enabled);
        dancing.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disPass(dancing);
            }
        });

        for(int i = 0; i< 3; i++){
            // The loop index is copied into a final local so each click listener keeps its own
            // note number.
            final int index = i;
            findActor("music" + i).setTouchable(Touchable.enabled);
            findActor("music" + i).addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    disPass(findActor("music" + index));
                }
            });
        }

    }

    private void level_123() {
        Log.d(TAG, "initUi level_123");
    }

    private void level_124() {
        Log.d(TAG, "initUi level_124");
    }

    private void level_125() {
        Log.d(TAG, "initUi level_125");

    }

    private void level_126() {
        Log.d(TAG, "initUi level_126");

    }

    private void level_127() {
        Log.d(TAG, "initUi level_127");

    }

    private void level_128() {
        Log.d(TAG, "initUi level_128");

    }

    private void level_129() {
        Log.d(TAG, "initUi level_129");

    }

    private void level_130() {
        Log.d(TAG, "initUi level_130");

    }

    private void level_131() {
        Log.d(TAG, "initUi level_131");

    }

    private void level_132() {
        Log.d(TAG, "initUi level_132");
        final  Actor sprite3 = findActor("Sprite_3");
        final Actor sprite1 = findActor("Sprite_1");
        Actor check = findActor("check");
        // check receives no touch events, so it cannot take gestures in place of sprite3.
        check.setTouchable(Touchable.disabled);
        sprite3.setTouchable(Touchable.enabled);
        sprite3.addListener(new MyActorGestureListener(){
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                super.fling(event, velocityX, velocityY, button);
                if(!Constant.LOCKON) {
                    System.out.println(velocityY + "   " + velocityX);
                    // Needs vertical velocity below -1000 with horizontal velocity above -500: (0,
                    // -1200) passes, while (-600, -1200) and (0, -900) do not.
                    if(velocityY < -1000 && velocityX > -500){
                        // Disabled first so that the winning fling is taken only once.
                        sprite3.setTouchable(Touchable.disabled);
                        sprite1.addAction(Actions.moveBy(0,200, 1));
                        sprite3.addAction(Actions.moveBy(0,-120 , 0.05f));
                        customPass(1.2f);
                    }
                }
            }
        });
    }

    private void level_133() {
        Log.d(TAG, "initUi level_133");

    }

    private void level_134() {
        Log.d(TAG, "initUi level_134");

    }

    private void level_135() {
        Log.d(TAG, "initUi level_135");

    }

    private void level_136() {
        Log.d(TAG, "initUi level_136");

    }

    private void level_137() {
        Log.d(TAG, "initUi level_137");

    }

    private void level_138() {
        Log.d(TAG, "initUi level_138");

    }

    private void level_139() {
        Log.d(TAG, "initUi level_139");

    }

    private void level_140() {
        Log.d(TAG, "initUi level_140");
    }
}
