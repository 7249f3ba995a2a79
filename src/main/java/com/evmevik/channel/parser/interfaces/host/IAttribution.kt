/*
 * Attribution source contract: it exposes its current parser, takes a dispatcher through attach,
 * and has a release step.
 */
package com.evmevik.channel.parser.interfaces.host

import com.evmevik.channel.install.interfaces.IInstallInfoDispatcher
import com.evmevik.channel.parser.interfaces.IParser

/**
 * 接口, 归因
 */
interface IAttribution {

    val parser: IParser?

    fun attach(dispatcher: IInstallInfoDispatcher)

    fun release()

}
