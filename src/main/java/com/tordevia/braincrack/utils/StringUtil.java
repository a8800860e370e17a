package com.tordevia.braincrack.utils;

public class StringUtil {
    /**
     * The string without any of the given character.
     */
    public static String delete(String s, char c) {
        return s.replace(String.valueOf(c), "");
    }
}
