/*
 * Starts from the Retrofit that a new ApiClient builds, copies it with newBuilder and swaps in the
 * given OkHttpClient. The copy keeps all of ApiClient's other settings.
 */
package com.example.app.module;

import android.content.Context;

import app.network.api.ApiClient;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitProviders {
  /** ApiClient's base URL, converters and call adapter, on the given client. */
  public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient client, Context context) {
    return new ApiClient().getClient().newBuilder().client(client).build();
  }
}
