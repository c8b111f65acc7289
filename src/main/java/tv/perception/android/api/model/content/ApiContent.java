package tv.perception.android.api.model.content;

import androidx.annotation.Keep;

import com.tulix.viewsatandroidtv.R;

import tv.perception.android.App;

import app.position.WatchPositionEntry;

import app.vod.VodItem;

import com.google.gson.annotations.SerializedName;

/**
 * TV Content Model, makes it possible to store different kind of information in one object.
 */
public class ApiContent {
    @SerializedName("type")
    private Type type;
    @SerializedName("epgContent")
    private WatchPositionEntry epgContent;
    @SerializedName("vodContent")
    private VodItem vodContent;

    /**
     * EPG content wins over VOD when both are set, and the type field is not consulted. Returns -1
     * when neither is present.
     */
    public int getContentId() {
        if (epgContent != null) {
            return epgContent.getContentId();
        } else if (vodContent != null) {
            return vodContent.getId();
        }

        // no content present
        return -1;
    }

    public String getTitle() {
        if (epgContent != null) {
            return epgContent.getTitle();
        } else if (vodContent != null) {
            // VOD items get a generic localized label, not their own title.
            return App.getContext().getString(R.string.VideoOnDemand);
        }

        return "";
    }

    /**
     * Returns 0 when neither content is present. Description and thumbnail return null in that
     * case.
     */
    public long getTimestamp() {
        if (epgContent != null) {
            return epgContent.getStartTime();
        } else if (vodContent != null) {
            return vodContent.getTimestamp();
        }

        return 0;
    }

    /**
     * Get EPG content if it's an EPG type or else null
     *
     * @return EPG content
     */
    public WatchPositionEntry getEpgContent() {
        return epgContent;
    }

    /**
     * Get content description
     *
     * @return description
     */
    public String getDescription() {
        if (epgContent != null) {
            return epgContent.getDescription();
        } else if (vodContent != null) {
            return vodContent.getDescription();
        }

        return null;
    }

    /**
     * Get the thumbnail url
     *
     * @return url
     */
    public String getThumbnailUrl() {
        if (epgContent != null) {
            return epgContent.getThumbnailUrl();
        } else if (vodContent != null) {
            return vodContent.getThumbnailUrl();
        }

        return null;
    }

    public Type getType() {
        return type;
    }

    @Keep
    public enum Type {
        CHANNEL, EPG, VOD, PVR
    }
}
