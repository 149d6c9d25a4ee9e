/*
 * Runs one Retrofit request and reports its progress through a LiveData. execute posts a loading
 * state and then, unless shouldFetchFromDB is overridden to return true, gets a call from the
 * subclass's createCallAsync and enqueues it. The callback posts success with the body, or an
 * error built from the HTTP code, message and error body. Transport failures, and exceptions
 * thrown while the call is being created, are posted as errors with code 500. saveResult runs on a
 * successful non-null body before success is posted.
 */
package com.lorviria.geti.Api;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RestApi<ResultType> {
    private final MutableLiveData<ApiResponse<ResultType>> responseLiveData;

    public RestApi(MutableLiveData<ApiResponse<ResultType>> _responseLiveData) {
        responseLiveData = _responseLiveData;
    }

    /**
     * Loading is posted first so observers see it before any result; postValue hands values to the
     * main thread, so execute can be called from any thread.
     */
    public void execute() {
        if (responseLiveData != null) {
            responseLiveData.postValue(ApiResponse.loading());
        }

        // When a subclass returns true, no request is made and nothing beyond the loading state is
        // posted here.
        if (!shouldFetchFromDB()) {
            callNetworkData();
        }
    }

    /**
     * Called once per network execute, inside a try, so anything it throws becomes a posted 500
     * error instead of escaping execute.
     */
    protected abstract Call<ResultType> createCallAsync() throws IOException;

    private void callNetworkData() {
        try {
            createCallAsync().enqueue(new Callback<ResultType>() {
                @Override
                public void onResponse(@NonNull Call<ResultType> call, @NonNull Response<ResultType> response) {
                    if (response.isSuccessful()) {
                        // A successful response can carry no body, for example HTTP 204;
                        // saveResult is then skipped but success is still posted, with null.
                        if (response.body() != null) {
                            saveResult(response.body());
                        }
                        responseLiveData.postValue(ApiResponse.success(response.body()));
                    } else {
                        String errorMsg;
                        try {
                            // The error body is read as text so the server's own error payload
                            // reaches observers; a read failure falls back to an empty string.
                            errorMsg = response.errorBody().string();
                        } catch (IOException e) {
                            errorMsg = "";
                        }
                        responseLiveData.postValue(ApiResponse.error(new ApiResponse.ApiError(response.code(), response.message(), errorMsg)));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResultType> call, @NonNull Throwable t) {
                    // A network or conversion failure has no HTTP status, so 500 is used;
                    // String.valueOf turns a null message into the text "null".
                    responseLiveData.postValue(ApiResponse.error(new ApiResponse.ApiError(500, String.valueOf(t.getMessage()), "")));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            responseLiveData.postValue(ApiResponse.error(new ApiResponse.ApiError(500, String.valueOf(e.getMessage()), "")));
        }
    }

    public boolean shouldFetchFromDB() {
        return false;
    }

    public ResultType loadFromDB() {
        return null;
    }

    public void saveResult(ResultType data) {

    }
}
