/*
 * Relays a consent change to the measurement client: the single shared listener reads the enabled
 * flag from the event's payload and, while holding the MeasurementConnector class lock, passes a
 * w0_2 built from that flag to the connector client's b method.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.w0_2;

import consent.ConsentEvent;
import consent.ConsentListener;
import preconditions.Require;

/**
 * Forwards the enabled flag of a change event to the shared measurement client.
 */
public final class ConsentUpdateListener implements ConsentListener {
    public static final ConsentUpdateListener INSTANCE = new ConsentUpdateListener();

    @Override
    public final void onConsentChanged(ConsentEvent consentUpdate) {
        boolean enabled = consentUpdate.payload.enabled;
        // Reading the instance under the class lock orders this read with any other code that
        // synchronizes on MeasurementConnector.class; Require.notNull runs before the client is
        // used.
        synchronized (MeasurementConnector.class) {
            MeasurementConnector connector = MeasurementConnector.instance;
            Require.notNull(connector);
            l0_2 internal = (l0_2) connector.measurement.client;
            internal.b(new w0_2(internal, enabled));
        }
    }
}
