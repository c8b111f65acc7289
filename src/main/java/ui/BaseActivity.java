/*
 * Base activity that drives a LifecycleRegistry from its own callbacks, so lifecycle observers
 * follow the screen. It tracks screen-saver state through a broadcast receiver that is registered
 * in onCreate and unregistered in onDestroy. Subclasses set themselves up in onInit, which runs
 * after the registry has reached CREATED and the receiver is registered. Picture-in-picture calls
 * check the API level, so on older systems they do nothing.
 */
package ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.support.Logger;

import playback.BasePlayer;

/**
 * Base screen: a lifecycle owner for observers such as the network monitor, the player it
 * hosts, and the screen-saver state.
 */
public abstract class BaseActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    protected BasePlayer basePlayer;

    /**
     * 1 while the screen saver runs, -1 once it has stopped (the next MENU or BACK press only
     * wakes the screen), 0 otherwise.
     */
    protected int daydreamState;

    private final BroadcastReceiver daydreamReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter lets only the two dreaming actions through, so a start gives 1 and a stop
            // gives -1.
            daydreamState = Intent.ACTION_DREAMING_STARTED.equals(intent.getAction()) ? 1 : -1;
            Logger.log("[ACTIVITY] daydream state=" + daydreamState);
        }
    };

    /**
     * Runs at the end of onCreate of this class.
     */
    protected abstract void onInit();

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events are sent after super on the way up and before super on the way down (onPause,
        // onStop, onDestroy), so the registry state brackets the activity's own.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        IntentFilter filter = new IntentFilter(Intent.ACTION_DREAMING_STARTED);
        filter.addAction(Intent.ACTION_DREAMING_STOPPED);
        registerReceiver(daydreamReceiver, filter);

        onInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no dreaming broadcast arrives once the registry reports
        // DESTROYED.
        unregisterReceiver(daydreamReceiver);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    public void enterPictureInPicture() {
        // Picture-in-picture exists from API 24 (N); below it this call does nothing and
        // isInPipMode returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            enterPictureInPictureMode();
        }
    }

    public boolean isInPipMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode();
    }
}
