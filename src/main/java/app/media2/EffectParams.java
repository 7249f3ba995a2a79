/*
 * Mutable holder for width, height and frame rate that renders itself as a JSON object string.
 */
package app.media2;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectParams {
	public int width;
	public int height;
	public int frameRate;

	public EffectParams() {
		this.width = 0;
		this.height = 0;
		this.frameRate = 0;
	}

	public EffectParams(int width, int height, int frameRate) {
		this.width = width;
		this.height = height;
		this.frameRate = frameRate;
	}

	/**
	 * frameRate has a getter but no setter, so it changes only through the public field or the
	 * three-argument constructor.
	 */
	public int getFrameRate() {
		return frameRate;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public @NonNull
	String toString() {
		// For the values (1920, 1080, 30) this gives an object with width 1920, height 1080 and
		// frame_rate 30; on a JSONException it prints the stack trace and returns an empty string.
		try {
			return new JSONObject().put("width", width).put("height", height).put("frame_rate", frameRate).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

}
