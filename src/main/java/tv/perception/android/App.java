package tv.perception.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.support.AppPrefs;
import app.support.Logger;

import org.chromium.base.ApplicationStatus;

import config.AssetConfig;

import app.content.ContentService;

/**
 * Application class: sets up global state and tracks the activity lifecycle.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {
    private static Context appContext;

    public static Context getContext() {
        // Null until onCreate runs. After that it holds the Application instance.
        return appContext;
    }

    /**
     * Get the API base url
     *
     * @param shouldUseHttpStream True if HTTP should be used, false if HTTPS
     * @return API base url
     */
    public static String getBaseUrl(boolean shouldUseHttpStream) {
        if (shouldUseHttpStream) {
            return "http://api.tvplatform.example";
        }
        return "https://api.tvplatform.example";
    }

    /**
     * Get the url of the start page
     *
     * @return url
     */
    public static String getIndexUrl() {
        int version = AssetConfig.VERSION;
        return "file:///android_asset/index.html";
    }

    /**
     * Report error to Crashlytics
     *
     * @param error the error
     */
    public static void reportError(Throwable error) {
        // Recorded as a non-fatal exception, so the app keeps running.
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    @Override
    public void onCreate() {
        // appContext is assigned right after this, before the other startup steps, so getContext
        // is non-null for each of them.
        super.onCreate();

        // init app context
        appContext = this;

        // This instance receives the lifecycle callbacks below for every activity of the app.
        registerActivityLifecycleCallbacks(this);

        AppPrefs.instance.setup(appContext);

        ContentService.reset();

        // enable crashlytics collection
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        ApplicationStatus.initialize(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.setEnabled(false);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.init();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
