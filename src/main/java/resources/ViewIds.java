package resources;

import com.tulix.viewsatandroidtv.R;

/**
 * Views of the VLC video layout.
 */
public class ViewIds {
    public static final int SURFACE = R.id.vlc_surface;
    public static final int BACKGROUND_SURFACE = R.id.vlc_background_surface;
    public static final int TEXTURE = R.id.vlc_texture;
}
