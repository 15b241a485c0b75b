/*
 * Receives every IronSource demand-only interstitial and rewarded-video callback in one shared
 * object and forwards each to a slot found by instance id. Interstitial events look up
 * AdsManager's interstitial slots and rewarded events look up its rewarded-video slots, so an id
 * is matched only within its own kind. Each handler checks the lookup for null before forwarding,
 * converts SDK errors to their numeric code as a string, and logs the message only for load
 * failures.
 */
package com.peltavo.newads.AdListeners;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.peltavo.newads.AdChannelItems.AdChannelItem;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItem;
import com.peltavo.newads.AdsManager;

/**
 * Single demand-only listener that routes IronSource callbacks by instance id to the interstitial
 * or rewarded-video slot registered under that unit id. Instances with no registered slot are
 * ignored.
 */
public class IronsourceListener implements ISDemandOnlyInterstitialListener, ISDemandOnlyRewardedVideoListener {
    /**
     * Tag shared by both load-failure logs.
     */
    private static String TAG = "newAds IronsourceListener";

    /**
     * Created eagerly when the class loads, so getInstance returns the same object on every call
     * with no locking.
     */
    private static IronsourceListener instance = new IronsourceListener();

    public static IronsourceListener getInstance() {
        return instance;
    }

    @Override
    public void onInterstitialAdReady(String instanceId) {
        // An ad-ready event becomes the slot's load report.
        AdChannelItem item = AdsManager.getChannelItemByUnitId(instanceId);
        if(null != item){
            item.adDidLoaded();
        }
    }

    @Override
    public void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(instanceId);
        if(null != item){
            // Example: error code 7 is logged with its message and then passed on as "7".
            Log.d(TAG, "interstitial " + instanceId + " failed to load: " + error.getErrorMessage());
            item.adLoadFailed("" + error.getErrorCode());
        }
    }

    @Override
    public void onInterstitialAdOpened(String instanceId) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(instanceId);
        if(null != item){
            // Opening is treated as the successful show.
            item.adShowSucceed();
        }
    }

    @Override
    public void onInterstitialAdClosed(String instanceId) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(instanceId);
        if(null != item){
            // Close is forwarded with no completion, since interstitial slots have no completion
            // report.
            item.adClose();
        }
    }

    @Override
    public void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(instanceId);
        if(null != item){
            // Show failures pass the code on without logging the message.
            item.adShowFailed("" + error.getErrorCode());
        }
    }

    @Override
    public void onInterstitialAdClicked(String instanceId) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(instanceId);
        if(null != item){
            item.adClick();
        }
    }

    @Override
    public void onRewardedVideoAdLoadSuccess(String instanceId) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(instanceId);
        if(null != item){
            // A rewarded load success becomes the rewarded slot's load report.
            item.adDidLoaded();
        }
    }

    @Override
    public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(instanceId);
        if(null != item){
            Log.d(TAG, "rewarded video " + instanceId + " failed to load: " + error.getErrorMessage());
            item.adLoadFailed("" + error.getErrorCode());
        }
    }

    @Override
    public void onRewardedVideoAdOpened(String instanceId) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(instanceId);
        if(null != item){
            item.adShowSucceed();
        }
    }

    @Override
    public void onRewardedVideoAdClosed(String instanceId) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(instanceId);
        if(null != item){
            // Closing is reported on its own; the reward arrives as a separate callback.
            item.adClose();
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(instanceId);
        if(null != item){
            // A video show failure forwards only the numeric code.
            item.adShowFailed("" + error.getErrorCode());
        }
    }

    @Override
    public void onRewardedVideoAdClicked(String instanceId) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(instanceId);
        if(null != item){
            item.adClick();
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(String instanceId) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(instanceId);
        if(null != item){
            // Only this callback marks a rewarded video completed; the close handler here does
            // not.
            item.adCompleted();
        }
    }
}
