/*
 * Capture that runs in OPEN_SL mode on top of the common capture path. Its constructor is private,
 * so instances come only from the nested creator, and the nested support check accepts every
 * device.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;

import com.evmevik.core.base._Core_;

public class OpenSLAudioCapture extends CommonAudioCapture {

	@Override
	public Mode getMode() {
		return Mode.OPEN_SL;
	}

	@Override
	public int convertError(int error) {
		// 1 << 12 is 0x1000, so error 7 becomes 0x1007.
		return error | (1 << 12);
	}

	// ////////////////////////////////////////////////
	// INTERNAL CREATOR API
	// ////////////////////////////////////////////////

	private OpenSLAudioCapture() {
	}

	/**
	 * OpenSL 创建器
	 */
	public static class OpenSLAudioCaptureCreator implements CaptureFactory.CaptureCreator, _Core_ {

		@Override
		public CaptureFactory.EarLoopbackCategory getCategory() {
			return CaptureFactory.EarLoopbackCategory.OPENSL;
		}

		@Override
		public AudioCapture create() {
			return new OpenSLAudioCapture();
		}
	}

	/**
	 * OpenSL 支持
	 */
	public static class OpenSLAudioCaptureSupport implements CaptureFactory.CaptureSupport, _Core_ {

		public OpenSLAudioCaptureSupport(Context context) {
		}

		@Override
		public boolean isSupported() {
			// No device check is made, and the context given to the constructor is not stored.
			return true;
		}
	}
}
