// Stand-in for the project's ACRA fork core (ch.acra:acra-core 5.11.3 lacks the fork's members): only what this project calls.
package org.acra

/**
 * The fields a report can hold; a report's JSON keys are these names.
 */
enum class ReportField {
    REPORT_ID,
    APP_VERSION_CODE,
    APP_VERSION_NAME,
    PACKAGE_NAME,
    PHONE_MODEL,
    BRAND,
    ANDROID_VERSION,
    BUILD,
    TOTAL_MEM_SIZE,
    AVAILABLE_MEM_SIZE,
    CUSTOM_DATA,
    STACK_TRACE,
    USER_APP_START_DATE,
    USER_CRASH_DATE,
    LOGCAT,
    EVENTSLOG,
    RADIOLOG,
    APPLICATION_LOG,
    THREAD_DETAILS,
    CRASH_TYPE,
    FRONT_BACK_STATUS,
    SCREEN_SHOT,
    SCREEN_RECORDER,
    PID,
    CPU_ABI,
    USER_TIMEZONE,
    TOTAL_STORAGE_SPACE,
    AVAILABLE_STORAGE_SPACE,
    PROCESS_NAME
}
