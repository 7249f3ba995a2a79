/*
 * Gives access to the app joint's registry through a singleton reached via
 * Companion.INSTANCE.getInstance(). getJointStore returns the store of instances already made, and
 * Registry.get resolves implementation classes. Registry.get checks the joint's class map first
 * and falls back to java.util.ServiceLoader only for the default name.
 */
package locator;

import app.jointcore.JointManager;

import com.evmevik.appjoint.AppJoint;
import com.evmevik.appjoint.util.BinaryKeyMap;

import java.util.ServiceLoader;

import store.JointStore;

/**
 * The app joint as the log sinks look their implementations up: the registered implementation
 * classes and the store of instances already made, both by service interface and name.
 */
public final class ServiceLocator {
  public static final ServiceLocator.Companion companion = ServiceLocator.Companion.INSTANCE;

  private static final ServiceLocator INSTANCE = new ServiceLocator();

  private ServiceLocator() {
  }

  public JointStore getJointStore() {
    // The store is looked up on every call, so it always comes from the joint registry as it is
    // now.
    return JointManager.INSTANCE.getRegistry().getJointStore();
  }

  public ServiceLocator.Registry getRegistry() {
    return ServiceLocator.Registry.INSTANCE;
  }

  /**
   * The implementation class of a service: the one put in the app joint's class map, else for the
   * default name the provider that META-INF/services names for the interface (not instantiated).
   */
  public static final class Registry {
    static final ServiceLocator.Registry INSTANCE = new ServiceLocator.Registry();

    public Class<?> get(Class<?> service, String name) {
      BinaryKeyMap<Class<?>, String, Class<?>> classes = JointManager.INSTANCE.getRegistry().getImplementations();
      Class<?> cls = classes.get(service, name);
      // The fallback runs only for AppJoint.DEFAULT_NAME; a lookup by any other name that misses
      // the map returns null.
      if (cls == null && AppJoint.DEFAULT_NAME.equals(name)) {
        // stream and Provider.type read the provider class without instantiating it; the first
        // provider found wins, and when there is none the result is null.
        cls = ServiceLoader.load(service, service.getClassLoader()).stream()
            .findFirst().map(ServiceLoader.Provider::type).orElse(null);
      }
      return cls;
    }
  }

  public static final class Companion {
    public static final ServiceLocator.Companion INSTANCE = new ServiceLocator.Companion();

    public ServiceLocator getInstance() {
      return ServiceLocator.INSTANCE;
    }
  }
}
