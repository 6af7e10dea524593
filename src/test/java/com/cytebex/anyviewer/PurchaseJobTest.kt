package com.cytebex.anyviewer

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.setting.purchase.AMPurchaseActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The purchase screen, from the Settings tab's upgrade control: the editions and the prices the code holds. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private fun purchase(): Pair<AMRootActivity, AMPurchaseActivity> {
        CoreStandIn.get().addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val root = Host.mainScreen("ann@example.com")
        root.bd.tabbarSetting.performClick()
        Host.await(what = "the upgrade control") { root.findViewById<View>(R.id.set_upgrade)?.takeIf { it.isShown } }.performClick()
        return root to Host.follow(root, AMPurchaseActivity::class.java)
    }

    /** The month, struck and year prices and the number of benefits of the page in view, once loaded. */
    private fun page(purchase: AMPurchaseActivity): List<String> = Host.await(what = "the prices") {
        Host.views(purchase.window.decorView, View::class.java).singleOrNull {
            it.id == R.id.purchase_content_view && it.visibility == View.VISIBLE && it.getGlobalVisibleRect(Rect())
        }?.let { p ->
            listOf(R.id.purchase_month_price, R.id.purchase_month_discount, R.id.purchase_year_price).map { p.findViewById<TextView>(it).text.toString() } +
                p.findViewById<RecyclerView>(R.id.purchase_recycler_view).adapter!!.itemCount.toString()
        }
    }

    @Test
    fun upgradeShowsBothEditionsWithTheirPrices() {
        val (_, purchase) = purchase()
        assertEquals(listOf("￥49.00", "￥89.00", "￥299.00", "8"), page(purchase))
        Host.tapText(purchase, purchase.getString(R.string.AV_EnterPriseEdition))
        assertEquals(listOf("￥199.00", "￥299.00", "￥499.00", "10"), page(purchase))
    }

    @Test
    fun leavingBeforeThePricesLoadDoesNotCrash() {
        val crashes = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val (root, purchase) = purchase()
            purchase.bd.purchaseBackBtn.performClick()
            Host.back(purchase, root)
            Thread.sleep(1_500) // the pages' one-second load ends after they are gone
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
