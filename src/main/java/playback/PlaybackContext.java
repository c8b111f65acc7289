/*
 * Turns player callbacks into page commands built by MediaEventCommands and sent through the
 * view's sendJsCommand; most other events are only logged. Two flags, buffering and started, stop
 * the buffering-start, buffering-complete and playback-started commands from going out twice.
 * onBuffering opens a buffering phase. onReady closes it, then reports the start once.
 * onVideoFrameCleared, onCompleted and onError reset both flags. While switching is true every
 * send is dropped, and onPlayerSwitched installs the new player and clears that flag.
 */
package playback;

import app.support.Logger;

import track.FormatInfo;

import tv.perception.android.waterloo.WaterlooHelper.StbCommands.MediaEventCommands;

import ui.WaterlooCallbacks;

/**
 * Turns the current player's events into the page's stbInterface.mediaEvents commands. Nothing is
 * sent while the host switches players.
 */
public class PlaybackContext implements PlaybackStateListener {
    private final WaterlooCallbacks view;
    private BasePlayer player;

    /**
     * Set by the host through setSwitching; while true, send drops every command.
     */
    private boolean switching;
    /**
     * True from the bufferingStart command until the matching bufferingComplete, so neither is
     * sent twice.
     */
    private boolean buffering;
    /**
     * Set once playback of the opened stream was reported started; cleared when it stops or ends.
     */
    private boolean started;

    public PlaybackContext(WaterlooCallbacks view) {
        this.view = view;
    }

    public void setPlayer(BasePlayer player) {
        this.player = player;
    }

    /**
     * Every outgoing command passes here, so a command produced during a switch is lost, not
     * queued: it is logged and never resent.
     */
    private void send(String command) {
        if (switching) {
            Logger.log("[PLAYBACK] switching, not sent: " + command);
            return;
        }
        view.sendJsCommand(command);
    }

    @Override
    public void setSwitching(boolean switching) {
        this.switching = switching;
    }

    @Override
    public void onPlayerSwitched(BasePlayer player) {
        Logger.log("[PLAYBACK] player switched to " + player.getName());
        setPlayer(player);
        // Cleared only after the new player is stored, so the new player's events reach the page
        // again.
        switching = false;
    }

    @Override
    public void onVideoSizeChanged() {
        // Size events can arrive before setPlayer has been called, so a null player is skipped.
        if (player != null) {
            player.refreshVideoSize();
        }
    }

    @Override
    public void onSurfaceCreated() {
        Logger.log("[PLAYBACK] surface created");
    }

    @Override
    public void onVideoFrameCleared() {
        // The player stopped: the next stream reports its start again.
        buffering = false;
        started = false;
    }

    @Override
    public void onDurationChanged(long durationMs) {
        Logger.log("[PLAYBACK] duration " + durationMs);
    }

    @Override
    public void onReady(boolean ready) {
        // A not-ready report changes no state; only a ready one closes buffering and reports the
        // start.
        if (!ready) {
            return;
        }
        // Order matters: on the first ready report after a buffering start, bufferingComplete is
        // sent before playbackStarted.
        if (buffering) {
            buffering = false;
            send(MediaEventCommands.bufferingComplete());
        }
        if (!started) {
            started = true;
            send(MediaEventCommands.playbackStarted());
        }
    }

    @Override
    public void onMediaTypeChanged(MediaType mediaType) {
        Logger.log("[PLAYBACK] media type " + (mediaType != null ? mediaType : "VIDEO"));
    }

    @Override
    public void onBuffering(boolean buffering) {
        // The argument is not read: any call, even with false, opens a buffering phase if none is
        // open, and repeated calls send bufferingStart only once.
        if (!this.buffering) {
            this.buffering = true;
            send(MediaEventCommands.bufferingStart());
        }
    }

    @Override
    public void onCompleted() {
        // Resetting both flags makes the next stream send its own bufferingStart and
        // playbackStarted.
        buffering = false;
        started = false;
        send(MediaEventCommands.streamCompleted());
    }

    @Override
    public void onError(int code, String message, String details) {
        Logger.log("[PLAYBACK] error " + code + " " + message + " " + details);
        // As on completion, the flags are reset so the next stream reports its start again; the
        // page receives only the code, not the message or details.
        buffering = false;
        started = false;
        send(MediaEventCommands.playbackError(code));
    }

    @Override
    public void onException(Exception e) {
        Logger.logException(e);
    }

    @Override
    public void onFormatChanged(FormatInfo formatInfo) {
        Logger.log("[PLAYBACK] format " + formatInfo);
    }

    @Override
    public void onFrameRateChanged(float frameRate) {
        // Sent on every change, with no check against the previous rate.
        send(MediaEventCommands.frameRateChanged(frameRate));
    }

    @Override
    public void onFirstFrameRendered() {
        Logger.log("[PLAYBACK] first frame rendered");
    }

    @Override
    public void onStarted(boolean started) {
        Logger.log("[PLAYBACK] started " + started);
    }

    @Override
    public void onPaused(long positionMs) {
        Logger.log("[PLAYBACK] paused at " + positionMs);
    }
}
