/*
 * Drives levels 81 to 100 through GameDriver, with each test getting its driver from
 * GameDriver.level(n). Most tests make a wrong move, advance some frames and assert the pass
 * dialog is hidden. They then perform the solving taps, drags, holds, key presses or shakes and
 * end with assertPassed. Actors are looked up by scene name with find, and many steps read
 * positions back from them, so renaming an actor in a level breaks the matching test. Two tests
 * check a side behaviour instead of a pass: the hand rising in level 87 and level 91 restarting.
 * Level 100 changes the static Var.ORIENTATION and restores it in a finally block.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.tordevia.braincrack.GameDriver;
import com.tordevia.braincrack.utils.Var;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class LevelFiveTest {
    @Test
    public void level81TheAppleFromTheQuestion() {
        GameDriver d = GameDriver.level(81);
        // Wrong answer first: badapple is dropped on the same point (360, 320) that goodApple
        // later goes to, so only the apple chosen, not the target, separates failure from the
        // pass.
        d.drag(d.find("badapple"), 360, 320);
        d.frames(10);
        assertFalse(d.passShowing());
        d.frames(40);
        // Three taps on clickword come before goodApple is looked up, because find only runs at
        // the later drag.
        for (int i = 0; i < 3; i++) d.tap("clickword");
        d.frames(30);
        d.drag(d.find("goodApple"), 360, 320);
        d.assertPassed(150);
    }

    @Test
    public void level82TheFlagPieces() {
        GameDriver d = GameDriver.level(82);
        d.drag(d.find("tuceng_26"), 300, 760);
        d.frames(10);
        assertFalse(d.passShowing());
        // tuceng_26 alone on (300, 760) did not pass; it is moved away to (160, 640) before
        // tuceng_25 and duobianxing_2 are dropped on that same point.
        d.drag(d.find("tuceng_26"), 160, 640);
        d.drag(d.find("tuceng_25"), 300, 760);
        d.drag(d.find("duobianxing_2"), 300, 760);
        d.assertPassed(150);
    }

    @Test
    public void level83ThreeDifferences() {
        GameDriver d = GameDriver.level(83);
        d.tap("zu_14");
        d.tap("Panel_3");
        d.tap("Panel_2");
        assertFalse(d.passShowing());
        // zu_14 and zu_14_kaobei are pulled apart to y 900 and y 500 on x 160, and three frames
        // pass before Panel_6 is tapped.
        d.drag(d.find("zu_14"), 160, 900);
        d.drag(d.find("zu_14_kaobei"), 160, 500);
        d.frames(3);
        d.tap("Panel_6");
        d.assertPassed(150);
    }

    @Test
    public void level84BallsInTheBox() {
        GameDriver d = GameDriver.level(84);
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        // Panel_1 is tapped before the five presses; a bare ok with no presses was rejected above.
        d.tap("Panel_1");
        for (int i = 0; i < 5; i++) d.tap("duobianxing_2_kaobei");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level85TheRabbitUnderTheHat() {
        GameDriver d = GameDriver.level(85);
        d.tap("duobianxing_2_kaobei");
        d.tap("duobianxing_2_kaobei");
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("duobianxing_2_kaobei");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level86WaterAndSun() {
        GameDriver d = GameDriver.level(86);
        d.tap("zu_68_kaobei");
        d.frames(30);
        assertFalse(d.passShowing());
        // zu_67 and zu_63_kaobei are placed before zu_68_kaobei is tapped again, the same tap that
        // failed on its own.
        d.drag(d.find("zu_67"), 360, 510);
        d.drag(d.find("zu_63_kaobei"), 120, 620);
        d.tap("zu_68_kaobei");
        d.assertPassed(150);
    }

    @Test
    public void level87SteerTheHandOntoNext() {
        GameDriver d = GameDriver.level(87);
        d.tap("next");
        d.frames(30);
        assertFalse(d.passShowing());
        // b4fb031851 is dragged to x 0, then Panel_4 and Panel_3 are each held for 40 before
        // Panel_5 is tapped.
        d.drag(d.find("b4fb031851"), 0, 230);
        d.frames(40);
        d.hold(d.find("Panel_4"), 40);
        d.hold(d.find("Panel_3"), 40);
        d.tap("Panel_5");
        d.assertPassed(150);
    }

    @Test
    public void level87UpArrowMovesTheHandUp() {
        GameDriver d = GameDriver.level(87);
        d.drag(d.find("b4fb031851"), 0, 230);
        d.frames(40);
        // The y is read after the same opening drag and 40 frames, so the comparison measures only
        // the effect of the hold on Panel_2.
        Actor hand = d.find("26022d874a");
        float y = hand.getY();
        d.hold(d.find("Panel_2"), 20);
        assertTrue(hand.getY() > y);
    }

    @Test
    public void level88SmallestTwoDigitNumber() {
        GameDriver d = GameDriver.level(88);
        d.tap("1");
        d.tap("0");
        d.tap("OK");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("0");
        d.tap("0");
        d.tap("OK");
        d.assertPassed(150);
    }

    @Test
    public void level89PinchThePlanet() {
        GameDriver d = GameDriver.level(89);
        d.tap("turnActor");
        d.frames(90);
        assertFalse(d.passShowing());
        Stage stage = d.stage();
        // Stage.touchDown takes screen coordinates, so the two stage points, 100 units apart on y
        // 520, are converted first.
        Vector2 a = stage.stageToScreenCoordinates(new Vector2(310, 520)), b = stage.stageToScreenCoordinates(new Vector2(410, 520));
        stage.touchDown((int) a.x, (int) a.y, 0, 0);
        stage.touchDown((int) b.x, (int) b.y, 1, 0);
        // Only pointer 1 moves, 50 screen px right per step for five steps with a frame after
        // each, ending 250 px further out; pointer 0 stays down throughout.
        for (int i = 1; i <= 5; i++) {
            stage.touchDragged((int) b.x + 50 * i, (int) b.y, 1);
            d.frames(1);
        }
        // Pointer 1 is lifted at its last dragged x, b.x + 250, before pointer 0.
        stage.touchUp((int) b.x + 250, (int) b.y, 1, 0);
        stage.touchUp((int) a.x, (int) a.y, 0, 0);
        // After the spread, turnActor is tapped five times with 60 frames after each tap.
        for (int i = 0; i < 5; i++) {
            d.tap("turnActor");
            d.frames(60);
        }
        d.assertPassed(150);
    }

    @Test
    public void level90HoldTheButton() {
        GameDriver d = GameDriver.level(90);
        d.tap("tuoyuan_2_kaobei");
        d.frames(30);
        assertFalse(d.passShowing());
        // A 160-frame hold on the same actor whose short tap did not pass.
        d.hold(d.find("tuoyuan_2_kaobei"), 160);
        d.assertPassed(150);
    }

    @Test
    public void level91FlipATriangle() {
        GameDriver d = GameDriver.level(91);
        d.tap("yuanjiaojuxing_4_kaobei__1");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("yuanjiaojuxing_4_kaobei__3"), 330, 550);
        d.frames(30);
        d.drag(d.find("yuanjiaojuxing_4_kaobei__7"), 390, 550);
        d.frames(30);
        d.drag(d.find("yuanjiaojuxing_4_kaobei__1"), 360, 589);
        d.assertPassed(150);
    }

    @Test
    public void level91OneMatchFromEachTriangleFails() {
        GameDriver d = GameDriver.level(91);
        // first keeps the original yuanjiaojuxing_4 instance so a rebuilt level can be detected by
        // identity, since the name stays the same.
        Actor first = d.find("yuanjiaojuxing_4");
        d.drag(first, 130, 589);
        d.frames(30);
        d.drag(d.find("yuanjiaojuxing_4_kaobei__3"), 330, 550);
        d.frames(30);
        d.drag(d.find("yuanjiaojuxing_4_kaobei__2_0"), 590, 589);
        // Three matches moved without turning a triangle: the level starts again.
        for (int i = 0; i < 90 && d.find("yuanjiaojuxing_4") == first; i++) d.frames(1);
        // The wait above stops as soon as find returns a different actor and gives up after 90
        // frames; assertNotSame then fails if no rebuild happened within that bound.
        assertFalse(d.passShowing());
        assertNotSame(first, d.find("yuanjiaojuxing_4"));
    }

    @Test
    public void level92TheBeeInTheQuestion() {
        GameDriver d = GameDriver.level(92);
        d.drag(d.find("zu_18"), 500, 500);
        d.tap("zu_26");
        d.frames(30);
        assertFalse(d.passShowing());
        // A raw point, (470, 1080), rather than a named actor.
        d.tapAt(470, 1080);
        d.assertPassed(150);
    }

    @Test
    public void level93OverTheCrushers() {
        GameDriver d = GameDriver.level(93);
        d.hold(d.find("xingzhuang_2"), 40);
        d.tap("jump");
        d.frames(60);
        assertFalse(d.passShowing());
        // After the failed hold and jump, the solve taps 1 twice and then 2, each followed by 16
        // frames, jump and holds of 45 and 70.
        d.tap("1");
        d.tap("1");
        d.frames(16);
        d.tap("jump");
        d.hold(d.find("xingzhuang_2"), 45);
        d.frames(30);
        d.tap("2");
        d.frames(16);
        d.tap("jump");
        d.hold(d.find("xingzhuang_2"), 70);
        d.assertPassed(150);
    }

    @Test
    public void level94TheNextNumber() {
        GameDriver d = GameDriver.level(94);
        // tuceng_31 is moved to (600, 300) before the entry field is opened; 21 is rejected and 23
        // is accepted.
        d.drag(d.find("tuceng_31"), 600, 300);
        d.tap("enter__");
        d.type("21");
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("yuanjiaojuxing_2");
        d.type("23");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level95XRayGlasses() {
        GameDriver d = GameDriver.level(95);
        d.tap("Panel_1");
        d.frames(90);
        assertFalse(d.passShowing());
        // The drag of tuoyuan_1_kaobei_6 and 10 frames come before the tap on Panel_0.
        d.drag(d.find("tuoyuan_1_kaobei_6"), 200, 800);
        d.frames(10);
        d.tap("Panel_0");
        d.assertPassed(150);
    }

    @Test
    public void level96ShakeTheMilkshake() {
        GameDriver d = GameDriver.level(96);
        // A shake alone, then 40 frames, does not pass; the shake after tuceng_38 and tuceng_35
        // are placed does.
        d.shake();
        d.frames(40);
        assertFalse(d.passShowing());
        d.drag(d.find("tuceng_38"), 340, 400);
        d.drag(d.find("tuceng_35"), 360, 920);
        d.shake();
        d.assertPassed(150);
    }

    @Test
    public void level97MatchSum() {
        GameDriver d = GameDriver.level(97);
        d.tap("yuanjiaojuxing_4_kaobei");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("yuanjiaojuxing_4_kaobei__5"), 520, 520);
        d.drag(d.find("yuanjiaojuxing_4_kaobei__7"), 560, 640);
        d.drag(d.find("yuanjiaojuxing_4_kaobei__13"), 560, 480);
        d.assertPassed(150);
    }

    @Test
    public void level98TheHoneyLetter() {
        GameDriver d = GameDriver.level(98);
        d.tap("h");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("enter__");
        d.type("b");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level99TheLadybug() {
        GameDriver d = GameDriver.level(99);
        d.tap("zu_102_kaobei_1");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("Panel_1");
        d.assertPassed(150);
    }

    @Test
    public void level100TipTheBucket() {
        GameDriver d = GameDriver.level(100);
        d.tap("xingzhuang_1_kaobei_2");
        d.frames(50);
        assertFalse(d.passShowing());
        // The taps and frames before the try leave the orientation alone, so only the F2 presses
        // and the pass check are wrapped.
        try {
            // The stand-in turns the phone 45 degrees a press: six presses lay it on its side.
            for (int i = 0; i < 6; i++) d.key(Input.Keys.F2);
            d.assertPassed(150);
        } finally {
            // Var.ORIENTATION is static, so this reset runs whether the assertion passes or
            // throws, leaving later tests in the same JVM at orientation 0.
            Var.ORIENTATION = 0;
        }
    }

}
