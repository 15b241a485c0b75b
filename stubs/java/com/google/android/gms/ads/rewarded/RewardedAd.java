// Stand-in for the AdMob SDK (play-services-ads): a rewarded ad, shown once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    /** The code AdMob gives a show of an ad that is not ready. */
    private static final int ERROR_CODE_NOT_READY = 2;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mLoaded = false;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        mLoaded = true;
        mMainHandler.post(() -> callback.onRewardedAdLoaded());
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!mLoaded) {
            mMainHandler.post(() -> callback.onRewardedAdFailedToShow(ERROR_CODE_NOT_READY));
            return;
        }
        mLoaded = false;
        mMainHandler.post(() -> callback.onRewardedAdOpened());
        mMainHandler.post(() -> callback.onUserEarnedReward(new RewardItem() {}));
        mMainHandler.post(() -> callback.onRewardedAdClosed());
    }
}
