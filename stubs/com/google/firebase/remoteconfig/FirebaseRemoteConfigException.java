// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (not served here): the error
// type of ConfigUpdateListener.onError. The stand-in has no server to fail, so it never raises one.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
}
