package com.tordevia.braincrack.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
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
 * (Constant.PHONE_BACK_STATUS). Esc is the phone's back key (the screens also take F1, key 131).
 */
public class DesktopDoodleHelper extends DoodleHelper {
    private boolean inputOpen;
    private String text = "";
    private Runnable shake;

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
            if (keycode != Input.Keys.F3 || shake == null) return false;
            shake.run();
            return true;
        }

        @Override
        public boolean keyUp(int keycode) {
            // Esc is the phone's back key, which the screens read as Keys.BACK.
            if (keycode != Input.Keys.ESCAPE) return false;
            return Gdx.input.getInputProcessor().keyUp(Input.Keys.BACK);
        }

        @Override
        public boolean keyTyped(char character) {
            if (!inputOpen) return false;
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
        if (Gdx.input.getInputProcessor() instanceof InputMultiplexer) {
            InputMultiplexer multiplexer = (InputMultiplexer) Gdx.input.getInputProcessor();
            if (!multiplexer.getProcessors().contains(keys, true)) multiplexer.addProcessor(0, keys);
        }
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
        text = "";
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
