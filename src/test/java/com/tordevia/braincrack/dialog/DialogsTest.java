/*
 * Drives the game's dialogs the way a player would: each test builds a game state with GameDriver,
 * taps named actors in the topmost dialog, and runs frames between steps so dialogs can open and
 * close. It then checks the game's global state (Var.START_NUM, Var.CUR_LEVEL, SettingData) and
 * what reached the device. rec() swaps in Rec, which logs rate, buy, vibrate and video calls, and
 * listen() swaps MusicAsset's music and sounds for recording proxies. top() and in() read the
 * dialog stack's peek, so a tap on a dialog's actor only works after enough frames for that dialog
 * to be shown.
 */
package com.tordevia.braincrack.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.tordevia.braincrack.GameDriver;
import com.tordevia.braincrack.GameGoods;
import com.tordevia.braincrack.actor.TextureActor;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.LevelDataLoader;
import com.tordevia.braincrack.asset.MusicAsset;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.desktop.DesktopDoodleHelper;
import com.tordevia.braincrack.levels.LevelManager;
import com.tordevia.braincrack.screen.LevelScreen;
import com.tordevia.braincrack.utils.Var;
import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class DialogsTest {
    @Test
    public void settingsTogglesAreKeptAndObeyed() throws Exception {
        GameDriver d = GameDriver.progress(2, true);
        Rec r = rec();
        d.tap("shezhi");
        d.frames(15);
        List<String> audio = new ArrayList<>();
        // Recording starts after the settings dialog is open, so only the toggle taps below reach
        // the audio log.
        listen(audio);
        d.tap(in(d, "xingzhuang_2"));
        d.tap(in(d, "tuceng_11"));
        d.tap(in(d, "tuceng_12"));
        // Each tap clicks while sound is still on; music pauses; then nothing sounds or vibrates.
        PlatformManager.getVibrate(30);
        MusicAsset.Instance().getSound(3);
        assertEquals(Arrays.asList("sound", "music pause", "sound"), audio);
        // The helper saw nothing, so the direct getVibrate(30) call above was dropped while
        // vibration was off.
        assertTrue(r.log.isEmpty());
        d.tap(in(d, "tuceng_12"));
        PlatformManager.getVibrate(30);
        // Turning vibration back on makes both the tap and the direct call vibrate, which gives
        // two entries.
        assertEquals(Arrays.asList("vibrate", "vibrate"), r.log);
        d.tap(in(d, "zu_2"));
        d.frames(15);
        // A fresh start reads the settings from saved data, so what follows checks that the
        // toggles were stored.
        d = GameDriver.start();
        assertFalse(audio.contains("music play"));
        d.tap("shezhi");
        d.frames(15);
        // Each toggle is compared by drawable with its "_kaobei" copy: xingzhuang_2 now differs
        // from its copy, while tuceng_12 matches its copy.
        assertNotSame(look(in(d, "xingzhuang_1_kaobei")), look(in(d, "xingzhuang_2")));
        assertSame(look(in(d, "tuceng_12_kaobei")), look(in(d, "tuceng_12")));
        assertFalse(SettingData.getSetting(0) || SettingData.getSetting(1));
    }

    @Test
    public void closingADialogFreesTheBlurBuffersItReplaces() throws Exception {
        GameDriver d = GameDriver.progress(2, true);
        // GLFrameBuffer keeps a static map from Application to its live framebuffers, and
        // reflection reads it to count them.
        Field f = GLFrameBuffer.class.getDeclaredField("buffers");
        f.setAccessible(true);
        Map<?, Array<?>> buffers = (Map<?, Array<?>>) f.get(null);
        int before = buffers.get(Gdx.app).size;
        for (int i = 0; i < 3; i++) {
            d.tap("shezhi");
            d.frames(15);
            d.tap(in(d, "zu_2"));
            d.frames(15);
        }
        // The count is unchanged after three open and close cycles, so each closed dialog freed
        // the buffers it had made.
        assertEquals(before, buffers.get(Gdx.app).size);
    }

    @Test
    public void storeBuyGoesToTheStoreAndUnpaidAddsNoStar() {
        GameDriver d = GameDriver.progress(2, true);
        Rec r = rec();
        d.tap("store");
        d.frames(15);
        assertTrue(top(d) instanceof DialogStore);
        assertFalse(in(d, "_1_99_kaobei_9").isVisible());
        // The three buy buttons reach the helper as keys 0, 1 and 2, in tap order.
        d.tap(in(d, "_1_99_kaobei_1_1"));
        d.tap(in(d, "_1_99_kaobei_1"));
        d.tap(in(d, "tuceng_15"));
        d.frames(10);
        assertEquals(Arrays.asList("buy 0", "buy 1", "buy 2"), r.log);
        // Even after three purchases through Rec.buy, the star count is still the 3 that this
        // setup starts with.
        assertEquals(3, Var.START_NUM);
        d.tap(in(d, "x"));
        d.frames(15);
        assertTrue(d.screen().getDialogs().isEmpty());
    }

    @Test
    public void hintCostsAStarTheFirstTimeOnly() {
        GameDriver d = GameDriver.level(1);
        d.tap("hint");
        d.frames(15);
        assertTrue(top(d) instanceof DialogHint);
        // One star was spent to open the hint, taking the count from 3 to 2.
        assertEquals(2, Var.START_NUM);
        // Level data marks line breaks with '#', and the label shows them as newlines.
        String hint = LevelDataLoader.getLevelData(1).hintText.replace("#", "\n");
        boolean shown = false;
        // Only the scene's direct children are searched, and a single matching label is enough.
        for (Actor a : top(d).getScene().getChildren())
            shown |= a instanceof Label && ((Label) a).getText().toString().equals(hint);
        assertTrue(shown);
        d.tap(in(d, "ok"));
        d.frames(15);
        d.tap("hint");
        d.frames(15);
        assertTrue(top(d) instanceof DialogHint);
        // The second opening on the same level costs nothing, so the count stays at 2.
        assertEquals(2, Var.START_NUM);
    }

    @Test
    public void pictureHintShowsTheLevelsPicture() {
        GameDriver d = GameDriver.level(26);
        d.tap("hint");
        d.frames(15);
        // Level 26's hint shows a picture, so its content actor is a TextureActor rather than
        // text.
        assertTrue(in(d, "content") instanceof TextureActor);
        d.tap(in(d, "ok"));
        d.frames(15);
        assertTrue(d.screen().getDialogs().isEmpty());
    }

    @Test
    public void hintWithNoStarsOffersTheStore() {
        GameDriver d = GameDriver.level(2);
        // With no stars, tapping hint opens the not-enough dialog instead of the hint.
        Var.START_NUM = 0;
        d.tap("hint");
        d.frames(15);
        assertTrue(top(d) instanceof DialogStarDisEnoughHint);
        assertFalse(in(d, "hint_1").isVisible());
        assertTrue(in(d, "fangdajing_kaobei").isVisible());
        d.tap(in(d, "zu_3"));
        d.frames(15);
        assertTrue(d.screen().getDialogs().isEmpty());
        // Closing it with zu_3 neither unlocks level 2's hint nor changes the stars.
        assertFalse(SettingData.getHintStatus(2));
        assertEquals(0, Var.START_NUM);
    }

    @Test
    public void skipWithTwoStarsOpensTheNextLevelElseTheOtherDialog() {
        GameDriver d = GameDriver.level(21);
        d.tap("next_level");
        d.frames(15);
        // zu_2 skips the level for two stars: the count goes from 3 to 1, and the level goes from
        // 21 to 22 and is saved as HIS_LEVEL.
        d.tap(in(d, "zu_2"));
        d.frames(30);
        assertEquals(22, Var.CUR_LEVEL);
        assertEquals(22, SettingData.getGameData().getInteger("HIS_LEVEL"));
        assertEquals(1, Var.START_NUM);
        assertEquals("Level 22", ((Label) d.find("curLevel")).getText().toString());
        d.tap("next_level");
        d.frames(15);
        // With 1 star left, a second skip opens the not-enough dialog, and closing it leaves the
        // level at 22.
        assertTrue(top(d) instanceof DialogStarDisEnoughSkip);
        d.tap(in(d, "zu_3"));
        d.frames(15);
        assertTrue(d.screen().getDialogs().isEmpty());
        assertEquals(22, Var.CUR_LEVEL);
    }

    @Test
    public void dailyBonusPaysOnceADay() {
        GameDriver d = GameDriver.progress(2, false);
        // With this setup the daily bonus dialog opens by itself on start, given a few frames.
        d.frames(15);
        assertTrue(top(d) instanceof DialogEncourage);
        d.tap(in(d, "1"));
        d.frames(20);
        // Claiming day 1 raises the stars from 3 to 4.
        assertEquals(4, Var.START_NUM);
        d.tap("daily");
        d.frames(20);
        // Day 1 now shows its claimed image, and tapping day 2 on the same day pays nothing.
        assertSame(look(in(d, "1_kaobei_2")), look(in(d, "1")));
        d.tap(in(d, "2"));
        d.frames(20);
        assertEquals(4, Var.START_NUM);
        d.tap(in(d, "x"));
        d.frames(15);
        d = GameDriver.start();
        d.frames(15);
        // After a restart on the same day, no bonus dialog opens by itself.
        assertTrue(d.screen().getDialogs().isEmpty());
        // The next day: day 2 pays.
        SettingData.getGameData().remove(SettingData.getCurDate());
        // Flushing writes the removal out, so the restart below sees today as unclaimed.
        SettingData.getGameData().flush();
        d = GameDriver.start();
        d.frames(15);
        d.tap(in(d, "2"));
        d.frames(20);
        assertEquals(5, Var.START_NUM);
    }

    @Test
    public void awardsTakenAreKept() {
        GameDriver d = GameDriver.progress(41, true);
        // At this progress the red point marks an award that is ready to take.
        assertTrue(d.find("redPoint").isVisible());
        d.tap("awards");
        d.frames(15);
        assertTrue(in(d, "duihao_1_1").isVisible());
        assertFalse(in(d, "duihao_1_2").isVisible());
        d.tap(in(d, "click_2"));
        d.tap(in(d, "click_0"));
        d.frames(30);
        // Tapping a taken award again pays nothing: the first claim gave 3 to 4, and the count
        // stays 4.
        d.tap(in(d, "click_0"));
        assertEquals(4, Var.START_NUM);
        d.tap(in(d, "close"));
        d.frames(15);
        d = GameDriver.start();
        // The taken award is saved, so it is not paid again after a restart.
        assertEquals(4, Var.START_NUM);
        d.tap("awards");
        d.frames(15);
        assertNull(in(d, "fdjActor_0"));
        d.tap(in(d, "click_1"));
        d.frames(30);
        // Taking the second award gives 5 and closes the dialog, and the red point then hides.
        assertEquals(5, Var.START_NUM);
        assertTrue(d.screen().getDialogs().isEmpty());
        assertFalse(d.find("redPoint").isVisible());
    }

    @Test
    public void exitAsksAndYesLeaves() throws Exception {
        GameDriver d = GameDriver.progress(2, true);
        d.key(Input.Keys.BACK);
        d.frames(15);
        d.tap(in(d, "no"));
        d.frames(15);
        assertTrue(d.screen().getDialogs().isEmpty());
        d.key(Input.Keys.BACK);
        d.frames(15);
        // HeadlessApplication keeps a private running flag, and reflection reads it to see the app
        // quit.
        Field running = HeadlessApplication.class.getDeclaredField("running");
        running.setAccessible(true);
        d.tap(in(d, "yes"));
        assertFalse(running.getBoolean(Gdx.app));
        // The headless app is started only once for all tests, so the flag is set back for the
        // tests that run after this one.
        running.setBoolean(Gdx.app, true);
    }

    @Test
    public void rateAfterEveryFourthLevelGoesToTheStorePage() throws Exception {
        GameDriver d = GameDriver.level(23);
        Rec r = rec();
        // Reflection reaches the screen's private LevelManager so that customPass(0) can force a
        // pass without playing the level.
        Field f = d.screen().getClass().getDeclaredField("levelManager");
        f.setAccessible(true);
        ((LevelManager) f.get(d.screen())).customPass(0);
        d.assertPassed(150);
        d.frames(10);
        d.tap(in(d, "next"));
        d.frames(45);
        assertEquals(24, Var.CUR_LEVEL);
        // Arriving on level 24 after the pass brings up DialogRate.
        assertTrue(top(d) instanceof DialogRate);
        d.tap(in(d, "rate"));
        d.frames(15);
        assertEquals(Arrays.asList("rate"), r.log);
        assertTrue(d.screen().getDialogs().isEmpty());
    }

    @Test
    public void comingSoonAfterTheLastLevel() {
        GameDriver d = GameDriver.progress(Var.LEVEL_COUNT + 1, true);
        Rec r = rec();
        d.tap("xuanguan");
        d.until("LevelScreen", 30);
        // peek() returns the scroll pane's last child, which is the tile after the last level.
        d.tap(((LevelScreen) d.screen()).scrollPaneGroup.getChildren().peek());
        d.frames(15);
        assertTrue(top(d) instanceof DialogComingSoon);
        d.tap(in(d, "rate"));
        d.frames(15);
        assertEquals(Arrays.asList("rate"), r.log);
        assertTrue(d.screen().getDialogs().isEmpty());
        // Nothing in the game opens ComingSoon; it works the same when shown.
        d.screen().showDialog(ComingSoon.class);
        d.frames(15);
        d.tap(in(d, "zu_2"));
        d.frames(15);
        assertTrue(d.screen().getDialogs().isEmpty());
    }

    @Test
    public void adsDialogFirstThenTheVideo() {
        GameDriver d = GameDriver.level(2);
        Rec r = rec();
        // isVideoAdsReady now returns true, so the ad button has a video to play.
        r.video = true;
        d.frames(2);
        d.tap("ad_1");
        d.frames(15);
        assertTrue(top(d) instanceof DialogAds);
        d.tap(in(d, "watch"));
        d.frames(15);
        // The first tap goes through DialogAds, and watch plays one video.
        assertEquals(Arrays.asList("video"), r.log);
        assertTrue(d.screen().getDialogs().isEmpty());
        d.tap("ad_1");
        d.frames(15);
        // The second tap plays the video directly, with no dialog.
        assertEquals(Arrays.asList("video", "video"), r.log);
        assertTrue(d.screen().getDialogs().isEmpty());
    }

    @Test
    public void backClosesTheTopDialogFirstThenLeaves() throws Exception {
        GameDriver d = GameDriver.level(2);
        Var.START_NUM = 0;
        d.tap("hint");
        d.frames(15);
        // zu_2 opens the store on top of the not-enough dialog, so two dialogs are stacked.
        d.tap(in(d, "zu_2"));
        d.frames(15);
        assertTrue(top(d) instanceof DialogStore);
        // BACK removes only the top dialog, leaving one.
        d.key(Input.Keys.BACK);
        d.frames(15);
        assertTrue(top(d) instanceof DialogStarDisEnoughHint);
        assertEquals(1, d.screen().getDialogs().size());
        d.key(Input.Keys.BACK);
        d.frames(15);
        assertTrue(d.screen().getDialogs().isEmpty());
        assertEquals("GameScreen", d.screen().getScreenName());
        // With no dialog left, BACK leaves the game screen for the main screen.
        d.key(Input.Keys.BACK);
        d.until("MainScreen", 30);
    }

    /** The device stand-in, recording what reaches it; a buy goes to the store stand-in. */
    static class Rec extends DesktopDoodleHelper {
        final List<String> log = new ArrayList<>();
        /**
         * Returned by isVideoAdsReady, and false until a test sets it.
         */
        boolean video;

        public void rate() { log.add("rate"); }

        public void buy(int key) {
            log.add("buy " + key);
            // Besides logging, each buy runs a GameGoods purchase, so tests see the game's own
            // purchase handling.
            new GameGoods("stars" + key, 10, true).purchase();
        }

        public void getVibrate(long time) { log.add("vibrate"); }

        public void showVideoAds() { log.add("video"); }

        public boolean isVideoAdsReady() { return video; }
    }

    /** Puts a recording stand-in in the game. */
    private static Rec rec() {
        Rec r = new Rec();
        // PlatformManager holds the helper in static state, so it stays in place for later tests
        // until replaced.
        PlatformManager.instance.setDoodleHelper(r);
        return r;
    }

    /** Records the music and the sounds that MusicAsset plays in log. */
    private static void listen(List<String> log) throws ReflectiveOperationException {
        MusicAsset m = MusicAsset.Instance();
        set(m, "music", record(Music.class, log, "music "));
        ArrayList<Sound> sounds = new ArrayList<>();
        // Every sound slot is a recording proxy, so any sound index logs "sound".
        for (int i = 0; i < 16; i++) sounds.add(record(Sound.class, log, "sound"));
        set(m, "sounds", sounds);
        m.isInit = true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T record(Class<T> type, List<String> log, String word) {
        InvocationHandler h = (p, m, a) -> {
            if (m.getName().equals("play") || m.getName().equals("pause"))
                log.add(type == Sound.class ? word : word + m.getName());
            Class<?> t = m.getReturnType();
            // Primitive return types get zero or false, because a proxy that returns null for a
            // primitive throws NullPointerException.
            return t == long.class ? 0L : t == boolean.class ? false : t == float.class ? 0f : null;
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, h);
    }

    private static void set(Object o, String field, Object value) throws ReflectiveOperationException {
        // getDeclaredField looks only at fields declared on the object's own runtime class, not on
        // its superclasses.
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static DialogBase top(GameDriver d) {
        // The stack's peek is the dialog shown last; once every dialog has closed there is none to
        // return.
        return d.screen().getDialogs().peek();
    }

    /** The actor of that name in the top dialog. */
    private static <T extends Actor> T in(GameDriver d, String name) {
        // findActor returns null when no actor has that name, which the awards test relies on.
        return top(d).getScene().findActor(name);
    }

    private static Object look(Actor image) {
        // The cast requires an Image, and two drawables compared with assertSame show that the
        // same picture is set.
        return ((Image) image).getDrawable();
    }

}
