/*
 * Extends ExoPlayer's DebugTextViewHelper so the TextView it refreshes shows the base player text
 * followed by video format lines, buffering figures, bandwidth, protocol with DRM, and the last
 * reported media URL. createDebugInfo reads the same player and bandwidth meter into a DebugInfo
 * object, keeping raw units where the text divides them. Both paths share resolveVideoRange and
 * the mutable downloadedMediaUrl, which setDownloadedMediaUrl can update from outside at any time.
 * The other fields are fixed at construction.
 */
package tv.perception.android.library.player.exo2;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.DebugTextViewHelper;
import com.google.android.exoplayer2.video.ColorInfo;

import tv.perception.android.library.model.DebugInfo;
import tv.perception.android.library.player.DrmType;

public class ExoDebugInfoProvider extends DebugTextViewHelper {
    private final ExoPlayer player;
    private final BandwidthMeter bandwidthMeter;
    private final DrmType drmType;
    private final String streamingProtocol;

    /**
     * Null until setDownloadedMediaUrl is first called; after that never null, since a null Uri is
     * stored as the text "null".
     */
    private String downloadedMediaUrl;

    public ExoDebugInfoProvider(ExoPlayer player, BandwidthMeter bandwidthMeter, DrmType drmType, String streamingProtocol, TextView debugTextView) {
        // The parent receives the player and TextView and is what calls getDebugString to refresh
        // the view; the player is also kept here for the extra queries below.
        super(player, debugTextView);
        this.player = player;
        this.bandwidthMeter = bandwidthMeter;
        this.drmType = drmType;
        this.streamingProtocol = streamingProtocol;
    }

    @Override
    protected String getDebugString() {
        // Starts from the parent's text plus a newline, so the extra lines follow the base output.
        StringBuilder debugStringBuilder = new StringBuilder(super.getDebugString()).append("\n");

        Format videoFormat = player.getVideoFormat();

        // Video Track data
        String videoBitrate = "", frameRate = "", videoCodecs = "", videoRange = "";
        // Without a video format the four strings stay empty and are skipped, which leaves a blank
        // line before contentDuration because that entry begins with its own newline.
        if (videoFormat != null) {
            // Integer division truncates: 2500000 bps prints as 2500kbps, and an unset bitrate of
            // Format.NO_VALUE (-1) prints as 0kbps.
            videoBitrate = "videoBitrate: " + videoFormat.bitrate/1000 + "kbps\n";
            frameRate = "frameRate: " + videoFormat.frameRate + "Hz\n";
            videoCodecs = "videoCodecs: " + videoFormat.codecs + "\n";
            // Only the range entry has no trailing newline, because the next append starts with
            // one; when the range resolves to null, another blank line appears after the codecs
            // line.
            videoRange = resolveVideoRange(videoFormat);
        }

        // Stream data
        debugStringBuilder.append(TextUtils.isEmpty(videoBitrate) ? "" : videoBitrate)
                .append(TextUtils.isEmpty(frameRate) ? "" : frameRate)
                .append(TextUtils.isEmpty(videoCodecs) ? "" : videoCodecs)
                .append(!TextUtils.isEmpty(videoRange) ? "videoRange: " + videoRange : "")
                .append("\ncontentDuration: ").append(player.getDuration()/1000).append("s")
                .append("\nbufferedPercentage: ").append(player.getBufferedPercentage()).append("%")
                .append("\nbufferedPosition: ").append(player.getBufferedPosition()).append("ms")
                .append("\ntotalBufferedDuration: ").append(player.getTotalBufferedDuration()).append("ms")
                .append("\nbandwidthEstimate: ").append(bandwidthMeter.getBitrateEstimate()/1000).append("kbps")
                .append("\nstreamingProtocol: ").append(streamingProtocol).append(drmType != null ? "/" + drmType.name() : "")
                .append("\ncurrentDownloadedMediaUrl: ").append(downloadedMediaUrl);

        // Positions and buffered durations in the text come straight from the player in
        // milliseconds, while contentDuration is divided to whole seconds; a downloadedMediaUrl
        // never set appends as "null".
        return debugStringBuilder.toString();
    }

    /**
     * Checks in priority order: the Dolby Vision MIME type wins regardless of colour info, then
     * the transfer function (ST 2084 gives HDR10, HLG gives HLG), then a BT.2020 colour space with
     * any other transfer gives HDR.
     */
    private String resolveVideoRange(Format videoFormat) {
        ColorInfo colorInfo = videoFormat.colorInfo;

        if ("video/dolby-vision".equals(videoFormat.sampleMimeType)) {
            return "DolbyVision";
        } else if (colorInfo != null) {
            if (colorInfo.colorTransfer == C.COLOR_TRANSFER_ST2084) {
                return "HDR10";
            } else if (colorInfo.colorTransfer == C.COLOR_TRANSFER_HLG) {
                return "HLG";
            } else if (colorInfo.colorSpace == C.COLOR_SPACE_BT2020) {
                return "HDR";
            }
            // Colour info that is present but matches none of the cases, for example a BT.709
            // space with another transfer, yields null, so callers omit the range.
            return null;
        }
        // Only a format with no colour info at all is labelled SDR.
        return "SDR";
    }

