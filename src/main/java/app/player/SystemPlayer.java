/*
 * Plays a URL on the platform MediaPlayer into a SurfaceView it creates, reporting state through
 * the inherited callback. play sets the data source and calls prepareAsync only if surfaceCreated
 * has already run; otherwise pendingPrepare defers that call to surfaceCreated. onPrepared records
 * the duration, applies any start position through seekTo and then starts playback. onInfo,
 * onSeekComplete and onVideoSizeChanged turn player events into callback calls and size the
 * SurfaceView to the video's aspect ratio. stop resets the MediaPlayer for reuse, while release
 * and onError drop it, so the next play builds a new one.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import util.AppLog;
import util.ScreenUtils;
import track.AudioTrack;
import track.SubtitleTrack;
import playback.BasePlayer;
import playback.MediaType;
import playback.PlayerCallback;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps android.media.MediaPlayer. Preparation waits until the SurfaceView's surface exists, so
 * play may return before prepareAsync has been called.
 */
public class SystemPlayer extends BasePlayer implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener,
		SurfaceHolder.Callback{

	/**
	 * Used to create SurfaceViews, screen-size lookups and the subtitle controller.
	 */
	private final Context context;

	/**
	 * Length of media in miliseconds
	 */
	private int maxDuration = -1;

	/**
	 * Cleared while a seek is in flight; set again by onSeekComplete, onVideoSizeChanged or play.
	 */
	private boolean ready = true;

	/**
	 * Set by surfaceCreated; play reads it to decide whether prepareAsync can start right away.
	 */
	private boolean surfaceReady;
	/**
	 * True from onPrepared until stop; isPlaying reports false while it is clear.
	 */
	private boolean prepared;
	/**
	 * Set when play runs before the surface exists; surfaceCreated consumes it and starts
	 * prepareAsync.
	 */
	private boolean pendingPrepare;

	private int volume = 100;

	private MediaPlayer mediaPlayer;

	/**
	 * The most recent view made by getView; the MediaPlayer's display comes from its holder.
	 */
	private SurfaceView surfaceView;

	/**
	 * Duration read at preparation, used by seekTo to reject duration readings larger than it.
	 */
	private int mediaDuration;

	public SystemPlayer(Context context, PlayerCallback callback) {
		this.context = context;
		this.callback = callback;
		super.initView();
	}

	/**
	 * Builds label text for track lists; codes outside the five known types give "TYPE_?".
	 */
	private String trackTypeName(int type) {
		switch (type) {
			case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_UNKNOWN:
				return "UNKNOWN";
			case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO:
				return "VIDEO";
			case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO:
				return "AUDIO";
			case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT:
				return "TIMEDTEXT";
			case MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE:
				return "SUBTITLE";
			default:
				return "TYPE_?";
		}
	}

	/**
	 * Creates and wires the MediaPlayer only when none exists, but re-applies display, screen-on,
	 * timed-text listener and volume on every call, so a reused player binds to the current
	 * SurfaceView. setVolume(100) also resets the stored volume to 100 on each play.
	 */
	private void prepareMediaPlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setLooping(false);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnSeekCompleteListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
		}
		if (surfaceView != null) {
			mediaPlayer.setDisplay(surfaceView.getHolder());
		}
		mediaPlayer.setScreenOnWhilePlaying(true);
		mediaPlayer.setOnTimedTextListener((mp, text) -> logTimedText(mp, text));
		setVolume(100);
	}

	@Override
	public boolean isPlaying() {
		boolean isPlaying = false;
		try {
			// Querying before preparation is skipped; any IllegalStateException from the player
			// yields false.
			if (prepared && mediaPlayer != null) {
				isPlaying = mediaPlayer.isPlaying();
			}
		} catch (IllegalStateException e) {
			AppLog.log("[SYSTEM_PLAYER] isPlaying() threw IllegalStateException");
			e.printStackTrace();
		}

		return isPlaying;
	}

    @Override
    public void refreshVideoSize() {
        // Reruns the sizing logic with the player's current dimensions.
        if (mediaPlayer != null) {
            onVideoSizeChanged(mediaPlayer, mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

	@Override
	public void reset() {

	}

	/**
	 * Returns 0 once the source is set, whether or not preparation has started, and -404 after a
	 * failure, by which point the player has been stopped and released. setDataSource needs an
	 * idle player, so a reused player must have passed through stop (reset) first.
	 */
	@Override
	public int play(String url, long startTime) {
		// Stored for onPrepared, which seeks there once preparation finishes.
		startTimeMs = startTime;
		this.ready = true;
		try {
			prepareMediaPlayer();

			AppLog.log("[SYSTEM_PLAYER] play URL: " + url);

			mediaPlayer.setDataSource(url);
			try {
				// A failure to set the scaling mode is logged and ignored, so playback still
				// proceeds.
				mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
			} catch (RuntimeException e) {
				AppLog.log("[SYSTEM PLAYER] issue BAK-1619 error:" + e);
			}

			if (surfaceReady) {
				mediaPlayer.prepareAsync();
			} else {
				pendingPrepare = true;
			}

			return 0;
		} catch (IOException | IllegalArgumentException | IllegalStateException | NullPointerException e) {
			AppLog.log("[SYSTEM_PLAYER] play() threw " + e.getClass().getName() + " " + e.getMessage());
			e.printStackTrace();

			// You really must clean up!
			stop();
			release();
			return -404;
		}
	}

	/**
	 * Refreshes maxDuration before checking the target. A reading is taken only if it is not 1 or
	 * -1 and does not exceed mediaDuration: with mediaDuration 600000, a reading of 600000 becomes
	 * maxDuration, while 700000 is ignored and the previous value, initially -1, stays. The
	 * duration is sent to the callback even when the seek is then refused.
	 */
	@Override
	public boolean seekTo(long pos) {
		int durationTemp = mediaPlayer.getDuration();
		if (durationTemp != 1 && durationTemp <= mediaDuration && durationTemp != -1) {
			maxDuration = durationTemp;
		}

		AppLog.log("[SYSTEM_PLAYER] seek" +
				" position:" + pos +
				" isPlaying:" + isPlaying() +
				" durationTemp:" + durationTemp +
				" duration:" + maxDuration +
				" mediaPlayer:" + mediaPlayer +
				" callback:" + callback
		);
		callback.onDurationChanged(maxDuration);

		if (pos < 0) {
			return false;
		}

		// A target past the end stops and resets the player and reports -405; onPrepared relies on
		// stop clearing prepared here to skip start().
		if (pos > maxDuration) {
			AppLog.log("[SYSTEM_PLAYER] Seek time longer than content duration. Show black screen.");
			stop();
			callback.onError(-405, null, null);

			return false;
		}

		// Stays false until onSeekComplete sets it again.
		this.ready = false;

		AppLog.log("[SYSTEM_PLAYER] Seek to: " + pos + " of duration: " + maxDuration);

		// MediaPlayer.seekTo takes int milliseconds; a state error is only logged, and true is
		// still returned.
		try { mediaPlayer.seekTo((int) pos); } catch (IllegalStateException e) { AppLog.log("[SYSTEM_PLAYER] seek() threw IllegalStateException"); }
		return true;
	}

	@Override
	public void selectAudioTrack(int index) {
			mediaPlayer.selectTrack(index);
	}

	/**
	 * The hidden-class reflection runs on every call and builds a new controller each time. Its
	 * mHandler is given a Handler on the calling thread's looper, and the anchor passed is null.
	 * Any reflection failure is printed and ignored, and the track change below still runs. An
	 * index of -1 deselects the currently selected subtitle track; other values index the full
	 * track list, as returned by getSubtitles.
	 */
	@Override
	public void selectSubtitle(int index) {
        Class clsMediaTimeProvider;
        Class clsSubtitleController;
        Class clsAnchor;
        Class clsListener;
        Object oSubtitleController;

        // attach a SubtitleController through hidden framework APIs so subtitle tracks can be rendered
        try {
            clsMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
            clsSubtitleController = Class.forName("android.media.SubtitleController");
            clsAnchor = Class.forName("android.media.SubtitleController$Anchor");
            clsListener = Class.forName("android.media.SubtitleController$Listener");

            Constructor subCtrl = clsSubtitleController.getConstructor(new Class[]{Context.class, clsMediaTimeProvider, clsListener});
            oSubtitleController = subCtrl.newInstance(new Object[]{context, null, null});

            Field subHandler = clsSubtitleController.getDeclaredField("mHandler");
            subHandler.setAccessible(true);

            try {
                subHandler.set(oSubtitleController, new Handler());
            } catch (IllegalAccessException e) {

            } finally {
                subHandler.setAccessible(false);
            }

            Method setSubtitleAnchor = mediaPlayer.getClass().getMethod("setSubtitleAnchor", new Class[]{clsSubtitleController, clsAnchor});
            setSubtitleAnchor.invoke(mediaPlayer, oSubtitleController, null);

        } catch (Exception e) {
            e.printStackTrace();
        }


		if (index == -1) {
			mediaPlayer.deselectTrack(mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE));
		} else {
			mediaPlayer.selectTrack(index);
		}
	}

	@Override
	public void setAspectRatio(String aspect) {

	}

	/**
	 * Indexes are positions in the full track list, so they can be passed directly to
	 * selectAudioTrack. Language stays unset for "und", and the label is the type name plus the
	 * format text, or "null" when there is no format. Returns null instead of a list when the
	 * player throws, which includes the case of no player.
	 */
	@Override
	public List<AudioTrack> getAudioTracks() {
		List<AudioTrack> tracks = new ArrayList<>();
		try {
			MediaPlayer.TrackInfo[] trackList = mediaPlayer.getTrackInfo();
            for (int i=0; i<trackList.length; i++) {
				if (trackList[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
					AudioTrack track = new AudioTrack();
					track.setIndex(i);
					if (!"und".equals(trackList[i].getLanguage())) {
						track.setLanguage(trackList[i].getLanguage());
					}
					track.setLabel(trackTypeName(trackList[i].getTrackType()) + " " + (trackList[i].getFormat() != null ? trackList[i].getFormat().toString() : null));
					if (i == mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO)) {
						track.setSelected(true);
					}
					tracks.add(track);
				}
			}
			return tracks;
		} catch (IllegalStateException e) {
			AppLog.log("[SYSTEM_PLAYER] getAudioTracks() threw IllegalStateException");
			e.printStackTrace();
		} catch (RuntimeException e) {
			AppLog.log("[SYSTEM_PLAYER] getAudioTracks() threw RuntimeException");
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public long getBufferedTime() {
		return 0;
	}

	@Override
	public void setTimeOffset(long pos) {

	}

	@Override
	public long getPosition() {
		return 0;
	}

	/**
	 * Treats volume as a percentage scaled to MediaPlayer's 0.0 to 1.0 for both channels; 50 sets
	 * each to 0.5. The value is stored even without a player.
	 */
	@Override
	public void setVolume(int volume) {
		this.volume = volume;

		if (mediaPlayer != null) {
			mediaPlayer.setVolume(volume / 100.0F, volume / 100.0F);
		}
	}

	@Override
	public void pause() {

	}

	/**
	 * Stops only when playing, then always clears prepared and resets the player to idle so
	 * setDataSource can be called again. If the reset throws, the player is released instead.
	 */
	@Override
	public void stop() {
		if (isPlaying()) {
			try { mediaPlayer.stop(); } catch (IllegalStateException e) { AppLog.log("[SYSTEM_PLAYER] stop() > stop() threw IllegalStateException"); e.printStackTrace(); }
		}

		prepared = false;

		if (mediaPlayer != null) {
			try { mediaPlayer.reset(); } catch (IllegalStateException e) { AppLog.log("[SYSTEM_PLAYER] stop() > reset() threw IllegalStateException"); e.printStackTrace(); release(); }
		}
	}

	@Override
	public void setVideoOutputView(int type) {

	}

	@Override
	public long getDuration() {
		// 0 when no player exists.
		return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
	}

	@Override
	public int getVideoHeight() {
		return mediaPlayer.getVideoHeight();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		AppLog.log("[SYSTEM_PLAYER] onBufferingUpdate percent:" + percent + "%");
		// bufferPercent is inherited; the second log line appears only when the percentage
		// changes.
		if (bufferPercent != percent) {
			bufferPercent = percent;
			AppLog.log("[SYSTEM_PLAYER] onBufferingUpdate " + percent + "%");
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		AppLog.log("[SYSTEM_PLAYER] onCompletion");
		callback.onCompleted();
	}

	/**
	 * Stops, then releases the reporting player and drops the reference, so the next play creates
	 * a new one. Every error reaches the callback as -404, and returning true marks it handled, so
	 * MediaPlayer does not follow it with onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		AppLog.log("[SYSTEM_PLAYER] onError " + what + " " + extra);

		stop();
		try { mp.release(); } catch (IllegalStateException e) { AppLog.log("[SYSTEM_PLAYER] onError() threw IllegalStateException"); e.printStackTrace(); }
		mediaPlayer = null;
		callback.onError(-404, null, null);
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// The first rendered frame and the end of buffering both report ready; returning false
		// leaves every info event unhandled.
		if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
			AppLog.log("[SYSTEM_PLAYER] onInfo: Rendering started");

			callback.onReady(true);
			callback.onMediaTypeChanged(null);

		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			AppLog.log("[SYSTEM_PLAYER] onInfo MEDIA_INFO_BUFFERING_START " + what + " " + extra);
			callback.onBuffering(true);
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			AppLog.log("[SYSTEM_PLAYER] onInfo MEDIA_INFO_BUFFERING_START " + what + " " + extra);
			callback.onReady(true);
		} else {
			AppLog.log("[SYSTEM_PLAYER] onInfo " + what + " " + extra);
		}
		return false;
	}

	/**
	 * mediaDuration becomes the upper bound used by seekTo. A non-zero startTime is applied by
	 * seeking before start().
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		AppLog.log("[SYSTEM_PLAYER] onPrepared, startTime: " + startTimeMs + " getDuration():" + mp.getDuration());
		prepared = true;
		mediaDuration = mp.getDuration();
		callback.onDurationChanged(mp.getDuration());
		if (startTimeMs != 0) {
			seekTo(startTimeMs);
		}
		// A start time past the end has stopped and reset the player, and seekTo reported it.
		if (!prepared) {
			return;
		}
		// Starts only after any start-position seek has been issued.
		mp.start();

		AppLog.log("[SYSTEM_PLAYER] Selected video track: " + mp.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO));
		AppLog.log("[SYSTEM_PLAYER] Selected audio track: " + mp.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO));
		AppLog.log("[SYSTEM_PLAYER] Selected timedtext track: " + mp.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT));
		AppLog.log("[SYSTEM_PLAYER] Selected subtitle track: " + mp.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE));

	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Ends the in-flight seek: the duration is reported again and the player is marked ready.
		AppLog.log("[SYSTEM_PLAYER] onSeekComplete to " + mp.getCurrentPosition());
		mp.getCurrentPosition();
		callback.onDurationChanged(mp.getDuration());
		callback.onReady(true);
		ready = true;
	}

	private static void logTimedText(MediaPlayer mp, TimedText text) {
		if ( text == null ) {
			AppLog.log("[SYSTEM_PLAYER] onTimedText: null text object");
		} else {
			AppLog.log("[SYSTEM_PLAYER] onTimedText: " + text.getText());
		}
	}

	/**
	 * Fits the SurfaceView inside its container at the video's aspect ratio. When the container is
	 * relatively wider, the height fills it and the width is scaled; otherwise the width fills it.
	 * For example, 1280x720 video (ratio about 1.78) in a 1440x1080 container (1.33) takes the
	 * else branch and gets 1440x810. A zero width or height is reported as audio-only media.
	 */
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		AppLog.log("[SYSTEM_PLAYER] onVideoSizeChanged width: " + width + " height: " + height);
		if (width > 0 && height > 0) {
			// The parent check guards containerWidth and containerHeight, which read the parent
			// directly.
			if (surfaceView != null && surfaceView.getParent() != null) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
				float aspectRatio = (float)width/(float)height;
				float containerRatio = (float)containerWidth() / (float)containerHeight();

				if (containerRatio > aspectRatio) {
					params.height = containerHeight();
					params.width = (int) (params.height * aspectRatio);
				} else {
					params.width = containerWidth();
					params.height = (int)(params.width / aspectRatio);
				}
				surfaceView.requestLayout();
			}
			callback.onMediaTypeChanged(null);
		} else {
			callback.onMediaTypeChanged(MediaType.AUDIO);
		}
		ready = true;
	}

	@Override
	public int getVideoWidth() {
		return mediaPlayer.getVideoWidth();
	}

	@Override
	public int getBitrate() {
		return 0;
	}

	@Override
	public String getPlayerName() {
		return "SYSTEM";
	}

	/**
	 * While the SurfaceView is shown, that view is returned, so the host can find and remove it.
	 * Otherwise each call creates a fresh SurfaceView. The previous one's callback is removed so its
	 * surface events no longer reach this player.
	 */
	@Override
	public View getView() {
		AppLog.log("[SYSTEM_PLAYER] initSurfaceView surfaceView:" + surfaceView);

		if (surfaceView != null && surfaceView.getParent() != null) {
			return surfaceView;
		}

		if (surfaceView != null) {
			surfaceView.getHolder().removeCallback(this);
		}

		surfaceView = new SurfaceView(context);
		surfaceView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT,
				Gravity.CENTER));
        // surfaceOnTop is inherited, and the Z-order is set before the view is attached, as
        // SurfaceView requires.
        if (surfaceOnTop) {
            surfaceView.setZOrderOnTop(true);
            updateSurfaceZOrder(false);
        } else {
        surfaceView.setZOrderOnTop(false);
        }
		surfaceView.getHolder().addCallback(this);

		return surfaceView;
	}

	@Override
	public void release() {
		AppLog.log("[SYSTEM_PLAYER] release()");

		// Frees the MediaPlayer and nulls it so a later play builds a new one, then lets the base
		// class release its own state.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.release();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		AppLog.log("[SYSTEM_PLAYER] surfaceChanged to width: " + width + " and height " + height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		AppLog.log("[SYSTEM_PLAYER] surface created");

		// Binds the new surface and, if play deferred preparation, starts prepareAsync now.
		// surfaceReady is set even when no player exists, so a later play prepares at once.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.setDisplay(holder);
				mediaPlayer.setScreenOnWhilePlaying(true);
				if (pendingPrepare) {
					pendingPrepare = false;
					mediaPlayer.prepareAsync();
				}
			} catch (IllegalStateException e) {
				AppLog.log("[SYSTEM_PLAYER] surfaceCreated() threw IllegalStateException");
				e.printStackTrace();
			}
		}

		surfaceReady = true;

		if (callback != null) {
			callback.onSurfaceCreated();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		AppLog.log("[SYSTEM_PLAYER] surfaceDestroyed");

		if (mediaPlayer != null) {
			try {
				// Detaches the display so the player no longer draws to a surface that is going
				// away.
				mediaPlayer.setDisplay(null);
			} catch (IllegalStateException e) {
				AppLog.log("[SYSTEM_PLAYER] surfaceDestroyed() threw IllegalStateException");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Indexes match the full track list, as in getAudioTracks. Track id and title are set only
	 * when the language is not "und".
	 */
	@Override
	public List<SubtitleTrack> getSubtitles() {

		List<SubtitleTrack> tracks = new ArrayList<>();
		try {
			// Track list access throws when no player exists or it is in the wrong state; either
			// way null is returned below.
			MediaPlayer.TrackInfo[] trackList = mediaPlayer.getTrackInfo();
            for (int i=0; i<trackList.length; i++) {
				if (trackList[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
					SubtitleTrack subtitleTrack = new SubtitleTrack();
					subtitleTrack.setIndex(i);
					if (!"und".equals(trackList[i].getLanguage())) {
						subtitleTrack.setTrackId(String.valueOf(i));
						subtitleTrack.setTitle(trackList[i].getLanguage());
						subtitleTrack.setLanguage(trackList[i].getLanguage());
					}
					subtitleTrack.setLabel(trackTypeName(trackList[i].getTrackType()) + " " + (trackList[i].getFormat() != null ? trackList[i].getFormat().toString() : null));
					if (i == mediaPlayer.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE)) {
						subtitleTrack.setSelected(true);
					}
					tracks.add(subtitleTrack);
				}
			}
			return tracks;
		} catch (IllegalStateException e) {
			AppLog.log("[SYSTEM_PLAYER] getSubtitles() threw IllegalStateException");
			e.printStackTrace();
		} catch (RuntimeException e) {
			AppLog.log("[SYSTEM_PLAYER] getSubtitles() threw RuntimeException");
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public SurfaceView getSurfaceView() {
		return surfaceView;
	}

	@Override
	public int getVolume() {
		return volume;
	}

	/**
	 * Uses the full screen height when the container's own layout params are FrameLayout
	 * MATCH_PARENT, otherwise the container's height minus its vertical padding. Needs surfaceView
	 * to have a parent.
	 */
	private int containerHeight() {
		ViewGroup.LayoutParams params = ((ViewGroup) surfaceView.getParent()).getLayoutParams();
		if (params instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) params).height == ViewGroup.LayoutParams.MATCH_PARENT) {
			return ScreenUtils.getHeight(context, true);
		}
		ViewGroup container = (ViewGroup) surfaceView.getParent();
		return container.getHeight() - container.getPaddingTop() - container.getPaddingBottom();
	}

	/**
	 * Same rule as containerHeight, applied to width and horizontal padding.
	 */
	private int containerWidth() {
		ViewGroup.LayoutParams params = ((ViewGroup) surfaceView.getParent()).getLayoutParams();
		if (params instanceof FrameLayout.LayoutParams && ((FrameLayout.LayoutParams) params).width == ViewGroup.LayoutParams.MATCH_PARENT) {
			return ScreenUtils.getWidth(context, true);
		}
		ViewGroup container = (ViewGroup) surfaceView.getParent();
		return container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
	}

}
