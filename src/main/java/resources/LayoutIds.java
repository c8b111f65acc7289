package resources;

import com.tulix.viewsatandroidtv.R;

/**
 * The app's VLC video layout.
 */
public class LayoutIds {
    public static final int VIDEO_LAYOUT = R.layout.vlc_video_layout;
}
