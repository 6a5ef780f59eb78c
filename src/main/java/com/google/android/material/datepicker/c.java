package com.google.android.material.datepicker;

import dralerio.register.DraleRioManager;

import java.util.HashMap;

import pushcallback.ResultCallback;

/**
 * One registration attempt: success goes to the outer listener, an error starts the next attempt
 * with one try fewer.
 */
public final class c implements ResultCallback {
    public final DraleRioManager manager;
    public final String url;
    public final HashMap parameter;
    public final int retryCount;
    public final String dTok;
    public final f2.c outerListener;

    public c(DraleRioManager manager, String url, HashMap parameter, int retryCount, String dTok, f2.c outerListener) {
        this.manager = manager;
        this.url = url;
        this.parameter = parameter;
        this.retryCount = retryCount;
        this.dTok = dTok;
        this.outerListener = outerListener;
    }

    @Override
    public void log(Object response) {
        outerListener.log(response);
    }

    @Override
    public void logError(String message, int code) {
        android.util.Log.w("DraleRioManager", "Register attempt failed (" + code + "): " + message);
        DraleRioManager.retryRegister(manager, url, parameter, retryCount - 1, dTok, outerListener);
    }
}
