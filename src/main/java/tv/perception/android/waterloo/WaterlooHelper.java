/*
 * Builds the "javascript:" strings the app sends into a web page to call functions under
 * stbInterface. prepareCommand turns a function name and an argument array into one call
 * expression. Each nested command class fixes a function name and argument list and passes false
 * for hasResult. StbCommands also keeps one static result slot, shared by every caller, which
 * setResult fills and takeResult or clearResult empties.
 */
package tv.perception.android.waterloo;

import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.Logger;

public class WaterlooHelper {
    /**
     * Names for bridge objects exposed to page script; the returnResult call that prepareCommand
     * generates goes through the object named by INTERFACE.
     */
    public static final String INTERFACE = "Android";
    public static final String INTERFACE_INFO = "AndroidInfo";
    public static final String INTERFACE_STORAGE = "AndroidStorage";
    public static final String INTERFACE_VIEW = "AndroidView";

    /**
     * Arguments are written in array order: Strings are quoted with backslashes and single quotes
     * escaped, and Integer, Long, Boolean and Float values are written by their toString. For
     * example, command f with params {"a'b", 3} and hasResult true gives: javascript: var result =
     * f('a\'b', 3); window.Android.returnResult(result);
     */
    public static String prepareCommand(String command, Object[] params, boolean hasResult) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript: ");
        if(hasResult) {
            sb.append("var result = ");
        }

        sb.append(command).append('(');
        // A null array yields an empty argument list, e.g. javascript: f();
        if(params != null) {
            for (int i = 0; i < params.length; i++) {
                Object param = params[i];
                if(param instanceof String) {
                    // escape so the value cannot break out of the JS string literal
                    String escaped = ((String) param).replace("\\", "\\\\").replace("'", "\\'");
                    sb.append("'").append(escaped).append("'");
                } else if(param instanceof Integer) {
                    sb.append(param);
                } else if(param instanceof Long) {
                    sb.append(param);
                } else if(param instanceof Boolean) {
                    sb.append(param);
                } else if(param instanceof Float) {
                    sb.append(param);
                }
                // The separator follows every argument except the last.
                if(i < params.length - 1) {
                    sb.append(", ");
                }
            }
        }
        sb.append(");");
        // With hasResult, the call's value is held in a page-level var and handed back to the Java
        // bridge in the same script.
        if(hasResult) {
            sb.append(" window.Android.returnResult(result);");
        }
        Logger.log("[WATERLOO] prepareCommand:" + sb.toString());
        return sb.toString();
    }

    public static class StbCommands {
        /**
         * Single static slot: only the latest value is kept, and all callers share it; null means
         * nothing is stored.
         */
        private static String lastResult;

        public static void clearResult() {
            lastResult = null;
        }

        /**
         * Returns the stored value, possibly null; passing true also empties the slot, so the same
         * value is not returned twice.
         */
        @Nullable
        public static String takeResult(boolean clear) {
            String result = lastResult;
            if(clear) {
                clearResult();
            }
            return result;
        }

        /**
         * An empty string counts the same as no value.
         */
        public static boolean hasResult() {
            return !TextUtils.isEmpty(lastResult);
        }

        public static void setResult(String result) {
            lastResult = result;
        }

        public static class MediaEventCommands {
            @NonNull
            public static String bufferingComplete() {
                return prepareCommand("stbInterface.mediaEvents.onBufferingComplete", null, false);
            }
            @NonNull
            public static String bufferingStart() {
                return prepareCommand("stbInterface.mediaEvents.onBufferingStart", null, false);
            }
            @NonNull
            public static String playbackError(int errorCode) {
                // The code is written as a bare number, e.g. 404 gives javascript:
                // stbInterface.mediaEvents.onError(404);
                return prepareCommand("stbInterface.mediaEvents.onError", new Object[]{errorCode}, false);
            }
            @NonNull
            public static String frameRateChanged(float frameRate) {
                // The float is written by its toString, so 25 appears as 25.0.
                return prepareCommand("stbInterface.mediaEvents.onFrameRateChanged", new Object[]{frameRate}, false);
            }
            @NonNull
            public static String playbackStarted() {
                return prepareCommand("stbInterface.mediaEvents.onPlaybackStarted", null, false);
            }
            @NonNull
            public static String streamCompleted() {
                return prepareCommand("stbInterface.mediaEvents.onStreamCompleted", null, false);
            }

        }

        public static class PlaybackCommands {
            @NonNull
            public static String startChannelPlayback(int channelId, long timeout) {
                // The channel call gets four arguments, with a quoted TV first and false last; id
                // 5 and timeout 3000 give javascript:
                // stbInterface.mediaControl.startPlaybackOfChannel('TV', 5, 3000, false);
                return prepareCommand("stbInterface.mediaControl.startPlaybackOfChannel", new Object[]{"TV", channelId, timeout, false}, false);
            }

            @NonNull
            public static String startVodPlayback(int videoId, long timeout) {
                // Unlike the channel call, the VOD and recording starts take no leading type
                // string, only id, timeout and false.
                return prepareCommand("stbInterface.mediaControl.startPlaybackOfVODContent", new Object[]{videoId, timeout, false}, false);
            }

            @NonNull
            public static String startRecordingPlayback(int recordingId, long timeout) {
                return prepareCommand("stbInterface.mediaControl.startPlaybackOfPVRRecording", new Object[]{recordingId, timeout, false}, false);
            }
        }

        public static class KeyCommands {
            @NonNull
            public static String keyStroke(int keyCode) {
                // The key is sent as its Android constant name in quotes, e.g. KEYCODE_DPAD_UP
                // gives stbInterface.keyStrokes.action('KEYCODE_DPAD_UP');
                return prepareCommand("stbInterface.keyStrokes.action", new Object[]{KeyEvent.keyCodeToString(keyCode)}, false);
            }
        }

        public static class NetworkCommands {
            @NonNull
            public static String networkStatusChanged() {
                return prepareCommand("stbInterface.network.networkStatusChanged", null, false);
            }
        }

        public static class PowerCommands {
            @NonNull
            public static String powerRestore(boolean shouldReboot) {
                // The flag is written as a bare true or false.
                return prepareCommand("stbInterface.power.restore", new Object[]{shouldReboot}, false);
            }

            @NonNull
            public static String powerSuspend() {
                return prepareCommand("stbInterface.power.suspend", null, false);
            }
        }

        public static class VideoCommands {
            @NonNull
            public static String videoClose() {
                return prepareCommand("stbInterface.mediaEvents.onVideoClose", null, false);
            }
        }
    }
}
