/*
 * Holds one snapshot of player diagnostics as plain fields written only through setters.
 * ExoDebugInfoProvider.createDebugInfo builds a fresh instance on each call and fills it group by
 * group, so fields whose source was absent keep Java defaults: 0, 0.0, false or null. Most setters
 * store their argument unchanged. Only setVideoFrameProcessingOffsetAverage derives a value, and
 * only the Uri overload of setVideoUrl converts its input.
 */
package tv.perception.android.library.model;

import android.net.Uri;

public class DebugInfo {
    /**
     * Filled with the bandwidth meter's raw bitrate estimate in bits per second, while the debug
     * text divides the same value by 1000 to show kbps.
     */
    private long bandwidthEstimate;
    /**
     * Lowercase state name from the provider: "idle", "buffering", "ready", "ended", or "unknown"
     * for any other state code.
     */
    private String playbackState;
    private String streamingProtocol;
    private boolean playWhenReady;
    /**
     * Millisecond position up to which media is buffered, copied unchanged from the player, as is
     * totalBufferedDuration.
     */
    private long bufferedPosition;
    private long bufferedDuration;
    private int bufferedPercentage;
    private long totalBufferedDuration;
    /**
     * Raw player duration in milliseconds; the debug text shows the same value divided by 1000 as
     * whole seconds.
     */
    private long contentDuration;
    /**
     * Filled from the player's getCurrentMediaItemIndex().
     */
    private int currentWindowIndex;

    private int videoBitrate;
    private float videoFrameRate;
    private String videoSampleMimeType;
    /**
     * Holds the last downloaded media URL as text: null when none was ever reported, or the
     * literal string "null" when the provider was given a null Uri.
     */
    private String videoUrl;
    private String videoCodec;
    /**
     * Null both when no video format is known and when the format carries colour info that matches
     * none of the HDR cases, so null here does not by itself mean SDR.
     */
    private String videoRange;
    private String videoFormatId;
    private int width;
    private int height;
    private float pixelAspectRatio;

    private int videoSkippedInputBufferCount;
    private int videoSkippedOutputBufferCount;
    private int videoRenderedOutputBufferCount;
    private int videoDroppedBufferCount;
    private int videoMaxConsecutiveDroppedBufferCount;
    private int videoDroppedToKeyframeCount;
    /**
     * Mean frame processing offset in microseconds, or -1 when no frames were counted; 0 can also
     * mean the video decoder counters were unavailable.
     */
    private long videoFrameProcessingOffsetAverage;

    private String audioSampleMimeType;
    private String audioFormatId;
    private int channelCount;
    private int sampleRate;

    private int audioSkippedInputBufferCount;
    private int audioSkippedOutputBufferCount;
    private int audioRenderedOutputBufferCount;
    private int audioDroppedBufferCount;
    private int audioMaxConsecutiveDroppedBufferCount;
    private int audioDroppedToKeyframeCount;

    /**
     * Derives the mean from a running sum and count rather than taking a precomputed value, so
     * callers pass the decoder counters' totals directly.
     */
    public void setVideoFrameProcessingOffsetAverage(long offsetSumUs, int frameCount) {
        // A zero count would make the double division give NaN or an infinity, which cast to long
        // become 0 or an extreme value; -1 marks the case instead.
        if (frameCount == 0) {
            videoFrameProcessingOffsetAverage = -1L;
            return;
        }
        // Dividing in double and then casting truncates toward zero: a sum of 12500 microseconds
        // over 4 frames gives 3125, and 10 over 3 frames gives 3.
        videoFrameProcessingOffsetAverage = (long) ((double) offsetSumUs / frameCount);
    }

