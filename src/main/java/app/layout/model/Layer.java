/*
 * Holds one parsed layer: what it draws, when, where and how it moves. The four edge floats place
 * the layer in the frame, and the scale type fits its content into that area. The two lists carry
 * the motions and effects that apply during the layer's span.
 */
package app.layout.model;

import java.util.ArrayList;
import java.util.List;

import timing.Timestamp;
import zalnerix.live.core.engine.media.tailor.loader.ResUri;
import zalnerix.live.core.engine.pipeline.base.ImageScaleType;

/**
 * One layer of a scene: its source, type ("image" or "vap_video"), time span, placement in the
 * frame, and the motions and effects applied to it.
 */
public class Layer extends Renderable {
    public String type;
    public ResUri resUri;
    /**
     * Final and begun at Timestamp.of(0). The getters hand out these same objects, so callers see
     * the layer's own timestamps, not copies made by this class.
     */
    public final Timestamp startPoint = Timestamp.of(0);
    public final Timestamp endPoint = Timestamp.of(0);
    public ImageScaleType scaleType;
    public float left;
    public float top;
    public float right;
    public float bottom;
    /**
     * The lists are final, start empty and are returned by the getters. Callers therefore add
     * motions and effects to these same lists, and the list order is the order in which they are
     * stored.
     */
    public final List<AbstractElement> elements = new ArrayList<>();
    public final List<AbstractSegment> segments = new ArrayList<>();

    public String getType() {
        return type;
    }

    public ResUri getResUri() {
        return resUri;
    }

    public Timestamp getStartPoint() {
        return startPoint;
    }

    /** The layer's duration. */
    public Timestamp getEndPoint() {
        return endPoint;
    }

    public ImageScaleType getScaleType() {
        return scaleType;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public List<AbstractElement> getElements() {
        return elements;
    }

    public List<AbstractSegment> getSegments() {
        return segments;
    }
}
