/*
 * Tracks background load tasks by integer id, creating each as a ThreadManager.LoadDataTask that
 * reports back to this presenter as its listener. A running task with a reused id is cancelled and
 * replaced. onDestroy cancels only unfinished tasks that were started with keepAlive set.
 * Subclasses override onDataLoading on the worker thread and onDataLoaded on the main thread, and
 * must call super.
 */
package com.evmevik.pay.mvp.base;

import android.os.AsyncTask;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import app.lifecycle.BasePresenter;
import com.evmevik.util.LogUtil;
import com.evmevik.util.ThreadManager;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractBasePayPresenter implements BasePresenter , ThreadManager.LoadDataTask.Listener{
    public final LogUtil.Tag logTag = new LogUtil.Tag("AbstractBasePayPresenter");
    /**
     * Keyed by task id; finished tasks stay in the map until another task with the same id is
     * started.
     */
    public final Map<Integer,ThreadManager.LoadDataTask> loadTasks = new HashMap<>();

    public AbstractBasePayPresenter() {}

    // An unfinished task with the same id is cancelled before the new one starts
    public @MainThread void startLoadTask(int taskID,boolean keepAlive){
        if(loadTasks.containsKey(taskID)){
            ThreadManager.LoadDataTask oldTask = loadTasks.get(taskID);
            if(oldTask != null && oldTask.getStatus() != AsyncTask.Status.FINISHED){
                oldTask.cancel(true);
                loadTasks.remove(taskID);
            }
        }
        ThreadManager.LoadDataTask task = new ThreadManager.LoadDataTask(taskID,keepAlive,this);
        // Any older entry for this id, including a finished one, is overwritten here.
        loadTasks.put(taskID,task);
        task.start();
    }

    @Override
    public void onDestroy() {
        LogUtil.logDebug(logTag, "onDestroy :" + this);
        for(Map.Entry<Integer,ThreadManager.LoadDataTask> entry : loadTasks.entrySet()){
            ThreadManager.LoadDataTask task = entry.getValue();
            // Tasks started with keepAlive false are left running when the presenter is destroyed.
            if(task != null && task.getStatus() != AsyncTask.Status.FINISHED && task.isKeepAlive()){
                task.cancel(true);
            }
        }
    }

    @Override
    @WorkerThread @CallSuper public void onDataLoading(int taskID){}

    @Override
    @MainThread @CallSuper public void onDataLoaded(int taskID){}
}
