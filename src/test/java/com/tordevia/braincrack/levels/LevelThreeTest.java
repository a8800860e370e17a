/*
 * Drives levels 41 to 60. Each test makes a wrong tap, waits some frames, checks that the pass
 * screen is not showing, and then performs the answer before asserting the pass. The press helper
 * puts a finger down and never lifts it, so levels that react to holding see a touch that lasts
 * for the rest of the test. Level 43 polls falling coins and taps one only when the stage's hit
 * test returns that coin at its centre.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.tordevia.braincrack.GameDriver;
import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class LevelThreeTest {
    /** A finger put down on the actor's centre and held there. */
    private static void press(GameDriver d, Actor actor) {
        // The centre goes from actor-local to stage to screen coordinates, because Stage.touchDown
        // takes screen coordinates.
        Vector2 p = d.stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        d.stage().touchDown((int) p.x, (int) p.y, 0, 0);
        // No touchUp follows, so pointer 0 stays down; one frame lets the stage act on the press.
        d.frames(1);
    }

    @Test
    public void level41TheSmallestNumber() throws Exception {
        GameDriver d = GameDriver.level(41);
        d.tap("1_11_111__");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("enter__");
        d.type("223456");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level42SevenCats() {
        GameDriver d = GameDriver.level(42);
        d.tap("tuceng_135");
        d.frames(30);
        assertFalse(d.passShowing());
        // Taps Panel_1 through Panel_7, seven taps in all.
        for (int i = 1; i <= 7; i++)
            d.tap("Panel_" + i);
        d.assertPassed(150);
    }

    @Test
    public void level43CoinsAndTheSwitch() {
        GameDriver d = GameDriver.level(43);
        d.tap("zu_54");
        d.frames(30);
        assertFalse(d.passShowing());
        Actor front = d.find("tuceng_137_kaobei_");
        // The target is 300 right of and 120 above the actor's lower-left corner, in stage
        // coordinates.
        d.drag(front, front.getX() + 300, front.getY() + 120);
        d.tap("zu_56");
        // Three coins, tuceng_2_0 to tuceng_2_2. Each one is polled up to 100 times with 10 frames
        // between polls, so at most 1000 frames per coin, stopping once the coin is hidden.
        for (int k = 0; k < 3; k++) {
            Actor coin = d.find("tuceng_2_" + k);
            // the question box above y 1000 takes taps, and a coin passing under the switch or a
            // box is tapped only once it is clear of them
            for (int i = 0; i < 100 && coin.isVisible(); i++) {
                Vector2 c = coin.localToStageCoordinates(new Vector2(coin.getWidth() / 2, coin.getHeight() / 2));
                // The coin is tapped only when its centre is below y 990 and the touchable hit
                // test at that centre returns the coin itself, so nothing lies over it.
                if (coin.getY() + coin.getHeight() / 2 < 990 && d.stage().hit(c.x, c.y, true) == coin) d.tap(coin);
                d.frames(10);
            }
        }
        d.assertPassed(150);
    }

    @Test
    public void level44AIsL() {
        GameDriver d = GameDriver.level(44);
        d.tap("lk");
        d.frames(60);
        assertFalse(d.passShowing());
        d.tap("a");
        d.assertPassed(150);
    }

    @Test
    public void level45TheOddCard() {
        GameDriver d = GameDriver.level(45);
        d.tap("tuceng_5_kaobei_2");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("tuceng_5");
        d.assertPassed(150);
    }

    @Test
    public void level46MoveOneStick() {
        GameDriver d = GameDriver.level(46);
        d.tap("yuanjiaojuxing_2");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("yuanjiaojuxing_2_kaobei__11"), 215, 620);
        d.assertPassed(150);
    }

    @Test
    public void level47TheCherryUnderTheMelon() {
        GameDriver d = GameDriver.level(47);
        Actor melon = d.find("xigua");
        d.tap(melon);
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(melon, 270, 494); // just beside the dish, level with it
        d.tap("tuceng_13");
        d.assertPassed(150);
    }

    @Test
    public void level48CornForTheHorse() {
        GameDriver d = GameDriver.level(48);
        Actor corn = d.find("corner_0");
        d.drag(corn, 360, 800);
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(corn, 160, 520);
        d.assertPassed(150);
    }

    @Test
    public void level49TheKeyInTheGrass() {
        GameDriver d = GameDriver.level(49);
        d.tap("qianbi");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("tuceng_52"), 380, 450);
        d.assertPassed(250);
    }

    @Test
    public void level50HoldToHit() {
        GameDriver d = GameDriver.level(50);
        d.tap("hit");
        d.frames(10);
        assertFalse(d.passShowing());
        press(d, d.find("hit"));
        d.assertPassed(200);
    }

    @Test
    public void level51NineBlueBlocks() {
        GameDriver d = GameDriver.level(51);
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        // Nine taps on the block between the two presses of "ok".
        for (int i = 0; i < 9; i++)
            d.tap("duobianxing_2_kaobei");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level52TheHeavierOne() {
        GameDriver d = GameDriver.level(52);
        d.tap("tuceng_39");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("tuceng_38");
        d.assertPassed(150);
    }

    @Test
    public void level53RubTheSandAway() {
        GameDriver d = GameDriver.level(53);
        d.tap("tuceng_37");
        d.frames(30);
        assertFalse(d.passShowing());
        press(d, d.find("tuceng_37"));
        // 300 drags alternate between x 260 and x 460 at y 720, with one frame after every tenth,
        // so 30 frames pass. Unlike press, these values go to the stage as screen coordinates
        // without conversion.
        for (int i = 0; i < 300; i++) {
            d.stage().touchDragged(i % 2 == 0 ? 260 : 460, 720, 0);
            if (i % 10 == 0) d.frames(1);
        }
        // The finger lifted here is the one press put down, which is why no touchUp comes earlier.
        d.stage().touchUp(360, 720, 0, 0);
        d.tap("tuceng_14");
        d.assertPassed(150);
    }

    @Test
    public void level54DoWhatTheSignsSay() {
        GameDriver d = GameDriver.level(54);
        // "start" is tapped before the wrong tap and again afterwards, so the sign sequence below
        // begins from a fresh start.
        d.tap("start");
        d.tap("yuanjiaojuxing_3_kaobei");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("start");
        // The order matters; tuceng_36 is tapped twice, second and fifth in the sequence.
        for (String name : new String[]{"tuceng_35", "tuceng_35_kaobei", "tuceng_36", "yuanjiaojuxing_3", "tuceng_36"})
            d.tap(name);
        d.assertPassed(250);
    }

    @Test
    public void level55TheCatInTheDark() {
        GameDriver d = GameDriver.level(55);
        d.tap("zu_94");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("handle_click");
        d.tap("tuceng_75");
        d.assertPassed(150);
    }

    @Test
    public void level56TheBackgroundIsTheBiggest() {
        GameDriver d = GameDriver.level(56);
        d.tap("tuceng_4");
        d.frames(30);
        assertFalse(d.passShowing());
        // The answer is a point on the stage rather than a named actor.
        d.tapAt(360, 290);
        d.assertPassed(150);
    }

    @Test
    public void level57TheMissingLetter() {
        GameDriver d = GameDriver.level(57);
        d.tap("f");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("e");
        d.assertPassed(150);
    }

    @Test
    public void level58LetTheRockRoll() {
        GameDriver d = GameDriver.level(58);
        d.tap("yuanjiaojuxing_2_kaobei_");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("tuoyuan_1");
        d.assertPassed(300);
    }

    @Test
    public void level59HoldTheTap() {
        GameDriver d = GameDriver.level(59);
        d.tap("tuceng_43");
        d.frames(30);
        assertFalse(d.passShowing());
        // A held press on a different actor than the wrong tap; the pass is given up to 400 as its
        // limit, the largest in this class.
        press(d, d.find("tuceng_22"));
        d.assertPassed(400);
    }

    @Test
    public void level60WakeHimUp() {
        GameDriver d = GameDriver.level(60);
        d.tap("zu_61");
        d.frames(30);
        assertFalse(d.passShowing());
        // Six taps on "ren_1".
        for (int i = 0; i < 6; i++)
            d.tap("ren_1");
        d.assertPassed(150);
    }
}
