/*
 * Handles Firebase Messaging callbacks: c receives a push message and d receives a refreshed
 * device token. For a message, c copies the data map into an intent sent through the same h0.b_2
 * object that MainActivity registers its receivers on. It then builds a HiPushMessage from a
 * second copy of the data and posts a system notification that opens the main activity when
 * tapped. For a token, d broadcasts the token the same way and saves a RegisterInfo as JSON in the
 * manager's preferences. Only after that does it call initRegister, so the saved JSON and
 * registrationInfo are already set when registration starts.
 */
package com.miretia.hipushcoresdkv3;

import X2.q_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import callbacks.CallbackGroup;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import com.miretia.hotaistore.NotificationChannels;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

import dralerio.register.DraleRioManager;

import locator.ServiceLocator;

import pushmessage.HiPushMessage;
import m3.RegisterInfo;

import y.l_2;
import y.n_2;

public class DraleRioMessagingService extends FirebaseMessagingService {

    @Override
    public final void c(q_2 remoteMessage) {
        Log.d("DraleRioMessagingService", "Received message!");
        // This action matches the filter MainActivity registers for receivers[1], so that receiver
        // gets the message data.
        Intent intent_notify = new Intent("com.miretia.hipushcoresdkv3.HIACTION_PUSH_MESSAGE_RECEIVED");
        Bundle bundle = new Bundle();
        // Every data entry becomes a string extra under its own key. An empty data map still sends
        // the intent, just with no extras.
        Map<String, String> data = remoteMessage.c();
        Set<Map.Entry<String, String>> entrySet = data.entrySet();
        for (Map.Entry<String, String> entry : entrySet ) {
            bundle.putString(entry.getKey(),entry.getValue());
        }
        intent_notify.putExtras(bundle);
        h0.b_2.a(this).c(intent_notify);

        // Show the received message as a system notification
        DraleRioManager pushMgr = DraleRioManager.getInstance(this);
        Log.d("DraleRioManager", "showMessage() called");
        Intent intent_message = new Intent();
        Bundle bundle_message = new Bundle();
        // A separate copy of the same data goes into this intent, whose extras HiPushMessage uses
        // to provide the title and body read below.
        for (Map.Entry<String, String> entry : remoteMessage.c().entrySet()) {
            bundle_message.putString(entry.getKey(), entry.getValue());
        }
        intent_message.putExtras(bundle_message);
        HiPushMessage message = new HiPushMessage(intent_message);
        long when = System.currentTimeMillis();
        // The notification work below uses the context held by the manager's weak reference, not
        // this service instance.
        WeakReference<Context> contextRef = pushMgr.contextRef;
        NotificationManager notificationManager =
                (NotificationManager) contextRef.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent_main = new Intent();
        intent_main.setAction("com.miretia.hipushcoresdkv3.MAIN_ACTIVITY");
        intent_main.setPackage(contextRef.get().getPackageName());
        // SINGLE_TOP with CLEAR_TOP reuses a main activity that is already running and removes any
        // activities stacked above it, instead of starting a new instance.
        intent_main.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent =
                PendingIntent.getActivity(contextRef.get(), 0, intent_main, PendingIntent.FLAG_IMMUTABLE);
        // This lookup only feeds the log line. getIdentifier returns 0 when the package has no
        // drawable with that name.
        WeakReference<Context> iconContextRef = ServiceLocator.getInstance(contextRef.get()).contextRef;
        Log.d("DraleRioManager",
                "notification icon:" + iconContextRef.get().getResources()
                .getIdentifier("drawable/hipushcoresdk_notification_icon", null, iconContextRef.get().getPackageName()));
        String title = message.title;
        String body = message.body;
        n_2 builder;
        // From API 26 notifications need a channel. Creating a channel with the same ID on every
        // message reuses the existing channel rather than adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannels.pushChannel();
            NotificationChannels.describePushChannel(channel);
            notificationManager.createNotificationChannel(channel);
            builder = new n_2(contextRef.get(), "channel_01");
            WeakReference<Context> resourceContextRef = ServiceLocator.getInstance(contextRef.get()).contextRef;
            int iconId = resourceContextRef.get().getResources()
                    .getIdentifier("drawable/hipushcoresdk_notification_icon", null,
                    resourceContextRef.get().getPackageName());
            builder.w.icon = iconId;
            builder.e = n_2.b(title);
            l_2 style = new l_2();
            style.b = n_2.b(body);
            builder.f(style);
            builder.e(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.w.when = when;
            builder.f = n_2.b(body);
            builder.c(Notification.FLAG_AUTO_CANCEL, true);
            builder.g = contentIntent;
            builder.t = "channel_01";
        } else {
            // Before API 26 there are no channels, so the builder gets a null channel ID and skips
            // the channel setup. Otherwise the same values are set as in the branch above.
            builder = new n_2(contextRef.get(), null);
            WeakReference<Context> resourceContextRef = ServiceLocator.getInstance(contextRef.get()).contextRef;
            int iconId = resourceContextRef.get().getResources()
                    .getIdentifier("drawable/hipushcoresdk_notification_icon", null,
                    resourceContextRef.get().getPackageName());
            builder.w.icon = iconId;
            builder.e = n_2.b(title);
            l_2 style = new l_2();
            style.b = n_2.b(body);
            builder.f(style);
            builder.e(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.w.when = when;
            builder.f = n_2.b(body);
            builder.c(Notification.FLAG_AUTO_CANCEL, true);
            builder.g = contentIntent;
        }
        // With a fixed id of 1, each new message replaces the previous notification instead of
        // adding another to the shade.
        notificationManager.notify(1, builder.a());
    }


    @Override
    public final void d(String newtoken) {
        Log.d("DraleRioMessagingService", "Refreshing FCM Device Token:" + newtoken);
        // This action matches the filter MainActivity registers for receivers[0], which receives
        // the token under the "DeviceToken" extra.
        Intent intent_notify = new Intent("com.miretia.hipushcoresdkv3.HIACTION_DEVICE_NEWTOKEN_RECEIVED");
        intent_notify.putExtra("DeviceToken", newtoken);
        h0.b_2.a(this).c(intent_notify);

        DraleRioManager  pushMgr = DraleRioManager.getInstance(this);
        // Both info fields are fixed strings, the same for every token.
        RegisterInfo reg_info = new RegisterInfo();
        reg_info.info01 = "HiPushCoreDemov3";
        reg_info.info02 ="2";
        // Store the registration info as JSON before registering the token
        Gson gson = new Gson();
        StringWriter writer = new StringWriter();
        try {
            if (false) {
                throw (IOException) null;
            }
            // The writer copies Gson's HTML-safe setting, is strict, and omits nulls. As a result,
            // any null RegisterInfo field is left out of the stored JSON.
            com.google.gson.stream.JsonWriter jsonWriter = new com.google.gson.stream.JsonWriter(writer);
            jsonWriter.setHtmlSafe(gson.htmlSafe());
            jsonWriter.setLenient(false);
            jsonWriter.setSerializeNulls(false);
            gson.toJson(reg_info, RegisterInfo.class, jsonWriter);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        String reg_info_json = writer.toString();
        ((android.content.SharedPreferences) pushMgr.prefs).edit().putString("com.miretia.hipushcoresdkv3.REG_INFO", reg_info_json).apply();
        pushMgr.registrationInfo = reg_info;
        pushMgr.initRegister(newtoken, new CallbackGroup(28));
    }
}
