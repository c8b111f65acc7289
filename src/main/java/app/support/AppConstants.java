package app.support;

/**
 * App-wide constants.
 */
public final class AppConstants {
    /** Period of the watch-next job (the shortest period the job scheduler accepts). */
    public static final long REFRESH_INTERVAL_MILLIS = 15 * 60 * 1000L;
    public static final long TWO_HOURS_MILLIS = 2 * 60 * 60 * 1000L;
    public static final long FIVE_SECONDS_MILLIS = 5 * 1000L;
    public static final long THIRTY_SECONDS_MILLIS = 30 * 1000L;

    /** The app's own link scheme (declared in the manifest). */
    public static final String SHARING_SCHEME = "tvapp";

    private AppConstants() {
    }
}
