package tv.perception.android.api.model;

import session.SessionCleaner;

import app.support.Logger;

import app.content.ContentService;
import session.WaterlooAuth;

import tv.perception.android.api.model.error.ApiError;
import tv.perception.android.api.model.error.ApiErrorCode;

import com.google.gson.annotations.SerializedName;

/**
 * Super class for all returned API objects
 */
public class ApiResponse {
    @SerializedName("errorDetails")
    protected ApiError errorDetails;
    @SerializedName("errorType")
    protected int errorType;

    /**
     * Logs the error type and handles an expired session
     */
    public void handleErrors() {
        // 0 means no error, and any other type is logged.
        if (errorType != 0) {
            Logger.log("[ApiClient] errorType=" + errorType);
        }

        // Only SESSION_EXPIRED (code 26) triggers a logout here. Other error types are only
        // logged.
        if (errorType == ApiErrorCode.SESSION_EXPIRED.getCode()) {
            WaterlooAuth.runOnSessionExpired(null, ApiResponse::logoutSession);
        }
    }

    private static void logoutSession() {
        ContentService.reset();

        SessionCleaner.clear();
    }

    /**
     * Get objects that contains information about an error
     *
     * @return error object
     */
    public ApiError getErrorDetails() {
        // make sure it isn't null
        if (errorDetails == null) {
            // Created on first access so callers never get null. An empty one prints "null" fields
            // in toString.
            errorDetails = new ApiError();
        }
        return errorDetails;
    }

    /**
     * Get the error type (error code)
     */
    public int getErrorType() {
        return errorType;
    }
}
