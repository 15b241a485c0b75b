// Stand-in for the AdMob SDK (play-services-ads): a rewarded ad's reward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
