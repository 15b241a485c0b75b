// Stand-in for the AdMob SDK (play-services-ads): a rewarded ad's show callback.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {}
    public abstract void onUserEarnedReward(RewardItem reward);
    public void onRewardedAdClosed() {}
    public void onRewardedAdFailedToShow(int errorCode) {}
}
