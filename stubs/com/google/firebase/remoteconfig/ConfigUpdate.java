// Stand-in for Firebase Remote Config's ConfigUpdate (not served here): the keys a realtime update
// changed. The stand-in sends no updates, so it never makes one.
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
