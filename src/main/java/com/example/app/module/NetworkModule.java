package com.example.app.module;

/**
 * Module of the network bindings; the providers beside it build them with the app's ApiClient.
 */
public final class NetworkModule {
}
