// Stand-in for the TV provider support library's PreviewProgram and its Builder: the program's
// android.media.tv.TvContract.PreviewPrograms columns as ContentValues.
package u0;

import android.content.ContentValues;
import android.media.tv.TvContract;

public final class f_2 {
    private final ContentValues values;

    private f_2(ContentValues values) {
        this.values = values;
    }

    /** The columns to insert. */
    public ContentValues c() {
        return values;
    }

    public static final class a_2 extends ProgramBuilder<a_2> {
        public a_2() {
            super(new ContentValues());
        }

        public a_2 d0(long channelId) {
            return put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
        }

        /** Weight: a larger one ranks the program higher in its row. */
        public a_2 e0(int weight) {
            return put(TvContract.PreviewPrograms.COLUMN_WEIGHT, weight);
        }

        public f_2 c0() {
            return new f_2(values);
        }
    }
}
