package playback;

/**
 * Player events plus the host's player switches and video resizes.
 */
public interface PlaybackStateListener extends PlayerCallback {
    void setSwitching(boolean switching);

    void onPlayerSwitched(BasePlayer player);

    void onVideoSizeChanged();
}
