// Stand-in for the Unity Ads SDK: loads and shows placements.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Initialize just stores the listener; loads always succeed, and show plays nothing, posting start
 * then a COMPLETED finish.
 */
public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Set<String> sReadyPlacements = new HashSet<>();
    private static IUnityAdsListener sListener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        sListener = listener;
    }

    public static void load(String placementId) {
        sReadyPlacements.add(placementId);
        sMainHandler.post(() -> sListener.onUnityAdsReady(placementId));
    }

    public static boolean isReady(String placementId) {
        return sReadyPlacements.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!sReadyPlacements.remove(placementId)) {
            sMainHandler.post(() -> sListener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready"));
            return;
        }
        sMainHandler.post(() -> sListener.onUnityAdsStart(placementId));
        sMainHandler.post(() -> sListener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }
}