    /**
     * Builds a fresh snapshot on each call with nothing cached; each group of fields is filled
     * only when its source object is non-null, so missing data shows up as DebugInfo's defaults.
     */
    protected DebugInfo createDebugInfo() {
        DebugInfo debugInfo = new DebugInfo();
        Format videoFormat = player.getVideoFormat();
        Format audioFormat = player.getAudioFormat();
        DecoderCounters videoDecoderCounters = player.getVideoDecoderCounters();
        DecoderCounters audioDecoderCounters = player.getAudioDecoderCounters();

        debugInfo.setPlayWhenReady(player.getPlayWhenReady());
        int state = player.getPlaybackState();
        String playbackState;
        // A code outside the four known constants becomes "unknown" rather than failing.
        switch (state) {
            case Player.STATE_IDLE:
                playbackState = "idle";
                break;
            case Player.STATE_BUFFERING:
                playbackState = "buffering";
                break;
            case Player.STATE_READY:
                playbackState = "ready";
                break;
            case Player.STATE_ENDED:
                playbackState = "ended";
                break;
            default:
                playbackState = "unknown";
        }
        debugInfo.setPlaybackState(playbackState);
        debugInfo.setCurrentWindowIndex(player.getCurrentMediaItemIndex());

        if (videoFormat != null) {
            debugInfo.setVideoBitrate(videoFormat.bitrate);
            debugInfo.setVideoFrameRate(videoFormat.frameRate);
            debugInfo.setVideoSampleMimeType(videoFormat.sampleMimeType);
            debugInfo.setVideoFormatId(videoFormat.id);
            debugInfo.setWidth(videoFormat.width);
            debugInfo.setHeight(videoFormat.height);
            debugInfo.setPixelAspectRatio(videoFormat.pixelWidthHeightRatio);
            // Uses the same resolver as the text view, so this may store null for colour info that
            // matches no case.
            debugInfo.setVideoRange(resolveVideoRange(videoFormat));
            debugInfo.setVideoCodec(videoFormat.codecs);
        }

        if (videoDecoderCounters != null) {
            // Decoder counters are written on the playback thread; ensureUpdated makes their
            // latest values visible before this thread reads them.
            videoDecoderCounters.ensureUpdated();
            debugInfo.setVideoSkippedInputBufferCount(videoDecoderCounters.skippedInputBufferCount);
            debugInfo.setVideoSkippedOutputBufferCount(videoDecoderCounters.skippedOutputBufferCount);
            debugInfo.setVideoRenderedOutputBufferCount(videoDecoderCounters.renderedOutputBufferCount);
            debugInfo.setVideoDroppedBufferCount(videoDecoderCounters.droppedBufferCount);
            debugInfo.setVideoMaxConsecutiveDroppedBufferCount(videoDecoderCounters.maxConsecutiveDroppedBufferCount);
            debugInfo.setVideoDroppedToKeyframeCount(videoDecoderCounters.droppedToKeyframeCount);
            // Passes the raw sum and count so DebugInfo computes the mean and handles a zero count
            // itself.
            debugInfo.setVideoFrameProcessingOffsetAverage(videoDecoderCounters.totalVideoFrameProcessingOffsetUs, videoDecoderCounters.videoFrameProcessingOffsetCount);
        }

        if (audioFormat != null) {
            debugInfo.setAudioSampleMimeType(audioFormat.sampleMimeType);
            debugInfo.setAudioFormatId(audioFormat.id);
            debugInfo.setSampleRate(audioFormat.sampleRate);
            debugInfo.setChannelCount(audioFormat.channelCount);
        }

        if (audioDecoderCounters != null) {
            // Same visibility step as for the video counters before the audio values are copied.
            audioDecoderCounters.ensureUpdated();
            debugInfo.setAudioSkippedInputBufferCount(audioDecoderCounters.skippedInputBufferCount);
            debugInfo.setAudioSkippedOutputBufferCount(audioDecoderCounters.skippedOutputBufferCount);
            debugInfo.setAudioRenderedOutputBufferCount(audioDecoderCounters.renderedOutputBufferCount);
            debugInfo.setAudioDroppedBufferCount(audioDecoderCounters.droppedBufferCount);
            debugInfo.setAudioMaxConsecutiveDroppedBufferCount(audioDecoderCounters.maxConsecutiveDroppedBufferCount);
            debugInfo.setAudioDroppedToKeyframeCount(audioDecoderCounters.droppedToKeyframeCount);
        }

        // Unlike the debug text, these values are stored undivided: duration and positions in
        // milliseconds, bandwidth in bits per second.
        debugInfo.setContentDuration(player.getDuration());
        debugInfo.setBufferedPercentage(player.getBufferedPercentage());
        debugInfo.setBufferedPosition(player.getBufferedPosition());
        debugInfo.setTotalBufferedDuration(player.getTotalBufferedDuration());
        debugInfo.setBandwidthEstimate(bandwidthMeter.getBitrateEstimate());
        // Builds the same protocol string as the text, appending "/" and the DrmType constant's
        // name only when a DRM type was given.
        debugInfo.setStreamingProtocol(streamingProtocol + (drmType != null ? "/" + drmType.name() : ""));
        // Goes through the String overload, so the text "null" from setDownloadedMediaUrl is
        // stored as is, while a URL never set stays null.
        debugInfo.setVideoUrl(downloadedMediaUrl);

        return debugInfo;
    }

    /**
     * A null Uri becomes the text "null", so the debug line reads the same whether no URL was ever
     * set or a null one was reported.
     */
    public void setDownloadedMediaUrl(Uri downloadedMediaUri) {
        this.downloadedMediaUrl = downloadedMediaUri != null ? downloadedMediaUri.toString() : "null";
    }
}
