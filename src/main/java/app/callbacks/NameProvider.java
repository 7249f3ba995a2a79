/*
 * Supplies a single name string on request.
 */
package app.callbacks;

public interface NameProvider
{
    String getName();
}
