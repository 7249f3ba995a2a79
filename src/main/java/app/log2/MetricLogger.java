/*
 * Metric logging contract with an implementation resolved at run time through the service locator.
 * getInstance reuses an instance cached in the joint store under the default key, or creates one
 * from the registry's class for that key and caches it. Any exception during lookup is printed and
 * swallowed, so a missing or failing implementation surfaces as an IllegalStateException instead.
 */
package app.log2;

import app.analytics.Logger;

import com.evmevik.common.utils.CommonUtils;

import locator.ServiceLocator;
import store.JointStore;

public interface MetricLogger extends Logger {
  public static final MetricLogger.Companion companion = MetricLogger.Companion.INSTANCE;

  void logMetric(String category, String key, String value, long time, int count);

  void flush();

  public static final class Companion {
    public static final MetricLogger.Companion INSTANCE = new MetricLogger.Companion();

    // 先从缓存取实现，没有则按注册表创建并缓存
    public final MetricLogger getInstance() {
      CommonUtils utils = CommonUtils.INSTANCE;
      ServiceLocator.Companion locator = ServiceLocator.companion;
      MetricLogger instance = null;
      try {
        JointStore store = locator.getInstance().getJointStore();
        Object obj = store != null ? store.get(MetricLogger.class, "__app_joint_default") : null;
        MetricLogger found = obj instanceof MetricLogger ? (MetricLogger) obj : null;
        if (found == null) {
          Class cls = locator.getInstance().getRegistry().get(MetricLogger.class, "__app_joint_default");
          Object created = cls != null ? cls.newInstance() : null;
          found = created instanceof MetricLogger ? (MetricLogger) created : null;
          if (found != null) {
            JointStore cache = locator.getInstance().getJointStore();
            if (cache != null) {
              // Caching here makes later calls return this same instance, as long as the joint
              // store exists. Without a store, each call creates a new one.
              cache.put(MetricLogger.class, "__app_joint_default", found);
            }
          }
        }
        instance = found;
      } catch (Throwable e) {
        e.printStackTrace();
      }

      if (instance == null) {
        String message = "Need impl " + MetricLogger.class.getSimpleName() + " interface";
        throw new IllegalStateException(message.toString());
      }
      return instance;
    }
  }
}
