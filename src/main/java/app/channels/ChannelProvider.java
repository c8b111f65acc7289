/*
 * Publishes the app's rows to the Android TV home screen through the TV content provider: preview
 * channels with their preview programs, and Watch Next entries. addChannel inserts a channel, asks
 * for it to be shown, stores a logo and inserts its programs. updateChannel rewrites the channel
 * row and then replaces all of its programs through deletePrograms followed by insertPrograms.
 * Both paths build program rows with buildProgram, whose intent URI has the path
 * playvideo/type/id/timestamp that the three getPlayback methods take apart again. addWatchNext
 * updates or re-creates the Watch Next entry keyed by the content's internal provider id, and the
 * delete methods clear channels, programs or every Watch Next row.
 */
package app.channels;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.tv.TvContract;
import android.net.Uri;
import android.text.TextUtils;

import com.tulix.viewsatandroidtv.R;

import app.support.Logger;

import java.util.ArrayList;
import java.util.List;

import tv.perception.android.waterloo.WaterlooActivity;
import tv.perception.android.channels.service.Channel;

import app.home.ChannelItem;
import app.home.ProgramItem;

import androidx.tvprovider.media.tv.ChannelLogoUtils;
import androidx.tvprovider.media.tv.PreviewProgram;
import androidx.tvprovider.media.tv.TvContractCompat;
import androidx.tvprovider.media.tv.WatchNextProgram;

public class ChannelProvider {
    /**
     * Column lists for querying channels and preview programs; in both, index 0 is the row id and
     * index 1 the internal provider id.
     */
    public final static String[] CHANNEL_PROJECTION = {"_id", "internal_provider_id", "browsable"};
    public final static String[] PROGRAM_PROJECTION = {"_id", "internal_provider_id", "title"};
    public final static Uri CHANNELS_URI = TvContractCompat.Channels.CONTENT_URI;
    public final static Uri PROGRAMS_URI = TvContractCompat.PreviewPrograms.CONTENT_URI;
    /**
     * addWatchNext relies on this column order: index 0 is the row id, 1 the internal provider id
     * and 2 the browsable flag. deleteAllWatchNext reads only index 0.
     */
    private final static String[] WATCH_NEXT_PROJECTION = {"_id", "internal_provider_id", "browsable"};

    /**
     * Returns the new channel row id, or 0 when the channel insert gives no URI, in which case no
     * programs are attempted. On success the id is written back with setId, and each program whose
     * insert succeeds receives its row id through setProgramId. A failed program insert is only
     * logged, and the loop moves on to the next program.
     */
    public static long addChannel(Context context, ChannelItem channel) {
        Logger.log("[CHANNELS][PROVIDER] add channel: " + channel.getDisplayName());
        // The input id comes from the same component as in updateChannel, so both methods write
        // the same value.
        String displayKey = getComponentKey(context);
        androidx.tvprovider.media.tv.Channel tvChannel = new androidx.tvprovider.media.tv.Channel.Builder()
                .setDisplayName(channel.getDisplayName())
                .setDescription(channel.getDescription())
                .setType("TYPE_PREVIEW")
                .setInputId(displayKey)
                .setAppLinkIntentUri(Uri.parse("kenton://tv.perception.android/startapp"))
                .setInternalProviderId(channel.getKey())
                .build();

        Uri channelId = context.getContentResolver().insert(CHANNELS_URI, tvChannel.toContentValues());
        if (channelId == null || channelId.equals(Uri.EMPTY)) {
            Logger.log("[CHANNELS][PROVIDER] Insert channel failed");
            return 0;
        }

        long id = ContentUris.parseId(channelId);
        // Inserting a preview channel does not make it visible on its own; this asks the system to
        // make it browsable.
        TvContractCompat.requestChannelBrowsable(context, id);
        channel.setId(id);

        setChannelLogo(context, id, R.drawable.home_screen);

        List<ProgramItem> programs = channel.getPrograms();
        int count = programs.size();
        // count starts at the list size and drops by one in the loop update, so items without an
        // explicit order get descending weights. For example, three unordered programs get weights
        // 3, 2 and 1.
        for (int i = 0; i < programs.size(); i++, count--) {
            ProgramItem program = programs.get(i);

            Integer order = program.getOrder();
            PreviewProgram previewProgram = buildProgram(program, id, order != null ? order : count);

            Uri programId = context.getContentResolver().insert(PROGRAMS_URI, previewProgram.toContentValues());
            if (programId == null || programId.equals(Uri.EMPTY)) {
                Logger.log("[CHANNELS][PROVIDER] Insert program failed");
            } else {
                long programIdNumber = ContentUris.parseId(programId);
                program.setProgramId(programIdNumber);
            }
        }

        return id;
    }

