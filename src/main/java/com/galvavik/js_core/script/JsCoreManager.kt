/*
 * Owns a single Rhino Context and its scope, created by the first enter and released by the
 * matching last exit. Bridges are kept in a name map that outlives the context. They are copied
 * into each new scope on enter and pushed directly into the scope when added while entered.
 * evaluateScript and call both work against the current scope. Access goes through the lazily
 * created shared instance.
 */
package com.galvavik.js_core.script

import android.util.Log
import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined

class JsCoreManager {
    /**
     * True from the outermost enter until the final exit, and it decides whether a new bridge goes
     * straight into the scope.
     */
    private var mHadEnter :Boolean = false

    private var jsContext: Context? = null
    /**
     * Survives exit, so bridges registered earlier are injected again into each new scope by
     * enter.
     */
    private var mObjectMapping: HashMap<String, Any> = HashMap()

    // Counts nested enter() calls so that only the last exit() releases the context
    private var mInitCount = 0
    private var scope: ScriptableObject? = null

    fun addJsBridge(name: String, bridge: JsBridge) {
        mObjectMapping[name] = bridge
        if (mHadEnter) {
            ScriptableObject.putProperty(scope, name, bridge)
        }
    }

    fun removeJsBridge(name: String) {
        mObjectMapping.remove(name)
        ScriptableObject.putProperty(scope, name,null)
    }

    /**
     * Looks the bridge up in the live scope rather than the map, so before enter or after exit the
     * callback receives null at once.
     */
    fun call(name: String, method: String, params: Map<*, *>, callback: (Any?) -> Unit) {
        val jsBridge: Any? = scope?.get(name)
        if (jsBridge is JsBridge) {
            Log.i("JS","test");
            jsBridge.call(method, params, callback)
        } else {
            callback.invoke(null)
        }
    }

    /**
     * Answers null both for an undefined result and when evaluation throws. The exception is only
     * logged, so callers cannot tell a failure from a script that produced nothing.
     */
    fun evaluateScript(script: String): Any? {
        var execScriptResult: Any? = null
        try {
            execScriptResult = jsContext?.evaluateString(scope, script, "magicJs", 1, null)
            if (execScriptResult is Undefined) {
                execScriptResult = null
            }
        } catch (e: Exception) {
            Log.e(TAG, "js exception", e)
        }
        return execScriptResult
    }

    fun enter() {
        if (mHadEnter) {
            ++mInitCount
            return
        }
        mHadEnter = true
        jsContext = Context.enter()
        jsContext?.languageVersion = Context.VERSION_ES6
        // Level -1 selects Rhino's interpreted mode, which avoids generating JVM bytecode at
        // runtime; Android cannot load such classes.
        jsContext?.optimizationLevel = -1
        scope = jsContext?.initStandardObjects()

        // Injects bridges added before this enter; bridges added later are injected by
        // addJsBridge.
        for ((key, value) in mObjectMapping.entries) {
            ScriptableObject.putProperty(scope, key, value)
        }
    }

    /**
     * With two enters, the first exit only lowers the count from 1 to 0. The second exit actually
     * calls Context.exit and clears the context and scope.
     */
    fun exit() {
        if (mInitCount > 0) {
            --mInitCount
            return
        }

        try {
            mHadEnter = false
            Context.exit()
            jsContext = null
            scope = null
        } catch (e :Exception) {
            Log.e(TAG, "context exit exception", e)
        }
    }

    companion object {
        private var instance: JsCoreManager? = null
            get() {
                if (field == null) {
                    field = JsCoreManager()
                }
                return field
            }

        /**
         * Synchronized so that concurrent first calls create only one instance through the lazy
         * getter above.
         */
        @Synchronized
        fun get(): JsCoreManager {
            return instance!!
        }
        private const val TAG = "MagicScriptManager"
    }
}
