/*
 * Plays WAV files from a local HttpServer through the real ExoPlayer behind the page's player
 * bridge. setUp serves a one-second tone and a ten-second copy built from it, then builds the
 * bridge with openBridge, which the switch test also uses. tearDown releases the bridge and stops
 * the server. ExoPlayer works on its own thread, so each test waits with awaitCommand, which
 * alternates simulated looper time with real sleeps until the expected command reaches the page
 * list.
 */
package tv.perception.android.waterloo.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.player.PlayerFactory;
import playback.BasePlayer;
import playback.PlaybackContext;
import tv.perception.android.waterloo.WaterlooHelper.StbCommands.MediaEventCommands;
import tv.perception.android.waterloo.WaterlooHelper.StbCommands.VideoCommands;
import ui.WaterlooCallbacks;

/** The page's "Android" bridge driving the real ExoPlayer over a 127.0.0.1 media server. */
@RunWith(RobolectricTestRunner.class)
public class WaterlooPlayerTest {

    private final List<String> page = new ArrayList<>();
    private HttpServer server;
    private String baseUrl;
    private BasePlayer exo;
    private WaterlooPlayer bridge;

    @Before
    public void setUp() throws Exception {
        // The path is relative to the working directory, so the tests must run from the directory
        // that holds stubs.
        byte[] wav = Files.readAllBytes(Paths.get("stubs/data/media/tone.wav"));
        // long.wav: the one-second tone ten times over
        byte[] longWav = new byte[44 + 10 * (wav.length - 44)];
        System.arraycopy(wav, 0, longWav, 0, 44);
        for (int i = 0; i < 10; i++) {
            System.arraycopy(wav, 44, longWav, 44 + i * (wav.length - 44), wav.length - 44);
        }
        // Rewrites the little-endian RIFF size at offset 4 (length minus 8) and the data size at
        // offset 40 (length minus 44), which assumes the data chunk directly follows a plain
        // 44-byte header.
        ByteBuffer.wrap(longWav).order(ByteOrder.LITTLE_ENDIAN).putInt(4, longWav.length - 8).putInt(40, longWav.length - 44);
        // Port 0 lets the system pick a free port, which is read back for baseUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/media/tone.wav", wav);
        serve("/media/long.wav", longWav);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/media/";

        bridge = openBridge(page, new FrameLayout(RuntimeEnvironment.getApplication()));
        exo = bridge.getPlayer("EXO");
    }

