/*
 * Wraps libVLC as a BasePlayer. The constructor stores the context and callback, then initView
 * inflates the VLC layout and creates the LibVLC instance. play lazily builds a MediaPlayer on
 * that layout, and stop tears it down; release also frees LibVLC and the handler. libVLC events
 * come into onEvent, which uses the shared started and buffering flags to turn them into
 * PlayerCallback calls. The first progress event starts a StallWatchdog on the handler that polls
 * media stats every three seconds. Track queries convert libVLC track arrays into app track
 * models, and selection maps them back by id.
 */
package tv.perception.android.library.player.vlc;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import util.AppLog;
import util.VideoUtils;

import track.AudioTrack;
import track.SubtitleTrack;
import track.TrackInfo;

import playback.BasePlayer;
import playback.PlayerCallback;

import java.util.ArrayList;
import java.util.List;

import resources.LayoutIds;
import resources.ViewIds;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.util.VLCVideoLayout;

import tv.perception.android.library.model.DebugInfo;

public class VlcPlayer extends BasePlayer implements SurfaceHolder.Callback, MediaPlayer.EventListener {

  /**
   * Returned by every call to play; it carries no state of its own.
   */
  public static final int DEFAULT_STATE = 0;

  private VLCVideoLayout videoLayout;
  private LibVLC libVlc;
  private MediaPlayer mediaPlayer;
  private final Context context;

  /**
   * Static and shared by every instance; each LibVLC built in initView receives the same list,
   * which the static block fills with the Android AudioTrack audio output module.
   */
  private static final List<String> libVlcOptions = new ArrayList<>();

  static {
    libVlcOptions.add("--aout=audiotrack");
  }

  /**
   * Runs the StallWatchdog chain. stop and release clear it, so no check outlives the player.
   */
  private Handler handler;
  /**
   * True after the first progress event following play, Opening, Buffering, an error or the end.
   * The watchdog only reports a stall while it is true.
   */
  private boolean started;
  /**
   * Guards onBuffering(true) so a run of Opening and Buffering events reports it only once.
   */
  private boolean buffering;

  @Override
  public void initView() {
    AppLog.log("[VLC_PLAYER] init() isInitialized=" + initialized);
    // The layout and LibVLC are created only while the inherited initialized flag is false. A new
    // Handler, tied to the calling thread's Looper, is made on every call.
    if (!initialized) {
      videoLayout = (VLCVideoLayout) LayoutInflater.from(context).inflate(LayoutIds.VIDEO_LAYOUT, null);
      libVlc = new LibVLC(context, libVlcOptions);
    }

    handler = new Handler();

    super.initView();
  }

  @Override
  public boolean isPlaying() {
    return mediaPlayer != null && mediaPlayer.isPlaying();
  }

  @Override
  public void clearVideoFrame() {
    AppLog.log("[VLC_PLAYER] clearVideoFrame");
    // The callback is told before the surface is painted over, even when no layout exists yet.
    if (callback != null) {
      callback.onVideoFrameCleared();
    }
    if (videoLayout != null) {
      SurfaceView surfaceView = videoLayout.findViewById(ViewIds.SURFACE);
      if (surfaceView != null){
        // Surface access can fail once the surface is gone; the exception is swallowed so clearing
        // never throws.
        try {
          if (surfaceView.getHolder() != null && surfaceView.getHolder().getSurface() != null) {
            VideoUtils.clearSurface(surfaceView.getHolder().getSurface());
          }
        } catch (Exception e) {
          // ignore
        }
      }
    }
  }

