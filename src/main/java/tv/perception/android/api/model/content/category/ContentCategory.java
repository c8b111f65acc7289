package tv.perception.android.api.model.content.category;

import androidx.annotation.Keep;

import java.util.List;

import tv.perception.android.api.model.content.ApiContent;

import x5.c_2;

/**
 * Content category model.
 */
public class ContentCategory {
    @c_2("categoryId")
    private int categoryId;
    @c_2("name")
    private String name;
    @c_2("type")
    private Type type;
    @c_2("requiresContentId")
    private boolean requiresContentId;
    @c_2("refreshInterval")
    private long refreshInterval;
    @c_2("totalContents")
    private int totalContents;
    @c_2("contents")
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
