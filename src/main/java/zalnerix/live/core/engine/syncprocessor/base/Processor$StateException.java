/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package zalnerix.live.core.engine.syncprocessor.base;

/**
 * 状态异常
 */
public class Processor$StateException extends RuntimeException {
    public Processor$StateException(String msg) {
        super(msg);
    }
}