  @Override
  public int play(String url, long position) {
    Uri uri = VideoUtils.toUri(url);
    AppLog.log("[VLC_PLAYER] play() url = " + uri);

    // Resetting both flags makes the next progress event report start again and lets buffering be
    // reported anew.
    started = false;
    buffering = false;

    // The player is built only when none exists. Otherwise url is not applied and the current
    // media simply resumes, so stop must run before switching streams.
    if (mediaPlayer == null) {
      Media media = new Media(libVlc, uri);
      // Hardware decoding is enabled but not forced, so libVLC may still fall back to software.
      media.setHWDecoderEnabled(true, false);

      mediaPlayer = new MediaPlayer(libVlc);
      // Attaches with no display manager, subtitles enabled and a SurfaceView rather than a
      // TextureView.
      mediaPlayer.attachViews(videoLayout, null, true, false);
      SurfaceView bgSurfaceView = videoLayout.findViewById(ViewIds.BACKGROUND_SURFACE);
      bgSurfaceView.setZOrderOnTop(false);

      DisplayMetrics displayMetrics = VideoUtils.getDisplayMetrics(videoLayout.getContext());
      // The video output is sized to the full display in pixels, not to the view's measured size.
      mediaPlayer.getVLCVout().setWindowSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
      mediaPlayer.setMedia(media);

      mediaPlayer.setEventListener(this);

      // setMedia keeps its own reference in the player, so the local Media can be released here.
      media.release();
    }
    // Full volume is restored on each play; stop mutes the player before stopping it.
    mediaPlayer.setVolume(100);
    mediaPlayer.play();
    return DEFAULT_STATE;
  }

  @Override
  public void setTimeOffset(long offset) {
    // Not used
  }

  @Override
  public boolean seekTo(long position) {
    AppLog.log("[VLC_PLAYER] seek() position = " + position);
    if (mediaPlayer != null) {
      mediaPlayer.setTime(position);
    }
    // Returns true even when there is no player and nothing was seeked.
    return true;
  }

  @Override
  public void selectAudioTrack(int trackIndex) {
    AppLog.log("[VLC_PLAYER] selectAudioTrack() "+ trackIndex);
    // The app models carry an index parsed from the track id. The match is by that index, and the
    // original id goes to libVLC. With no player the list is empty, so selectTrack is never
    // reached.
    List<AudioTrack> tracks = getAudioTracks();
    if (tracks != null) {
      for (AudioTrack track : tracks) {
        if (track.getIndex() == trackIndex) {
          mediaPlayer.selectTrack(track.getTrackId());
          return;
        }
      }
    }
  }

  @Override
  public void selectSubtitle(int trackIndex) {
    AppLog.log("[VLC_PLAYER] selectSubtitle() "+ trackIndex);
    // An index of -1 turns all text tracks off instead of looking one up.
    if (mediaPlayer != null && trackIndex == -1) {
      mediaPlayer.unselectTrackType(IMedia.Track.Type.Text);
      return;
    }
    List<SubtitleTrack> tracks = getSubtitles();
    if (tracks != null) {
      for (SubtitleTrack track : tracks) {
        if (track.getIndex() == trackIndex) {
          mediaPlayer.selectTrack(track.getTrackId());
          return;
        }
      }
    }
  }

  @Override
  public void setAspectRatio(String size) {
    super.setAspectRatio(size);
    AppLog.log("[VLC_PLAYER] setAspectRatio: " + size);
    if (mediaPlayer != null) {
      // Letter box clears the forced ratio so libVLC uses the source ratio; full screen forces
      // 16:9. Any other value only reaches the base class.
      if ("PLAYER_DISPLAY_MODE_LETTER_BOX".equals(size)) {
        mediaPlayer.setAspectRatio(null);
      } else if ("PLAYER_DISPLAY_MODE_FULL_SCREEN".equals(size)) {
        mediaPlayer.setAspectRatio("16:9");
      }
    }
  }

  @Override
  public void setVideoOutputView(int type) {
    // Not used
  }

  @Override
  public void setVolume(int volume) {
    if (mediaPlayer != null) {
      mediaPlayer.setVolume(volume);
    }
  }

  @Override
  public int getVolume() {
    // -1 signals that there is no player, as opposed to a muted one.
    return mediaPlayer != null ? mediaPlayer.getVolume() : -1;
  }

  @Override
  public long getPosition() {
    return mediaPlayer != null ? mediaPlayer.getTime() : 0;
  }

  @Override
  public long getBufferedTime() {
    return 0;
  }

  @Override
  public long getDuration() {
    return mediaPlayer != null && mediaPlayer.getMedia() != null ? mediaPlayer.getMedia().getDuration() : 0;
  }

