// Stand-in for the Agora RTM 1.x SDK (not served): only the members this project calls.
package io.agora.rtm;

/** Outcome of an asynchronous RTM request. */
public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
