package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import tv.perception.android.App;

/**
 * The page's session: the user token the API requests carry and the account claims (JSON) the
 * page hands over on login, kept in shared preferences so the jobs find them after a restart.
 */
public class WaterlooAuth {
    private static final String PREFERENCES = "session";
    private static final String USER_TOKEN = "userToken";
    private static final String CLAIMS = "claims";

    /**
     * Stores the session, then runs onStored.
     */
    public static void store(String client, String userToken, String asId, String asTicket, String claims, Runnable onStored) {
        preferences().edit().putString(USER_TOKEN, userToken).putString(CLAIMS, claims).apply();
        onStored.run();
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserToken());
    }

    public static String getUserToken() {
        return preferences().getString(USER_TOKEN, null);
    }

    public static String getClaims() {
        return preferences().getString(CLAIMS, null);
    }

    /**
     * Clears the stored session, then runs logout: on the handler, or here when it is null.
     */
    public static void runOnSessionExpired(Handler handler, Runnable logout) {
        preferences().edit().clear().apply();
        if (handler != null) {
            handler.post(logout);
        } else {
            logout.run();
        }
    }

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
