// Stand-in for lzy OkGo 3.x (com.lzy.okgo): a callback whose body is the answer's text.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

public abstract class StringCallback implements Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }

    @Override
    public void onError(Response<String> response) {
        // Nothing by default; subclasses may override and call super.
    }
}
