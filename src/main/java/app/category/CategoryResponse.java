package app.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import tv.perception.android.api.model.ApiResponse;
import tv.perception.android.api.model.content.category.ContentCategory;

/**
 * Response holding content categories: the home categories, or the categories asked by id.
 */
public class CategoryResponse extends ApiResponse {
    @SerializedName("items")
    private List<ContentCategory> items;

    public List<ContentCategory> getItems() {
        return items;
    }
}
