// Stand-in for the AppLovin SDK: the dialog that shows a loaded interstitial once.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows nothing and drops the click listener; an ad only posts display, then hide callbacks.
 */
public class AppLovinInterstitialAdDialog {
    private final Set<AppLovinAd> mShownAds = new HashSet<>();
    private AppLovinAdDisplayListener mDisplayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void showAndRender(AppLovinAd ad) {
        if (!mShownAds.add(ad)) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> mDisplayListener.adDisplayed(ad));
        mainHandler.post(() -> mDisplayListener.adHidden(ad));
    }
}
