// Stand-in for lzy OkGo 3.x (com.lzy.okgo): a form-encoded POST, run by OkHttp, answered on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> {
    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Adds the form fields; with {@code isReplace} false an existing field is kept. */
    public PostRequest<T> params(Map<String, String> map, boolean... isReplace) {
        boolean replace = isReplace.length == 0 || isReplace[0];
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                if (replace || !params.containsKey(e.getKey())) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
        return this;
    }

    /** Sends the request; the callback is answered on the main thread. */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        if (tag != null) {
            builder.tag(tag);
        }
        OkGo.getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(main, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(main, callback, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new com.lzy.okgo.model.Response<T>(body));
                        }
                    });
                } catch (Throwable t) {
                    deliverError(main, callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(Handler main, final Callback<T> callback, final Throwable error) {
        Log.w("OkGo", "POST " + url + " failed", error);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new com.lzy.okgo.model.Response<T>(null));
            }
        });
    }
}
