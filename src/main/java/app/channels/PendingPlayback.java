/*
 * Holds at most one playback request in static state until it is used. setPending stores a request
 * and replaces any earlier one, and hasPending reports whether one is waiting. consume turns the
 * request into a playback command string chosen by its content type, then empties the slot.
 */
package app.channels;

import tv.perception.android.api.model.content.ApiContent;
import tv.perception.android.api.model.content.ContentType;
import tv.perception.android.waterloo.WaterlooHelper;

public class PendingPlayback {
    private static PlaybackRequest pending = null;

    public static void clear() {
        pending = null;
    }

    /**
     * Returns null when nothing is pending. The slot is cleared either way, so a request yields a
     * command only once.
     */
    public static String consume() {
        String action = null;

        if ( pending != null ) {
            switch ( PlaybackRequest.getType(pending) ) {
                case VOD:
                    action = WaterlooHelper.StbCommands.PlaybackCommands.startVodPlayback(PlaybackRequest.getId(pending), PlaybackRequest.getTimestamp(pending));
                    break;
                case PVR:
                    action = WaterlooHelper.StbCommands.PlaybackCommands.startRecordingPlayback(PlaybackRequest.getId(pending), PlaybackRequest.getTimestamp(pending));
                    break;
                case TV:
                    action = WaterlooHelper.StbCommands.PlaybackCommands.startChannelPlayback(PlaybackRequest.getId(pending), PlaybackRequest.getTimestamp(pending));
                    break;
            }
        }

        clear();

        return action;
    }

    public static boolean hasPending() {
        return pending != null;
    }

    public static void setPending(PlaybackRequest request) {
        PendingPlayback.pending = request;
    }

    public static final class PlaybackRequest {
        private final ContentType type;
        private final int id;
        private final long timestamp;

        /**
         * Any type name other than VOD or PVR maps to TV. A name that is not an ApiContent.Type
         * constant makes valueOf throw, and a non-numeric id or timestamp makes parsing throw, so
         * no request is built in those cases.
         */
        public PlaybackRequest(String type, String id, String timestamp) {
            ContentType contentType;
            switch (ApiContent.Type.valueOf(type)) {
                case VOD:
                    contentType = ContentType.VOD;
                    break;
                case PVR:
                    contentType = ContentType.PVR;
                    break;
                default:
                    contentType = ContentType.TV;
                    break;
            }
            this.type = contentType;
            this.id = Integer.parseInt(id);
            this.timestamp = Long.parseLong(timestamp);
        }

        static int getId(PlaybackRequest request) {
            return request.id;
        }

        static long getTimestamp(PlaybackRequest request) {
            return request.timestamp;
        }

        static ContentType getType(PlaybackRequest request) {
            return request.type;
        }
    }
}
