/*
 * Gives the pay code a shared main-thread Handler for posting work. It also gives an AsyncTask
 * wrapper that runs a listener's work off the main thread and reports back on the main thread.
 */
package app.maintainer;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread posting and the background task the pay presenters load data with.
 */
public final class ThreadUtils {
    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the main
     * thread in posting order.
     */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * Runs listener.onTaskRun(id) on a worker thread and then listener.onTaskDone(id) on the main
     * thread, unless the task was cancelled. keepAlive tells the owner whether to cancel it when the
     * owner is destroyed.
     */
    public static class BackgroundTask extends AsyncTask<Void, Void, Void> {
        public final int id;
        public final boolean keepAlive;
        public final Listener listener;

        public BackgroundTask(int id, boolean keepAlive, Listener listener) {
            this.id = id;
            this.keepAlive = keepAlive;
            this.listener = listener;
        }

        public boolean isKeepAlive() {
            return keepAlive;
        }

        public void start() {
            // Uses the shared thread pool instead of AsyncTask's default serial executor, so
            // several tasks can run at the same time.
            executeOnExecutor(THREAD_POOL_EXECUTOR);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A task cancelled before it runs skips onTaskRun, and a null listener makes the task
            // do nothing at either step.
            if (listener != null && !isCancelled()) {
                listener.onTaskRun(id);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            if (listener != null) {
                listener.onTaskDone(id);
            }
        }

        public interface Listener {
            void onTaskRun(int id);

            void onTaskDone(int id);
        }
    }
}
