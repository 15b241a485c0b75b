// Stand-in for the Facebook Audience Network SDK: an interstitial placement.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Ignores the placement; loads always succeed, and show displays nothing but posts displayed then
 * dismissed.
 */
public class InterstitialAd implements Ad {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener mListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mLoaded = true;
        mMainHandler.post(() -> mListener.onAdLoaded(this));
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        mMainHandler.post(() -> mListener.onInterstitialDisplayed(this));
        mMainHandler.post(() -> mListener.onInterstitialDismissed(this));
        return true;
    }
}
