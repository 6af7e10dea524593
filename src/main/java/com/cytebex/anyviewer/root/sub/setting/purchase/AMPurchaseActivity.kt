/*
 * Shows a two-page purchase screen: one page holds the profession fragment and the other the
 * enterprise fragment, and the user moves between them only by tapping tabs. initContentView takes
 * its views from the binding, attaches the pager adapter, fills the tabs and resizes tab titles on
 * each selection. initActions makes the back button close the activity, so it must run after
 * initContentView has assigned the lateinit views.
 */
package com.cytebex.anyviewer.root.sub.setting.purchase

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityPurchaseBinding
import com.cytebex.anyviewer.root.AMRootFlagmentPagerAdapter
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class AMPurchaseActivity : BaseActivity<ActivityPurchaseBinding>() {
    private lateinit var purchase_slide:CommonTabLayout
    private lateinit var purchase_back_btn:ImageView
    private lateinit var purchase_view_pager:ViewPager2
    override fun initContentView() {
        purchase_slide = BD.purchaseSlide
        purchase_back_btn = BD.purchaseBackBtn
        purchase_view_pager = BD.purchaseViewPager
        // Fragments and titles share the same order, so a tab's index is also its page index.
        val fragments = arrayListOf<Fragment>(AMPurchaseProfessionFragment(), AMPurchaseEnterpriseFragment())
        val titles = arrayListOf(AMPurchaseEntity(getString(R.string.AV_ProfessionEdition),16f, 19f), AMPurchaseEntity(getString(R.string.AV_EnterPriseEdition),16f, 19f))
        val adaper = AMRootFlagmentPagerAdapter(supportFragmentManager, lifecycle, fragments)
        purchase_view_pager.adapter = adaper
        // With swiping turned off, the tab listener below is the only path that changes the page.
        purchase_view_pager.setUserInputEnabled(false)

        purchase_view_pager.currentItem = 0
        // With only two pages, a limit of 2 keeps both fragments alive while the other is shown.
        purchase_view_pager.offscreenPageLimit = 2
        purchase_slide.setTabData(titles as ArrayList<CustomTabEntity>)
        purchase_slide.currentTab = 0
        purchase_slide.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Only positions 0 and 1 are handled, one per title. The chosen tab gets its
                // selected size and the other tab its unselected size.
                when(position) {
                    0 -> {
                        purchase_slide.getTitleView(position).setTextSize(titles[position].getSelectedFontSize())
                        purchase_slide.getTitleView(1).setTextSize(titles[1].getUnselectedFontSize())
                    }
                    1 -> {
                        purchase_slide.getTitleView(position).setTextSize(titles[position].getSelectedFontSize())
                        purchase_slide.getTitleView(0).setTextSize(titles[0].getUnselectedFontSize())
                    }
                }
                purchase_view_pager.setCurrentItem(position,true)
            }
            // Tapping the current tab again does nothing.
            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun initActions() {
        purchase_back_btn.setOnClickListener {
            finish()
        }
    }

}
