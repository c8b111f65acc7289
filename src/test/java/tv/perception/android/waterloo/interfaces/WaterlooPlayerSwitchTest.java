/*
 * Checks which player the page's bridge picks and how each one reports to the page. A udp URL goes
 * to VLC, a forced "SYSTEM" name goes to the platform MediaPlayer, and a plain play call returns
 * to EXO. Every command the bridge sends lands in the page list, which the tests search or filter
 * with mediaEvents. The UDP test feeds a hand-built transport stream over loopback and waits in
 * real time. The SYSTEM test scripts ShadowMediaPlayer with durations, delays and errors, then
 * moves the looper clock past them.
 */
package tv.perception.android.waterloo.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import playback.BasePlayer;
import tv.perception.android.waterloo.WaterlooHelper.StbCommands.MediaEventCommands;

/** The page's "Android" bridge switching between the EXO, VLC and SYSTEM players. */
@RunWith(RobolectricTestRunner.class)
public class WaterlooPlayerSwitchTest {

    /**
     * Commands the bridge sent to the page, in order, appended by the callbacks that
     * WaterlooPlayerTest.openBridge installs.
     */
    private final List<String> page = new ArrayList<>();
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private BasePlayer exo;
    private FrameLayout container;
    private WaterlooPlayer bridge;

    @Before
    public void setUp() {
        container = new FrameLayout(RuntimeEnvironment.getApplication());
        bridge = WaterlooPlayerTest.openBridge(page, container);
        exo = bridge.getPlayer("EXO");
    }

