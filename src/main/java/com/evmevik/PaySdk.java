/*
 * Keeps the host Application and a list of pay adapter factories; init and register together make
 * sure each factory's init gets the Application, whichever of the two is called first.
 */
package com.evmevik;

import android.app.Application;
import android.content.Context;

import com.evmevik.pay.IPayAdapterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the pay SDK: the application it runs in and the registered pay adapter factories.
 */
public final class PaySdk {
    /**
     * All state is static, so INSTANCE holds nothing of its own.
     */
    public static final PaySdk INSTANCE = new PaySdk();

    public static final List<IPayAdapterFactory> factories = new ArrayList<>();
    public static Application application;

    /**
     * Stores the application and initialises the factories registered so far; later ones are
     * initialised when they register.
     */
    public static void init(Context context) {
        application = (Application) context.getApplicationContext();
        // The loop walks a copy, and application is set before it, so a factory whose init
        // registers another factory does not disturb the loop, and the new one is initialised by
        // register.
        for (IPayAdapterFactory factory : getPayAdapterFactories()) {
            factory.init(application);
        }
    }

    /**
     * Ignores null and factories already registered.
     */
    public static void register(IPayAdapterFactory factory) {
        if (factory == null || factories.contains(factory)) {
            return;
        }
        factories.add(factory);
        if (application != null) {
            factory.init(application);
        }
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Returns a copy, so callers cannot change the registered list.
     */
    public static List<IPayAdapterFactory> getPayAdapterFactories() {
        return new ArrayList<>(factories);
    }
}
