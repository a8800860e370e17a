/*
 * Schedules and cancels nine reminder broadcasts to MyReceiver through AlarmManager. add calls
 * todayZero first, and that call sets before19 as a side effect, so before19 is valid only after
 * it. Each alarm's request code equals its index 0 to 8, the same value as its "id" extra.
 * cancelAll rebuilds matching PendingIntents through makePendingIntent, since extras do not count
 * when PendingIntents are matched.
 */
package com.tordevia.braincrack;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class NotificationUtil {

    /**
     * Message pool; appendTextRule chooses from it using 1-based rule numbers.
     */
    public static String[] text = {
            "Tap here to start a new brain challenge.",
            "Let's start a new brain challenge!",
            "Wow,what a hard brain challenge!",
            "New puzzles are waiting for you.",
            "Play our game and exercise your brain!",
            "It's been a long time.How about come back and try new levels?",
            "We are always here waiting for you."};

    /**
     * Set only by todayZero: true when the current hour is before 19.
     */
    private static boolean before19 = false;

    /**
     * Day offset of each of the nine alarms, counted from the first reminder day.
     */
    private static int[] days = {0, 1, 2, 3, 6, 13, 27, 55, 111};

    @SuppressLint("WrongConstant")
    public static void add(Context context) {
        try {
            // Each notification fires at 19:00 plus a random minute offset, on the given day offset
            Random rand = new Random();
            long todayZero = todayZero();
            // At 19:00 or later today's slot has passed, so every alarm moves one day later.
            int allday = before19 ? 0 : 1;
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);//得到闹钟，记得要关闭
            for (int index = 0; index < 9; index++) {
                // Example: called at 10:00 with index 4 gives today's midnight plus 6 days plus 19
                // hours plus 0 to 59 random minutes. Called at 20:00, the same index lands 7 days
                // out.
                long notifyTime = todayZero + (days[index] + allday) * (long) 24 * 60 * 60 * 1000 + 19 * (long) 60 * 60 * 1000 + (rand.nextInt(60) * (long) 60 * 1000);
                Intent intent = new Intent(context, MyReceiver.class).setAction(AndroidLauncher.class.getName());
                intent.putExtra("id", index);
                intent.putExtra("text", appendTextRule(rand, index));
                // A distinct request code per index keeps the nine alarms separate; calling add
                // again replaces their extras and times instead of adding more.
                PendingIntent pi = PendingIntent.getBroadcast(context, index, intent, PendingIntent.FLAG_UPDATE_CURRENT);//广播的包裹
                // From API 19 set is inexact, so the system may deliver the alarm somewhat later
                // than notifyTime.
                am.set(AlarmManager.RTC_WAKEUP, notifyTime, pi);//添加通知
                Log.i("Notification", "add notify id= " + index + " Notification Time : " + new Date(notifyTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Indices 0 to 4 pick among messages 1 to 4, and indices 5 to 8 among messages 5 to 7.
     * Example: index 6 with r = 2 gives rule 7, h = 6, text[6].
     */
    private static String appendTextRule(Random rand, int index) {
        int[] rule;
        if (index < 5)
            rule = new int[]{1, 2, 3, 4};
        else
            rule = new int[]{5, 6, 7};
        int r = rand.nextInt(rule.length);
        System.out.println("Notification index: " + r);
        int h = rule[r] - 1;
        //[0, 6]
        return h < text.length ? text[h] : "Tap here to start a new brain challenge.";
    }

    @SuppressLint("WrongConstant")
    public static void cancelAll(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Also clears notifications already shown, not just pending alarms.
        nm.cancelAll();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);//得到闹钟，记得要关闭
        for (int i = 0; i < 9; i++) {
            // Same component, action and request code as in add, so each built PendingIntent
            // matches a scheduled alarm and cancels it.
            am.cancel(makePendingIntent(context, i, PendingIntent.FLAG_CANCEL_CURRENT));
        }
    }

    public static PendingIntent makePendingIntent(Context context, int index, int flag) {
        Intent intent = new Intent(context, MyReceiver.class).setAction(AndroidLauncher.class.getName()).putExtra("id", index);
        return PendingIntent.getBroadcast(context, index, intent, flag);
    }

    //Calculate the zero o'clock  of today
    @SuppressLint("WrongConstant")
    static long todayZero() {
        //初始化Calendar日历对象
        Calendar mCal = Calendar.getInstance();
        Date mDate = new Date();
        mCal.setTime(mDate);
        // Side effect that add depends on; the hour is read before the fields are zeroed below.
        before19 = mCal.get(Calendar.HOUR_OF_DAY) >= 19 ? false : true;
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        //将分钟至0(Set minutes to zero)
        mCal.set(Calendar.MINUTE, 0);
        //将秒至0(Set seconds to zero)
        mCal.set(Calendar.SECOND, 0);
        //将毫秒至0(Set milliseconds to zero)
        mCal.set(Calendar.MILLISECOND, 0);
        // Local midnight of today, in epoch milliseconds.
        return mCal.getTime().getTime();
    }

}
