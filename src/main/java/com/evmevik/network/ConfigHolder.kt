package com.evmevik.network

object ConfigHolder {
    lateinit var netConfig: NetConfig
}
