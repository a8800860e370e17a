/*
 * Declares the platform hooks the game calls but cannot implement itself: ads, store rating,
 * sharing, vibration, shake detection, purchases, the soft keyboard, device queries, file lookup
 * and toasts. A platform-specific subclass supplies them, and game code reaches that object
 * through PlatformManager's static helper field.
 */
package com.tordevia.braincrack.ads;

import java.io.File;

public abstract class DoodleHelper {

    public abstract void showBanner(boolean show);

    public abstract void rate();

    public abstract void ratePool();

    public abstract void showInterstitial();

    public abstract void showVideoAds();


    public abstract void gotoFaceBook(String faceID, String fb);

    public abstract void gotoFaceBookOriginal(String faceID);

    public abstract void getVibrate();

    /**
     * Overload of the no-argument vibration that takes a duration. PlatformManager calls this one
     * only when the vibration setting is on.
     */
    public abstract void getVibrate(long time);

    public abstract void shakeDetector(Runnable code);

    public abstract void buy(int key);

    public abstract void inputMethod(int keyBoardType);

    public abstract boolean isinputMethod();

    public abstract void closeinputMethod();

    public abstract void hideInpt();

    public abstract int getABTestKey();

    public abstract Boolean checkPhone();

    public abstract void setScreenTimeout();

    public abstract int getCurApi();

    public abstract boolean hasAdsReady();

    public abstract boolean isVideoAdsReady();

    public abstract File getFile(String apkName);

    public abstract void Toast(String s);

    public abstract void exitHint();
}
