// Stand-in for the TV provider support library's contract helper (TvContractCompat): the content
// URIs and URI builders of android.media.tv.TvContract, and the browsable request for a channel.
package androidx.tvprovider.media.tv;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

public final class TvContractCompat {
    /** Channels. */
    public static final class Channels {
        public static final Uri CONTENT_URI = TvContract.Channels.CONTENT_URI;
    }

    /** Preview programs. */
    public static final class PreviewPrograms {
        public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;
    }

    /** Watch-next programs. */
    public static final class WatchNextPrograms {
        public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;
    }

    /** The channel's URI. */
    public static Uri buildChannelUri(long channelId) {
        return TvContract.buildChannelUri(channelId);
    }

    /** The input id of the app's component. */
    public static String buildInputId(ComponentName name) {
        return TvContract.buildInputId(name);
    }

    /** The URI of a channel's preview programs. */
    public static Uri buildPreviewProgramsUriForChannel(long channelId) {
        return TvContract.buildPreviewProgramsUriForChannel(channelId);
    }

    /** The watch-next program's URI. */
    public static Uri buildWatchNextProgramUri(long watchNextProgramId) {
        return TvContract.buildWatchNextProgramUri(watchNextProgramId);
    }

    /**
     * Asks for the channel to be shown. Here the provider marks it browsable at once (a launcher
     * would ask the user).
     */
    public static void requestChannelBrowsable(Context context, long channelId) {
        ContentValues values = new ContentValues();
        values.put(TvContract.Channels.COLUMN_BROWSABLE, 1);
        context.getContentResolver().update(buildChannelUri(channelId), values, null, null);
    }
}
