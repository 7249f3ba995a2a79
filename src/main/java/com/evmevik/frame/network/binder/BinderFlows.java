/*
 * Final generic class whose static accessField ends by throwing.
 */
package com.evmevik.frame.network.binder;

import al.h_2;

public final class BinderFlows<R> {
    public static final h_2 accessField(BinderFlows binderFlows) {
        throw null;
    }
}
