// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra.builder

/**
 * What a report is made from: the failure, the thread it happened on, the report type (1 a Java
 * crash, 2 a native crash, 3 an ANR) and the activity shown at that time.
 */
class ReportBuilder {
    var exception: Throwable? = null
    var uncaughtExceptionThread: Thread? = null
    var reportType: Int = 1
    var activityHolder: ActivityHolder? = null
    val customData: MutableMap<String, String> = LinkedHashMap()
}
