/*
 * Contract for flushing all logs, with an implementation found at run time through the service
 * locator. getInstance checks the joint store cache under the default key. On a miss, it builds an
 * instance from the class the registry holds under that key and caches it. Exceptions are printed
 * and treated as not found, and a missing implementation ends in an IllegalStateException.
 */
package app.log2;

import app.analytics.Logger;

import com.evmevik.common.utils.CommonUtils;

import locator.ServiceLocator;
import store.JointStore;

public interface LogFlushable extends Logger {
  public static final LogFlushable.Companion companion = LogFlushable.Companion.INSTANCE;

  void flushAll();

  public static final class Companion {
    public static final LogFlushable.Companion INSTANCE = new LogFlushable.Companion();

    // 先从缓存取实现，没有则按注册表创建并缓存
    public final LogFlushable getInstance() {
      CommonUtils utils = CommonUtils.INSTANCE;
      ServiceLocator.Companion locator = ServiceLocator.companion;
      LogFlushable instance = null;
      try {
        JointStore store = locator.getInstance().getJointStore();
        Object obj = store != null ? store.get(LogFlushable.class, "__app_joint_default") : null;
        LogFlushable found = obj instanceof LogFlushable ? (LogFlushable) obj : null;
        if (found == null) {
          Class cls = locator.getInstance().getRegistry().get(LogFlushable.class, "__app_joint_default");
          // newInstance needs an accessible no-argument constructor, and a failure here ends in
          // the missing-implementation exception below.
          Object created = cls != null ? cls.newInstance() : null;
          found = created instanceof LogFlushable ? (LogFlushable) created : null;
          if (found != null) {
            JointStore cache = locator.getInstance().getJointStore();
            if (cache != null) {
              cache.put(LogFlushable.class, "__app_joint_default", found);
            }
          }
        }
        instance = found;
      } catch (Throwable e) {
        e.printStackTrace();
      }

      if (instance == null) {
        String message = "Need impl " + LogFlushable.class.getSimpleName() + " interface";
        throw new IllegalStateException(message.toString());
      }
      return instance;
    }
  }
}
