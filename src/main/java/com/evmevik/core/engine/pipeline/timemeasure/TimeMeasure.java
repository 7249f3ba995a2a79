/*
 * Singleton whose one instance is built when the nested SingletonInstance class is first
 * initialized. The private constructor keeps other code from creating more.
 */
package com.evmevik.core.engine.pipeline.timemeasure;

import com.evmevik.core.base._Core_;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

 public class TimeMeasure implements _Core_{

    private TimeMeasure() {

        new ConcurrentHashMap<>();
        new HashMap<>();
        new ConcurrentHashMap<>();
    }

    public static class SingletonInstance implements _Core_ {
        /**
         * Built during class initialization of SingletonInstance, which the JVM runs once, so
         * creation needs no explicit locking.
         */
        private static final TimeMeasure INSTANCE = new TimeMeasure();
    }
}
