package com.cytebex.anyviewer

import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.root.sub.control.AMMobileDeviceControlActivity
import com.cytebex.anyviewer.root.sub.device.attribute.AMDeviceAttributeActivity
import com.cytebex.anyviewer.root.sub.device.deviceInfo.AMDeviceInfoActivity
import com.cytebex.anyviewer.root.sub.device.deviceInfo.AMUpdateRemarkActivity
import com.cytebex.anyviewer.root.sub.device.unlock.AMUnlockDeviceActivity
import com.cytebex.anyviewer.root.sub.filetransfer.AMFileTransferActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.root.ui.AMDeviceFragment
import com.cytebex.anyviewer.root.ui.AMHistoryDeviceListFragment
import com.cytebex.anyviewer.root.ui.AMMineDeviceListFragment
import com.cytebex.anyviewer.root.ui.AMTeamDeviceListFragment
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen, its device lists and what can be done with a device. */
@RunWith(RobolectricTestRunner::class)
class DevicesJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()

    @Test
    fun theTabsSwitchPagesAndTheSecondBackLeaves() {
        core.addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val root = Host.mainScreen("ann@example.com")
        val pager = root.bd.rootViewPager
        for ((tab, page) in listOf(root.bd.tabbarSetting to 3, root.bd.tabbarReceive to 2, root.bd.tabbarDevice to 0)) {
            tab.performClick()
            assertEquals(page, pager.currentItem)
            assertTrue(tab.isSelected)
        }
        val home = ComponentName("launcher", "Home")
        shadowOf(root.packageManager).addActivityIfNotPresent(home)
        shadowOf(root.packageManager).addIntentFilterForActivity(home, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME); addCategory(Intent.CATEGORY_DEFAULT)
        })
        root.finish()
        assertEquals(false, root.isFinishing)
        root.finish()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        val settings = Host.launch(AMRootActivity::class.java, Intent(root, AMRootActivity::class.java).putExtra("selectedIndex", 3))
        assertEquals(3, settings.bd.rootViewPager.currentItem)
    }

    @Test
    fun theListsShowTheAccountsDevicesAndFollowRefreshSortAndSearch() {
        val ann = core.addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val office = core.addDevice("Office PC", 1).apply { online = true }
        val mac = core.addDevice("Home Mac", 4)
        val lab = core.addDevice("Lab PC", 1).apply { online = true }
        ann.boundDevices.add(office.deviceId)
        ann.remarks[office.deviceId] = "Desk"
        ann.managedDevices[mac.deviceId] = ""
        ann.accountType = 42
        core.addEnterprise(ann, "Acme").apply {
            folders[1] = "Lab"
            devices[lab.deviceId] = CoreStandIn.TeamDevice(1)
        }
        val root = Host.mainScreen("ann@example.com")
        val (mine, recent, team) = pages(root)
        assertEquals(listOf("robolectric robolectric", "Desk"), names(mine))
        assertEquals(listOf("Home Mac"), names(recent))
        assertEquals("(1/1)", team.requireView().findViewById<TextView>(R.id.dev_group_header_count).text.toString())
        team.requireView().findViewById<View>(R.id.dev_group_header).performClick()
        Host.await(what = "the folder open") { names(team).takeIf { it == listOf("Lab PC") } }

        ann.boundDevices.add(core.addDevice("Attic PC", 1).deviceId)
        pull(mine.requireView().findViewById(R.id.mine_fresh))
        val fresh = Host.await(what = "the refreshed list") { pages(root)[0].takeIf { names(it).size == 3 } }

        root.findViewById<View>(R.id.device_sort).performClick()
        Host.tapText(root, root.getString(R.string.AV_SortByDeviceName))
        assertEquals(listOf("robolectric robolectric", "Desk", "Attic PC"), names(fresh))

        Host.type(root.findViewById(R.id.device_search_edit), "att")
        assertEquals(listOf("Attic PC"), names(fresh))
        Host.type(root.findViewById(R.id.device_search_edit), "zzz")
        assertEquals(emptyList<String>(), names(fresh))
    }

    @Test
    fun aDeviceIsRenamedUnlockedAndRemovedFromItsDetails() {
        val ann = core.addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val office = core.addDevice("Office PC", 1).apply { online = true; computerName = "OFFICE-01" }
        ann.boundDevices.add(office.deviceId)
        val root = Host.mainScreen("ann@example.com")
        val info = openDetails(root, "Office PC")

        Host.tapText(info, info.getString(R.string.AV_DeviceAttribute))
        val attributes = Host.follow(info, AMDeviceAttributeActivity::class.java)
        Host.await(what = "the attributes") { Host.views(attributes.window.decorView, TextView::class.java).firstOrNull { it.text == "OFFICE-01" } }
        Host.tapText(attributes, attributes.getString(R.string.AV_DeviceAttributeRemark))
        val rename = Host.follow(attributes, AMUpdateRemarkActivity::class.java)
        Host.type(rename.findViewById(R.id.update_remark_edit), "Desk")
        rename.bd.updateRemarkNavi.navi_right_item.performClick()
        assertEquals(rename.getString(R.string.AV_UpdateSuccess), Host.alert(rename))
        assertEquals("Desk", ann.remarks[office.deviceId])
        Host.confirmAlert(rename)
        Host.back(rename, attributes)
        Host.back(attributes.also { it.finish() }, info)
        Host.await(what = "the new name") { info.findViewById<TextView>(R.id.detail_nick_name).text.takeIf { it == "Desk" } }

        Host.tapText(info, info.getString(R.string.AV_UnLockPassword))
        val unlock = Host.follow(info, AMUnlockDeviceActivity::class.java)
        Host.type(unlock.findViewById(R.id.unlock_edit), "winpass")
        unlock.findViewById<View>(R.id.unlock_save).performClick()
        assertEquals("winpass", AMUserManager.getUserUnlockPasswordConfig()!!.dataMap["ann@example.com"]!![office.deviceId])
        Host.back(unlock.also { it.finish() }, info)

        info.findViewById<View>(R.id.detail_menu).performClick()
        Host.tapText(info, info.getString(R.string.AV_RemoveDevice))
        Host.tapText(info, info.getString(R.string.AV_Remove))
        Host.await(what = "the details to close") { info.isFinishing.takeIf { it } }
        assertEquals(listOf(core.registeredDeviceId()), ann.boundDevices.toList())
    }

    @Test
    fun theDetailsLockRestartAndShutDownAndOpenTheScreenForEachSession() {
        val ann = core.addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val office = core.addDevice("Office PC", 1).apply { online = true }
        val phone = core.addDevice("Tab", 3).apply { online = true; defaultSessionOption = 2L or 262144L }
        ann.boundDevices.addAll(listOf(office.deviceId, phone.deviceId))
        val root = Host.mainScreen("ann@example.com")
        val info = openDetails(root, "Office PC")
        Host.await(what = "the lock state") { core.calls().firstOrNull { it.startsWith("SendRCRelayCmd") && it.endsWith(", 31, 1, 0)") } }

        Host.tapText(info, info.getString(R.string.AV_LockDesktop))
        Host.confirmAlert(info)
        Host.await(what = "the locked item") { Host.views(info.window.decorView, TextView::class.java).firstOrNull { it.text == info.getString(R.string.AV_ComputerHasLocked) } }
        assertEquals(1, office.lockState)
        Host.tapText(info, info.getString(R.string.AV_ReStart))
        Host.confirmAlert(info)
        assertEquals(info.getString(R.string.AV_ReStartComputerSuccess), Host.alert(info))
        Host.confirmAlert(info)
        assertEquals(1, office.restarts)

        for ((item, screen) in listOf(R.string.AV_RemoteControl to AMDeviceControlActivity::class.java,
                R.string.AV_LookupRemoteScreen to AMDeviceControlActivity::class.java,
                R.string.AV_FileTransfer to AMFileTransferActivity::class.java)) {
            Host.tapText(info, info.getString(item))
            val next = Host.await(what = "the session screen") { shadowOf(info).nextStartedActivity }
            assertEquals(screen.name, next.component!!.className)
            assertEquals(item == R.string.AV_LookupRemoteScreen, next.getBooleanExtra("isWatchScreen", false))
        }

        Host.tapText(info, info.getString(R.string.AV_ShutDown))
        Host.confirmAlert(info)
        assertEquals(info.getString(R.string.AV_ShutDownComputerSuccess), Host.alert(info))
        Host.await(what = "the device offline") { info.findViewById<TextView>(R.id.detail_online).text.takeIf { it == info.getString(R.string.AV_DeviceOffline) } }

        info.finish()
        val tab = openDetails(root, "Tab")
        Host.tapText(tab, tab.getString(R.string.AV_RemoteControl))
        val next = Host.await(what = "the phone screen") { shadowOf(tab).nextStartedActivity }
        assertEquals(AMMobileDeviceControlActivity::class.java.name, next.component!!.className)
        assertEquals(false, next.getBooleanExtra("isWatchScreen", true))
    }

    @Test
    fun aTeamDeviceMovesToAnotherFolder() {
        val ann = core.addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val lab = core.addDevice("Lab PC", 1).apply { online = true }
        ann.accountType = 42
        val acme = core.addEnterprise(ann, "Acme").apply {
            folders[1] = "Lab"
            folders[2] = "Office"
            devices[lab.deviceId] = CoreStandIn.TeamDevice(1)
        }
        val root = Host.mainScreen("ann@example.com")
        val team = pages(root)[2]
        Host.tapText(root, "Acme")
        team.requireView().findViewById<View>(R.id.dev_group_header).performClick()
        Host.await(what = "the folder open") { team.requireView().findViewById<View>(R.id.dev_item_action) }.performClick()
        Host.tapText(root, "Office", R.id.move_group_item_folder_name)
        Host.await(what = "the move") { acme.devices[lab.deviceId]!!.folderId.takeIf { it == 2 } }
        Host.await(what = "the tip") { team.requireView().findViewById<TextView>(R.id.team_tips_alert).text.takeIf { it == root.getString(R.string.AV_MoveFolderSuccess) } }
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            Host.closeAll() // the page is left at once
            Thread.sleep(2_500) // the tip's two-second timer ends after the page is gone
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    private fun pages(root: AMRootActivity): List<Fragment> =
        root.supportFragmentManager.fragments.filterIsInstance<AMDeviceFragment>().single().childFragmentManager.fragments
            .filter { it.view != null }.sortedBy { listOf(AMMineDeviceListFragment::class, AMHistoryDeviceListFragment::class, AMTeamDeviceListFragment::class).indexOf(it::class) }

    private fun names(page: Fragment) = Host.views(page.requireView(), TextView::class.java)
        .filter { it.id == R.id.dev_item_nick_name && it.isShown }.map { it.text.toString() }

    private fun openDetails(root: AMRootActivity, name: String): AMDeviceInfoActivity {
        root.bd.tabbarDevice.performClick()
        Host.tapText(root, name)
        return Host.follow(root, AMDeviceInfoActivity::class.java, covers = false)
    }

    /** Pulls the list down past the refresh point and lets go. */
    private fun pull(layout: SmartRefreshLayout) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)) {
            layout.onTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
        }
    }
}
