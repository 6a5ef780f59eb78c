package com.google.android.gms.internal.measurement;

import java.util.Map;

/**
 * Stand-in for a Flutter method call: n is the method name, z(key) an argument of the map.
 */
public final class O1_2 {
    public final Object n;
    public final Object arguments;

    public O1_2(String method, Object arguments) {
        this.n = method;
        this.arguments = arguments;
    }

    public Object z(String key) {
        // Unlike Flutter's MethodCall, JSONObject arguments are not read here: the cast throws
        // ClassCastException.
        return arguments == null ? null : ((Map<?, ?>) arguments).get(key);
    }
}
