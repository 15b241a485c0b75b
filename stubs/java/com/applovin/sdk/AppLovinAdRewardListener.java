// Stand-in for the AppLovin SDK: the reward listener type.
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
