package tv.perception.android.api.model.error;

import x5.c_2;

/**
 * Error model
 */
public class ApiError {
    @c_2("errorDescription")
    protected String errorDescription;
    @c_2("errorMessage")
    protected String errorMessage;
    @c_2("latestApiVersion")
    protected String latestApiVersion;
    @c_2("argumentReference")
    protected String argumentReference;

    /**
     * Get the latest api version. Can be null
     *
     * @return version
     */
    public String getLatestApiVersion() {
        return latestApiVersion;
    }

    /**
     * Get the latest api version as a number
     *
     * @return version as number
     */
    public Float getLatestApiVersionNumber() {
        // Float.parseFloat throws NumberFormatException for a non-numeric version, while a null
        // version returns null instead. Example: "2.5" gives 2.5f.
        if (latestApiVersion != null) {
            return Float.parseFloat(latestApiVersion);
        }

        return null;
    }

    @Override
    public String toString() {
        return errorDescription + " - Argument: " + argumentReference + " User message: " + errorMessage;
    }
}
