/*
 * An immutable pixel rectangle, kept exactly as given, whose left-top corner and size VertexUtil
 * and TexCoordUtil turn into quad coordinates.
 */
package com.evmevik.core.engine.media.tailor.loader.vap.utils;

import com.evmevik.core.base._Core_;

/**
 * A rectangle in pixels: left, top, width and height.
 */
public class PointRect implements _Core_ {

    public final int x;
    public final int y;
    public final int w;
    public final int h;

    public PointRect(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
