/*
 * Lets a capture borrow buffers by id, report them filled, and signal data arrival.
 */
package com.evmevik.core.engine.media.audio.capture;

import java.nio.ByteBuffer;

public  interface AudioCaptureDataCallback {

        ByteBuffer queryBuffer(int buffer_id);

        void onBufferFilled(int bufferId);

        boolean onBufferArrived();
}
