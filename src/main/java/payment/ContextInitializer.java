/*
 * init does nothing when the joint factory returns null, so having no implementation is not an
 * error; otherwise it passes the Context straight to initialize.
 */
package payment;

import android.content.Context;

import app.maintainer.JointInstanceFactory;

/**
 * A module's start-up hook; PaySdk runs the one registered with the app joint.
 */
public interface ContextInitializer {
    void initialize(Context context);

    /**
     * Runs the registered initializer, if there is one.
     */
    static void init(Context context) {
        ContextInitializer initializer = JointInstanceFactory.INSTANCE.getOrCreate(ContextInitializer.class);
        if (initializer != null) {
            initializer.initialize(context);
        }
    }
}
