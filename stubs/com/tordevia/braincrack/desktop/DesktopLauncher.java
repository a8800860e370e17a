package com.tordevia.braincrack.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.tordevia.braincrack.MainGame;

/**
 * Device stand-in: opens MainGame in a portrait desktop window, with DesktopDoodleHelper in place
 * of the phone's services. Each frame it makes sure the helper's keys reach the game; the input
 * reports the helper's fingers, as a phone's does.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Brain Crack");
        config.setWindowedMode(540, 960);
        final DesktopDoodleHelper helper = new DesktopDoodleHelper();
        new Lwjgl3Application(new MainGame(helper) {
            @Override
            public synchronized void render() {
                helper.attachKeys();
                super.render();
            }
        }, config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public boolean isTouched(int pointer) {
                        return helper.isTouched(pointer);
                    }
                };
            }
        };
    }
}
