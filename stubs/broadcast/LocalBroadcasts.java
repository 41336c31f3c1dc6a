// Stands for androidx.localbroadcastmanager.content.LocalBroadcastManager (renamed in the decompiled app, whose
// screens register and unregister through its maps directly).
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocalBroadcasts {
    private static LocalBroadcasts instance;

    // registrations by receiver and by action; callers lock on receivers
    public final HashMap<BroadcastReceiver, ArrayList<Registration>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<Registration>> actions = new HashMap<>();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocalBroadcasts(Context context) {
        this.context = context;
    }

    /**
     * LocalBroadcastManager keeps the first instance it builds, while this stub replaces it
     * whenever the application context differs, giving fresh, empty maps.
     */
    public static synchronized LocalBroadcasts getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new LocalBroadcasts(application);
        }
        return instance;
    }

    // Delivers the intent on the main thread to each live registration whose filter matches it.
    public boolean sendBroadcast(Intent intent) {
        ArrayList<Registration> matches = new ArrayList<>();
        synchronized (receivers) {
            ArrayList<Registration> registrations = actions.get(intent.getAction());
            if (registrations != null) {
                String type = intent.resolveTypeIfNeeded(context.getContentResolver());
                for (Registration registration : registrations) {
                    if (!registration.dead && registration.filter.match(intent.getAction(), type, intent.getScheme(),
                            intent.getData(), intent.getCategories(), "LocalBroadcasts") >= 0) {
                        matches.add(registration);
                    }
                }
            }
        }
        if (matches.isEmpty()) {
            return false;
        }
        // LocalBroadcastManager queues matches and delivers them in batches per handler message;
        // this stub posts one runnable per send.
        handler.post(() -> {
            for (Registration registration : matches) {
                if (!registration.dead) {
                    registration.receiver.onReceive(context, intent);
                }
            }
        });
        return true;
    }

    public static final class Registration {
        public final BroadcastReceiver receiver;
        public final IntentFilter filter;
        public boolean dead;

        public Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }
}
