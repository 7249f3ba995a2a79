/*
 * Holds boxed constants that alias Boolean.TRUE and Boolean.FALSE.
 */
package com.veldelin.app;

public final class BooleanConstants {
  public static final Boolean TRUE_VALUE = Boolean.TRUE;
  public static final Boolean FALSE_VALUE = Boolean.FALSE;
}
