package tv.perception.android.api.model.channels;

import androidx.annotation.Keep;

import x5.c_2;

import images.BaseImage;

/**
 * Model holding api channel image object
 */
public class ApiChannelImage extends BaseImage {
    /**
     * Channel.getImageUrl does not look at this type.
     */
    @c_2("type")
    private Type type;

    @Keep
    public enum Type {
        DARK, LIGHT, AVERAGE_COLOR, UNKNOWN
    }
}
