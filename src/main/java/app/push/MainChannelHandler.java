/*
 * Handles method-channel calls for MainActivity; the mode set at construction picks which methods
 * it serves. Mode 0 serves updateRegisterInfo, which copies call arguments into a RegisterInfo and
 * hands it to the activity's push manager, and requestNotificationPermission. Any other mode
 * serves startDownload, which starts DownloadService with a fresh task id and returns that id. The
 * activity's pushManager must be set before updateRegisterInfo arrives.
 */
package app.push;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.internal.measurement.O1_2;
import com.miretia.hotaistore.DownloadService;
import com.miretia.hotaistore.MainActivity;
import com.miretia.hotaistore.R;

import java.util.UUID;

import activityhelpers.PermissionRequester;
import adapters.CallbackAdapter;
import channels.CallHandler;
import contexthelpers.SelfPermissions;
import contexthelpers.ServiceStarter;
import dralerio.register.DraleRioManager;
import m3.RegisterInfo;
import results.CallResult;
import runtime.RuntimeChecks;

public final class MainChannelHandler implements CallHandler {
    public final int mode;
    public final MainActivity activity;

    public MainChannelHandler(MainActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(O1_2 call, CallResult result) {
        switch (this.mode) {
            case 0:
                String str = (String) call.n;
                if (RuntimeChecks.areEqual(str, "updateRegisterInfo")) {
                    String mobileNumber = (String) call.z("mobileNumber");
                    String companyId = (String) call.z("companyId");
                    String officeId = (String) call.z("officeId");
                    String userId = (String) call.z("userId");
                    String userName = (String) call.z("userName");
                    String jobTitleId = (String) call.z("jobTitleId");
                    String brand = (String) call.z("brand");
                    RegisterInfo info = new RegisterInfo();
                    // Fields 01 and 02 hold the app's push system code and the constant "1";
                    // fields 03 to 09 take the seven call arguments in order.
                    info.info01 = activity.getString(R.string.push_system_code);
                    info.info02 = "1";
                    info.info03 = mobileNumber;
                    info.info04 = companyId;
                    info.info05 = officeId;
                    info.info06 = userId;
                    info.info07 = userName;
                    info.info08 = jobTitleId;
                    info.info09 = brand;
                    DraleRioManager pushManager = activity.pushManager;
                    if (pushManager == null) {
                        // If throwUninitialized returns, throw null still ends the branch, so
                        // updateRegisterInfo never runs with a null manager.
                        RuntimeChecks.throwUninitialized("pushManager");
                        throw null;
                    }
                    // The channel result goes into a CallbackAdapter with mode 25, so no reply is
                    // sent from this method.
                    pushManager.updateRegisterInfo(info, new CallbackAdapter(25, result));
                    return;
                }
                if (RuntimeChecks.areEqual(str, "requestNotificationPermission")) {
                    // On Android 13 and later without POST_NOTIFICATIONS, a permission request
                    // with the activity's request code is made and no reply is sent here. Older
                    // versions, or an already granted permission, answer true at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && SelfPermissions.check(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        PermissionRequester.request(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, activity.requestCode);
                    } else {
                        result.success(Boolean.TRUE);
                    }
                }
                // Any other method name in mode 0 returns without touching result, so the caller
                // gets no reply.
                return;
            default:
                if (RuntimeChecks.areEqual((String) call.n, "startDownload")) {
                    String url = (String) call.z("url");
                    String fileName = (String) call.z("fileName");
                    // A null or empty url or fileName fails with INVALID_ARGUMENT before any
                    // service is started.
                    if (url == null || url.length() == 0 || fileName == null || fileName.length() == 0) {
                        result.error("INVALID_ARGUMENT", "url or fileName is empty", null);
                        return;
                    }
                    try {
                        // A random UUID becomes the task id; it is put in the intent and also
                        // returned to the caller on success.
                        String uuid = UUID.randomUUID().toString();
                        RuntimeChecks.checkValue(uuid, "toString(...)");
                        Intent intent = new Intent(activity, DownloadService.class);
                        intent.putExtra("url", url);
                        intent.putExtra("fileName", fileName);
                        intent.putExtra("taskId", uuid);
                        // From Android 8.0 the service is started in the foreground through
                        // ServiceStarter; earlier versions use plain startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ServiceStarter.startForeground(activity, intent);
                        } else {
                            activity.startService(intent);
                        }
                        result.success(uuid);
                        return;
                    } catch (Exception e) {
                        android.util.Log.e("MainActivity", "startDownload failed: " + e.getMessage(), e);
                        result.error("START_FAILED", e.getMessage(), null);
                        return;
                    }
                }
                // A method name other than startDownload in this mode answers notImplemented.
                result.notImplemented();
                return;
        }
    }
}
