package tv.perception.android.player.players;

import android.content.Context;

import playback.PlayerCallback;
import app.player.PlayerFactory;

/**
 * Chunkless preparation and tunneling follow the page's PlayerFactory flags; both flags are read
 * on every call.
 */
public class Exo2Player extends tv.perception.android.library.player.exo2.Exo2Player {
    public Exo2Player(Context context, PlayerCallback callback, long initialBandwidth) {
        super(context, callback, initialBandwidth);
    }

    @Override
    public boolean isChunklessPreparation() {
        return PlayerFactory.chunklessPreparation;
    }

    @Override
    public boolean isTunnelingEnabled() {
        return PlayerFactory.tunnelingEnabled;
    }

    @Override
    protected float getBandwidthFraction() {
        return 0.6f;
    }

    @Override
    protected int getBufferLimit() {
        return 100;
    }

    // a negative value means unset, fall back to the default
    @Override
    protected int getBufferForRebufferMs() {
        // Read once into a local so the check and the returned value agree even if the field
        // changes in between.
        int bufferForRebufferMs = this.bufferForRebufferMs;
        return bufferForRebufferMs < 0 ? 3000 : bufferForRebufferMs;
    }

    // a negative value means unset, fall back to the default
    @Override
    protected int getBufferForPlaybackMs() {
        int bufferForPlaybackMs = this.bufferForPlaybackMs;
        return bufferForPlaybackMs < 0 ? 2000 : bufferForPlaybackMs;
    }

    @Override
    protected int getMaxDurationForQualityDecreaseMs() {
        return 9000;
    }

    @Override
    protected int getMinDurationForQualityIncreaseMs() {
        return 14500;
    }
}
