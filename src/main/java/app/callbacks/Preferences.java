/*
 * Reads boolean and typed object preferences by key, falling back to caller-given defaults. The
 * nested helper stands in for an omitted default argument to getObject.
 */
package app.callbacks;

public interface Preferences
{
    boolean getBoolean(final String key, final boolean defaultValue);

    <T> T getObject(final String key, final Class<T> structClass, final T defaultValue/* = null*/);

    // Default Argument Polyfill
    final class PreferencesDefaults
    {
        public static Object getObject(
            /* this */ Preferences __this,
            /* args */ final String key, final Class structClass, final Object defaultValue, final int mask0, final Object mask1)
        {
            // A non-null mask1 always throws.
            if (mask1 != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getObject");
            // Bit 0x4 of mask0 marks the third argument as omitted, so null is passed; for
            // example, mask0 = 4 ignores defaultValue.
            return __this.getObject(key, structClass, ((mask0 & 0x4) != 0) ? null : defaultValue);
        }

    }
}
