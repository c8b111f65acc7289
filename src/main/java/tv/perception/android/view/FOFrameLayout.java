/*
 * Sends every key event to an optional callback before any input method sees it, and the
 * callback's result decides whether the event is consumed. Without a callback, this returns false.
 */
package tv.perception.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class FOFrameLayout extends FrameLayout {
    private KeyDispatchCallback keyDispatchCallback;

    public interface KeyDispatchCallback {
        boolean onKeyEvent(KeyEvent event);
    }

    public FOFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme (KeyEvent event) {
        // The local copy keeps the null check and the call on the same reference.
        KeyDispatchCallback keyDispatchCallback = this.keyDispatchCallback;
        return keyDispatchCallback != null ? keyDispatchCallback.onKeyEvent(event) : false;
    }

    /**
     * Passing null removes the callback.
     */
    public void setKeyDispatchCallback(KeyDispatchCallback keyDispatchCallback) {
        this.keyDispatchCallback = keyDispatchCallback;
    }
}
