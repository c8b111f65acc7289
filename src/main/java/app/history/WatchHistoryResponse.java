/*
 * Gson fills items from the answer's "items" array; ContentService.getWatchHistory returns it only
 * when ApiResponse reports no error.
 */
package app.history;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tv.perception.android.api.model.ApiResponse;

/**
 * Response holding the account's watch history.
 */
public class WatchHistoryResponse extends ApiResponse {
    @SerializedName("items")
    private List<WatchHistoryItem> items;

    /**
     * Null when the answer carried no items array, since Gson leaves absent fields unset.
     */
    public List<WatchHistoryItem> getItems() {
        return items;
    }
}
