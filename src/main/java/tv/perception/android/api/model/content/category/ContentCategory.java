package tv.perception.android.api.model.content.category;

import androidx.annotation.Keep;

import java.util.List;

import tv.perception.android.api.model.content.ApiContent;

import com.google.gson.annotations.SerializedName;

/**
 * Content category model.
 */
public class ContentCategory {
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private Type type;
    @SerializedName("requiresContentId")
    private boolean requiresContentId;
    @SerializedName("refreshInterval")
    private long refreshInterval;
    @SerializedName("totalContents")
    private int totalContents;
    @SerializedName("contents")
    private List<ApiContent> contents;

    /**
     * Get the category id
     *
     * @return the category id
     */
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Get the category id as text. 0 has the value of the type.
     *
     * @return the id as text
     */
    public String getCategoryIdText() {
        // Id 0 falls back to the type's constant name. Example: id 0 with LAST_WATCHED gives
        // "LAST_WATCHED", id 12 gives "12", and id 0 with no type gives "".
        if (categoryId != 0) {
            return Integer.toString(categoryId);
        } else if (getType() != null) {
            return getType().toString();
        } else {
            return "";
        }
    }

    /**
     * Get the name of the category
     */
    public String getName() {
        return name;
    }

    /**
     * Get the type, based upon the enum the correct text can be selected
     */
    public Type getType() {
        return type;
    }

    /**
     * Get all contents of the category
     *
     * @return all contents
     */
    public List<ApiContent> getContents() {
        return contents;
    }

    /**
     * Types of the categories
     */
    @Keep
    public enum Type {
        /**
         * Each id is fixed per constant and returned by getId. It is separate from both the
         * ordinal and the categoryId field.
         */
        LAST_WATCHED(-343236379), RENTED_CONTENT(-7225166), RECENT_RECORDINGS(-1010577146), REMINDERS(-405184991), CONTENT_CATEGORY(-1473547740), NOW_PLAYING(-1115022459), PROMOTIOMS(1479312432), VOD_ROOT_CATEGORIES(704903685);

        private int id;

        Type(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
