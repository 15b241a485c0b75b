package net.brilano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does and reads what the engine stand-in receives on System.out. */
public class AppRunner {
    private static final ByteArrayOutputStream sPrinted = new ByteArrayOutputStream();

    static {
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                sPrinted.write(b);
            }
        }, true));
    }

    public static ActivityController<AppActivity> start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        runLoopers();
        return controller;
    }

    /** Runs what was posted to the main thread, then to the GL thread. */
    public static void runLoopers() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
    }

    /** The callbacks the engine received for the unit, each as "callbackName extraInfo". */
    public static List<String> received(String unitId) throws Exception {
        List<String> callbacks = new ArrayList<>();
        for (String line : sPrinted.toString().split("\n")) {
            if (line.startsWith("CallbackEntry ")) {
                JSONObject message = new JSONObject(line.substring("CallbackEntry ".length()));
                if (message.getString("unitId").equals(unitId)) {
                    callbacks.add((message.getString("callbackName") + " " + message.optString("extraInfo")).trim());
                }
            }
        }
        return callbacks;
    }
}
