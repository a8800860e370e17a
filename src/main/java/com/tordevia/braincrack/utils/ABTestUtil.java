package com.tordevia.braincrack.utils;

import com.tordevia.braincrack.ads.PlatformManager;

/**
 * Which of the two level variants this player gets, from the platform's A/B test key (even is A).
 */
public class ABTestUtil {
    public static boolean isABTestA = PlatformManager.instance.getABTestKey() % 2 == 0;
}
