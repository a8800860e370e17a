/*
 * Drives levels 1 to 20 through GameDriver, mostly by making a wrong move, asserting the pass
 * dialog is hidden, then solving and calling assertPassed. The level 1 test also follows the pass
 * dialog's next button and checks that level 2 loaded, using Var.CUR_LEVEL and a level 2 actor.
 * The level 4 tests read cup positions: one finds the cup sitting on the bug, the other checks
 * that a dragged cup moves only its own partner. Gesture tests talk to the Stage directly. Some
 * work in raw screen pixels with y flipped against 1280, others convert through
 * stageToScreenCoordinates.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tordevia.braincrack.GameDriver;
import com.tordevia.braincrack.utils.Var;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class LevelOneTest {
    @Test
    public void level1TheBugByTheBird() {
        GameDriver d = GameDriver.level(1);
        d.tap("horse");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("click_chongzi");
        d.assertPassed(150);
        // The pass dialog's next button goes on to level 2.
        d.frames(30);
        // next is tapped 30 frames after the pass, and 40 more frames run before the level number
        // is read.
        d.tap("next");
        d.frames(40);
        assertEquals(2, Var.CUR_LEVEL);
        assertNotNull(d.find("zu_13_kaobei_10"));
    }

    @Test
    public void level2TenSquares() {
        GameDriver d = GameDriver.level(2);
        d.tap("8");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("10");
        d.assertPassed(150);
    }

    @Test
    public void level3TheGround() {
        GameDriver d = GameDriver.level(3);
        d.tap("mayi");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tapAt(360, 560);
        d.assertPassed(150);
    }

    @Test
    public void level4TheBugUnderACup() {
        GameDriver d = GameDriver.level(4);
        Actor bug = d.find("bad");
        // Finds the index i of the zu_5_ cup whose x and y exactly equal the bug's; the loop has
        // no bound, so some cup must match.
        int i = 0;
        while (d.find("zu_5_" + i).getX() != bug.getX() || d.find("zu_5_" + i).getY() != bug.getY()) i++;
        // (i + 1) % 5 picks a different cup and wraps, so i = 4 taps zu_5_0; that tap must not
        // pass.
        d.tap("zu_5_" + (i + 1) % 5);
        d.frames(30);
        assertFalse(d.passShowing());
        // The matching cup is dragged off to (360, 280), then the bug is tapped twice.
        d.drag(d.find("zu_5_" + i), 360, 280);
        d.tap(bug);
        d.tap(bug);
        d.assertPassed(150);
    }

    @Test
    public void level4ACupPulledBackFromTheEdgeKeepsItsOwnPartner() {
        GameDriver d = GameDriver.level(4);
        Actor first = d.find("zu_6_0");
        float firstY = first.getY();
        // zu_5_1 goes to y 1270; its partner zu_6_1 must end at the same y within 0.01, while
        // zu_6_0 keeps the y recorded before the drag.
        d.drag(d.find("zu_5_1"), 360, 1270);
        assertEquals(d.find("zu_5_1").getY(), d.find("zu_6_1").getY(), 0.01f);
        assertEquals(firstY, first.getY(), 0.01f);
    }

    @Test
    public void level5SockOffTheScreen() {
        GameDriver d = GameDriver.level(5);
        d.tap("zu_16_2");
        d.frames(30);
        assertFalse(d.passShowing());
        // A negative x, -80, drops zu_13_1 left of the visible area.
        d.drag(d.find("zu_13_1"), -80, 420);
        d.assertPassed(150);
    }

    @Test
    public void level6Fifteen() {
        GameDriver d = GameDriver.level(6);
        d.drag(d.find("xingzhuang_2"), 430, 880);
        // 12 is rejected; Erase clears it before 15 is entered.
        for (String k : new String[]{"1", "2", "OK"}) d.tap(k);
        d.frames(30);
        assertFalse(d.passShowing());
        for (String k : new String[]{"Erase", "1", "5", "OK"}) d.tap(k);
        d.assertPassed(150);
    }

    @Test
    public void level7AllBoxesInOne() {
        GameDriver d = GameDriver.level(7);
        Actor big = d.find("tuceng_17");
        d.tap("tuceng_10");
        d.frames(30);
        assertFalse(d.passShowing());
        for (String box : new String[]{"tuceng_10", "tuceng_19", "tuceng_12"})
            d.drag(d.find(box), big.getX() + big.getWidth() / 2, big.getY() + big.getHeight() / 2);
        d.tap(big);
        d.assertPassed(150);
    }

    @Test
    public void level8TwelveEggs() {
        GameDriver d = GameDriver.level(8);
        // Three presses with ok are rejected; after Panel_1 is moved and clear is tapped, 12
        // presses pass.
        for (int i = 0; i < 3; i++) d.tap("duobianxing_2_kaobei");
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("Panel_1"), 360, 930);
        d.tap("clear");
        for (int i = 0; i < 12; i++) d.tap("duobianxing_2_kaobei");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level9FiveStars() {
        GameDriver d = GameDriver.level(9);
        d.tap("duobianxing_1_kaobei_1_6");
        d.tap("duobianxing_1_kaobei_1"); // a shown star
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("duobianxing_1_kaobei_1_9");
        d.assertPassed(150);
    }

    @Test
    public void level10TakeTheOneAway() {
        GameDriver d = GameDriver.level(10);
        d.tap("jiahao");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("1"), -80, 620);
        d.assertPassed(150);
    }

    @Test
    public void level11TypeH() throws Exception {
        GameDriver d = GameDriver.level(11);
        d.tap("enter__");
        d.type("g");
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("yuanjiaojuxing_2");
        d.type("h");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level12LightToHeavy() {
        GameDriver d = GameDriver.level(12);
        // The first run taps xiong first and is rejected; the second leaves xiong out and taps the
        // rest in the same order.
        for (String s : new String[]{"xiong", "xiaoniao", "zu_13", "3", "8", "9"}) d.tap(s);
        d.frames(40);
        assertFalse(d.passShowing());
        for (String s : new String[]{"xiaoniao", "zu_13", "3", "8", "9"}) d.tap(s);
        d.assertPassed(150);
    }

    @Test
    public void level13SwitchTheCall() {
        GameDriver d = GameDriver.level(13);
        d.tap("yuanjiaojuxing_4_kaobei");
        d.frames(130);
        assertFalse(d.passShowing());
        d.tap("yuanjiaojuxing_4");
        d.frames(10);
        d.tap("yuanjiaojuxing_4_kaobei");
        d.assertPassed(200);
    }

    @Test
    public void level14ShakeTheCups() {
        GameDriver d = GameDriver.level(14);
        // 90 frames run before any input.
        d.frames(90);
        d.tap("tuceng_13");
        d.frames(30);
        assertFalse(d.passShowing());
        // The ball's drawable is the reference: a cup showing the same drawable after its rub is
        // the one tapped.
        Image ball = d.find("tuceng_13_kaobei_3");
        for (String name : new String[]{"tuceng_13", "tuceng_13_kaobei", "tuceng_13_kaobei_4"}) {
            Image cup = d.find(name);
            Stage s = cup.getStage();
            // p is the cup's centre in stage coordinates; c is assigned inside the drag loop,
            // which always runs 20 times, before touchUp reads it.
            Vector2 p = cup.localToStageCoordinates(new Vector2(cup.getWidth() / 2, cup.getHeight() / 2)), c = null;
            // touchDown flips y by hand against 1280, while the drags below convert through
            // stageToScreenCoordinates.
            s.touchDown((int) p.x, (int) (1280 - p.y), 0, 0);
            for (int i = 0; i < 20; i++) {
                // i % 2 * 60 alternates the offset between 0 and 60, so the 20 steps rub back and
                // forth over a 60-unit span.
                c = s.stageToScreenCoordinates(new Vector2(p.x + i % 2 * 60, p.y));
                s.touchDragged((int) c.x, (int) c.y, 0);
                d.frames(1);
            }
            s.touchUp((int) c.x, (int) c.y, 0, 0);
            d.frames(3);
            // The loop stops at the first cup whose drawable matches; cups after it are not
            // rubbed.
            if (cup.getDrawable() == ball.getDrawable()) {
                d.tap(cup);
                break;
            }
        }
        d.assertPassed(150);
    }

    @Test
    public void level15TheLevelNumber() {
        GameDriver d = GameDriver.level(15);
        d.tap("99_");
        d.frames(30);
        assertFalse(d.passShowing());
        // A raw point, (475, 1232), rather than a named actor.
        d.tapAt(475, 1232);
        d.assertPassed(150);
    }

    @Test
    public void level16MoveTheClock() {
        GameDriver d = GameDriver.level(16);
        d.tap("zu_17");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("tuceng_6"), 600, 850);
        d.tap("zu_17");
        d.assertPassed(150);
    }

    @Test
    public void level17WidenTheHole() {
        GameDriver d = GameDriver.level(17);
        d.drag(d.find("zu_20"), 360, 740);
        d.drag(d.find("zu_18"), 360, 740);
        d.frames(30);
        assertFalse(d.passShowing());
        Stage s = d.stage();
        // Raw screen coordinates: both fingers are at y 1280 - 620 = 660, with pointer 0 at x 120
        // and pointer 1 at x 220.
        s.touchDown(120, 1280 - 620, 0, 0);
        s.touchDown(220, 1280 - 620, 1, 0);
        // Pointer 1 moves right 10 px per step to 320, widening the gap from 100 to 200 px; it is
        // lifted first, then pointer 0.
        for (int i = 1; i <= 10; i++) {
            s.touchDragged(220 + 10 * i, 1280 - 620, 1);
            d.frames(1);
        }
        s.touchUp(320, 1280 - 620, 1, 0);
        s.touchUp(120, 1280 - 620, 0, 0);
        d.frames(3);
        // After the spread, zu_18 is moved to y 600 and back to 740.
        d.drag(d.find("zu_18"), 360, 600);
        d.drag(d.find("zu_18"), 360, 740);
        d.assertPassed(150);
    }

    @Test
    public void level18BalloonOnTheNail() {
        GameDriver d = GameDriver.level(18);
        d.tap("tuceng_16");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("actorBg"), 525, 820);
        d.assertPassed(150);
    }

    @Test
    public void level19CrackTheNut() {
        GameDriver d = GameDriver.level(19);
        d.tap("zu_20");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("tuoyuan_2_kaobei"), 150, 650);
        d.drag(d.find("tuceng_54"), 600, 650);
        d.drag(d.find("zu_21"), 360, 700);
        d.assertPassed(150);
    }

    @Test
    public void level20BreakTheMachine() {
        GameDriver d = GameDriver.level(20);
        d.tap("yuanjiaojuxing_6");
        d.frames(90);
        assertFalse(d.passShowing());
        for (int i = 0; i < 6; i++) d.tap("Panel_1");
        // After six Panel_1 taps, yuanjiaojuxing_6 is tapped until zu_21 is visible, at most 100
        // times.
        for (int i = 0; i < 100 && !d.find("zu_21").isVisible(); i++) d.tap("yuanjiaojuxing_6");
        d.assertPassed(150);
    }
}
