/*
 * Drives IpMapper and DnsCache directly, without a Program start. The first test points the local
 * server's host table at a fixed address, sets up the mapper from AppConfig's hosts, and polls
 * until the host's backup list fills. The second saves an IPv6 result in DnsCache and reads it
 * back unchanged.
 */
package com.evmevik.doh

import android.app.Application
import appserver.AppServer
import com.veldelin.app.AppContextHolder
import com.veldelin.module.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress

/**
 * The backup-IP list that start-up's DNS (initDynamicNet, IpMapConfig from AppConfig) keeps
 * is fetched from the local server's ip/info list and answers lookups of the listed host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IpMapperTest {

    @Test
    fun backupIpsComeFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        // Set by hand, since no Program start runs in this test.
        AppContextHolder.appContext = app
        AppServer.start()
        // The address the server lists for the host; the assert below expects exactly this one
        // entry.
        AppServer.hosts["api.app.example"] = "127.0.0.2"
        val c = AppConfig.get()
        val mapper = IpMapper()
        mapper.setup(IpMapConfig(c.apiHost, c.dohServer, setOf("api.app.example"), 300L))
        val deadline = System.currentTimeMillis() + 20_000
        // The fetch runs off this thread, so this polls every 50 ms for up to 20 s. An empty list
        // after the deadline fails the assert below.
        while (mapper.getBackupIpList("api.app.example").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals(listOf("127.0.0.2"), mapper.getBackupIpList("api.app.example"))
        // last() takes the newest request to the ip/info path, and its domains query must name the
        // watched host.
        assertEquals("api.app.example", AppServer.receivedAt("/sgw/api/nfw/api/dnsserver/ip/info").last().query["domains"])

    }

    @Test
    fun cachedIpv6AddressIsLookedUp() {
        val v6 = InetAddress.getByName("2001:db8::1")
        DnsCache.saveResolved("v6.app.example", listOf(v6))
        assertEquals(listOf(v6), DnsCache.lookup("v6.app.example"))
    }
}
