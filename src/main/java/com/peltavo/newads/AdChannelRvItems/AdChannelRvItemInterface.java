package com.peltavo.newads.AdChannelRvItems;

/**
 * What AdsManager and the network listeners call on a rewarded-video item.
 */
public interface AdChannelRvItemInterface {
    String getChannelName();
    String getUnitId();
    boolean isReady();
    void reset();
    boolean cacheAdInterface();
    boolean showAdInterface();
    void adDidLoaded();
    void adLoadFailed(String error);
    void adShowSucceed();
    void adShowFailed(String error);
    void adClick();
    void adCompleted();
    void adClose();
    void onResume();
    void onPause();
    void onDestroy();
}
