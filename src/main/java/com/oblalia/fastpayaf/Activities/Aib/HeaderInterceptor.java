package com.oblalia.fastpayaf.Activities.Aib;

import v.c0;
import v.e0;
import v.x_2;

public final class HeaderInterceptor implements x_2 {

    @Override
    public e0 a(x_2.a chain) {
        c0.a requestBuilder = chain.c().h();
        requestBuilder.a("Accept", "application/json");
        requestBuilder.a("Request-Type", "Android");
        requestBuilder.a("Content-Type", "application/json");
        return chain.a(requestBuilder.b());
    }
}