  @Override
  public int getVideoHeight() {
    // Uses the currently selected video track; 0 when no player or no selected video track exists.
    IMedia.Track track = findSelectedTrack(IMedia.Track.Type.Video);
    if (track instanceof IMedia.VideoTrack) {
      return ((IMedia.VideoTrack) track).height;
    }
    return 0;
  }

  @Override
  public int getVideoWidth() {
    IMedia.Track track = findSelectedTrack(IMedia.Track.Type.Video);
    if (track instanceof IMedia.VideoTrack) {
      return ((IMedia.VideoTrack) track).width;
    }
    return 0;
  }

  @Override
  public DebugInfo getDebugInfo() {
    DebugInfo debugInfo = new DebugInfo();
    if (mediaPlayer != null) {
      IMedia.Track vTrack = mediaPlayer.getSelectedTrack(IMedia.Track.Type.Video);
      if (vTrack instanceof IMedia.VideoTrack) {
        debugInfo.setVideoFormatId(vTrack.id);
        debugInfo.setVideoCodec(vTrack.codec);
        debugInfo.setVideoBitrate(vTrack.bitrate);
        // Only the frame rate numerator is stored, not the full rate.
        debugInfo.setVideoFrameRate(((IMedia.VideoTrack) vTrack).frameRateNum);
        debugInfo.setHeight(((IMedia.VideoTrack) vTrack).height);
        debugInfo.setWidth(((IMedia.VideoTrack) vTrack).width);
      }

      IMedia.Track aTrack = mediaPlayer.getSelectedTrack(IMedia.Track.Type.Audio);
      if (aTrack instanceof IMedia.AudioTrack) {
        debugInfo.setAudioFormatId(aTrack.id);
        debugInfo.setAudioSampleMimeType(aTrack.codec);
        debugInfo.setChannelCount(((IMedia.AudioTrack) aTrack).channels);
      }

      // Comes from the player's length, whereas getDuration reads the media's duration.
      debugInfo.setContentDuration(mediaPlayer.getLength());
      debugInfo.setPlayWhenReady(mediaPlayer.isPlaying());
      if (mediaPlayer.getMedia() != null) {
        debugInfo.setVideoUrl(mediaPlayer.getMedia().getUri());
      }
      IMedia.Stats stats = getMediaStats();
      if (stats != null) {
        debugInfo.setAudioDroppedBufferCount(stats.lostAbuffers);
        debugInfo.setVideoDroppedBufferCount(stats.lostPictures);
        debugInfo.setAudioRenderedOutputBufferCount(stats.decodedAudio);
        debugInfo.setVideoRenderedOutputBufferCount(stats.decodedVideo);
      }
    }
    return debugInfo;
  }

  @Override
  public void stop() {
    AppLog.log("[VLC_PLAYER] stop()");
    // Only started is cleared here; play resets both flags before the next stream.
    started = false;

    if (mediaPlayer != null) {
      // Muting, then stopping, detaching and clearing media and listener, then releasing. Nulling
      // the field makes the next play build a fresh player.
      mediaPlayer.setVolume(0);
      mediaPlayer.stop();
      mediaPlayer.detachViews();
      mediaPlayer.setMedia(null);
      mediaPlayer.setEventListener(null);
      mediaPlayer.release();
      mediaPlayer = null;
    }
    // Drops any pending watchdog run so it cannot fire after the player is gone.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public int getBitrate() {
    IMedia.Track vTrack = findSelectedTrack(IMedia.Track.Type.Video);
    IMedia.Track aTrack = findSelectedTrack(IMedia.Track.Type.Audio);

    // Sums the selected video and audio bitrates as libVLC reports them; for example 2000000 video
    // plus 128000 audio gives 2128000, and a missing track adds 0.
    int bitrate = 0;
    if (vTrack instanceof IMedia.VideoTrack) {
      bitrate += vTrack.bitrate;
    }
    if (aTrack instanceof IMedia.AudioTrack) {
      bitrate += aTrack.bitrate;
    }
    AppLog.log("[VLC_PLAYER] getMediaBitrate() bitrate=" + bitrate);
    return bitrate;
  }

