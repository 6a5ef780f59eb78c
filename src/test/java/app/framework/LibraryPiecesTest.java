/*
 * Checks separate library pieces, each test building its own objects and asserting on what they
 * record. The pieces are ActivityResult parceling, consent events reaching a client through
 * MeasurementConnector, the two VersionSelectionPolicy classes, and helpers of
 * PlatformBridgePlugin and EventStreamHandler. Others are the order in which RemoteSessionProxy
 * and RemoteModuleProxy write binder arguments, and a sign-in failure that goes through the main
 * looper. Versions and Remote are fakes that record the calls they receive.
 * consentChangeSetsCollectionFlag replaces the static MeasurementConnector.instance and leaves it
 * set.
 */
package app.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activityresult.ActivityResult;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import app.analytics.ConsentUpdateListener;
import app.analytics.DirectExecutor;
import app.analytics.MeasurementConnector;
import app.push.EventStreamHandler;

import com.google.android.gms.internal.measurement.l0_2;

import consent.ConsentEvent;

import dralerio.register.DraleRioManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import platform.DevelopmentPlatform;

import tasks.ResultTask;

import wrapper.WrapperBinder;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void activityResultParcelsWithAndWithoutData() {
        // Covers both parcel branches, data null and data present, with result codes -1 and 5.
        for (ActivityResult sent : new ActivityResult[] {new ActivityResult(-1, null), new ActivityResult(5, new Intent("go"))}) {
            Parcel parcel = Parcel.obtain();
            sent.writeToParcel(parcel, 0);
            // Reading must start where writing began, so the position is rewound.
            parcel.setDataPosition(0);
            ActivityResult read = ActivityResult.CREATOR.createFromParcel(parcel);
            assertEquals(sent.resultCode, read.resultCode);
            // Intent has no value equals, so data is compared by its action.
            assertEquals(sent.data == null ? null : "go", read.data == null ? null : read.data.getAction());
        }
        // -1 is printed by name as RESULT_OK.
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", new ActivityResult(-1, null).toString());
    }

    @Test
    public void consentChangeSetsCollectionFlag() {
        l0_2 client = new l0_2();
        MeasurementConnector.instance = new MeasurementConnector(client);
        // The assertion right after each execute needs the listener to have finished before
        // execute returns.
        DirectExecutor.INSTANCE.execute(() -> ConsentUpdateListener.INSTANCE.onConsentChanged(new ConsentEvent(false)));
        assertFalse(client.collectionEnabled);
        DirectExecutor.INSTANCE.execute(() -> ConsentUpdateListener.INSTANCE.onConsentChanged(new ConsentEvent(true)));
        assertTrue(client.collectionEnabled);
    }

    /** Gives fixed versions and records what the remote lookup was asked with. */
    static final class Versions implements VersionSource {
        final int local;
        final int remote;
        /**
         * One entry per remoteVersion call, holding the allowLocal it was given.
         */
        final List<Boolean> asked = new ArrayList<>();

        Versions(int local, int remote) {
            this.local = local;
            this.remote = remote;
        }

        @Override public int localVersion(Context context, String key) { return local; }
        @Override public int remoteVersion(Context context, String key, boolean allowLocal) { asked.add(allowLocal); return remote; }
    }

    @Test
    public void versionPoliciesSelectAsCommented() {
        for (VersionSelectionPolicy policy : new VersionSelectionPolicy[] {new PlatformBridgePlugin(), new CrashlyticsStatusPlugin()}) {
            // For both policies, local below remote (3, 5) selects 1, equal nonzero versions (5,
            // 5) select -1, and both zero select 0.
            assertEquals(1, policy.compareStatus(null, "k", new Versions(3, 5)).selection);
            assertEquals(-1, policy.compareStatus(null, "k", new Versions(5, 5)).selection);
            assertEquals(0, policy.compareStatus(null, "k", new Versions(0, 0)).selection);
        }
        Versions noLocal = new Versions(0, 4);
        Versions withLocal = new Versions(3, 4);
        new CrashlyticsStatusPlugin().compareStatus(null, "k", noLocal);
        new CrashlyticsStatusPlugin().compareStatus(null, "k", withLocal);
        // Only CrashlyticsStatusPlugin's remote lookup is checked: it asks once, with allowLocal
        // true when the local version is 0 and false when it is 3.
        assertEquals(List.of(true), noLocal.asked);
        assertEquals(List.of(false), withLocal.asked);
    }

    @Test
    public void pluginHelpers() {
        // Names match without regard to case, unknown names give NATIVE_OR_OTHERS and an empty
        // name gives null.
        assertEquals(DevelopmentPlatform.REACT_NATIVE, PlatformBridgePlugin.parseFramework("React_Native"));
        assertEquals(DevelopmentPlatform.NATIVE_OR_OTHERS, PlatformBridgePlugin.parseFramework("cobol"));
        assertNull(PlatformBridgePlugin.parseFramework(""));
        assertEquals(Boolean.TRUE, new PlatformBridgePlugin().wrapResult(null).getResult());

        // A failed settings task makes onSettingsFetched return null and log its message under the
        // FirebaseCrashlytics tag.
        assertNull(new EventStreamHandler(1).onSettingsFetched(new ResultTask(null, new IllegalStateException("offline"))));
        assertEquals("Error fetching settings.", ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg);
    }

    /** A remote end that reads each call back and answers a wrapper. */
    static final class Remote extends Binder {
        final List<String> calls = new ArrayList<>();
        final WrapperBinder answer = new WrapperBinder();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("remote");
            StringBuilder call = new StringBuilder(code + ":" + (data.readStrongBinder() != null) + "," + data.readString() + "," + data.readInt());
            if (data.dataAvail() == 8) {
                call.append(",").append(data.readLong());
            } else if (data.dataAvail() > 0) {
                call.append(",").append(data.readStrongBinder() != null);
            }
            calls.add(call.toString());
            reply.writeNoException();
            reply.writeStrongBinder(answer);
            return true;
        }
    }

    @Test
    public void binderProxiesWriteArgumentsInOrder() throws Exception {
        Remote remote = new Remote();
        RemoteSessionProxy session = new RemoteSessionProxy(remote, "remote", 0);
        RemoteModuleProxy module = new RemoteModuleProxy(remote, "remote", 0);
        WrapperBinder mine = new WrapperBinder();
        assertSame(remote.answer, session.getSession(mine, "a", 1));
        session.getSessionWithCallback(mine, "b", 2, mine);
        session.getModule(mine, "c", 3);
        session.getModuleWithFlag(mine, "d", true, 9L);
        module.getSessionWithFlag(mine, "e", 4, null);
        module.getModuleWithCallback(mine, "f", 5, mine);
        // Traced: getModuleWithFlag("d", true, 9L) writes code 7, true as the int 1, and the long
        // 9. The null last argument of getSessionWithFlag reads back as false. getSession and
        // getSessionWithFlag share code 2 and differ only in that trailing binder.
        assertEquals(List.of("2:true,a,1", "8:true,b,2,true", "4:true,c,3", "7:true,d,1,9", "2:true,e,4,false", "3:true,f,5,true"), remote.calls);
    }

    @Test
    public void signInFailureReachesListenerHolder() {
        f1.d_2 manager = new f1.d_2(new Handler(Looper.getMainLooper()));
        f1.a_2 key = new f1.a_2();
        e1.a_2 client = new e1.a_2();
        f1.j_2 holder = new f1.j_2(manager, client);
        manager.j.put(key, holder);
        d1.b_2 result = new d1.b_2(8);
        new DraleRioManager(manager, client, key).d(result);
        // Nothing reaches holder before the main looper runs. After idle, holder has the same
        // result object, and the client's disconnectReason names the client class and status 8.
        assertNull(holder.failure);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(result, holder.failure);
        assertEquals("onSignInFailed for e1.a_2 with ConnectionResult{statusCode=8}", client.disconnectReason);
    }
}
