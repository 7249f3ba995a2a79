// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.reporter

/**
 * The fork's signal-based ANR tracer; a_2 is the tracer setting that the configuration carries.
 */
class SignalAnrTracer {
    interface a_2
}
