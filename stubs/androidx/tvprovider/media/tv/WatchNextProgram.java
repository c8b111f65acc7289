// Stand-in for the TV provider support library's WatchNextProgram and its Builder: the program's
// android.media.tv.TvContract.WatchNextPrograms columns as ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;

public final class WatchNextProgram {
    private final ContentValues values;

    private WatchNextProgram(ContentValues values) {
        this.values = values;
    }

    /** The columns to insert or update. */
    public ContentValues toContentValues() {
        return values;
    }

    /** The program in the cursor's current row, with the columns the cursor holds. */
    public static WatchNextProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new WatchNextProgram(values);
    }

    public static final class Builder extends ProgramBuilder<Builder> {
        public Builder() {
            super(new ContentValues());
        }

        /** Starts from the program's columns. */
        public Builder(WatchNextProgram program) {
            super(new ContentValues(program.values));
        }

        public Builder setLastEngagementTimeUtcMillis(long lastEngagementTimeUtcMillis) {
            return put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, lastEngagementTimeUtcMillis);
        }

        /** Watch-next type (TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_*). */
        public Builder setWatchNextType(int watchNextType) {
            return put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
        }

        public Builder setDurationMillis(int durationMillis) {
            return put(TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS, durationMillis);
        }

        public Builder setLastPlaybackPositionMillis(int lastPlaybackPositionMillis) {
            return put(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, lastPlaybackPositionMillis);
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(values);
        }
    }
}
