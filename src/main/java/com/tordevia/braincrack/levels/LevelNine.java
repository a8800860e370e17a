/*
 * Sets up the puzzle levels in this range by looking up scene actors by name and attaching gesture
 * listeners that drag, toggle or test them, ending each attempt through the inherited disPass or
 * customPass. In level_161 the drag, tap and drop listeners share one anger value, angryNum (kept
 * on a 0 to 100 scale), drawn as the width of a bar. Meat dropped on the angry dog swaps it for
 * the happy dog, taps on the happy dog lower the value to zero for customPass, and hits on the
 * angry dog raise it past 100 for disPass and a restart. In level_176 a dragged child is chased by
 * a dog unless it stands inside a door that the player slides by panning a wall.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.MySpineActor;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Log;

public class LevelNine extends LevelManager {

    public LevelNine(final MainGame mainGame, final GameScreen gameScreen, Asset asset) {
        super(mainGame, gameScreen, asset);

    }

    /**
     * Anger level for level_161, written by every listener there; the bar is shown at angryBarBg
     * width times angryNum / 100.
     */
    float angryNum;
    /**
     * Set once the meat lands on the angry dog; it is never cleared inside level_161's listeners,
     * and once set the block no longer raises anger.
     */
    boolean isMeatAted = false;

    /**
     * Starts anger at 50, so two angry-dog hits fill the bar (100) and a third (125) restarts the
     * level, while after the meat two happy-dog taps (20, 10, 0) reach customPass.
     */
    private void level_161() {
        Log.d(TAG, "initUi level_161");
        // Reset here because the field outlives a restart of the level.
        isMeatAted = false;
        final Actor angryDog = findActor("angryDog");
        final Actor happyDog = findActor("happyDog");
        // Hidden until the meat is eaten; scene2d does not hit invisible actors, so its tap
        // listener stays inert until then despite being touchable.
        happyDog.setVisible(false);
        final Actor block = findActor("block");
        final Actor meat = findActor("meat");
        final Actor ball = findActor("ball");
        final Actor angryBar = findActor("Image_6");
        final Actor angryBarBg = findActor("Image_7");
        // Hit effect, hidden except for 0.2 s after each hit on the angry dog.
        final MySpineActor spineEffect = game.animationManager.createSpineActor(29);
        addActor(spineEffect);
        spineEffect.setY(130);
        spineEffect.setVisible(false);
        angryNum = 50;
        // Drop positions are saved so a missed meat or a used block can be put back.
        final Vector2 meatOrigin = new Vector2(meat.getX(), meat.getY());
        final Vector2 blockOrigin = new Vector2(block.getX(), block.getY());
        meat.setTouchable(Touchable.enabled);
        meat.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                meat.toFront();
                meat.setPosition(meat.getX() + deltaX, meat.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // On release, a meat that overlaps the angry dog counts as eaten; otherwise the
                // drag is reported through disPass and the meat snaps back.
                if (Collision.isCollision(angryDog, meat, 5)) {
                    isMeatAted = true;
                }
                if (!isMeatAted) {
                    disPass(meat);
                    meat.setPosition(meatOrigin.x, meatOrigin.y);
                } else {
                    meat.setVisible(false);
                    angryDog.setVisible(false);
                    angryDog.setTouchable(Touchable.disabled);
                    happyDog.setVisible(true);
                    happyDog.setTouchable(Touchable.enabled);
                    // Eating lowers anger to 20, which with a 300-wide bar background gives a bar
                    // 60 wide.
                    angryNum = 20;
                    angryBar.setWidth(angryBarBg.getWidth() * angryNum / 100);
                }
            }
        });
        ball.setTouchable(Touchable.enabled);
        ball.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                ball.toFront();
                ball.setPosition(ball.getX() + deltaX, ball.getY() + deltaY);
            }
        });
        happyDog.setTouchable(Touchable.enabled);
        happyDog.addListener(new MyActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Each tap lowers anger by 10, clamped at 0; only the tap that reaches exactly 0
                // calls customPass.
                angryNum -= 10;
                if (angryNum < 0) {
                    angryNum = 0;
                }
                angryBar.setWidth(angryBarBg.getWidth() * angryNum / 100);
                if (angryNum == 0) {
                    customPass(happyDog);
                }
            }
        });
        angryDog.setTouchable(Touchable.enabled);
        angryDog.addListener(new MyActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Each tap raises anger by 25; the bar is only resized while the value is at most
                // 100, so an overflow leaves it full.
                angryNum += 25;
                if (angryNum <= 100)
                    angryBar.setWidth(angryBarBg.getWidth() * angryNum / 100);
                spineEffect.setVisible(true);
                spineEffect.getAnimationState().addAnimation(0, "animation2", false, 0);
                Timer.instance().scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        spineEffect.setVisible(false);
                    }
                }, 0.2f);
                // Past 100 the level fails: disPass runs now and the screen restarts one second
                // later.
                if (angryNum > 100) {
                    Timer.instance().scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    }, 1f);
                    disPass(angryDog);
                }
            }
        });
        block.setTouchable(Touchable.enabled);
        block.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                block.setPosition(block.getX() + deltaX, block.getY() + deltaY);
                block.toFront();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A block dropped on the angry dog counts as a hit only before the meat is eaten,
                // using the same +25 rule as tapping the dog but restarting after 0.2 s.
                if (Collision.isCollision(angryDog, block, 5) && !isMeatAted) {
                    angryNum += 25;
                    if (angryNum <= 100)
                        angryBar.setWidth(angryBarBg.getWidth() * angryNum / 100);
                    spineEffect.setVisible(true);
                    spineEffect.getAnimationState().addAnimation(0, "animation2", false, 0);
                    Timer.instance().scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            spineEffect.setVisible(false);
                        }
                    }, 0.2f);
                    if (angryNum > 100) {
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        }, 0.2f);
                        disPass(angryDog);
                    }
                }
                // Whether or not it hit, the block always returns to where it started.
                block.setPosition(blockOrigin.x, blockOrigin.y);
            }
        });
    }

    private void level_162() {
        Log.d(TAG, "initUi level_122");

    }

    private void level_163() {
        Log.d(TAG, "initUi level_123");
    }

    private void level_164() {
        Log.d(TAG, "initUi level_124");
    }

    private void level_165() {
        Log.d(TAG, "initUi level_125");
    }

    private void level_166() {
        Log.d(TAG, "initUi level_126");
    }

    private void level_167() {
        Log.d(TAG, "initUi level_127");
    }

    private void level_168() {
        Log.d(TAG, "initUi level_128");
    }

    private void level_169() {
        Log.d(TAG, "initUi level_129");
    }

    private void level_170() {
        Log.d(TAG, "initUi level_130");
    }

    private void level_171() {
        Log.d(TAG, "initUi level_131");
    }

    private void level_172() {
        Log.d(TAG, "initUi level_132");
    }

    private void level_173() {
        Log.d(TAG, "initUi level_133");
    }

    private void level_174() {
        Log.d(TAG, "initUi level_134");
    }

    private void level_175() {
        Log.d(TAG, "initUi level_135");
    }

    /**
     * Facing flags for level_176, recomputed on each child drag that the dog will chase.
     */
    boolean childwayleft = false;
    boolean dogwayleft = false;

    /**
     * The child wins by standing in the doorway: near the wall top and fully between the door's
     * edges, where the door's x is read as its own x plus moveGroup's x.
     */
    private void level_176() {
        Log.d(TAG, "initUi level_136");
        final Group tiziGroup = findGroup("tizi");

        final Actor tiziOpen = findActor("tizikai");
        final Actor tiziClose = findActor("tiziguan");
        final Actor door = findActor("door");
        // The door begins 10 units beyond the right edge of the screen, so moveGroup has to be
        // slid before the doorway can be reached.
        door.setX(MainGame.width + 10);
        tiziOpen.setVisible(false);
        tiziGroup.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Flips the open image first, then sets the closed image to its opposite, so after
                // each tap exactly one of the two is visible.
                tiziOpen.setVisible(!tiziOpen.isVisible());
                tiziClose.setVisible(!tiziOpen.isVisible());
            }
        });

        final Group childGroup = findGroup("child");
        final Actor childRight = findActor("childright");
        final Actor childLeft = findActor("childleft");

        childLeft.setVisible(false);
        final Group dogGroup = findGroup("dog");
        final Actor dogRight = findActor("dogright");
        final Actor dogLeft = findActor("dogleft");
        dogLeft.setVisible(false);
        dogGroup.toFront();

        final Actor wall = findActor("wall");
        final Group moveGroup = findGroup("move");
        moveGroup.toFront();
        wall.setTouchable(Touchable.enabled);
        // moveGroup ignores touches; it is moved only by panning the wall, which shifts it
        // horizontally by the drag delta.
        moveGroup.setTouchable(Touchable.disabled);
        wall.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                moveGroup.setX(moveGroup.getX() + deltaX);
            }
        });

        childGroup.setTouchable(Touchable.enabled);
        childGroup.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // Drags are ignored while Constant.LOCKON is set or once isPass is set.
                if(!Constant.LOCKON && !isPass){
                // Keeps the child on screen horizontally (0 to width minus 200) and between 400
                // and 10 units below the wall's y; with the wall at 500 a drag to y 600 is held at
                // 490.
                float lockX = Math.min(Math.max(childGroup.getX() + deltaX, 0), MainGame.width - 200);
                float lockY = Math.min(Math.max(childGroup.getY() + deltaY, wall.getY() - 400), wall.getY() - 10);
                childGroup.setPosition(lockX, lockY);
                // Every drag event cancels the dog's pending chase, so the chase below only
                // finishes if the child stays still for the full second it takes.
                dogGroup.clearActions();
                // Doorway test example: door at 300 after the shift, 250 wide, child 200 wide at x
                // 320 and within 30 of the wall top gives 320 > 300 and 520 < 550, so customPass
                // runs; any failed part starts a chase.
                if(lockY < wall.getY() - 30 || lockX <= door.getX() + moveGroup.getX() || childGroup.getWidth() + lockX >= door.getX() + moveGroup.getX() +door.getWidth()) {
                    // The child faces the drag direction, and the dog faces left when the child is
                    // to its left.
                    childwayleft = (deltaX < 0);
                    dogwayleft = (lockX - dogGroup.getX() < 0);
                    childLeft.setVisible(childwayleft);
                    childRight.setVisible(!childwayleft);
                    dogLeft.setVisible(dogwayleft);
                    dogRight.setVisible(!dogwayleft);
                    // A dog moving left stops 50 to the right of the child's x, and a dog moving
                    // right stops 50 to the left of it.
                    float dogOffsetX = dogwayleft? 50 : -50;
                    if(!Constant.LOCKON) {
                        dogGroup.addAction(Actions.sequence(Actions.moveTo(lockX + dogOffsetX, lockY - 0.140625f, 1), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // When the dog arrives, disPass runs, then after 0.4 s the screen
                                // restarts and Constant.LOCKON is cleared.
                                disPass(dogGroup);
                                addDelay(0.4f, new Runnable() {
                                    @Override
                                    public void run() {
                                        gameScreen.reStart();
                                        Constant.LOCKON = false;
                                    }
                                });
                            }
                        })));
                    }
                }else {
                    customPass(childGroup);
                }
                }
            }
        });

    }

    private void level_177() {
        Log.d(TAG, "initUi level_137");

    }

    private void level_178() {
        Log.d(TAG, "initUi level_138");

    }

    private void level_179() {
        Log.d(TAG, "initUi level_139");

    }

    private void level_180() {
        Log.d(TAG, "initUi level_140");
    }
}
