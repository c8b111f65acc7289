package tv.perception.android.api.model.error;

import com.google.gson.annotations.SerializedName;

/**
 * Error model
 */
public class ApiError {
    @SerializedName("errorDescription")
    protected String errorDescription;
    @SerializedName("errorMessage")
    protected String errorMessage;
    @SerializedName("latestApiVersion")
    protected String latestApiVersion;
    @SerializedName("argumentReference")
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
