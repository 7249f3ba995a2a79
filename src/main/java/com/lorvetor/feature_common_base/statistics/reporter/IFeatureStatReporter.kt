/*
 * Only setLevel, putParam, putAll and send need implementing. The default methods route to these
 * four, so setPriority sets the level and report sends.
 */
package com.lorvetor.feature_common_base.statistics.reporter

/**
 * One statistics event being built: parameters are added, then send reports it. The other names
 * are the same calls as part of the callers write them; the flag goes out as the "flag" parameter.
 */
interface IFeatureStatReporter {
    fun setLevel(level: Int): IFeatureStatReporter

    fun putParam(key: String, value: String): IFeatureStatReporter

    fun putAll(map: Map<String, String>?): IFeatureStatReporter

    fun send()

    fun put(key: String, value: String): IFeatureStatReporter = putParam(key, value)

    fun addParam(key: String, value: String): IFeatureStatReporter = putParam(key, value)

    /**
     * A flag of 3 is stored as the string "3" under "flag", replacing any earlier value.
     */
    fun setFlag(flag: Int): IFeatureStatReporter = putParam("flag", flag.toString())

    fun setPriority(priority: Int): IFeatureStatReporter = setLevel(priority)

    fun report() = send()
}
