// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served here): the settings
// ConfigUtils builds. The stand-in never fetches from a server, so the fetch interval has no effect.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
