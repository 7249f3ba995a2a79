/*
 * Declares only two exceptions: ProcessException extends Throwable, so catching Exception misses
 * it; StateException is unchecked.
 */
package com.evmevik.core.engine.syncprocessor.base;

import com.evmevik.core.base._Core_;

public interface Processor {
    public static class ProcessException extends Throwable implements _Core_{
        public ProcessException(String message){
            super(message);
        }
    }
    public static class StateException extends RuntimeException implements _Core_{
        // 调用无效的state状态函数抛出的异常
        public StateException(String message) {
            super(message);
        }
    }
}
