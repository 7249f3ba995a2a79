/*
 * A two-way result contract. Both methods carry the request tag, and onSuccess also says whether
 * the result came from cache.
 */
package net.jalvovia;

/**
 * Result of one HttpRequest: the parsed body, or the failure.
 *
 * @param <T> parsed result type
 */
public interface ResponseCallback<T> {

    void onFailure(Exception e, Object tag);

    void onSuccess(T result, Object tag, boolean fromCache);
}
