/*
 * Holds an enabled flag, true by default, copied from the Builder's own flag on build().
 */
package pay.facade;

public class SdkConfig {
  public boolean enabled = true;

  public boolean isEnabled() {
    return enabled;
  }

  public static class Builder {
    public boolean enabled = true;

    public SdkConfig build() {
      SdkConfig config = new SdkConfig();
      config.enabled = this.enabled;
      return config;
    }
  }
}
