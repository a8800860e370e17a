/*
 * Carries out the game's platform requests on Android by forwarding them to the static DoodleAds
 * calls, to the AndroidLauncher activity, or to system services. Work that touches views or starts
 * activities is posted with runOnUiThread, because callers may run on the game's render thread.
 * The rate and Facebook methods build ACTION_VIEW intents for store or web links. Purchases are
 * not processed here: buy only passes the item id to the Handler given at construction. The
 * launcher and the handler are the only state, and the constructor fixes both.
 */
package com.tordevia.braincrack;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.Toast;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.doodlemobile.helper.DoodleAds;
import com.tordevia.braincrack.ads.DoodleHelper;

import java.io.File;

public class DoodleHelperAndroid extends DoodleHelper {
    private static final String TAG = "DoodleHelperAndroid: ";
    /**
     * Every launcher-backed method here dereferences this field, so a null launcher fails on first
     * use.
     */
    public AndroidLauncher androidLauncher;
    /**
     * Receives buy requests as empty messages.
     */
    private Handler handler;

    public DoodleHelperAndroid(AndroidLauncher androidLauncher, Handler handler) {
        this.androidLauncher = androidLauncher;
        this.handler = handler;
    }

    public boolean hasAdsReady() {
        return DoodleAds.hasInterstitialAdsReady();
    }

    public void showBanner(boolean show) {
        DoodleAds.showBanner(show);
    }

    public void showInterstitial() {
        DoodleAds.showInterstitial();
    }

    public void showVideoAds() {
        DoodleAds.showVideoAds();
    }

    public boolean isVideoAdsReady() {
        return DoodleAds.isVideoAdsReady();
    }

    public void rate() {
        try {
            // Posted to the UI thread because gotoRate starts an activity. This catch only covers
            // errors raised while posting; gotoRate handles its own.
            androidLauncher.runOnUiThread(new Runnable() {
                public void run() {
                    gotoRate();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ratePool() {
        try {
            androidLauncher.runOnUiThread(new Runnable() {
                public void run() {
                    gotoRatePool();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void vibrate(long time) {
        // Runs only above API 11 (HONEYCOMB), so on API 11 and older the call does nothing. It is
        // also skipped when the service is missing or the device has no vibrator.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            Vibrator vibrator = (Vibrator) this.androidLauncher.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                // The duration is in milliseconds; getVibrate() passes 300.
                vibrator.vibrate(time);
            }
        }
    }

    public void cancelVibrate(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Looks up the service through the given context, not through the launcher.
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        }
    }

    public void shakeDetector(final Runnable runnable) {
        // Requires the launcher's shakeDetector to be set already. A null runnable registers a
        // listener that ignores shakes.
        this.androidLauncher.shakeDetector.registerOnShakeListener(new ShakeDetector.OnShakeListener() {
            public void onShake() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    public void inputMethod(int keyBoardType) {
        this.androidLauncher.inputMethod(keyBoardType);
    }

    public void closeinputMethod() {
        this.androidLauncher.hideInput();
    }

    public boolean isinputMethod() {
        return this.androidLauncher.isInputManager();
    }

    public void Toast(final String msg) {
        // A Toast must be created on the UI thread; any failure is printed, not raised.
        this.androidLauncher.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Toast.makeText(androidLauncher, msg, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public File getFile(String filename) {
        // Resolves the name inside the app's internal files directory and creates an empty file if
        // none exists. If creation fails, the error is printed and the File is still returned, so
        // the caller may get a path that does not exist.
        File file = new File(this.androidLauncher.getFilesDir(), filename);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public int getABTestKey() {
        return this.androidLauncher.GetABtest();
    }

    public void getVibrate() {
        vibrate(300);
    }

    public void getVibrate(long mills) {
        vibrate(mills);
    }

    public void gotoRate() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens this app's own store page through the market: scheme. If nothing handles the
            // intent, the exception is printed and nothing opens.
            intent.setData(Uri.parse("market://details?id=" + this.androidLauncher.getPackageName()));
            this.androidLauncher.startActivityForResult(intent, 304174129);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void gotoRatePool() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Same as gotoRate, but with a fixed package id instead of this app's.
            intent.setData(Uri.parse("market://details?id=com.tordevia.poolworldtour"));
            this.androidLauncher.startActivityForResult(intent, 304174129);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void gotoFaceBook(String url, String url2) {
        boolean installed = true;
        if (url == null) {
            gotoFaceBookOriginal(url2);
            return;
        }
        try {
            // getPackageInfo throws when the package is absent, and that throw is what marks it as
            // not installed.
            this.androidLauncher.getPackageManager().getPackageInfo(url, 0);
        } catch (Exception e) {
            installed = false;
        }
        if (installed) {
            Intent facebookIntent = new Intent();
            facebookIntent.setAction(Intent.ACTION_VIEW);
            facebookIntent.setData(Uri.parse(url2));
            // Not wrapped in a try, so an exception from starting the activity reaches the caller.
            this.androidLauncher.startActivityForResult(facebookIntent, 304174129);
            return;
        }
        gotoFaceBookOriginal("https://www.facebook.com/" + url);
    }

    public void gotoFaceBookOriginal(String url) {
        System.out.println("link:" + url);
        try {
            this.androidLauncher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when any check fails: width of 400 or less, height of 240 or less, pixel area
     * of 153600 or less, an Android version below 9, no GLES 2.0 context, or under 80 MB of free
     * memory. Example: a 480x320 screen gives an area of exactly 153600 and fails; 720x1280 with
     * 200 MB free passes.
     */
    public Boolean checkPhone() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) this.androidLauncher.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        // Converts bytes to whole megabytes, rounded down.
        long availableMb = mi.availMem / 1048576;
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        if (width <= 400 || height <= 240 || width * height <= 153600 || ((Gdx.app.getType().equals(Application.ApplicationType.Android) && Gdx.app.getVersion() < 9) || Gdx.gl20 == null || availableMb < 80)) {
            return false;
        }
        return true;
    }

    public void setScreenTimeout() {
        this.androidLauncher.getScreenTimeout();
    }

    public void exitHint() {
        this.androidLauncher.exitHint();
    }

    public void buy(int id) {
        // The message's what field carries the item id; the Handler's owner decides what to do
        // with it.
        this.handler.sendEmptyMessage(id);
    }

    public void hideInpt() {
        this.androidLauncher.hideInptMode();
    }

    public int getCurApi() {
        return this.androidLauncher.getApiLevel();
    }
}
