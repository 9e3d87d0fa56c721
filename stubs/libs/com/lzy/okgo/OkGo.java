// Stand-in for lzy OkGo 3.x (com.lzy.okgo): entry point; requests are handed on to OkHttp 3.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkGo {
    private static OkHttpClient client;

    private OkGo() {
    }

    /** A form-encoded POST to {@code url}. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** The shared OkHttp client (60 s timeouts). */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
