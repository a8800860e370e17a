/*
 * Plays levels 141 to 164 through GameDriver: most tests make one wrong move, use notPassed to
 * check that no pass dialog shows, then make the solving moves and assert a pass within 150
 * frames. Shared helpers (findInTheDark, pairs, join, proof, five) cover levels that are solved
 * the same way. Levels with A/B variants run once per group through level(n, a), which sets
 * ABTestUtil.isABTestA and saves the old value for the @After method to restore. Targets are
 * screen coordinates on the 720x1280 screen.
 */
package com.tordevia.braincrack.levels;

import com.tordevia.braincrack.GameDriver;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.desktop.DesktopDoodleHelper;
import com.tordevia.braincrack.dialog.DialogBase;
import com.tordevia.braincrack.dialog.DialogComingSoon;
import com.tordevia.braincrack.utils.ABTestUtil;
import com.tordevia.braincrack.utils.Var;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Levels 141-164: the files 201-224 of LevelEleven and LevelTwelve. */
public class LevelElevenTest {
    /**
     * Stays null unless level(n, a) ran, so only A/B tests restore the group.
     */
    private Boolean abTestA;

    @After
    public void restoreABTest() {
        if (abTestA != null) ABTestUtil.isABTestA = abTestA;
    }

    /** Level n in A/B test group A or B; ABTestUtil reads the platform's key when first used. */
    private GameDriver level(int n, boolean a) {
        // A helper must be present before ABTestUtil's first use reads the platform's key.
        if (PlatformManager.getDoodleHelper() == null) PlatformManager.instance.setDoodleHelper(new DesktopDoodleHelper());
        abTestA = ABTestUtil.isABTestA;
        ABTestUtil.isABTestA = a;
        return GameDriver.level(n);
    }

    /** The level's first wrong move shows no pass dialog, and its fail mark has time to go. */
    private static void notPassed(GameDriver d) {
        // Thirty frames give the wrong move time to play out before the check.
        d.frames(30);
        assertFalse(d.passShowing());
    }

    private static void dragTo(GameDriver d, String name, float x, float y) {
        d.drag(d.find(name), x, y);
    }

    @Test
    public void level141MapleLeafFlag() {
        GameDriver d = GameDriver.level(141);
        // flag0 dropped on the target at (360, 840) is wrong; flag2 on the same spot solves the
        // level.
        dragTo(d, "flag0", 360, 840);
        notPassed(d);
        dragTo(d, "flag2", 360, 840);
        d.assertPassed(150);
    }

    @Test
    public void level142HatForEach() {
        GameDriver d = GameDriver.level(142);
        // Slot x is 120 + 160 × i, which gives 120, 280, 440 and 600, so hat0 at 280 sits in
        // hat1's slot.
        dragTo(d, "hat0", 280, 700);
        notPassed(d);
        for (int i = 0; i < 4; i++) dragTo(d, "hat" + i, 120 + 160 * i, 700);
        d.assertPassed(150);
    }

    private static void findInTheDark(GameDriver d) {
        // Tapping before the drag is the wrong move; tapping after dragging it to (560, 300)
        // passes.
        d.tap("move");
        notPassed(d);
        dragTo(d, "move", 560, 300);
        d.tap("move");
        d.assertPassed(150);
    }

    @Test
    public void level143CatInTheDarkA() {
        findInTheDark(level(143, true));
    }

    @Test
    public void level143CatInTheDarkB() {
        findInTheDark(level(143, false));
    }

    @Test
    public void level144SunAndMoon() {
        GameDriver d = GameDriver.level(144);
        dragTo(d, "choose0", 520, 700);
        notPassed(d);
        // choose0 goes back to the left at 200 before choose1 takes the right place at 520.
        dragTo(d, "choose0", 200, 700);
        dragTo(d, "choose1", 520, 700);
        d.assertPassed(150);
    }

    @Test
    public void level145BiggestCountries() {
        GameDriver d = GameDriver.level(145);
        // Tapping 1 then 5 is the wrong order; 5 then 1 passes.
        d.tap("choose1");
        d.tap("choose5");
        notPassed(d);
        // The level starts again.
        d.frames(60);
        d.tap("choose5");
        d.tap("choose1");
        d.assertPassed(150);
    }

    @Test
    public void level146PizzaFlag() {
        GameDriver d = GameDriver.level(146);
        dragTo(d, "flag1", 360, 840);
        notPassed(d);
        dragTo(d, "flag0", 360, 840);
        d.assertPassed(150);
    }

    @Test
    public void level147DragonFlag() {
        GameDriver d = GameDriver.level(147);
        dragTo(d, "flag2", 360, 840);
        notPassed(d);
        dragTo(d, "flag0", 360, 840);
        d.assertPassed(150);
    }

    @Test
    public void level148KeyInTheDark() {
        findInTheDark(GameDriver.level(148));
    }

    private static void pairs(GameDriver d) {
        // 0 and 2 do not match; the loop then taps the pairs (0,1), (2,3) and (4,5), waiting 20
        // frames after each pair.
        d.tap("click0");
        d.tap("click2");
        notPassed(d);
        for (int i = 0; i < 6; i++) {
            d.tap("click" + i);
            if (i % 2 == 1) d.frames(20);
        }
        d.assertPassed(150);
    }

    @Test
    public void level149AnimalPairs() {
        pairs(GameDriver.level(149));
    }

    @Test
    public void level150PairsOfTen() {
        pairs(GameDriver.level(150));
    }

