/*
 * A single Chartboost delegate routes SDK callbacks to ad items. It looks up each callback's
 * location as a unit id in AdsManager and sends interstitial events to AdChannelItem and
 * rewarded-video events to AdChannelRvItem, whose methods update state and report the event.
 * Locations with no matching item are ignored. didInitialize marks the "chartboost" channel
 * inited, which AdChannelRvItem.cacheAdInterface checks before loading, and in-play events are
 * only logged.
 */
package com.peltavo.newads.AdListeners;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.peltavo.newads.AdChannelItems.AdChannelItem;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItem;
import com.peltavo.newads.AdsManager;

public class ChartboostListener extends ChartboostDelegate {
    private static String TAG = "newAds ChartboostListener";

    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static ChartboostListener instance = new ChartboostListener();

    public static ChartboostListener getInstance() {
        return instance;
    }

    @Override
    public void didInitialize() {
        // Until this runs, cacheAdInterface on rewarded items with channel name "chartboost" fails
        // at once without calling the SDK.
        AdsManager.setChannelInited("chartboost", true);
        Log.d(TAG, "chartboost sdk inited");
    }

    @Override
    public void didCacheInterstitial(String location) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(location);
        if(null != item){
            item.adDidLoaded();
        }
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(location);
        if(null != item){
            // A null error still fails the load, with a fixed code in place of the error text.
            if(null != error)
                item.adLoadFailed(error.toString());
            else
                item.adLoadFailed("10006");
        }
    }

    @Override
    public void didDismissInterstitial(String location) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(location);
        if(null != item){
            item.adClose();
        }
    }

    @Override
    public void didClickInterstitial(String location) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(location);
        if(null != item){
            item.adClick();
        }
    }

    @Override
    public void didDisplayInterstitial(String location) {
        AdChannelItem item = AdsManager.getChannelItemByUnitId(location);
        if(null != item){
            item.adShowSucceed();
        }
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(location);
        if(null != item){
            item.adDidLoaded();
        }
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(location);
        if(null != item){
            // Same fallback as for interstitials; adLoadFailed returns the item to its initial
            // state so caching can be retried.
            if(null != error)
                item.adLoadFailed(error.toString());
            else
                item.adLoadFailed("10006");
        }
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(location);
        if(null != item){
            // Closing resets the item, so the next cache call starts a new load.
            item.adClose();
        }
    }

    @Override
    public void didClickRewardedVideo(String location) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(location);
        if(null != item){
            item.adClick();
        }
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(location);
        if(null != item){
            // Completion is reported separately from close, and the reward amount from the SDK is
            // not passed on.
            item.adCompleted();
        }
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        AdChannelRvItem item = AdsManager.getChannelRVItemByUnitId(location);
        if(null != item){
            // Only sends an event; the item stays in the showing state until it is closed.
            item.adShowSucceed();
        }
    }

    @Override
    public void didCacheInPlay(String location) {
        // In-play ads are not routed to any item.
        Log.d(TAG, "didCacheInPlay " + location);
    }

    @Override
    public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
        Log.d(TAG, "In play failed to load at " + location + ", with error: " + error);
    }
}
