package app.position;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the programme on a channel at a time (ms).
 */
public class WatchPositionRequest {
    @SerializedName("channelId")
    private final int channelId;
    @SerializedName("timeMs")
    private final long timeMs;

    public WatchPositionRequest(int channelId, long timeMs) {
        this.channelId = channelId;
        this.timeMs = timeMs;
    }
}
