package app.decoder;

import channel.MessageChannel;

public interface MidiDataCallback {
	/**
	 * Called per frame with a sample array, a count and two MessageChannel instances.
	 */
	void onFrame(int[] samples, int count, MessageChannel notesMc, MessageChannel controlsMsgs);
}
