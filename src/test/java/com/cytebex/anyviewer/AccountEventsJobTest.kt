package com.cytebex.anyviewer

import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the service tells a signed-in device: the device limit, and sessions ended elsewhere. */
@RunWith(RobolectricTestRunner::class)
class AccountEventsJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    @Test
    fun aNewDevicePastTheBindLimitIsRefusedAndSignedOut() {
        val jill = CoreStandIn.get().addAccount("jill@example.com", 0, "Secret-123", "Jill")
        jill.bindDevThreshold = 1
        jill.boundDevices.add(CoreStandIn.get().addDevice("Jill's laptop", 1).deviceId)
        val login = Host.openLogin()
        Host.signIn(login, "jill@example.com", "Secret-123")
        assertEquals(login.getString(R.string.AV_LoginBindDeivceUpperLimit), Host.alert(login))
        Host.confirmAlert(login)
        assertNull(AMUserManager.getUser())
        assertEquals(1, jill.boundDevices.size)
        assertTrue(CoreStandIn.get().calls().none { it.startsWith("AddDeviceToList") })
    }

    @Test
    fun eachSessionEndedElsewhereSignsOutWithItsMessage() {
        val kim = CoreStandIn.get().addAccount("kim@example.com", 0, "Secret-123", "Kim")
        var login = Host.openLogin()
        var password = "Secret-123"
        val events = listOf<Pair<Int, () -> Unit>>(
            R.string.AV_ForceLogoutTips to { CoreStandIn.get().forceSignOut("kim@example.com") },
            R.string.AV_AccountPasswordChangeTips to {
                password = "Changed-456"
                CoreStandIn.get().changePasswordElsewhere("kim@example.com", password)
            },
            R.string.AV_LocalDeviceRemoved to {
                CoreStandIn.get().unbindDeviceElsewhere("kim@example.com", CoreStandIn.get().registeredDeviceId())
            },
            R.string.AV_AccountRemovedTips to { CoreStandIn.get().removeAccountElsewhere("kim@example.com") },
        )
        for ((message, event) in events) {
            Host.signIn(login, "kim@example.com", password)
            val root = Host.follow(login, AMRootActivity::class.java)
            Host.await(what = "this device bound") { kim.boundDevices.isNotEmpty().takeIf { it } }
            event()
            assertEquals(root.getString(message), Host.alert(root))
            assertNull(AMUserManager.getUser())
            Host.confirmAlert(root)
            login = Host.follow(root, AMLoginActivity::class.java)
            assertNull(CoreStandIn.get().signedInAccount())
        }
        assertNull(MMKV.defaultMMKV().decodeString("LastLoginAccount"))
    }
}
