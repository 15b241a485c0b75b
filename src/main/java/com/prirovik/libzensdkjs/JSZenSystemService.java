/*
 * Static helpers expose device and system services through one stored Activity: mail, store and
 * URL launches, uptime, orientation, battery level, country code and network type. init must be
 * called first, because the methods that use mActivity read it without a null check, except
 * getAPNType, which returns -1. Intent launches are posted through ZenSDK.AsyncRunOnUiThread and
 * print launch failures instead of throwing. The query methods run on the caller's thread and
 * return plain values.
 */
package com.prirovik.libzensdkjs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brilano.zensdk.ZenSDK;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class JSZenSystemService {
    static final String TAG = "JSZenSystemService";

	private static Activity mActivity = null;
	
	/**
	 * Returns null on malformed JSON so callers can bail out without catching.
	 */
	private static final JSONObject parseJson(String jsonString) {
		try {
			return new JSONObject(jsonString);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The market scheme opens the store listing for this app's own package.
	 */
	private static final String getMarketUrl(){
		return "market://details?id="+mActivity.getPackageName();
	}

	public static final void init(Activity activity) {
		mActivity = activity;
	}

	public static final void sendMail(final String json) {
		ZenSDK.AsyncRunOnUiThread(
				new Runnable() {
					@Override
					public void run() {

						try {
							
							JSONObject jso = parseJson(json);
							// Malformed input is dropped silently; a missing address, title or
							// body key throws JSONException, which is caught below.
							if (jso == null) {
								return;
							}

							String address = jso.getString("address");
							String title = jso.getString("title");
							String content = jso.getString("body");

							Uri uri = Uri.parse("mailto:"+address);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							
							// The subject gets the version code appended, for example title "Help"
							// with code 5 becomes "Help(Android 5)".
							PackageInfo pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
							
							intent.putExtra(Intent.EXTRA_SUBJECT, title+"(Android " + pi.versionCode + ")");
							intent.putExtra(Intent.EXTRA_TEXT, content);
							mActivity.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				);
	}
	
	public static final String getSystemUpTime(){
		// Milliseconds since boot, including deep sleep, as a decimal string.
		return ""+SystemClock.elapsedRealtime();
	}
	
	public static final int getDeviceOrientation(){
		int orientation = mActivity.getResources().getConfiguration().orientation;
		// 1 for landscape, and 0 for portrait or any other configuration value.
		if(orientation == Configuration.ORIENTATION_LANDSCAPE){
			return 1;
		}
		else{
			return 0;
		}
	}
	
	public static final void setDeviceOrientation(int orientation){
		// The codes differ from getDeviceOrientation: here 0 lets the sensor choose, 1 locks
		// portrait and 2 locks landscape, and other values are only logged.
		if(orientation == 0){
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}
		else if(orientation == 1){
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		else if(orientation == 2){
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			Log.e(TAG, "JSZenSystemService.setDeviceOrientation PARAMETER ERROR");
		}
	}

	public static final void rateApp(){
		ZenSDK.AsyncRunOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketUrl())));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static final int getBatteryLevel(){
		try {
	        // A null receiver returns the sticky battery broadcast without registering anything.
	        Intent batteryIntent = mActivity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

	        // Fall back to 50 when the battery data is unavailable
	        if(level == -1 || scale == -1) {
	            return 50;
	        }

	        // Scales the level to a percentage and truncates it, for example level 3 of scale 4
	        // gives 75.
	        return (int)(((float)level / scale) * 100.0f);
		} catch (final Exception e) {
			// Any failure, including an unset Activity, also reports 50.
			return 50;
		}
	}
	
	public static final void openUrl(final String url){
		ZenSDK.AsyncRunOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

	}
	
	public static String getCountryCode(){
		// Country of the default locale, which may be an empty string.
		return Locale.getDefault().getCountry();
	}

    // Returns -1 on error, 0 for none/other, 1 for wifi, 2/3/4 for mobile generations
    public static int getAPNType(){
        int netType = 0;
        if(mActivity == null)
            return -1;
        try {
            ConnectivityManager connMgr = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // No active network counts as 0, not as an error.
            if (networkInfo == null) {
                return 0;
            }
            int nType = networkInfo.getType();

            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            }else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                TelephonyManager telephonyManager = (TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE);
                // LTE counts as 4 only when not roaming; roaming LTE falls through to the last
                // branch and yields 2.
                if (nSubType == TelephonyManager.NETWORK_TYPE_LTE
                        && !telephonyManager.isNetworkRoaming()) {
                    netType = 4;
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager
                        .isNetworkRoaming())) {
                    // EVDO_0 counts as 3 only when not roaming; otherwise it also ends up as 2.
                    netType = 3;
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                        || (nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager
                        .isNetworkRoaming())) {
                    netType = 2;
                } else {
                    netType = 2;
                }
            } else{
                netType = 0;
            }
        }
        catch (Exception ex)
        {
            return -1;
        }
        return netType;
    }

}