    private void serve(String path, byte[] wav) {
        // Every request gets status 200 and the whole file, with its length as the Content-Length.
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, wav.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(wav);
            }
        });
    }

    /** The page's bridge as the activity joins it, with the EXO player's view in the container. */
    static WaterlooPlayer openBridge(List<String> page, FrameLayout container) {
        Context app = RuntimeEnvironment.getApplication();
        // Only sendJsCommand records anything; the network always reads as connected, and the
        // other callbacks do nothing.
        WaterlooCallbacks view = new WaterlooCallbacks() {
            public void exitApp() {}
            public void sendJsCommand(String command) { page.add(command); }
            public void onWaterlooReady() {}
            public void showGenericError() {}
            public void setKeyboardVisible(boolean visible) {}
            public boolean isNetworkConnected() { return true; }
            public void onPageLoadFinished(String url) {}
        };
        // The listener and the player refer to each other: the factory takes the listener, then
        // the listener is given the player.
        PlaybackContext listener = new PlaybackContext(view);
        BasePlayer exo = PlayerFactory.create(listener);
        listener.setPlayer(exo);
        container.addView(exo.getView());
        return new WaterlooPlayer(view, exo, listener, container, new FrameLayout(app), new View(app));
    }

    @After
    public void tearDown() {
        bridge.release();
        ShadowLooper.idleMainLooper();
        server.stop(0);
    }

    /** Runs the main looper and clock, giving ExoPlayer's playback thread real time, until the page got command. */
    private void awaitCommand(String command) throws InterruptedException {
        // At most 200 rounds of 50 ms looper time plus a 10 ms sleep, about 10 s simulated and 2 s
        // real, before the assertion lists what the page got.
        for (int i = 0; i < 200 && !page.contains(command); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("page got " + command + ", had " + page, page.contains(command));
    }

    @Test
    public void playReportsStartAndServesTracksAndDebugInfoUntilStop() throws Exception {
        bridge.play(baseUrl + "tone.wav", 0, "");
        awaitCommand(MediaEventCommands.playbackStarted());
        assertEquals(MediaEventCommands.bufferingStart(), page.get(0));
        assertTrue(page.indexOf(MediaEventCommands.bufferingComplete()) < page.indexOf(MediaEventCommands.playbackStarted()));
        assertEquals("EXO", bridge.getPlayerName());

        JsonObject audio = JsonParser.parseString(bridge.getStreamsInfo("audio")).getAsJsonObject();
        assertEquals(1, audio.getAsJsonArray("tracks").size());
        JsonObject track = audio.getAsJsonArray("tracks").get(0).getAsJsonObject();
        // A WAV file reaches the player as raw PCM, so its only track is audio/raw.
        assertEquals("audio/raw", track.get("mimeType").getAsString());
        assertTrue(track.get("selected").getAsBoolean());

        JsonObject debug = JsonParser.parseString(bridge.getDebugInfo()).getAsJsonObject();
        // A plain file URL counts as "other"; the one-second tone gives a contentDuration of 1000
        // ms.
        assertEquals("other", debug.get("streamingProtocol").getAsString());
        assertEquals(1000, debug.get("contentDuration").getAsLong());

        bridge.stop();
        awaitCommand(VideoCommands.videoClose());
        assertFalse(exo.isStarted());
    }

    @Test
    public void seekBeforeReadyVolumeAcrossPauseMuteAndResumeOfANewStream() throws Exception {
        bridge.play(baseUrl + "long.wav", 0, "");
        // Seek and volume are sent right after play, before the stream is ready; the position
        // check after the start shows that the seek was kept.
        bridge.seek(5000);
        bridge.setVolume(50);
        awaitCommand(MediaEventCommands.playbackStarted());
        assertTrue(bridge.getPosition() >= 5000);

        // Speed 0 pauses; volume, mute and unmute are then checked while paused.
        bridge.setSpeed(0);
        ShadowLooper.idleMainLooper();
        assertEquals(50, bridge.getVolume());
        bridge.mute(true);
        ShadowLooper.idleMainLooper();
        assertTrue(bridge.isMuted());
        bridge.mute(false);
        ShadowLooper.idleMainLooper();
        assertFalse(bridge.isMuted());

        // The one-second stream resumes from its own start, not from the paused one's 5 s.
        page.clear();
        bridge.play(baseUrl + "tone.wav", 0, "");
        // Completion without a -405 error is how the test sees this.
        bridge.setSpeed(1);
        awaitCommand(MediaEventCommands.streamCompleted());
        assertFalse(page.contains(MediaEventCommands.playbackError(-405)));
    }

    @Test
    public void missingMediaIsReportedAsPlaybackError() throws Exception {
        // The server has no context for this path, so it answers 404 and the bridge reports -404
        // without ever starting.
        bridge.play(baseUrl + "missing.wav", 0, "");
        awaitCommand(MediaEventCommands.playbackError(-404));
        assertFalse(page.contains(MediaEventCommands.playbackStarted()));
    }

    @Test
    public void drmWithoutLicenceUrlIsRefusedBeforePlaying() throws Exception {
        // The DRM JSON names a type and a licence message but no licence URL, and the bridge must
        // refuse with -404 before buffering begins.
        bridge.play(baseUrl + "tone.wav", 0, "{\"type\":\"WIDEVINE\",\"licenseMessage\":\"token\"}");
        awaitCommand(MediaEventCommands.playbackError(-404));
        assertFalse(page.contains(MediaEventCommands.bufferingStart()));
    }
}
