/*
 * Drives levels 61 to 80 through GameDriver, one test per level. Each test makes a wrong move,
 * checks with assertFalse that the pass dialog is hidden, then solves the level and ends with
 * assertPassed. Where GameDriver's tap and drag are not enough, tests feed the Stage directly.
 * They get screen points from stageToScreenCoordinates and use touchDown, touchDragged and touchUp
 * with explicit pointer numbers to build double taps, rubs and two-finger pinches. Some steps poll
 * game state frame by frame with an upper bound, such as an arrow's rotation or the pass dialog.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.tordevia.braincrack.GameDriver;
import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class LevelFourTest {
    @Test
    public void level61TheHiddenSwitch() {
        GameDriver d = GameDriver.level(61);
        d.tap("tuceng_1_kaobei");
        assertFalse(d.passShowing());
        d.tap("Panel_1");
        d.assertPassed(150);
    }

    @Test
    public void level62LightTheFuse() {
        GameDriver d = GameDriver.level(62);
        d.tap("tuceng_2");
        assertFalse(d.passShowing());
        d.drag(d.find("tuceng_25"), 360, 850);
        d.assertPassed(200);
    }

    @Test
    public void level63CutTheSack() {
        GameDriver d = GameDriver.level(63);
        d.tap("zu_67");
        assertFalse(d.passShowing());
        d.drag(d.find("zu_64"), 360, 680);
        d.assertPassed(200);
    }

    @Test
    public void level64RomanFour() {
        GameDriver d = GameDriver.level(64);
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        for (int i = 0; i < 4; i++) d.tap("duobianxing_2_kaobei");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level65OneBallAtATime() {
        GameDriver d = GameDriver.level(65);
        // One screen point for stage (360, 600) is reused for both direct touches.
        Vector2 p = d.stage().stageToScreenCoordinates(new Vector2(360, 600));
        // Both touch pairs go straight to the stage with no frame between them, unlike the later
        // tapAt calls, the first of which is followed by 12 frames.
        for (int i = 0; i < 2; i++) {
            d.stage().touchDown((int) p.x, (int) p.y, 0, 0);
            d.stage().touchUp((int) p.x, (int) p.y, 0, 0);
        }
        d.frames(30);
        assertFalse(d.passShowing());
        d.frames(30);
        // After 60 frames in all, the solve is one tap, 12 frames, then two taps at the same
        // point.
        d.tapAt(360, 600);
        d.frames(12);
        d.tapAt(360, 600);
        d.tapAt(360, 600);
        d.assertPassed(200);
    }

    @Test
    public void level66FullCharge() {
        GameDriver d = GameDriver.level(66);
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        // Dragging tuoyuan_2 to x 700 before ok is the solve, where ok alone was rejected.
        d.drag(d.find("tuoyuan_2"), 700, 600);
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level67TheNumberUnder100() {
        GameDriver d = GameDriver.level(67);
        d.tap("yuanjiaojuxing_2");
        d.type("100");
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        // The actor named 100 is moved away before 101 is typed; typing 100 was the rejected
        // answer.
        d.drag(d.find("100"), 560, 480);
        d.tap("yuanjiaojuxing_2");
        d.type("101");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level68RubTheCloudAway() {
        GameDriver d = GameDriver.level(68);
        d.tap("zu_70");
        d.frames(30);
        assertFalse(d.passShowing());
        Actor cloud = d.find("zu_70");
        Stage s = cloud.getStage();
        // The cloud's centre is taken in its own coordinates, lifted to stage coordinates and then
        // to screen coordinates, as touchDown expects.
        Vector2 p = s.stageToScreenCoordinates(cloud.localToStageCoordinates(new Vector2(cloud.getWidth() / 2, cloud.getHeight() / 2)));
        s.touchDown((int) p.x, (int) p.y, 0, 0);
        // 140 drag events alternate between 60 px right and 60 px left of the centre, one frame
        // each. After the first step, each swing spans 120 px.
        for (int i = 0; i < 140; i++) {
            s.touchDragged((int) p.x + (i % 2 == 0 ? 60 : -60), (int) p.y, 0);
            d.frames(1);
        }
        s.touchUp((int) p.x, (int) p.y, 0, 0);
        d.assertPassed(150);
    }

    @Test
    public void level69ShakeTheTree() {
        GameDriver d = GameDriver.level(69);
        d.tap("zu_71");
        d.frames(10);
        assertFalse(d.passShowing());
        d.shake();
        d.assertPassed(200);
    }

    @Test
    public void level70MoveOneStick() {
        GameDriver d = GameDriver.level(70);
        d.tap("juxing_1_kaobei_5");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("juxing_1_kaobei"), 620, 650);
        d.assertPassed(200);
    }

    @Test
    public void level71ZoomOutToTheCat() {
        GameDriver d = GameDriver.level(71);
        d.tap("tuceng_33");
        d.frames(30);
        assertFalse(d.passShowing());
        Stage s = d.stage();
        // The two fingers start 320 stage units apart on y 560.
        Vector2 a = s.stageToScreenCoordinates(new Vector2(200, 560)), b = s.stageToScreenCoordinates(new Vector2(520, 560));
        s.touchDown((int) a.x, (int) a.y, 0, 0);
        s.touchDown((int) b.x, (int) b.y, 1, 0);
        // Both fingers close in by 14 screen px per step for 10 steps and end 140 px in from their
        // starts; the touchUp points repeat those final positions.
        for (int i = 1; i <= 10; i++) {
            s.touchDragged((int) a.x + 14 * i, (int) a.y, 0);
            s.touchDragged((int) b.x - 14 * i, (int) b.y, 1);
            d.frames(1);
        }
        s.touchUp((int) a.x + 140, (int) a.y, 0, 0);
        s.touchUp((int) b.x - 140, (int) b.y, 1, 0);
        d.frames(3);
        d.tap("tuceng_35");
        d.assertPassed(150);
    }

    @Test
    public void level72NextFibonacci() {
        GameDriver d = GameDriver.level(72);
        d.tap("5");
        d.tap("OK");
        d.frames(30);
        assertFalse(d.passShowing());
        // Erase clears the rejected 5 before 89 is entered.
        for (String key : new String[]{"Erase", "8", "9", "OK"}) d.tap(key);
        d.assertPassed(150);
    }

    @Test
    public void level73LiftTheBoyHome() {
        GameDriver d = GameDriver.level(73);
        d.hold(d.find("xingzhuang_3_kaobei"), 145);
        assertFalse(d.passShowing());
        d.frames(45);
        // The question's label is a platform: hold it 60 px above the boy's feet, jump onto it, lift him.
        Actor title = d.find("title"), boy = d.find("left");
        // c is the title's centre in stage coordinates.
        Vector2 c = title.localToStageCoordinates(new Vector2(title.getWidth() / 2, title.getHeight() / 2));
        // In the x target c.x cancels, leaving the boy's centre x plus 10. The y target is
        // boy.getY() + 30 plus c.y - title.getY(). For example, a boy at (100, 200) who is 40
        // wide, with a 60-high title whose parent sits at the stage origin, gives (130, 260).
        d.drag(title, c.x + boy.getX() + boy.getWidth() / 2 + 10 - c.x, c.y + boy.getY() + 30 - title.getY());
        d.tap("a");
        d.frames(70);
        // The centre is read again because the first drag moved the title; the lift raises it 460
        // units straight up from there.
        c = title.localToStageCoordinates(new Vector2(title.getWidth() / 2, title.getHeight() / 2));
        d.drag(title, c.x, c.y + 460);
        d.assertPassed(150);
    }

    @Test
    public void level74CodeBackwards() {
        GameDriver d = GameDriver.level(74);
        d.tap("yuanjiaojuxing_2");
        d.type("913");
        d.tap("ok");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("yuanjiaojuxing_2");
        // 913 was rejected; its reverse, 319, passes.
        d.type("319");
        d.tap("ok");
        d.assertPassed(200);
    }

    @Test
    public void level75HoldTheChest() {
        GameDriver d = GameDriver.level(75);
        d.tap("xingzhuang_23");
        d.frames(30);
        assertFalse(d.passShowing());
        d.hold(d.find("xingzhuang_23"), 90);
        d.assertPassed(150);
    }

    @Test
    public void level76StopOnTheDot() {
        GameDriver d = GameDriver.level(76);
        d.tap("yuanjiaojuxing_2");
        d.tap("yuanjiaojuxing_2");
        assertFalse(d.passShowing());
        d.tap("yuanjiaojuxing_2");
        Actor arrow = d.find("tuceng_17");
        // Waits at most 300 frames until tuceng_17's rotation is within 0.5 of -284. A rotation of
        // -283.7 gives 0.3 and stops the loop, while -285 gives 1 and keeps it going.
        for (int i = 0; i < 300 && Math.abs(arrow.getRotation() + 284) > 0.5f; i++) d.frames(1);
        // The fourth tap lands once the arrow is in place, or after the 300-frame bound runs out.
        d.tap("yuanjiaojuxing_2");
        d.assertPassed(150);
    }

    @Test
    public void level77TenMoreCentimetres() {
        GameDriver d = GameDriver.level(77);
        d.tap("87");
        d.frames(30);
        assertFalse(d.passShowing());
        d.tap("92");
        d.assertPassed(200);
    }

    @Test
    public void level78SunThenBox() {
        GameDriver d = GameDriver.level(78);
        d.tap("zu_83");
        d.frames(30);
        assertFalse(d.passShowing());
        // zu_80 and zu_83 are placed before zu_83 is tapped again.
        d.drag(d.find("zu_80"), 600, 820);
        d.drag(d.find("zu_83"), 570, 300);
        d.tap("zu_83");
        d.assertPassed(150);
    }

    @Test
    public void level79StandTheCupUp() {
        GameDriver d = GameDriver.level(79);
        d.tap("tuceng_5");
        d.frames(30);
        assertFalse(d.passShowing());
        d.drag(d.find("tuceng_4"), 360, 800);
        d.assertPassed(150);
    }

    @Test
    public void level80KeepTheBallSafe() throws InterruptedException {
        GameDriver d = GameDriver.level(80);
        d.tap("tuceng_40");
        d.frames(100);
        assertFalse(d.passShowing());
        d.drag(d.find("tuceng_40"), 100, 880);
        // The count runs on the clock: 30 s.
        for (int i = 0; i < 2000 && !d.passShowing(); i++) {
            Thread.sleep(20);
            d.frames(1);
        }
        // The dialog should already be up here, so assertPassed is given 1 rather than 150.
        d.assertPassed(1);
    }
}
