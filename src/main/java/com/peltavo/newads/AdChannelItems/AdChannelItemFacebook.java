/*
 * Wraps one Audience Network interstitial placement. A single listener set in the constructor
 * turns the SDK's load, error, display, click and dismiss events into the base item's reports, and
 * impressions are ignored. A loaded ad is reused only until showAdImp has run.
 */
package com.peltavo.newads.AdChannelItems;

import android.app.Activity;

import com.brilano.zensdk.ZenLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Audience Network interstitial; the unit id is the placement id.
 */
public class AdChannelItemFacebook extends AdChannelItem {
    private String TAG = "newAds AdChannelItemFacebook";

    private InterstitialAd mInterstitialAd = null;

    public AdChannelItemFacebook(Activity activity, String channel, String unit_id) {
        super(channel, unit_id);
        mInterstitialAd = new InterstitialAd(activity, unit_id);
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                adDidLoaded();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The error message is only logged; the base item receives just the numeric code
                // as a string, so code 7 becomes "7".
                ZenLog.print(TAG, "[" + getUnitId() + "] onError: " + adError.getErrorMessage());
                adLoadFailed("" + adError.getErrorCode());
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adShowSucceed();
            }

            @Override
            public void onAdClicked(Ad ad) {
                adClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adClose();
            }
        });
    }

    public boolean cacheAdImp() {
        try {
            // Reports at once when an ad is loaded and unshown. Otherwise it clears the flag and
            // loads, and the result comes back through onAdLoaded or onError.
            if (mInterstitialAd.isAdLoaded() && mShowed == false) {
                adDidLoaded();
            } else {
                mShowed = false;
                mInterstitialAd.loadAd();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean showAdImp() {
        try {
            // Set before the check, so even a failed show makes the next cache load a new ad.
            mShowed = true;
            if (mInterstitialAd.isAdLoaded()) {
                mInterstitialAd.show();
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
