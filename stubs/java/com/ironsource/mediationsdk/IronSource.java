// Stand-in for the IronSource SDK in demand-only mode: loads and shows instances.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Instances are tracked by id in two static sets: a load always succeeds and marks the id ready,
 * and a show consumes the mark, posting opened, rewarded where it applies, and closed, or a show
 * failure when unmarked. Init and lifecycle calls do nothing, and no ad is ever fetched or
 * displayed.
 */
public class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL
    }

    /** The code IronSource gives a show of an instance that has no ad loaded. */
    private static final int ERROR_CODE_NO_ADS_TO_SHOW = 509;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Set<String> sReadyInterstitials = new HashSet<>();
    private static final Set<String> sReadyRewardedVideos = new HashSet<>();
    private static ISDemandOnlyInterstitialListener sInterstitialListener;
    private static ISDemandOnlyRewardedVideoListener sRewardedVideoListener;

    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void loadISDemandOnlyInterstitial(String instanceId) {
        sReadyInterstitials.add(instanceId);
        sMainHandler.post(() -> sInterstitialListener.onInterstitialAdReady(instanceId));
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return sReadyInterstitials.contains(instanceId);
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        if (!sReadyInterstitials.remove(instanceId)) {
            IronSourceError error = new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
            sMainHandler.post(() -> sInterstitialListener.onInterstitialAdShowFailed(instanceId, error));
            return;
        }
        sMainHandler.post(() -> sInterstitialListener.onInterstitialAdOpened(instanceId));
        sMainHandler.post(() -> sInterstitialListener.onInterstitialAdClosed(instanceId));
    }

    public static void loadISDemandOnlyRewardedVideo(String instanceId) {
        sReadyRewardedVideos.add(instanceId);
        sMainHandler.post(() -> sRewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId));
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return sReadyRewardedVideos.contains(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        if (!sReadyRewardedVideos.remove(instanceId)) {
            IronSourceError error = new IronSourceError(ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
            sMainHandler.post(() -> sRewardedVideoListener.onRewardedVideoAdShowFailed(instanceId, error));
            return;
        }
        sMainHandler.post(() -> sRewardedVideoListener.onRewardedVideoAdOpened(instanceId));
        sMainHandler.post(() -> sRewardedVideoListener.onRewardedVideoAdRewarded(instanceId));
        sMainHandler.post(() -> sRewardedVideoListener.onRewardedVideoAdClosed(instanceId));
    }
}
