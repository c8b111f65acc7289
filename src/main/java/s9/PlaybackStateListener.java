package s9;

import playback.BasePlayer;
import playback.PlayerCallback;

/**
 * Player events plus the host's player switches and video resizes.
 */
public interface PlaybackStateListener extends PlayerCallback {
    void setSwitching(boolean switching);

    void onPlayerSwitched(BasePlayer player);

    void onVideoSizeChanged();
}
