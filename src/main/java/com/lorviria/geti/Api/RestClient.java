package com.lorviria.geti.Api;

import android.os.Handler;
import android.os.Looper;

import com.lorviria.geti.NewSchoolApp;
import com.lorviria.geti.Utils.SharedPref;
import com.lorviria.geti.erp_module.dto.beans.SendInstitue;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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
                    .client(new OkHttpClient.Builder().addInterceptor(RestClient::authorize).build())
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

    /**
     * Sends the linked student's token with each request. One device per login: each link gives
     * the student a new token, and the backend refuses (401) a token that a later link replaced.
     * Then the campus login on this device ends and the app says why.
     */
    private static Response authorize(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        SendInstitue.Data student = SharedPref.getIsLogin() ? SharedPref.getLoginDetails() : null;
        if (student != null && student.getToken() != null) {
            request = request.newBuilder().header("Authorization", "Bearer " + student.getToken()).build();
        }
        Response response = chain.proceed(request);
        if (response.code() == 401) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Several requests may be refused at once: the first ends the login and tells.
                if (SharedPref.getIsLogin()) {
                    new SharedPref(NewSchoolApp.getContext()).setLogout();
                    NewSchoolApp.showForceLogoutDialog(null);
                }
            });
        }
        return response;
    }
}
