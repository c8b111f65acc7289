package app.history;

import com.google.gson.annotations.SerializedName;

import tv.perception.android.api.model.content.ContentType;

/**
 * One watch history entry. For live TV the content id is the channel id and the position is the
 * watched time, 0 meaning live.
 */
public class WatchHistoryItem {
    @SerializedName("contentType")
    private ContentType contentType;
    @SerializedName("contentId")
    private int contentId;
    @SerializedName("position")
    private long position;
    @SerializedName("watchedAt")
    private long watchedAt;

    public ContentType getContentType() {
        return contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public long getPosition() {
        return position;
    }

    public long getWatchedAt() {
        return watchedAt;
    }
}
