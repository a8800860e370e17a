/*
 * Starts the game from a fresh state or from saved progress and checks what the main screen shows.
 * On a first run, the guide's mask is visible, the menu buttons are hidden and only Play leads on.
 * Play opens GameScreen at "Level 1", and back returns with the menu visible. Progress saved
 * through SettingData.flushGameData is read back into Var by a new start.
 */
package com.tordevia.braincrack.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tordevia.braincrack.GameDriver;
import com.tordevia.braincrack.MainGame;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.utils.Var;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest {
    @Test
    public void firstRunLoadsToTheGuideWhereOnlyPlayLeads() {
        GameDriver d = GameDriver.fresh();
        assertTrue(d.find("mask").isVisible());
        for (String hidden : new String[]{"xuanguan", "daily", "shezhi", "awards", "store"})
            assertFalse(hidden, d.find(hidden).isVisible());
        // The guide's mask lies over the menu, so a touch where "Levels" would be does nothing.
        d.tap("xuanguan");
        assertEquals("MainScreen", d.screen().getScreenName());
        d.tap("play");
        d.until("GameScreen", 30);
    }

    @Test
    public void playOpensTheSavedLevelAndBackReturns() {
        GameDriver d = GameDriver.fresh();
        d.tap("play");
        d.until("GameScreen", 30);
        assertEquals("Level 1", ((Label) d.find("curLevel")).getText().toString());
        assertFalse(((Label) d.find("title")).getText().toString().isEmpty());
        d.tap("back");
        d.until("MainScreen", 30);
        // The guide shows only on the first run.
        Actor levels = d.find("xuanguan");
        assertTrue(levels.isVisible());
    }

    @Test
    public void progressIsReadBackByANewGame() {
        GameDriver.fresh();
        Var.CUR_LEVEL = 7;
        Var.HIS_LEVEL = 9;
        Var.START_NUM = 12;
        SettingData.flushGameData(true);
        // The fields are zeroed before the restart, so the checks below pass only if start loads
        // the saved values.
        Var.CUR_LEVEL = Var.HIS_LEVEL = Var.START_NUM = 0;
        GameDriver d = GameDriver.start();
        assertEquals(7, Var.CUR_LEVEL);
        assertEquals(9, Var.HIS_LEVEL);
        assertEquals(12, Var.START_NUM);
        // The "startCoun" label shows START_NUM as text.
        assertEquals("12", ((Label) d.find("startCoun")).getText().toString());
        assertTrue(MainGame.curScreen instanceof MainScreen);
    }
}
