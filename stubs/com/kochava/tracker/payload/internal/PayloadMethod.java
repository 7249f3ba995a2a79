// Stand-in for the Kochava Tracker SDK 5.x (not served): only the members this project calls.
package com.kochava.tracker.payload.internal;

/**
 * How a payload is sent. The project names the type only; it uses no constant of it.
 */
public enum PayloadMethod {
}
