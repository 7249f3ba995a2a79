/*
 * Callback contract through which an asynchronous audio decoder hands over decoded output buffers
 * and signals end of stream.
 */
package com.evmevik.core.engine.media.audio.decoder;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface AsyncAudioDecoder {
	interface DataCallback {
		void onOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info);

		void onEndOfStream();
	}
}
