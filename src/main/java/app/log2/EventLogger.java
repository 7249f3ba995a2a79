/*
 * Event logging contract whose implementation is found at run time through the service locator.
 * getInstance looks in the joint store under the default key first. If nothing is there, it takes
 * a class from the registry under the same key, instantiates it with its no-argument constructor
 * and caches it in the joint store. Callers get a logger or an exception, never null.
 */
package app.log2;

import app.analytics.Logger;

import com.evmevik.common.utils.CommonUtils;

import locator.ServiceLocator;
import store.JointStore;

public interface EventLogger extends Logger {
  public static final EventLogger.Companion companion = EventLogger.Companion.INSTANCE;

  void logEvent(boolean success, String id, String category, String key, String value, long time, int count);

  void flush();

  public static final class Companion {
    public static final EventLogger.Companion INSTANCE = new EventLogger.Companion();

    // 先从缓存取实现，没有则按注册表创建并缓存
    public final EventLogger getInstance() {
      CommonUtils utils = CommonUtils.INSTANCE;
      ServiceLocator.Companion locator = ServiceLocator.companion;
      EventLogger instance = null;
      try {
        JointStore store = locator.getInstance().getJointStore();
        Object obj = store != null ? store.get(EventLogger.class, "__app_joint_default") : null;
        EventLogger found = obj instanceof EventLogger ? (EventLogger) obj : null;
        if (found == null) {
          Class cls = locator.getInstance().getRegistry().get(EventLogger.class, "__app_joint_default");
          Object created = cls != null ? cls.newInstance() : null;
          found = created instanceof EventLogger ? (EventLogger) created : null;
          if (found != null) {
            JointStore cache = locator.getInstance().getJointStore();
            if (cache != null) {
              cache.put(EventLogger.class, "__app_joint_default", found);
            }
          }
        }
        instance = found;
      } catch (Throwable e) {
        e.printStackTrace();
      }

      // Reached both when nothing is registered and when a lookup or creation step threw, since
      // such exceptions are only printed above.
      if (instance == null) {
        String message = "Need impl " + EventLogger.class.getSimpleName() + " interface";
        throw new IllegalStateException(message.toString());
      }
      return instance;
    }
  }
}
