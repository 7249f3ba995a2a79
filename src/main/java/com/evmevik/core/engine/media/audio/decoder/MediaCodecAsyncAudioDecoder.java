/*
 * Drives a MediaCodec audio decoder in a polling loop and passes each decoded buffer, and the end
 * of stream, to a DataCallback. decode feeds one input buffer and drains output until none is
 * ready. drainToEnd queues an end-of-stream input and drains until the codec reports it. Codec
 * calls are guarded by lock, while stopped, endOfStream and drainRequested let release, stop or
 * requestDrain on another thread end these loops. configure must run first; until then feedInput
 * fails.
 */
package com.evmevik.core.engine.media.audio.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.pipeline.util.Time;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaCodecAsyncAudioDecoder implements AsyncAudioDecoder, _Core_{
	/**
	 * Reused for every dequeue; resetBufferInfo clears it so a stale end-of-stream flag is not
	 * read again after flush or configure.
	 */
	public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
	public MediaCodec codec;
	public AsyncAudioDecoder.DataCallback callback = null;

	public final AtomicBoolean drainRequested = new AtomicBoolean();
	public final AtomicBoolean endOfStream = new AtomicBoolean();
	public final AtomicBoolean stopped = new AtomicBoolean(false);

	public final Object lock = new Object();

	public enum DrainResult {
		END_OF_STREAM,
		FAILURE,
		SUCCESS;

		public boolean isSuccess() {
			return this == SUCCESS || this == END_OF_STREAM;
		}
	}

	public final DrainResult feedInput(ByteBuffer decrypted, int size, int flags, Time time) {
		synchronized (lock) {
			if (stopped.get()) {
				return DrainResult.SUCCESS;
			}

			if (codec == null) {
				return DrainResult.FAILURE;
			}

			// Waits up to 1000 microseconds for a free input buffer; if none is free the result is
			// FAILURE, and decode retries.
			int index = codec.dequeueInputBuffer(1000);
			if (index < 0) {
				return DrainResult.FAILURE;
			}

			if (decrypted != null) {
				decrypted.rewind();
				codec.getInputBuffers()[index].put(decrypted);
			}

			codec.queueInputBuffer(
					index,
					0,
					size,
					time.toMicros(),
					flags
			);
		}

		return DrainResult.SUCCESS;
	}

	public final DrainResult drainOutput() {
		int index;
		ByteBuffer outputBuffer;

		synchronized (lock) {
			if (stopped.get()) {
				return DrainResult.SUCCESS;
			}

			index = codec.dequeueOutputBuffer(bufferInfo, 0);

			// The end-of-stream flag is tested before the index, so it is handled even when
			// dequeue returns a negative index.
			if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
				signalEndOfStream();
				if (index >= 0) {
					codec.releaseOutputBuffer(index, false);
				}
				return DrainResult.END_OF_STREAM;
			}

			if (index < 0) {
				return DrainResult.SUCCESS;
			}

			outputBuffer = codec.getOutputBuffers()[index];
		}

		// The callback runs outside the lock so it does not hold up stop or release; the re-check
		// afterwards skips releasing a buffer if the decoder was stopped meanwhile.
		deliverOutput(outputBuffer, bufferInfo);

		synchronized (lock) {
			if (stopped.get()) {
				return DrainResult.SUCCESS;
			}
			codec.releaseOutputBuffer(index, false);
		}

		// Returning FAILURE after a delivered buffer makes decode loop again, so it keeps draining
		// until no output is ready (SUCCESS).
		return DrainResult.FAILURE;
	}

	public void flushCodec() {
		if (codec == null) {
			return;
		}
		endOfStream.set(false);
		synchronized (lock) {
			codec.flush();
		}
		resetBufferInfo();
	}

	public final void deliverOutput(ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo) {
		if (callback == null) {
			return;
		}

		callback.onOutputBuffer(outputBuffer, bufferInfo);
	}

	public final void signalEndOfStream() {
		endOfStream.set(true);
		if (callback == null) {
			return;
		}

		callback.onEndOfStream();
	}

	public boolean configure(MediaFormat format) {
		String mime = format.getString(MediaFormat.KEY_MIME);
		if (TextUtils.isEmpty(mime)) {
			return false;
		}

		try {
			if (codec != null) {
				codec.reset();
			}

			synchronized (lock) {
				if (codec == null) {
					codec = MediaCodec.createDecoderByType(mime);
				}

				codec.configure(format, null, null, 0);
				codec.start();

				endOfStream.set(false);
				drainRequested.set(false);
				stopped.set(false);

				resetBufferInfo();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			codec = null;
			return false;
		}
	}

	public void decode(ByteBuffer decrypted, int size, int flags, Time time) {
		if (stopped.get()) {
			return;
		}

		DrainResult inputResult = DrainResult.FAILURE;
		DrainResult outputResult = DrainResult.FAILURE;

		// Example: input is accepted (SUCCESS), the first drain delivers a buffer (FAILURE), the
		// second finds none (SUCCESS), so the loop ends after two passes; requestDrain ends it
		// earlier.
		while (!drainRequested.getAndSet(false) && !(inputResult.isSuccess() && outputResult.isSuccess())) {
			if (!inputResult.isSuccess()) {
				inputResult = feedInput(decrypted, size, flags, time);
			}

			outputResult = drainOutput();
		}
	}

	public void release(){
		stopped.set(true);

		synchronized (lock) {
			if (codec != null) {
				MediaCodec mediaCodec = this.codec;
				this.codec = null;
				mediaCodec.release();
			}
		}
	}

	public void requestDrain() {
		drainRequested.set(true);
	}

	public final void resetBufferInfo() {
		bufferInfo.set(0, 0, 0, 0);
	}

	public void setDataCallback(AsyncAudioDecoder.DataCallback callback) {
		this.callback = callback;
	}

	public void drainToEnd() {
		if (codec == null) {
			signalEndOfStream();
			return;
		}

		boolean inputEndSet = false;
		// The end-of-stream input is queued only until it is accepted once; after that, passes
		// only drain until the codec returns the end-of-stream flag.
		while (!endOfStream.get() && !stopped.get() && !drainRequested.getAndSet(false)) {
			if (!inputEndSet) {
				DrainResult inputResult = feedInput(null, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM, Time.fromNanos(0));
				inputEndSet = inputResult == DrainResult.SUCCESS;
			}

			drainOutput();
		}
	}

	public void stop() {
		stopped.set(true);

		synchronized (lock) {
			if (codec != null) {
				codec.stop();
			}
		}
	}
}
