/*
 * Serves a Chartboost interstitial for the location named by the unit id through the SDK's static
 * methods. mShowed records that the cached interstitial was used, so the next cache request asks
 * for a fresh one instead of reporting the old one as ready.
 */
package com.peltavo.newads.AdChannelItems;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

public class AdChannelItemChartboost extends AdChannelItem {
    private String TAG = "newAds AdChannelItemChartboost";

    public AdChannelItemChartboost(Activity activity, String channel, String unit_id) {
        super(channel, unit_id);
    }

    public boolean cacheAdImp() {
        try{
            // Reports ready at once only if the SDK holds an interstitial that has not been shown
            // yet. Otherwise it clears the flag and asks the SDK to cache; true here means only
            // that the request was made.
            if (Chartboost.hasInterstitial(getUnitId()) && mShowed == false) {
                adDidLoaded();
            } else {
                mShowed = false;
                Chartboost.cacheInterstitial(getUnitId());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean showAdImp() {
        try {
            // Set before the check, so even a failed show forces a fresh cache on the next
            // request.
            mShowed = true;
            if (Chartboost.hasInterstitial(getUnitId())) {
                Chartboost.showInterstitial(getUnitId());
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
