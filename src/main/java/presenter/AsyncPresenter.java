/*
 * Keys background tasks by id in one map. executeAsyncTask replaces any unfinished task under the
 * same id, and the task reports back through onTaskRun and onTaskDone. Those final methods forward
 * to the overridable hooks: onAsyncTaskStarted on the worker thread and onAsyncTaskFinished on the
 * main thread. onDestroy cancels the unfinished keep-alive tasks but leaves the map as it is.
 */
package presenter;

import android.os.AsyncTask;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import java.util.HashMap;
import java.util.Map;

import app.lifecycle.BasePresenter;
import app.maintainer.Logger;
import app.maintainer.ThreadUtils;

/**
 * Base presenter that runs background loads keyed by an integer task id; subclasses override the
 * task hooks and must call super.
 */
public abstract class AsyncPresenter implements BasePresenter, ThreadUtils.BackgroundTask.Listener {
    public final Logger.LogTag logTag = new Logger.LogTag("AsyncPresenter");

    /**
     * At most one task per id is kept; a newer start replaces the entry for that id.
     */
    public final Map<Integer, ThreadUtils.BackgroundTask> tasks = new HashMap<>();

    /**
     * An unfinished task with the same id is cancelled before the new one starts.
     */
    @MainThread
    public void executeAsyncTask(int id, boolean keepAlive) {
        ThreadUtils.BackgroundTask oldTask = tasks.get(id);
        if (oldTask != null && oldTask.getStatus() != AsyncTask.Status.FINISHED) {
            oldTask.cancel(true);
            // A finished old task is left alone and simply overwritten by the put below; an
            // unfinished one is first cancelled with interruption.
            tasks.remove(id);
        }
        ThreadUtils.BackgroundTask task = new ThreadUtils.BackgroundTask(id, keepAlive, this);
        tasks.put(id, task);
        task.start();
    }

    @Override
    public void onDestroy() {
        Logger.debug(logTag, "onDestroy :" + this);
        for (ThreadUtils.BackgroundTask task : tasks.values()) {
            // Only tasks started with keepAlive are cancelled; others may finish after destroy.
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED && task.isKeepAlive()) {
                task.cancel(true);
            }
        }
    }

    @Override
    public final void onTaskRun(int id) {
        onAsyncTaskStarted(id);
    }

    @Override
    public final void onTaskDone(int id) {
        onAsyncTaskFinished(id);
    }

    @WorkerThread
    @CallSuper
    public void onAsyncTaskStarted(int id) {
    }

    @MainThread
    @CallSuper
    public void onAsyncTaskFinished(int id) {
    }
}
