/*
 * Declares the mutable state of one request as a component: credentials, timeout and policy,
 * several parameter objects, the payload, referrer and response data, failure and network result,
 * progress flags and timing values. Many values come as getter and setter pairs, so
 * implementations hold state that several callers read and update.
 */
package app.session;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.referrer.InstallReferrerState;
import eg.Credentials;
import fh.Failure;
import app.tracking.Payload;
import net.dorraro.NetworkStatus;
import lg.RequestPolicy;
import json.JsonObject;
import app.deeplink.InstallAttributionState;
import app.referrer2.ReferrerInfo;

@AnyThread
public interface RequestContext extends ManagedComponent {

    @NonNull
    Credentials getCredentials();

    /**
     * Read-only here, as are the initial parameters, creation time, end time and retrying flag;
     * this interface declares no setters for them.
     */
    long getTimeoutMillis();

    @Nullable
    InstallAttributionState getCallback();

    void setCallback(@Nullable InstallAttributionState callback);

    @NonNull
    JsonObject getInitialParameters();

    @NonNull
    RequestPolicy getPolicy();

    void setPolicy(@NonNull RequestPolicy policy);

    long getCreationTime();

    boolean isFinished();

    void setFinished(boolean finished);

    void setCredentials(@NonNull Credentials credentials);

    /**
     * Write-only here; no getter for overrides is declared, and the same holds for start time and
     * latency below.
     */
    void setOverrides(@NonNull JsonObject overrides);

    boolean isCancelled();

    void setCancelled(boolean cancelled);

    @Nullable
    Failure getFailure();

    void setFailure(@Nullable Failure failure);

    @NonNull
    JsonObject getParameters();

    void setStartTime(long startTime);

    @Nullable
    Payload getTransport();

    void setTransport(@Nullable Payload transportEvent);

    @NonNull
    JsonObject getEffectiveParameters();

    void setEffectiveParameters(@NonNull JsonObject initParameters);

    @NonNull
    JsonObject getRequestParameters();

    /**
     * This is the setter for getRequestParameters, despite the different name.
     */
    void setRequestParametersValue(@NonNull JsonObject requestParameters);

    boolean isSent();

    void setSent(boolean sent);

    @Nullable
    ReferrerInfo getBody();

    void setBody(@Nullable ReferrerInfo body);

    @Nullable
    InstallReferrerState getResponseBody();

    void setResponseBody(@Nullable InstallReferrerState responseBody);

    long getEndTime();

    void setLatencyMillis(long latencyMillis);

    @Nullable
    NetworkStatus getResult();

    void setResult(@Nullable NetworkStatus result);

    boolean isRetrying();

}
