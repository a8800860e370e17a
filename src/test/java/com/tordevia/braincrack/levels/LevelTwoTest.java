/*
 * Drives levels 21 to 40. Each test makes a wrong move, checks that the pass screen is not
 * showing, then solves the level and asserts the pass. Many gestures go through d.touch(pointer,
 * phase, x, y). In rub, phase 0 puts a finger down, phase 1 moves it and phase 2 lifts it, and two
 * pointers at once give the two-finger levels. Level 27 steers a held finger after the falling
 * coins, and level 22 taps stars in order until one of them hides.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tordevia.braincrack.GameDriver;
import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class LevelTwoTest {
    @Test
    public void level21Popcorn() {
        GameDriver d = GameDriver.level(21);
        d.tap("tuceng_45");
        assertFalse(d.passShowing());
        d.drag(d.find("popcorbg"), 550, 735);
        d.tap("zu_24_kaobei");
        d.frames(60);
        d.tap("tuceng_45");
        d.assertPassed(150);
    }

    @Test
    public void level22HiddenStar() {
        GameDriver d = GameDriver.level(22);
        // Taps stars 0 to 25 in order and stops at the first one hidden after its tap. The pass
        // must not show before that point; if none hides, all 26 are tapped.
        for (int i = 0; i < 26; i++) {
            d.tap("duobianxing_2_" + i);
            if (!d.find("duobianxing_2_" + i).isVisible()) break;
            assertFalse(d.passShowing());
        }
        d.assertPassed(200);
    }

    @Test
    public void level23RubTheMud() {
        GameDriver d = GameDriver.level(23);
        d.tap("tuceng_30");
        assertFalse(d.passShowing());
        rub(d, d.find("tuceng_27"), 180);
        d.assertPassed(150);
    }

    @Test
    public void level24BallMachine() {
        GameDriver d = GameDriver.level(24);
        d.tap("ok_kaobei");
        assertFalse(d.passShowing());
        // Each of the three coins is dragged to (360, 700).
        for (String coin : new String[]{"tuceng_32", "tuceng_32_kaobei", "tuceng_32_kaobei_2"})
            d.drag(d.find(coin), 360, 700);
        // Five rounds: tap "gang_gan", wait 20 frames, then tap "duobianxing_2_kaobei".
        for (int i = 0; i < 5; i++) {
            d.tap("gang_gan");
            d.frames(20);
            d.tap("duobianxing_2_kaobei");
        }
        d.tap("ok_kaobei");
        d.assertPassed(150);
    }

    @Test
    public void level25EggInTheTree() {
        GameDriver d = GameDriver.level(25);
        d.tap("tuceng_38");
        assertFalse(d.passShowing());
        d.drag(d.find("tuoyuan_1"), 200, 300);
        d.drag(d.find("tuceng_39"), 520, 720);
        d.assertPassed(150);
    }

    @Test
    public void level26CountTheHoles() {
        GameDriver d = GameDriver.level(26);
        d.tap("ok_kaobei");
        assertFalse(d.passShowing());
        d.frames(30); // the red cross fades off the OK button
        // Three taps on "duobianxing_2_kaobei" between the two presses of "ok_kaobei".
        for (int i = 0; i < 3; i++) d.tap("duobianxing_2_kaobei");
        d.tap("ok_kaobei");
        d.assertPassed(150);
    }

    @Test
    public void level27CatchTheCoins() {
        GameDriver d = GameDriver.level(27);
        Actor pad = d.find("yuanjiaojuxing_2_kaobei");
        d.tapAt(360, 460);
        assertFalse(d.passShowing());
        d.frames(30);
        d.tap("start");
        // a finger on the basket follows the falling coin
        float x = 360;
        d.touch(0, 0, x, 460);
        for (int f = 0; f < 900 && !d.passShowing(); f++) {
            // i = -1 looks up "_3", then i = 0 to 13 look up "_3_0" to "_3_13", and only the first
            // visible coin is used.
            for (int i = -1; i < 14; i++) {
                Actor coin = d.find(i < 0 ? "_3" : "_3_" + i);
                if (coin.isVisible()) {
                    // getX(1) is the centre x (Align.center). The finger shifts by the gap between
                    // the coin's centre, clamped to 121 through 599, and the pad's centre. For
                    // example, a coin at 500 and a pad at 360 move x by +140; with no coin
                    // visible, x stays the same.
                    x += MathUtils.clamp(coin.getX(1), 121, 599) - pad.getX(1);
                    break;
                }
            }
            d.touch(0, 1, x, 460);
        }
        d.touch(0, 2, x, 460);
        d.assertPassed(150);
    }

    @Test
    public void level28AnimalsThatFly() {
        GameDriver d = GameDriver.level(28);
        d.tap("tuoyuan_1_kaobei_8");
        d.tap("ok");
        assertFalse(d.passShowing());
        d.frames(30);
        // After the wait, the taps on 8, 9, 10 and 11_1 are followed by "ok".
        d.tap("tuoyuan_1_kaobei_8");
        for (int i = 9; i < 11; i++) d.tap("tuoyuan_1_kaobei_" + i);
        d.tap("tuoyuan_1_kaobei_11_1");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level29QuestionIntoTheHole() {
        GameDriver d = GameDriver.level(29);
        d.tap("tuceng_46_kaobei_7");
        assertFalse(d.passShowing());
        d.drag(d.find("title"), 360, 300);
        d.assertPassed(150);
    }

    @Test
    public void level30FourLights() {
        GameDriver d = GameDriver.level(30);
        d.tap("tuceng_50");
        assertFalse(d.passShowing());
        d.drag(d.find("tuceng_46"), 520, 550);
        d.drag(d.find("tuceng_48_kaobei"), 340, 400);
        d.drag(d.find("tuceng_50"), 380, 400);
        // two fingers on the double switch
        d.touch(0, 0, 150, 700);
        d.touch(1, 0, 250, 700);
        d.touch(1, 2, 250, 700);
        d.touch(0, 2, 150, 700);
        d.assertPassed(150);
    }

    @Test
    public void level31TenCoins() {
        GameDriver d = GameDriver.level(31);
        d.tap("0_7");
        assertFalse(d.passShowing());
        // Nine taps in this order come before "tuceng_51" and "tuceng_79", each of those followed
        // by 35 frames.
        for (String n : new String[]{"0_1", "0_2", "0_3", "0_4", "0_5", "0_6", "zu_32_kaobei", "zu_32", "0_4_kaobei_2"})
            d.tap(n);
        d.tap("tuceng_51");
        d.frames(35);
        d.tap("tuceng_79");
        d.frames(35);
        d.tap("0_7");
        d.assertPassed(150);
    }

    @Test
    public void level32ShakeTheTree() throws Exception {
        GameDriver d = GameDriver.level(32);
        d.tap("tuceng_29");
        assertFalse(d.passShowing());
        d.shake();
        d.assertPassed(150);
    }

    @Test
    public void level33TwoBabies() {
        GameDriver d = GameDriver.level(33);
        d.tap("tuceng_27");
        assertFalse(d.passShowing());
        d.frames(30);
        // Two fingers are put down at once and never lifted.
        d.touch(0, 0, 200, 650);
        d.touch(1, 0, 520, 650);
        d.assertPassed(150);
    }

    @Test
    public void level34FreeTheSprout() {
        GameDriver d = GameDriver.level(34);
        d.tap("tuceng_54");
        assertFalse(d.passShowing());
        d.drag(d.find("tuceng_53"), 130, 650);
        d.drag(d.find("title"), 360, 800);
        d.assertPassed(150);
    }

    @Test
    public void level35ReachTheFlag() {
        GameDriver d = GameDriver.level(35);
        d.hold(d.find("xingzhuang_2"), 80); // right, into the monster: the level starts again
        d.frames(45);
        assertFalse(d.passShowing());
        d.hold(d.find("xingzhuang_2_kaobei"), 150);
        d.assertPassed(150);
    }

    @Test
    public void level36BigMoon() {
        GameDriver d = GameDriver.level(36);
        d.tap("tuceng_41");
        assertFalse(d.passShowing());
        d.frames(30);
        // two fingers on the little moon, spread apart
        d.touch(0, 0, 565, 745);
        d.touch(1, 0, 595, 775);
        // In each of ten steps, finger 0 moves by (-12, -12) and finger 1 by (+12, +12). The gap
        // grows from (30, 30) to (270, 270), ending at (445, 625) and (715, 895), where the
        // fingers are lifted.
        for (int i = 1; i <= 10; i++) {
            d.touch(0, 1, 565 - 12 * i, 745 - 12 * i);
            d.touch(1, 1, 595 + 12 * i, 775 + 12 * i);
        }
        d.touch(1, 2, 715, 895);
        d.touch(0, 2, 445, 625);
        d.assertPassed(150);
    }

    @Test
    public void level37SevenSevenOne() {
        GameDriver d = GameDriver.level(37);
        // Taps 9, 6 and 11 as the wrong answer, then waits 40 frames in two halves with the check
        // between them.
        for (String n : new String[]{"9", "6", "11"}) d.tap(n);
        d.frames(20);
        assertFalse(d.passShowing());
        d.frames(20);
        // 7, 7 and 1 are tapped in that order, with 12 frames after the first 7.
        d.tap("7");
        d.frames(12);
        d.tap("7");
        d.tap("1");
        d.assertPassed(150);
    }

    @Test
    public void level38BiggestRectangle() {
        GameDriver d = GameDriver.level(38);
        d.frames(30);
        d.tap("juxing_1");
        assertFalse(d.passShowing());
        d.tap("title");
        d.assertPassed(150);
    }

    @Test
    public void level39FishForTheCat() {
        GameDriver d = GameDriver.level(39);
        d.tap("zu_41");
        assertFalse(d.passShowing());
        d.frames(30);
        d.drag(d.find("zu_41"), 520, 400);
        d.assertPassed(150);
    }

    @Test
    public void level40SpiderAndCandy() {
        GameDriver d = GameDriver.level(40);
        d.tap("jump");
        d.frames(30);
        assertFalse(d.passShowing());
        // Held for 68 before "jump" is tapped a second time.
        d.hold(d.find("xingzhuang_2"), 68);
        d.tap("jump");
        d.assertPassed(150);
    }

    /** A finger pressed on the actor's centre, moved to and fro over it, then lifted. */
    private static void rub(GameDriver d, Actor actor, int moves) {
        // Unlike the LevelThreeTest press, this centre stays in stage coordinates and goes to
        // d.touch.
        Vector2 c = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        d.touch(0, 0, c.x, c.y);
        // Even moves go to centre + 60 and odd ones to centre - 60, so 180 moves give 90 on each
        // side.
        for (int i = 0; i < moves; i++) d.touch(0, 1, c.x + (i % 2 == 0 ? 60 : -60), c.y);
        d.touch(0, 2, c.x, c.y);
    }

}
