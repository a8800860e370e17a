package com.tordevia.braincrack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.tordevia.braincrack.actor.AdGroup;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.dialog.DialogBase;
import com.tordevia.braincrack.dialog.DialogPass;
import com.tordevia.braincrack.desktop.DesktopDoodleHelper;
import com.tordevia.braincrack.screen.BaseScreen;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Var;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs the real game headless, as the device stand-in starts it, and plays it as a player would:
 * frames of 1/30 s, touches sent through the current screen's stage.
 */
public class GameDriver {
    public MainGame game;
    public DesktopDoodleHelper helper = new DesktopDoodleHelper();

    /**
     * A new game on fresh progress (a first run), through the loading screen to the main screen.
     */
    public static GameDriver fresh() {
        HeadlessGdx.start();
        SettingData.getGameData().clear();
        SettingData.getGameData().flush();
        return start();
    }

    /**
     * A new game on the progress saved so far, through the loading screen to the main screen.
     */
    public static GameDriver start() {
        HeadlessGdx.start();
        // The flags and timers start as in a new process.
        Timer.instance().clear();
        Constant.PLAY_ANIMATION = true;
        Constant.PASSING = false;
        Constant.LOCKON = false;
        Constant.CHANGE_LAYER = false;
        Constant.PAUSE_WORLD = false;
        Constant.INPUT_TEXT = "";
        Var.ORIENTATION = 0;
        Constant.PHONE_BACK_STATUS = true;
        GameDriver driver = new GameDriver();
        driver.game = new MainGame(driver.helper);
        driver.game.create();
        driver.game.resize(720, 1280);
        driver.until("MainScreen", 600);
        // The first main screen of a run shows an ad that closes itself after 6 s.
        for (int i = 0; i < 300 && driver.adShowing(); i++)
            driver.frames(1);
        return driver;
    }

    /**
     * A game whose saved progress stands at level n, on its main screen; bonusTaken: today's daily
     * bonus was already taken.
     */
    public static GameDriver progress(int n, boolean bonusTaken) {
        HeadlessGdx.start();
        SettingData.getGameData().clear();
        SettingData.getGameData().putBoolean("FIRST_ENTER", false);
        if (bonusTaken) SettingData.setDateStatus();
        Var.CUR_LEVEL = Var.HIS_LEVEL = n;
        Var.START_NUM = 3;
        SettingData.flushGameData(true);
        return start();
    }

    /**
     * Progress at level n (today's bonus taken), opened from the main screen's play button as a
     * player does.
     */
    public static GameDriver level(int n) {
        GameDriver driver = progress(n, true);
        driver.tap("play");
        driver.until("GameScreen", 30);
        return driver;
    }

    /**
     * The pass dialog opens within max frames.
     */
    public void assertPassed(int max) {
        for (int i = 0; i < max && !passShowing(); i++)
            frames(1);
        assertTrue("level " + Var.CUR_LEVEL + " not passed", passShowing());
    }

    public boolean passShowing() {
        for (DialogBase dialog : screen().getDialogs())
            if (dialog instanceof DialogPass) return true;
        return false;
    }

    private boolean adShowing() {
        for (Actor actor : screen().getScene().getChildren())
            if (actor instanceof AdGroup) return true;
        return false;
    }

    public BaseScreen screen() {
        return MainGame.curScreen;
    }

    public void frames(int n) {
        try {
            Field delta = MockGraphics.class.getDeclaredField("deltaTime");
            delta.setAccessible(true);
            delta.setFloat(Gdx.graphics, 1 / 30f);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        for (int i = 0; i < n; i++) {
            // libGDX's Timer runs on the clock: while it holds a task, frames take their real time.
            // The asset loader's thread gets a moment each frame, as it does on a device.
            try {
                if (!Timer.instance().isEmpty()) Thread.sleep(33);
                else if (!MainGame.getAssetManager().isFinished()) Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ((HeadlessApplication) Gdx.app).executeRunnables();
            helper.attachKeys();
            game.render();
        }
    }

    /**
     * Runs frames until the named screen shows, failing after max frames, and a few more.
     */
    public void until(String screenName, int max) {
        for (int i = 0; i < max && (screen() == null || !screenName.equals(screen().getScreenName())); i++)
            frames(1);
        assertTrue("no " + screenName + " after " + max + " frames but " + (screen() == null ? null : screen().getScreenName()), screen() != null && screenName.equals(screen().getScreenName()));
        // A player sees the screen drawn before touching it.
        frames(5);
    }

    /**
     * The actor of that name anywhere on the current screen's stage.
     */
    public <T extends Actor> T find(String name) {
        return stage().getRoot().findActor(name);
    }

    public Stage stage() {
        return screen().getScene().getStage();
    }

    /**
     * A touch on the centre of the actor, down and up, then a few frames.
     */
    public void tap(String name) {
        Actor actor = find(name);
        assertNotNull(name, actor);
        tap(actor);
    }

    public void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tapAt(p.x, p.y);
    }

    public void tapAt(float stageX, float stageY) {
        send(0, 0, stageX, stageY);
        send(0, 2, stageX, stageY);
        frames(3);
    }

    /**
     * A key pressed and let go, through the game's input as the device stand-in delivers it:
     * Keys.BACK, the volume keys, F2 to turn the device, F3 to shake it, F4 to turn it over.
     */
    public void key(int keycode) {
        InputProcessor input = Gdx.input.getInputProcessor();
        if (input != null) {
            input.keyDown(keycode);
            input.keyUp(keycode);
        }
        frames(3);
    }

    public void shake() {
        key(Input.Keys.F3);
    }

    /**
     * Text typed into the open input box, a key at a time.
     */
    public void type(String text) {
        for (char c : text.toCharArray()) {
            InputProcessor input = Gdx.input.getInputProcessor();
            if (input != null) input.keyTyped(c);
            frames(1);
        }
        frames(3);
    }

    /**
     * One finger event at a stage point, then a frame: phase 0 down, 1 moved, 2 up.
     */
    public void touch(int pointer, int phase, float x, float y) {
        send(pointer, phase, x, y);
        frames(1);
    }

    private void send(int pointer, int phase, float x, float y) {
        Stage stage = stage();
        Vector2 s = stage.stageToScreenCoordinates(new Vector2(x, y));
        if (phase == 0) stage.touchDown((int) s.x, (int) s.y, pointer, 0);
        else if (phase == 1) stage.touchDragged((int) s.x, (int) s.y, pointer);
        else stage.touchUp((int) s.x, (int) s.y, pointer, 0);
    }

    /**
     * A finger held on the actor's centre for some frames, then lifted.
     */
    public void hold(Actor actor, int frames) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        send(0, 0, p.x, p.y);
        frames(frames);
        send(0, 2, p.x, p.y);
        frames(3);
    }

    /**
     * Presses on the actor's centre, moves in steps to the stage point, and lets go there.
     */
    public void drag(Actor actor, float toX, float toY) {
        Vector2 from = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(0, 0, from.x, from.y);
        for (int i = 1; i <= 10; i++)
            touch(0, 1, from.x + (toX - from.x) * i / 10, from.y + (toY - from.y) * i / 10);
        send(0, 2, toX, toY);
        frames(3);
    }
}
