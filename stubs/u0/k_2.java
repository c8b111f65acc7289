// Stand-in for the TV provider support library's WatchNextProgram and its Builder: the program's
// android.media.tv.TvContract.WatchNextPrograms columns as ContentValues.
package u0;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;

public final class k_2 {
    private final ContentValues values;

    private k_2(ContentValues values) {
        this.values = values;
    }

    /** The columns to insert or update. */
    public ContentValues c() {
        return values;
    }

    /** The program in the cursor's current row, with the columns the cursor holds. */
    public static k_2 f(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new k_2(values);
    }

    public static final class a_2 extends ProgramBuilder<a_2> {
        public a_2() {
            super(new ContentValues());
        }

        /** Starts from the program's columns. */
        public a_2(k_2 program) {
            super(new ContentValues(program.values));
        }

        public a_2 d0(long lastEngagementTimeUtcMillis) {
            return put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, lastEngagementTimeUtcMillis);
        }

        /** Watch-next type (TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_*). */
        public a_2 e0(int watchNextType) {
            return put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
        }

        public a_2 N(int durationMillis) {
            return put(TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS, durationMillis);
        }

        public a_2 F(int lastPlaybackPositionMillis) {
            return put(TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, lastPlaybackPositionMillis);
        }

        public k_2 c0() {
            return new k_2(values);
        }
    }
}
