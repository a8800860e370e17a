/*
 * Starts the Android activity under Robolectric before each test and drives it from outside.
 * Helper calls that post to the main thread are flushed with idle, and sensor readings are pushed
 * to registered listeners. The results are read back from Robolectric's shadows of toasts, started
 * activities, the vibrator, the soft keyboard, alarms and notifications, or from the game's static
 * flags. Static state such as Constant and Var outlives each test, so tests reset or restore what
 * they change.
 */
package com.tordevia.braincrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.doodlemobile.gamecenter.billing.Goods;
import com.tordevia.braincrack.ads.PlatformManager;
import com.tordevia.braincrack.asset.SettingData;
import com.tordevia.braincrack.utils.Constant;
import com.tordevia.braincrack.utils.Var;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The Android start under Robolectric. The game's GL thread gets no surface here, so MainGame
 * itself does not run; these exercise the activity and DoodleHelperAndroid.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    /**
     * Kept so that pause and resume can be driven on the same running activity.
     */
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;
    private DoodleHelperAndroid helper;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager starts without sensors, so an accelerometer is added before
        // the activity is built; this lets the activity register for it and lets the tests below
        // feed it readings.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        helper = launcher.doodleHelper;
    }

    private void idle() {
        // Needed after helper calls whose effect is posted to the main thread, since those tasks
        // wait in the looper until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithItsHelperInPlatformManager() {
        assertSame(helper, PlatformManager.getDoodleHelper());
    }

    @Test
    public void toastShows() {
        helper.Toast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensThisGamesListing() {
        helper.rate();
        idle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The listing id is this game's own package name.
        assertEquals("market://details?id=com.tordevia.braincrack", intent.getDataString());
    }

    @Test
    public void ratePoolOpensThePoolListing() {
        helper.ratePool();
        idle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.tordevia.poolworldtour", intent.getDataString());
    }

    @Test
    public void gotoFaceBookWithoutTheAppOpensTheWebPage() {
        // No app handles the app-specific address in the test runtime, so the web page for the
        // page name opens instead; it is started directly, so no idle is needed.
        helper.gotoFaceBook("somepage", "fb://page/1");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/somepage", intent.getDataString());
    }

    @Test
    public void getFileCreatesTheFile() {
        File file = helper.getFile("save.dat");
        assertTrue(file.exists());
        // The file lives in the app's private files directory and exists once getFile returns.
        assertEquals(launcher.getFilesDir(), file.getParentFile());
    }

    @Test
    public void vibrateReachesTheVibrator() {
        helper.getVibrate(200);
        Vibrator vibrator = (Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The helper's argument is the duration in milliseconds.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void shakeRunsTheLevelsRunnable() {
        final boolean[] ran = {false};
        PlatformManager.getShake(new Runnable() {
            public void run() {
                ran[0] = true;
            }
        });
        SensorManager sensors = (SensorManager) launcher.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{40, 0, 9.8f}).build());
        // The shake is posted to the render thread, which gets no surface here: run its queue.
        for (Runnable r : launcher.getRunnables()) {
            r.run();
        }
        assertTrue(ran[0]);
    }

    @Test
    public void turningThePhoneOverReachesTheLevels() {
        SensorManager sensors = (SensorManager) launcher.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A negative z means the screen faces the ground, which clears the flag; a positive z sets
        // it back.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, -9.8f}).build());
        assertFalse(Constant.PHONE_BACK_STATUS);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        assertTrue(Constant.PHONE_BACK_STATUS);
    }

    @Test
    public void turningTheDeviceReachesTheLevelsIn45DegreeSteps() {
        // Angles snap to the nearest multiple of 45 and wrap at 360: 170 / 45 ≈ 3.8 rounds to 4,
        // giving 180, and 350 / 45 ≈ 7.8 rounds to 8, giving 360, which is reported as 0.
        launcher.orientationListener.onOrientationChanged(170);
        assertEquals(180, Var.ORIENTATION, 0);
        launcher.orientationListener.onOrientationChanged(350);
        assertEquals(0, Var.ORIENTATION, 0);
    }

    @Test
    public void inputMethodShowsTheBoxAndKeepsTheLastNineTyped() {
        // Reset first, because the field is static and may still hold text from another test.
        Constant.INPUT_TEXT = "";
        helper.inputMethod(1);
        idle();
        assertEquals(View.VISIBLE, launcher.editText.getVisibility());
        InputMethodManager imm = (InputMethodManager) launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // Ten digits appended at once leave only the last nine, dropping the leading 1, and raise
        // FLUSH_INPUT.
        launcher.editText.getText().append("1234567890");
        assertEquals("234567890", Constant.INPUT_TEXT);
        assertTrue(Constant.FLUSH_INPUT);
    }

    @Test
    public void pauseSchedulesNineRemindersAndResumeClearsThem() {
        AlarmManager alarms = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
        controller.pause();
        // Pausing schedules nine alarms, and resuming cancels every one of them.
        assertEquals(9, shadowOf(alarms).getScheduledAlarms().size());
        controller.resume();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void receiverPostsTheIntentsText() {
        // The id extra picks the notification id, so the notification is looked up under 3.
        Intent intent = new Intent().putExtra("id", 3).putExtra("text", "Come back!");
        new MyReceiver().onReceive(launcher, intent);
        NotificationManager nm = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(3);
        assertEquals("Come back!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Brain Crack", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void receiverFallsBackOnEmptyText() {
        // Without an id extra the notification goes under 0, and an empty text is replaced by a
        // default line.
        new MyReceiver().onReceive(launcher, new Intent().putExtra("text", ""));
        NotificationManager nm = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
        String text = shadowOf(nm).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text.startsWith("Tap here to play"));
    }

    @Test
    public void unpaidBuyAddsNoStars() {
        int before = Var.START_NUM;
        // Goods.paid stays false here, so buying item 0 must leave the star count unchanged.
        helper.buy(0);
        idle();
        assertEquals(before, Var.START_NUM);
    }

    @Test
    public void paidBuyAddsTheItemsStars() throws Exception {
        // paid is a static field, so it is set through reflection with a null receiver, and it is
        // reset in finally so later tests see it false again.
        Field paid = Goods.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.setBoolean(null, true);
        try {
            // MainGame.create loads the saved data first; it does not run here.
            SettingData.getGameData();
            int before = Var.START_NUM;
            helper.buy(1);
            idle();
            // Item 1 adds 20 stars, both to the live count and to the saved data under START_NUM.
            assertEquals(before + 20, Var.START_NUM);
            assertEquals(before + 20, SettingData.getGameData().getInteger("START_NUM"));
        } finally {
            paid.setBoolean(null, false);
        }
    }
}
