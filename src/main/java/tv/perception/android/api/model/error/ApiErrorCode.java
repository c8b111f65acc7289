/*
 * Names numeric API error codes; ApiResponse compares getCode with its errorType, as for
 * SESSION_EXPIRED.
 */
package tv.perception.android.api.model.error;

/**
 * Error codes received from the API
 */
public enum ApiErrorCode {
    INVALID_API_VERSION(22), SESSION_EXPIRED(26), PROFILE_DOES_NOT_EXISTES(36);

    private final int errorCode;

    ApiErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getCode() {
        return errorCode;
    }
}
