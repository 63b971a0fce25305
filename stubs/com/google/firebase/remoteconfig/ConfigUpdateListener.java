// Stand-in for Firebase Remote Config's ConfigUpdateListener (not served here): told of realtime
// updates (the stand-in sends none).
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
