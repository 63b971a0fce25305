// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig, not
// served here). No server is asked: the active values start empty (getBoolean gives false), and
// values arrive only when a test pushes them with the static pushUpdate (a test hook), which holds
// them as fetched and tells the update listeners on the main thread; activate() makes them active.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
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
     * Makes the fetched values active; the result tells whether anything changed.
     */
    public synchronized Task<Boolean> activate() {
        boolean changed = false;
        for (Map.Entry<String, String> e : fetched.entrySet()) {
            if (!e.getValue().equals(active.get(e.getKey()))) {
                active.put(e.getKey(), e.getValue());
                changed = true;
            }
        }
        fetched.clear();
        return Tasks.forResult(changed);
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        if (value == null) {
            return false;
        }
        String v = value.trim().toLowerCase();
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on");
    }

    /**
     * Test hook: the server publishes these values. The keys whose value differs from the active
     * one are reported to every update listener, on the main thread; nothing is reported when no
     * key changed.
     */
    public static void pushUpdate(Map<String, String> values) {
        FirebaseRemoteConfig config = getInstance();
        final Set<String> changed = new LinkedHashSet<>();
        final List<ConfigUpdateListener> targets;
        synchronized (config) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                config.fetched.put(e.getKey(), e.getValue());
                if (!e.getValue().equals(config.active.get(e.getKey()))) {
                    changed.add(e.getKey());
                }
            }
            targets = new ArrayList<>(config.listeners);
        }
        if (changed.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConfigUpdateListener l : targets) {
                l.onUpdate(new ConfigUpdate(changed));
            }
        });
    }
}
