/*
 * Keeps the rules parsed from server JSON in one shared CopyOnWriteArraySet and hands out copies
 * of it. updateRules clears the set and then refills it. Each rule holds its key, token list and
 * value, and its getters return null once CrashShield marks the rule crashed.
 */
package app.welvaren

import androidx.annotation.RestrictTo
import crash.shield.CrashShield
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONException
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class EventRule private constructor(
	private val key: String,
	private val tokens: List<String>,
	private val value: String,
) {
	fun getTokens(): List<String>? {
		if (CrashShield.isCrashed(this)) {
			return null
		}
		return try {
			ArrayList(tokens)
		} catch (t: Throwable) {
			CrashShield.recordCrash(t, this)
			null
		}
	}

	fun getKey(): String? {
		if (CrashShield.isCrashed(this)) {
			return null
		}
		return try {
			key
		} catch (t: Throwable) {
			CrashShield.recordCrash(t, this)
			null
		}
	}

	fun getValue(): String? {
		if (CrashShield.isCrashed(this)) {
			return null
		}
		return try {
			value
		} catch (t: Throwable) {
			CrashShield.recordCrash(t, this)
			null
		}
	}

	companion object {
		private val rules: MutableSet<EventRule> = CopyOnWriteArraySet()

		private fun getRules(): MutableSet<EventRule>? {
			if (CrashShield.isCrashed(EventRule::class.java)) {
				return null
			}
			return try {
				rules
			} catch (t: Throwable) {
				CrashShield.recordCrash(t, EventRule::class.java)
				null
			}
		}

		/**
		 * Each top-level key needs an object with a non-empty "k". For example,
		 * {"r1":{"k":"a,b","v":"x"}} gives key r1, tokens [a, b] and value x, and a missing "v"
		 * becomes an empty string.
		 */
		private fun parseRules(jsonObject: JSONObject) {
			val iterator = jsonObject.keys()
			while (iterator.hasNext()) {
				val key = iterator.next()
				val ruleObject = jsonObject.optJSONObject(key) ?: continue
				val keysToMatch = ruleObject.optString("k")
				val value = ruleObject.optString("v")
				if (keysToMatch.length == 0) {
					continue
				}
				getRules()!!.add(EventRule(key, keysToMatch.split(","), value))
			}
		}

		fun getRuleKeys(): Set<String?> {
			val keys = HashSet<String?>()
			for (rule in getRules()!!) {
				keys.add(rule.getKey())
			}
			return keys
		}

		fun getRuleSet(): Set<EventRule?> {
			return HashSet<EventRule>(getRules()!!)
		}

		fun updateRules(rulesFromServer: String) {
			try {
				// The set is cleared first and the JSONException is swallowed, so malformed JSON
				// leaves the set empty.
				getRules()!!.clear()
				parseRules(JSONObject(rulesFromServer))
			} catch (e: JSONException) {
			}
		}
	}
}
