// Stand-in for the Facebook Audience Network SDK: a rewarded-video placement.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Ignores the placement; loads always succeed, and show plays nothing, posting impression,
 * completed and closed only.
 */
public class RewardedVideoAd implements Ad {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener mListener;
    private boolean mLoaded = false;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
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
        mMainHandler.post(() -> mListener.onLoggingImpression(this));
        mMainHandler.post(() -> mListener.onRewardedVideoCompleted());
        mMainHandler.post(() -> mListener.onRewardedVideoClosed());
        return true;
    }
}
