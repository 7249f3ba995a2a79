package app.decoder;

import channel.MessageChannel;

public interface MidiDataCallback {
	/**
	 * Called per frame with a sample array, a count n and two MessageChannel instances.
	 */
	void onFrame(int[] samples, int n, MessageChannel notesMc, MessageChannel controlsMsgs);
}
