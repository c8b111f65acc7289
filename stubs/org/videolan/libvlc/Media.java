// Stand-in for libVLC's Media: a stream address (udp://[host]:port, or any address java.net.URL
// opens) and what has been learnt from it. It reads MPEG transport stream packets: the program
// tables give the tracks (type, codec, language, PID), the packets give the statistics.
package org.videolan.libvlc;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.videolan.libvlc.interfaces.IMedia;

public class Media implements IMedia {

    private static final int PACKET_SIZE = 188;

    private final LibVLC libVlc;
    private final Uri uri;
    private boolean hwDecoderEnabled;
    private boolean hwDecoderForced;

    /** Tracks by PID, in program table order. */
    private final Map<Integer, Track> tracks = new LinkedHashMap<>();
    private final Map<Integer, Long> bytesByPid = new HashMap<>();
    private final Map<Integer, Integer> continuity = new HashMap<>();
    private final Stats stats = new Stats();
    private final byte[] packet = new byte[PACKET_SIZE];
    private int packetLength;
    private int pmtPid = -1;
    private long firstDataAt;

    public Media(LibVLC libVlc, Uri uri) {
        this.libVlc = libVlc;
        this.uri = uri;
    }

    /**
     * The flags are only stored and change nothing here, whereas libVLC turns them into decoder
     * options on the media.
     */
    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hwDecoderEnabled = enabled;
        hwDecoderForced = force;
    }

    /**
     * The media holds nothing open itself (each playback opens its own source and the player closes
     * it), so a player that was given this media keeps using it after this.
     */
    public void release() {
    }

    @Override
    public long getDuration() {
        // A transport stream carries no total length: unknown, as for a live stream.
        return 0;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public synchronized Stats getStats() {
        Stats copy = new Stats();
        copy.readBytes = stats.readBytes;
        copy.decodedVideo = stats.decodedVideo;
        copy.decodedAudio = stats.decodedAudio;
        copy.displayedPictures = stats.displayedPictures;
        copy.lostPictures = stats.lostPictures;
        copy.lostAbuffers = stats.lostAbuffers;
        return copy;
    }

    synchronized boolean hasTracks() {
        return !tracks.isEmpty();
    }

    synchronized Track[] getTracks(int type) {
        List<Track> list = new ArrayList<>();
        for (Map.Entry<Integer, Track> entry : tracks.entrySet()) {
            if (entry.getValue().type == type) {
                list.add(copy(entry.getKey(), entry.getValue()));
            }
        }
        return list.toArray(new Track[0]);
    }

    synchronized void selectTrack(String id) {
        for (Track track : tracks.values()) {
            if (track.id.equals(id)) {
                unselectTrackType(track.type);
                track.selected = true;
                return;
            }
        }
    }

    synchronized void unselectTrackType(int type) {
        for (Track track : tracks.values()) {
            if (track.type == type) {
                track.selected = false;
            }
        }
    }

    private Track copy(int pid, Track track) {
        Track copy = track instanceof VideoTrack ? new VideoTrack()
                : track instanceof AudioTrack ? new AudioTrack() : new SubtitleTrack();
        copy.id = track.id;
        copy.codec = track.codec;
        copy.language = track.language;
        copy.selected = track.selected;
        long elapsed = System.nanoTime() / 1000000 - firstDataAt;
        Long bytes = bytesByPid.get(pid);
        copy.bitrate = bytes != null && elapsed > 0 ? (int) (bytes * 8 * 1000 / elapsed) : 0;
        return copy;
    }

    /** Opens the address for one playback. */
    Input open() throws IOException {
        return new Input();
    }

    /** Takes bytes as read; whole 188-byte packets (starting 0x47) are demultiplexed. */
    synchronized void demux(byte[] data, int length) {
        if (stats.readBytes == 0) {
            firstDataAt = System.nanoTime() / 1000000;
        }
        stats.readBytes += length;
        for (int i = 0; i < length; i++) {
            if (packetLength == 0 && data[i] != 0x47) {
                continue;
            }
            packet[packetLength++] = data[i];
            if (packetLength == PACKET_SIZE) {
                packetLength = 0;
                readPacket();
            }
        }
    }

    private void readPacket() {
        int pid = ((packet[1] & 0x1F) << 8) | (packet[2] & 0xFF);
        boolean unitStart = (packet[1] & 0x40) != 0;
        int adaptation = (packet[3] >> 4) & 0x3;
        if (adaptation == 0 || adaptation == 2) {
            return; // no payload
        }
        int payload = adaptation == 3 ? 5 + (packet[4] & 0xFF) : 4;
        if (payload >= PACKET_SIZE) {
            return;
        }
        Track track = tracks.get(pid);
        if (track != null) {
            Long bytes = bytesByPid.get(pid);
            bytesByPid.put(pid, (bytes != null ? bytes : 0) + PACKET_SIZE - payload);
            // A continuity counter that skips means packets were lost.
            int counter = packet[3] & 0x0F;
            Integer last = continuity.put(pid, counter);
            boolean lost = last != null && counter != ((last + 1) & 0x0F);
            // The decoded and displayed counts here are packets that start a PES unit, and the
            // lost counts are gaps in the continuity counter, with nothing decoded; libVLC counts
            // the pictures and audio buffers its decoders and outputs actually handle.
            if (track instanceof VideoTrack) {
                if (lost) stats.lostPictures++;
                if (unitStart) {
                    // Each PES packet of a video stream carries a picture.
                    stats.decodedVideo++;
                    stats.displayedPictures++;
                }
            } else if (track instanceof AudioTrack) {
                if (lost) stats.lostAbuffers++;
                if (unitStart) stats.decodedAudio++;
            }
        } else if (unitStart && (pid == 0 || pid == pmtPid)) {
            int section = payload + 1 + (packet[payload] & 0xFF); // after the pointer field
            if (section + 3 > PACKET_SIZE) {
                return;
            }
            int end = Math.min(PACKET_SIZE, section + 3 + (((packet[section + 1] & 0x0F) << 8) | (packet[section + 2] & 0xFF)) - 4);
            if (pid == 0 && packet[section] == 0x00) {
                readProgramAssociation(section + 8, end);
            } else if (pid == pmtPid && packet[section] == 0x02 && tracks.isEmpty()) {
                readProgramMap(section, end);
            }
        }
    }

    private void readProgramAssociation(int offset, int end) {
        for (; offset + 4 <= end; offset += 4) {
            int program = ((packet[offset] & 0xFF) << 8) | (packet[offset + 1] & 0xFF);
            if (program != 0) { // program 0 points at the network table
                pmtPid = ((packet[offset + 2] & 0x1F) << 8) | (packet[offset + 3] & 0xFF);
                return;
            }
        }
    }

    private void readProgramMap(int section, int end) {
        int offset = section + 12 + (((packet[section + 10] & 0x0F) << 8) | (packet[section + 11] & 0xFF));
        while (offset + 5 <= end) {
            int streamType = packet[offset] & 0xFF;
            int pid = ((packet[offset + 1] & 0x1F) << 8) | (packet[offset + 2] & 0xFF);
            int infoEnd = Math.min(end, offset + 5 + (((packet[offset + 3] & 0x0F) << 8) | (packet[offset + 4] & 0xFF)));
            String codec = null;
            String language = null;
            int type = -1;
            switch (streamType) {
                case 0x01: codec = "mp1v"; type = Track.Type.Video; break;
                case 0x02: codec = "mp2v"; type = Track.Type.Video; break;
                case 0x10: codec = "mp4v"; type = Track.Type.Video; break;
                case 0x1B: codec = "h264"; type = Track.Type.Video; break;
                case 0x24: codec = "hevc"; type = Track.Type.Video; break;
                case 0x03: case 0x04: codec = "mpga"; type = Track.Type.Audio; break;
                case 0x0F: case 0x11: codec = "mp4a"; type = Track.Type.Audio; break;
                case 0x81: codec = "a52"; type = Track.Type.Audio; break;
                case 0x87: codec = "eac3"; type = Track.Type.Audio; break;
                default: break;
            }
            // Descriptors: language (0x0A), and for private data (0x06) what the stream holds.
            for (int d = offset + 5; d + 2 <= infoEnd; d += 2 + (packet[d + 1] & 0xFF)) {
                int tag = packet[d] & 0xFF;
                boolean hasLanguage = d + 5 <= infoEnd && (packet[d + 1] & 0xFF) >= 3;
                if (streamType == 0x06 && (tag == 0x59 || tag == 0x56)) {
                    codec = tag == 0x59 ? "dvbs" : "telx";
                    type = Track.Type.Text;
                } else if (streamType == 0x06 && (tag == 0x6A || tag == 0x7A)) {
                    codec = tag == 0x6A ? "a52" : "eac3";
                    type = Track.Type.Audio;
                }
                if (hasLanguage && (tag == 0x0A || tag == 0x59 || tag == 0x56)) {
                    language = new String(packet, d + 2, 3, java.nio.charset.StandardCharsets.ISO_8859_1);
                }
            }
            Track track = type == Track.Type.Video ? new VideoTrack()
                    : type == Track.Type.Audio ? new AudioTrack()
                    : type == Track.Type.Text ? new SubtitleTrack() : null;
            if (track != null) {
                String name = type == Track.Type.Video ? "video" : type == Track.Type.Audio ? "audio" : "spu";
                track.id = name + "/" + pid;
                track.codec = codec;
                track.language = language;
                // The first video and audio streams play; subtitles start off.
                track.selected = type != Track.Type.Text && getTracksOfType(type) == 0;
                tracks.put(pid, track);
            }
            offset = infoEnd;
        }
    }

    private int getTracksOfType(int type) {
        int count = 0;
        for (Track track : tracks.values()) {
            if (track.type == type) {
                count++;
            }
        }
        return count;
    }

    /** One opened source: a UDP socket (joined to the group for a multicast address) or a stream. */
    final class Input {
        private final DatagramSocket socket;
        private final InputStream stream;

        private Input() throws IOException {
            if ("udp".equals(uri.getScheme())) {
                String host = uri.getHost();
                InetAddress address = TextUtils.isEmpty(host) ? null : InetAddress.getByName(host);
                if (address != null && address.isMulticastAddress()) {
                    MulticastSocket multicast = new MulticastSocket(uri.getPort());
                    multicast.joinGroup(address);
                    socket = multicast;
                } else {
                    socket = new DatagramSocket(new InetSocketAddress(address, uri.getPort()));
                }
                stream = null;
            } else {
                socket = null;
                stream = new URL(uri.toString()).openStream();
            }
        }

        /** Blocks for the next bytes; -1 at the end of a stream. */
        int read(byte[] buffer) throws IOException {
            if (socket != null) {
                DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
                socket.receive(datagram);
                return datagram.getLength();
            }
            return stream.read(buffer);
        }

        void close() {
            try {
                if (socket != null) {
                    socket.close();
                } else {
                    stream.close();
                }
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
