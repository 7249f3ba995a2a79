package app.maintainer;

/**
 * 接收一个值的回调
 * @param <T>
 */
public interface ValueCallback<T> {
    /**
     * Invoked with the single value being delivered.
     */
    void accept(T value);
}
