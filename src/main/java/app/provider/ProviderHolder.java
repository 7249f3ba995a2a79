/*
 * Publishes one shared ProviderHolderImpl instance to callers as the interface constant HOLDER.
 */
package app.provider;

public interface ProviderHolder {

    ProviderHolderImpl HOLDER = ProviderHolderImpl.INSTANCE;

    final class ProviderHolderImpl {

        public static final ProviderHolderImpl INSTANCE = new ProviderHolderImpl();

        public final ProviderHolder getProvider() {
            return null;
        }
    }

}
