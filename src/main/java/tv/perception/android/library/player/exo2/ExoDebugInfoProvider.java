package tv.perception.android.library.player.exo2;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import q3.f_2;

import r3.j_2;

import t1.x1_2;
import t1.z_2;

import tv.perception.android.library.model.DebugInfo;
import tv.perception.android.library.player.DrmType;

import w1.g_2;

/**
 * Builds both the debug overlay text and a DebugInfo snapshot from the same player, bandwidth
 * meter, protocol and DRM type. downloadedMediaUrl is set separately and may lag behind playback.
 */
public class ExoDebugInfoProvider extends j_2 {
    private final z_2 player;
    private final f_2 bandwidthMeter;
    private final DrmType drmType;
    private final String streamingProtocol;

    private String downloadedMediaUrl;

    public ExoDebugInfoProvider(z_2 player, f_2 bandwidthMeter, DrmType drmType, String streamingProtocol, TextView debugTextView) {
        super(player, debugTextView);
        this.player = player;
        this.bandwidthMeter = bandwidthMeter;
        this.drmType = drmType;
        this.streamingProtocol = streamingProtocol;
    }

    @Override
    protected String G() {
        StringBuilder debugStringBuilder = new StringBuilder(super.G()).append("\n");

        x1_2 videoFormat = player.v();

        // Video Track data
        String videoBitrate = "", frameRate = "", videoCodecs = "", colorSpace = "";
        if (videoFormat != null) {
            // Integer division truncates: 2_500_900 shows as 2500kbps.
            videoBitrate = "videoBitrate: " + videoFormat.m/1000 + "kbps\n";
            frameRate = "frameRate: " + videoFormat.x + "Hz\n";
            videoCodecs = "videoCodecs: " + videoFormat.n + "\n";
            // May be null; TextUtils.isEmpty treats null as empty, so the line is then skipped.
            colorSpace = resolveVideoRange(videoFormat);
        }

        // Stream data
        debugStringBuilder.append(TextUtils.isEmpty(videoBitrate) ? "" : videoBitrate)
                .append(TextUtils.isEmpty(frameRate) ? "" : frameRate)
                .append(TextUtils.isEmpty(videoCodecs) ? "" : videoCodecs)
                .append(!TextUtils.isEmpty(colorSpace) ? "videoRange: " + colorSpace : "")
                .append("\ncontentDuration: ").append(player.getDuration()/1000).append("s")
                .append("\nbufferedPercentage: ").append(player.f()).append("%")
                .append("\nbufferedPosition: ").append(player.s()).append("ms")
                .append("\ntotalBufferedDuration: ").append(player.c()).append("ms")
                .append("\nbandwidthEstimate: ").append(bandwidthMeter.h()/1000).append("kbps")
                .append("\nstreamingProtocol: ").append(streamingProtocol).append(drmType != null ? "/" + drmType.name() : "")
                .append("\ncurrentDownloadedMediaUrl: ").append(downloadedMediaUrl);

        return debugStringBuilder.toString();
    }

    /**
     * Order matters. The Dolby Vision mime type wins over any color info, and the transfer checks
     * win over the color space. SDR is returned only when color info is absent. Present color info
     * that matches none of the checks gives null, so the debug text then drops the videoRange
     * line.
     */
    private String resolveVideoRange(x1_2 videoFormat) {
        s3.c_2 colorInfo = videoFormat.C;

        if ("video/dolby-vision".equals(videoFormat.q)) {
            return "DolbyVision";
        } else if (colorInfo != null) {
            // color transfer 6 = ST2084 (PQ), 7 = HLG; color space 6 = BT2020
            if (colorInfo.h == 6) {
                return "HDR10";
            } else if (colorInfo.h == 7) {
                return "HLG";
            } else if (colorInfo.f == 6) {
                return "HDR";
            }
            return null;
        }
        return "SDR";
    }

