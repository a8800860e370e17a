/*
 * Drives levels 101 to 120 through GameDriver, one test per level, mostly as a wrong move, a
 * hidden-dialog check, the solve and assertPassed. Two helpers build gestures from
 * GameDriver.touch calls. press puts a finger down and walks it in ten steps without lifting it,
 * so a test can hold one finger while moving another and lift each one later itself. swipe swaps
 * Gdx.input for a proxy that reports a controlled event time, so the same path can be swiped
 * slowly in one call and fast in another. Keys such as F4, VOLUME_UP and VOLUME_DOWN go through
 * key.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.tordevia.braincrack.GameDriver;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertFalse;

public class LevelSixTest {
    /** A finger pressed at (x0, y0) and moved in 10 steps to (x1, y1), held there. */
    private static void press(GameDriver d, int pointer, float x0, float y0, float x1, float y1) {
        // The second touch argument is 0 here and 1 for each move; no 2 event is sent, so callers
        // lift the finger themselves.
        d.touch(pointer, 0, x0, y0);
        for (int i = 1; i <= 10; i++)
            d.touch(pointer, 1, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
    }

    /**
     * A swipe on one finger, its events stamped stepNanos apart as a device stamps them (the
     * headless input has no event clock, so a fling would have no speed).
     */
    private static void swipe(GameDriver d, float x0, float y0, float x1, float y1, long stepNanos) {
        // real is kept so that every call except getCurrentEventTime can be forwarded to it, and
        // so it can be put back afterwards.
        Input real = Gdx.input;
        // now is a one-element array because the lambda can only capture effectively final locals;
        // the array lets the loop advance the time it returns.
        long[] now = {1};
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[]{Input.class},
                (p, m, a) -> m.getName().equals("getCurrentEventTime") ? now[0] : m.invoke(real, a));
        d.touch(0, 0, x0, y0);
        // Five events follow the press, each stamped stepNanos later. The first four are moves (1)
        // and the fifth, at the end point, is 2. A 200 px swipe takes 750 ms at 150 ms per step
        // and 100 ms at 20 ms per step.
        for (int i = 1; i <= 5; i++) {
            now[0] += stepNanos;
            d.touch(0, i < 5 ? 1 : 2, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
        }
        // Gdx.input is restored before the frames run.
        Gdx.input = real;
        d.frames(3);
    }

    @Test
    public void level101EggsInAnEmptyBasket() {
        GameDriver d = GameDriver.level(101);
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("yuanjiaojuxing_2");
        d.type("1");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level102ThreeMatches() {
        GameDriver d = GameDriver.level(102);
        d.tap("juxing_1");
        assertFalse(d.passShowing());
        d.drag(d.find("juxing_1_kaobei_3"), 90, 720);
        d.drag(d.find("juxing_1_kaobei_7"), 90, 560);
        d.drag(d.find("juxing_1_kaobei_13"), 610, 640);
        d.assertPassed(150);
    }

    @Test
    public void level103TurnThePhoneOverTheFire() {
        GameDriver d = GameDriver.level(103);
        d.tap("huo");
        d.frames(120);
        assertFalse(d.passShowing());
        // F4 turns the device stand-in over, screen down, and the fire goes out after 3 s.
        d.key(Input.Keys.F4);
        d.assertPassed(200);
    }

    @Test
    public void level104CatchTheMouse() {
        GameDriver d = GameDriver.level(104);
        d.drag(d.find("nailao"), 380, 560);
        d.frames(30);
        assertFalse(d.passShowing());
        d.frames(60);
        press(d, 0, 560, 330, 380, 560);
        d.frames(30);
        press(d, 1, 570, 800, 180, 490);
        d.assertPassed(150);
    }

    @Test
    public void level105TheBackButton() {
        GameDriver d = GameDriver.level(105);
        d.tap("yuanjiaojuxing_3_kaobei");
        assertFalse(d.passShowing());
        d.tap("back");
        d.assertPassed(150);
    }

    @Test
    public void level106ShakeOffTheSand() {
        GameDriver d = GameDriver.level(106);
        d.tap("tuceng_19");
        assertFalse(d.passShowing());
        d.shake();
        d.assertPassed(150);
    }

    @Test
    public void level107TapTheCloud() {
        GameDriver d = GameDriver.level(107);
        d.tap("tuceng_18");
        assertFalse(d.passShowing());
        d.tap("tuceng_19");
        d.assertPassed(150);
    }

    @Test
    public void level108ClubDiamondSpade() {
        GameDriver d = GameDriver.level(108);
        d.tap("k");
        assertFalse(d.passShowing());
        d.tap("club1");
        d.tap("diamond");
        // club2 is dragged, then 75 frames run before spade is tapped.
        d.drag(d.find("club2"), 570, 760);
        d.frames(75);
        d.tap("spade");
        d.assertPassed(150);
    }

    @Test
    public void level109ShakeThePiggyBank() {
        GameDriver d = GameDriver.level(109);
        d.tap("102");
        assertFalse(d.passShowing());
        d.shake();
        d.assertPassed(150);
    }

    @Test
    public void level110ThreeKeysAtOnce() {
        GameDriver d = GameDriver.level(110);
        d.tap("tuceng_17");
        d.frames(30);
        assertFalse(d.passShowing());
        // Three pointers go down and none is released, so all three are held together.
        d.touch(0, 0, 220, 600);
        d.touch(1, 0, 360, 600);
        d.touch(2, 0, 500, 600);
        d.assertPassed(150);
    }

    @Test
    public void level111TheSmallGear() {
        GameDriver d = GameDriver.level(111);
        d.tap("shezhi_kaobei");
        assertFalse(d.passShowing());
        d.tap("setting");
        d.assertPassed(150);
    }

    @Test
    public void level112PinchTheSausage() {
        GameDriver d = GameDriver.level(112);
        // First pinch: finger 0 holds x 260 while finger 1 moves from 460 to 500, widening the gap
        // from 200 to 240 px; both are then lifted, finger 1 first.
        press(d, 0, 260, 600, 260, 600);
        press(d, 1, 460, 600, 500, 600);
        d.touch(1, 2, 500, 600);
        d.touch(0, 2, 260, 600);
        d.frames(30);
        assertFalse(d.passShowing());
        // The second pinch widens the gap from 200 to 300 px and lifts only finger 1, leaving
        // finger 0 down.
        press(d, 0, 260, 600, 260, 600);
        press(d, 1, 460, 600, 560, 600);
        d.touch(1, 2, 560, 600);
        d.assertPassed(150);
    }

    @Test
    public void level113NextNumber() {
        GameDriver d = GameDriver.level(113);
        d.tap("27");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("yuanjiaojuxing_2");
        d.type("59");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level114TheFakeIce() {
        GameDriver d = GameDriver.level(114);
        d.tap("iceWhite1");
        assertFalse(d.passShowing());
        // Five VOLUME_UP presses, then 45 frames before iceFalse is tapped.
        for (int i = 0; i < 5; i++)
            d.key(Input.Keys.VOLUME_UP);
        d.frames(45);
        d.tap("iceFalse");
        d.assertPassed(150);
    }

    @Test
    public void level115TwentyPresses() {
        GameDriver d = GameDriver.level(115);
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        for (int i = 0; i < 20; i++)
            d.tap("button");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level116BigDream() {
        GameDriver d = GameDriver.level(116);
        d.tap("start");
        d.frames(30);
        assertFalse(d.passShowing());
        // Finger 0 holds x 370 while finger 1 moves from 490 to 574, spreading the gap from 120 to
        // 204 px before finger 1 lifts.
        press(d, 0, 370, 720, 370, 720);
        press(d, 1, 490, 720, 574, 720);
        d.touch(1, 2, 574, 720);
        d.assertPassed(150);
    }

    @Test
    public void level117TurnTheMusicDown() {
        GameDriver d = GameDriver.level(117);
        d.tap("music0");
        d.frames(30);
        assertFalse(d.passShowing());
        for (int i = 0; i < 3; i++)
            d.key(Input.Keys.VOLUME_DOWN);
        d.assertPassed(150);
    }

    @Test
    public void level118RingTheBell() {
        GameDriver d = GameDriver.level(118);
        // Both swipes take the same 200 px path up from y 500 to 300. The one at 150 ms per step
        // must not pass, while the one at 20 ms per step, 7.5 times faster, must.
        swipe(d, 520, 500, 520, 300, 150_000_000L);
        d.frames(60);
        assertFalse(d.passShowing());
        swipe(d, 520, 500, 520, 300, 20_000_000L);
        d.assertPassed(150);
    }

    @Test
    public void level119FeedTheDog() {
        GameDriver d = GameDriver.level(119);
        // Meat at (600, 400) is wrong; at (420, 620), followed by two taps on happyDog, it passes.
        d.drag(d.find("meat"), 600, 400);
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("meat"), 420, 620);
        d.tap("happyDog");
        d.tap("happyDog");
        d.assertPassed(150);
    }

    @Test
    public void level120ThroughTheDoor() {
        GameDriver d = GameDriver.level(120);
        d.drag(d.find("child"), 160, 760);
        d.frames(35);
        assertFalse(d.passShowing());
        d.frames(30);
        // One finger moves 420 px left along y 800 and lifts before child is dragged to (400,
        // 740).
        press(d, 0, 600, 800, 180, 800);
        d.touch(0, 2, 180, 800);
        d.drag(d.find("child"), 400, 740);
        d.assertPassed(150);
    }
}
