/*
 * validate fills the fields from JSON and the getters read them back. Call validate first: until
 * then every size is 0 and both regions are null. Each call overwrites the fields, even a call
 * that fails.
 */
package app.vap;

import org.json.JSONArray;
import org.json.JSONObject;

import render.Region;

/**
 * The "vapc" box of a VAP file: output size, decoded frame size, frame rate, and where the alpha
 * and the colour halves sit inside each decoded frame.
 */
public class VapConfig {
    private int width;
    private int height;
    private int frameWidth;
    private int frameHeight;
    private int fps;
    private Region alphaRegion;
    private Region rgbRegion;

    /**
     * Reads the "info" object. Returns false when a value is missing or not usable (a size or
     * a region that is zero or negative), leaving this config incomplete.
     */
    public boolean validate(JSONObject json) {
        JSONObject info = json.optJSONObject("info");
        if (info == null) {
            return false;
        }
        // optInt gives 0 for a missing or non-numeric key, so a missing size fails the final
        // check.
        width = info.optInt("w");
        height = info.optInt("h");
        frameWidth = info.optInt("videoW");
        frameHeight = info.optInt("videoH");
        // fps is not part of the check, so it may be 0 or negative after validate returns true.
        fps = info.optInt("fps");
        alphaRegion = readRegion(info.optJSONArray("aFrame"));
        rgbRegion = readRegion(info.optJSONArray("rgbFrame"));
        return width > 0 && height > 0 && frameWidth > 0 && frameHeight > 0
                && alphaRegion != null && rgbRegion != null;
    }

    /**
     * A region is written as [x, y, width, height].
     */
    private static Region readRegion(JSONArray array) {
        // Any length other than four gives null: [0, 0, 640, 480] is kept, but [0, 0, 640] is
        // rejected.
        if (array == null || array.length() != 4) {
            return null;
        }
        Region region = new Region(array.optInt(0), array.optInt(1), array.optInt(2), array.optInt(3));
        // x and y may be zero or negative; only the width and height must be positive.
        return region.width > 0 && region.height > 0 ? region : null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getFps() {
        return fps;
    }

    public Region getAlphaRegion() {
        return alphaRegion;
    }

    public Region getRgbRegion() {
        return rgbRegion;
    }
}
