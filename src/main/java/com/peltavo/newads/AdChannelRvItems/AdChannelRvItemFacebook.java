/*
 * Wraps one Audience Network rewarded-video placement. A single listener set in the constructor
 * maps load, error, click, impression, completion and close to the base item's reports. A loaded
 * ad is reused only until showAdImp has run.
 */
package com.peltavo.newads.AdChannelRvItems;

import android.app.Activity;

import com.brilano.zensdk.ZenLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Audience Network rewarded video; the unit id is the placement id. The impression marks the
 * show, since the SDK has no display callback for rewarded video.
 */
public class AdChannelRvItemFacebook extends AdChannelRvItem {
    private String TAG = "newAds AdChannelRvItemFacebook";

    private RewardedVideoAd mRewardedVideoAd = null;

    public AdChannelRvItemFacebook(Activity activity, String channelName, String unitId) {
        super(channelName, unitId);
        mRewardedVideoAd = new RewardedVideoAd(activity, unitId);
        mRewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                adDidLoaded();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only the message is logged; the base item gets the numeric code as a string.
                ZenLog.print(TAG, "[" + getUnitId() + "] onError: " + adError.getErrorMessage());
                adLoadFailed("" + adError.getErrorCode());
            }

            @Override
            public void onAdClicked(Ad ad) {
                adClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adShowSucceed();
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Completion is reported separately from closing, so a video that closes without
                // this event sends no completion.
                adCompleted();
            }

            @Override
            public void onRewardedVideoClosed() {
                adClose();
            }
        });
    }

    @Override
    public boolean cacheAdImp() {
        try {
            // Example: a loaded, unshown ad is reported at once; after a show the flag is true, so
            // it is cleared and loadAd runs.
            if (mRewardedVideoAd.isAdLoaded() && !mShowed) {
                adDidLoaded();
            } else {
                mShowed = false;
                mRewardedVideoAd.loadAd();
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
            // Set before the check so a failed show also forces a reload on the next cache.
            mShowed = true;
            if (mRewardedVideoAd.isAdLoaded()) {
                mRewardedVideoAd.show();
            } else {
                adShowFailed("10000");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Reached only after show() is called; a missing ad or an exception returns false.
        return true;
    }
}
