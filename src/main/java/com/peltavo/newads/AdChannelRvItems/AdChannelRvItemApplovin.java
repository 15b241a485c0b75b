/*
 * Wraps one AppLovin rewarded zone through an incentivized interstitial created once in the
 * constructor. Readiness is asked of that object each time, so this item uses no shown flag: a
 * ready ad is reported again, otherwise a preload starts. Showing passes playback, display and
 * click listeners on each call, and completion depends only on how playback ends.
 */
package com.peltavo.newads.AdChannelRvItems;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * AppLovin rewarded video; the unit id is the zone id. A fully watched video counts as completed.
 */
public class AdChannelRvItemApplovin extends AdChannelRvItem {
    private String TAG = "newAds AdChannelRvItemApplovin";

    private Activity mActivity = null;
    private AppLovinIncentivizedInterstitial mIncentivizedInterstitial = null;

    public AdChannelRvItemApplovin(Activity activity, String channelName, String unitId) {
        super(channelName, unitId);
        // The activity is kept because show needs it.
        mActivity = activity;
        mIncentivizedInterstitial = AppLovinIncentivizedInterstitial.create(unitId, AppLovinSdk.getInstance(activity));
    }

    @Override
    public boolean cacheAdImp() {
        try {
            // If an ad is ready nothing is loaded; otherwise the preload listener reports the
            // result later.
            if (mIncentivizedInterstitial.isAdReadyToDisplay()) {
                adDidLoaded();
            } else {
                mIncentivizedInterstitial.preload(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        adDidLoaded();
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        // The SDK's integer code is passed on as a string.
                        adLoadFailed("" + errorCode);
                    }
                });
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
            if (mIncentivizedInterstitial.isAdReadyToDisplay()) {
                // No reward listener: the reward is reported from the playback end.
                mIncentivizedInterstitial.show(mActivity, null, new AppLovinAdVideoPlaybackListener() {
                    @Override
                    public void videoPlaybackBegan(AppLovinAd ad) {
                    }

                    @Override
                    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                        // Example: a video stopped at 60 percent ends with fullyWatched false, so
                        // no completion is sent, but adHidden still reports the close;
                        // percentViewed itself is not read.
                        if (fullyWatched) {
                            adCompleted();
                        }
                    }
                }, new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        adShowSucceed();
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        adClose();
                    }
                }, new AppLovinAdClickListener() {
                    @Override
                    public void adClicked(AppLovinAd ad) {
                        adClick();
                    }
                });
            } else {
                // Show failure uses the fixed code and returns false; no load is started here.
                adShowFailed("10000");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // True means the show call was made; the display listener confirms it later.
        return true;
    }
}
