/*
 * Gson fills it from the entries of the /positions answer, and ProgramItem(WatchPositionEntry)
 * turns it into an EPG row item. That item takes the channel id, not the programme id, plus the
 * start time, the derived duration and the thumbnail URL.
 */
package app.position;

import com.google.gson.annotations.SerializedName;

import images.BaseImage;

/**
 * An EPG programme: its channel, start and end time (ms).
 */
public class WatchPositionEntry {
    @SerializedName("id")
    private int id;
    @SerializedName("channelId")
    private int channelId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("thumbnail")
    private BaseImage thumbnail;

    /**
     * The programme's own id; ProgramItem keys the item by the channel id instead.
     */
    public int getContentId() {
        return id;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Worked from the two times: start 1000 and end 4600 give 3600 ms.
     */
    public long getDuration() {
        return endTime - startTime;
    }

    /**
     * Null when no thumbnail object came, so the item then has no image.
     */
    public String getThumbnailUrl() {
        return thumbnail != null ? thumbnail.getUrl() : null;
    }
}
