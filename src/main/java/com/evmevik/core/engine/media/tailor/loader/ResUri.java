/*
 * Splits a resource string into a Scheme and a path by testing known prefixes in a fixed order,
 * and toString rebuilds a scheme-prefixed string from the pair.
 */
package com.evmevik.core.engine.media.tailor.loader;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;

/**
 * Where a resource comes from: "file://path" (or a bare path), "assets://name", "drawable://name"
 * or a "content://" uri, which is kept whole.
 */
public class ResUri implements _Core_ {

    public enum Scheme {
        CONTENT, DRAWABLE, ASSETS, FILE
    }

    public final Scheme type;
    public final String path;

    public ResUri(Scheme type, String path) {
        this.type = type;
        this.path = path;
    }

    public static ResUri parse(String uri) {
        // Null is read as an empty FILE path instead of throwing.
        if (uri == null) {
            uri = "";
        }
        if (uri.startsWith("content://")) {
            return new ResUri(Scheme.CONTENT, uri);
        }
        if (uri.startsWith("assets://")) {
            return new ResUri(Scheme.ASSETS, uri.substring("assets://".length()));
        }
        if (uri.startsWith("drawable://")) {
            return new ResUri(Scheme.DRAWABLE, uri.substring("drawable://".length()));
        }
        if (uri.startsWith("file://")) {
            return new ResUri(Scheme.FILE, uri.substring("file://".length()));
        }
        return new ResUri(Scheme.FILE, uri);
    }

    public Scheme getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    @NonNull
    @Override
    public String toString() {
        return type.name().toLowerCase() + "://" + path;
    }
}
