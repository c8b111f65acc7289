/*
 * Answer of ContentService.getVods and getRentedContent; items stays null when absent.
 */
package app.vod;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tv.perception.android.api.model.ApiResponse;

/**
 * Response holding VOD items.
 */
public class VodResponse extends ApiResponse {
    @SerializedName("items")
    private List<VodItem> items;

    public List<VodItem> getItems() {
        return items;
    }
}
