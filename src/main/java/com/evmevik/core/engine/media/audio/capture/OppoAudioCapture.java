/*
 * OPPO ear-return capture on the multi-brand base, which drives loopback through the OPPO KTV
 * helper singleton. Initialization drops any loopback left over before the base runs. Release
 * tears down the base, then abandons loopback and frees the helper. Mute either requests or
 * abandons loopback and passes on the helper's result. A nested creator registers it under
 * COMPANY, and a nested support check depends on the helper's connect call.
 */
package com.evmevik.core.engine.media.audio.capture;

import android.content.Context;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.media.audio.MAudioFormat;
import com.evmevik.core.engine.media.audio.third_party.oppo.OppoKTVHelper;

/**
 * OPPO手机的耳返管理
 */
public class OppoAudioCapture extends BaseMultiBrandAudioCapture {

	// ////////////////////////////////////////////////
	// Life Cycle
	// ////////////////////////////////////////////////

	@Override
	public CaptureError doInitialize(Context context, MAudioFormat audioDef, int bufferSize) {
		// 启动前先取消回环
		OppoKTVHelper.getInstance(context).abandonLoopback();
		return super.doInitialize(context, audioDef, bufferSize);
	}


	@Override
	public void release() {
		super.release();
		// 耳返结束时释放
		OppoKTVHelper.getInstance(getContext()).abandonLoopback();
		// Loopback is abandoned before the helper itself is released, so the helper's release is
		// the last helper call.
		OppoKTVHelper.getInstance(getContext()).release();
	}


	@Override
	public boolean setMute(boolean mute) {
		if (mute) {
			return OppoKTVHelper.getInstance(getContext()).requestLoopback();
		} else {
			return OppoKTVHelper.getInstance(getContext()).abandonLoopback();
		}
	}

	// ////////////////////////////////////////////////
	// Information
	// ////////////////////////////////////////////////

	@Override
	public String getCaptureName() {
		return "oppo";
	}

	@Override
	public int translateError(int error) {
		// 3 << 12 is 0x3000, so error 2 becomes 0x3002, and bits already set in the error stay
		// set.
		return error | (3 << 12);
	}

	@Override
	public boolean supportsEffect(int feature) {
		return true;
	}

	@Override
	public boolean applyVolume(float volume) {
		// No device call is made, so volume changes are not applied through this capture, and the
		// call reports false.
		return false;
	}


	// ////////////////////////////////////////////////
	// Internet Architect
	// ////////////////////////////////////////////////
	public OppoAudioCapture() {
	}

	/**
	 * Oppo 创建器
	 */
	public static class OppoCaptureCreator implements CaptureFactory.CaptureCreator, _Core_ {

		@Override
		public CaptureFactory.EarLoopbackCategory getCategory() {
			return CaptureFactory.EarLoopbackCategory.COMPANY;
		}

		@Override
		public AudioCapture create() {
			return new OppoAudioCapture();
		}

	}

	/**
	 * 支持
	 */
	public static class OppoSupport implements CaptureFactory.CaptureSupport, _Core_ {

		public final Context context;

		public OppoSupport(Context context) {
			this.context = context;
		}

		@Override
		public boolean isSupported() {
			// Support is the boolean outcome of the helper's connectAndWait, so checking support
			// runs that connect call.
			return OppoKTVHelper.getInstance(context).connectAndWait();
		}
	}
}
