/*
 * Checked exception carrying only a message; because it extends Throwable directly, catch
 * (Exception e) does not catch it.
 */
package zalnerix.live.core.engine.syncprocessor.base;

/**
 * 中途异常
 */
public class Processor$ProcessException extends Throwable {
    public Processor$ProcessException(String msg) {
        super(msg);
    }
}
