// Stand-in for RxVolley's com.kymjs.rxvolley.client.HttpCallback (RxVolley is not served here):
// the answer of a request, always delivered on the main thread.
package com.kymjs.rxvolley.client;

import com.kymjs.rxvolley.http.VolleyError;

public interface HttpCallback {
    void onSuccess(String t);

    void onFailure(VolleyError error);
}
