/*
 * Contract given to IAttribution.attach for receiving a parser, which may be null.
 */
package com.evmevik.channel.install.interfaces

import com.evmevik.channel.parser.interfaces.IParser

/**
 * @Describe 分发器
 */
interface IInstallInfoDispatcher {

    fun dispatchParser(parser: IParser?)

}
