/*
 * DRM systems a DrmSchemeInfo can name: Widevine, PlayReady and ClearKey.
 */
package tv.perception.android.library.player;

public enum DrmType {
    WIDEVINE,
    PLAY_READY,
    CLEAR_KEY
}
