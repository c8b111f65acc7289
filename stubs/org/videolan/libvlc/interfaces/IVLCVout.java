// Stand-in for libVLC's video output interface (what MediaPlayer.getVLCVout() returns): it is told
// the size of the window the video is drawn into.
package org.videolan.libvlc.interfaces;

public interface IVLCVout {

    void setWindowSize(int width, int height);
}