    @After
    public void tearDown() {
        // Runs what the release posted to the main looper, so no player outlives the test.
        bridge.release();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void udpStreamPlaysOnVlcWithTracksUntilItStalls() throws Exception {
        // Binds port 0 on loopback to get a free port, then closes it so the VLC player can bind
        // the same port.
        int port;
        try (DatagramSocket probe = new DatagramSocket(0, loopback)) {
            port = probe.getLocalPort();
        }
        bridge.play("udp://127.0.0.1:" + port, 0, null);
        ShadowLooper.idleMainLooper();
        // The udp URL alone, with no player name, puts VLC's view first in the container.
        assertSame(bridge.getPlayer("VLC").getView(), container.getChildAt(0));

        // A transport stream: program tables, one video and two audio streams, DVB subtitles.
        try (DatagramSocket sender = new DatagramSocket()) {
            // Resends the same packets every 20 ms, at most 250 times (about 5 s of sleeping), and
            // stops as soon as the page has playbackStarted.
            for (int round = 0; round < 250 && !page.contains(MediaEventCommands.playbackStarted()); round++) {
                // The round becomes the continuity counter, so each resend carries a new one;
                // tracks 258 and 259 are listed later although only PIDs 0x100 and 0x101 get
                // payload packets.
                byte[] data = concat(PAT, PMT, packet(0x100, round, 0, 0, 1, 0xE0), packet(0x101, round, 0, 0, 1, 0xC0));
                sender.send(new DatagramPacket(data, data.length, loopback, port));
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }
        assertTrue(page.contains(MediaEventCommands.bufferingStart()));
        assertTrue(page.contains(MediaEventCommands.playbackStarted()));

        // Track indexes are the PIDs: 0x101 is 257, 0x102 is 258 and 0x103 is 259; the first audio
        // track starts selected and no subtitle does.
        assertEquals(Arrays.asList("257 eng true", "258 deu false"), tracks(bridge.getStreamsInfo("audio")));
        assertEquals(Arrays.asList("259 fra false"), tracks(bridge.getStreamsInfo("subtitles")));
        bridge.setAudioPID(258);
        bridge.setSubtitlePID(259);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("257 eng false", "258 deu true"), tracks(bridge.getStreamsInfo("audio")));
        assertEquals(Arrays.asList("259 fra true"), tracks(bridge.getStreamsInfo("subtitles")));
        // A PID of -1 turns subtitles off again, leaving 259 unselected.
        bridge.setSubtitlePID(-1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("259 fra false"), tracks(bridge.getStreamsInfo("subtitles")));

        // The sender has stopped: two watchdog runs 3 s apart see the same byte count.
        Thread.sleep(200);
        // The position is at least the 200 ms just slept after the sender stopped.
        assertTrue(bridge.getPosition() >= 200);
        // Seven seconds of looper time cover both watchdog runs; with no new bytes, the bridge
        // reports error -404.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertTrue(page.contains(MediaEventCommands.playbackError(-404)));

        bridge.stop();
        ShadowLooper.idleMainLooper();
        // The stream's socket is closed (once its reader leaves receive): the port binds again.
        for (int tries = 0; ; tries++) {
            try {
                new DatagramSocket(port, loopback).close();
                break;
            } catch (BindException e) {
                if (tries == 100) throw e;
                Thread.sleep(20);
            }
        }
    }

    @Test
    public void forcedSystemPlayerPlaysSeeksCompletesFailsThenExoReturns() {
        String movie = "http://127.0.0.1:9/movie.mp4";
        String broken = "http://127.0.0.1:9/broken.mp4";
        // 10000 ms of media with a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(movie), new ShadowMediaPlayer.MediaInfo(10000, 100));
        ShadowMediaPlayer.MediaInfo failing = new ShadowMediaPlayer.MediaInfo(10000, 100);
        // The broken file reports buffering start at 500 ms and an unknown error at 1000 ms of
        // playback.
        failing.scheduleInfoAtOffset(500, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        failing.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(broken), failing);

        bridge.play(movie, 0, null, "SYSTEM");
        ShadowLooper.idleMainLooper();
        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        assertSame(bridge.getPlayer("SYSTEM").getSurfaceView(), surface);
        // The window creates the surface; preparation waits for it.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            // The loop runs over a copy of the callbacks, so a callback that adds or removes
            // holder callbacks cannot disturb it.
            callback.surfaceCreated(surface.getHolder());
        }
        // 200 ms covers the 100 ms preparation delay, after which the duration reads 10000 and
        // speed 1 means playing.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(10000, bridge.getDuration());
        assertEquals(1, bridge.getSpeed());

        bridge.seek(5000);
        ShadowLooper.idleMainLooper();
        assertTrue(page.contains(MediaEventCommands.playbackStarted()));
        assertEquals(1, bridge.getSpeed());
        // 20000 lies past the 10000 ms end: the bridge reports -405 and the speed drops to 0.
        bridge.seek(20000);
        ShadowLooper.idleMainLooper();
        assertTrue(page.contains(MediaEventCommands.playbackError(-405)));
        assertEquals(0, bridge.getSpeed());

        bridge.play(movie, 0, null, "SYSTEM");
        // Eleven seconds outlast the 10 s duration, so the completion reaches the page.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(page.contains(MediaEventCommands.streamCompleted()));

        page.clear();
        bridge.play(broken, 0, null, "SYSTEM");
        // Two seconds pass both the 500 ms buffering event and the 1000 ms error, which the bridge
        // reports as -404.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(MediaEventCommands.bufferingStart(), MediaEventCommands.playbackError(-404)),
                mediaEvents());
        // The failed MediaPlayer is let go; a start past the end is refused without starting.
        assertEquals(0, bridge.getDuration());
        page.clear();
        // A device's MediaPlayer reports a call in the wrong state as an error.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // Asks to start at 20000 ms, past the 10000 ms end, and expects only -405 and no buffering
        // event.
        bridge.play(movie, 20000, null, "SYSTEM");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(MediaEventCommands.playbackError(-405)), mediaEvents());

        // Without a player name, play goes back to EXO, whose view must then be the container's
        // only child.
        bridge.play(movie, 0, null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        assertSame(exo.getView(), container.getChildAt(0));
    }

    /**
     * Keeps only the page's onBuffering and onError commands, in arrival order, so tests can
     * compare exact sequences.
     */
    private List<String> mediaEvents() {
        List<String> events = new ArrayList<>();
        for (String command : page) {
            if (command.contains("mediaEvents.onBuffering") || command.contains("mediaEvents.onError")) {
                events.add(command);
            }
        }
        return events;
    }

    /** "index language selected" of each track the page is given. */
    private static List<String> tracks(String json) {
        List<String> tracks = new ArrayList<>();
        // Expects an object with a tracks array whose entries have index, language and selected;
        // for example 257, eng and true give "257 eng true".
        for (JsonElement element : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("tracks")) {
            JsonObject track = element.getAsJsonObject();
            tracks.add(track.get("index").getAsInt() + " " + track.get("language").getAsString() + " "
                    + track.get("selected").getAsBoolean());
        }
        return tracks;
    }

    // PAT: program 1 on PID 0x1000. PMT: h264 on 0x100, MPEG audio "eng" 0x101 and "deu" 0x102,
    // DVB subtitles "fra" 0x103. CRCs are left 0.
    private static final byte[] PAT = packet(0, 0, 0, 0x00, 0xB0, 13, 0, 1, 0xC1, 0, 0, 0, 1, 0xF0, 0x00, 0, 0, 0, 0);
    private static final byte[] PMT = packet(0x1000, 0, 0, 0x02, 0xB0, 55, 0, 1, 0xC1, 0, 0, 0xE1, 0x00, 0xF0, 0,
            0x1B, 0xE1, 0x00, 0xF0, 0,
            0x03, 0xE1, 0x01, 0xF0, 6, 0x0A, 4, 'e', 'n', 'g', 0,
            0x03, 0xE1, 0x02, 0xF0, 6, 0x0A, 4, 'd', 'e', 'u', 0,
            0x06, 0xE1, 0x03, 0xF0, 10, 0x59, 8, 'f', 'r', 'a', 0x10, 0, 1, 0, 1,
            0, 0, 0, 0);

    /** A 188-byte packet that starts a unit on pid, payload only. */
    private static byte[] packet(int pid, int counter, int... payload) {
        // Starts filled with 0xFF so the bytes after the payload are transport stream stuffing.
        byte[] packet = new byte[188];
        Arrays.fill(packet, (byte) 0xFF);
        // 0x47 is the transport stream sync byte; the next two bytes carry the unit-start flag
        // (0x40) and the 13-bit PID, split into high and low parts.
        packet[0] = 0x47;
        packet[1] = (byte) (0x40 | pid >> 8);
        packet[2] = (byte) pid;
        // 0x10 marks payload only, with no adaptation field; the low four bits hold the continuity
        // counter, so round 17 gives 1.
        packet[3] = (byte) (0x10 | counter & 0x0F);
        // The payload must fit in the 184 bytes after the header, or the index runs past 188 and
        // throws.
        for (int i = 0; i < payload.length; i++) {
            packet[4 + i] = (byte) payload[i];
        }
        return packet;
    }

    private static byte[] concat(byte[]... packets) {
        // Copies exactly 188 bytes of each packet, back to back.
        byte[] data = new byte[packets.length * 188];
        for (int i = 0; i < packets.length; i++) {
            System.arraycopy(packets[i], 0, data, i * 188, 188);
        }
        return data;
    }
}
