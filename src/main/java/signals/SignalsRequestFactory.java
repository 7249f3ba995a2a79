/*
 * Creates an UpdateSignalsRequest.Builder for the given update Uri, leaving every further builder
 * setting to the caller.
 */
package signals;

import android.adservices.signals.UpdateSignalsRequest;
import android.net.Uri;

public final class SignalsRequestFactory {
    public static UpdateSignalsRequest.Builder newBuilder(Uri update) {
        return new UpdateSignalsRequest.Builder(update);
    }
}
