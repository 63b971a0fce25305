// Stand-in for RxVolley (com.kymjs.rxvolley.RxVolley, not served here): the Builder HttpUtils uses,
// doing real HTTP through okhttp on a background thread and answering on the main thread.
// A non-2xx answer or an I/O error is a failure.
package com.kymjs.rxvolley;

import android.os.Handler;
import android.os.Looper;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;
import com.kymjs.rxvolley.http.VolleyError;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RxVolley {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    public interface ContentType {
        int JSON = 1;
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "RxVolley");
        t.setDaemon(true);
        return t;
    });

    public static class Builder {
        private String url;
        private int httpMethod = Method.GET;
        // Without contentType(JSON) a POST sends the put() params as a form.
        private int contentType = 0;
        private HttpParams params = new HttpParams();
        private String encoding = "UTF-8";
        private HttpCallback callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder httpMethod(int httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        public Builder contentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder params(HttpParams params) {
            this.params = params;
            return this;
        }

        public Builder encoding(String encoding) {
            this.encoding = encoding;
            return this;
        }

        public Builder callback(HttpCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Unlike Volley-based RxVolley, there is no request queue, cache or retry policy here:
         * each doTask runs exactly one okhttp call on a daemon thread and posts one answer, with
         * nothing kept between calls.
         */
        public void doTask() {
            final HttpCallback cb = callback;
            final Handler main = new Handler(Looper.getMainLooper());
            final Request request;
            try {
                request = buildRequest();
            } catch (RuntimeException e) {
                // A malformed URL fails like any other request, on the main thread.
                final VolleyError error = new VolleyError(String.valueOf(e.getMessage()), e);
                main.post(() -> { if (cb != null) cb.onFailure(error); });
                return;
            }
            EXECUTOR.execute(() -> {
                String body = null;
                VolleyError error = null;
                try (Response response = CLIENT.newCall(request).execute()) {
                    ResponseBody rb = response.body();
                    String text = "";
                    if (rb != null) {
                        MediaType type = rb.contentType();
                        Charset charset = type != null && type.charset() != null ? type.charset() : Charset.forName(encoding);
                        text = new String(rb.bytes(), charset);
                    }
                    if (response.isSuccessful()) {
                        body = text;
                    } else {
                        error = new VolleyError("HTTP " + response.code() + " " + text);
                    }
                } catch (IOException e) {
                    error = new VolleyError(e.toString(), e);
                }
                final String ok = body;
                final VolleyError fail = error;
                main.post(() -> {
                    if (cb == null) {
                        return;
                    }
                    if (fail == null) {
                        cb.onSuccess(ok);
                    } else {
                        cb.onFailure(fail);
                    }
                });
            });
        }

        private Request buildRequest() {
            Request.Builder rb = new Request.Builder();
            for (Map.Entry<String, String> h : params.getHeaders().entrySet()) {
                rb.header(h.getKey(), h.getValue() == null ? "" : h.getValue());
            }
            if (httpMethod == Method.POST) {
                rb.url(url);
                if (contentType == ContentType.JSON) {
                    String json = params.getJsonParams() == null ? "" : params.getJsonParams();
                    rb.post(RequestBody.create(json, MediaType.get("application/json; charset=" + encoding)));
                } else {
                    FormBody.Builder form = new FormBody.Builder(Charset.forName(encoding));
                    for (Map.Entry<String, String> p : params.getUrlParams().entrySet()) {
                        form.add(p.getKey(), p.getValue());
                    }
                    rb.post(form.build());
                }
            } else {
                HttpUrl.Builder hb = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> p : params.getUrlParams().entrySet()) {
                    hb.addQueryParameter(p.getKey(), p.getValue());
                }
                rb.url(hb.build()).get();
            }
            return rb.build();
        }
    }
}
