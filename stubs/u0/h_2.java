// Stand-in for the TV provider support library's contract helper (TvContractCompat): the content
// URIs and URI builders of android.media.tv.TvContract, and the browsable request for a channel.
package u0;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

public final class h_2 {
    /** Channels. */
    public static final class a_2 {
        public static final Uri a = TvContract.Channels.CONTENT_URI;
    }

    /** Preview programs. */
    public static final class b_2 {
        public static final Uri a = TvContract.PreviewPrograms.CONTENT_URI;
    }

    /** Watch-next programs. */
    public static final class c_2 {
        public static final Uri a = TvContract.WatchNextPrograms.CONTENT_URI;
    }

    /** The channel's URI. */
    public static Uri a(long channelId) {
        return TvContract.buildChannelUri(channelId);
    }

    /** The input id of the app's component. */
    public static String b(ComponentName name) {
        return TvContract.buildInputId(name);
    }

    /** The URI of a channel's preview programs. */
    public static Uri c(long channelId) {
        return TvContract.buildPreviewProgramsUriForChannel(channelId);
    }

    /** The watch-next program's URI. */
    public static Uri d(long watchNextProgramId) {
        return TvContract.buildWatchNextProgramUri(watchNextProgramId);
    }

    /**
     * Asks for the channel to be shown. Here the provider marks it browsable at once (a launcher
     * would ask the user).
     */
    public static void e(Context context, long channelId) {
        ContentValues values = new ContentValues();
        values.put(TvContract.Channels.COLUMN_BROWSABLE, 1);
        context.getContentResolver().update(a(channelId), values, null, null);
    }
}
