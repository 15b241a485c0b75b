/*
 * Application subclass that, on process start, writes the current epoch time in milliseconds to a
 * "launchTime" file in the app's files directory and then builds the shared static AppConfig.
 * createAppConfig sets fixed resource ids and payment support. It then loads event-name-to-token
 * pairs from a JSON object in files/token.dat, and falls back to a built-in table when that file
 * is missing, empty, unreadable or has no keys.
 */
package net.brilano;

import android.app.Activity;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.zegame.libzensdkjs.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameApplication extends MultiDexApplication {
    /**
     * Stays null until onCreate assigns it, so code that reads it earlier sees null.
     */
    static public AppConfig appConfig;
    
    public static void InitRewardedVideo(Activity activity) {

    }
    
    @Override
    public void onCreate() {

        // Record the launch time in the files directory
        String launchTime = String.valueOf((new Date()).getTime());
        String filesDir = this.getApplicationContext().getFilesDir().getAbsolutePath();

        // createNewFile does nothing if the file exists. FileOutputStream then truncates it, so
        // the file always holds only the latest launch time, e.g. the 13 ASCII digits of a
        // millisecond timestamp.
        File file = new File(filesDir, "launchTime");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] data = launchTime.getBytes();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        System.out.println("run start time GameApplication onCreate: " + filesDir);
        super.onCreate();

        // Runs after super.onCreate(), so createAppConfig can use the application context.
        appConfig = createAppConfig();
        Log.e("Solitaire World", "App onCreate");
    }
    
    public static void beforeProcessTerminate(Activity activity) {
        
    }

    public AppConfig createAppConfig() {
        System.out.println("run start time createAppConfig");
        AppConfig config = new AppConfig(this.getApplicationContext(), AppConfig.Platform.GOOGLE_PLAY);
        config.appNameResId = R.string.app_name;
        config.notificationIconId = com.peltavo.tripeaks_solitaire.and.R.drawable.notify_icon;
        config.supportPayment = true;

        config.adjustEventToken = new HashMap<String, String>();
        config.adjustSecretKey = "ADJUST_SECRET_KEY_PLACEHOLDER";

        // Event tokens read from token.dat override the built-in defaults
        Map<String, String> tokens = new HashMap<String, String>();

        String filesDir = this.getApplicationContext().getFilesDir().getAbsolutePath();
        String filename = "/token.dat";
        boolean success = false;
        String result = "";
        try {

            // Lines are joined without line breaks, and the whole text is parsed as a single JSON
            // object.
            BufferedReader br = new BufferedReader(new FileReader(new File(filesDir + filename)));
            StringBuilder text = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }

            br.close();
            result = text.toString();

            // An empty file leaves success false, so the built-in tokens are used.
            if (result.length() > 0){
                JSONObject data = new JSONObject(result);
                JSONArray names = data.names();
                // names() returns null for an empty object {}, which also falls back to the
                // built-in tokens.
                if (names != null) {
                    for(int i = 0; i < names.length(); i++) {
                        String key = names.getString(i);
                        String value = data.getString(key);
                        tokens.put(key, value);
                    }
                    // success is set only after every pair is read. An exception partway through
                    // leaves it false, so the built-in table is used instead of a partial one.
                    success = true;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        // File tokens replace the built-in table instead of merging with it. A file holding only
        // {"Login":"x"} leaves every other event without a token.
        if(success) {
            for (String key : tokens.keySet()) {
                config.adjustEventToken.put(key, tokens.get(key));
            }
        } else {
            config.adjustEventToken.put("NewRegister", "a50ro9");
            config.adjustEventToken.put("Purchase", "ji0uun");
            config.adjustEventToken.put("Purchased", "fo2rm0");
            config.adjustEventToken.put("login2d", "7mew2t");
            config.adjustEventToken.put("login7d", "v188lp");
            config.adjustEventToken.put("login14d", "nguk4u");
            config.adjustEventToken.put("login30d", "evihic");
            config.adjustEventToken.put("undo", "1k2kup");
            
            config.adjustEventToken.put("Payer_New_Cohort", "qezxp5");
            config.adjustEventToken.put("PurchaseRevenue", "kznmv6");
            config.adjustEventToken.put("Purchase_New_User_For_Count", "f62a0k");
            config.adjustEventToken.put("Purchase_Today_For_Count", "j5nm48");
            
            config.adjustEventToken.put("Reward_Video_Times", "1aigxg");
            config.adjustEventToken.put("Login", "7ffpej");
            
            config.adjustEventToken.put("Level3Achieved", "nwljea");
            config.adjustEventToken.put("Level40Achieved", "iq9ycl");
            config.adjustEventToken.put("Level80Achieved", "b3rish");
            config.adjustEventToken.put("Level120Achieved", "k6p63d");
            config.adjustEventToken.put("Level160Achieved", "8uo4an");
            config.adjustEventToken.put("Level200Achieved", "440j8m");
            config.adjustEventToken.put("Level240Achieved", "vtzonv");
            config.adjustEventToken.put("Level280Achieved", "v5xog1");
            
            
            config.adjustEventToken.put("buyplus", "qpr914");
            config.adjustEventToken.put("buywild", "yz8z81");
            config.adjustEventToken.put("enterlevel", "aru965");
            config.adjustEventToken.put("replaylevel", "ldghlv");
            
            config.adjustEventToken.put("SubscripFirst", "2emsur");
            config.adjustEventToken.put("SubscripFree", "rpsm5d");
            config.adjustEventToken.put("SubscripRenew", "4cs5ns");
        }
        return config;
    }

    // Set lock screen
    public static void setLockScreenEnabled(boolean enabled) {
    }

    public static void showLockScreenSetting() {
    }

    public static void InitLockScreen(Activity activity) {
    }

    /**
     * Returns false unconditionally, so any caller treats the lock screen configuration as
     * invalid.
     */
    public static boolean isLockScreenConfigValid() {
        return false;
    }
}
