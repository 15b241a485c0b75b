/*
 * Tracks one ad unit through a small state machine and reports its events to AdsManager keyed by
 * unit id. A unit moves from INITIAL to LOADING on cacheAdInterface, to READY on adDidLoaded, and
 * to SHOWING on showAdInterface. A load failure, a show failure, a close or a bid success resets
 * it to INITIAL. The entry points check the state and then call cacheAdImp or showAdImp, which
 * subclasses override to talk to a real network. Because it extends AdListener, an instance can be
 * registered directly as a Google ad view listener.
 */
package com.peltavo.newads.AdChannelItems;

import com.google.android.gms.ads.AdListener;
import com.peltavo.newads.AdsManager;
import com.brilano.types.AD_STATE;
import com.brilano.zensdk.ZenLog;

public class AdChannelItem extends AdListener implements AdChannelItemInterface {
    private static String TAG = "newAds AdChannelItem";

    private String mChannelName = null;
    private String mUnitId = null;
    protected AD_STATE m_adState;
    /**
     * Only initialised here; subclasses use it to mark that a cached ad has already been shown.
     */
    protected boolean mShowed;

    public AdChannelItem(String channelName, String unitId){
        mShowed = false;
        m_adState = AD_STATE.AD_STATE_INITIAL;
        mChannelName = channelName;
        mUnitId = unitId;
    }

    public String getChannelName(){
        return mChannelName;
    }

    public String getUnitId(){
        return mUnitId;
    }

    // for interface
    public boolean isReady(){
        return (m_adState == AD_STATE.AD_STATE_READY);
    }

    public void reset(){
        m_adState = AD_STATE.AD_STATE_INITIAL;
    }

    /**
     * Only INITIAL starts a load. READY sends adDidLoaded again and returns false, and LOADING or
     * SHOWING do nothing and return false. If the channel SDK is not inited yet, it fails with
     * "10004", which resets the unit to INITIAL so a later call can retry.
     */
    public boolean cacheAdInterface() {
        if (m_adState == AD_STATE.AD_STATE_INITIAL) {
            m_adState = AD_STATE.AD_STATE_LOADING;

            if(AdsManager.isChannelInited(getChannelName())) {
                return cacheAdImp();
            } else {
                adLoadFailed("10004");
                return false;
            }
        } else if (m_adState == AD_STATE.AD_STATE_READY) {
            adDidLoaded();
        }
        return false;
    }

    public boolean showAdInterface() {
        // Showing is allowed only from READY; any other state fails with "10000" and resets to
        // INITIAL.
        if (isReady()) {
            m_adState = AD_STATE.AD_STATE_SHOWING;
            return showAdImp();
        }
        adShowFailed("10000");
        return false;
    }

    public void adDidLoaded() {
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adDidLoaded", "");
        // The state becomes READY only after the loaded message has been sent.
        m_adState = AD_STATE.AD_STATE_READY;
    }

    public void adLoadFailed(String errorCode) {
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adLoadFailed", errorCode);
        ZenLog.print(TAG, "AdChannel [" + getChannelName() + "] unitId [" + getUnitId() + "] the callback indicating that the interstitial has failed to cache with the error " + errorCode + " in the state ");
        reset();
    }

    // for interface
    public void adShowSucceed() {
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adShowSucceed", "");
    }

    public void adShowFailed(String errorCode) {
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adShowFailed", errorCode);
        reset();
    }

    public void adClick() {
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adClick", "");
    }

    public void adClose() {
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adClose", "");
        reset();
    }

    public void adBidSucceed(String payloadMsg) {
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adBidSucceed", payloadMsg);
        reset();
    }

    /**
     * Both defaults return false, so a bare AdChannelItem never loads or shows; subclasses
     * override them.
     */
    public boolean cacheAdImp() {
        return false;
    }

    public boolean showAdImp() {
        return false;
    }

    public void onResume(){}

    public void onPause(){}

    public void onDestroy(){}
}
