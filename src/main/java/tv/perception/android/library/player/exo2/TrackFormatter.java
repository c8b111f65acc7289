package tv.perception.android.library.player.exo2;

import android.text.TextUtils;

import java.util.Locale;

import r3.w_2;

import t1.x1_2;

/**
 * Builds readable track descriptions. Fields equal to -1 and null strings become empty parts,
 * which joinNonEmpty drops.
 */
class TrackFormatter {
    private static String channelsAndSampleRate(x1_2 format) {
        // A -1 in either channels or sample rate drops the whole part.
        if (format.D == -1 || format.E == -1) {
            return "";
        }
        return format.D + "ch, " + format.E + "Hz";
    }

    private static String bitrateText(x1_2 format) {
        int bitrate = format.m;
        if (bitrate == -1) {
            return "";
        }
        // Locale.US keeps the decimal point fixed on every device: 2_500_000 gives "2.50Mbit".
        return String.format(Locale.US, "%.2fMbit", bitrate / 1_000_000f);
    }

    public static String language(x1_2 format) {
        final String language = format.h;
        // "und" marks an undetermined language
        return TextUtils.isEmpty(language) || "und".equals(language) ? "" : language;
    }

    private static String resolutionText(x1_2 format) {
        int width = format.v;
        int height = format.w;
        if (width == -1 || height == -1) {
            return "";
        }
        return width + "x" + height;
    }

    private static String sampleMimeType(x1_2 format) {
        String mimeType = format.q;
        return mimeType == null ? "" : mimeType;
    }

    private static String idText(x1_2 format) {
        String id = format.f;
        return (id == null ? "" : "id:" + id);
    }

    /**
     * Parts appear in the order shown. For example, a width of 1280, a height of 720, a bitrate of
     * 2_500_000, an id of "1" and a null mime type give "1280x720, 2.50Mbit, id:1". If every part
     * is empty, the result is "unknown".
     */
    public static String describe(x1_2 format) {
        String description = "";
        if (w_2.t(format.q)) {
            description = joinNonEmpty(description,
                    joinNonEmpty(resolutionText(format),
                            joinNonEmpty(bitrateText(format),
                                    joinNonEmpty(idText(format), sampleMimeType(format)))));
        } else if (w_2.p(format.q)) {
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

        return description.length() == 0 ? "unknown" : description;
    }

    /**
     * Both arguments must be non-null; every helper here returns "" rather than null.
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
     * Codes not listed give "", not "unknown"; only -1 maps to "unknown".
     */
    public static String trackTypeName(int trackType) {
        String name = "";

        switch (trackType) {
            case 1:
                name = "audio";
                break;
            case 2:
                name = "video";
                break;
            case 3:
                name = "text";
                break;
            case 4:
                name = "image";
                break;
            case 5:
                name = "metadata";
                break;
            case 6:
                name = "motion";
                break;
            case 0:
                name = "default";
                break;
            case -2:
                name = "none";
                break;
            case -1:
                name = "unknown";
                break;
            default:
                break;
        }

        return name;
    }
}
