/*
 * Static video helpers: blanking a surface, parsing a URL, reading display metrics and finding the
 * largest video size the decoders support.
 */
package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.Range;
import android.view.Surface;

public class VideoUtils {
    /**
     * Paints the surface black, so the last video frame does not stay on screen.
     */
    public static void clearSurface(Surface surface) {
        // The null dirty rectangle locks the whole surface, so the entire area is filled black and
        // posted as one frame.
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawColor(Color.BLACK);
        surface.unlockCanvasAndPost(canvas);
    }

    public static Uri toUri(String url) {
        return Uri.parse(url);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Largest video size (width, height) a decoder of this device handles; -1, -1 when no video
     * decoder is listed.
     */
    public static Pair<Integer, Integer> getVideoHeight() {
        int width = -1;
        int height = -1;
        // Only decoders are checked. Across every video MIME type of every decoder, the capability
        // with the tallest supported height wins, and its own upper width is returned, not the
        // widest width overall. For example, decoders topping out at 1080 and 2160 high give the
        // 2160 one's width and height.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.startsWith("video/")) {
                    MediaCodecInfo.VideoCapabilities capabilities = info.getCapabilitiesForType(type).getVideoCapabilities();
                    Range<Integer> heights = capabilities.getSupportedHeights();
                    // The comparison is strictly greater, so on a tie the first capability listed
                    // keeps its size.
                    if (heights.getUpper() > height) {
                        height = heights.getUpper();
                        width = capabilities.getSupportedWidths().getUpper();
                    }
                }
            }
        }
        return new Pair<>(width, height);
    }
}
