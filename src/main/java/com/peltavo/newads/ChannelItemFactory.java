package com.peltavo.newads;

import android.app.Activity;

import com.peltavo.newads.AdChannelBannerItems.AdChannelBannerItem;
import com.peltavo.newads.AdChannelBannerItems.AdChannelBannerItemAdmob;
import com.peltavo.newads.AdChannelItems.AdChannelItem;
import com.peltavo.newads.AdChannelItems.AdChannelItemAdmob;
import com.peltavo.newads.AdChannelItems.AdChannelItemApplovin;
import com.peltavo.newads.AdChannelItems.AdChannelItemChartboost;
import com.peltavo.newads.AdChannelItems.AdChannelItemFacebook;
import com.peltavo.newads.AdChannelItems.AdChannelItemIronSource;
import com.peltavo.newads.AdChannelItems.AdChannelItemUnity;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItem;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItemAdmob;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItemApplovin;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItemChartboost;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItemFacebook;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItemIronSource;
import com.peltavo.newads.AdChannelRvItems.AdChannelRvItemUnity;

/**
 * Maps a channel name to its concrete item class. Names match exactly and case-sensitively.
 */
public class ChannelItemFactory {
    /**
     * channelId is the caller's unitId. Any name outside the six listed returns null, and a null
     * name throws NullPointerException from the String switch.
     */
    public static AdChannelItem createChannelItem(Activity activity, String channelName, String channelId) {
        AdChannelItem cItem = null;
        switch (channelName) {
            case "admob":
                cItem = new AdChannelItemAdmob(activity, channelName, channelId);
                break;
            case "facebook":
                cItem = new AdChannelItemFacebook(activity, channelName, channelId);
                break;
            case "applovin":
                cItem = new AdChannelItemApplovin(activity, channelName, channelId);
                break;
            case "unity":
                cItem = new AdChannelItemUnity(activity, channelName, channelId);
                break;
            case "ironsource":
                cItem = new AdChannelItemIronSource(activity, channelName, channelId);
                break;
            case "chartboost":
                cItem = new AdChannelItemChartboost(activity, channelName, channelId);
                break;
        }
        return cItem;
    }

    /**
     * Same six channel names as createChannelItem, with null returned for any other name. A null
     * name throws from the switch.
     */
    public static AdChannelRvItem createChannelRvItem(Activity activity, String channelName, String channelId) {
        AdChannelRvItem cItemRV = null;
        switch (channelName) {
            case "admob":
                cItemRV = new AdChannelRvItemAdmob(activity, channelName, channelId);
                break;
            case "facebook":
                cItemRV = new AdChannelRvItemFacebook(activity, channelName, channelId);
                break;
            case "applovin":
                cItemRV = new AdChannelRvItemApplovin(activity, channelName, channelId);
                break;
            case "unity":
                cItemRV = new AdChannelRvItemUnity(activity, channelName, channelId);
                break;
            case "ironsource":
                cItemRV = new AdChannelRvItemIronSource(activity, channelName, channelId);
                break;
            case "chartboost":
                cItemRV = new AdChannelRvItemChartboost(activity, channelName, channelId);
                break;
        }

        return cItemRV;
    }

    /**
     * Only "admob" has a banner item. Every other channel returns null, so AdsManager registers no
     * banner for it.
     */
    public static AdChannelBannerItem createChannelBannerItem(Activity activity, String channelName, String channelId) {
        AdChannelBannerItem cItemBanner = null;
        switch (channelName) {
            case "admob":
                cItemBanner = new AdChannelBannerItemAdmob(activity, channelName, channelId);
                break;
        }
        return cItemBanner;
    }
}
