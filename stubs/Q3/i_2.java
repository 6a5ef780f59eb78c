package Q3;

import B.f_2;

import channels.CallHandler;
import channels.StreamListener;

/**
 * Stand-in for a Flutter channel: kind 1 a method channel (b sets its handler), kind 0 an event
 * channel (c sets its stream handler).
 */
public final class i_2 {
    public final f_2 messenger;
    public final String name;
    public final int kind;

    public i_2(f_2 messenger, String name, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.kind = kind;
    }

    public void b(CallHandler handler) {
        // Stores the handler itself, without the codec that Flutter's channels wrap around it.
        messenger.handlers.put(name, handler);
    }

    public void c(StreamListener handler) {
        messenger.handlers.put(name, handler);
    }
}
