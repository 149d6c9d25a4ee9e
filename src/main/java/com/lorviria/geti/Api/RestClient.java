package com.lorviria.geti.Api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client for the backend. The base URL is a setting: the system property
 * "geti.api.base_url", else the production host.
 */
public class RestClient {

    public static final String BASE_URL_PROPERTY = "geti.api.base_url";
    private static final String DEFAULT_BASE_URL = "https://www.school-portal.example/api/";
    private static Retrofit retrofit;

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does on a device.
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }

    public static synchronized void resetClient() {
        retrofit = null;
    }
}
