/*
 * Schedules local-notification alarms with AlarmManager, each one a broadcast to AlarmReceiver
 * that carries the title, ticker, id and time of day as extras. The scheduled ids are kept as a
 * JSON array string in the default SharedPreferences, under the package name plus ":alarms".
 * scheduleNotification adds an id to that list once the alarm is set, cancelAlarm removes one, and
 * unScheduleNotification cancels every stored id and then empties the list. Cancelling works
 * because each PendingIntent is rebuilt with the same request code (id + 1000), action and target
 * class; extras play no part in matching it to the scheduled one.
 */
package net.brilano;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class AlarmHelper
{
    /**
     * Every method reads this context, but only scheduleNotification checks it for null.
     */
    private Context ctx;
    
    private static final String TAG = "LocalNotification";
        
    public AlarmHelper(Context ctx) {
        this.ctx = ctx;
    }

    
    /**
     * A repeatTime of 0 schedules a single alarm at time; any other value is the repeat interval
     * in milliseconds, e.g. 86400000 for daily.
     */
    @SuppressWarnings("deprecation")
	public void scheduleNotification(int id, String title, String ticker, Calendar time, long repeatTime) {
        if(ctx == null) {
            Log.i(TAG, "scheduleNotification end, context is null.");
            return;
        }
        
        final long startTime = time.getTimeInMillis();

        final Intent alarmIntent = new Intent(ctx, AlarmReceiver.class);
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int minutes = time.get(Calendar.MINUTE);
        alarmIntent.setAction("AlarmAction");
        alarmIntent.putExtra("ALARM_TITLE", title);
        alarmIntent.putExtra("ALARM_TICKER", ticker);
        // The id is stored as a String extra, so it has to be read back as a String, not an int.
        alarmIntent.putExtra("NOTIFICATION_ID", String.valueOf(id));
        alarmIntent.putExtra("HOUR_OF_DAY", hour);
        alarmIntent.putExtra("MINUTES", minutes);
        final AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        
        // The request code keeps alarms apart, e.g. id 5 gives 1005. FLAG_UPDATE_CURRENT replaces
        // the extras of an existing PendingIntent with the same code, so scheduling the same id
        // again overwrites that alarm instead of adding a second one.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, id + REQUEST_CODE_BASE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if(repeatTime == 0) {
            // From M, setExactAndAllowWhileIdle also fires in Doze. From KitKat, set() became
            // inexact, so setExact is used. Older versions were exact with set().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
            }
        } else {
            // Repeating alarms are inexact, so the system may shift or batch the delivery time.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime, repeatTime, pendingIntent);
        }

        // The id is stored only once, because saveAlarmId skips ids already in the list.
        saveAlarmId(id);

        Log.i(TAG, "scheduleNotification end. " + startTime);
    }
    
	/**
	 * Besides cancelling the stored alarms, this clears every notification the app has posted.
	 */
	public void unScheduleNotification() {
        Log.i(TAG, "unScheduleNotification start");
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        final AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

        final Intent alarmIntent = new Intent(ctx, AlarmReceiver.class);
        alarmIntent.setAction("AlarmAction");
        // Only ids recorded in preferences can be cancelled here; an alarm whose id isn't stored
        // stays scheduled.
        for (int id : getAlarmIds()) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, id + REQUEST_CODE_BASE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                }
            } catch (Throwable e) {
            }
        }
        
        // Runs after the loop, so the list is emptied even when a cancel threw.
        clearIdsInPreferences();

        Log.i(TAG, "unScheduleNotification end.");
    }

    /**
     * With FLAG_UPDATE_CURRENT, getBroadcast creates the PendingIntent if none exists, so this
     * returns true even when no alarm with that id was scheduled. It returns false only if
     * cancelling or updating the stored list throws.
     */
    public boolean cancelAlarm(int id) {
        final Intent alarmIntent = new Intent(ctx, AlarmReceiver.class);
        alarmIntent.setAction("AlarmAction");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, id + REQUEST_CODE_BASE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = getAlarmManager();
        try {
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
            }
            removeAlarmId(id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Reads the stored list, drops the entry equal to id and writes the list back; saveAlarmId
     * keeps entries unique.
     */
    private void removeAlarmId(int id) {
        List<Integer> list = getAlarmIds();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == id)
                list.remove(i);
        }
        saveIdsInPreferences(list);
    }

    /**
     * A missing key parses as "[]" and gives an empty list. On a parse error the ids read up to
     * that point are returned, and the error is printed.
     */
    private List<Integer> getAlarmIds() {
        List<Integer> list = new ArrayList<Integer>();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            String ids = prefs.getString(ctx.getPackageName() + sTagAlarms, "[]");
            JSONArray array = new JSONArray(ids);
            for (int i = 0; i < array.length(); i++) {
                int id = array.getInt(i);
                list.add(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private void saveAlarmId(int id) {
        List<Integer> list = getAlarmIds();
        if (list.contains(id))
            return;
        list.add(id);
        saveIdsInPreferences(list);
    }

    /**
     * Overwrites the whole stored array. apply() updates the in-memory preferences at once and
     * writes to disk in the background.
     */
    private void saveIdsInPreferences(List<Integer> ids) {
        JSONArray array = new JSONArray();
        for (Integer id : ids) {
            array.put(id);
        }

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(ctx.getPackageName() + sTagAlarms, array.toString());
        editor.apply();
    }

    private void clearIdsInPreferences() {
        saveIdsInPreferences(new ArrayList<Integer>());
    }

    private final int REQUEST_CODE_BASE = 1000;
    private static final String sTagAlarms = ":alarms";

}
