/*
 * Holds app-wide settings: the store platform, plus a context used to resolve the package name and
 * string resources. Its public fields (icon, resource ids, servers, event tokens, keys, payment
 * support) are filled in by whoever creates it.
 */
package net.brilano;

import android.content.Context;

import java.util.Map;

public class AppConfig {
	public AppConfig(Context context, Platform platform) {
		this.mContext = context;
		this.mPlatform = platform;
	}

	public Platform getPlatform() {
	    return mPlatform;
	}
	
	public String getPackageName() {
	    return mContext.getPackageName();
	}

	public String getMarketUrl() {
	    if (mPlatform == Platform.AMAZON)
	        return "http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName();
	    else 
	        return "market://details?id=" + getPackageName();
	}
        
	/**
	 * appNameResId must be set first; its default of 0 is not a valid resource id, so getString
	 * throws.
	 */
	public String getAppName() {
		return mContext.getString(appNameResId);
	}
	
	public int notificationIconId;
	public int appNameResId;
	public int facebookAppIdResId;

	public String getFacebookAppId() {
	    return mContext.getString(facebookAppIdResId);
	}

	public String lockScreenServer1;
	public String lockScreenServer2;
	public Map<String, String> adjustEventToken;
	public String adjustSecretKey;
	public String androidPublicKey;
	public boolean supportPayment;

	public enum Platform {
		GOOGLE_PLAY, AMAZON
	}

	private Context mContext;
	private Platform mPlatform;
}
