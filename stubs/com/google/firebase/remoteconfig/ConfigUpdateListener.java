// Stand-in for Firebase Remote Config's ConfigUpdateListener (not served here): told of realtime
// updates (here: each value the console publishes, FirebaseRemoteConfig.publish).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
