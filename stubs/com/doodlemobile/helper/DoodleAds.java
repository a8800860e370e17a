package com.doodlemobile.helper;

/**
 * Stand-in for the ad SDK, which no registry serves: no ad ever loads, so none is ever ready, and
 * an ad asked for closes at once unwatched.
 */
public class DoodleAds {

    /** Told when an ad closes. */
    public interface AdsListener {
        void onVideoAdsClosed(boolean rewarded);

        void onInterstitialAdsClosed();
    }

    private static AdsListener listener;

    public static void setListener(AdsListener adsListener) {
        listener = adsListener;
    }

    public static boolean hasInterstitialAdsReady() {
        return false;
    }

    public static boolean isVideoAdsReady() {
        return false;
    }

    public static void showBanner(boolean show) {
    }

    public static void showInterstitial() {
        if (listener != null) {
            listener.onInterstitialAdsClosed();
        }
    }

    public static void showVideoAds() {
        // No video was watched, so there is no reward.
        if (listener != null) {
            listener.onVideoAdsClosed(false);
        }
    }
}
