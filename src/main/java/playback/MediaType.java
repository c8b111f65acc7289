package playback;

/**
 * Kind of media a player reports through PlayerCallback.onMediaTypeChanged; null there means video.
 */
public enum MediaType {
    AUDIO
}
