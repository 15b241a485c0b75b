/*
 * Tests start-up and the device services JSZenSystemService gives the game. These are the
 * launch-time file, the AppConfig built at start and the adjust token file. They also include the
 * lifecycle, mail, rating and URL intents, orientation, battery level and network type. Most tests
 * first start AppActivity through AppRunner, which passes the activity to ZenSDK and
 * JSZenSystemService. The bridge calls then act on that activity.
 */
package net.brilano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.brilano.zensdk.ZenSDK;
import com.peltavo.tripeaks_solitaire.and.R;
import com.prirovik.libzensdkjs.JSZenSystemService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String PACKAGE = "com.peltavo.tripeaks_solitaire.and";

    @Test
    public void launchRecordsTimeAndBuildsConfig() throws Exception {
        AppActivity activity = AppRunner.start().get();
        // The launchTime file holds epoch milliseconds as decimal text. The test allows 60 s
        // between that value and now.
        long launchTime = Long.parseLong(new String(Files.readAllBytes(new File(activity.getFilesDir(), "launchTime").toPath())));
        assertTrue(Math.abs(System.currentTimeMillis() - launchTime) < 60000);

        AppConfig config = GameApplication.appConfig;
        assertEquals(activity.getString(R.string.app_name), config.getAppName());
        assertEquals(R.drawable.notify_icon, config.notificationIconId);
        assertTrue(config.supportPayment);
        assertEquals("market://details?id=" + PACKAGE, config.getMarketUrl());
        // A config built for the AMAZON platform gives the Amazon store link for the same package
        // instead of the market link.
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=" + PACKAGE,
                new AppConfig(activity, AppConfig.Platform.AMAZON).getMarketUrl());
        // With no token file, the default map holds 29 event tokens.
        assertEquals(29, config.adjustEventToken.size());
        assertEquals("ji0uun", config.adjustEventToken.get("Purchase"));
    }

    @Test
    public void tokenFileReplacesDefaultsOnlyWhenItHoldsTokens() throws Exception {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        File tokens = new File(app.getFilesDir(), "token.dat");
        // A file with at least one token replaces the whole default map, so only Purchase remains.
        // Unparseable text or an empty object leaves all 29 defaults.
        Files.write(tokens.toPath(), "{\"Purchase\":\"abc123\"}".getBytes());
        assertEquals("{Purchase=abc123}", app.createAppConfig().adjustEventToken.toString());
        for (String content : new String[] {"not json", "{}"}) {
            Files.write(tokens.toPath(), content.getBytes());
            assertEquals(29, app.createAppConfig().adjustEventToken.size());
        }
    }

    @Test
    public void startAndLifecycle() {
        ActivityController<AppActivity> controller = AppRunner.start();
        controller.pause().resume().pause().stop().destroy();
        // After destroy, ZenSDK still returns the activity it was given at start.
        assertSame(controller.get(), ZenSDK.getActivity());
    }

    @Test
    public void deviceServices() {
        AppActivity activity = AppRunner.start().get();
        JSZenSystemService.sendMail("{\"address\":\"help@example.com\",\"title\":\"Help\",\"body\":\"Hi\"}");
        // Malformed JSON starts nothing, as the later null check shows: only the first call
        // produced a mail intent.
        JSZenSystemService.sendMail("{malformed");
        AppRunner.runLoopers();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertEquals("Help(Android 27)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(shadowOf(activity).getNextStartedActivity());

        JSZenSystemService.rateApp();
        AppRunner.runLoopers();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        JSZenSystemService.openUrl("https://example.com/help");
        AppRunner.runLoopers();
        Intent url = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.com/help", url.getDataString());
        // With activity checking on, starting an intent that nothing resolves would throw. Rating
        // and opening a market link must still finish without an exception reaching the test.
        shadowOf(activity.getApplication()).checkActivities(true);
        JSZenSystemService.rateApp();
        JSZenSystemService.openUrl("market://details?id=" + PACKAGE);
        AppRunner.runLoopers();

        // Each pair maps the game's orientation code to the requested activity orientation: 1
        // gives portrait, 2 landscape and 0 full sensor.
        int[][] orientations = {{1, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT},
                {2, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE}, {0, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR}};
        for (int[] orientation : orientations) {
            JSZenSystemService.setDeviceOrientation(orientation[0]);
            assertEquals(orientation[1], activity.getRequestedOrientation());
        }
        // The reported orientation is 0 here and becomes 1 only after the landscape qualifier is
        // set and the activity is started again.
        assertEquals(0, JSZenSystemService.getDeviceOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        AppRunner.start();
        assertEquals(1, JSZenSystemService.getDeviceOrientation());

        assertEquals(50, JSZenSystemService.getBatteryLevel());
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 50));
        // The level is scaled to a percentage: 37 on a scale of 50 gives 37 * 100 / 50 = 74.
        assertEquals(74, JSZenSystemService.getBatteryLevel());
    }

    @Test
    public void networkType() {
        AppActivity activity = AppRunner.start().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi is expected as 1, mobile LTE as 4, and no active network as 0.
        assertEquals(1, JSZenSystemService.getAPNType());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals(4, JSZenSystemService.getAPNType());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, JSZenSystemService.getAPNType());
    }
}
