package com.lg.starboom.callback;

/**
 * Answer of an HttpUtils request: onSuccess gets the Data text (Code 0), onCode a server code
 * other than 0, onFail a transport failure.
 */
public interface NetworkCallBack {
    void onSuccess(String data);

    void onFail(String msg);

    void onCode(int code);
}
