/*
 * Declares a request's progress state: readiness, pause and completion flags, retry count, status
 * code, timings and a non-null response. Most of these are getter and setter pairs.
 */
package app.session;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import config2.Response2;

@AnyThread
public interface RequestStatus extends ManagedComponent {

    void setReady(boolean ready);

    /**
     * Read-only here; no setter for the paused flag is declared.
     */
    boolean isPaused();

    boolean isComplete();

    void setResponse(@NonNull Response2 response);

    void setCompleted(boolean completed);

    void setRetryCount(int retryCount);

    void setStatusCode(int statusCode);

    void setElapsedMillis(long elapsedMillis);

    long getStartTime();

    @NonNull
    Response2 getResponse();

    int getStatusCode();

    boolean isReady();

    void setDurationMillis(long durationMillis);

    int getRetryCount();

}
