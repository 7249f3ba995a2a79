package app.session;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import json.JsonObject;

/**
 * Interface used to retrieve the default parameters
 */
@AnyThread
public interface ParameterProvider extends ManagedComponent {

    /**
     * Returns the default parameters
     *
     * @return The default parameters
     */
    @NonNull
    JsonObject getParameters();
}
