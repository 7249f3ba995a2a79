/*
 * Declares no fields, methods or constructors of its own.
 */
package splitinstall;

public final class SplitInstallDefaults {

}
