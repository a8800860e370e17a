package com.tordevia.braincrack.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.tordevia.braincrack.ads.DoodleHelper;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Var;

import java.io.File;
import java.io.IOException;

/**
 * Device stand-in for the phone's services: no ads, the store answers unpaid, vibration and
 * toasts are printed, files live in a local folder. While the input box is open, typed keys reach
 * Constant.INPUT_TEXT (the last 9) and FLUSH_INPUT, as MyEditText does on a phone; F3 shakes the
 * device, F2 turns it 45 degrees further (Var.ORIENTATION) and F4 turns it over, screen down or up
 * (Constant.PHONE_BACK_STATUS). Esc is the phone's back key (the screens also take F1, key 131);
 * Page Up and Page Down are its volume keys. The right mouse button puts a second finger down
 * where it is clicked and leaves it there; the next right click lifts it, as does a pause in the
 * game's input (from a level's pass to its dialog), which no click reaches. With it down,
 * dragging the left button is a pinch, and holding the left button elsewhere a second hold. As on
 * a phone, each finger takes the lowest pointer that no other holds: the first one down is
 * pointer 0.
 */
public class DesktopDoodleHelper extends DoodleHelper {
    private boolean inputOpen;
    private Runnable shake;
    /** The pointers that the right button's finger and the left button hold; -1 while up. */
    private int fingerPointer = -1, leftPointer = -1;
    private int fingerX, fingerY;
    private boolean sending;

    private final InputAdapter keys = new InputAdapter() {
        @Override
        public boolean keyDown(int keycode) {
            if (keycode == Input.Keys.F2) {
                Var.ORIENTATION = (Var.ORIENTATION + 45) % 360;
                return true;
            }
            if (keycode == Input.Keys.F4) {
                Constant.PHONE_BACK_STATUS = !Constant.PHONE_BACK_STATUS;
                return true;
            }
            if (keycode == Input.Keys.PAGE_UP) return Gdx.input.getInputProcessor().keyDown(Input.Keys.VOLUME_UP);
            if (keycode == Input.Keys.PAGE_DOWN) return Gdx.input.getInputProcessor().keyDown(Input.Keys.VOLUME_DOWN);
            if (keycode != Input.Keys.F3 || shake == null) return false;
            shake.run();
            return true;
        }

        @Override
        public boolean keyUp(int keycode) {
            if (keycode == Input.Keys.PAGE_UP) return Gdx.input.getInputProcessor().keyUp(Input.Keys.VOLUME_UP);
            if (keycode == Input.Keys.PAGE_DOWN) return Gdx.input.getInputProcessor().keyUp(Input.Keys.VOLUME_DOWN);
            // Esc is the phone's back key, which the screens read as Keys.BACK.
            if (keycode != Input.Keys.ESCAPE) return false;
            return Gdx.input.getInputProcessor().keyUp(Input.Keys.BACK);
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            // The backend gives every button pointer 0; the finger sent below passes through.
            if (sending || pointer != 0) return false;
            if (button == Input.Buttons.LEFT) {
                // As on a phone, a finger takes the lowest pointer that no other finger holds.
                leftPointer = fingerPointer == 0 ? 1 : 0;
                if (leftPointer == 0) return false;
                Gdx.input.getInputProcessor().touchDown(screenX, screenY, 1, button);
                return true;
            }
            if (button != Input.Buttons.RIGHT) return false;
            if (fingerPointer < 0) {
                fingerPointer = leftPointer == 0 ? 1 : 0;
                fingerX = screenX;
                fingerY = screenY;
                print("second finger down at " + screenX + "," + screenY);
                sendFinger(true);
            } else {
                print("second finger up");
                sendFinger(false);
                fingerPointer = -1;
            }
            return true;
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            if (button == Input.Buttons.RIGHT) return true;
            if (sending || pointer != 0 || button != Input.Buttons.LEFT) return false;
            int left = leftPointer;
            leftPointer = -1;
            if (left != 1) return false;
            Gdx.input.getInputProcessor().touchUp(screenX, screenY, 1, button);
            return true;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            if (pointer != 0) return false;
            // A drag with only the right button down moves no finger.
            if (leftPointer != 1) return leftPointer < 0;
            Gdx.input.getInputProcessor().touchDragged(screenX, screenY, 1);
            return true;
        }

        @Override
        public boolean keyTyped(char character) {
            if (!inputOpen) return false;
            // Types on from the game's text, which a level clears after a wrong answer.
            String text = Constant.INPUT_TEXT;
            if (character == '\b') text = text.isEmpty() ? "" : text.substring(0, text.length() - 1);
            else if (character >= ' ') text += character;
            else return false;
            if (text.length() >= 9) text = text.substring(text.length() - 9);
            Constant.INPUT_TEXT = text;
            Constant.FLUSH_INPUT = true;
            return true;
        }
    };