    private static void join(GameDriver d) {
        // left0 with right1 is a wrong join; the loop then joins each left to the right with the
        // same index.
        d.tap("left0");
        d.tap("right1");
        notPassed(d);
        for (int i = 0; i < 3; i++) {
            d.tap("left" + i);
            d.tap("right" + i);
        }
        d.assertPassed(150);
    }

    @Test
    public void level151AnimalsAndFood() {
        join(GameDriver.level(151));
    }

    @Test
    public void level152ToolsAndWork() {
        join(GameDriver.level(152));
    }

    @Test
    public void level153CatchAFish() {
        GameDriver d = GameDriver.level(153);
        // The bottle is the wrong tool; grass then hook catches the fish.
        dragTo(d, "bottle", 360, 700);
        notPassed(d);
        dragTo(d, "grass", 200, 750);
        dragTo(d, "hook", 500, 380);
        d.assertPassed(150);
    }

    @Test
    public void level154RabbitShadow() {
        GameDriver d = GameDriver.level(154);
        d.tap("click0");
        notPassed(d);
        d.tap("click2");
        d.assertPassed(150);
    }

    @Test
    public void level155GiraffeShadow() {
        GameDriver d = GameDriver.level(155);
        d.tap("click0");
        notPassed(d);
        d.tap("click3");
        d.assertPassed(150);
    }

    /** A guess before the proof is wrong; Panel_1 shows the proof, then the answer passes. */
    private static void proof(GameDriver d, String answer) {
        d.tap(answer);
        notPassed(d);
        d.tap("Panel_1");
        d.tap(answer);
        d.assertPassed(150);
    }

    @Test
    public void level156WhoAteTheCakeA() {
        proof(level(156, true), "Sprite_13");
    }

    @Test
    public void level156WhoAteTheCakeB() {
        proof(level(156, false), "Sprite_13");
    }

    @Test
    public void level157LongerPencil() {
        GameDriver d = GameDriver.level(157);
        // A tap at (110, 750) is the wrong move.
        d.tapAt(110, 750);
        notPassed(d);
        // After the drag, Panel_1 confirms the answer.
        dragTo(d, "Sprite_1", 400, 250);
        d.tap("Panel_1");
        d.assertPassed(150);
    }

    private static void five(GameDriver d) {
        // The second tap on the same 7 counts as the wrong move; taps on 8 to 11 then add the
        // other four of the five.
        d.tap("7");
        d.tap("7");
        notPassed(d);
        for (int i = 8; i < 12; i++) d.tap(String.valueOf(i));
        d.assertPassed(150);
    }

    @Test
    public void level158FiveDifferencesA() {
        five(level(158, true));
    }

    @Test
    public void level158FiveDifferencesB() {
        five(level(158, false));
    }

    @Test
    public void level159FiveAnimalsA() {
        five(level(159, true));
    }

    @Test
    public void level159FiveAnimalsB() {
        five(level(159, false));
    }

    @Test
    public void level160YourPresent() {
        GameDriver d = GameDriver.level(160);
        // Panel_1 alone does not pass; after Panel_3 it does.
        d.tap("Panel_1");
        notPassed(d);
        d.tap("Panel_3");
        d.tap("Panel_1");
        d.assertPassed(150);
    }

    @Test
    public void level161KeyForTheChestA() {
        proof(level(161, true), "Sprite_11");
    }

    @Test
    public void level161KeyForTheChestB() {
        proof(level(161, false), "Sprite_11");
    }

    @Test
    public void level162ThreeEggs() {
        GameDriver d = GameDriver.level(162);
        // A repeated 5 is wrong; 6 and 7 then complete the three.
        d.tap("5");
        d.tap("5");
        notPassed(d);
        d.tap("6");
        d.tap("7");
        d.assertPassed(150);
    }

    @Test
    public void level163AnimalsHome() {
        GameDriver d = GameDriver.level(163);
        // hatR0 goes to x 280 and hatR1 to x 120, so the first two are swapped while the others
        // sit at 440 and 600.
        int[] wrong = {1, 0, 2, 3};
        for (int i = 0; i < 4; i++) dragTo(d, "hatR" + i, 120 + 160 * wrong[i], 700);
        notPassed(d);
        // Each hat then goes to its own slot at 120 + 160 × i.
        for (int i = 0; i < 4; i++) dragTo(d, "hatR" + i, 120 + 160 * i, 700);
        d.assertPassed(150);
    }

    @Test
    public void level164RobotAndComingSoon() {
        GameDriver d = GameDriver.level(164);
        // Sprite_7 is the wrong part; 14, 15 and 10 then go on in that order, with 30 frames after
        // each.
        dragTo(d, "Sprite_7", 360, 600);
        notPassed(d);
        for (int i : new int[]{14, 15, 10}) {
            dragTo(d, "Sprite_" + i, 360, 600);
            d.frames(30);
        }
        d.assertPassed(150);
        // The last level: "next" opens the level screen with the coming-soon dialog.
        d.frames(30);
        d.tap("next");
        // The level screen has up to 90 frames to appear.
        d.until("LevelScreen", 90);
        boolean comingSoon = false;
        // Every open dialog is checked, not just the top one.
        for (DialogBase dialog : d.screen().getDialogs()) comingSoon |= dialog instanceof DialogComingSoon;
        assertTrue(comingSoon);
        // Finishing the last level leaves the current level at 164.
        assertEquals(164, Var.CUR_LEVEL);
    }
}
