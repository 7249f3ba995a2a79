/*
 * Holds a video's width, height and frame rate as plain mutable ints with getters and setters.
 * copyFrom writes all three values from src into result through the setters. toString renders them
 * as a JSON object with the keys width, height and frame_rate, and falls back to an empty string
 * if building the JSON throws.
 */
package com.evmevik.core.engine.media.video;

import androidx.annotation.NonNull;

import com.evmevik.core.base._Core_;

import org.json.JSONException;
import org.json.JSONObject;

public class MVideoFormat implements _Core_ {

	/** Frame rate of the video. */
	public int frameRate;
	/** Frame width ie maximum horizontal pixel count. */
	public int width;
	/** Frame height ie maximum vertical pixel count. */
	public int height;

	public MVideoFormat() {}

	public MVideoFormat(int width, int height, int frameRate) {
		this.width = width;
		this.height = height;
		this.frameRate = frameRate;
	}

	public int getFrameRate() {
		return frameRate;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Static and in place: result is changed, and src is only read.
	 */
	public static void copyFrom(@NonNull MVideoFormat result, @NonNull MVideoFormat src) {
		result.setFrameRate(src.getFrameRate());
		result.setWidth(src.getWidth());
		result.setHeight(src.getHeight());
	}

	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@NonNull
	@Override
	public String toString() {
		String result = "";
		try {
			result = new JSONObject().put("width", width)
					.put("height", height)
					.put("frame_rate", frameRate)
					.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
}
