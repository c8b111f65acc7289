package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread, then onPostExecute with its result on the main thread,
 * unless the task was cancelled first.
 */
public abstract class BackgroundTask<P, R> {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private volatile boolean cancelled;

    @SafeVarargs
    public final void execute(P... params) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            R result = doInBackground(params);
            if (!cancelled) {
                mainHandler.post(() -> onPostExecute(result));
            }
        });
    }

    public abstract R doInBackground(P... params);

    public void onPostExecute(R result) {
    }

    public void cancel() {
        cancelled = true;
    }
}
