/*
 * Declares a final class with no fields, methods or declared constructor.
 */
package com.evmevik.activation.utils;

public final class ActivationConstants {
}
