package com.evmevik.sdk.statistics;

import com.evmevik.core.engine.pipeline.base.MediaThread;
import com.evmevik.core.statistics.StatisticsListener;
import com.evmevik.core.statistics.StatisticsLog;
import com.evmevik.core.statistics.StatisticsManager;
import com.evmevik.sdk.interfaces.listener.MStatisticsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * MSDK log management class
 */
public class MStatisticsManager implements StatisticsListener {

    /**
     * Loading this holder runs the constructor once. The instance is kept in INSTANCE, and
     * its constructor registers it as the core listener.
     */
    public static class SingletonHolder {
        public static final MStatisticsManager INSTANCE = new MStatisticsManager();
    }

    /**
     * The thread is started before registering, so tasks posted from onStatistics have a running
     * thread.
     */
    private MStatisticsManager(){
        thread.start();
        StatisticsManager.getInstance().setListener(this);
    }

    public final MediaThread thread = new MediaThread("Statistics");
    /**
     * The list is not synchronized. Changing it while notifyListeners runs on the thread can throw
     * ConcurrentModificationException.
     */
    public final List<MStatisticsListener> listeners =new  ArrayList<>();

    private void notifyListeners(StatisticsLog log) {
        for (MStatisticsListener listener : listeners) {
            // Each listener gets its own MStatisticsLog wrapper.
            listener.onStatisticsReport(new MStatisticsLog(log));
        }
    }

    @Override
    public void onStatistics(final StatisticsLog log) {
        // Delivery is moved to the "Statistics" thread, so listeners never run on the caller's
        // thread.
        thread.postWithDefaultDelay(() -> notifyListeners(log));
    }
}
