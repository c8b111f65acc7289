package platform;

/**
 * Whether the platform state was fetched for the current session (ContentService.initialize).
 */
public class PlatformState {
    private static volatile boolean ready;

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean isReady) {
        ready = isReady;
    }
}
