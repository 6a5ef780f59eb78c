/*
 * Registers a device with a push server and keeps the outcome in default SharedPreferences.
 * getInstance creates one shared instance and writes the server's two endpoint URLs into Globals.
 * The context constructor restarts registration when the stored done flag is false. initRegister
 * stores the FCM token, restores saved extra info from JSON, and builds a map of app settings,
 * device identifiers and that info. It then hands a task with that map to the ServiceLocator.
 * retryRegister queues one HTTP request per call while its count is positive, and
 * updateRegisterInfo sends new extra info for a stored registration id.
 */
package dralerio.register;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import g1.d_2;
import g1.v_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import locator.ServiceLocator;

import app.framework.Globals;

import runtime.Strings;

public final class DraleRioManager implements d_2 {

  public final WeakReference<Context> contextRef;

  /**
   * Typed Object, and each use casts it back to ServiceLocator. It is null after the
   * three-argument constructor.
   */
  public final Object serviceLocator;

  /**
   * Assigned only inside the synchronized getInstance.
   */
  public static DraleRioManager instance;

  /**
   * Holds SharedPreferences after the context constructor and an f1.d_2 after the other one, and
   * each method casts it to the type it expects.
   */
  public final Object prefs;

  /**
   * Set by initRegister before its task is queued. While it is true, further initRegister calls
   * log and return.
   */
  public boolean registering;

  public final Object random;

  public Object registrationInfo;

  /**
   * With this constructor there is no context or locator, so prefs, registrationInfo and random
   * hold the passed objects. d and onSignInFailed cast back to these f1 types, so only instances
   * built here can take those calls.
   */
  public DraleRioManager(f1.d_2 manager, e1.a_2 client, f1.a_2 apiKey) {
    this.prefs = manager;
    serviceLocator = null;
    contextRef = null;
    registering = false;
    this.registrationInfo = client;
    this.random = apiKey;
  }

  public DraleRioManager(ContextWrapper context) {
    registrationInfo = new m3.RegisterInfo();
    registering = false;
    this.random = new Random();
    // Keeps the application context rather than the passed wrapper, behind a weak reference, so
    // get() can return null.
    contextRef = new WeakReference(context.getApplicationContext());
    serviceLocator = ServiceLocator.getInstance(context);

    prefs = PreferenceManager.getDefaultSharedPreferences(contextRef.get());

    h0.b_2.a(context).b(
        new  StatusMessageReceiver(2, this),
        new IntentFilter("com.miretia.hipushcoresdkv3.HIACTION_DISPLAY_MESSAGE"));

    // REG_DONE defaults to true, so a fresh install only logs and waits for a token. Only a stored
    // false, written by setRegistrationDone(false) at the start of initRegister, leads to
    // re-registration. An attempt that never set the flag back to true is therefore started again
    // here.
    if (((SharedPreferences) prefs).getBoolean("com.miretia.hipushcoresdkv3.REG_DONE", true)) {
      if (((SharedPreferences) prefs).getLong("com.miretia.hipushcoresdkv3.REG_ID", -1) > 0) {
        Log.d("DraleRioManager", "DraleRioServer registration from the previous attempt has been completed, register id="+((SharedPreferences) prefs).getLong("com.miretia.hipushcoresdkv3.REG_ID", -1));
      } else {
        Log.d("DraleRioManager", "Not started registration yet, waiting to obtain FCM device token...");
      }
    } else {
      Log.d("DraleRioManager", "Re-registering with DraleRioServer.");
      // The empty token makes initRegister fall back to the stored FCM_TOKEN.
      initRegister(((SharedPreferences) prefs).getString("com.miretia.hipushcoresdkv3.FCM_TOKEN", ""), null);
    }
  }

  /**
   * Only the first call constructs the instance and sets the URLs. Later calls return that
   * instance and ignore the context passed.
   */
  public static synchronized DraleRioManager getInstance(ContextWrapper context) {
    if (instance == null) {
      instance = new DraleRioManager(context);

      // The configured base is joined to fixed paths, so a base without a trailing slash gets
      // "/api/v3/register/addregister" appended directly.
      String serverUrl = ServiceLocator.getInstance(context).getString("string/hipushcoresdk_app_server_url");
      Globals.addRegisterUrl = Strings.concat(serverUrl, "/api/v3/register/addregister");
      Globals.updateRegisterInfoUrl = Strings.concat(serverUrl, "/api/v3/register/updateregisterinfo");
    }
    return instance;
  }

  /**
   * Posts an X1.a_2 task built from this and the message to prefs' field m. The cast requires
   * prefs to be an f1.d_2.
   */
  @Override
  public void d(d1.b_2 message) {
    ((f1.d_2) prefs).m.post(
            new  X1.a_2(this, message, 19,
                    false));
  }

