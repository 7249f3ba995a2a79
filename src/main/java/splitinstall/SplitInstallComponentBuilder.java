/*
 * Collects an AppContextHolder through setContext and builds a SplitInstallComponent from it.
 */
package splitinstall;

public final class SplitInstallComponentBuilder {
  public AppContextHolder context;

  public SplitInstallComponentBuilder(ContextModule contextModule) {}

  public final SplitInstallComponentBuilder setContext(AppContextHolder contextHolder) {
    context = contextHolder;
    return this;
  }

  public final SplitInstallApiHolder build() {
    // Throws IllegalStateException naming AppContextHolder if setContext was never called or was
    // given null.
    if (context != null) {
      return new SplitInstallComponent(context, null);
    } else {
      throw new IllegalStateException(AppContextHolder.class.getCanonicalName() + " must be set");
    }
  }
}
