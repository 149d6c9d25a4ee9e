/*
 * Wraps one request's outcome as a status plus either a result or an ApiError, and instances come
 * only from the three static factories. success fills data, error fills error, and loading fills
 * neither, so a reader checks getStatus first and then reads the one field that status sets.
 */
package com.lorviria.geti.Api;

/**
 * State of one request as RestApi posts it: loading, then success with the body or error.
 */
public class ApiResponse<ResultType> {

    public enum Status {SUCCESS, ERROR, LOADING}

    private final Status status;
    private final ResultType data;
    private final ApiError error;

    /**
     * Private, so every instance comes from success, error or loading, and none holds both data
     * and an error.
     */
    private ApiResponse(Status status, ResultType data, ApiError error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    /**
     * The data is stored as given; a null body still yields status SUCCESS.
     */
    public static <T> ApiResponse<T> success(T data) {
        return new ApiResponse<>(Status.SUCCESS, data, null);
    }

    public static <T> ApiResponse<T> error(ApiError error) {
        return new ApiResponse<>(Status.ERROR, null, error);
    }

    public static <T> ApiResponse<T> loading() {
        return new ApiResponse<>(Status.LOADING, null, null);
    }

    public Status getStatus() {
        return status;
    }

    public ResultType getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }

    /**
     * Holds a number, a message and the error body text exactly as passed in; nothing is checked
     * or parsed here.
     */
    public static class ApiError {
        private final int code;
        private final String message;
        private final String errorBody;

        public ApiError(int code, String message, String errorBody) {
            this.code = code;
            this.message = message;
            this.errorBody = errorBody;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getErrorBody() {
            return errorBody;
        }
    }
}
