// Stands for a library's listener dispatcher (unidentified library, relocated into the decompiled app): hands an event to its listener.
package dispatch;

import payload.EventPayload;

public final class EventSource {
    private EventSource() {
    }

    public interface Listener {
        void onEvent(EventPayload payload);
    }

    public static final class Dispatcher {
        public final Listener listener;

        public Dispatcher(Listener listener) {
            this.listener = listener;
        }
    }
}