    /**
     * Puts the keys first in the screen's input, which each new screen builds anew.
     */
    public void attachKeys() {
        if (Gdx.input.getInputProcessor() == null) {
            // No click reaches the game now, so the fingers are lifted, as a player's are by its end.
            if (fingerPointer >= 0) print("second finger up");
            fingerPointer = leftPointer = -1;
        }
        if (Gdx.input.getInputProcessor() instanceof InputMultiplexer) {
            InputMultiplexer multiplexer = (InputMultiplexer) Gdx.input.getInputProcessor();
            if (!multiplexer.getProcessors().contains(keys, true)) {
                // A new screen: no finger of the last one is still down on it.
                fingerPointer = -1;
                multiplexer.addProcessor(0, keys);
            }
        }
    }

    private void sendFinger(boolean down) {
        InputProcessor input = Gdx.input.getInputProcessor();
        sending = true;
        if (down) input.touchDown(fingerX, fingerY, fingerPointer, Input.Buttons.LEFT);
        else input.touchUp(fingerX, fingerY, fingerPointer, Input.Buttons.LEFT);
        sending = false;
    }

    /**
     * Whether a finger holds the pointer, for the backend's input, which knows only the mouse.
     */
    boolean isTouched(int pointer) {
        return fingerPointer == pointer || leftPointer == pointer;
    }

    private static void print(String s) {
        System.out.println("[device] " + s);
    }

    public void showBanner(boolean show) {
    }

    public void rate() {
        print("rate");
    }

    public void ratePool() {
        print("rate pool");
    }

    public void showInterstitial() {
    }

    public void showVideoAds() {
    }

    public void gotoFaceBook(String faceID, String fb) {
        print("facebook " + faceID);
    }

    public void gotoFaceBookOriginal(String faceID) {
        print("facebook " + faceID);
    }

    public void getVibrate() {
        getVibrate(300);
    }

    public void getVibrate(long time) {
        print("vibrate " + time + " ms");
    }

    public void shakeDetector(Runnable code) {
        shake = code;
    }

    public void buy(int key) {
        print("buy " + key + ": not paid");
    }

    public void inputMethod(int type) {
        inputOpen = true;
        print("input box open: type, then the level reads it");
    }

    public boolean isinputMethod() {
        return inputOpen;
    }

    public void closeinputMethod() {
        inputOpen = false;
    }

    public void hideInpt() {
        inputOpen = false;
    }

    public int getABTestKey() {
        return 0;
    }

    public Boolean checkPhone() {
        return true;
    }

    public void setScreenTimeout() {
    }

    public int getCurApi() {
        return 30;
    }

    public boolean hasAdsReady() {
        return false;
    }

    public boolean isVideoAdsReady() {
        return false;
    }

    public File getFile(String name) {
        File file = new File("local", name);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public void Toast(String s) {
        print("toast: " + s);
    }

    public void exitHint() {
        print("exit hint");
    }
}
