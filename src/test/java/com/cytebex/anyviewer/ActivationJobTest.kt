package com.cytebex.anyviewer

import android.view.View
import com.cytebex.anyviewer.root.sub.setting.active.AMActiveCodeActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.LocalWebStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Redeeming an activation code from Settings: the format check, then the licence service's refusal. */
@RunWith(RobolectricTestRunner::class)
class ActivationJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    @Test
    fun aMalformedCodeIsCaughtAndAWellFormedOneIsRefused() {
        val ann = CoreStandIn.get().addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val root = Host.mainScreen("ann@example.com")
        root.bd.tabbarSetting.performClick()
        Host.await(what = "the activate button") { root.findViewById<View>(R.id.setting_active)?.takeIf { it.isShown } }.performClick()
        val active = Host.follow(root, AMActiveCodeActivity::class.java)

        Host.type(active.bd.activeEdit, "ABCD_EFGH_JKLM_NPQR")
        active.bd.activeBtn.performClick()
        assertEquals(active.getString(R.string.AV_ActiveCodeFormatError), active.bd.activeTips.text.toString())
        assertTrue(LocalWebStandIn.requestsTo("/api/v1/activation-code/handle").isEmpty())

        Host.type(active.bd.activeEdit, "ABCD-EFGH-JKLM-NPQR")
        active.bd.activeBtn.performClick()
        val refused = active.getString(R.string.AV_ActiveCodeErrorTips)
        Host.await(what = "the refusal") { active.bd.activeTips.text.toString().takeIf { it == refused } }
        assertEquals(CoreStandIn.AT_FREE_EDITION, ann.accountType)
    }
}
