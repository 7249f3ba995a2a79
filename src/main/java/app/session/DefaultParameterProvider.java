/*
 * Holds the default event parameters as a JSON object built by JsonFactory, then replaced by the
 * object loaded from preferences once loadDefaults runs on a worker thread.
 */
package app.session;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import json.JsonFactory;
import json.JsonObject;
import wf.ComponentContext;

@AnyThread
public final class DefaultParameterProvider extends AbstractComponent implements ParameterProvider {

    public JsonObject parameters = JsonFactory.build();

    public DefaultParameterProvider(ComponentContext componentContext) {
        super(componentContext);
    }

    @WorkerThread
    @Override
    public synchronized void loadDefaults() {
        // The field is replaced rather than changed in place, and the shared lock with
        // getParameters means a reader gets either the old object or the new one.
        this.parameters = preferences.getJsonObject("event.default_parameters", true);
    }

    @NonNull
    @Override
    public synchronized JsonObject getParameters() {
        return parameters;
    }
}
