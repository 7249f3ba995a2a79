/*
 * Drives an android.hardware.Camera through the state checks of AbstractCameraController.
 * configure lists the cameras, picks the highest id whose facing matches, and opens it. It then
 * sets orientation, preview size, frame rate and focus from what the device supports, writes the
 * chosen values back into configuration, reports them, and leaves the camera unlocked.
 * startPreview reconnects and attaches the SurfaceTexture; stopPreview and release undo that in
 * order. openCamera changes facing by releasing and reconfiguring, and restarts preview if it was
 * running. Camera errors set DEVICE_ERROR and are passed on to the registered callback.
 */
package com.evmevik.core.engine.media.video.camera;

import android.hardware.Camera;
import android.util.Size;

import androidx.annotation.NonNull;

import com.apm.common.annotation.Log;
import com.apm.common.annotation.MethodLogReporter;
import com.evmevik.core.engine.log.MLog;
import com.evmevik.core.engine.media.MediaErrorCode;
import com.evmevik.core.engine.media.video.config.CameraConfiguration;
import com.evmevik.core.statistics.StatisticsLogBuilder;
import com.evmevik.core.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class Camera1Controller extends AbstractCameraController implements Camera.ErrorCallback {

	private static final String TAG = "Camera1Controller";

	public Camera camera;

	/**
	 * Index i holds the info for camera id i, as filled in by prepareCameraInfo.
	 */
	public final List<Camera.CameraInfo> cameraInfos = new ArrayList<>();

	@Override
	public boolean release() {
		MLog.info(TAG, "releaseCamera: " + getState());
		CheckStateResult result = checkCanRelease();
		// Never opened, already released or in DEVICE_ERROR: reports success without touching the
		// camera.
		if (result == CheckStateResult.NOTHING_TODO) return true;

		// A running preview is stopped first; if that fails, the camera stays open and release
		// returns false.
		if (isState(CameraState.START_PREVIEWED) && !stopPreview()) return false;

		try {
			// The error callback is cleared first, so no onError arrives for a camera being
			// discarded.
			camera.setErrorCallback(null);
			camera.release();
		} catch (Exception e) {
			e.printStackTrace();
			MLog.error(TAG, e);
		}
		camera = null;

		setState(CameraState.RELEASED);
		return true;
	}

	@NonNull
	@Override
	public MediaErrorCode configure(CameraConfiguration configuration) {
		MLog.info(TAG, "openCamera: " + getState() + ", " + configuration);
		CheckStateResult result = checkCanOpen();
		// FAIL gives cameraControllerError1; NOTHING_TODO, meaning already OPENED or previewing,
		// returns NONE without reopening.
		if (!result.isSuccess()) {
			return MediaErrorCode.CameraController.cameraControllerError1;
		} else if (result == CheckStateResult.NOTHING_TODO) {
			return MediaErrorCode.NONE;
		}

		prepareCameraInfo();
		if (cameraInfos.isEmpty()) {
			setState(CameraState.OPEN_FAIL);
			return MediaErrorCode.CameraController.Camera1.camera1Error1001;
		}

		int cameraId = findCameraId(configuration.getFacing());
		if (cameraId < 0) {
			setState(CameraState.OPEN_FAIL);
			return MediaErrorCode.CameraController.Camera1.camera1Error1001;
		}

		MediaErrorCode errorCode;
		try {
			// Copied before the choose methods run, because they read this.configuration and
			// overwrite it with the values the device supports.
			this.configuration.copyFrom(configuration);
			camera = Camera.open(cameraId);
			// The camera stays locked while parameters are set, and the finally block unlocks it
			// whenever a camera object remains, so a successful configure leaves it unlocked.
			camera.lock();
			Camera.Parameters parameters = camera.getParameters();
			// The camera id also serves as the index into cameraInfos, which is filled in id
			// order.
			chooseOrientation(camera, cameraInfos.get(cameraId));
			choosePreviewSize(parameters);
			chooseFrameRate(parameters);
			chooseFocusMode(parameters);

			camera.setParameters(parameters);
			camera.setErrorCallback(this);

			setState(CameraState.OPENED);
			errorCode = MediaErrorCode.NONE;
			reportCameraConfiguration();

		} catch (Exception e) {
			e.printStackTrace();
			MLog.error(TAG, e);
			// A partly opened camera is released and nulled here, so the finally block skips
			// unlock.
			if (camera != null) {
				camera.release();
				camera = null;
			}
			setState(CameraState.OPEN_FAIL);
			errorCode = MediaErrorCode.CameraController.Camera1.camera1Error1002;
		} finally {
			if (camera != null) {
				camera.unlock();
			}
		}
		return errorCode;
	}

	/**
	 * Runs after the choose methods, so the reported size and frame rate are the adjusted ones,
	 * not the requested ones.
	 */
	@MethodLogReporter(@Log(code = "camera_configuration", params = "{ext0: $getRealConfiguration()}"))
	public final void reportCameraConfiguration() {
		MLog.info(TAG, "report real CameraConfiguration: " + getConfiguration());
		StatisticsManager.getInstance()
				.report(new StatisticsLogBuilder("camera_configuration")
						.setType(0)
						.setLevel(100)
						.putExtra("ext0", String.valueOf(getConfiguration()))
						.build());
	}

	/**
	 * 获取当前支持的聚焦模式，然后选择合适的对焦模式。
	 */
	public final void chooseFocusMode(Camera.Parameters parameters) {
		// FocusMode.NONE leaves the device's default focus mode in place.
		if (configuration.getFocusMode() == CameraConfiguration.FocusMode.NONE) return;

		List<String> supportedFocusModes = parameters.getSupportedFocusModes();
		MLog.debug(TAG, "chooseFocusMode support mode count：" + supportedFocusModes.size());
		if (supportedFocusModes.isEmpty()) return;

		// Preference order: continuous picture, then fixed, then infinity, else the first mode the
		// device lists.
		if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		} else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
		} else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
		} else {
			parameters.setFocusMode(supportedFocusModes.get(0));
		}
		MLog.debug(TAG, "chooseFocusMode final：" + parameters.getFocusMode());
	}

	@Override
	public void onError(int error, Camera camera) {
		MLog.info(TAG, "onError: " + error);
		// The state changes before the listener is called, so the listener already sees
		// DEVICE_ERROR, from which checkCanOpen allows a reopen.
		setState(CameraState.DEVICE_ERROR);
		if (this.errorCallback != null) {
			this.errorCallback.onError(error, camera);
		}
	}

	/**
	 * 其实Camera.getParameters().getSupportedPreviewFpsRange()中的Fps已经乘以1000了
	 */
	public final void chooseFrameRate(Camera.Parameters parameters) {
		// Device fps ranges are scaled by 1000, so the target is scaled too; 30 fps becomes 30000.
		int frameRate = configuration.getFrameRate() * 1000;
		final List<int[]> supportedPreviewFpsRange = parameters.getSupportedPreviewFpsRange();
		List<int[]> nearRanges = new ArrayList<>();
		int[] finalRange = new int[]{0, 0};
		int[] maxRange = new int[]{0, 0};

		for (int i = 0; i < supportedPreviewFpsRange.size(); i++) {
			MLog.debug(TAG, "chooseFrameRate：" + supportedPreviewFpsRange.get(i)[0] + " - " + supportedPreviewFpsRange.get(i)[1]);
		}

		for (int i = 0; i < supportedPreviewFpsRange.size(); i++) {
			int[] range = supportedPreviewFpsRange.get(i);
			// An exact fixed range such as [30000, 30000] wins and ends the scan; ranges that only
			// contain the target become candidates.
			if (range[0] == range[1] && range[1] == frameRate) {
				finalRange[0] = range[0];
				finalRange[1] = range[1];
				break;
			} else if (range[0] <= frameRate && range[1] >= frameRate) {
				nearRanges.add(range);
			}

			//get max support frame rate range
			if (range[1] >= maxRange[1]) {
				maxRange[0] = range[0];
				maxRange[1] = range[1];
			}
		}

		// Fallback order: the exact fixed range, then the narrowest containing range, then
		// maxRange.
		if (finalRange[1] <= 0) {
			finalRange = findNearRange(nearRanges, frameRate);
			MLog.debug(TAG, "chooseFrameRate findNearRange：" + finalRange[0] + " - " + finalRange[1]);
		}
		if (finalRange[1] <= 0) finalRange = maxRange;
		MLog.debug(TAG, "chooseFrameRate final frame rate range：" + finalRange[0] + " - " + finalRange[1]);
		if (finalRange[1] > 0) parameters.setPreviewFpsRange(finalRange[0], finalRange[1]);

		// A range that reaches the target keeps the requested rate; otherwise the rate drops to
		// the upper bound. For example, a target of 60000 with a best range of [15000, 30000]
		// gives 30 fps, which is written back into configuration.
		if (finalRange[1] >= frameRate) {
			parameters.setPreviewFrameRate(configuration.getFrameRate());
		} else {
			int supportedFrameRate = finalRange[1] / 1000;
			configuration.setFrameRate(supportedFrameRate);
			parameters.setPreviewFrameRate(supportedFrameRate);
		}
		MLog.debug(TAG, "chooseFrameRate final frame rate：" + configuration.getFrameRate());
	}

	/**
	 * Camera.setDisplayOrientation(result)方法旋转的是预览的图像，不用于拍照图片的旋转;
	 */
	public final void chooseOrientation(Camera camera, Camera.CameraInfo cameraInfo) {
		int result;
		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Front camera: the orientation is brought into 0..359 and then mirrored, so 270
			// becomes 90; back camera: 90 stays 90.
			result = (cameraInfo.orientation % 360 + 360) % 360;
			result = (360 - result) % 360;
		} else {
			result = (cameraInfo.orientation + 360) % 360;
		}

		MLog.debug(TAG, "chooseOrientation = " + result + " cameraInfo.facing = " + cameraInfo.facing);
		camera.setDisplayOrientation(result);
	}

	/**
	 * 从支持的预览列表中选取最合适的
	 */
	public final void choosePreviewSize(Camera.Parameters parameters) {
		Size result;
		List<Camera.Size> sameRatioSizes = new ArrayList<>();
		List<Camera.Size> otherSizes = new ArrayList<>();
		final List<Camera.Size> supportPreviewSize = parameters.getSupportedPreviewSizes();
		int targetWidth = configuration.getWidth();
		int targetHeight = configuration.getHeight();
		// Ratios are compared with exact float equality, so a size counts as same ratio only if
		// its division gives exactly this float.
		float targetRatio = (float) targetWidth / targetHeight;
		Size temp = new Size(0, 0);

		for (int i = 0; i < supportPreviewSize.size(); i++) {
			MLog.debug(TAG, "choosePreviewSize supportPreviewSize：" + supportPreviewSize.get(i).width + " * " + supportPreviewSize.get(i).height);
		}

		// An exact size match ends the scan; otherwise the sizes are split into same-ratio and
		// other-ratio lists, which are used only when no exact match is found.
		for (Camera.Size size : supportPreviewSize) {
			if (size.width == targetWidth && size.height == targetHeight) {
				temp = new Size(size.width, size.height);
				break;
			} else if ((float) size.width / size.height == targetRatio) {
				sameRatioSizes.add(size);
			} else {
				otherSizes.add(size);
			}
		}

		// Fallbacks: the same ratio with the closest height, then the closest ratio among the
		// remaining sizes.
		if (temp.getWidth() <= 0 || temp.getHeight() <= 0) {
			temp = findCommonAspectAndNearSize(sameRatioSizes, targetHeight);
			MLog.debug(TAG, "choosePreviewSize findCommonAspectAndNearSize = " + temp.getWidth() + " * " + temp.getHeight());
		}

		if (temp.getWidth() <= 0 || temp.getHeight() <= 0) {
			temp = findNearAspectAndNearSize(otherSizes, targetWidth, targetHeight);
			MLog.debug(TAG, "choosePreviewSize findNearAspectAndNearSize = " + temp.getWidth() + " * " + temp.getHeight());
		}

		result = temp;
		MLog.debug(TAG, "choosePreviewSize final preview size = " + result.getWidth() + " * " + result.getHeight());
		// The chosen size replaces the requested one in configuration.
		configuration.setWidth(result.getWidth());
		configuration.setHeight(result.getHeight());
		parameters.setPreviewSize(result.getWidth(), result.getHeight());
	}

	public final Size findCommonAspectAndNearSize(List<Camera.Size> list, int targetHeight) {
		Size result = new Size(0, 0);
		if (list.isEmpty()) return result;

		for (Camera.Size size : list) {
			// Keeps the closest height, with the earlier entry winning a tie; for a target of 720,
			// heights 1080 and 480 are 360 and 240 away, so 480 wins. Starting from 0x0 means a
			// candidate must be less than targetHeight away, so heights must fall in 1..1439 for
			// 720.
			if (Math.abs(result.getHeight() - targetHeight) > Math.abs(size.height - targetHeight)) {
				result = new Size(size.width, size.height);
			}
		}
		return result;
	}

	@Override
	public boolean startPreview() {
		MLog.info(TAG, "startPreview: " + getState());
		CheckStateResult result = checkCanPreview();
		boolean success = true;
		// FAIL returns false; NOTHING_TODO, meaning already previewing, returns true.
		if (!result.isSuccess()) return false;
		else if (result == CheckStateResult.NOTHING_TODO) return true;

		try {
			// reconnect locks again the camera that configure left unlocked, before the texture is
			// attached.
			camera.reconnect();

			camera.setPreviewTexture(surfaceTexture);
			camera.startPreview();

			setState(CameraState.START_PREVIEWED);
		} catch (Exception e) {
			e.printStackTrace();
			MLog.error(TAG, e);
			success = false;
			setState(CameraState.START_PREVIEW_FAIL);
		}

		return success;
	}

	@Override
	public boolean stopPreview() {
		MLog.info(TAG, "stopPreview: " + getState());
		CheckStateResult result = checkCanStopPreview();
		boolean success = true;
		if (!result.isSuccess()) return false;
		else if (result == CheckStateResult.NOTHING_TODO) return true;

		try {
			camera.stopPreview();
			// A failure sets STOP_PREVIEW_FAIL instead, which checkCanRelease does not accept.
			setState(CameraState.STOP_PREVIEWED);
		} catch (Exception e) {
			e.printStackTrace();
			MLog.error(TAG, e);
			success = false;
			setState(CameraState.STOP_PREVIEW_FAIL);
		}

		return success;
	}

	public final Size findNearAspectAndNearSize(List<Camera.Size> list, int targetWidth, int targetHeight) {
		Size result = new Size(0, 0);
		if (list.isEmpty()) return result;

		float targetAspect = (float) targetWidth / targetHeight;
		for (Camera.Size size : list) {
			// With no pick yet the current distance is effectively infinite, so the first entry is
			// always taken; later ones replace it only if strictly closer in aspect, whatever
			// their size.
			float curAspect = Float.MAX_VALUE;
			if (result.getHeight() > 0) curAspect = (float) result.getWidth() / result.getHeight();

			float tempRatio = (float) size.width / size.height;
			if (Math.abs(curAspect - targetAspect) > Math.abs(tempRatio - targetAspect)) {
				result = new Size(size.width, size.height);
			}
		}

		return result;
	}

	public final int[] findNearRange(List<int[]> nearRanges, int frameRate) {
		int[] result = new int[]{0, 0};
		if (nearRanges.isEmpty()) return result;

		// Starts from the first candidate and moves to any strictly narrower range that reaches
		// frameRate. For a target of 30000, [15000, 30000] then [24000, 30000] yields the second,
		// since 6000 is less than 15000.
		result = nearRanges.get(0);
		for (int[] range : nearRanges) {
			if (range[1] < frameRate) continue;
			if (range[1] - range[0] < result[1] - result[0]) {
				result = range;
			}
		}
		return result;
	}

	public final void prepareCameraInfo() {
		int numberOfCameras = Camera.getNumberOfCameras();
		MLog.info(TAG, "prepareCameraInfo cameraCount = " + numberOfCameras + " mCameraInfo size = " + cameraInfos.size());
		// Refilled on each configure, so the list matches the current camera count.
		cameraInfos.clear();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			Camera.getCameraInfo(i, cameraInfo);
			cameraInfos.add(cameraInfo);
		}
	}

	public final int findCameraId(CameraConfiguration.Facing facing) {
		// Scans from the highest id down, so when several cameras share a facing the last one
		// wins; facings other than back or front never match.
		for (int i = cameraInfos.size() - 1; i >= 0; i--) {
			CameraConfiguration.Facing currentFacing = null;
			Camera.CameraInfo cameraInfo = cameraInfos.get(i);
			MLog.info(TAG, "check camera: " + cameraInfo.facing);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				currentFacing = CameraConfiguration.Facing.BACK;
			} else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				currentFacing = CameraConfiguration.Facing.FRONT;
			}
			if (currentFacing != null && facing == currentFacing) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean openCamera(CameraConfiguration.Facing facing) {
		MLog.info(TAG, "switchCamera: " + getState() + ", " + facing);
		// With fewer than two known cameras, which is the case before the first configure, it
		// returns true and changes nothing.
		if (cameraInfos.size() < 2) return true;
		// Read before release, which moves the state to RELEASED.
		boolean isPreview = isState(CameraState.START_PREVIEWED);
		boolean result = release();
		if (!result) return false;

		configuration.setFacing(facing);
		// Reconfigures from this.configuration, so the size and rate chosen last time become the
		// new request.
		result = configure(configuration).isNone();
		if (!result) return false;

		if (isPreview) {
			return startPreview();
		} else {
			return result;
		}
	}

}
