/*
 * Declares an interface with no methods, so implementers take on no contract.
 */
package com.evmevik.pay.impl;

public interface PayOptionListener {
}
