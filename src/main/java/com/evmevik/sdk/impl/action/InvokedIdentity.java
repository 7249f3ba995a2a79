/*
 * Immutable pair of invoker and action names, both expected non-null, with a readable text form.
 */
package com.evmevik.sdk.impl.action;

import androidx.annotation.NonNull;

public class InvokedIdentity {
    public final String invokerName;
    public final String actionName;

    public InvokedIdentity(@NonNull String invokerName, @NonNull String actionName) {
        this.invokerName = invokerName;
        this.actionName = actionName;
    }

    @NonNull
    @Override
    public String toString() {
        // The labels read mInvokerName and mActionName, not the field names.
        return "InvokedIdentity{" +
                "mInvokerName='" + invokerName + '\'' +
                ", mActionName='" + actionName + '\'' +
                '}';
    }
}
