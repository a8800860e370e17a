package com.tordevia.braincrack.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.tordevia.braincrack.MainGame;

/**
 * Device stand-in: opens MainGame in a portrait desktop window, with DesktopDoodleHelper in place
 * of the phone's services. Each frame it makes sure the helper's keys reach the game.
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
        }, config);
    }
}
