package m1;

import android.util.Log;

/**
 * Stand-in for Flutter's generated plugin registrant: this app has no Dart plugins, so it records
 * the engine it registered with.
 */
public final class a_2 {
    public static Object registeredEngine;

    public static void E(Object engine) {
        registeredEngine = engine;
        Log.d("GeneratedPluginRegistrant", "Plugins registered with " + engine);
    }
}
