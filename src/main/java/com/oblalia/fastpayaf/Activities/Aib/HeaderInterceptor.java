/*
 * Adds JSON Accept and Content-Type headers and a Request-Type header to each request from
 * ApiClientFactory's client, then passes the rebuilt request on down the chain.
 */
package com.oblalia.fastpayaf.Activities.Aib;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // addHeader appends, so an existing header with the same name is kept next to the new one.
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Request-Type", "Android");
        requestBuilder.addHeader("Content-Type", "application/json");
        return chain.proceed(requestBuilder.build());
    }
}
