/*
 * Gson fills it from the VOD answers. ProgramItem(VodItem) copies the id, texts, duration and
 * thumbnail URL, and uses the position as its play timestamp.
 */
package app.vod;

import com.google.gson.annotations.SerializedName;

import images.BaseImage;

/**
 * A VOD item. The position (ms) is where the account's playback of it stands.
 */
public class VodItem {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("duration")
    private long duration;
    @SerializedName("position")
    private long position;
    @SerializedName("thumbnail")
    private BaseImage thumbnail;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns the playback position, which ProgramItem puts in its playvideo link.
     */
    public long getTimestamp() {
        return position;
    }

    /**
     * Null when no thumbnail object came with the item.
     */
    public String getThumbnailUrl() {
        return thumbnail != null ? thumbnail.getUrl() : null;
    }
}
