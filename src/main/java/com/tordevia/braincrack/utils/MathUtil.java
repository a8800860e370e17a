package com.tordevia.braincrack.utils;

public class MathUtil {
    /**
     * num kept between min and max.
     */
    public static float BoundNum(float max, float min, float num) {
        return Math.max(min, Math.min(max, num));
    }
}
