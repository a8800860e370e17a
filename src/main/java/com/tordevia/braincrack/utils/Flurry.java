/*
 * Turns each named analytics event into one debug log line through event, under a fixed tag, so
 * callers keep their event calls while nothing is sent anywhere.
 */
package com.tordevia.braincrack.utils;

/**
 * Analytics events. The analytics service is absent, so each event is only logged.
 */
public class Flurry {
    /**
     * Writes the name and value as one line; for example, shopShow with the value coins logs
     * "shopShow: coins".
     */
    private static void event(String name, String value) {
        Log.d("Flurry", name + ": " + value);
    }

    public static void view(String s) { event("view", s); }

    public static void shopShow(String s) { event("shopShow", s); }

    public static void shopItem(String s) { event("shopItem", s); }

    public static void levelPopularity(String s) { event("levelPopularity", s); }

    /**
     * The level goes before the time here, so level 12 with time 3400 logs "leveTime: 12 3400".
     */
    public static void leveTime(long time, int level) { event("leveTime", level + " " + time); }

    public static void finishGame(String s) { event("finishGame", s); }

    /**
     * The empty string plus time turns the long into text.
     */
    public static void totalPlayTime(long time) { event("totalPlayTime", "" + time); }

    public static void newUserPlayTime(long time) { event("newUserPlayTime", "" + time); }

    public static void receAward(String s) { event("receAward", s); }

    public static void leaveGame(String s) { event("leaveGame", s); }

    public static void enterGame(int level) { event("enterGame", "" + level); }

    public static void itemPass(String s) { event("itemPass", s); }

    public static void itemHint(String s) { event("itemHint", s); }

    public static void Refresh_pressed(String s) { event("Refresh_pressed", s); }

    public static void Back_Pressed(String s) { event("Back_Pressed", s); }

    public static void Play_2Times(String s) { event("Play_2Times", s); }

    public static void Play_3Times(String s) { event("Play_3Times", s); }
}
