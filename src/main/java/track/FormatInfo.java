/*
 * Value holder for a player's new format; setters fill it and toString turns it into the text that
 * PlaybackContext logs.
 */
package track;

/**
 * The downstream format a player switched to.
 */
public class FormatInfo {
    private int width;
    private int height;
    private int averageBitrate;
    private int bitrate;
    private int peakBitrate;
    private float frameRate;
    private String codecs;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAverageBitrate(int averageBitrate) {
        this.averageBitrate = averageBitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setPeakBitrate(int peakBitrate) {
        this.peakBitrate = peakBitrate;
    }

    public void setFrameRate(float frameRate) {
        this.frameRate = frameRate;
    }

    public void setCodecs(String codecs) {
        this.codecs = codecs;
    }

    @Override
    public String toString() {
        // Only width, height, bitrate, frame rate and codecs appear. For example, 1920, 1080,
        // 5000000, 25.0 and "avc1" give "1920x1080 5000000bps 25.0fps avc1". Average and peak
        // bitrate are not printed.
        return width + "x" + height + " " + bitrate + "bps " + frameRate + "fps " + codecs;
    }
}
