/*
 * Declares an empty final class with no fields or methods.
 */
package com.evmevik.domain_optimization.cyvaren_echo_sorter;

public final class EchoSorterConstants {
}
