/*
 * Sets up levels 201 to 220 by finding named actors in the loaded layout and then either handing
 * them to shared LevelManager helpers or attaching gesture listeners directly. The hand-written
 * listeners follow one pattern: they ignore input while Constant.LOCKON is set (and in level 213
 * also once isPass is set), move actors by pan deltas, and finish through customPass on success or
 * disPass on a wrong tap. Levels 203 and 216 branch on ABTestUtil.isABTestA to give two variants
 * of the same puzzle. Where a findActor result is dereferenced, that name has to exist in the
 * level's layout.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.MySpineActor;
import com.tordevia.braincrack.utils.ABTestUtil;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;
import com.tordevia.braincrack.utils.Var;

public class LevelEleven extends LevelManager {
    public LevelEleven(MainGame game, GameScreen gamescreen, Asset asset) {
        super(game, gamescreen, asset);

    }

    private void level_201() {
        Log.d(TAG, "initUi level_121");
        // All setup is delegated to the shared helper; levels 206 and 207 call it with 0 instead
        // of 2.
        chooseEnsign(2);
    }

    //Input:hat0~3 check0~3  hatR0~3
    private void level_202() {
        Log.d(TAG, "initUi level_122");
        // The three arrays are parallel by index, so hat2, check2 and hatR2 form one slot for the
        // helper.
        Actor[] hats = new Actor[4];
        Actor[] checks = new Actor[4];
        Actor[] hatRs = new Actor[4];

        for (int i = 0; i < 4; i++) {
            hats[i] = findActor("hat" + i);
            // Moving each hat to the end of its parent's child order draws it above the other
            // actors.
            hats[i].toFront();
            checks[i] = findActor("check" + i);
            hatRs[i] = findActor("hatR" + i);
            hatRs[i].setVisible(false);
        }

        DragAndShowMore(hats, hatRs, checks);
    }

    private void level_203() {
        Log.d(TAG, "initUi level_123");
        Actor bg = findActor("bg");
        Actor finded = findActor("finded");
        Actor notFind = findActor("notfind");
        Actor left = findActor("left");
        Actor right = findActor("right");
        Actor bottom = findActor("bottom");
        Actor up = findActor("up");
        Actor move = findActor("move");
        Actor clicked = findActor("clicked");
        Actor click = findActor("click");


        if(!ABTestUtil.isABTestA){
            // Shown only outside test group A. It is centred on move.
            showHintAnimation(move.getX(Align.center), move.getY(Align.center), "animation4");
        }
        // FindSth takes ten actors by position, so the argument order must match its parameters
        // exactly.
        FindSth(finded, notFind, left, right, bottom, up, move, click, clicked, bg);
    }

    //Input:choose0~1 check0~1 right0~1
    private void level_204() {
        Log.d(TAG, "initUi level_124");
        Actor[] chooses = new Actor[2];
        Actor[] checks = new Actor[2];
        Actor[] rights = new Actor[2];

        for (int i = 0; i < 2; i++) {
            chooses[i] = findActor("choose" + i);
            chooses[i].toFront();
            checks[i] = findActor("check" + i);
            rights[i] = findActor("right" + i);
            rights[i].setVisible(false);
        }
        DragAndShowMore(chooses, rights, checks);

    }

    //Input:choose0~5 right0~1 show0~5 rightArea
    private void level_205() {
        Log.d(TAG, "initUi level_125");
        // The six choose and show actors pair up by index, while rights holds only two entries.
        Actor[] chooses = new Actor[6];
        Actor[] rights = new Actor[2];
        Actor[] shows = new Actor[6];
        Actor rightArea = findActor("rightArea");

        for (int i = 0; i < 2; i++) {
            rights[i] = findActor("right" + i);
            rights[i].setVisible(false);
        }

        for (int i = 0; i < 6; i++) {
            chooses[i] = findActor("choose" + i);
            shows[i] = findActor("show" + i);
            shows[i].setVisible(false);
        }

        // The int array has two entries, the same count as rights.
        TapAndShow(chooses, rights, new int[]{5, 1}, shows, rightArea);
    }

    private void level_206() {
        Log.d(TAG, "initUi level_126");
        chooseEnsign(0);
    }

    private void level_207() {
        Log.d(TAG, "initUi level_127");
        chooseEnsign(0);
    }


    private void level_208() {
        Log.d(TAG, "initUi level_128");

        // This level has no found, not-found or clicked actors, so FindSth must accept null for
        // those three arguments.
        Actor finded = null;
        Actor notFind = null;
        Actor left = findActor("left");
        Actor right = findActor("right");
        Actor bottom = findActor("bottom");
        Actor up = findActor("up");
        Actor move = findActor("move");
        Actor click = findActor("click");
        Actor clicked = null;


        FindSth(finded, notFind, left, right, bottom, up, move, click, clicked, findActor("bg"));
    }

    private void level_209() {
        Log.d(TAG, "initUi level_129");
        clickToEliminate();
    }

    private void level_210() {
        Log.d(TAG, "initUi level_130");
        clickToEliminate();
    }

    private void level_211() {
        Log.d(TAG, "initUi level_131");
        findActor("kuang0");


        lineMatch();
    }

    private void level_212() {
        Log.d(TAG, "initUi level_132");
        lineMatch();
    }


    private void level_213() {
        Log.d(TAG, "initUi level_133");
        // The bottle goes to the shared helper; grass and hook are handled by the listeners below.
        dragWrongGood(findActor("bottle"));
        Actor check = findActor("check");

        Actor grass = findActor("grass");
        grass.setTouchable(Touchable.enabled);
        // Grass can be dragged freely but takes no part in the pass check; only the hook is tested
        // against check.
        grass.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass || Constant.LOCKON)
                    return;
                grass.setPosition(grass.getX() + deltaX, grass.getY() + deltaY);
            }
        });

        Actor hook = findActor("hook");
        hook.setTouchable(Touchable.enabled);
        hook.addListener(new MyActorGestureListener() {
            boolean ishookRight = false;

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass || Constant.LOCKON)
                    return;
                hook.setPosition(hook.getX() + deltaX, hook.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (isPass || Constant.LOCKON)
                    return;
                // On release, if the hook lies within the 5f margin of check, its centre snaps
                // onto check's centre before the level passes.
                if (Collision.isCollision(hook, check, 5f)) {
                    hook.setPosition(check.getX(Align.center), check.getY(Align.center), Align.center);
                    customPass(check, 0.2f);

                }

            }
        });
    }

    private void level_214() {
        Log.d(TAG, "initUi level_134");
        // Same helper as level 215, which passes 3 instead of 2.
        clickShadow(2);
    }


    private void level_215() {
        Log.d(TAG, "initUi level_135");
        clickShadow(3);
    }


    private void level_216() {
        Log.d(TAG, "initUi level_136");
         // Hidden at the start; only the variant that is not group A passes it to the wrong-tap
         // helper.
         Actor hinttext=findActor("hinttext");
         hinttext.setVisible(false);


        // In group A the loop builds "Sprite_1" + (i + 1), giving Sprite_11 and Sprite_12 as wrong
        // taps.
        int wrongNum = 2;
        if(ABTestUtil.isABTestA){
            Actor sprite2 = findActor("Sprite_2");

            sprite2.setVisible(false);
            Actor panel1 = findActor("Panel_1");
            panel1.setTouchable(Touchable.enabled);
            panel1.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    super.tap(event, x, y, pointer, button);
                    // Revealing Sprite_2 and disabling Panel_1 makes this a one-time switch that
                    // Sprite_13 checks later.
                    sprite2.setVisible(true);
                    panel1.setTouchable(Touchable.disabled);
                }
            });
            for (int i = 0; i < wrongNum; i++) {
                TapWrong(findActor("Sprite_1" + (i + 1)));
            }
            Actor sprite13 = findActor("Sprite_13");
            sprite13.setTouchable(Touchable.enabled);
            sprite13.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    super.tap(event, x, y, pointer, button);
                    if (Constant.LOCKON)
                        return;
                    // Sprite_13 passes only after Panel_1 has revealed Sprite_2; tapped before
                    // that, it counts as wrong.
                    if (sprite2.isVisible()) {
                        customPass(360f, 640f, Var.PASS_DELAY);
                    } else {
                        disPass(sprite13);
                    }
                }
            });
        }else {
            Actor sprite2 = findActor("Sprite_2");

            sprite2.setVisible(false);
            Actor panel1 = findActor("Panel_1");
            panel1.setTouchable(Touchable.enabled);

            MySpineActor checkAnimation=initCheckAnimation();
            Actor sprite13 = findActor("Sprite_13");
            // A one-element array lets the anonymous listener change the value it shares with the
            // wrong-tap helpers: it starts at 0 and becomes 8 once Panel_1 is tapped.
            int[] wrongMask={0};

            panel1.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    super.tap(event, x, y, pointer, button);
                    if (Constant.LOCKON)
                        return;
                    sprite2.setVisible(true);
                    wrongMask[0]=8;
                    panel1.setTouchable(Touchable.disabled);
                    // Sprite_13 starts as a wrong answer from the loop below; removing its
                    // listeners before attaching the right-answer one keeps only the new
                    // behaviour.
                    sprite13.clearListeners();

                    TapRightCheckAnimation(sprite13,checkAnimation);


                }
            });
            // Here i runs 1 to 3, giving Sprite_11, Sprite_12 and Sprite_13 with indices 0 to 2;
            // Sprite_13 only becomes the right answer after Panel_1 is tapped.
            for (int i = 1; i < 4; i++) {
                TapWrongCheckAnimation(findActor("Sprite_1" + (i)),checkAnimation,hinttext,wrongMask,7,i-1);
            }

        }

    }


    private void level_217() {
        Log.d(TAG, "initUi level_217");


        Actor panel1 = findActor("Panel_1");


        Actor sprite1 = findActor("Sprite_1");
        // The rectangle copies Sprite_1's starting bounds once, so it stays put while the sprite
        // is dragged.
        Rectangle rectangle = new Rectangle(sprite1.getX(), sprite1.getY(), sprite1.getWidth(), sprite1.getHeight());


        sprite1.setTouchable(Touchable.enabled);
        sprite1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                // Tapping the sprite counts as wrong; only dragging it changes the outcome.
                TapWrong(sprite1);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON)
                    return;
                sprite1.setPosition(sprite1.getX() + deltaX, sprite1.getY() + deltaY);
            }
        });

        panel1.setTouchable(Touchable.enabled);
        panel1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                if (Constant.LOCKON)
                    return;
                // If the sprite has not moved, it still overlaps its own starting rectangle and
                // the tap calls disPass; it must be dragged clear of that area (with the 50f
                // margin argument) for the level to pass.
                if (!Collision.isCollision(sprite1, rectangle, 50f)) {
                    customPass(360f, 640f, 1f);
                } else {
                    disPass(panel1);
                }

            }
        });

        // Panel_2 is only ever a wrong answer.
        TapWrong(findActor("Panel_2"));



    }

    private void level_218() {
        Log.d(TAG, "initUi level_138");
        findFiveGood();
    }

    private void level_219() {
        Log.d(TAG, "initUi level_219");
        findFiveGood();
    }

    private void level_220() {
        Log.d(TAG, "initUi level_200");
        Actor panel1 = findActor("Panel_1");
        Actor sprite2 = findActor("Sprite_2");
        sprite2.setVisible(false);
        Actor panel3 = findActor("Panel_3");
        panel3.setTouchable(Touchable.enabled);
        // Panel_3 reveals Sprite_2 and then turns itself off, so Panel_1 passes only after Panel_3
        // has been tapped once.
        panel3.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                panel3.setTouchable(Touchable.disabled);
                sprite2.setVisible(true);
            }
        });

        panel1.setTouchable(Touchable.enabled);
        panel1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                if (Constant.LOCKON)
                    return;
                if (sprite2.isVisible()) {
                    customPass(360f, 640f, 1f);

                } else {
                    disPass(panel1);
                }

            }
        });
        TapWrong(findActor("Panel_2"));
    }
}
