package common;

import bitrate.BitrateLimiter;

/**
 * Holds a bandwidth (bits per second) the track selection keeps to as its minimum; 0 lifts it.
 */
public class BandwidthHolder implements BitrateLimiter {
    private volatile long bandwidth;

    public void setBandwidth(long bandwidth) {
        this.bandwidth = bandwidth;
    }

    @Override
    public long minimumBitrate() {
        return bandwidth;
    }
}
