/*
 * Keeps a process-wide MeasurementConnector in a mutable static field. It wraps the client object
 * given at construction in a nested Measurement, which holds that client as given.
 */
package app.analytics;

/**
 * The shared connection to the measurement service; instance is set by whoever connects it.
 */
public final class MeasurementConnector {
    public static MeasurementConnector instance;

    public final Measurement measurement;

    public MeasurementConnector(Object client) {
        this.measurement = new Measurement(client);
    }

    public static final class Measurement {
        public final Object client;

        public Measurement(Object client) {
            this.client = client;
        }
    }
}