    /**
     * Fields whose format or counters are null stay at DebugInfo defaults. Durations and bandwidth
     * are stored unscaled, unlike in the overlay text.
     */
    protected DebugInfo createDebugInfo() {
        DebugInfo debugInfo = new DebugInfo();
        x1_2 videoFormat = player.v();
        x1_2 audioFormat = player.r();
        g_2 videoDecoderCounters = player.p();
        g_2 audioDecoderCounters = player.I();

        debugInfo.setPlayWhenReady(player.e());
        int state = player.u();
        String playbackState;
        switch (state) {
            case 1:
                playbackState = "idle";
                break;
            case 2:
                playbackState = "buffering";
                break;
            case 3:
                playbackState = "ready";
                break;
            case 4:
                playbackState = "ended";
                break;
            // Any state outside 1 to 4 is reported as "unknown" rather than failing.
            default:
                playbackState = "unknown";
        }
        debugInfo.setPlaybackState(playbackState);
        debugInfo.setCurrentWindowIndex(player.z());

        if (videoFormat != null) {
            debugInfo.setVideoBitrate(videoFormat.m);
            debugInfo.setVideoFrameRate(videoFormat.x);
            debugInfo.setVideoSampleMimeType(videoFormat.q);
            debugInfo.setVideoFormatId(videoFormat.f);
            debugInfo.setWidth(videoFormat.v);
            debugInfo.setHeight(videoFormat.w);
            debugInfo.setPixelAspectRatio(videoFormat.z);
            debugInfo.setVideoRange(resolveVideoRange(videoFormat));
            debugInfo.setVideoCodec(videoFormat.n);
        }

        if (videoDecoderCounters != null) {
            videoDecoderCounters.c();
            debugInfo.setVideoSkippedInputBufferCount(videoDecoderCounters.d);
            debugInfo.setVideoSkippedOutputBufferCount(videoDecoderCounters.f);
            debugInfo.setVideoRenderedOutputBufferCount(videoDecoderCounters.e);
            debugInfo.setVideoDroppedBufferCount(videoDecoderCounters.g);
            debugInfo.setVideoMaxConsecutiveDroppedBufferCount(videoDecoderCounters.i);
            debugInfo.setVideoDroppedToKeyframeCount(videoDecoderCounters.j);
            // Passes the raw sum and count; DebugInfo does the averaging and the zero-count guard.
            debugInfo.setVideoFrameProcessingOffsetAverage(videoDecoderCounters.k, videoDecoderCounters.l);
        }

        if (audioFormat != null) {
            debugInfo.setAudioSampleMimeType(audioFormat.q);
            debugInfo.setAudioFormatId(audioFormat.f);
            debugInfo.setSampleRate(audioFormat.E);
            debugInfo.setChannelCount(audioFormat.D);
        }

        if (audioDecoderCounters != null) {
            audioDecoderCounters.c();
            debugInfo.setAudioSkippedInputBufferCount(audioDecoderCounters.d);
            debugInfo.setAudioSkippedOutputBufferCount(audioDecoderCounters.f);
            debugInfo.setAudioRenderedOutputBufferCount(audioDecoderCounters.e);
            debugInfo.setAudioDroppedBufferCount(audioDecoderCounters.g);
            debugInfo.setAudioMaxConsecutiveDroppedBufferCount(audioDecoderCounters.i);
            debugInfo.setAudioDroppedToKeyframeCount(audioDecoderCounters.j);
        }

        debugInfo.setContentDuration(player.getDuration());
        debugInfo.setBufferedPercentage(player.f());
        debugInfo.setBufferedPosition(player.s());
        debugInfo.setTotalBufferedDuration(player.c());
        debugInfo.setBandwidthEstimate(bandwidthMeter.h());
        debugInfo.setStreamingProtocol(streamingProtocol + (drmType != null ? "/" + drmType.name() : ""));
        debugInfo.setVideoUrl(downloadedMediaUrl);

        return debugInfo;
    }

    public void setDownloadedMediaUrl(Uri downloadedMediaUri) {
        // A null Uri is stored as the text "null", not as null. DebugInfo therefore receives that
        // text through its String setter.
        this.downloadedMediaUrl = downloadedMediaUri != null ? downloadedMediaUri.toString() : "null";
    }
}
