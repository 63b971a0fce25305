package com.lg.starboom.callback;

import com.lg.starboom.bean.GameUserInfo;

/**
 * The game's listener, handed to StarboomManger.initActivity; every SDK result reaches the game
 * through it.
 */
public interface GameManagerInterface {
    void onLoginSuccess(GameUserInfo userInfo);

    void onRegistrationPlay(String registered);

    void onLoginFail(int code, String msg);

    void onLoginSignOut();

    void onPlaySuccess(String msg);

    void onPlayFail(int code, String msg);

    void onBingEmail(String email);

    void onQueryReward(boolean isReward);

    void onUserLocal(String country);

    void onBackPressed();
}
