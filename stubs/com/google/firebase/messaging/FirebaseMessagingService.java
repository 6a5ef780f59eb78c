package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import X2.q_2;

/**
 * Stand-in for Firebase Cloud Messaging's service (no FCM here): the host's side delivers a
 * message with c(message) and a new token with d(token).
 */
public abstract class FirebaseMessagingService extends Service {
    public void c(q_2 message) {
    }

    public void d(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so nothing can bind; Firebase's service returns a binder for messages sent
        // within the app.
        return null;
    }
}
