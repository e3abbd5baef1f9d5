/*
 * Turns the ApiService2 interface into a working client through Retrofit.create on the given
 * Retrofit.
 */
package com.example.app.module;

import app.network.api.ApiService2;

import retrofit2.Retrofit;

public final class ApiServiceProviders {
  public static ApiService2 provideApiService(NetworkModule module, Retrofit retrofit) {
    return retrofit.create(ApiService2.class);
  }
}
