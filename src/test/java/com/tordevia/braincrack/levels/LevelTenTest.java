/*
 * Drives levels 121 to 140 through GameDriver. Most tests open a level by number, make one wrong
 * move, check that the pass screen is not showing, then perform the solving taps, drags, key
 * presses or gestures and call assertPassed. Where a wrong move restarts the level, the test waits
 * until a named actor is replaced by a new instance before it goes on. The path and link helpers
 * build touch gestures from stage points. They convert each point with stageToScreenCoordinates
 * before calling the Stage's touch methods, because those methods take screen coordinates.
 */
package com.tordevia.braincrack.levels;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.tordevia.braincrack.GameDriver;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LevelTenTest {
    @Test
    public void level121AppleUnderTheBox() {
        GameDriver d = GameDriver.level(121);
        d.tap("ok");
        assertFalse(d.passShowing());
        d.drag(d.find("box"), 600, 560);
        // The blue shape is tapped eleven times between the two presses of "ok".
        for (int i = 0; i < 11; i++) d.tap("duobianxing_2_kaobei");
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level122OneBigDrop() {
        GameDriver d = GameDriver.level(122);
        d.tap("Image_2");
        assertFalse(d.passShowing());
        d.frames(30);
        // Runs for i = 2, 3 and 4, so Image_2, Image_3 and Image_4 are each dragged to (200, 400).
        for (int i = 2; i <= 4; i++) d.drag(d.find("Image_" + i), 200, 400);
        d.tap("Image_1");
        d.assertPassed(150);
    }

    @Test
    public void level123GrabTheBanana() {
        GameDriver d = GameDriver.level(123);
        d.drag(d.find("banana"), 360, 700);
        assertFalse(d.passShowing());
        d.frames(45);
        d.drag(d.find("hand"), 360, 400);
        d.assertPassed(150);
    }

    @Test
    public void level123BananaOutFailsOnce() {
        GameDriver d = GameDriver.level(123);
        // Finger 0 goes down (phase 0) and then moves (phase 1) in steps down the screen; the
        // close mark must exist once the drag has reached y 620.
        d.touch(0, 0, 360, 400);
        d.touch(0, 1, 360, 500);
        d.touch(0, 1, 360, 620);
        Actor mark = d.find("closeActor");
        assertNotNull(mark);
        // Moving on to y 700 must not replace the mark: find still returns the very same actor.
        d.touch(0, 1, 400, 660);
        d.touch(0, 1, 440, 700);
        assertSame(mark, d.find("closeActor"));
    }

    @Test
    public void level124RainCloud() {
        GameDriver d = GameDriver.level(124);
        d.tap("Image_9");
        assertFalse(d.passShowing());
        d.drag(d.find("cloud1"), 360, 900);
        d.drag(d.find("cloudGray"), 570, 880);
        d.assertPassed(150);
    }

    @Test
    public void level125TakeTheDoorOff() {
        GameDriver d = GameDriver.level(125);
        d.drag(d.find("Image_0"), 280, 580);
        assertFalse(d.passShowing());
        d.frames(30);
        d.tap("door");
        d.drag(d.find("door"), 520, 380);
        d.assertPassed(150);
    }

    @Test
    public void level126UpsideDown() {
        GameDriver d = GameDriver.level(126);
        d.drag(d.find("pants4"), 360, 200);
        assertFalse(d.passShowing());
        // The device stand-in's F2 turns it 45 degrees: four turns put it upside down, four more back.
        for (int i = 0; i < 4; i++) d.key(Input.Keys.F2);
        d.frames(40);
        for (int i = 0; i < 4; i++) d.key(Input.Keys.F2);
        d.tap("phone");
        d.assertPassed(150);
    }

    @Test
    public void level127KeepTheCarrotAway() {
        GameDriver d = GameDriver.level(127);
        Actor carrot = d.find("carrot");
        // Left alone, the rabbit gets the carrot and the level starts again.
        for (int i = 0; i < 150 && d.find("carrot") == carrot; i++) d.frames(1);
        assertFalse(d.passShowing());
        // Presses at (600, 300), then alternates between (80, 910) and (600, 210) three times,
        // holding 30 frames at each point: seven points, six moves.
        path(d, 30, 600, 300, 80, 910, 600, 210, 80, 910, 600, 210, 80, 910, 600, 210);
        d.assertPassed(150);
    }

    @Test
    public void level128FiveWords() {
        tapWrongThenRight(128, "wrong", "right");
    }

    @Test
    public void level129FalseTeeth() {
        GameDriver d = GameDriver.level(129);
        d.tap("ok");
        assertFalse(d.passShowing());
        d.frames(30);
        d.drag(d.find("teeth"), 600, 880);
        d.tap("ok");
        d.assertPassed(150);
    }

    @Test
    public void level130Disguise() {
        GameDriver d = GameDriver.level(130);
        d.tap("woman");
        assertFalse(d.passShowing());
        d.drag(d.find("move0"), 400, 880);
        d.drag(d.find("move1"), 600, 880);
        d.drag(d.find("move2"), 400, 200);
        d.tap("man");
        d.assertPassed(150);
    }

    @Test
    public void level131FeedTheAnimals() {
        GameDriver d = GameDriver.level(131);
        d.drag(d.find("food0"), 360, 780);
        assertFalse(d.passShowing());
        d.frames(30);
        // Food i goes to x 150 + 210 * i, so the three targets are x 150, 360 and 570 at y 780.
        for (int i = 0; i < 3; i++) d.drag(d.find("food" + i), 150 + 210 * i, 780);
        d.assertPassed(150);
    }

    @Test
    public void level132TwoTissues() {
        GameDriver d = GameDriver.level(132);
        d.drag(d.find("tissue1"), 367, 900);
        assertFalse(d.passShowing());
        d.drag(d.find("box2"), 600, 300);
        d.drag(d.find("xz_5"), 367, 900);
        d.assertPassed(150);
    }

    @Test
    public void level132BoxKeepsUpAfterTwoTissues() {
        GameDriver d = GameDriver.level(132);
        d.drag(d.find("tissue1"), 367, 900);
        // A second drag on "tissue1" takes one more tissue, this time down to y 1000.
        d.drag(d.find("tissue1"), 367, 1000);
        Actor box2 = d.find("box2");
        float x = box2.getX();
        // The target is 100 units right of the box's centre, so the box may move right by at most
        // 100.
        d.drag(box2, box2.getX() + box2.getWidth() / 2 + 100, box2.getY() + box2.getHeight() / 2);
        // The box goes no farther than the finger.
        assertTrue(box2.getX() > x && box2.getX() <= x + 100);
    }

    @Test
    public void level133BigBoat() {
        GameDriver d = GameDriver.level(133);
        d.tap("animal0");
        assertFalse(d.passShowing());
        // Two fingers on the boat, 120 apart, and the second one moves out to 340 apart.
        Stage stage = d.stage();
        Vector2 a = stage.stageToScreenCoordinates(new Vector2(300, 350));
        Vector2 b = stage.stageToScreenCoordinates(new Vector2(420, 350));
        Vector2 c = stage.stageToScreenCoordinates(new Vector2(640, 350));
        // Pointer 0 stays down while pointer 1 goes down and drags, so the stage sees two fingers
        // at once; finger 1 is lifted first.
        stage.touchDown((int) a.x, (int) a.y, 0, 0);
        stage.touchDown((int) b.x, (int) b.y, 1, 0);
        stage.touchDragged((int) c.x, (int) c.y, 1);
        stage.touchUp((int) c.x, (int) c.y, 1, 0);
        stage.touchUp((int) a.x, (int) a.y, 0, 0);
        d.assertPassed(250);
    }

    @Test
    public void level134NextNumber() {
        GameDriver d = GameDriver.level(134);
        d.drag(d.find("choose0"), 580, 760);
        assertFalse(d.passShowing());
        d.frames(30);
        d.drag(d.find("choose3"), 580, 760);
        d.assertPassed(150);
    }

    @Test
    public void level135OddOneOut() {
        tapWrongThenRight(135, "click0", "click2");
    }

    @Test
    public void level136MostSides() {
        tapWrongThenRight(136, "click1", "click0");
    }

    @Test
    public void level137EvenNumbers() {
        tapWrongThenRight(137, "choose0", "choose2", "choose4");
    }

    @Test
    public void level138TheyFly() {
        tapWrongThenRight(138, "choose3", "choose1", "choose2");
    }

    @Test
    public void level139Pairs() {
        GameDriver d = GameDriver.level(139);
        d.tap("click0");
        d.tap("click2");
        d.frames(20);
        assertFalse(d.passShowing());
        // i takes 0, 2 and 4, pairing click0 with click1, click2 with click3, and click4 with
        // click5, with 20 frames after each pair.
        for (int i = 0; i < 6; i += 2) {
            d.tap("click" + i);
            d.tap("click" + (i + 1));
            d.frames(20);
        }
        d.assertPassed(150);
    }

    @Test
    public void level140MatchTheGifts() {
        GameDriver d = GameDriver.level(140);
        Actor left0 = d.find("left0");
        // Only the last of these three links joins matching items (2 to 2).
        link(d, 0, 1);
        link(d, 1, 0);
        link(d, 2, 2);
        // Three links with two wrong: the level starts again.
        for (int i = 0; i < 60 && d.find("left0") == left0; i++) d.frames(1);
        assertFalse(d.passShowing());
        // Links each left item i to right frame i.
        for (int i = 0; i < 3; i++) link(d, i, i);
        d.assertPassed(150);
    }

    /** A line dragged from left item l to the frame of right item r. */
    private static void link(GameDriver d, int l, int r) {
        // The frame for right item r is named with r + 3, so r = 0 looks up "kuang3".
        Actor a = d.find("left" + l), b = d.find("kuang" + (r + 3));
        Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        Vector2 q = b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2));
        // The press starts at the left item's centre, passes through x 360 at the frame's height,
        // then ends on the frame's centre, holding one frame at each point.
        path(d, 1, p.x, p.y, 360, q.y, q.x, q.y);
    }

    /**
     * Opens the level, taps the wrong actor, checks that no pass is showing, waits 30 frames, taps
     * each right actor in the order given, then asserts the pass.
     */
    private static void tapWrongThenRight(int level, String wrong, String... right) {
        GameDriver d = GameDriver.level(level);
        d.tap(wrong);
        assertFalse(d.passShowing());
        d.frames(30);
        for (String name : right) d.tap(name);
        d.assertPassed(150);
    }

    /** Presses at the first point, then moves to each next one and stays there frames, then lets go. */
    private static void path(GameDriver d, int frames, float... xy) {
        // xy must hold whole x,y pairs: with an odd count, xy[i + 1] runs past the end. With a
        // single pair, the finger is lifted where it went down.
        Stage stage = d.stage();
        Vector2 s = stage.stageToScreenCoordinates(new Vector2(xy[0], xy[1]));
        stage.touchDown((int) s.x, (int) s.y, 0, 0);
        for (int i = 2; i < xy.length; i += 2) {
            s = stage.stageToScreenCoordinates(new Vector2(xy[i], xy[i + 1]));
            stage.touchDragged((int) s.x, (int) s.y, 0);
            d.frames(frames);
        }
        stage.touchUp((int) s.x, (int) s.y, 0, 0);
        // Three frames after the release let the stage handle it before the caller goes on.
        d.frames(3);
    }
}
