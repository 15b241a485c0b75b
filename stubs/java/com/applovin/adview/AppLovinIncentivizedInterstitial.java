// Stand-in for the AppLovin SDK: a rewarded video for one zone.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Preload here always succeeds and show plays nothing, only posting display, full-playback and
 * hide callbacks; the real SDK loads over the network and can fail.
 */
public class AppLovinIncentivizedInterstitial {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AppLovinAd mAd = null;

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinAd ad = new AppLovinAd() {};
        mAd = ad;
        mMainHandler.post(() -> listener.adReceived(ad));
    }

    public boolean isAdReadyToDisplay() {
        return mAd != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
                     AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd ad = mAd;
        if (ad == null) {
            return;
        }
        mAd = null;
        mMainHandler.post(() -> displayListener.adDisplayed(ad));
        mMainHandler.post(() -> playbackListener.videoPlaybackBegan(ad));
        mMainHandler.post(() -> playbackListener.videoPlaybackEnded(ad, 100, true));
        mMainHandler.post(() -> displayListener.adHidden(ad));
    }
}
