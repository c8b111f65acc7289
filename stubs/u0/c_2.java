// Stand-in for the TV provider support library's PreviewChannel and its Builder: the channel's
// android.media.tv.TvContract.Channels columns as ContentValues.
package u0;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

public final class c_2 {
    private final ContentValues values;

    private c_2(ContentValues values) {
        this.values = values;
    }

    /** The columns to insert or update. */
    public ContentValues b() {
        return values;
    }

    public static final class a_2 {
        private final ContentValues values = new ContentValues();

        /** App link intent URI. */
        public a_2 b(Uri appLinkIntentUri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, appLinkIntentUri.toString());
            return this;
        }

        public a_2 c(String description) {
            values.put(TvContract.Channels.COLUMN_DESCRIPTION, description);
            return this;
        }

        public a_2 d(String displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName);
            return this;
        }

        public a_2 e(String inputId) {
            values.put(TvContract.Channels.COLUMN_INPUT_ID, inputId);
            return this;
        }

        public a_2 f(String internalProviderId) {
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
            return this;
        }

        public a_2 g(String type) {
            values.put(TvContract.Channels.COLUMN_TYPE, type);
            return this;
        }

        public c_2 a() {
            return new c_2(values);
        }
    }
}
