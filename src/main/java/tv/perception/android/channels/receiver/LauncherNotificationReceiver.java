/*
 * Broadcast receiver that only logs when the TV launcher reports a preview program or watch next
 * program as no longer browsable; it changes no state and ignores any other action.
 */
package tv.perception.android.channels.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LauncherNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "LauncherNotification";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action becomes an empty string, because a switch on a null String throws a
        // NullPointerException.
        String action = intent.getAction() != null ? intent.getAction() : "";

        switch (action) {
            case "android.media.tv.action.PREVIEW_PROGRAM_BROWSABLE_DISABLED":
                Log.d(TAG, "preview program browsable disabled");
                break;
            case "android.media.tv.action.WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED":
                Log.d(TAG, "watch next program browsable disabled");
                break;
        }
    }
}
