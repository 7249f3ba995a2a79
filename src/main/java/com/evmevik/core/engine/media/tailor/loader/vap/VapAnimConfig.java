/*
 * Holds the animation settings read from a VAP config's JSON. fromJson copies them from the info
 * object, and toRect turns each four-number array into a PointRect. The fields are public and
 * mutable, and the getters return them unchanged.
 */
package com.evmevik.core.engine.media.tailor.loader.vap;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.tailor.loader.vap.utils.PointRect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "info" part of a VAP config: the animation size and frame rate, the decoded video size, and
 * where in the video frame the colour and the alpha images lie.
 */
public class VapAnimConfig implements _Core_ {

    public int width;
    public int height;
    public int fps;
    public int totalFrames;
    public int videoWidth;
    public int videoHeight;
    public PointRect alphaPointRect;
    public PointRect rgbPointRect;

    /**
     * Null when a required field is missing.
     */
    public static VapAnimConfig fromJson(JSONObject json) {
        try {
            JSONObject info = json.getJSONObject("info");
            // The config is built only after info is found, so a missing info object also yields
            // null.
            VapAnimConfig config = new VapAnimConfig();
            config.width = info.getInt("w");
            config.height = info.getInt("h");
            // fps and f may be absent and then read as 0, so code that divides by fps needs its
            // own check. All other keys are required.
            config.fps = info.optInt("fps", 0);
            config.totalFrames = info.optInt("f", 0);
            config.videoWidth = info.getInt("videoW");
            config.videoHeight = info.getInt("videoH");
            // aFrame and rgbFrame must each hold at least four integers. Fewer entries, or a
            // non-number, throw JSONException and the whole result is null.
            config.alphaPointRect = toRect(info.getJSONArray("aFrame"));
            config.rgbPointRect = toRect(info.getJSONArray("rgbFrame"));
            return config;
        } catch (JSONException e) {
            return null;
        }
    }

    public static PointRect toRect(JSONArray array) throws JSONException {
        // Takes the first four entries in order; extra entries are ignored and fewer throw
        // JSONException.
        return new PointRect(array.getInt(0), array.getInt(1), array.getInt(2), array.getInt(3));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public PointRect getAlphaPointRect() {
        return alphaPointRect;
    }

    public PointRect getRgbPointRect() {
        return rgbPointRect;
    }
}
