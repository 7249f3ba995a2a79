/*
 * A scene: its layers and its start time. Both fields are final, so callers fill the list and the
 * timestamp in place.
 */
package app.layout.model;

import java.util.ArrayList;
import java.util.List;

import timing.Timestamp;

/**
 * A scene: its layers, drawn in list order, and when it starts.
 */
public class SceneGroup extends Renderable {
    public final List<Layer> layers = new ArrayList<>();
    public final Timestamp startTime = Timestamp.of(0);

    public List<Layer> getLayers() {
        return layers;
    }

    public Timestamp getStartTime() {
        return startTime;
    }
}
