/*
 * Reuses the client inside ApiClient's Retrofit by casting its call factory to OkHttpClient; the
 * cast throws ClassCastException if the factory is another type.
 */
package com.example.app.module;

import app.network.api.ApiClient;

import okhttp3.OkHttpClient;

public final class OkHttpClientProviders {
  /** The client ApiClient builds: its timeouts, logging and headers. */
  public static OkHttpClient provideOkHttpClient(NetworkModule module) {
    return (OkHttpClient) new ApiClient().getClient().callFactory();
  }
}
