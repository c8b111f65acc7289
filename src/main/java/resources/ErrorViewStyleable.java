package resources;

import com.tulix.viewsatandroidtv.R;

/**
 * The ErrorView attributes, in index order: icon 0, message1 1, message2 2, title 3.
 */
public final class ErrorViewStyleable {
    public static final int[] ERROR_VIEW = R.styleable.ErrorView;

    private ErrorViewStyleable() {
    }
}
