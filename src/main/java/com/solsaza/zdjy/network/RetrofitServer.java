/*
 * Builds one shared Retrofit client on Domain.HOST and exposes it, with its RequestServes proxy,
 * through static fields. initRetrofit must run before either field is read, since both are null
 * until then.
 */
package com.solsaza.zdjy.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitServer {

    public static Retrofit retrofit;
    public static RequestServes requestSerives;

    public static final void initRetrofit() {
        // The scalars converter is registered first, so String and primitive bodies convert as
        // plain text before Gson is tried.
        retrofit = new Retrofit.
                Builder().
                baseUrl(Domain.HOST).
                addConverterFactory(ScalarsConverterFactory.create()).
                addConverterFactory(GsonConverterFactory.create())
                .
                        build();

        // Calling initRetrofit again replaces both fields with new instances.
        requestSerives = retrofit.create(RequestServes.class);

    }
}
