/*
 * Wraps one AdMob interstitial unit in the channel item's cache and show steps. Caching reports an
 * already loaded, unshown ad at once or starts a new request. Showing marks the ad as used first,
 * so a later cache loads again. Outcomes come back through the listener overrides and go to the
 * base item's report methods.
 */
package com.peltavo.newads.AdChannelItems;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob interstitial. The item itself is the AdListener, so AdMob's events reach it directly.
 */
public class AdChannelItemAdmob extends AdChannelItem {
    private String TAG = "newAds AdChannelItemAdmob";

    private InterstitialAd mInterstitialAd = null;

    public AdChannelItemAdmob(Activity activity, String channel, String unit_id) {
        super(channel, unit_id);
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(unit_id);
        mInterstitialAd.setAdListener(this);
    }

    public boolean cacheAdImp() {
        try {
            // A loaded ad counts only while mShowed is false; once showAdImp has run, even for a
            // failed show, the next call requests a new ad.
            if (mInterstitialAd.isLoaded() && mShowed == false) {
                adDidLoaded();
            } else {
                mShowed = false;
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            // True means a request was made or a report was sent; only an exception yields false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean showAdImp() {
        try {
            mShowed = true;
            if (mInterstitialAd.isLoaded()) {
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

    @Override
    public void onAdLoaded() {
        adDidLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adLoadFailed("" + errorCode);
    }

    @Override
    public void onAdOpened() {
        adShowSucceed();
    }

    @Override
    public void onAdClicked() {
        adClick();
    }

    @Override
    public void onAdClosed() {
        adClose();
    }
}
