/*
 * Holds process-wide payment state in static fields: the channel adapter registry, the Application
 * and the SdkConfig. init uses a default config and calls initWithConfig, which stores config,
 * network settings and application, then starts three factory services, the context initializer
 * and every registered adapter. Last, it hooks activity lifecycle callbacks. Adapters must be
 * registered before init to be started by it.
 */
package pay.facade;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import payment.PayTypeBase;
import net.jalvovia.AppConfig;
import net.HttpConfig;
import payment.ContextInitializer;
import app.maintainer.DeviceIds;
import app.maintainer.JointInstanceFactory;
import app.maintainer.Logger;
import service.PayBridgeService;
import service.PayComponentService;
import service.PayPreHandlerService;

public class PaySdk {

  public static final Logger.LogTag LOG_TAG = new Logger.LogTag("PaySdk");

  /**
   * 支付渠道适配器列表.
   */
  @SuppressWarnings("rawtypes")
  public static final List<PayTypeBase> adapters = new ArrayList<>();

  public static Application application;
  public static SdkConfig config = new SdkConfig.Builder().build();

  /**
   * register pay channel adapter.
   * 注册支持的支付方式.
   *
   * @param payTypeBase 渠道适配器
   */
  @SuppressWarnings("rawtypes")
  public static void registerAdapter(PayTypeBase payTypeBase) {
    // Null adapters are ignored, and an adapter equal to one already in the list is not added
    // again.
    if (payTypeBase != null && !adapters.contains(payTypeBase)) {
      adapters.add(payTypeBase);
    }
  }

  /**
   * Get application.
   * 获取SDK context.
   *
   * @return application
   */
  public static Application getApplication() {
    if (application == null) {
      // Before init has stored an application, falls back to the one DeviceIds provides.
      application = DeviceIds.getApplication();
    }
    return application;
  }

  /**
   * Get sdk config.
   * 获取SDK初始化配置
   *
   * @return 配置
   */
  public static SdkConfig getConfig() {
    return config;
  }

  /**
   * 获取适配器列表.
   *
   * @return 适配器列表副本
   */
  @SuppressWarnings("rawtypes")
  public static List<PayTypeBase> getAdapters() {
    // Returns a copy, so callers cannot change the registry through it.
    return new ArrayList<>(adapters);
  }

  public static void init(Application application, HttpConfig netConfig, String gitVersion) {
    initWithConfig(application, netConfig, gitVersion,
        new SdkConfig.Builder().build());
  }

  public static void initWithConfig(Application application,
      HttpConfig netConfig, String gitVersion, SdkConfig config) {
    // Config is replaced before the null checks, so a call that then throws still leaves the new
    // config in place.
    PaySdk.config = config == null ? new SdkConfig.Builder().build() : config;
    JointInstanceFactory factory = JointInstanceFactory.INSTANCE;
    if (netConfig != null) {
      AppConfig.setNetConfig(netConfig);
    } else {
      // Thrown before the application is stored or any service starts.
      throw new RuntimeException("netConfig is null!");
    }
    if (application != null) {
      PaySdk.application = application;
    } else {
      throw new RuntimeException("application is null!");
    }
    // Each service comes from the shared factory, and a null result is simply skipped.
    PayPreHandlerService payPreHandlerService = factory.getOrCreate(PayPreHandlerService.class);
    if (payPreHandlerService != null) {
      payPreHandlerService.init(application.getApplicationContext());
    }
    PayBridgeService bridger = factory.getOrCreate(PayBridgeService.class);
    if (bridger != null) {
      bridger.init(application.getApplicationContext());
    }
    PayComponentService componentService = factory.getOrCreate(PayComponentService.class);
    if (componentService != null) {
      componentService.init(application.getApplicationContext());
    }
    ContextInitializer.init(application.getApplicationContext());
    // Adapters registered after this loop are not initialized by it.
    for (PayTypeBase payTypeBase : adapters) {
      Logger.info(LOG_TAG, "support adapter:" + payTypeBase);
      payTypeBase.init(application);
    }
    // Each call registers another callback object, so calling init twice installs two.
    application.registerActivityLifecycleCallbacks(new PayActivityLifecycleCallbacks(gitVersion));
  }
}
