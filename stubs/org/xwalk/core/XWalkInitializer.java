// Stand-in for the web engine's initializer: the engine here is the system WebView, so the start
// fails when the device has no WebView package. initAsync reports started at once and completed
// (or failed) from the main looper; cancelInit stops a pending start and reports cancelled.
package org.xwalk.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class XWalkInitializer {

    public interface XWalkInitListener {
        void onXWalkInitStarted();

        void onXWalkInitCancelled();

        void onXWalkInitFailed();

        void onXWalkInitCompleted();
    }

    private final XWalkInitListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable initTask = this::finishInit;

    private boolean pending;
    private boolean ready;

    public XWalkInitializer(XWalkInitListener listener, Context context) {
        this.listener = listener;
    }

    public boolean isXWalkReady() {
        return ready;
    }

    public void initAsync() {
        if (ready || pending) {
            return;
        }
        pending = true;
        listener.onXWalkInitStarted();
        handler.post(initTask);
    }

    public void cancelInit() {
        if (pending) {
            pending = false;
            handler.removeCallbacks(initTask);
            listener.onXWalkInitCancelled();
        }
    }

    private void finishInit() {
        pending = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && WebView.getCurrentWebViewPackage() == null) {
            listener.onXWalkInitFailed();
            return;
        }
        ready = true;
        listener.onXWalkInitCompleted();
    }
}
