package B;

import channels.CallHandler;
import channels.EventOutput;
import channels.StreamListener;

import com.google.android.gms.internal.measurement.O1_2;

import java.util.HashMap;
import java.util.Map;

import results.CallResult;

/**
 * Stand-in for the Flutter binary messenger. The native side registers a handler per channel name;
 * the host's side (the start, tests) plays Dart: it calls a method on a channel and listens to an
 * event channel.
 */
public final class f_2 {
    public final Map<String, Object> handlers = new HashMap<>();

    /** Calls method on channel, as Dart would; an unknown channel answers notImplemented. */
    public void invokeMethod(String channel, String method, Object arguments, CallResult result) {
        // Handlers are kept as plain objects and called directly, with no message encoding as in
        // Flutter's binary messenger.
        Object handler = handlers.get(channel);
        if (handler instanceof CallHandler) {
            ((CallHandler) handler).onMethodCall(new O1_2(method, arguments), result);
        } else {
            result.notImplemented();
        }
    }

    public void listen(String channel, EventOutput sink) {
        ((StreamListener) handlers.get(channel)).onListen(sink);
    }

    public void cancel(String channel) {
        ((StreamListener) handlers.get(channel)).onCancel();
    }
}
