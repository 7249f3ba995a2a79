/*
 * Reads the store on every call, so a change applies at once; no value, or any value but "1",
 * counts as off.
 */
package devmode

import account.AccountStore

/**
 * The developer switch kept in the account store under "global.dev_switch" ("1" is on). When on,
 * debug behaviour is used in release builds and reports are tagged with the "dev" environment.
 */
object DevSwitch {
    fun isEnabled(): Boolean = AccountStore.getString("global.dev_switch", null) == "1"

    fun envTag(): String = if (isEnabled()) "dev" else "release"
}
