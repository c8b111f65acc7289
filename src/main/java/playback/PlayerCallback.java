package playback;

import track.FormatInfo;

/**
 * Events a player reports to its host, on the main thread.
 */
public interface PlayerCallback {
    void onSurfaceCreated();

    void onVideoFrameCleared();

    void onDurationChanged(long durationMs);

    void onReady(boolean ready);

    /**
     * @param mediaType null for video
     */
    void onMediaTypeChanged(MediaType mediaType);

    void onBuffering(boolean buffering);

    void onCompleted();

    void onError(int code, String message, String details);

    void onException(Exception e);

    void onFormatChanged(FormatInfo formatInfo);

    void onFrameRateChanged(float frameRate);

    void onFirstFrameRendered();

    void onStarted(boolean started);

    void onPaused(long positionMs);
}
