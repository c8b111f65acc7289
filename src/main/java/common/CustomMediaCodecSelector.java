package common;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

import util.AppLog;

/**
 * The decoder choice handed to ExoPlayer's renderers: the device's decoders for the type, as
 * MediaCodecUtil lists them, logged.
 */
public class CustomMediaCodecSelector implements MediaCodecSelector {
    @Override
    public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {
        List<MediaCodecInfo> decoders = MediaCodecUtil.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);
        AppLog.log("[EXO] decoders for " + mimeType + ": " + decoders);
        return decoders;
    }
}
