/*
 * Holds a shared boxed Boolean true constant.
 */
package pay.facade;

public final class BooleanConstants {
  public static final Boolean TRUE = true;
}
