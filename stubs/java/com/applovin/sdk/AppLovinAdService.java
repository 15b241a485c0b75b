// Stand-in for the AppLovin SDK: the ad service that loads interstitials by zone.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        AppLovinAd ad = new AppLovinAd() {};
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(ad));
    }
}