  @Override
  public String getPlayerName() {
    return "VLC";
  }

  @Override
  public List<AudioTrack> getAudioTracks() {
    AppLog.log("[VLC_PLAYER] getAudioTracks()");
    return listTracks(IMedia.Track.Type.Audio);
  }

  /**
   * Returns the first selected libVLC track of the given type, or null when there is no player or
   * nothing is selected.
   */
  private IMedia.Track findSelectedTrack(int trackType) {
    if (mediaPlayer == null) {
      return null;
    }
    // Looks at the player's own tracks; listTracks() returns app track models
    IMedia.Track[] tracks = mediaPlayer.getTracks(trackType);
    if (tracks != null) {
      for (IMedia.Track track : tracks) {
        if (track.selected) {
          return track;
        }
      }
    }
    return null;
  }

  /**
   * Raw list so one method can serve both the audio and the subtitle getters. Tracks that are
   * neither audio nor subtitle are skipped.
   */
  private List listTracks(int trackType) {
    List tracks = new ArrayList();
    if (mediaPlayer != null) {
      IMedia.Track[] allTracks = mediaPlayer.getTracks(trackType);
      if (allTracks != null) {
        for (IMedia.Track track : allTracks) {
          TrackInfo trackInfo = null;
          if (track instanceof IMedia.AudioTrack) {
            trackInfo = new AudioTrack();
          } else if (track instanceof IMedia.SubtitleTrack) {
            trackInfo = new SubtitleTrack();
          }
          if (trackInfo != null) {
            // Keeps only the digits of the id, so an id like "track1/2" becomes "12" and index 12.
            // An id with no digits makes parseInt throw NumberFormatException.
            String indexDigits = track.id.replaceAll("[^0-9]", "");
            trackInfo.setIndex(Integer.parseInt(indexDigits));
            trackInfo.setTrackId(track.id);
            trackInfo.setLanguage(track.language);
            // No separate display name is available, so the language code fills both fields.
            trackInfo.setLanguageName(track.language);
            trackInfo.setSelected(track.selected);
            trackInfo.setCodec(track.codec);
            tracks.add(trackInfo);
          }
        }
      }
    }
    return tracks;
  }

  @Override
  public View getView() {
    return videoLayout;
  }

