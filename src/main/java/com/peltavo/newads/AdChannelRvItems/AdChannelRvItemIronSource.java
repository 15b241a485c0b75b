/*
 * Drives one IronSource demand-only rewarded-video instance through static SDK calls keyed by the
 * unit id; this item keeps no ad object.
 */
package com.peltavo.newads.AdChannelRvItems;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;

/**
 * IronSource demand-only rewarded video; the unit id is the instance id. IronsourceListener routes
 * the events.
 */
public class AdChannelRvItemIronSource extends AdChannelRvItem {
    private String TAG = "newAds AdChannelRvItemIronSource";

    public AdChannelRvItemIronSource(Activity activity, String channelName, String unitId) {
        super(channelName, unitId);
    }

    @Override
    public boolean cacheAdImp() {
        try {
            // Availability is asked of the SDK; a ready video is reported again only while mShowed
            // is false.
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(getUnitId()) && !mShowed) {
                adDidLoaded();
            } else {
                mShowed = false;
                IronSource.loadISDemandOnlyRewardedVideo(getUnitId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // True after either branch; results come back later through the shared listener.
        return true;
    }

    @Override
    public boolean showAdImp() {
        try {
            // Set first so the next cache requests a new video even after a failed show.
            mShowed = true;
            if (IronSource.isISDemandOnlyRewardedVideoAvailable(getUnitId())) {
                IronSource.showISDemandOnlyRewardedVideo(getUnitId());
            } else {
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
