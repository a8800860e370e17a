package com.tordevia.braincrack.utils;

import com.badlogic.gdx.Gdx;

/**
 * Debug log through the libGDX application log, or standard out before the application exists.
 */
public class Log {
    public static void d(String tag, String msg) {
        if (Gdx.app != null) Gdx.app.debug(tag, msg);
        else System.out.println(tag + ": " + msg);
    }
}
