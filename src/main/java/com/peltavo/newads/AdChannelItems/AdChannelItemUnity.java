/*
 * Drives one Unity Ads interstitial placement through static SDK calls keyed by the unit id; the
 * activity is kept only to pass to show.
 */
package com.peltavo.newads.AdChannelItems;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

/**
 * Unity Ads interstitial; the unit id is the placement id. UnityAdsListener routes the events.
 */
public class AdChannelItemUnity extends AdChannelItem {
    private String TAG = "newAds AdChannelItemUnity";

    private Activity mActivity = null;

    public AdChannelItemUnity(Activity activity, String channel, String unit_id) {
        super(channel, unit_id);
        mActivity = activity;
    }

    public boolean cacheAdImp() {
        try {
            // A ready placement is reported again only while it is unshown; otherwise the flag is
            // cleared and a load is requested.
            if (UnityAds.isReady(getUnitId()) && mShowed == false) {
                adDidLoaded();
            } else {
                mShowed = false;
                UnityAds.load(getUnitId());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean showAdImp() {
        try {
            // Set first so any show attempt, successful or not, makes the next cache load again.
            mShowed = true;
            if (UnityAds.isReady(getUnitId())) {
                UnityAds.show(mActivity, getUnitId());
                return true;
            } else {
                adShowFailed("10000");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
