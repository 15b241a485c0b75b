package com.peltavo.newads.AdChannelItems;

/**
 * What AdsManager and the network listeners call on an interstitial item.
 */
public interface AdChannelItemInterface {
    String getChannelName();
    String getUnitId();
    boolean isReady();
    void reset();
    boolean cacheAdInterface();
    boolean showAdInterface();
    void adDidLoaded();
    void adLoadFailed(String errorCode);
    void adShowSucceed();
    void adShowFailed(String errorCode);
    void adClick();
    void adClose();
    void onResume();
    void onPause();
    void onDestroy();
}
