/*
 * Checks AdsManager's error codes and item state, mostly through the chartboost channel. Cases are
 * unknown units, loads before the channel is initialised, shows before a load, network load
 * failures, repeated loads, items stuck loading and lifecycle calls. Tests raise network events
 * directly through the listener singletons and read results with AppRunner.received. That output
 * buffer is static and never cleared, and it is filtered by unit id, so each test uses unit names
 * of its own to keep earlier tests' callbacks out of its lists.
 */
package com.peltavo.newads;

import static org.junit.Assert.assertEquals;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.peltavo.newads.AdListeners.ChartboostListener;
import com.peltavo.newads.AdListeners.IronsourceListener;

import net.brilano.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private static final String CHARTBOOST_KEYS = "appId,appSignature";

    @Before
    public void startApp() {
        AppRunner.start();
    }

    /**
     * Registers one interstitial and one rewarded item on chartboost with the same keys. It then
     * runs the loopers so that registration finishes before the test goes on.
     */
    private static void initChartboost(String interstitial, String rewarded) {
        AdsManager.initAdChannelAdapter("chartboost", interstitial, CHARTBOOST_KEYS);
        AdsManager.initAdRvAdapter("chartboost", rewarded, CHARTBOOST_KEYS);
        AppRunner.runLoopers();
    }

    @Test
    public void unregisteredUnitsFailWith10002() throws Exception {
        AdsManager.loadAdAdapter("unknown");
        AdsManager.showAdAdapter("unknown");
        AdsManager.loadAdRvAdapter("unknown-rv");
        AdsManager.showAdRvAdapter("unknown-rv");
        AppRunner.runLoopers();
        assertEquals(Arrays.asList("adLoadFailed 10002", "adShowFailed 10002"), AppRunner.received("unknown"));
        assertEquals(Arrays.asList("adRvLoadFailed 10002", "adRvShowFailed 10002"), AppRunner.received("unknown-rv"));
    }

    @Test
    public void loadBeforeChannelInitFailsWith10004ThenLoads() throws Exception {
        initChartboost("early", "early-rv");
        // Marking the channel uninitialised makes the first load fail with 10004. The listener's
        // didInitialize call then lets the second load of the same item succeed.
        AdsManager.setChannelInited("chartboost", false);
        AdsManager.loadAdAdapter("early");
        AppRunner.runLoopers();
        ChartboostListener.getInstance().didInitialize();
        AdsManager.loadAdAdapter("early");
        AppRunner.runLoopers();
        assertEquals(Arrays.asList("adLoadFailed 10004", "adDidLoaded"), AppRunner.received("early"));
    }

    @Test
    public void showBeforeReadyFailsWith10000() throws Exception {
        initChartboost("unready", "unready-rv");
        // Nothing was loaded, so both kinds are expected to fail to show with 10000.
        AdsManager.showAdAdapter("unready");
        AdsManager.showAdRvAdapter("unready-rv");
        AppRunner.runLoopers();
        assertEquals(Arrays.asList("adShowFailed 10000"), AppRunner.received("unready"));
        assertEquals(Arrays.asList("adRvShowFailed 10000"), AppRunner.received("unready-rv"));
    }

    @Test
    public void networkLoadErrorsAreReportedAndTheItemLoadsAgain() throws Exception {
        initChartboost("cb-fail", "cb-fail-rv");
        // The Chartboost failure, raised with a null error, is expected as 10006. The ironSource
        // failure keeps the network's own code, 509. In both cases the following load succeeds, so
        // the failure does not leave the item unusable.
        ChartboostListener.getInstance().didFailToLoadInterstitial("cb-fail", null);
        AdsManager.loadAdAdapter("cb-fail");
        AdsManager.initAdChannelAdapter("ironsource", "is-fail", "appKey");
        AppRunner.runLoopers();
        IronsourceListener.getInstance().onInterstitialAdLoadFailed("is-fail", new IronSourceError(509, "No fill"));
        AdsManager.loadAdAdapter("is-fail");
        AppRunner.runLoopers();
        assertEquals(Arrays.asList("adLoadFailed 10006", "adDidLoaded"), AppRunner.received("cb-fail"));
        assertEquals(Arrays.asList("adLoadFailed 509", "adDidLoaded"), AppRunner.received("is-fail"));
    }

    @Test
    public void loadOfReadyItemReportsLoadedAgain() throws Exception {
        initChartboost("twice", "twice-rv");
        AdsManager.loadAdAdapter("twice");
        AppRunner.runLoopers();
        // Loading an item that is already loaded is expected to report loaded again, not an error
        // and not silence.
        AdsManager.loadAdAdapter("twice");
        AppRunner.runLoopers();
        assertEquals(Arrays.asList("adDidLoaded", "adDidLoaded"), AppRunner.received("twice"));
    }

    @Test
    public void resetLetsItemsStuckLoadingLoadAgain() throws Exception {
        initChartboost("stuck", "stuck-rv");
        // A network that never answers leaves both items loading.
        Chartboost.setDelegate(new ChartboostDelegate() {});
        AdsManager.loadAdAdapter("stuck");
        AdsManager.loadAdRvAdapter("stuck-rv");
        AppRunner.runLoopers();
        // Restoring the listener alone is not enough: items still marked loading give no callback
        // on a new load, as the empty list below shows.
        Chartboost.setDelegate(ChartboostListener.getInstance());
        AdsManager.loadAdAdapter("stuck");
        AdsManager.loadAdRvAdapter("stuck-rv");
        AppRunner.runLoopers();
        assertEquals(Arrays.asList(), AppRunner.received("stuck"));
        // Resetting both kinds clears the loading state, so the next loads reach the network and
        // report loaded.
        AdsManager.resetAdStateAdapter();
        AdsManager.resetAdRVStateAdapter();
        AdsManager.loadAdAdapter("stuck");
        AdsManager.loadAdRvAdapter("stuck-rv");
        AppRunner.runLoopers();
        assertEquals(Arrays.asList("adDidLoaded"), AppRunner.received("stuck"));
        assertEquals(Arrays.asList("adRvDidLoaded"), AppRunner.received("stuck-rv"));
    }

    @Test
    public void lifecycleReachesEveryItemAndLeavesThemWorking() throws Exception {
        // Reuses AdChannelsTest's parameter table so that every channel gets one interstitial and
        // one rewarded item.
        for (Object[] channel : AdChannelsTest.channels()) {
            AdsManager.initAdChannelAdapter((String) channel[0], channel[0] + "-life", (String) channel[1]);
            AdsManager.initAdRvAdapter((String) channel[0], channel[0] + "-life-rv", (String) channel[1]);
        }
        AppRunner.runLoopers();
        AdsManager.onPause();
        AdsManager.onResume();
        // After pause, resume and destroy, each item on every channel is still expected to load
        // exactly once.
        AdsManager.onDestory();
        for (Object[] channel : AdChannelsTest.channels()) {
            AdsManager.loadAdAdapter(channel[0] + "-life");
            AdsManager.loadAdRvAdapter(channel[0] + "-life-rv");
        }
        AppRunner.runLoopers();
        for (Object[] channel : AdChannelsTest.channels()) {
            assertEquals(Arrays.asList("adDidLoaded"), AppRunner.received(channel[0] + "-life"));
            assertEquals(Arrays.asList("adRvDidLoaded"), AppRunner.received(channel[0] + "-life-rv"));
        }
    }
}