    /**
     * Every existing row whose internal provider id equals channel.getKey() is updated in place
     * when browsable and deleted otherwise. A new row is inserted only when no row was updated, so
     * a missing entry and a dismissed entry both end up as a fresh insert. Several matching
     * browsable rows are all updated.
     */
    public static void addWatchNext(Context context, Channel channel) {
        Logger.log("[CHANNELS][PROVIDER] add watch next");

        // The channel number serves as both the content id and the id segment of the intent URI.
        String displayKey = channel.getNumber();
        boolean watchNextUpdated = false;

        try (Cursor cursor = context.getContentResolver().query(TvContractCompat.WatchNextPrograms.CONTENT_URI, WATCH_NEXT_PROJECTION, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // A row without an internal provider id cannot match any key.
                    if (cursor.isNull(1)) {
                        continue;
                    }

                    if (TextUtils.equals(channel.getKey(), cursor.getString(1))) {
                        long watchNextId = cursor.getLong(0);

                        // entries the user removed from the row are deleted and inserted again
                        if (cursor.getInt(2) == 0) {
                            Logger.log("[CHANNELS][PROVIDER]      delete existing");
                            int rows = context.getContentResolver().delete(TvContractCompat.buildWatchNextProgramUri(watchNextId), null, null);
                            Logger.log("[CHANNELS][PROVIDER]      deleted: " + rows);
                        } else {
                            Logger.log("[CHANNELS][PROVIDER]      update");

                            // fromCursor sees only the three projected columns; the builder below
                            // sets the fields this update writes.
                            WatchNextProgram program = WatchNextProgram.fromCursor(cursor);

                            // The intent URI path is playvideo/type/number/updated-millis, the
                            // form the getPlayback methods parse.
                            ContentValues watchNextProgram = new WatchNextProgram.Builder(program)
                                    .setLastEngagementTimeUtcMillis(System.currentTimeMillis())
                                    .setTitle(channel.getIcon())
                                    .setDescription(channel.getLogo())
                                    .setPosterArtUri(channel.getUri())
                                    .setIntentUri(Uri.parse("kenton://tv.perception.android/playvideo/" + channel.getType() + "/" + displayKey + "/" + channel.getUpdatedMillis()))
                                    .setInternalProviderId(channel.getKey())
                                    .setContentId(displayKey)
                                    .setDurationMillis((int) channel.getEndMillis())
                                    .setLastPlaybackPositionMillis((int) channel.getStartMillis())
                                    .build()
                                    .toContentValues();

                            // The update targets the matched row's own id, so only that row
                            // changes.
                            Uri uri = TvContractCompat.buildWatchNextProgramUri(watchNextId);
                            int rows = context.getContentResolver().update(uri, watchNextProgram, null, null);
                            Logger.log("[CHANNELS][PROVIDER]      updated: " + rows);
                            watchNextUpdated = true;
                        }
                    }
                }
            }

            // This point is reached when nothing matched, when the cursor was null, or when every
            // match was non-browsable and was deleted above.
            if (!watchNextUpdated) {
                Logger.log("[CHANNELS][PROVIDER]      insert new");

                // Unlike the update path, a new row also gets a program type (movie for VOD,
                // channel otherwise), a continue Watch Next type and a square poster ratio.
                ContentValues watchNextProgram = new WatchNextProgram.Builder()
                        .setType("VOD".equals(channel.getType()) ? TvContract.WatchNextPrograms.TYPE_MOVIE : TvContract.WatchNextPrograms.TYPE_CHANNEL)
                        .setWatchNextType(TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
                        .setLastEngagementTimeUtcMillis(System.currentTimeMillis())
                        .setTitle(channel.getIcon())
                        .setDescription(channel.getLogo())
                        .setIntentUri(Uri.parse("kenton://tv.perception.android/playvideo/" + channel.getType() + "/" + displayKey + "/" + channel.getUpdatedMillis()))
                        .setInternalProviderId(channel.getKey())
                        .setContentId(displayKey)
                        .setDurationMillis((int) channel.getEndMillis())
                        .setPosterArtUri(channel.getUri())
                        .setPosterArtAspectRatio(TvContract.PreviewPrograms.ASPECT_RATIO_1_1)
                        .setLastPlaybackPositionMillis((int) channel.getStartMillis())
                        .build()
                        .toContentValues();

                Uri uri = context.getContentResolver().insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, watchNextProgram);
                if (uri == null || uri.equals(Uri.EMPTY)) {
                    Logger.log("[CHANNELS][PROVIDER] Insert watch next program failed");
                }
            }
        }
    }

    /**
     * Builds the TV input id from this package's WaterlooActivity component.
     */
    private static String getComponentKey(Context context) {
        ComponentName componentName = new ComponentName(context, WaterlooActivity.class.getName());
        return TvContractCompat.buildInputId(componentName);
    }

    /**
     * Returns the type segment only when the path has exactly four segments and the first is
     * playvideo. For example, /playvideo/VOD/42/1700 gives VOD, while the one-segment startapp
     * link gives an empty string.
     */
    public static String getPlaybackContentType(Uri deepLinkUri) {
        Logger.log("[CHANNELS][PROVIDER] decode content type: " + deepLinkUri);
        List<String> segments = deepLinkUri.getPathSegments();
        if (segments.size() == 4 && TextUtils.equals(segments.get(0), "playvideo")) {
            return segments.get(1);
        }
        return "";
    }

    /**
     * Uses the same path check as above and returns the fourth segment, so /playvideo/VOD/42/1700
     * gives the string 1700.
     */
    public static String getPlaybackTimestamp(Uri deepLinkUri) {
        Logger.log("[CHANNELS][PROVIDER] decode timestamp: " + deepLinkUri);
        List<String> segments = deepLinkUri.getPathSegments();
        if (segments.size() == 4 && TextUtils.equals(segments.get(0), "playvideo")) {
            return segments.get(3);
        }
        return "";
    }

    /**
     * Uses the same path check and returns the third segment, so /playvideo/VOD/42/1700 gives 42.
     */
    public static String getPlaybackVideoId(Uri deepLinkUri) {
        Logger.log("[CHANNELS][PROVIDER] decode video id: " + deepLinkUri);
        List<String> segments = deepLinkUri.getPathSegments();
        if (segments.size() == 4 && TextUtils.equals(segments.get(0), "playvideo")) {
            return segments.get(2);
        }
        return "";
    }

    public static void deleteChannel(Context context, long channelId) {
        Logger.log("[CHANNELS][PROVIDER] delete channel");
        int rows = context.getContentResolver().delete(TvContractCompat.buildChannelUri(channelId), null, null);
        // Zero affected rows is logged only; the caller is not told.
        if (rows < 1) {
            Logger.log("[CHANNELS][PROVIDER] Delete channel failed");
        }
    }

    public static void deleteAllChannels(Context context) {
        // Deletes every channel row the resolver matches at the channels URI in a single call; the
        // row count is logged and not checked.
        int rows = context.getContentResolver().delete(CHANNELS_URI, null, null);
        Logger.log("[CHANNELS][PROVIDER] delete channel: rows=" + rows);
    }

    public static void deletePrograms(Context context, long channelId) {
        Logger.log("[CHANNELS][PROVIDER] delete programs");
        // updateChannel needs this delete before it inserts the new list, so old and new programs
        // never mix.
        int rows = context.getContentResolver().delete(TvContractCompat.buildPreviewProgramsUriForChannel(channelId), null, null);
        Logger.log("[CHANNELS][PROVIDER] deleted: " + rows);
    }

    /**
     * Deletes rows one at a time by id while walking the cursor, whatever their provider id or
     * browsable flag.
     */
    public static void deleteAllWatchNext(Context context) {
        Logger.log("[CHANNELS][PROVIDER] delete all watch next");
        try (Cursor cursor = context.getContentResolver().query(TvContractCompat.WatchNextPrograms.CONTENT_URI, WATCH_NEXT_PROJECTION, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    int rows = context.getContentResolver().delete(TvContractCompat.buildWatchNextProgramUri(id), null, null);
                    Logger.log("[CHANNELS][PROVIDER] deleted: " + rows);
                }
            }
        }
    }

    /**
     * index becomes the row weight. The intent URI path is playvideo/type/content id/timestamp,
     * and the program type is movie for VOD and channel for any other type name.
     */
    private static PreviewProgram buildProgram(ProgramItem program, long channelId, int index) {
        String displayKey = program.getContentId();

        return new PreviewProgram.Builder()
                .setChannelId(channelId)
                .setTitle(program.getTitle())
                .setDescription(program.getDescription())
                .setIntentUri(Uri.parse("kenton://tv.perception.android/playvideo/" + program.getTypeName() + "/" + displayKey + "/" + program.getTimestamp()))
                .setContentId(displayKey)
                .setType("VOD".equals(program.getTypeName()) ? TvContract.PreviewPrograms.TYPE_MOVIE : TvContract.PreviewPrograms.TYPE_CHANNEL)
                .setPosterArtUri(program.getImageUri())
                .setPosterArtAspectRatio(TvContract.PreviewPrograms.ASPECT_RATIO_1_1)
                .setWeight(index)
                .setInternalProviderId(program.getInternalProviderId())
                .build();
    }

    /**
     * Builds all rows first and writes them in one bulkInsert, using the weight rule from
     * addChannel, so two unordered programs get 2 and 1. Unlike addChannel, the new row ids are
     * not stored back on the items.
     */
    public static void insertPrograms(Context context, long channelId, List<ProgramItem> programs) {
        List<ContentValues> list = new ArrayList<>();
        int count = programs.size();
        for (ProgramItem program : programs) {
            Integer order = program.getOrder();
            PreviewProgram previewProgram = buildProgram(program, channelId, order != null ? order : count);
            count--;
            list.add(previewProgram.toContentValues());
        }
        context.getContentResolver().bulkInsert(PROGRAMS_URI, list.toArray(new ContentValues[0]));
    }

    /**
     * Rewrites the channel row with the same fields addChannel uses, then deletes and reinserts
     * every program. Program ids recorded earlier by addChannel therefore stop naming live rows.
     * The logo is left unchanged, and the program replacement still runs if the channel update
     * fails.
     */
    public static void updateChannel(Context context, long channelId, ChannelItem channel) {
        Logger.log("[CHANNELS][PROVIDER] update channel: " + channel.getDisplayName());
        String displayKey = getComponentKey(context);
        androidx.tvprovider.media.tv.Channel tvChannel = new androidx.tvprovider.media.tv.Channel.Builder()
                .setDisplayName(channel.getDisplayName())
                .setDescription(channel.getDescription())
                .setType("TYPE_PREVIEW")
                .setInputId(displayKey)
                .setAppLinkIntentUri(Uri.parse("kenton://tv.perception.android/startapp"))
                .setInternalProviderId(channel.getKey())
                .build();
        int rows = context.getContentResolver().update(TvContractCompat.buildChannelUri(channelId), tvChannel.toContentValues(), null, null);
        if (rows < 1) {
            Logger.log("[CHANNELS][PROVIDER] Update channel name failed");
        }

        deletePrograms(context, channelId);
        insertPrograms(context, channelId, channel.getPrograms());
    }

    private static void setChannelLogo(Context context, long id, int resoureId) {
        // Decodes the drawable resource and stores the bitmap as the logo of channel id.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resoureId);
        ChannelLogoUtils.storeChannelLogo(context, id, bitmap);
    }
}
