/*
 * Tests AlarmHelper against Robolectric's alarm and notification shadows. One test checks that
 * scheduling sets an RTC_WAKEUP alarm at the exact calendar time, and that sending its
 * PendingIntent posts the described notification. The other checks that scheduling, cancelling and
 * unscheduling keep the id list in default shared preferences in step with the scheduled alarms.
 */
package net.brilano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmHelperTest {
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final AlarmHelper mAlarmHelper = new AlarmHelper(mApp);
    private final ShadowAlarmManager mAlarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager mNotifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);

    private static Calendar inMinutes(int minutes) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        return time;
    }

    private String recordedIds() {
        // The ids are stored as an array string under the package name plus ":alarms", for example
        // "[5,6]".
        return PreferenceManager.getDefaultSharedPreferences(mApp).getString(mApp.getPackageName() + ":alarms", null);
    }

    /** The notification ids of the scheduled alarms, from their request codes (id + 1000). */
    private List<Integer> scheduledIds() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : mAlarms.getScheduledAlarms()) {
            // Undoes the offset in the request code: an alarm for notification 5 carries 1005, and
            // 1005 - 1000 = 5.
            ids.add(shadowOf(alarm.operation).getRequestCode() - 1000);
        }
        return ids;
    }

    @Test
    public void scheduledAlarmShowsTheNotification() throws Exception {
        Calendar time = inMinutes(30);
        mAlarmHelper.scheduleNotification(5, "Daily bonus", "Your bonus is ready", time, 0);
        ShadowAlarmManager.ScheduledAlarm alarm = mAlarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger time must equal the calendar's wall-clock milliseconds exactly, so the alarm
        // is exact rather than inexact.
        assertEquals(time.getTimeInMillis(), alarm.getTriggerAtMs());

        // Sending the PendingIntent and running the loopers delivers the broadcast, after which
        // notification 5 exists.
        alarm.operation.send();
        AppRunner.runLoopers();
        Notification notification = shadowOf(mNotifications).getNotification(5);
        assertEquals("Daily bonus", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your bonus is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Your bonus is ready", notification.tickerText);
        assertEquals(GameApplication.appConfig.notificationIconId, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void repeatAndCancel() {
        mAlarmHelper.scheduleNotification(5, "a", "a", inMinutes(5), 0);
        // Scheduling id 5 a second time replaces its alarm instead of recording a duplicate, so
        // the list stays "[5,6]".
        mAlarmHelper.scheduleNotification(5, "b", "b", inMinutes(6), 0);
        mAlarmHelper.scheduleNotification(6, "c", "c", inMinutes(7), AlarmManager.INTERVAL_DAY);
        assertEquals("[5,6]", recordedIds());
        // Index 1 is the alarm for id 6, the only one given a daily repeat.
        assertEquals(AlarmManager.INTERVAL_DAY, mAlarms.getScheduledAlarms().get(1).getIntervalMs());

        assertTrue(mAlarmHelper.cancelAlarm(5));
        assertEquals("[6]", recordedIds());
        assertEquals(List.of(6), scheduledIds());

        // Notification 9 was posted outside AlarmHelper, yet it must be gone after unscheduling,
        // so unscheduling clears all notifications, not only the recorded ids.
        mNotifications.notify(9, new Notification());
        mAlarmHelper.unScheduleNotification();
        assertEquals("[]", recordedIds());
        assertTrue(scheduledIds().isEmpty());
        assertTrue(shadowOf(mNotifications).getAllNotifications().isEmpty());
    }
}
