package com.google.android.gms.internal.measurement;

/** Stand-in for Play services' task that sets the client's data-collection flag. */
public final class w0_2 implements Runnable {
    public final l0_2 client;
    public final boolean enabled;

    public w0_2(l0_2 client, boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Only sets this field; the Play services task also passes the flag on to the measurement
        // service.
        client.collectionEnabled = enabled;
    }
}
