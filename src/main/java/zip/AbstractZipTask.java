/*
 * Base class for archive tasks that report through a zip4j ProgressMonitor. execute() resets the
 * monitor, marks it BUSY with the subclass's task type, then runs doWork either on the calling
 * thread or on the executor. Background runs first set the total work from calculateSize so that
 * progress has a denominator; foreground runs skip that step. executeAndMonitor closes the monitor
 * with success or with the failure and rethrows. Subclasses call checkCancelled between units of
 * work.
 */
package zip;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.progress.ProgressMonitor;

public abstract class AbstractZipTask<T> {

    public final ProgressMonitor progressMonitor;
    public final boolean runInBackground;
    public final ExecutorService executor;

    public AbstractZipTask(TaskConfig taskConfig) {
        this.progressMonitor = taskConfig.progressMonitor;
        this.runInBackground = taskConfig.runInBackground;
        this.executor = taskConfig.executor;
    }

    public abstract long calculateSize(T params) throws ZipException;

    public abstract void doWork(T params, ProgressMonitor progressMonitor) throws IOException;

    public abstract ProgressMonitor.Task getTask();

    /**
     * When cancellation of all tasks has been requested, it records CANCELLED, returns the monitor
     * to READY and throws TASK_CANCELLED so that doWork unwinds.
     */
    public void checkCancelled() throws ZipException {
        if (progressMonitor.isCancelAllTasks()) {
            progressMonitor.setResult(ProgressMonitor.Result.CANCELLED);
            progressMonitor.setState(ProgressMonitor.State.READY);
            throw new ZipException("Task cancelled", ZipException.Type.TASK_CANCELLED_EXCEPTION);
        }
    }

    public void execute(T params) throws ZipException {
        // The busy check applies only in background mode.
        if (runInBackground && ProgressMonitor.State.BUSY.equals(progressMonitor.getState())) {
            throw new ZipException("invalid operation - Zip4j is in busy state");
        }

        prepare();

        if (runInBackground) {
            long size = calculateSize(params);
            progressMonitor.setTotalWork(size);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        executeAndMonitor(params, progressMonitor);
                    } catch (ZipException e) {
                    } finally {
                        // The executor accepts no further tasks after this run.
                        executor.shutdown();
                    }
                }
            });
        } else {
            executeAndMonitor(params, progressMonitor);
        }
    }

    public final void prepare() {
        progressMonitor.fullReset();
        progressMonitor.setState(ProgressMonitor.State.BUSY);
        progressMonitor.setCurrentTask(getTask());
    }

    public final void executeAndMonitor(T params, ProgressMonitor progressMonitor) throws ZipException {
        try {
            doWork(params, progressMonitor);
            progressMonitor.endProgressMonitor();
        } catch (ZipException e) {
            progressMonitor.endProgressMonitor(e);
            throw e;
        } catch (Exception e) {
            progressMonitor.endProgressMonitor(e);
            // Exceptions that are not ZipExceptions are wrapped, so callers only handle
            // ZipException.
            throw new ZipException(e);
        }
    }

    public static class TaskConfig {

        public final ExecutorService executor;
        public final boolean runInBackground;
        public final ProgressMonitor progressMonitor;

        public TaskConfig(ExecutorService executor, boolean runInBackground, ProgressMonitor progressMonitor) {
            this.executor = executor;
            this.runInBackground = runInBackground;
            this.progressMonitor = progressMonitor;
        }
    }
}
