package app.channel.model;

import java.util.List;

import tv.perception.android.api.model.ApiResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Response object for channel requests
 */
public class ChannelList extends ApiResponse {
    @SerializedName("channels")
    private List<Channel> channels;

    /**
     * Get the channels
     *
     * @return a list with channel objects
     */
    public List<Channel> getChannels() {
        // Returned as held, with no null check or copy, so it may be null.
        return channels;
    }
}
