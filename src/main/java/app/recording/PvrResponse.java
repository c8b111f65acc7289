/*
 * Answer of ContentService.getRecordings and getRecentRecordings; items stays null when the answer
 * has no such array.
 */
package app.recording;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tv.perception.android.api.model.ApiResponse;

/**
 * Response holding recordings.
 */
public class PvrResponse extends ApiResponse {
    @SerializedName("items")
    private List<PvrItem> items;

    public List<PvrItem> getItems() {
        return items;
    }
}