  @Override
  public void release() {
    AppLog.log("[VLC_PLAYER] release()");
    // stop runs first so the MediaPlayer is released before the LibVLC it was built from.
    stop();
    if (libVlc != null) {
      libVlc.release();
      libVlc = null;
    }
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
    super.release();
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    AppLog.log("[VLC_PLAYER] surfaceChanged");
  }

  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {
    AppLog.log("[VLC_PLAYER] surfaceCreated");
    // Forwards surface creation to the callback; changes and destruction are only logged.
    if (callback != null) {
      callback.onSurfaceCreated();
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    AppLog.log("[VLC_PLAYER] surfaceDestroyed");
  }

  @Override
  public List<SubtitleTrack> getSubtitles() {
    AppLog.log("[VLC_PLAYER] getSubtitles()");
    return listTracks(IMedia.Track.Type.Text);
  }

  @Override
  public SurfaceView getSurfaceView() {
    // Relies on initView having inflated the layout, which the constructor guarantees.
    return videoLayout.findViewById(ViewIds.SURFACE);
  }

  @Override
  public TextureView getTextureView() {
    return videoLayout.findViewById(ViewIds.TEXTURE);
  }

  @Override
  public void onEvent(MediaPlayer.Event event) {
    switch (event.type) {
      case MediaPlayer.Event.Opening:
      case MediaPlayer.Event.Buffering:
        started = false;
        if (!buffering) {
          AppLog.log("[VLC_PLAYER] onEvent: onBuffering");
          // The buffering flag stays set until a progress event, the end, an error or play clears
          // it.
          callback.onBuffering(true);
          buffering = true;
        }
        break;
      case MediaPlayer.Event.Playing:
        AppLog.log("[VLC_PLAYER] onEvent: Playing");
        break;
      case MediaPlayer.Event.Paused:
        AppLog.log("[VLC_PLAYER] onEvent: Paused");
        // Reports the position at which playback paused.
        callback.onPaused(mediaPlayer.getTime());
        break;
      case MediaPlayer.Event.EndReached:
        AppLog.log("[VLC_PLAYER] onEvent: Completion");
        started = false;
        buffering = false;
        callback.onCompleted();
        break;
      case MediaPlayer.Event.EncounteredError:
        AppLog.log("[VLC_PLAYER] onEvent: Error");
        started = false;
        buffering = false;
        // Reports the same -404 code with null details that the watchdog uses for a stall.
        callback.onError(-404, null, null);
        break;
      case MediaPlayer.Event.TimeChanged:
      case MediaPlayer.Event.PositionChanged:
        // Only the first progress event after Opening, Buffering, an error or play reports start.
        // Clearing pending callbacks first keeps a single watchdog chain alive.
        if (!started) {
          AppLog.log("[VLC_PLAYER] onEvent: onStarted");
          callback.onStarted(true);
          // Cancels any chain left from an earlier start before posting a new watchdog three
          // seconds later.
          handler.removeCallbacksAndMessages(null);
          handler.postDelayed(new StallWatchdog(), 3000);
          callback.onReady(true);
        }
        // Every progress event also clears buffering, so a later Buffering event reports it again.
        started = true;
        buffering = false;
        break;
      default:
        break;
    }
  }

  /**
   * Polls media stats on the handler and reports an error once data or pictures stop advancing
   * while playback counts as started.
   */
  private final class StallWatchdog implements Runnable {

    /**
     * Null means no sample yet, so the first run always counts as reading. -1 lets any first
     * picture count pass.
     */
    private Integer lastReadBytes = null;
    private int lastDisplayedPictures = -1;

    @Override
    public void run() {
      IMedia.Stats stats = getMediaStats();
      // When stats are unavailable the watchdog does not repost, so the chain ends silently.
      if (stats != null) {
        boolean reportError = false;
        // A count of 0 also counts as reading. For example, 5000 bytes on two runs in a row means
        // not reading.
        boolean isReadingBytes = (stats.readBytes == 0 || lastReadBytes == null || stats.readBytes != lastReadBytes);
        Boolean isDisplayingPictures = null;
        if (mediaPlayer.getSelectedTrack(IMedia.Track.Type.Video) != null) {
          // Don't check isDisplayingPictures for audio-only streams
          isDisplayingPictures = (stats.displayedPictures == 0 || stats.displayedPictures > lastDisplayedPictures);
        }

        lastReadBytes = stats.readBytes;
        lastDisplayedPictures = stats.displayedPictures;

        if (!isReadingBytes) {
          AppLog.log("[VLC_PLAYER] Read bytes is not increasing, report error");
          // Assigned, not or-ed, from started, so no error is raised unless playback counted as
          // started.
          reportError = started;
        }
        if (isDisplayingPictures != null && !isDisplayingPictures) {
          AppLog.log("[VLC_PLAYER] Displayed pictures count is not increasing, report error");
          reportError = started;
        }
        if (reportError) {
          // Reporting clears both flags and does not repost, which ends the chain until the next
          // start.
          started = false;
          buffering = false;
          if (callback != null) {
            AppLog.log("[VLC_PLAYER] onEvent: Error");
            callback.onError(-404, null, null);
          }
        } else {
          // Reposts this same instance, so the last read bytes and picture counts carry over to
          // the next check.
          handler.postDelayed(this, 3 * 1000);
        }
      }
    }
  }

  private IMedia.Stats getMediaStats() {
    // Null when there is no player or no media, which both getDebugInfo and the watchdog treat as
    // no data.
    return mediaPlayer != null && mediaPlayer.getMedia() != null ? mediaPlayer.getMedia().getStats() : null;
  }

  public VlcPlayer(Context context, PlayerCallback callback) {
    // The context must be set before initView inflates the layout and creates LibVLC.
    this.context = context;
    // The callback must be in place before initView, since the base class may already use it.
    this.callback = callback;
    initView();
  }
}
