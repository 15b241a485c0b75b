/*
 * Tests AdsManager's banner path on the admob channel. It covers loading on registration, show and
 * hide attaching and detaching the AdView in the activity's content view, the periodic bounce
 * animation, and handling of load errors and unknown, null or empty units. Helper command runs the
 * loopers after each call, so view changes and engine callbacks are done before any assertion.
 */
package com.peltavo.newads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.peltavo.newads.AdChannelBannerItems.AdChannelBannerItemAdmob;

import net.brilano.AppActivity;
import net.brilano.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static final String APP_ID = "ca-app-pub-3940256099942544~3347511713";

    private AppActivity mActivity;

    @Before
    public void startApp() {
        mActivity = AppRunner.start().get();
    }

    /**
     * Only direct children of the content frame are checked, so an AdView nested inside another
     * view would not be counted.
     */
    private List<AdView> bannersInContent() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        List<AdView> banners = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                banners.add((AdView) content.getChildAt(i));
            }
        }
        return banners;
    }

    private static void command(String command, String unit) {
        if (command.equals("show")) {
            AdsManager.showAdBannerAdpter(unit);
        } else if (command.equals("hide")) {
            AdsManager.hideBannerAdpter(unit);
        } else {
            AdsManager.loadAdBannerAdpter(unit);
        }
        AppRunner.runLoopers();
    }

    @Test
    public void bannerLoadsShowsHidesAndShowsAgain() throws Exception {
        AdsManager.initAdBannerAdpter("admob", "banner", APP_ID);
        AppRunner.runLoopers();
        // Registration alone loads the banner, so loaded is reported before any load command.
        assertEquals(Arrays.asList("adBannerDidLoaded"), AppRunner.received("banner"));

        command("show", "banner");
        // Showing twice must still leave exactly one banner attached.
        command("show", "banner");
        List<AdView> banners = bannersInContent();
        assertEquals(1, banners.size());
        AdView banner = banners.get(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The content frame keeps no gravity: the view reaches twice the screen's height less the
        // banner's, so the ad, centred in it, sits at the bottom.
        View decor = mActivity.getWindow().getDecorView();
        assertEquals(decor.getWidth(), banner.getLayoutParams().width);
        assertEquals(2 * decor.getHeight() - banner.getAdSize().getHeightInPixels(mActivity), banner.getLayoutParams().height);

        command("hide", "banner");
        // Hide detaches the view from its parent and sets it GONE, rather than only hiding it in
        // place.
        assertTrue(bannersInContent().isEmpty());
        assertNull(banner.getParent());
        assertEquals(View.GONE, banner.getVisibility());

        command("show", "banner");
        // Showing again attaches the same AdView instance, not a new one.
        assertEquals(Arrays.asList(banner), bannersInContent());
        assertEquals(View.VISIBLE, banner.getVisibility());

        command("load", "banner");
        // A load command on a banner that is already loaded reports loaded a second time.
        assertEquals(Arrays.asList("adBannerDidLoaded", "adBannerDidLoaded"), AppRunner.received("banner"));
    }

    /**
     * Turns an absolute uptime target into the relative duration idleFor takes, so the loop below
     * can name moments counted from the banner's creation.
     */
    private static void idleUntil(long uptimeMillis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptimeMillis - SystemClock.uptimeMillis()));
    }

    @Test
    public void bannerBouncesInEveryTwoMinutes() {
        // Frames come at their time, so that the animation can be seen part way.
        ShadowChoreographer.setPaused(true);
        AdsManager.initAdBannerAdpter("admob", "bouncing", APP_ID);
        AdsManager.showAdBannerAdpter("bouncing");
        AppRunner.runLoopers();
        long created = SystemClock.uptimeMillis();
        AdView banner = bannersInContent().get(0);
        // Two iterations, at 120000 and 240000 ms after creation. One second before each moment
        // the banner must be at rest, with translation 0. Half a second after, it must have moved.
        for (long bounceAt = created + 120000; bounceAt <= created + 240000; bounceAt += 120000) {
            idleUntil(bounceAt - 1000);
            assertEquals(0f, banner.getTranslationX(), 0f);
            idleUntil(bounceAt + 500);
            assertNotEquals(0f, banner.getTranslationX(), 0f);
        }
    }

    @Test
    public void loadErrorsAndUnknownUnits() throws Exception {
        AdChannelBannerItemAdmob item = new AdChannelBannerItemAdmob(mActivity, "admob", "failing");
        // Feeds failure codes straight to the item. Code 2 is expected to appear by name and 7 as
        // "unknown error". A loaded callback for this unit is also expected after them.
        item.onAdFailedToLoad(2);
        item.onAdFailedToLoad(7);
        AppRunner.runLoopers();
        assertEquals(Arrays.asList("adBannerLoadFailed ERROR_CODE_NETWORK_ERROR", "adBannerLoadFailed unknown error",
                "adBannerDidLoaded"), AppRunner.received("failing"));

        AdsManager.initAdBannerAdpter("admob", "registered", APP_ID);
        // Every command must accept an unregistered, a null and an empty unit without throwing.
        // Callbacks are checked only for the non-null names.
        for (String unit : new String[] {"never-registered", null, ""}) {
            for (String command : new String[] {"show", "hide", "load"}) {
                command(command, unit);
            }
            if (unit != null) {
                assertEquals(Arrays.asList(), AppRunner.received(unit));
            }
        }
        // The registered banner was never shown, so the content view must still hold no banner at
        // all.
        assertTrue(bannersInContent().isEmpty());
    }
}