  public void onSignInFailed(d1.b_2 state) {
    // The holder is looked up with the object held in random, and when none is found the method
    // does nothing.
    f1.j_2 listenerHolder = (f1.j_2) ((f1.d_2) prefs).j.get((f1.a_2) random);
    if (listenerHolder != null) {
      v_2.b(listenerHolder.k.m);
      listenerHolder.b.c(
          "onSignInFailed for "
              + listenerHolder.b.getClass().getName()
              + " with "
              + state);

      listenerHolder.o(state, null);
    }
  }

  /**
   * dToken must not be null, because the first equals call would throw.
   */
  public void initRegister(final String dToken, final callbacks.CallbackGroup callback) {
    final SharedPreferences prefs = (SharedPreferences) this.prefs;
    ServiceLocator sviceLctr = (ServiceLocator) serviceLocator;

    // A non-empty dToken replaces the stored token, and an empty one falls back to it. The token
    // is saved even when the registering check below then stops the call.
    if (!dToken.equals("")) {
      prefs.edit().putString("com.miretia.hipushcoresdkv3.FCM_TOKEN", dToken).apply();
    }
    final String fcmToken = prefs.getString("com.miretia.hipushcoresdkv3.FCM_TOKEN", "");

    if (dToken.equals("") && fcmToken.equals("")) {
      Log.w("DraleRioManager", "There is no FCM device token, cannot register to DraleRioServer!");
      return;
    }

    if (registering) {
      Log.w("DraleRioManager", "initRegister is running, this thread is cancelled!");
      return;
    }

    // Clearing REG_DONE before the work starts is what lets the constructor detect an unfinished
    // attempt.
    setRegistrationDone(false);
    registering = true;

    com.google.gson.Gson gson = new com.google.gson.Gson();
    String jsonObj = prefs.getString("com.miretia.hipushcoresdkv3.REG_INFO", "");

    // When nothing is saved, registrationInfo keeps its current value.
    if (!jsonObj.equals("")) {
      // Restore the saved registration info; an empty document yields null
      com.google.gson.stream.JsonReader reader = new com.google.gson.stream.JsonReader(new StringReader(jsonObj));
      reader.setLenient(true);
      Object parsed;
      boolean isEmpty = true;
      try {
        // The peek separates an empty document, which ends in EOF before any token and yields
        // null, from one cut off mid-value, which ends in EOF after the peek and throws
        // JsonSyntaxException.
        reader.peek();
        isEmpty = false;
        parsed = gson.getAdapter(com.google.gson.reflect.TypeToken.get(m3.RegisterInfo.class)).read(reader);
      } catch (EOFException e3) {
        if (!isEmpty) {
          throw new com.google.gson.JsonSyntaxException(e3);
        }
        parsed = null;
      } catch (IllegalStateException e3) {
        throw new com.google.gson.JsonSyntaxException(e3);
      } catch (IOException e3) {
        throw new com.google.gson.JsonSyntaxException(e3);
      } catch (AssertionError e3) {
        throw new AssertionError("AssertionError (GSON 2.10.1): " + e3.getMessage(), e3);
      } finally {
        reader.setLenient(false);
      }
      try {
        // Content after the first value, as in "{}{}", is rejected.
        if (parsed != null && reader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
          throw new com.google.gson.JsonSyntaxException("JSON document was not fully consumed.");
        }
      } catch (com.google.gson.stream.MalformedJsonException e3) {
        throw new com.google.gson.JsonSyntaxException(e3);
      } catch (IOException e3) {
        throw new com.google.gson.JsonSyntaxException(e3);
      }
      registrationInfo = (m3.RegisterInfo) parsed;
    }

    final HashMap param = new HashMap();

    param.put("Id", "0");
    param.put("MemberId", "0");
    param.put("MemberName", "");
    // The numeric resources go through parseInt. A non-numeric value throws NumberFormatException,
    // and "007" is sent as "7".
    param.put("AppId", "" + Integer.parseInt(ServiceLocator.getInstance(contextRef.get()).getString("string/hipushcoresdk_app_id")));
    param.put("AppVersionId", "" + Integer.parseInt(ServiceLocator.getInstance(contextRef.get()).getString("string/hipushcoresdk_app_version_id")));
    param.put("AppToken", ServiceLocator.getInstance(contextRef.get()).getString("string/hipushcoresdk_app_token"));
    param.put("PlatformCode", "02");
    param.put("RegisterToken", fcmToken);
    Date date = new Date();

    // Whole seconds since the epoch; 1,700,000,000,123 ms becomes 1,700,000,000.
    long regDateTs = date.getTime() / 1000L;

    param.put("RegisterDate", "" + regDateTs);
    param.put("DeviceName", "" + Build.DEVICE);
    param.put("DeviceVersion", "" + Build.VERSION.SDK_INT);
    param.put("DeviceModel", Build.MODEL);
    param.put("Machine", Build.BRAND);
    // UDID and AID both receive the same android_id value.
    param.put("UDID", Settings.Secure.getString(sviceLctr.contextRef.get().getContentResolver(), "android_id"));
    param.put("AID", Settings.Secure.getString(sviceLctr.contextRef.get().getContentResolver(), "android_id"));
    WifiManager wifiMan = (WifiManager) sviceLctr.contextRef.get().getSystemService(Context.WIFI_SERVICE);
    param.put("MAC", wifiMan.getConnectionInfo().getMacAddress());

    param.put("Info01", ((m3.RegisterInfo) registrationInfo).info01);
    param.put("Info02", ((m3.RegisterInfo) registrationInfo).info02);
    param.put("Info03", ((m3.RegisterInfo) registrationInfo).info03);
    param.put("Info04", ((m3.RegisterInfo) registrationInfo).info04);
    param.put("Info05", ((m3.RegisterInfo) registrationInfo).info05);
    param.put("Info06", ((m3.RegisterInfo) registrationInfo).info06);
    param.put("Info07", ((m3.RegisterInfo) registrationInfo).info07);
    param.put("Info08", ((m3.RegisterInfo) registrationInfo).info08);
    param.put("Info09", ((m3.RegisterInfo) registrationInfo).info09);
    param.put("Info10", null);
    param.put("AzRegisterId", "");

    // This task (code 6) carries dToken and callback and is nested inside the code-7 task that
    // execute receives with the parameters.
    final RegisterTask listener = new RegisterTask(this, dToken, callback, 6);

    Log.d("DraleRioManager", "Preparing to register to the DraleRioServer...");

    sviceLctr.execute(
        new RegisterTask(this, param, listener, 7));
  }

