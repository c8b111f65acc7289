package app.channel.model;

import java.util.List;

import tv.perception.android.api.model.channels.ApiChannelImage;
import tv.perception.android.api.model.channels.StreamResolution;

import com.google.gson.annotations.SerializedName;

/**
 * Model holding channel information
 */
public class Channel {
    @SerializedName("id")
    private int channelId;
    @SerializedName("number")
    private int number;
    @SerializedName("name")
    private String name;
    @SerializedName("shortName")
    private String shortName;
    @SerializedName("mediumName")
    private String mediumName;
    @SerializedName("streamResolutions")
    private List<StreamResolution> streamResolutions;
    @SerializedName("images")
    private List<ApiChannelImage> images;
    @SerializedName("favorite")
    private boolean favorite;
    @SerializedName("locked")
    private boolean locked;
    @SerializedName("contentRestrictionAge")
    private int contentRestrictionAge;
    @SerializedName("skipped")
    private boolean skipped;

    /**
     * Get the channel id
     *
     * @return channel id
     */
    public int getChannelId() {
        return channelId;
    }

    /**
     * Get the logo URL of the first image
     *
     * @return the logo URL or null if there are no images
     */
    public String getImageUrl() {
        // Always the first image, whatever its type. A null or empty list gives null.
        if (images != null && images.size() > 0) {
            return images.get(0).getUrl();
        }

        return null;
    }

    /**
     * Get the channel name
     */
    public String getName() {
        return name;
    }

    /**
     * Get the channel display name
     *
     * @param includeResolution if resolution should be included i.e. Channel name HD
     */
    public String getDisplayName(boolean includeResolution) {
        // SD gets no suffix. Example: best resolution HD gives "Name HD", while an SD-only channel
        // shows just "Name".
        if (!includeResolution || getBestResolution().equals(StreamResolution.SD.getName())) {
            return getName();
        }

        return String.format("%s %s", getName(), getBestResolution());
    }

    /**
     * Get the channel resolution
     *
     * @return the best resolution or empty string if not present
     */
    public String getBestResolution() {
        // Picks the highest resolution present, from 8K down to SD, so list order does not matter.
        // Example: [SD, 4K] gives "4K". A null list, or one with none of these values, gives an
        // empty string.
        List<StreamResolution> streamResolutions = getStreamResolutions();

        if (streamResolutions != null) {
            if (streamResolutions.contains(StreamResolution._8K)) {
                return StreamResolution._8K.getName();
            } else if (streamResolutions.contains(StreamResolution._4K)) {
                return StreamResolution._4K.getName();
            } else if (streamResolutions.contains(StreamResolution.HD)) {
                return StreamResolution.HD.getName();
            } else if (streamResolutions.contains(StreamResolution.SD)) {
                return StreamResolution.SD.getName();
            }
        }

        return "";
    }

    public List<StreamResolution> getStreamResolutions() {
        return streamResolutions;
    }

    /**
     * Get locked status
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Get if a channel has an age restriction
     */
    public boolean hasAgeRestriction() {
        // Zero or a negative age counts as no restriction.
        return contentRestrictionAge > 0;
    }

    /**
     * Get skipped status
     */
    public boolean isSkipped() {
        return skipped;
    }
}
