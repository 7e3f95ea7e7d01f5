package com.dorrotor.base_lib.net.core;

import app.net.HttpClientProvider;
import okhttp3.OkHttpClient;

/**
 * Gives the app's shared OkHttpClient, so work run on its dispatcher shares the request threads.
 */
public final class OkHttpClientFactory {

    private OkHttpClientFactory() {
    }

    public static OkHttpClient getDefaultOkClient() {
        return HttpClientProvider.getHttpClient();
    }
}
