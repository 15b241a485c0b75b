package com.peltavo.newads.AdChannelBannerItems;

import com.google.android.gms.ads.AdListener;
import com.peltavo.newads.AdsManager;

/**
 * Base banner slot for one unit. AdsManager calls the *Interface methods, which hand on to the
 * channel's *Imp methods; load results go to AdsManager keyed by unit id.
 */
public class AdChannelBannerItem extends AdListener {
    private String mChannelName = null;
    private String mUnitId = null;

    public AdChannelBannerItem(String channelName, String unitId) {
        mChannelName = channelName;
        mUnitId = unitId;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public String getUnitId() {
        return mUnitId;
    }

    public boolean cacheAdBannerInterface() {
        return cacheAdBannerImp();
    }

    public boolean showAdBannerInterface() {
        return showAdBannerImp();
    }

    public boolean hideAdBannerInterface() {
        return hideAdBannerImp();
    }

    public void adDidLoaded() {
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adBannerDidLoaded", "");
    }

    public void adLoadFailed(String errorCode) {
        AdsManager.constructCBMsgAndSendIt(getUnitId(), "adBannerLoadFailed", errorCode);
    }

    /**
     * Subclasses override these; the base does nothing and returns false.
     */
    public boolean cacheAdBannerImp() {
        return false;
    }

    public boolean showAdBannerImp() {
        return false;
    }

    public boolean hideAdBannerImp() {
        return false;
    }
}
