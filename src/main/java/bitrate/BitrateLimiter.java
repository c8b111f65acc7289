package bitrate;

/**
 * Gives the adaptive track selection a bitrate it should not go below.
 */
public interface BitrateLimiter {
    long minimumBitrate();
}
