// Stand-in for the Chartboost SDK: start-up, lifecycle, and caching and showing by location.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Ignores the app credentials and activities: start always posts didInitialize, caching always
 * succeeds, lifecycle calls do nothing, back is never consumed, and a show displays nothing but
 * posts its events.
 */
public class Chartboost {
    /** The reward that the stand-in's rewarded videos give. */
    private static final int REWARD = 1;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Set<String> sCachedInterstitials = new HashSet<>();
    private static final Set<String> sCachedRewardedVideos = new HashSet<>();
    private static ChartboostDelegate sDelegate;

    public static void setDelegate(ChartboostDelegate delegate) {
        sDelegate = delegate;
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        sMainHandler.post(() -> sDelegate.didInitialize());
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean onBackPressed() {
        return false;
    }

    public static boolean hasInterstitial(String location) {
        return sCachedInterstitials.contains(location);
    }

    public static void cacheInterstitial(String location) {
        sCachedInterstitials.add(location);
        sMainHandler.post(() -> sDelegate.didCacheInterstitial(location));
    }

    public static void showInterstitial(String location) {
        if (!sCachedInterstitials.remove(location)) {
            return;
        }
        sMainHandler.post(() -> sDelegate.didDisplayInterstitial(location));
        sMainHandler.post(() -> sDelegate.didDismissInterstitial(location));
    }

    public static boolean hasRewardedVideo(String location) {
        return sCachedRewardedVideos.contains(location);
    }

    public static void cacheRewardedVideo(String location) {
        sCachedRewardedVideos.add(location);
        sMainHandler.post(() -> sDelegate.didCacheRewardedVideo(location));
    }

    public static void showRewardedVideo(String location) {
        if (!sCachedRewardedVideos.remove(location)) {
            return;
        }
        sMainHandler.post(() -> sDelegate.didDisplayRewardedVideo(location));
        sMainHandler.post(() -> sDelegate.didCompleteRewardedVideo(location, REWARD));
        sMainHandler.post(() -> sDelegate.didDismissRewardedVideo(location));
    }
}
