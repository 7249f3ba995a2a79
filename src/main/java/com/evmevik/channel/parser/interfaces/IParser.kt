/*
 * Single parser type combining IFetcher's referrer fields with IWho.
 */
package com.evmevik.channel.parser.interfaces

interface IParser : IFetcher, IWho
