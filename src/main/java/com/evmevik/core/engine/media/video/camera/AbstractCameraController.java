/*
 * Base for camera controllers; it tracks the camera's lifecycle as a CameraState and decides,
 * before each operation, whether that operation should run. Each checkCan method maps the current
 * state to SUCCESS, NOTHING_TODO or FAIL and logs when the result is not a success. Subclasses
 * call these first, stop or skip based on the answer, and then move the state with setState. It
 * also holds the configuration, the preview SurfaceTexture and an optional error callback for
 * subclasses to use.
 */
package com.evmevik.core.engine.media.video.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.video.config.CameraConfiguration;

public abstract class AbstractCameraController implements CameraController, _Core_ {

	/**
	 * Final, so subclasses change it in place, as with copyFrom, rather than replacing it.
	 */
	public final CameraConfiguration configuration = new CameraConfiguration();

	public SurfaceTexture surfaceTexture;
	public Camera.ErrorCallback errorCallback;

	/**
	 * Starts at NONE, a state from which checkCanOpen allows an open.
	 */
	public CameraState state = CameraState.NONE;

	public CameraConfiguration getConfiguration() {
		return configuration;
	}

	public CameraState getState() {
		return state;
	}

	public boolean isState(CameraState state) {
		return this.state == state;
	}

	public void setErrorCallback(Camera.ErrorCallback errorCallback) {
		this.errorCallback = errorCallback;
	}

	public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
		this.surfaceTexture = surfaceTexture;
	}

	public CheckStateResult checkCanOpen() {
		CheckStateResult result = CheckStateResult.FAIL;
		// The SUCCESS and NOTHING_TODO state sets do not overlap, so each state gets exactly one
		// outcome; a state in neither set, such as OPEN_FAIL, stays FAIL.
		if (isState(CameraState.NONE) || isState(CameraState.RELEASED) || isState(CameraState.DEVICE_ERROR)) {
			result = CheckStateResult.SUCCESS;
		}
		if (isState(CameraState.OPENED) || isState(CameraState.START_PREVIEWED)) {
			result = CheckStateResult.NOTHING_TODO;
		}
		if (!result.isSuccess()) {
			log("current state = " + state + " can not open");
		}
		return result;
	}

	public CheckStateResult checkCanRelease() {
		CheckStateResult result = CheckStateResult.FAIL;
		if (isState(CameraState.OPENED) || isState(CameraState.START_PREVIEWED) || isState(CameraState.STOP_PREVIEWED)) {
			result = CheckStateResult.SUCCESS;
		}
		// NONE, RELEASED and DEVICE_ERROR report NOTHING_TODO, which callers treat as already
		// done.
		if (isState(CameraState.RELEASED) || isState(CameraState.NONE) || isState(CameraState.DEVICE_ERROR)) {
			result = CheckStateResult.NOTHING_TODO;
		}
		if (!result.isSuccess()) {
			log("current state = " + state + " can not release");
		}
		return result;
	}

	public CheckStateResult checkCanPreview() {
		CheckStateResult result = CheckStateResult.FAIL;
		if (isState(CameraState.OPENED) || isState(CameraState.STOP_PREVIEWED)) {
			result = CheckStateResult.SUCCESS;
		}
		if (isState(CameraState.START_PREVIEWED)) {
			result = CheckStateResult.NOTHING_TODO;
		}
		if (!result.isSuccess()) {
			log("current state = " + state + " can not preview");
		}
		return result;
	}

	public CheckStateResult checkCanStopPreview() {
		CheckStateResult result = CheckStateResult.FAIL;
		if (isState(CameraState.START_PREVIEWED)) {
			result = CheckStateResult.SUCCESS;
		}
		// Stopping runs only from START_PREVIEWED; OPENED is in neither set and yields FAIL.
		if (isState(CameraState.STOP_PREVIEWED) || isState(CameraState.RELEASED) || isState(CameraState.DEVICE_ERROR)) {
			result = CheckStateResult.NOTHING_TODO;
		}
		if (!result.isSuccess()) {
			log("current state = " + state + " can not stop preview");
		}
		return result;
	}

	public void log(String msg) {
		MLog.debug("AbstractCameraController", msg);
	}

	public void setState(CameraState state) {
		this.state = state;
	}

}
