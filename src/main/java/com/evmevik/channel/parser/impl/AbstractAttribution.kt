/*
 * Base attribution source that remembers its dispatcher and keeps one parser, rebuilt through
 * createParser only when a new, different referrer arrives.
 */
package com.evmevik.channel.parser.impl

import com.evmevik.zlog.ZLog
import com.evmevik.channel.install.interfaces.IInstallInfoDispatcher
import com.evmevik.channel.parser.interfaces.IParser
import com.evmevik.channel.parser.interfaces.host.IAttribution

abstract class AbstractAttribution : IAttribution {

    var dispatcher: IInstallInfoDispatcher? = null

    override var parser: IParser? = null

    /**
     * Skips null or blank input and an exact, case-sensitive repeat of the current parser's
     * referrer; otherwise the parser is replaced, even by a null from createParser.
     */
    protected fun handleReferrer(referrer: String?) {

        // 为空或与当前解析器的 referrer 相同时不重复解析
        if (referrer.isNullOrBlank() || (parser != null && referrer.equals(parser?.referrer, ignoreCase = false))) {
            return
        }

        ZLog.getInstance().d("AbstractAttribution", "referrer: $referrer")
        parser = createParser(referrer)

    }

    /**
     * The dispatcher is stored before onAttached runs, so subclasses can already use it there.
     */
    override fun attach(dispatcher: IInstallInfoDispatcher) {
        this.dispatcher = dispatcher
        onAttached()
    }

    abstract fun onAttached()

    abstract fun createParser(referrer: String): IParser?

    companion object

}
