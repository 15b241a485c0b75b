/*
 * Runs the same interstitial and rewarded-video flow once for each ad channel, taking the channel
 * name and its extra info as parameters. Each test registers a unit named after the channel, loads
 * it, then shows it. After every step it runs the loopers so that posted work and engine callbacks
 * finish. It then checks the callbacks the engine received for that unit, in order.
 */
package com.peltavo.newads;

import static org.junit.Assert.assertEquals;

import net.brilano.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.Collection;

@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdChannelsTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> channels() {
        // The name pattern labels each run by its channel. The second column becomes the extra
        // info: an app id, a key, a comma-joined pair, or null where the channel takes none.
        return Arrays.asList(new Object[][] {
                {"admob", "ca-app-pub-3940256099942544~3347511713"},
                {"facebook", null},
                {"applovin", null},
                {"unity", "1234567"},
                {"ironsource", "appKey"},
                {"chartboost", "appId,appSignature"}});
    }

    private final String mChannel;
    private final String mExtraInfo;

    public AdChannelsTest(String channel, String extraInfo) {
        mChannel = channel;
        mExtraInfo = extraInfo;
    }

    @Before
    public void startApp() {
        AppRunner.start();
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        String unit = mChannel + "-interstitial";
        AdsManager.initAdChannelAdapter(mChannel, unit, mExtraInfo);
        AppRunner.runLoopers();
        AdsManager.loadAdAdapter(unit);
        AppRunner.runLoopers();
        AdsManager.showAdAdapter(unit);
        AppRunner.runLoopers();
        assertEquals(Arrays.asList("adDidLoaded", "adShowSucceed", "adClose"), AppRunner.received(unit));
    }

    @Test
    public void rewardedVideoLoadsShowsCompletesAndCloses() throws Exception {
        String unit = mChannel + "-rewarded";
        AdsManager.initAdRvAdapter(mChannel, unit, mExtraInfo);
        AppRunner.runLoopers();
        AdsManager.loadAdRvAdapter(unit);
        AppRunner.runLoopers();
        AdsManager.showAdRvAdapter(unit);
        AppRunner.runLoopers();
        // Unlike the interstitial run, the rewarded run expects a completion callback between a
        // successful show and the close.
        assertEquals(Arrays.asList("adRvDidLoaded", "adRvShowSucceed", "adRvCompleted", "adRvClose"), AppRunner.received(unit));
    }
}
