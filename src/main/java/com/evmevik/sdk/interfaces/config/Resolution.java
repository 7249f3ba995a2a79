/*
 * Immutable video size in pixels, readable through public fields or getters. No value is checked,
 * so zero or negative sizes are kept as given.
 */
package com.evmevik.sdk.interfaces.config;

/**
 * A video size in pixels.
 */
public class Resolution {

    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
