package content;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import session.WaterlooAuth;

/**
 * The account's values, read from the stored session's claims, e.g.
 * {"screenId": "s1", "groupId": "g1", "channelsEnabled": true}. Without a session all are unset.
 */
public class AccountSettings {
    @SerializedName("screenId")
    private String screenId;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("channelsEnabled")
    private boolean channelsEnabled;

    private static AccountSettings current() {
        AccountSettings settings = new Gson().fromJson(WaterlooAuth.getClaims(), AccountSettings.class);
        return settings != null ? settings : new AccountSettings();
    }

    public static String getScreenId() {
        return current().screenId;
    }

    public static String getGroupId() {
        return current().groupId;
    }

    public static boolean isChannelsEnabled() {
        return current().channelsEnabled;
    }
}
