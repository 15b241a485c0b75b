package com.peltavo.newads.AdListeners;

import android.util.Log;

import com.peltavo.newads.AdChannelItems.AdChannelItem;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItem;
import com.peltavo.newads.AdsManager;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Single Unity Ads listener that routes callbacks by placement id to the interstitial or
 * rewarded-video slot registered under that unit id. Placements with no registered slot are
 * ignored.
 */
public class UnityAdsListener implements IUnityAdsListener {
    private static String TAG = "newAds UnityAdsListener";

    private static UnityAdsListener instance = new UnityAdsListener();

    public static UnityAdsListener getInstance() {
        return instance;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(placementId);
        if(null != item){
            item.adDidLoaded();
        }
        AdChannelRvItem rvItem = AdsManager.getChannelRVItemByUnitId(placementId);
        if(null != rvItem){
            rvItem.adDidLoaded();
        }
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(placementId);
        if(null != item){
            item.adShowSucceed();
        }
        AdChannelRvItem rvItem = AdsManager.getChannelRVItemByUnitId(placementId);
        if(null != rvItem){
            rvItem.adShowSucceed();
        }
    }

    /**
     * Only a completed rewarded video counts as completed; a skipped one just closes.
     */
    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(placementId);
        if(null != item){
            item.adClose();
        }
        AdChannelRvItem rvItem = AdsManager.getChannelRVItemByUnitId(placementId);
        if(null != rvItem){
            if(result == UnityAds.FinishState.COMPLETED)
                rvItem.adCompleted();
            rvItem.adClose();
        }
    }

    /**
     * Unity's errors name no placement, so they are only logged.
     */
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        Log.d(TAG, "Unity Ads error " + error + ": " + message);
    }
}
