/*
 * Wraps one AdMob rewarded-video unit. Caching either reports a loaded, unshown ad again or builds
 * and loads a fresh RewardedAd, which reports through a per-load callback. Showing passes a
 * per-show callback that maps opening, reward, closing and show failure to the base item's
 * reports. The reward event, not the close, is what marks the video completed.
 */
package com.peltavo.newads.AdChannelRvItems;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * AdMob rewarded video. A RewardedAd is shown only once, so each new load makes a new one.
 */
public class AdChannelRvItemAdmob extends AdChannelRvItem {
    private String TAG = "newAds AdChannelRvItemAdmob";

    private Activity mActivity = null;
    private RewardedAd mRewardedAd = null;

    public AdChannelRvItemAdmob(Activity activity, String channelName, String unitId) {
        super(channelName, unitId);
        mActivity = activity;
    }

    @Override
    public boolean cacheAdImp() {
        try {
            // mRewardedAd is null until the first cache, hence the null check; a loaded ad is
            // reused only while mShowed is false.
            if (mRewardedAd != null && mRewardedAd.isLoaded() && !mShowed) {
                adDidLoaded();
            } else {
                mShowed = false;
                // Because the field is replaced, showAdImp uses the most recently requested ad.
                mRewardedAd = new RewardedAd(mActivity, getUnitId());
                mRewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdLoaded() {
                        adDidLoaded();
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        adLoadFailed("" + errorCode);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Reached after either branch; only an exception returns false.
        return true;
    }

    @Override
    public boolean showAdImp() {
        try {
            mShowed = true;
            // An ad that is not loaded, including one that was never cached, reports the fixed
            // show-failure code and returns false.
            if (mRewardedAd != null && mRewardedAd.isLoaded()) {
                mRewardedAd.show(mActivity, new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                        adShowSucceed();
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem reward) {
                        adCompleted();
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        adClose();
                    }

                    @Override
                    public void onRewardedAdFailedToShow(int errorCode) {
                        // An SDK show failure reports its own code instead of the fixed one, so 1
                        // becomes "1".
                        adShowFailed("" + errorCode);
                    }
                });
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
