/*
 * Turns an ExoPlayer Format into a short comma-separated description for display, and maps track
 * type constants to names. Each small helper returns an empty string when its value is missing,
 * and joinNonEmpty drops empty parts, so describe lists only what the format actually carries.
 * describe picks the fields by MIME kind and falls back to "unknown" when nothing is left.
 */
package tv.perception.android.library.player.exo2;

import android.text.TextUtils;

import java.util.Locale;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

class TrackFormatter {
    private static String channelsAndSampleRate(Format format) {
        // Both values are needed; if either is Format.NO_VALUE the whole part is dropped. The
        // result holds its own comma, as in "2ch, 48000Hz".
        if (format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE) {
            return "";
        }
        return format.channelCount + "ch, " + format.sampleRate + "Hz";
    }

    private static String bitrateText(Format format) {
        int bitrate = format.bitrate;
        if (bitrate == Format.NO_VALUE) {
            return "";
        }
        // Float division to megabits with two decimals; Locale.US keeps a dot as decimal point
        // whatever the device locale, so 1500000 gives "1.50Mbit".
        return String.format(Locale.US, "%.2fMbit", bitrate / 1_000_000f);
    }

    /**
     * TextUtils.isEmpty also treats null as empty, so a missing language needs no separate check.
     */
    public static String language(Format format) {
        final String language = format.language;
        // "und" marks an undetermined language
        return TextUtils.isEmpty(language) || "und".equals(language) ? "" : language;
    }

    private static String resolutionText(Format format) {
        int width = format.width;
        int height = format.height;
        if (width == Format.NO_VALUE || height == Format.NO_VALUE) {
            return "";
        }
        return width + "x" + height;
    }

    private static String sampleMimeType(Format format) {
        String mimeType = format.sampleMimeType;
        return mimeType == null ? "" : mimeType;
    }

    private static String idText(Format format) {
        String id = format.id;
        return (id == null ? "" : "id:" + id);
    }

    public static String describe(Format format) {
        String description = "";
        // Video lists resolution, bitrate, id and MIME type; audio puts language and channels with
        // sample rate before the same tail; other MIME types, such as text, get language, bitrate,
        // id and MIME type. A 1920x1080 video at 5000000 bps with id "1" and MIME video/avc yields
        // "1920x1080, 5.00Mbit, id:1, video/avc".
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            // The nesting joins from the innermost pair outward; since description is still empty,
            // the outer call just returns the inner result.
            description = joinNonEmpty(description,
                    joinNonEmpty(resolutionText(format),
                            joinNonEmpty(bitrateText(format),
                                    joinNonEmpty(idText(format), sampleMimeType(format)))));
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            description = joinNonEmpty(description,
                    joinNonEmpty(language(format),
                            joinNonEmpty(channelsAndSampleRate(format),
                                    joinNonEmpty(bitrateText(format),
                                            joinNonEmpty(idText(format), sampleMimeType(format))))));
        } else {
            description = joinNonEmpty(description,
                    joinNonEmpty(language(format),
                            joinNonEmpty(bitrateText(format),
                                    joinNonEmpty(idText(format), sampleMimeType(format)))));
        }

        // Reached as empty only when every part was missing.
        return description.length() == 0 ? "unknown" : description;
    }

    /**
     * Adds ", " only when both sides are non-empty, so missing parts leave no stray separators;
     * neither argument may be null, which the helpers guarantee by returning "".
     */
    private static String joinNonEmpty(String string1, String string2) {
        if (string1.length() == 0) {
            return string2;
        } else if (string2.length() == 0) {
            return string1;
        } else {
            return string1 + ", " + string2;
        }
    }

    /**
     * Any value matching no listed constant returns an empty string, unlike TRACK_TYPE_UNKNOWN,
     * which returns "unknown".
     */
    public static String trackTypeName(int trackType) {
        String name = "";

        switch (trackType) {
            case C.TRACK_TYPE_AUDIO:
                name = "audio";
                break;
            case C.TRACK_TYPE_VIDEO:
                name = "video";
                break;
            case C.TRACK_TYPE_TEXT:
                name = "text";
                break;
            case C.TRACK_TYPE_IMAGE:
                name = "image";
                break;
            case C.TRACK_TYPE_METADATA:
                name = "metadata";
                break;
            case C.TRACK_TYPE_CAMERA_MOTION:
                name = "motion";
                break;
            case C.TRACK_TYPE_DEFAULT:
                name = "default";
                break;
            case C.TRACK_TYPE_NONE:
                name = "none";
                break;
            case C.TRACK_TYPE_UNKNOWN:
                name = "unknown";
                break;
            default:
                break;
        }

        return name;
    }
}
