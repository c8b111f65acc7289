package app.position;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tv.perception.android.api.model.ApiResponse;

/**
 * Response holding the programmes found for the asked channels and times.
 */
public class WatchPositionResponse extends ApiResponse {
    @SerializedName("items")
    private List<WatchPositionEntry> items;

    public List<WatchPositionEntry> getItems() {
        return items;
    }
}
