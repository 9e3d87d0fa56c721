// Stand-in for lzy OkGo 3.x (com.lzy.okgo): the answer handed to the callbacks.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** The converted body (the raw text for a StringCallback); null on error. */
    public T body() {
        return body;
    }
}
