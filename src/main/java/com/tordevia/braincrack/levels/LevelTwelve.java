/*
 * Builds the puzzles for levels 221 to 240 on top of LevelManager. Most level methods look up
 * stage actors by name, hide or enable them, and attach gesture listeners that decide between
 * customPass and disPass. Many also route the decision through a check animation from
 * initCheckAnimation, whose two Runnables carry each level's success and retry handling.
 * Constant.LOCKON acts as a global input lock: listeners set it when judging starts and return
 * early while it is set. Counters live in one-element arrays so the anonymous listeners can update
 * them. Level 232 instead builds a Box2D world from JSON data, and levels 233 to 240 have empty
 * bodies.
 */
package com.tordevia.braincrack.levels;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.asset.Asset;
import com.tordevia.braincrack.brain.MyActorGestureListener;
import com.tordevia.braincrack.rube.Box2dLoader;
import com.tordevia.braincrack.rube.JsonLoader;
import com.tordevia.braincrack.rube.WorldData;
import com.tordevia.braincrack.screen.GameScreen;
import com.tordevia.braincrack.spine.MySpineActor;
import com.tordevia.braincrack.utils.ABTestUtil;
import com.tordevia.braincrack.utils.Collision;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Var;
import com.qs.ui.plist.PlistAtlas;

public class LevelTwelve extends LevelManager {
	public LevelTwelve(MainGame mainGame, GameScreen gameScreen, Asset asset) {
		super(mainGame, gameScreen, asset);
	}

