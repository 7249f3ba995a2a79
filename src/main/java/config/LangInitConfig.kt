/*
 * Settings that ConfigLangs.init uses to build its language checker.
 */
package config

data class LangInitConfig(
  val apiUrl: String,
  val codes: Set<String>,
  val lang: String = "",
  val autoUpdateIntervalMinute: Int = 30,
  val enableLog: Boolean = true,
  val defaultLang4Null: Boolean = true,
)
