package ui;

/**
 * What the page's bridges and the player layer ask of the hosting screen.
 */
public interface WaterlooCallbacks {
    void exitApp();

    void sendJsCommand(String command);

    void onWaterlooReady();

    void showGenericError();

    void setKeyboardVisible(boolean visible);

    boolean isNetworkConnected();

    void onPageLoadFinished(String url);
}
