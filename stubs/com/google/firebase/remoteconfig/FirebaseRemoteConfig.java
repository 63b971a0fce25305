// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig, not
// served here). No server is asked: a value comes only when the console publishes it (publish, the
// start's "remote <key> <value>" line). A published value is held as fetched and its key is told to
// the update listeners on the main thread, as a realtime update; activate() makes the fetched values
// active, and getBoolean answers the active value ("true", "1", "yes" or "on"), false for a key
// with none.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> active = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final List<ConfigUpdateListener> listeners = new ArrayList<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
    }

    /**
     * Makes the fetched values active; the result tells whether any was fetched.
     */
    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.isEmpty();
        active.putAll(fetched);
        fetched.clear();
        return Tasks.forResult(changed);
    }

    public synchronized boolean getBoolean(String key) {
        String v = String.valueOf(active.get(key)).trim().toLowerCase();
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on");
    }

    /** The console publishes a value: it is fetched, and each update listener is told its key. */
    public synchronized void publish(String key, String value) {
        fetched.put(key, value);
        Set<String> keys = Collections.singleton(key);
        for (ConfigUpdateListener l : listeners) {
            new Handler(Looper.getMainLooper()).post(() -> l.onUpdate(new ConfigUpdate() {
                @Override
                public Set<String> getUpdatedKeys() {
                    return keys;
                }
            }));
        }
    }
}
