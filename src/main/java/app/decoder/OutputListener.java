/*
 * Declares a callback with two events: onReset, and onResult, which gets an OutputArgs bundle
 * describing an output together with a result object that may be null.
 */
package app.decoder;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface OutputListener {
	void onReset();

	void onResult(@NonNull OutputArgs outputArgs, @Nullable Object result);


	/**
	 * All fields are final and set once by the constructor, which stores the given array and list
	 * references directly.
	 */
	class OutputArgs {
		public final String name;
		public final String displayName;
		public final String mimeType;
		public final float samplingRate;
		public final int[] channelMap;
		public final List<Pair<Integer, Integer>> pairs;

		public OutputArgs(String name, String displayName, String mimeType, float samplingRate,
						  int[] channelMap, List<Pair<Integer, Integer>> pairs) {
			this.name = name;
			this.displayName = displayName;
			this.mimeType = mimeType;
			this.samplingRate = samplingRate;
			this.channelMap = channelMap;
			this.pairs = pairs;
		}
	}

}