  public void updateRegisterInfo(m3.RegisterInfo regInfo, final pushcallback.ResultCallback callback) {
    final SharedPreferences prefs = (SharedPreferences) this.prefs;
    // A registration id must be stored and positive, and the default of -1 means no registration.
    // Otherwise the callback gets code -1 and nothing is sent.
    if (prefs.getLong("com.miretia.hipushcoresdkv3.REG_ID", -1) <= 0) {
      callback.logError("This device is not registered yet!", -1);
      return;
    }

    final HashMap param = new HashMap();

    // The stored id is sent as a decimal string.
    param.put("Id", "" + prefs.getLong("com.miretia.hipushcoresdkv3.REG_ID", -1));
    param.put("AppToken", ServiceLocator.getInstance(contextRef.get()).getString("string/hipushcoresdk_app_token"));
    param.put("Info01", regInfo.info01);
    param.put("Info02", regInfo.info02);
    param.put("Info03", regInfo.info03);
    param.put("Info04", regInfo.info04);
    param.put("Info05", regInfo.info05);
    param.put("Info06", regInfo.info06);
    param.put("Info07", regInfo.info07);
    param.put("Info08", regInfo.info08);
    param.put("Info09", regInfo.info09);
    param.put("Info10", null);

    Log.d("DraleRioManager", "Updating Register Info01-Info10 to the DraleRioServer...");

    ((ServiceLocator) serviceLocator).execute(
        new RegisterTask(this, param, callback, 8));
  }

  /**
   * apply updates the in-memory preferences at once and writes to disk in the background.
   */
  public void setRegistrationDone(boolean done) {
    ((SharedPreferences) prefs).edit().putBoolean("com.miretia.hipushcoresdkv3.REG_DONE", done).apply();
  }

  /**
   * Each call queues a single request. RetryListener receives the same url, parameters,
   * retryCount, token and outer listener. When the count is 0 or below, outerListener gets the
   * failure text with code -1.
   */
  public static void retryRegister(final DraleRioManager pushManager,
       final String url,
       final HashMap parameter,
       final int retryCount,
       final String dTok,
       final RegisterTask outerListener) {
    ServiceLocator svcLctr = (ServiceLocator) pushManager.serviceLocator;

    // Attempts count down from 5; each one reports its number before being queued
    if (retryCount > 0) {
      // retryCount 5 maps to attempt 1 and retryCount 1 to attempt 5, while a count of 6 would
      // show attempt 0.
      final int retryIdx = 6 - retryCount;
      Log.d("DraleRioManager", "第" + retryIdx + "次嘗試註冊到範例推播平台...");

      // Shows the attempt out of 5, e.g. 3/5 when retryCount is 3.
      svcLctr.updateStatus(String.format(Locale.TAIWAN,
          "註冊 (次數 %1$d/%2$d)到範例推播平台...", retryIdx, 5));

      RetryListener listener = new RetryListener(
          pushManager, url, parameter, retryCount, dTok, outerListener);

      // The success and error adapters both wrap the same RetryListener, so it sees either outcome
      // of this attempt.
      RegisterRequest request =
          new RegisterRequest(
              url,
              new ResponseListenerAdapter(24, listener),
              new  ErrorListenerAdapter(listener, 1),
              dTok,
              parameter);
      svcLctr.requestQueue.add(request);
    } else {
      outerListener.logError("註冊失敗次數太多!", -1);
    }
  }

}
