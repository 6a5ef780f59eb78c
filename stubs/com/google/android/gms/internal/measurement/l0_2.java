package com.google.android.gms.internal.measurement;

/**
 * Stand-in for Play services' measurement client (no service here): b(task) runs a queued task;
 * collectionEnabled is its data-collection flag.
 */
public final class l0_2 {
    public volatile boolean collectionEnabled = true;

    public void b(Runnable task) {
        // Runs the task at once on the caller's thread, where Play services hands it to its
        // executor.
        task.run();
    }
}
