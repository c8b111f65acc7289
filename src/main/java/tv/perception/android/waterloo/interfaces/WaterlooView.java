/*
 * Exposes JavaScript-callable view actions that forward to the hosting WaterlooCallbacks or to
 * static session and watch-next helpers.
 */
package tv.perception.android.waterloo.interfaces;

import android.webkit.JavascriptInterface;

import session.SessionCleaner;

import app.support.Logger;

import ui.BaseActivity;
import ui.WaterlooCallbacks;

import tv.perception.android.channels.service.AddWatchNextService;

public class WaterlooView {

    private final WaterlooCallbacks view;

    public WaterlooView(WaterlooCallbacks view) { this.view = view; }

    @JavascriptInterface
    public void enterPictureInPictureMode() {

        Logger.log("[WATERLOO][VIEW] enterPictureInPictureMode");
        // Picture-in-picture is entered only when the callback is a BaseActivity; for any other
        // callback the call does nothing.
        if (view instanceof BaseActivity) {

            ((BaseActivity)view).enterPictureInPicture();
        }
    }

    @JavascriptInterface
    public boolean isInPictureInPictureMode() {

        Logger.log("[WATERLOO][VIEW] isInPictureInPictureMode");
        // Returns false for any callback that is not a BaseActivity.
        return view instanceof BaseActivity && ((BaseActivity)view).isInPipMode();
    }

    @JavascriptInterface
    public void onExit() {

        Logger.log("[WATERLOO][VIEW] onExit");
        view.exitApp();
    }

    @JavascriptInterface
    public void onKeyboard(boolean value) {

        Logger.log("[WATERLOO][VIEW] onKeyboard show:" + value);
        view.setKeyboardVisible(value);
    }

    @JavascriptInterface
    public void refreshChannels() {

        Logger.log("[WATERLOO][VIEW] refreshChannels");

        // Channel refresh is carried out by clearing state through SessionCleaner.
        SessionCleaner.clear();
    }

    @JavascriptInterface
    public void refreshPlayNextChannel() {

        Logger.log("[WATERLOO][VIEW] refreshPlayNextChannel");
        // Schedules the watch-next update through a static call on AddWatchNextService.
        AddWatchNextService.scheduleWatchNext();
    }
}
