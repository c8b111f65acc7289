package items;

import com.google.gson.annotations.SerializedName;

/**
 * A published preview channel: its provider row id and the key of the row it shows.
 */
public class ChannelRecord {
    @SerializedName("channelId")
    private final long channelId;
    @SerializedName("key")
    private final String key;

    public ChannelRecord(long channelId, String key) {
        this.channelId = channelId;
        this.key = key;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getKey() {
        return key;
    }
}
