// Stand-in for lzy OkGo 3.x (com.lzy.okgo): the callback type taken by execute().
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    /** Turns the OkHttp answer into the body type; runs on the network thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    /** Main thread: the request succeeded (HTTP 2xx). */
    void onSuccess(Response<T> response);

    /** Main thread: the request failed (network error, HTTP error status or conversion error). */
    void onError(Response<T> response);
}
