package images;

import com.google.gson.annotations.SerializedName;

/**
 * An image the API sends with channels and content.
 */
public class BaseImage {
    @SerializedName("url")
    protected String url;

    public String getUrl() {
        return url;
    }
}
