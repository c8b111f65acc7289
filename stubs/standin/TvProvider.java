// Stand-in for the system TV provider (authority android.media.tv): channels, preview programs,
// watch-next programs and channel logos, kept in SQLite. Tests and examples register it with
// Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY). A logo is written as an
// update of the channel's logo URI with the PNG in column "logo" (file descriptors cannot be closed
// under Robolectric on this JDK).
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.tv.TvContract;
import android.net.Uri;

public class TvProvider extends ContentProvider {
    private static final String[] TABLES = {"channels", "preview_programs", "watch_next_programs"};
    private static final int LOGO = 6;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // even codes name a table, odd ones a row of it
        MATCHER.addURI(TvContract.AUTHORITY, "channel", 0);
        MATCHER.addURI(TvContract.AUTHORITY, "channel/#", 1);
        MATCHER.addURI(TvContract.AUTHORITY, "preview_program", 2);
        MATCHER.addURI(TvContract.AUTHORITY, "preview_program/#", 3);
        MATCHER.addURI(TvContract.AUTHORITY, "watch_next_program", 4);
        MATCHER.addURI(TvContract.AUTHORITY, "watch_next_program/#", 5);
        MATCHER.addURI(TvContract.AUTHORITY, "channel/#/logo", LOGO);
    }

    private SQLiteOpenHelper database;

    @Override
    public boolean onCreate() {
        // A null database name keeps the tables in memory only, so nothing survives a new provider
        // instance, unlike the system provider's stored database.
        database = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, description TEXT,"
                        + " type TEXT, input_id TEXT, app_link_intent_uri TEXT, internal_provider_id TEXT, browsable INTEGER DEFAULT 0, logo BLOB)");
                String program = "_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, short_description TEXT, intent_uri TEXT,"
                        + " content_id TEXT, type INTEGER, poster_art_uri TEXT, poster_art_aspect_ratio INTEGER, internal_provider_id TEXT,"
                        + " duration_millis INTEGER, last_playback_position_millis INTEGER, browsable INTEGER DEFAULT 1, ";
                // a channel's programs go with it
                db.execSQL("CREATE TABLE preview_programs (" + program
                        + "channel_id INTEGER NOT NULL REFERENCES channels(_id) ON DELETE CASCADE, weight INTEGER)");
                db.execSQL("CREATE TABLE watch_next_programs (" + program
                        + "watch_next_type INTEGER, last_engagement_time_utc_millis INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Scope scope = new Scope(uri, selection, selectionArgs);
        return database.getReadableDatabase().query(scope.table, projection, scope.selection, scope.args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Unlike the system provider, insert, update and delete here send no change notification,
        // so ContentObservers on these URIs are never called.
        long id = database.getWritableDatabase().insert(new Scope(uri, null, null).table, null, values);
        return id == -1 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Scope scope = new Scope(uri, selection, selectionArgs);
        return database.getWritableDatabase().update(scope.table, values, scope.selection, scope.args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Scope scope = new Scope(uri, selection, selectionArgs);
        return database.getWritableDatabase().delete(scope.table, scope.selection, scope.args);
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, whereas the system TV provider answers with the MIME type of
        // a channel or program directory or single row.
        return null;
    }

    /**
     * The table a URI names and the rows it picks: one by id (a logo is its channel's row), or a
     * channel's preview programs.
     */
    private static final class Scope {
        final String table;
        final String selection;
        final String[] args;

        Scope(Uri uri, String selection, String[] selectionArgs) {
            int match = MATCHER.match(uri);
            if (match < 0) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            boolean row = match % 2 == 1 || match == LOGO;
            table = TABLES[match == LOGO ? 0 : match / 2];
            String column = row ? "_id" : "channel_id";
            String value = row ? uri.getPathSegments().get(1) : uri.getQueryParameter("channel");
            if (value != null) {
                this.selection = DatabaseUtils.concatenateWhere(column + " = ?", selection);
                this.args = DatabaseUtils.appendSelectionArgs(new String[]{value}, selectionArgs != null ? selectionArgs : new String[0]);
            } else {
                this.selection = selection;
                this.args = selectionArgs;
            }
        }
    }
}
