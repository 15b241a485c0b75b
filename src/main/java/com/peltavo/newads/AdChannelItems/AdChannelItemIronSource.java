/*
 * Drives one IronSource demand-only interstitial instance through static SDK calls keyed by the
 * unit id, so this item holds no ad object of its own.
 */
package com.peltavo.newads.AdChannelItems;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

/**
 * IronSource demand-only interstitial; the unit id is the instance id. IronsourceListener routes
 * the events.
 */
public class AdChannelItemIronSource extends AdChannelItem {
    private String TAG = "newAds AdChannelItemIronSource";

    public AdChannelItemIronSource(Activity activity, String channel, String unit_id) {
        super(channel, unit_id);
    }

    public boolean cacheAdImp() {
        try {
            // Readiness is asked of the SDK each time; a ready ad is reused only while mShowed is
            // false, otherwise a new load is requested.
            if (IronSource.isISDemandOnlyInterstitialReady(getUnitId()) && mShowed == false) {
                adDidLoaded();
            } else {
                mShowed = false;
                IronSource.loadISDemandOnlyInterstitial(getUnitId());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean showAdImp() {
        try {
            // Marked before the check so the next cache reloads even if this show fails.
            mShowed = true;
            if (IronSource.isISDemandOnlyInterstitialReady(getUnitId())) {
                IronSource.showISDemandOnlyInterstitial(getUnitId());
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
