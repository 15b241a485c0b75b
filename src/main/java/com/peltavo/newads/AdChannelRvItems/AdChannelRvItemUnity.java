/*
 * Drives one Unity Ads rewarded placement through static SDK calls keyed by the unit id, keeping
 * the activity only for show.
 */
package com.peltavo.newads.AdChannelRvItems;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

/**
 * Unity Ads rewarded video; the unit id is the placement id. UnityAdsListener routes the events.
 */
public class AdChannelRvItemUnity extends AdChannelRvItem {
    private String TAG = "newAds AdChannelRvItemUnity";

    private Activity mActivity = null;

    public AdChannelRvItemUnity(Activity activity, String channelName, String unitId) {
        super(channelName, unitId);
        mActivity = activity;
    }

    @Override
    public boolean cacheAdImp() {
        try {
            // A ready, unshown placement is reported at once; otherwise the flag is cleared and a
            // load is requested for the placement.
            if (UnityAds.isReady(getUnitId()) && !mShowed) {
                adDidLoaded();
            } else {
                mShowed = false;
                UnityAds.load(getUnitId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean showAdImp() {
        try {
            // Marked before the check so the next cache reloads whether or not this show succeeds.
            mShowed = true;
            if (UnityAds.isReady(getUnitId())) {
                UnityAds.show(mActivity, getUnitId());
            } else {
                // A placement that is not ready reports the fixed failure code and returns false.
                adShowFailed("10000");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
