/*
 * Immutable pair of invoker and action names, given as the required identity of an
 * AudioEffectHolder.
 */
package audio.control;

import androidx.annotation.NonNull;

public class InvokedIdentity {

    public final String invokerName;
    public final String actionName;

    public InvokedIdentity(@NonNull String invoker, @NonNull String action){
        this.invokerName = invoker;
        this.actionName = action;
    }


    /**
     * The text labels the values mInvokerName and mActionName, which differ from the field names.
     */
    @NonNull
    @Override
    public String toString() {
        return "InvokedIdentity{" +
                "mInvokerName='" + invokerName + '\'' +
                ", mActionName='" + actionName + '\'' +
                '}';
    }
}
