/*
 * An empty utility class with no fields or methods.
 */
package com.evmevik.pay.util;

public class ResourcesUtil {
}
