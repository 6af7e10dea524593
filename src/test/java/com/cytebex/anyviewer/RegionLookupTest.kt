package com.cytebex.anyviewer

import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.LocalWebStandIn
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The region a device registers with, once the core has told the bridge its public address. */
@RunWith(RobolectricTestRunner::class)
class RegionLookupTest {

    @Before
    fun standIns() {
        CoreStandIn.reset()
        LocalWebStandIn.start()
        LocalWebStandIn.resetState()
    }

    private fun registeredWith(publicIp: String): String {
        CoreStandIn.reset()
        AMTranscationBridge.instance.recvPublicIPFromServer(publicIp)
        return CoreStandIn.get().awaitCall("RegistDevice", 10_000)
    }

    @Test
    fun regionComesFromTheCacheElseTheLookupPageElseIsEmpty() {
        MMKV.defaultMMKV().encode("198.51.100.4", "Cached region")
        assertEquals("RegistDevice(\"Cached region\")", registeredWith("198.51.100.4"))
        assertTrue(LocalWebStandIn.requestsTo("/iplookup.asp").isEmpty())

        val region = "ExamplelandNorth ProvinceTestvilleSample Telecom"
        assertEquals("RegistDevice(\"$region\")", registeredWith("192.0.2.8"))
        assertEquals(region, MMKV.defaultMMKV().decodeString("192.0.2.8"))

        assertEquals("RegistDevice(\"\")", registeredWith("100.64.0.1"))
    }
}
