/*
 * Gson fills it from the recordings answers. ProgramItem(PvrItem, Channel) copies the id, title
 * and duration, and takes its image from the channel passed with it.
 */
package app.recording;

import com.google.gson.annotations.SerializedName;

/**
 * A recording made on a channel.
 */
public class PvrItem {
    @SerializedName("id")
    private int id;
    @SerializedName("channelId")
    private int channelId;
    @SerializedName("title")
    private String title;
    @SerializedName("duration")
    private long duration;

    public int getId() {
        return id;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }
}
