/*
 * Declares a logger that accepts error and warning messages as plain strings.
 */
package applog;

public interface Logger {

    void error(String message);

    void warn(String message);

}
