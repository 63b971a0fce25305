// Stand-in for the Naver Game (NNG) SDK's NNGCallbackListener (not served here): the SDK's
// load/unload, Naver login/logout and in-game menu events, as navergame/NavergameManger.java
// implements it. The NNGLink stand-in reports loads and unloads.
package com.navercorp.nng.android.sdk;

public interface NNGCallbackListener {
    void onSdkDidLoaded();

    void onSdkDidUnloaded();

    void onNaverLoggedIn();

    void onNaverLoggedOut();

    void onCallInGameMenuCode(String menuCode);
}
