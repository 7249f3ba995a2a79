/*
 * Builds a flat string-to-string map of device, install and attribution details for activation
 * reporting. collectDeviceInfo pulls values from the activation data reader singleton, the
 * attribution params builder, hardware and screen helpers, and the country and installer lookups.
 * Each context-dependent value is fetched through the shared activation context provider. The
 * three collectInfoType methods each build a fresh map, pass it to sendReport with their own event
 * id, and return it. sendReport returns early when the manager has no config.
 */
package com.evmevik.activation.utils;

import app.activation.ActivationDataReader;
import com.evmevik.common.utils.DeviceUtils;
import com.evmevik.common.utils.ScreenUtils;
import app.config.ClientConfig;
import com.evmevik.activation.ActivationManager;
import java.util.HashMap;
import java.util.Map;

public final class DeviceInfoCollector {
   public static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

   /**
    * Each key is a short code written once. putEntry stores values as given, so a null returned by
    * a helper is kept as a null value under its key.
    */
   public final HashMap<String, String> collectDeviceInfo() {
      HashMap<String, String> info = new HashMap();
      ActivationDataReader.Companion companion = ActivationDataReader.Companion;
      String aid = companion.getInstance().getAid();
      String gaid = companion.getInstance().getGaid();
      // The "di" entry merges the aid and gaid into one query-parameter string through the
      // attribution builder.
      this.putEntry(info, "di", AttributionParamsBuilder.INSTANCE.buildQueryParams(aid, gaid));
      this.putEntry(info, "sw", this.getScreenWidth());
      this.putEntry(info, "sh", this.getScreenHeight());
      this.putEntry(info, "cpu", this.getCpuName());
      this.putEntry(info, "cpuf", this.getCpuFrequency());
      this.putEntry(info, "ram", this.getRamInfo());
      this.putEntry(info, "brd", this.getBrand());
      this.putEntry(info, "mod", this.getModel());
      this.putEntry(info, "pkg", this.getPackageName());
      this.putEntry(info, "lastver", companion.getInstance().getLastVersion());
      // Numeric and other non-string readings go through String.valueOf before they are stored.
      this.putEntry(info, "fstopen", String.valueOf(companion.getInstance().getFirstOpenTime()));
      this.putEntry(info, "instinfo", companion.getInstance().getInstallInfo());
      this.putEntry(info, "sub", companion.getInstance().getSubChannel());
      this.putEntry(info, "insttime", String.valueOf(companion.getInstance().getInstallTime()));
      this.putEntry(info, "who", String.valueOf(companion.getInstance().getWho()));
      CountryCodeProvider countryProvider = CountryCodeProvider.INSTANCE;
      ActivationContextProvider contextProvider = ActivationContextProvider.INSTANCE;
      // The context is resolved again for each lookup, so each call checks the manager's config
      // first.
      this.putEntry(info, "sim_country", countryProvider.querySimCountryCode(contextProvider.getContext()));
      this.putEntry(info, "store_from", InstallerPackageResolver.INSTANCE.getInstallerPackageName(contextProvider.getContext()));
      return info;
   }

   public final String getBrand() {
      return DeviceUtils.INSTANCE.getBrand();
   }

   public final String getCpuFrequency() {
      return String.valueOf(SystemInfoReader.INSTANCE.readMaxCpuFreq() / 1000);
   }

   public final String getCpuName() {
      String cpuName = SystemInfoReader.INSTANCE.readCpuModel();
      // A missing CPU model is reported as an empty string rather than null.
      if (cpuName == null) {
         cpuName = "";
      }

      return cpuName;
   }

   public final HashMap<String, String> collectInfoTypeA() {
      HashMap<String, String> params = this.collectDeviceInfo();
      // Event id 50000 tells this variant apart from 50001 and 50002. The same map is returned
      // whether or not a config exists.
      this.sendReport(params, 50000);
      return params;
   }

   public final HashMap<String, String> collectInfoTypeB() {
      HashMap<String, String> params = this.collectDeviceInfo();
      this.sendReport(params, 50001);
      return params;
   }

   public final String getModel() {
      return DeviceUtils.INSTANCE.getModel();
   }

   public final String getPackageName() {
      String packageName = DeviceUtils.INSTANCE.getPackageName(ActivationContextProvider.INSTANCE.getContext());
      // A missing package name is stored as an empty string rather than null.
      if (packageName == null) {
         packageName = "";
      }

      return packageName;
   }

   public final String getRamInfo() {
      return SystemInfoReader.INSTANCE.readTotalMemoryMb();
   }

   public final String getScreenHeight() {
      return String.valueOf(ScreenUtils.INSTANCE.getScreenHeight(ActivationContextProvider.INSTANCE.getContext()));
   }

   public final String getScreenWidth() {
      return String.valueOf(ScreenUtils.INSTANCE.getScreenWidth(ActivationContextProvider.INSTANCE.getContext()));
   }

   public final HashMap<String, String> collectInfoTypeC() {
      HashMap<String, String> params = this.collectDeviceInfo();
      this.sendReport(params, 50002);
      return params;
   }

   public final void sendReport(HashMap<String, String> params, int eventId) {
      ClientConfig config = ActivationManager.Companion.getInstance().getConfig();
      // Without a client config nothing more happens, and callers still get their map back.
      if (config == null) {
         return;
      }

      config.getInterceptor();
   }

   /**
    * Plain Map.put: a later call with the same key replaces the earlier value.
    */
   public final void putEntry(Map<String, String> map, String key, String value) {
      map.put(key, value);
   }
}
