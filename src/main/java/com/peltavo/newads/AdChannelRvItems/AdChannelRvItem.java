/*
 * Tracks the load and show state of one rewarded-video ad unit and reports each lifecycle event to
 * AdsManager under the unit id. Callers start a load with cacheAdInterface and display with
 * showAdInterface, subclasses supply cacheAdImp and showAdImp, and SDK callbacks drive the ad*
 * methods that move the state. States run INITIAL, LOADING, READY, SHOWING, and a load failure,
 * show failure or close returns to INITIAL so the next cache call starts over.
 */
package com.peltavo.newads.AdChannelRvItems;

import com.peltavo.newads.AdsManager;
import com.brilano.types.AD_STATE;

public class AdChannelRvItem implements AdChannelRvItemInterface{
	
    private static String TAG = "newAds AdChannelRvItem";

    protected AD_STATE m_adState = AD_STATE.AD_STATE_INITIAL;

    private String mChannelName = null;
    private String mUnitId = null;
    /**
     * Left to subclasses; no method in this class reads or writes it.
     */
    protected boolean mShowed = false;

    public AdChannelRvItem(String channelName, String unitId){
        mChannelName = channelName;
        mUnitId = unitId;
    }

    public String getChannelName(){return mChannelName;}
    public String getUnitId(){return mUnitId;}
    public boolean isReady(){return m_adState == AD_STATE.AD_STATE_READY;}
    public void reset(){m_adState = AD_STATE.AD_STATE_INITIAL;}

    public void onResume(){};
    public void onPause(){};
    public void onDestroy(){};

    public boolean cacheAdInterface(){
        // While LOADING or SHOWING this does nothing and returns false, so repeated cache requests
        // never start a second load.
        if(m_adState == AD_STATE.AD_STATE_INITIAL)
        {
            m_adState = AD_STATE.AD_STATE_LOADING;
            if(AdsManager.isChannelInited(getChannelName())){
                return cacheAdImp();
            }else{
                // adLoadFailed resets the state from LOADING to INITIAL, so a later call can retry
                // once the channel is inited.
                adLoadFailed("10004");
            }
        }
        else if(m_adState == AD_STATE.AD_STATE_READY)
        {
            // Already loaded: re-sends the loaded event instead of loading again, and still
            // returns false.
            adDidLoaded();
        }
        return false;
    }

    public boolean showAdInterface(){
        if(isReady()){
            m_adState = AD_STATE.AD_STATE_SHOWING;
            return showAdImp();
        }
        // Not ready: reports the failure and resets to INITIAL.
        adShowFailed("10000");
        return false;
    }

    public void adDidLoaded(){
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adRvDidLoaded", "");
        // The state becomes READY only after the event has been sent.
        m_adState = AD_STATE.AD_STATE_READY;
    }

    public void adLoadFailed(String error){
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adRvLoadFailed", error);
        reset();
    }

    public void adShowSucceed(){
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adRvShowSucceed", "");
    }

    public void adShowFailed(String error){
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adRvShowFailed", error);
        reset();
    }

    public void adClick(){
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adRvClick", "");
    }

    public void adCompleted(){
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adRvCompleted", "");
    }

    public void adClose(){
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adRvClose", "");
        reset();
    }

    public boolean cacheAdImp(){
        return false;
    }

    public boolean showAdImp(){return false;}

}
