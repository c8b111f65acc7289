/*
 * Places an overlay view inside a host ViewGroup and picks which of a player's video output views
 * is shown with it. layoutOverlay moves and sizes the overlay, then waits for the next layout
 * pass. On that pass the overlay is removed, re-added at index 0, and setOverlayOnTop chooses
 * between the player's texture view and surface view. attach skips the add when the overlay
 * already has a parent. getFillState reports whether the overlay currently covers the whole
 * container.
 */
package app.player;

import android.os.Build;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import playback.BasePlayer;

public class PlayerContainer {
    private final ViewGroup container;
    private final View overlayView;
    private final BasePlayer player;


    public PlayerContainer(
            ViewGroup container,
            View overlayView,
            BasePlayer player
    ) {
        this.container = container;
        this.overlayView = overlayView;
        this.player = player;
    }

    /**
     * Index 0 places the overlay first among the container's children.
     */
    public void attach() {
        // Only if overlay isn't already attached.
        if (overlayView.getParent() == null) {
            container.addView(overlayView, 0);
        }
    }

    public void detach() {
        container.removeView(overlayView);
    }

    /**
     * Returns 1 when the overlay sits at the origin with exactly the container's size, otherwise
     * 2; for example an overlay at (0,0) sized 1920x1080 in a 1920x1080 container gives 1. getX
     * and getY include translation, so positions set by layoutOverlay are counted.
     */
    public int getFillState() {
        return (overlayView.getX() == 0f
                && overlayView.getY() == 0f
                && overlayView.getWidth() == container.getWidth()
                && overlayView.getHeight() == container.getHeight())
                ? 1 : 2;
    }

    /**
     * Position goes through translation and size through new FrameLayout params, which requests a
     * layout. The listener removes itself before doing anything, so each call reattaches the
     * overlay and applies the output choice once, after the new size takes effect.
     */
    public void layoutOverlay(int x, int y, int width, int height, boolean overlayOnTop) {
        overlayView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                getOverlayView(PlayerContainer.this).removeOnLayoutChangeListener(this);
                detach();
                attach();
                applyOverlayState(PlayerContainer.this, overlayOnTop);
            }
        });
        overlayView.setTranslationY(y);
        overlayView.setTranslationX(x);
        overlayView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    public void fillContainer() {
        // Before the container has been laid out its size is 0, so the overlay is sized 0x0.
        layoutOverlay(0, 0, container.getWidth(), container.getHeight(), false);
    }

    /**
     * From API 28 on, when the player has both views, overlay on top brings the overlay forward
     * and routes video to the texture view (output type 2) while hiding the surface view.
     * Otherwise the surface view (type 1) is shown and the texture view hidden. Below API 28, or
     * without a texture view, only the surface view is used whatever overlayOnTop says, and
     * nothing changes when the surface view is null.
     */
    private void setOverlayOnTop(boolean overlayOnTop) {
        View textureView = player.getTextureView();
        SurfaceView surfaceView = player.getSurfaceView();
        // show either the texture view or the surface view, depending on whether the overlay is on top
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && textureView != null && surfaceView != null) {
            if (overlayOnTop) {
                overlayView.bringToFront();
                textureView.setVisibility(View.VISIBLE);
                player.setVideoOutputView(2);
                surfaceView.setVisibility(View.GONE);
            } else {
                surfaceView.setVisibility(View.VISIBLE);
                player.setVideoOutputView(1);
                textureView.setVisibility(View.GONE);
            }
        } else if (surfaceView != null) {
            surfaceView.setVisibility(View.VISIBLE);
            player.setVideoOutputView(1);
        }
    }

    /**
     * Static accessors let the anonymous layout listener reach the instance's private state.
     */
    static void applyOverlayState(PlayerContainer container, boolean overlayOnTop) {
        container.setOverlayOnTop(overlayOnTop);
    }

    static View getOverlayView(PlayerContainer container) {
        return container.overlayView;
    }
}
