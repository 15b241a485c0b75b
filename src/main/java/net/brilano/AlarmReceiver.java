/*
 * Posts the notification an alarm broadcast describes. It reads the id, title and ticker from
 * string extras and builds the notification, on a channel from Android 8 onwards. Tapping the
 * notification opens AppActivity. The same id serves as both the notification id and the request
 * code of the tap PendingIntent.
 */
package net.brilano;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Shows the local notification that AlarmHelper scheduled. Tapping it opens the game and
 * dismisses it.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "AlarmChannel";

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        // The id arrives as a string extra, so a missing or non-numeric value makes parseInt throw
        // NumberFormatException before anything is posted.
        int id = Integer.parseInt(intent.getStringExtra("NOTIFICATION_ID"));
        String ticker = intent.getStringExtra("ALARM_TICKER");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so this call can
            // run on every alarm; its name comes from the app config.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    GameApplication.appConfig.getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }

        Intent launchIntent = new Intent(context, AppActivity.class);
        // Each request code, taken from the notification id, gives its own PendingIntent.
        // FLAG_UPDATE_CURRENT makes a repeat of the same id reuse and update that PendingIntent
        // instead.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(GameApplication.appConfig.notificationIconId)
                .setContentTitle(intent.getStringExtra("ALARM_TITLE"))
                .setContentText(ticker)
                .setTicker(ticker)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // Posting again with an id already shown replaces that notification instead of adding one.
        manager.notify(id, builder.build());
    }
}
