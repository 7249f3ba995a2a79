/*
 * Class.forName also initialises the class. LinkageError is caught, so a class that fails to link
 * or initialise counts as absent.
 */
package bg;

/**
 * Class lookups for SimpleCapability: a capability is on when the class that its key names can be
 * loaded.
 */
public final class ClassUtils {

    private ClassUtils() {
    }

    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