	/**
	 * Has two variants chosen by ABTestUtil.isABTestA; both hide Sprite_2 until Panel_1 is tapped,
	 * and the tap disables Panel_1 so it fires once.
	 */
	private void level_221() {
		final Actor hintText = findActor("hinttext");
		hintText.setVisible(false);

		if (ABTestUtil.isABTestA) {

			final Actor sprite2 = findActor("Sprite_2");
			sprite2.setVisible(false);
			final Actor panel1 = findActor("Panel_1");
			panel1.setTouchable(Touchable.enabled);
			panel1.addListener(new MyActorGestureListener() {
				@Override
				public void tap(InputEvent event, float x, float y, int count, int button) {
					super.tap(event, x, y, count, button);
					sprite2.setVisible(true);
					panel1.setTouchable(Touchable.disabled);
				}
			});

			// String concatenation, not addition: i = 0 and 1 give "Sprite_12" and "Sprite_13",
			// which are the wrong answers in this variant.
			for (int i = 0; i < 2; i++) {
				TapWrong(findActor("Sprite_1" + (i + 2)));
			}

			final Actor sprite11 = findActor("Sprite_11");
			sprite11.setTouchable(Touchable.enabled);
			sprite11.addListener(new MyActorGestureListener() {
				@Override
				public void tap(InputEvent event, float x, float y, int count, int button) {
					super.tap(event, x, y, count, button);
					if (!Constant.LOCKON) {

						// Order matters here: tapping Sprite_11 before the panel has revealed
						// Sprite_2 fails rather than passes.
						if (sprite2.isVisible())
							customPass(sprite11, Var.PASS_DELAY);
						else
							disPass(sprite11);
					}
				}
			});
			// The return keeps the second variant's setup from also running on the same actors.
			return;
		}

		final Actor sprite2 = findActor("Sprite_2");
		sprite2.setVisible(false);
		final Actor panel1 = findActor("Panel_1");
		panel1.setTouchable(Touchable.enabled);

		final Actor sprite11 = findActor("Sprite_11");
		final MySpineActor checkAnimation = initCheckAnimation();

		panel1.addListener(new MyActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				sprite2.setVisible(true);
				panel1.setTouchable(Touchable.disabled);

				// Drops the listeners Sprite_11 already carries, including the wrong-answer one
				// added in the loop below, before it is passed to TapRightCheckAnimation.
				sprite11.clearListeners();
				TapRightCheckAnimation(sprite11, checkAnimation);
			}
		});

		// One int shared by all three wrong sprites; each call gets the same array and the value
		// 7, plus its own index 0 to 2.
		final int[] wrongMask = { 0 };

		// i = 1..3 gives Sprite_11, Sprite_12 and Sprite_13, so Sprite_11 counts as wrong until
		// the panel tap replaces its listeners.
		for (int i = 1; i <= 3; i++) {
			final Actor sprite = findActor("Sprite_1" + i);
			TapWrongCheckAnimation(sprite, checkAnimation, hintText, wrongMask, 7, i - 1);
		}
	}

	private void level_222() {
		// Pairs slot i with its destination: actor "0" (tapped via "5") flies to Sprite_4, "1"
		// (via "6") to Sprite_8, and "2" (via "7") to Sprite_2.
		int[] correctIds = new int[] { 4, 8, 2 };
		final int[] count = { 0 };
		for (int i = 0; i < 3; i++) {
			final Actor numberActor = findActor(String.valueOf(i));
			final Actor tapTarget = findActor(String.valueOf(i + 5));
			final Actor spriteTarget = findActor("Sprite_" + correctIds[i]);
			spriteTarget.setVisible(false);
			numberActor.setVisible(false);
			tapTarget.setTouchable(Touchable.enabled);
			tapTarget.addListener(new MyActorGestureListener() {
				@Override
				public void tap(InputEvent event, float x, float y, int tapCount, int button) {
					super.tap(event, x, y, tapCount, button);
					if (!Constant.LOCKON) {
						// Disabling the tapped target stops a repeat tap from counting twice, so
						// count reaches 3 only after three distinct targets.
						tapTarget.setTouchable(Touchable.disabled);
						// Over 0.5 s the number moves to the target's centre and shrinks to half
						// size, then hides; the target is shown after the same 0.5 s so it takes
						// the number's place.
						numberActor.addAction(sequence(visible(true), parallel(moveToAligned(spriteTarget.getX(Align.center), spriteTarget.getY(Align.center), Align.center, 0.5f), scaleTo(0.5f,0.5f, 0.5f)), visible(false)));
						spriteTarget.addAction(delay(0.5f, visible(true)));
						count[0]++;
						if(count[0] >= 3) {
							customPass(360,640, 0.8f);
						}
					}
				}
			});
		}

	}

	/**
	 * Four hats are dragged onto four checks, and the result is judged only once every hat is
	 * placed; hatR i is correct only on check i.
	 */
	private void level_223() {
		final Actor check0 = findActor("check" + 0);
		final Actor check1 = findActor("check" + 1);
		final Actor check2 = findActor("check" + 2);
		final Actor check3 = findActor("check" + 3);
		final Actor hat0 = findActor("hatR" + 0);
		final Actor hat1 = findActor("hatR" + 1);
		final Actor hat2 = findActor("hatR" + 2);
		final Actor hat3 = findActor("hatR" + 3);
		final Actor[] targets = new Actor[] { check0, check1, check2, check3 };
		final Actor[] hats = new Actor[] { hat0, hat1, hat2, hat3 };
		Vector2[] initPos = new Vector2[hats.length];
		final int[] correctCount = { 0 }, hatsPlaced = { 0 };

		// The Runnable passed second puts every hat back at its recorded start, re-enables it,
		// zeroes both counters and calls disPass, so the puzzle can be tried again.
		final MySpineActor checkAnimation = initCheckAnimation(null, new Runnable() {
			@Override
			public void run() {
				correctCount[0] = 0;
				hatsPlaced[0] = 0;

				for (int i = 0; i < hats.length; i++) {
					hats[i].setPosition(initPos[i].x, initPos[i].y, Align.center);
					hats[i].setTouchable(Touchable.enabled);
				}

				disPass(360,640);
			}
		});

		for (int i = 0; i < hats.length; i++) {
			final int finalI = i;
			hats[i].setTouchable(Touchable.enabled);
			// Start positions are recorded before any drag can happen; the reset Runnable above
			// reads them.
			initPos[i] = new Vector2(hats[finalI].getX(Align.center), hats[finalI].getY(Align.center));
			hats[i].addListener(new MyActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int count, int button) {
					super.touchUp(event, x, y, count, button);

					for (int j = 0; j < targets.length; j++) {
						// The first check within tolerance 30 wins because of the break; a hat
						// dropped away from every check stays where it was dropped, stays
						// draggable and is not counted.
						if(Collision.isCollision(hats[finalI], targets[j], 30)) {
							hats[finalI].setPosition(targets[j].getX(Align.center), targets[j].getY(Align.center), Align.center);
							hatsPlaced[0]++;
							hats[finalI].setTouchable(Touchable.disabled);

							if(finalI == j)
								correctCount[0]++;

							break;
						}
					}

					if(hatsPlaced[0] >= hats.length) {
						checkAnimation.setVisible(true);
						Constant.LOCKON = true;

						// correctCount reaches 4 only when every hat sits on its matching check.
						if(correctCount[0] >= 4)
							checkAnimation.setAnimation("animation3", false);
						else
							checkAnimation.setAnimation("animation4", false);
					}
				}
			});

			onlyDrag(hats[i]);
		}

	}

	/**
	 * Runs three rounds. In each round, one of the nine sprites Sprite_7 to Sprite_15 is dragged
	 * onto check, and step picks the expected sprite from correctIds: 14, then 15, then 10.
	 */
	private void level_224() {
		final Actor[] oActors = new Actor[3];
		final Actor[] spriteActors = new Actor[9];
		int[] correctIds = new int[]{14, 15, 10}, step = {0};
		final int[] dragingId = {0};
		Vector2[] spritePos = new Vector2[9];
		for (int i = 1; i <= 3; i++) {
			oActors[i - 1] = findActor("o" + i);
		}
		final Actor check = findActor("check"), mark = findActor("mark"), body = findActor("body");
		final MySpineActor checkAnimation = initCheckAnimation(new Runnable() {
			@Override
			public void run() {
				mark.setVisible(true);
				if (step[0] >= 3)
					customPass(360, 640, Var.PASS_DELAY);
				else {
					// On a correct answer, the current o actor slides left and down, the dragged
					// sprite slides right, and body slides right and back, each over 0.2 s. Then
					// step advances.
					oActors[step[0]].addAction(sequence(moveBy(-MainGame.width / 2f, - 300, 0.2f), visible(false)));
					spriteActors[dragingId[0]].addAction(sequence(moveBy(MainGame.width / 2f, 0, 0.2f), visible(false)));
					body.addAction(sequence(moveBy(MainGame.width / 2f, 0, 0.2f), moveBy(-MainGame.width / 2f, 0, 0.2f)));

					step[0]++;

					// After the third correct answer, step becomes 3, so the level passes after
					// 0.4 s.
					if (step[0] >= 3)
						customPass(360, 640, 0.4f);
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				mark.setVisible(true);
				// A wrong answer returns only the sprite recorded in dragingId to its start
				// position, then calls disPass.
				spriteActors[dragingId[0]].setPosition(spritePos[dragingId[0]].x, spritePos[dragingId[0]].y, Align.center);
				disPass(360, 640);
			}
		});
		for (int i = 7; i < 16; i++) {
			final Actor spriteActor = findActor("Sprite_" + i);
			final int idx = i - 7;
			spriteActors[idx] = spriteActor;
			spriteActor.setTouchable(Touchable.enabled);
			spritePos[idx] = new Vector2(spriteActor.getX(Align.center), spriteActor.getY(Align.center));
			final int spriteNumber = i;
			spriteActor.addListener(new MyActorGestureListener() {
				@Override
				public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
					super.pan(event, x, y, deltaX, deltaY);
					if (Constant.LOCKON)
						return;
					// Recorded on every pan so both Runnables know which sprite was dropped; for
					// example, Sprite_14 gives index 7.
					dragingId[0] = spriteNumber - 7;
					spriteActor.setPosition(spriteActor.getX() + deltaX, spriteActor.getY() + deltaY);
					// Dropping onto the check area judges the sprite against the current step's answer
					if (Collision.isCollision(spriteActor, check, 30)) {
						// The sprite is judged as soon as it overlaps during the pan, not on
						// release; setting the lock first makes later pan events return early.
						Constant.LOCKON = true;
						mark.setVisible(false);
						spriteActor.setPosition(check.getX(Align.center), check.getY(Align.center), Align.center);
						checkAnimation.setVisible(true);
						// For example, in step 0 only Sprite_14 plays animation3.
						if (spriteNumber == correctIds[step[0]])
							checkAnimation.setAnimation("animation3", false);
						else
							checkAnimation.setAnimation("animation4", false);
					}
				}
			});
		}
	}

	private void level_225() {
		findFiveGood();
	}

	/**
	 * Three numbers are dragged onto slots c1 to c3; number i+1 is correct only on slot c(i+1),
	 * and the result is judged when all three are placed.
	 */
	private void level_226() {
		final Actor[] numberActors = new Actor[3];
		final Actor[] cActors = new Actor[3];
		Vector2[] initPos = new Vector2[numberActors.length];
		final int[] count = { 0 }, correctCount = { 0 };

		// The retry Runnable restores the numbers to their start positions, re-enables them and
		// zeroes both counters before disPass.
		final MySpineActor checkAnimation = initCheckAnimation(null, new Runnable() {
			@Override
			public void run() {
				count[0] = 0;
				correctCount[0] = 0;

				for (int i = 0; i < numberActors.length; i++) {
					numberActors[i].setPosition(initPos[i].x, initPos[i].y, Align.center);
					numberActors[i].setTouchable(Touchable.enabled);
				}

				disPass(360,640);
			}
		});

		for (int i = 0; i < 3; i++) {
			final int finalI = i;
			numberActors[i] = findActor(String.valueOf(i+1));
			cActors[i] = findActor("c" + (i+1));
			initPos[i] = new Vector2(numberActors[i].getX(Align.center), numberActors[i].getY(Align.center));
			numberActors[i].setTouchable(Touchable.enabled);
			// Brought to the front so the dragged numbers draw above the slots.
			numberActors[i].toFront();
			numberActors[i].addListener(new MyActorGestureListener() {
				@Override
				public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
					super.pan(event, x, y, deltaX, deltaY);
					if(Constant.LOCKON)
						return;
					numberActors[finalI].setPosition(numberActors[finalI].getX() + deltaX, numberActors[finalI].getY() + deltaY);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);

					if(Constant.LOCKON)
						return;

					for (int j = 0; j < 3; j++) {
						// Uses a looser tolerance of 80. A number that hits a slot snaps
						// bottom-aligned to the slot's bottom centre and can no longer be dragged.
						if (Collision.isCollision(numberActors[finalI], cActors[j], 80)) {
							numberActors[finalI].setTouchable(Touchable.disabled);
							numberActors[finalI].setPosition(cActors[j].getX(Align.center), cActors[j].getY(Align.bottom), Align.bottom);
							count[0]++;

							if(j == finalI)
								correctCount[0]++;

							if(count[0] >= 3) {
								Constant.LOCKON = true;
								checkAnimation.setVisible(true);

								if(correctCount[0] >= 3)
									checkAnimation.setAnimation("animation3", false);
								else
									checkAnimation.setAnimation("animation4", false);
							}

							break;
						}
					}


				}
			   });
		}

	}

	private void level_227() {
		lineMatch();
	}

	private void level_228() {
		lineMatch();
	}

	/**
	 * correctId is 1-based and matches the actor name, so 3 marks actor "3", labelled "Twitter".
	 */
	private void level_229() {
		final String[] logoContents = new String[] { "Twitch", "Birds", "Twitter", "Appsflyer" };
		findLogo(logoContents, 3);
	}

	/**
	 * Four numbered actors get labels from logoContents[i - 1], and a single tap judges the
	 * answer. On success, the first Runnable passes the level and shows Sprite_2 in front of the
	 * other actors.
	 */
	public void findLogo(final String[] logoContents, final int correctId) {

		final Actor sprite2 = findActor("Sprite_2");
		sprite2.setVisible(false);

		final MySpineActor checkAnimation = initCheckAnimation(new Runnable() {
			@Override
			public void run() {
				customPass(360, 640, 1);
				sprite2.setVisible(true);
				sprite2.toFront();
			}
		}, null);

		for (int i = 1; i <= 4; i++) {
			final int finalI = i;
			Actor actor = findActor(String.valueOf(i));
			actor.addListener(new MyActorGestureListener() {
				@Override
				public void tap(InputEvent event, float x, float y, int count, int button) {
					super.tap(event, x, y, count, button);

					if(Constant.LOCKON)
						return;

					// Locking on the first tap means only one answer is ever judged until
					// something clears the lock.
					Constant.LOCKON = true;
					checkAnimation.setVisible(true);

					if(correctId == finalI)
						checkAnimation.setAnimation("animation3", false);
					else
						checkAnimation.setAnimation("animation4", false);
				}
			});
			Actor text = getLabel(0, 0, actor, 41.65f, logoContents[i - 1], Align.center);
			// The label is made untouchable so it does not take the tap meant for the numbered
			// actor.
			text.setTouchable(Touchable.disabled);
			actor.setTouchable(Touchable.enabled);
		}
	}

	private void level_230() {
		// Index 2 selects actor "2", labelled "Jaguar".
		findLogo(new String[]{"Puma", "Jaguar", "Tiger", "Jump"}, 2);
	}

	private void level_231() {
		// Index 3 selects actor "3", labelled "Starbucks".
		findLogo(new String[]{"Castrol", "McDonald", "Starbucks", "McQueen"}, 3);
	}

	/**
	 * Hides the regular scene and builds a physics world instead: the JSON world data and the
	 * plist atlas give the bodies and images, and the JSON's iteration counts are copied for
	 * stepping.
	 */
	private void level_232() {
		scene.setVisible(false);
		isPass = false;


		Constant.CUR_BOX2D_PATH = "level_221_240/level_232/";
		final WorldData data = JsonLoader.load("level_232.json");

		JsonLoader.loadImages(data, ((PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/level_221_240/level_232.plist")));
		world = new World(data.getGravity(), false);
		boxLoader = new Box2dLoader();
		boxLoader.load(world, data, new Vector2(0, 0), 0);
		// The loader's bodies are added before the images are loaded and sorted.
		bodies.addAll(boxLoader.getBodies());

		loadImages(data);
		sortImages();

		velocityIterations = data.velocityIterations;
		positionIterations = data.positionIterations;

		for (int i = 1; i <= 4; i++) {
			// The taps on g1 to g4 only call the base listener and add no level logic.
			findActor("g" + i).addListener(new MyActorGestureListener() {
				@Override
				public void tap(InputEvent event, float x, float y, int count, int button) {
					super.tap(event, x, y, count, button);

				}
			});
		}

		// Set last, after the world, bodies and images all exist.
		boxCheck = true;
	}

	/**
	 * Levels 233 to 240 have empty bodies, so calling them sets nothing up.
	 */
	private void level_233() {

	}

	private void level_234() {

	}

	private void level_235() {

	}

	private void level_236() {

	}

	private void level_237() {

	}

	private void level_238() {

	}

	private void level_239() {

	}

	private void level_240() {

	}

}
