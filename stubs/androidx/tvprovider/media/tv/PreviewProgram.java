// Stand-in for the TV provider support library's PreviewProgram and its Builder: the program's
// android.media.tv.TvContract.PreviewPrograms columns as ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;

public final class PreviewProgram {
    private final ContentValues values;

    private PreviewProgram(ContentValues values) {
        this.values = values;
    }

    /** The columns to insert. */
    public ContentValues toContentValues() {
        return values;
    }

    public static final class Builder extends ProgramBuilder<Builder> {
        public Builder() {
            super(new ContentValues());
        }

        public Builder setChannelId(long channelId) {
            return put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
        }

        /** Weight: a larger one ranks the program higher in its row. */
        public Builder setWeight(int weight) {
            return put(TvContract.PreviewPrograms.COLUMN_WEIGHT, weight);
        }

        public PreviewProgram build() {
            return new PreviewProgram(values);
        }
    }
}
