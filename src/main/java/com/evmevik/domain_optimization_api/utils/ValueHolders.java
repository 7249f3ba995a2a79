/*
 * Wraps one untyped value for typed retrieval. getValue casts unchecked, so a wrong type argument
 * fails with ClassCastException where the caller uses the result, not inside getValue.
 */
package com.evmevik.domain_optimization_api.utils;

public final class ValueHolders {
    public static final ValueHolders INSTANCE = new ValueHolders();

    public static final class ValueHolder<T> {
        public final Object value;

        public ValueHolder(Object value) {
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        public final T getValue() {
            Object value = this.value;
            return value != null ? (T) value : null;
        }
    }
}
