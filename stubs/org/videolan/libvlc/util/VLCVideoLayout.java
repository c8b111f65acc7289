// Stand-in for libVLC's VLCVideoLayout: the FrameLayout that holds the video surfaces (the root of
// res/layout/vlc_video_layout.xml); a MediaPlayer attaches to it.
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
