/*
 * Hosts the Flutter engine and connects it to native push and download features. When the engine
 * is configured, e registers the generated plugins when needed and opens three channels on the
 * engine's messenger: push calls, download calls, and a download progress event stream. onCreate
 * gets the push manager and registers four receivers for the token, message, registration-success
 * and registration-failure actions. onDestroy unregisters the same four.
 */
package com.miretia.hotaistore;

import B.f_2;

import F3.l_2;
import F3.m_2;

import G3.c;

import H3.b_2;

import Q3.i_2;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import b0.x_2;

import dralerio.register.DraleRioManager;

import app.push.EventStreamHandler;
import app.push.MainChannelHandler;
import app.push.PushBroadcastReceiver;
import app.push.RegistrationReceiver;

public final class MainActivity extends m_2 {

    public static final int NO_FLAGS = 0;
    public final int requestCode = 1001;

    /**
     * Set in onCreate, so it is null until the activity has been created.
     */
    public DraleRioManager pushManager;
    // Registered in onCreate and unregistered in onDestroy, so a recreated activity leaves none behind.
    public final BroadcastReceiver[] receivers = {new PushBroadcastReceiver(0), new PushBroadcastReceiver(1),
            new RegistrationReceiver(this, 0), new RegistrationReceiver(this, 1)};
    @Override
    public final void e(c flutterEngine) {
        b_2 dartExecutor = flutterEngine.c;
        // Register generated plugins unless the engine was injected into the Flutter fragment
        l_2 flutterFragment = I;
        if (flutterFragment == null) {
            flutterFragment = (l_2) ((x_2) D.n).p.D("flutter_fragment");
        }
        if (flutterFragment == null || !flutterFragment.h0.g) {
            m1.a_2.E(flutterEngine);
        }
        f_2 messenger = dartExecutor.q;

        // OpenPush MethodChannel
        i_2 pushChannel = new i_2(messenger, "miretia.flutter.sdk/push", 1);
        // The same handler class serves both method channels, told apart by index 0 for push and 1
        // for download.
        pushChannel.b(new MainChannelHandler(this, 0));

        // Download MethodChannel
        i_2 downloadChannel = new i_2(messenger, "miretia.store.android/download", 1);
        downloadChannel.b(new MainChannelHandler(this, 1));

        // Download EventChannel（進度串流）
        i_2 eventChannel = new i_2(messenger, "miretia.store.android/download_events", 0);
        // The event channel carries download progress as a stream, through the c method rather
        // than the b used by the method channels.
        eventChannel.c(new EventStreamHandler(0));
    }






    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the activity is initialised before the manager and
        // receivers are set up.
        super.onCreate(savedInstanceState);
        // Receiver array order pairs with the filters below: 0 new token, 1 push message, 2 server
        // registration success, 3 registration failure.
        pushManager = DraleRioManager.getInstance(this);
        // Register"com.miretia.hipushcoresdkv3.HIACTION_DEVICE_NEWTOKEN_RECEIVED" intent's broadcast receiver
        h0.b_2.a(this).b(receivers[0], new IntentFilter("com.miretia.hipushcoresdkv3.HIACTION_DEVICE_NEWTOKEN_RECEIVED"));

        // Register "com.miretia.hipushcoresdkv3.HIACTION_PUSH_MESSAGE_RECEIVED" intent's broadcast receiver
        h0.b_2.a(this).b(receivers[1], new IntentFilter("com.miretia.hipushcoresdkv3.HIACTION_PUSH_MESSAGE_RECEIVED"));

        // Register "com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED" intent's broadcast receiver
        h0.b_2.a(this).b(receivers[2], new IntentFilter("com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED"));

        // Register "com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED_FAIL" intent's broadcast receiver
        h0.b_2.a(this).b(receivers[3], new IntentFilter("com.miretia.hipushcoresdkv3.HIACTION_APPSERVER_REGISTED_FAIL"));
    }

    @Override
    public final void onDestroy() {
        // Each of the four receivers registered in onCreate is unregistered before
        // super.onDestroy, so none outlive this activity.
        for (BroadcastReceiver receiver : receivers) {
            h0.b_2.a(this).d(receiver);
        }
        super.onDestroy();
    }
}
