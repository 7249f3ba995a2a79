/*
 * Enum of HTTP methods, with GET the only one declared.
 */
package com.evmevik.cyvaren.base.publish;

public enum HttpMethod {
    GET
}