    public void setVideoFrameRate(float videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public void setVideoMaxConsecutiveDroppedBufferCount(int videoMaxConsecutiveDroppedBufferCount) {
        this.videoMaxConsecutiveDroppedBufferCount = videoMaxConsecutiveDroppedBufferCount;
    }

    public void setVideoRange(String videoRange) {
        this.videoRange = videoRange;
    }

    public void setVideoRenderedOutputBufferCount(int videoRenderedOutputBufferCount) {
        this.videoRenderedOutputBufferCount = videoRenderedOutputBufferCount;
    }

    public void setVideoSampleMimeType(String videoSampleMimeType) {
        this.videoSampleMimeType = videoSampleMimeType;
    }

    public void setVideoSkippedInputBufferCount(int videoSkippedInputBufferCount) {
        this.videoSkippedInputBufferCount = videoSkippedInputBufferCount;
    }

    public void setVideoSkippedOutputBufferCount(int videoSkippedOutputBufferCount) {
        this.videoSkippedOutputBufferCount = videoSkippedOutputBufferCount;
    }

    /**
     * Keeps null as null rather than storing the text "null"; the provider's setDownloadedMediaUrl
     * does the opposite before calling the String overload.
     */
    public void setVideoUrl(Uri videoUrl) {
        this.videoUrl = videoUrl != null ? videoUrl.toString() : null;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int videoWidth) {
        this.width = videoWidth;
    }

    public void setAudioDroppedBufferCount(int audioDroppedBufferCount) {
        this.audioDroppedBufferCount = audioDroppedBufferCount;
    }

    public void setAudioDroppedToKeyframeCount(int audioDroppedToKeyframeCount) {
        this.audioDroppedToKeyframeCount = audioDroppedToKeyframeCount;
    }

    public void setAudioFormatId(String audioFormatId) {
        this.audioFormatId = audioFormatId;
    }

    public void setAudioMaxConsecutiveDroppedBufferCount(int audioMaxConsecutiveDroppedBufferCount) {
        this.audioMaxConsecutiveDroppedBufferCount = audioMaxConsecutiveDroppedBufferCount;
    }

    public void setAudioRenderedOutputBufferCount(int audioRenderedOutputBufferCount) {
        this.audioRenderedOutputBufferCount = audioRenderedOutputBufferCount;
    }

    public void setAudioSampleMimeType(String audioSampleMimeType) {
        this.audioSampleMimeType = audioSampleMimeType;
    }

    public void setAudioSkippedInputBufferCount(int audioSkippedInputBufferCount) {
        this.audioSkippedInputBufferCount = audioSkippedInputBufferCount;
    }

    public void setAudioSkippedOutputBufferCount(int audioSkippedOutputBufferCount) {
        this.audioSkippedOutputBufferCount = audioSkippedOutputBufferCount;
    }

    public void setBandwidthEstimate(long bandwidthEstimate) {
        this.bandwidthEstimate = bandwidthEstimate;
    }

    public void setBufferedPercentage(int bufferedPercentage) {
        this.bufferedPercentage = bufferedPercentage;
    }

    public void setBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setContentDuration(long contentDuration) {
        this.contentDuration = contentDuration;
    }

    public void setCurrentWindowIndex(int currentWindowIndex) {
        this.currentWindowIndex = currentWindowIndex;
    }

    public void setHeight(int videoHeight) {
        this.height = videoHeight;
    }

    public void setPixelAspectRatio(float pixelAspectRatio) {
        this.pixelAspectRatio = pixelAspectRatio;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setPlaybackState(String playbackState) {
        this.playbackState = playbackState;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setStreamingProtocol(String streamingProtocol) {
        this.streamingProtocol = streamingProtocol;
    }

    public void setTotalBufferedDuration(long totalBufferedDuration) {
        this.totalBufferedDuration = totalBufferedDuration;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setVideoDroppedBufferCount(int videoDroppedBufferCount) {
        this.videoDroppedBufferCount = videoDroppedBufferCount;
    }

    public void setVideoDroppedToKeyframeCount(int videoDroppedToKeyframeCount) {
        this.videoDroppedToKeyframeCount = videoDroppedToKeyframeCount;
    }

    public void setVideoFormatId(String videoFormatId) {
        this.videoFormatId = videoFormatId;
    }
}
