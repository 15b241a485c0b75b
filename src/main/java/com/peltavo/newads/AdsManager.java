/*
 * Keeps static registries of ad items keyed by unit id: one for regular (interstitial-type) ads,
 * one for rewarded video and one for banners. It routes init, load, show, hide and reset requests
 * to the item registered for a unit id. Each adapter-style method posts the matching direct method
 * to the UI thread through ZenSDK. An item is created by ChannelItemFactory after
 * SpecialSDKWrapper receives the channel's extra info, so init must come before load or show for a
 * unit id. Regular and rewarded failures go back as JSON through the native CallbackEntry on the
 * GL thread, and activity lifecycle calls are passed to the items and to the IronSource and
 * Chartboost SDKs.
 */
package com.peltavo.newads;

import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.mediationsdk.IronSource;
import com.peltavo.newads.AdChannelBannerItems.AdChannelBannerItem;
import com.peltavo.newads.AdChannelItems.AdChannelItem;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItem;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager {

    private static String TAG = "newAds AdsManager";

    /**
     * Passed to SpecialSDKWrapper.initExtraInfo to say which ad kind is being set up; INITERSTIAL
     * is the value the regular (non-rewarded, non-banner) path uses.
     */
    public enum SDK_INIT_TYPE {INITERSTIAL, BANNER, REWARD_VIDEO}

    /**
     * Keyed by the unitId given at init; a second init with the same unitId replaces the earlier
     * entry in this map.
     */
    private static HashMap<String, AdChannelItem> mChannelItemsMap = new HashMap<String, AdChannelItem>();
    private static HashMap<String, AdChannelRvItem> mChannelRVItemsMap = new HashMap<String, AdChannelRvItem>();
    private static HashMap<String, AdChannelBannerItem> mChannelBannerItemsMap = new HashMap<String, AdChannelBannerItem>();
    /**
     * Per-channel init flags, written through setChannelInited and read by isChannelInited;
     * nothing else in this class touches them.
     */
    private static HashMap<String, Boolean> mChannelInitStatus = new HashMap<String, Boolean>();

    /**
     * Native receiver for callback messages; sendAdCallbackInfoToJS always invokes it from the GL
     * thread.
     */
    private static native void CallbackEntry(String callbackInfo);

    /**
     * Returns false and posts nothing when cbInfo is null or empty. Otherwise it queues
     * CallbackEntry on the GL thread and returns true at once, before the native side has received
     * the message.
     */
    public static boolean sendAdCallbackInfoToJS(final String cbInfo) {
        if (cbInfo == null || cbInfo.isEmpty()) {
            ZenLog.print(TAG, "sendAdCallbackInfoToJS with null parameter");
            return false;
        }
        ZenSDK.AsyncRunOnGLThread(new Runnable() {
            @Override
            public void run() {
                CallbackEntry(cbInfo);
            }
        });

        return true;
    }

    private static final String UNIT_ID_KEY = "unitId";
    private static final String CALLBACK_NAME_KEY = "callbackName";
    private static final String EXTRA_INFO_KEY = "extraInfo";

    /**
     * Builds JSON such as {"unitId":"u1","callbackName":"adLoadFailed","extraInfo":"10002"} and
     * forwards it. If unitId or callbackName is null or empty, sendMsg stays empty, so
     * sendAdCallbackInfoToJS logs, returns false and nothing reaches the native side.
     */
    public static boolean constructCBMsgAndSendIt(String unitId, String callbackName, String extraInfo) {
        String sendMsg = "";
        if (unitId != null && !unitId.isEmpty() && callbackName != null && !callbackName.isEmpty()) {
            JSONObject jsonObjSend = new JSONObject();
            try {
                jsonObjSend.put(UNIT_ID_KEY, unitId);
                jsonObjSend.put(CALLBACK_NAME_KEY, callbackName);
                // With org.json, putting a null extraInfo removes the key instead of storing null,
                // so the message then carries only unitId and callbackName.
                jsonObjSend.put(EXTRA_INFO_KEY, extraInfo);
                sendMsg = jsonObjSend.toString();
            } catch (JSONException e) {
                ZenLog.print("TAG", "!!!! EXCEPTION constructCBMsgAndSendIt with exception !!!! unitId: " + unitId + " callbackName: " + callbackName);
                return false;
            }
        }

        return sendAdCallbackInfoToJS(sendMsg);
    }

    /**
     * Runs on the calling thread; initAdRvAdapter is the UI-thread entry point. If the factory
     * does not recognise channelName, the item is null and nothing is registered, so later
     * loadAdRv or showAdRv calls for this unitId report error 10002.
     */
    public static void initAdChannelRV(final String channelName, final String unitId, final String extraInfo) {
        SpecialSDKWrapper.initExtraInfo(channelName, extraInfo, SDK_INIT_TYPE.REWARD_VIDEO);
        final AdChannelRvItem channelRvItem = ChannelItemFactory.createChannelRvItem(ZenSDK.getActivity(), channelName, unitId);
        if (channelRvItem != null) {
            mChannelRVItemsMap.put(unitId, channelRvItem);
        }
    }

    public static void initAdRvAdapter(final String channelName, final String unitId, final String extraInfo) {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                initAdChannelRV(channelName, unitId, extraInfo);
            }
        });
    }

    /**
     * Error 10002 means no rewarded item is registered under unitId, and 10003 means
     * cacheAdInterface threw. Only failures send a callback from here: adRvLoadFailed, with the
     * code as a string in extraInfo. Nothing is sent on success.
     */
    public static void loadAdRv(String unitId) {
        int err = 0;
        if (mChannelRVItemsMap != null) {
            AdChannelRvItem channelRvItem = mChannelRVItemsMap.get(unitId);
            if (channelRvItem != null) {
                try {
                    channelRvItem.cacheAdInterface();
                } catch (Exception e) {
                    ZenLog.print(TAG, String.format("loadAdRv failed:%s reason:%d", unitId, 10002));
                    err = 10003;
                }
            } else {
                err = 10002;
            }
        } else {
            err = 10002;
        }

        if (err != 0) {
            constructCBMsgAndSendIt(unitId, "adRvLoadFailed", "" + err);
        }
    }

    public static void loadAdRvAdapter(final String unitId) {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAdRv(unitId);
            }
        });
    }

    /**
     * Unlike loadAdRv, which looks the item up by map key, this scans every value and matches on
     * the item's own getUnitId(). It returns the first match, or null when nothing matches.
     */
    public static AdChannelRvItem getChannelRVItemByUnitId(String unitId) {
        for (Map.Entry<String, AdChannelRvItem> channelItemEntry : mChannelRVItemsMap.entrySet()) {
            AdChannelRvItem channelRvItem = channelItemEntry.getValue();
            if (channelRvItem != null && channelRvItem.getUnitId() != null && channelRvItem.getUnitId().equals(unitId)) {
                return channelRvItem;
            }
        }
        return null;
    }

    /**
     * Same outcome codes as loadAdRv: 10002 when no item is registered, 10003 when showAdInterface
     * threw, reported as adRvShowFailed.
     */
    public static void showAdRv(String unitId) {
        int err = 0;
        if (mChannelRVItemsMap != null) {
            AdChannelRvItem channelRvItem = mChannelRVItemsMap.get(unitId);
            if (channelRvItem != null) {
                try {
                    channelRvItem.showAdInterface();
                } catch (Exception e) {
                    ZenLog.print(TAG, String.format("showAdRv failed:%s reason:%d", unitId, 10002));
                    err = 10003;
                }
            } else {
                err = 10002;
            }
        } else {
            err = 10002;
        }

        if (err != 0) {
            constructCBMsgAndSendIt(unitId, "adRvShowFailed", "" + err);
        }
    }

    public static void showAdRvAdapter(final String unitId) {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAdRv(unitId);
            }
        });
    }

    // ------------------------- regular ad logic
    public static void initAdChannelAdapter(final String channelName, final String unitId, final String extraInfo) {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                initAdChannel(channelName, unitId, extraInfo);
            }
        });
    }

    /**
     * Same steps as initAdChannelRV, but it passes the INITERSTIAL init type and registers the
     * item in mChannelItemsMap.
     */
    public static void initAdChannel(final String channelName, final String unitId, final String extraInfo) {
        SpecialSDKWrapper.initExtraInfo(channelName, extraInfo, SDK_INIT_TYPE.INITERSTIAL);

        AdChannelItem channelItem = ChannelItemFactory.createChannelItem(ZenSDK.getActivity(), channelName, unitId);
        if (channelItem != null) {
            mChannelItemsMap.put(unitId, channelItem);
        }
    }

    public static void loadAdAdapter(final String unitId) {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd(unitId);
            }
        });
    }

    /**
     * Mirrors loadAdRv for regular items; failures send adLoadFailed with 10002 (no item for
     * unitId) or 10003 (cacheAdInterface threw).
     */
    public static void loadAd(String unitId) {
        int err = 0;
        if (mChannelItemsMap != null) {
            AdChannelItem channelItem = mChannelItemsMap.get(unitId);
            if (channelItem != null) {
                try {
                    channelItem.cacheAdInterface();
                } catch (Exception e) {
                    ZenLog.print(TAG, String.format("loadAd failed:%s reason:%d", unitId, 10002));
                    err = 10003;
                }
            } else {
                err = 10002;
            }
        } else {
            err = 10002;
        }

        if (err != 0) {
            constructCBMsgAndSendIt(unitId, "adLoadFailed", "" + err);
        }
    }

    /**
     * Returns the first item whose isReady() is true in HashMap iteration order, which does not
     * follow insertion order. Returns null when no item is ready.
     */
    private static AdChannelItem getIsReadyChannelItem() {
        for (Map.Entry<String, AdChannelItem> channelItemEntry : mChannelItemsMap.entrySet()) {
            AdChannelItem channelItem = channelItemEntry.getValue();
            if (channelItem != null && channelItem.isReady()) {
                return channelItem;
            }
        }
        return null;
    }

    public static AdChannelItem getChannelItemByUnitId(String unitId) {
        for (Map.Entry<String, AdChannelItem> channelItemEntry : mChannelItemsMap.entrySet()) {
            AdChannelItem channelItem = channelItemEntry.getValue();
            if (channelItem != null && channelItem.getUnitId() != null && channelItem.getUnitId().equals(unitId)) {
                return channelItem;
            }
        }
        return null;
    }

    public static void showAdAdapter(final String unitId) {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAd(unitId);
            }
        });
    }

    /**
     * Mirrors showAdRv for regular items, reporting adShowFailed with 10002 or 10003.
     */
    public static void showAd(String unitId) {
        int err = 0;
        if (mChannelItemsMap != null) {
            AdChannelItem channelItem = mChannelItemsMap.get(unitId);
            if (channelItem != null) {
                try {
                    channelItem.showAdInterface();
                } catch (Exception e) {
                    ZenLog.print(TAG, String.format("showAd failed:%s reason:%d", unitId, 10002));
                    err = 10003;
                }
            } else {
                err = 10002;
            }
        } else {
            err = 10002;
        }

        if (err != 0) {
            constructCBMsgAndSendIt(unitId, "adShowFailed", "" + err);
        }
    }

    public static void resetAdStateAdapter() {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetAdState();
            }
        });
    }

    /**
     * Calls reset() on each regular item. Unlike resetAdRVState, there is no per-item catch, so an
     * exception from one item propagates and the remaining items are not reset.
     */
    public static void resetAdState() {
        for (Map.Entry<String, AdChannelItem> channelItemEntry : mChannelItemsMap.entrySet()) {
            AdChannelItem channelItem = channelItemEntry.getValue();
            if (channelItem != null) {
                channelItem.reset();
            }
        }
    }

    public static void resetAdRVStateAdapter() {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetAdRVState();
            }
        });
    }

    /**
     * Each reset() is wrapped on its own, so one failing rewarded item does not stop the others
     * from being reset.
     */
    public static void resetAdRVState() {
        for (Map.Entry<String, AdChannelRvItem> channelItemEntry : mChannelRVItemsMap.entrySet()) {
            AdChannelRvItem channelItem = channelItemEntry.getValue();
            if (channelItem != null) {
                try {
                    channelItem.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ------------------------- banner ad logic
    public static void initAdBannerAdpter(final String channelName, final String unitId, final String extraInfo) {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                initAdChannelBanner(channelName, unitId, extraInfo);
            }
        });
    }

    /**
     * ChannelItemFactory builds banners only for "admob", so any other channelName registers
     * nothing here and later banner calls for that unit do nothing.
     */
    public static void initAdChannelBanner(final String channelName, final String unitId, final String extraInfo) {
        SpecialSDKWrapper.initExtraInfo(channelName, extraInfo, SDK_INIT_TYPE.BANNER);

        AdChannelBannerItem channelBannerItem = ChannelItemFactory.createChannelBannerItem(ZenSDK.getActivity(), channelName, unitId);
        if (channelBannerItem != null) {
            mChannelBannerItemsMap.put(unitId, channelBannerItem);
        }
    }

    public static void loadAdBannerAdpter(final String unitId) {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAdBanner(unitId);
            }
        });
    }

    /**
     * A null, empty or unregistered unitId is ignored silently; banner paths never send a failure
     * callback.
     */
    public static void loadAdBanner(final String unitId) {
        if (unitId == null || unitId.isEmpty()) {
            return;
        }

        if (mChannelBannerItemsMap != null && mChannelBannerItemsMap.containsKey(unitId)) {
            AdChannelBannerItem channelBannerItem = mChannelBannerItemsMap.get(unitId);
            if (channelBannerItem != null) {
                channelBannerItem.cacheAdBannerInterface();
            }
        }
    }

    public static void showAdBannerAdpter(final String unitId) {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAdBanner(unitId);
            }
        });
    }

    /**
     * Returns early when no banner is registered; an unknown unitId also does nothing.
     */
    public static void showAdBanner(final String unitId) {
        if (mChannelBannerItemsMap == null || mChannelBannerItemsMap.isEmpty()) {
            return;
        }
        if (mChannelBannerItemsMap.containsKey(unitId)) {
            AdChannelBannerItem channelBannerItem = mChannelBannerItemsMap.get(unitId);
            if (channelBannerItem != null) {
                channelBannerItem.showAdBannerInterface();
            }
        }
    }

    public static void hideBannerAdpter(final String unitId) {
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideAdBanner(unitId);
            }
        });
    }

    /**
     * Same lookup rules as showAdBanner, calling hideAdBannerInterface on a registered item.
     */
    public static void hideAdBanner(String unitId) {
        if (mChannelBannerItemsMap == null || mChannelBannerItemsMap.isEmpty()) {
            return;
        }
        if (mChannelBannerItemsMap.containsKey(unitId)) {
            AdChannelBannerItem channelBannerItem = mChannelBannerItemsMap.get(unitId);
            if (channelBannerItem != null) {
                channelBannerItem.hideAdBannerInterface();
            }
        }
    }

    // --------------------------- self life circle .
    public static void itemsOnDestroy() {
        // Lifecycle fan-out covers regular and rewarded items only; banner items get no onDestroy,
        // onResume or onPause from this class.
        for (Map.Entry<String, AdChannelItem> channelItemEntry : mChannelItemsMap.entrySet()) {
            AdChannelItem channelItem = channelItemEntry.getValue();
            if (channelItem != null) {
                channelItem.onDestroy();
            }
        }

        for (Map.Entry<String, AdChannelRvItem> channelItemEntry : mChannelRVItemsMap.entrySet()) {
            AdChannelRvItem channelItem = channelItemEntry.getValue();
            if (channelItem != null) {
                channelItem.onDestroy();
            }
        }
    }

    public static void itemsOnResume() {
        for (Map.Entry<String, AdChannelItem> channelItemEntry : mChannelItemsMap.entrySet()) {
            AdChannelItem channelItem = channelItemEntry.getValue();
            if (channelItem != null) {
                channelItem.onResume();
            }
        }

        for (Map.Entry<String, AdChannelRvItem> channelItemEntry : mChannelRVItemsMap.entrySet()) {
            AdChannelRvItem channelItem = channelItemEntry.getValue();
            if (channelItem != null) {
                channelItem.onResume();
            }
        }
    }

    public static void itemsOnPause() {
        for (Map.Entry<String, AdChannelItem> channelItemEntry : mChannelItemsMap.entrySet()) {
            AdChannelItem channelItem = channelItemEntry.getValue();
            if (channelItem != null) {
                channelItem.onPause();
            }
        }

        for (Map.Entry<String, AdChannelRvItem> channelItemEntry : mChannelRVItemsMap.entrySet()) {
            AdChannelRvItem channelItem = channelItemEntry.getValue();
            if (channelItem != null) {
                channelItem.onPause();
            }
        }
    }

    /**
     * Items are destroyed before Chartboost. Both calls share one try, so an exception from any
     * item skips Chartboost.onDestroy and is only printed.
     */
    public static void onDestory() {
        try {
            itemsOnDestroy();
            Chartboost.onDestroy(ZenSDK.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Items are paused first, then IronSource, then Chartboost, all in one try, so a throw from an
     * earlier step skips the later ones.
     */
    public static void onPause() {
        try {
            itemsOnPause();
            IronSource.onPause(ZenSDK.getActivity());
            Chartboost.onPause(ZenSDK.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AudienceNetworkAds.isInAdsProcess reports whether this process is the Audience Network ads
     * process. Creation is allowed only outside that process, and any exception from the check
     * defaults to allowing it.
     */
    public static boolean canDoCreate(Context context) {
        try {
            return !AudienceNetworkAds.isInAdsProcess(context);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Resumes items, IronSource and Chartboost in that order, inside one try like onPause.
     */
    public static void onResume() {
        try {
            itemsOnResume();
            IronSource.onResume(ZenSDK.getActivity());
            Chartboost.onResume(ZenSDK.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other lifecycle hooks, this call is not inside a try, so an exception from
     * Chartboost.onStart reaches the caller.
     */
    public static void onStart() {
        Chartboost.onStart(ZenSDK.getActivity());
    }

    /**
     * Returns false for a channel never passed to setChannelInited; otherwise it returns the last
     * status stored for that channel.
     */
    public static boolean isChannelInited(String channelName) {
        return mChannelInitStatus.containsKey(channelName) ? mChannelInitStatus.get(channelName) : false;
    }

    public static void setChannelInited(String channelName, boolean status) {
        mChannelInitStatus.put(channelName, status);
    }

    public static void onBackPressed() {
        Chartboost.onBackPressed();
    }

}
