/*
 * Adds progress reporting on top of MediaMuxRendererWithoutProgressNotify: registered listeners
 * get onProgressUpdate with each timestamp the base class reports and onProgressStart when
 * notifyComplete runs. The superclass handler always runs before the listeners are called.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListenerSetter;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.ArrayList;
import java.util.List;

public class MediaMuxRenderer extends MediaMuxRendererWithoutProgressNotify implements OnProgressListenerSetter
{
    /**
     * Listeners are called in the order they were added.
     */
    public final List<OnProgressListener> progressListeners = new ArrayList<>();

    public MediaMuxRenderer(@NonNull String name, String outputPath)
    {
        super(name, outputPath);
    }

    public MediaMuxRenderer(@NonNull String name, String outputPath, int rotation)
    {
        super(name, outputPath, rotation, true);
    }

    @Override
    public void setOnProgressListener(OnProgressListener listener)
    {
        progressListeners.add(listener);
    }

    @Override
    public void notifyComplete()
    {
        super.notifyComplete();

        for (int i = 0; i < progressListeners.size(); i++)
        {
            progressListeners.get(i).onProgressStart();
        }
    }

    @Override
    public void onTimestampUpdated(Time timestamp)
    {
        super.onTimestampUpdated(timestamp);

        for (int i = 0; i < progressListeners.size(); i++)
        {
            progressListeners.get(i).onProgressUpdate(timestamp);
        }
    }
}
