/*
 * Ear-return capture for OnePlus devices, built on the shared multi-brand base, that switches the
 * device loopback through the OnePlus KTV helper singleton, fetched from the context on each call.
 * A nested creator hands out instances under the COMPANY category, and a nested support check
 * reads the helper's current loopback state.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.third_party.oneplus.OneplusKTVHelper;

/**
 * ONE Plus特有的耳返创建器
 */
public class OneplusAudioCapture extends BaseMultiBrandAudioCapture {

	// ////////////////////////////////////////////////
	// Life Cycle
	// ////////////////////////////////////////////////


	@Override
	public void release() {
		// The base class is released first, and only then is the device loopback switched off.
		super.release();
		OneplusKTVHelper.getInstance(getContext()).disableLoopback();
	}

	@Override
	public boolean setMute(boolean mute) {
		if (mute) {
			OneplusKTVHelper.getInstance(getContext()).enableLoopback();
		} else {
			OneplusKTVHelper.getInstance(getContext()).disableLoopback();
		}
		return true;
	}

	// ////////////////////////////////////////////////
	// Information
	// ////////////////////////////////////////////////

	@Override
	public String getCaptureName() {
		return "onePlus";
	}

	@Override
	public int translateError(int error) {
		// The tag is OR-ed in without clearing any bits, so error 5 becomes 0x2805.
		return error | 0x2800;
	}

	@Override
	public boolean supportsEffect(int feature) {
		return true;
	}

	@Override
	public boolean applyVolume(float volume) {
		// The volume never reaches the device, and the call always reports true.
		return true;
	}


	// ////////////////////////////////////////////////
	// Internet Architect
	// ////////////////////////////////////////////////

	public OneplusAudioCapture() {
	}

	/**
	 * One plus 创建器
	 */
	public static class OneplusCaptureCreator implements CaptureFactory.CaptureCreator, _Core_ {

		@Override
		public CaptureFactory.EarLoopbackCategory getCategory() {
			return CaptureFactory.EarLoopbackCategory.COMPANY;
		}

		@Override
		public AudioCapture create() {
			return new OneplusAudioCapture();
		}

	}

	/**
	 * 支持
	 */
	public static class OneplusSupport implements CaptureFactory.CaptureSupport, _Core_ {

		public final Context context;

		public OneplusSupport(Context context) {
			this.context = context;
		}

		@Override
		public boolean isSupported() {
			// Support follows whether loopback is enabled at the moment of the call, so the answer
			// can change as that state changes.
			return OneplusKTVHelper.getInstance(context).isLoopbackEnabled();
		}
	}
}
