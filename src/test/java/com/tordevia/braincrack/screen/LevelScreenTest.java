/*
 * Checks the level-select screen, reached through levels(n), which loads progress at level n and
 * taps the main screen's "xuanguan" button. The tests read the screen's scrollPaneGroup, where
 * tile n is child n - 1, and its pageIndex, which starts at 1. They page with the two arrow actors
 * or a finger drag and check which tiles start a level. Tile looks are compared through the
 * private lockActor field of LevelActor, read by reflection.
 */
package com.tordevia.braincrack.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.tordevia.braincrack.GameDriver;
import com.tordevia.braincrack.actor.LevelActor;
import com.tordevia.braincrack.dialog.DialogComingSoon;
import com.tordevia.braincrack.utils.Var;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LevelScreenTest {
    @Test
    public void tilesPageBothWaysAndOnlyOpenOnesStart() {
        GameDriver d = levels(14);
        LevelScreen s = (LevelScreen) d.screen();
        // One child more than LEVEL_COUNT: the extra last tile opens DialogComingSoon in the next
        // test.
        assertEquals(Var.LEVEL_COUNT + 1, s.scrollPaneGroup.getChildren().size);
        // With progress at 14, the screen opens on page 2.
        assertEquals(2, s.pageIndex);
        // Passed, current, locked and coming-soon tiles each look different.
        HashSet<Object> looks = new HashSet<>();
        // Tiles 13, 14, 15 and the last tile must give four distinct drawables.
        for (int n : new int[]{13, 14, 15, Var.LEVEL_COUNT + 1}) looks.add(look(tile(s, n)));
        assertEquals(4, looks.size());
        // "tuceng_9" turns back to page 1 and is then hidden; "tuceng_9_kaobei" turns forward
        // again.
        d.tap("tuceng_9");
        d.frames(20);
        assertEquals(1, s.pageIndex);
        assertFalse(d.find("tuceng_9").isVisible());
        d.tap("tuceng_9_kaobei");
        d.frames(20);
        assertEquals(2, s.pageIndex);
        // Tapping locked tile 15 leaves the screen unchanged, while passed tile 13 opens
        // GameScreen with CUR_LEVEL set to 13.
        d.tap(tile(s, 15));
        d.frames(10);
        assertEquals("LevelScreen", d.screen().getScreenName());
        d.tap(tile(s, 13));
        d.until("GameScreen", 30);
        assertEquals(13, Var.CUR_LEVEL);
    }

    @Test
    public void lastTileIsComingSoonAndBackClosesItThenLeaves() throws Exception {
        GameDriver d = levels(Var.LEVEL_COUNT + 1);
        LevelScreen s = (LevelScreen) d.screen();
        // At the last tile, pageIndex equals pageCount, since pages count from 1.
        assertEquals(s.pageCount, s.pageIndex);
        d.tap(tile(s, Var.LEVEL_COUNT + 1));
        d.frames(15);
        assertTrue("" + d.screen().getDialogs(), d.screen().getDialogs().peek() instanceof DialogComingSoon);
        // The first BACK closes the open dialog; only the second leaves for MainScreen.
        d.key(Input.Keys.BACK);
        d.frames(15);
        assertTrue(d.screen().getDialogs().isEmpty());
        d.key(Input.Keys.BACK);
        d.until("MainScreen", 30);
    }

    @Test
    public void aSlowDragRightAfterATapTurnsBackAPage() {
        GameDriver d = levels(14);
        LevelScreen s = (LevelScreen) d.screen();
        // A tap on a locked tile first; then steps of 4 units, each moving the pages, none long
        // enough to turn a page by itself.
        d.tap(tile(s, 15));
        Vector2 p = tile(s, 13).localToStageCoordinates(new Vector2(20, 20));
        int x = (int) p.x, y = (int) p.y;
        d.touch(0, 0, x, y);
        // 100 steps of 4 units carry the finger from x to x + 400 before it lifts.
        for (int i = 1; i <= 100; i++) d.touch(0, 1, x + 4 * i, y);
        d.touch(0, 2, x + 400, y);
        d.frames(20);
        // The drag ends on page 1 with the page group back at x 0.
        assertEquals(1, s.pageIndex);
        assertEquals(0, s.scrollPaneGroup.getX(), 0.01f);
    }

    /** Progress at level n (today's bonus taken), main screen, then the "LEVELS" button. */
    private static GameDriver levels(int n) {
        GameDriver d = GameDriver.progress(n, true);
        d.tap("xuanguan");
        d.until("LevelScreen", 30);
        return d;
    }

    private static LevelActor tile(LevelScreen s, int n) {
        return (LevelActor) s.scrollPaneGroup.getChildren().get(n - 1);
    }

    /**
     * Returns the drawable of the tile's private lockActor image; any reflection failure is
     * rethrown as a RuntimeException.
     */
    private static Object look(LevelActor tile) {
        try {
            Field f = LevelActor.class.getDeclaredField("lockActor");
            f.setAccessible(true);
            return ((Image) f.get(tile)).getDrawable();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

}
