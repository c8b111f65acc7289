/*
 * Gson model for a channel image, extending BaseImage with a type read from the JSON "type" key.
 */
package tv.perception.android.api.model.channels;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import images.BaseImage;

/**
 * Model holding api channel image object
 */
public class ApiChannelImage extends BaseImage {
    @SerializedName("type")
    private Type type;

    @Keep
    public enum Type {
        DARK, LIGHT, AVERAGE_COLOR, UNKNOWN
    }
}
