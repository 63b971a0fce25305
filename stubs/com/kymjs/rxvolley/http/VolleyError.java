// Stand-in for RxVolley's com.kymjs.rxvolley.http.VolleyError (RxVolley is not served here):
// the failure handed to HttpCallback.onFailure; its message names the HTTP status or the I/O error.
package com.kymjs.rxvolley.http;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
