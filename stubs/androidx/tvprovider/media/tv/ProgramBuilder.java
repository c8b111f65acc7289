// Stand-in for the setters the TV provider support library's preview and watch-next program
// builders share: android.media.tv.TvContract program columns as ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

abstract class ProgramBuilder<B extends ProgramBuilder<B>> {
    final ContentValues values;

    ProgramBuilder(ContentValues values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    private B put(String column, String value) {
        values.put(column, value);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    B put(String column, long value) {
        values.put(column, value);
        return (B) this;
    }

    /** Title. */
    public B setTitle(String title) {
        return put(TvContract.PreviewPrograms.COLUMN_TITLE, title);
    }

    /** Short description. */
    public B setDescription(String description) {
        return put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
    }

    /** Poster art URI. */
    public B setPosterArtUri(Uri posterArtUri) {
        return put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, posterArtUri != null ? posterArtUri.toString() : null);
    }

    /** Intent URI, opened when the program is chosen. */
    public B setIntentUri(Uri intentUri) {
        return put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, intentUri.toString());
    }

    public B setInternalProviderId(String internalProviderId) {
        return put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, internalProviderId);
    }

    public B setContentId(String contentId) {
        return put(TvContract.PreviewPrograms.COLUMN_CONTENT_ID, contentId);
    }

    /** Program type (TvContract.PreviewPrograms.TYPE_*). */
    public B setType(int type) {
        return put(TvContract.PreviewPrograms.COLUMN_TYPE, type);
    }

    /** Poster art aspect ratio (TvContract.PreviewPrograms.ASPECT_RATIO_*). */
    public B setPosterArtAspectRatio(int aspectRatio) {
        return put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, aspectRatio);
    }
}
