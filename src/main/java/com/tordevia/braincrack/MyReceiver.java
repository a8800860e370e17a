/*
 * Turns an incoming broadcast into a status-bar notification that opens AndroidLauncher when
 * tapped. The broadcasts are normally the alarms from NotificationUtil.add, which set an "id" and
 * a "text" extra. On API 26 and above it registers a channel and uses the platform builder. Older
 * versions use NotificationCompat, which adds the large icon only from Lollipop. Any Exception or
 * NoClassDefFoundError is printed and swallowed, so a failure loses that one notification without
 * crashing the receiver.
 */
package com.tordevia.braincrack;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class MyReceiver extends BroadcastReceiver {

    String ColorStr = "#53c95b";
    /**
     * The same channel ID is passed on every call, so each notification goes to the one channel.
     */
    String channelID = "my_channel_01";
    String channelName = "BrainCrackChannelName";

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i("Notification", "onReceive");
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String gameName = context.getResources().getString(R.string.app_name);
            String text = intent.getStringExtra("text");
            // A missing extra and an empty string both fall back to the default message.
            if (text == null || text.equals(""))
                text = "Tap here to play Neon Hockey and have fun!";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nc = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                nm.createNotificationChannel(nc);
                Notification.Builder builder = new Notification.Builder(context, channelID);
                Intent launchIntent = new Intent(context, AndroidLauncher.class);
                // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
                // launch PendingIntent for the game.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Defaults to 0 when the extra is absent; notify with an id already shown replaces
                // that notification, so alarms 0 to 8 each own one slot.
                int id = intent.getIntExtra("id", 0);
                builder
                        .setSmallIcon(R.drawable.app_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(pendingIntent)
                        .setContentTitle(gameName)
                        .setContentText(text);
                nm.notify(id, builder.build());
                Log.i("Notification", "onReceive" + text);
                // Returning here keeps the API 26+ path from also running the compat path below.
                return;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            Intent launchIntent = new Intent(context, AndroidLauncher.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            int id = intent.getIntExtra("id", 0);
            // Below Lollipop the small icon is ic_launcher and no large icon is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder
                        .setSmallIcon(R.drawable.app_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(pendingIntent)
                        .setContentTitle(gameName)
                        .setContentText(text);
                nm.notify(id, builder.build());
            } else {
                builder
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(gameName)
                        .setContentText(text);
                nm.notify(id, builder.build());
            }
            Log.i("Notification", "onReceive" + text);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }
}
