/*
 * Maps a channel name string to a concrete ad item of one of three kinds, constructing it from the
 * activity, the channel name and the unit id. The regular and rewarded methods each recognise
 * admob, facebook, applovin, unity, ironsource and chartboost; the banner method recognises admob
 * only. Unmatched names return null, which AdsManager treats as nothing to register.
 */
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

public class ChannelItemFactory {
    /**
     * Any name outside the six listed returns null, and a null name throws NullPointerException
     * from the String switch.
     */
    public static AdChannelItem createChannelItem(Activity activity, String channelName, String unitId) {
        // Stays null when no case matches, because the switch has no default branch.
        AdChannelItem cItem = null;
        switch (channelName) {
            case "admob":
                cItem = new AdChannelItemAdmob(activity, channelName, unitId);
                break;
            case "facebook":
                cItem = new AdChannelItemFacebook(activity, channelName, unitId);
                break;
            case "applovin":
                cItem = new AdChannelItemApplovin(activity, channelName, unitId);
                break;
            case "unity":
                cItem = new AdChannelItemUnity(activity, channelName, unitId);
                break;
            case "ironsource":
                cItem = new AdChannelItemIronSource(activity, channelName, unitId);
                break;
            case "chartboost":
                cItem = new AdChannelItemChartboost(activity, channelName, unitId);
                break;
        }
        return cItem;
    }

    /**
     * Accepts the same six names as createChannelItem but builds the rewarded-video classes.
     * Unmatched names give null, and a null channelName throws NullPointerException from the
     * String switch.
     */
    public static AdChannelRvItem createChannelRvItem(Activity activity, String channelName, String unitId) {
        AdChannelRvItem cItemRV = null;
        switch (channelName) {
            case "admob":
                cItemRV = new AdChannelRvItemAdmob(activity, channelName, unitId);
                break;
            case "facebook":
                cItemRV = new AdChannelRvItemFacebook(activity, channelName, unitId);
                break;
            case "applovin":
                cItemRV = new AdChannelRvItemApplovin(activity, channelName, unitId);
                break;
            case "unity":
                cItemRV = new AdChannelRvItemUnity(activity, channelName, unitId);
                break;
            case "ironsource":
                cItemRV = new AdChannelRvItemIronSource(activity, channelName, unitId);
                break;
            case "chartboost":
                cItemRV = new AdChannelRvItemChartboost(activity, channelName, unitId);
                break;
        }

        return cItemRV;
    }

    /**
     * Only "admob" matches, so every other channel name returns null and
     * AdsManager.initAdChannelBanner registers no banner for that unit.
     */
    public static AdChannelBannerItem createChannelBannerItem(Activity activity, String channelName, String unitId) {
        AdChannelBannerItem cItemBanner = null;
        switch (channelName) {
            case "admob":
                cItemBanner = new AdChannelBannerItemAdmob(activity, channelName, unitId);
                break;
        }
        return cItemBanner;
    }
}
