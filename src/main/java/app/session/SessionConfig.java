/*
 * Declares session settings that can be written (consent, debug mode, parameters, timeout, user
 * id); only the session id can be read back.
 */
package app.session;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import json.JsonObject;

@AnyThread
public interface SessionConfig extends ManagedComponent {

    @Nullable
    String getSessionId();

    void setConsentGranted(boolean consentGranted);

    void setDebugEnabled(boolean enable);

    void setParameters(@NonNull JsonObject parameters);

    void setTimeoutMillis(long timeoutMillis);

    void setUserId(@Nullable String userId);
}
