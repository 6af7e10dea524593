/*
 * Hosts the device screen: a tab header (a SegmentTabLayout mirrored by a horizontal RecyclerView
 * of titles) drives a ViewPager2 whose pages are the own-device list at index 0, the
 * recent-connection list at index 1 and one team list per enterprise from index 2 on. The current
 * tab index of device_segment is the shared state: search text, the sort sheet and sort commands
 * all go to the page at that index, cast to the fragment type its position implies. loadGroupData
 * builds titles and pages from AMUserManager.user and is rerun on EventBus profile or enterprise
 * notifications, while folder and device notifications only reload team pages. A registration tip
 * is shown or hidden, faded over 500 ms when events trigger it, and the sort button is disabled
 * while the tip shows.
 */
package com.cytebex.anyviewer.root.ui

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentDeviceBinding
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMDeviceFragmentPagerAdapter
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationManager
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AccountType
import com.cytebex.anyviewer.until.AMComparisonResult
import com.cytebex.anyviewer.until.AMDeviceSortType
import com.cytebex.anyviewer.until.AMPropertyMask
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.AMSheetDialog
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.CenterAlignImageSpan
import com.cytebex.anyviewer.until.dipToPx
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AMDeviceFragment : BaseFragment<FragmentDeviceBinding>() {

    /**
     * View references copied from the binding BD in initContentView; as lateinit properties they
     * throw if read before that call. The four non-private ones can be reached from outside this
     * class.
     */
    lateinit var device_segment_recycler: RecyclerView
    private lateinit var device_top_view: View
    private lateinit var device_line_view: View
    private lateinit var device_sort: ImageView
    private lateinit var device_search_view: View
    lateinit var device_search_edit: EditText
    private lateinit var device_search_delete: ImageView
    lateinit var device_segment: SegmentTabLayout
    lateinit var device_view_pager: ViewPager2
    private lateinit var device_regist_tips: TextView

    /**
     * Stays true until the first MSG_USER_PROFILE_NEED_UPDATE arrives. Until then, connect-state
     * and registration messages do not refresh the tip, and the first profile message refreshes it
     * once before clearing this flag.
     */
    private var isFirstLoadData = true

    /**
     * Calls registerEventBus on every start, then runs the animated tip refresh, which acts only
     * when AMNotificationManager.reloadDeviceRegist is set.
     */
    override fun onStart() {
        super.onStart()
        registerEventBus()

        reloadTipsStatus()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Binds the views, sets the tip text and its immediate state, configures the header and the
     * tab listener, and finally builds the pages. When no user is logged in, loadGroupData returns
     * early and the pager keeps no adapter.
     */
    override fun initContentView() {
        device_top_view = BD.deviceTopView
        device_segment_recycler = BD.deviceSegmentRecycler
        device_sort = BD.deviceSort
        device_line_view = BD.deviceLineView
        device_search_view = BD.deviceSearchView
        device_search_edit = BD.deviceSearchEdit
        device_search_delete = BD.deviceSearchDelete
        device_segment = BD.deviceSegment
        device_view_pager = BD.deviceViewPager
        device_regist_tips = BD.deviceRegistTips

        device_regist_tips.text = getTipsSpannableString(R.mipmap.icon_loading_logo_grey, getString(R.string.DEV_UnRegistTips))

        // Non-animated call, so the tip and the sort button match AMUserManager.isRegist before
        // any event arrives.
        reloadTipsStatus(false)

        device_segment_recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // A tab selection keeps three things in step: the pager page, the highlighted header title
        // (rebound so bindViewHolder restyles by currentTab), and the search filter, which is
        // reapplied to the newly shown page with the current text.
        device_segment.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                device_view_pager.currentItem = position
                device_segment_recycler.adapter?.notifyDataSetChanged()
                handleSearchDevice(device_search_edit.text)

                // Only the two fixed tabs upload an analytics event; enterprise tabs at index 2
                // and above upload none.
                when (position) {
                    0 -> AMUploadManager.uploadGAData(requireContext(), AMUploadManager.GA_MY_DEVICE)
                    1 -> AMUploadManager.uploadGAData(requireContext(), AMUploadManager.GA_RECENT_CONNECT)
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // With swiping disabled, pages change only through the tab controls, so the pager page and
        // the tab index stay equal.
        device_view_pager.isUserInputEnabled = false

        loadGroupData()
    }

    /**
     * Rebuilds titles and pages from scratch on each call, creating fresh fragment instances and a
     * new pager adapter. Without a current user it returns before touching any view.
     */
    private fun loadGroupData() {

        val currentUser = AMUserManager.user ?: return

        val titleSource = mutableListOf<String>(getString(R.string.AV_MyContrlDevice), getString(R.string.DEV_LatestConnect))
        // Index 0 and index 1 are fixed. The casts in handleSearchDevice, handleSortDevice and
        // sortDevice rely on this order.
        val fragmentSource = arrayListOf<Fragment>(AMMineDeviceListFragment(), AMHistoryDeviceListFragment())

        val allSource = arrayListOf<Fragment>()

        allSource.addAll(fragmentSource)

        // Team pages are added only for enterprise or team edition accounts that have the
        // PM_ENTERPRISE bit in propertyMask and at least one enterprise. For example, two
        // enterprises give four titles and four pages, with enterprise k at index k+2.
        if ((currentUser.accountType == AccountType.AT_ENTERPRISE_EDITION.value || currentUser.accountType == AccountType.AT_TEAM_EDITION.value) && currentUser.propertyMask and AMPropertyMask.PM_ENTERPRISE.value != 0 && currentUser.enterpriseList.isNotEmpty()) {
            for (enterprise in currentUser.enterpriseList) {
                val fragment = AMTeamDeviceListFragment()
                fragment.enterpiseId = enterprise.id
                allSource.add(fragment)
                titleSource.add(enterprise.name)
            }
        }

        // On each notifyDataSetChanged the header redraws every title: the one at
        // device_segment.currentTab is drawn at 18sp bold, and the rest at 14sp normal.
        device_segment_recycler.adapter = object : AMRecyleViewAdapter<String>(titleSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.slide_segment_item
            }

            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: String) {
                holder.itemView.findViewById<TextView>(R.id.slide_segment_text).text = item

                if (device_segment.currentTab == position) {
                    holder.itemView.findViewById<TextView>(R.id.slide_segment_text).setTextSize(18f)
                    holder.itemView.findViewById<TextView>(R.id.slide_segment_text).setTypeface(null, Typeface.BOLD)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.slide_segment_text).setTextSize(14f)
                    holder.itemView.findViewById<TextView>(R.id.slide_segment_text).setTypeface(null, Typeface.NORMAL)
                }

                // A title click sets the same state as a tab selection (tab, page, header restyle
                // and search). This path uploads no analytics.
                holder.itemView.setOnClickListener {
                    device_segment.currentTab = position
                    device_view_pager.currentItem = position
                    device_segment_recycler.adapter?.notifyDataSetChanged()
                    handleSearchDevice(device_search_edit.text)
                }
            }
        }
        // After a rebuild with fewer enterprises, the saved tab may be past the end. For example,
        // currentTab 4 with three titles falls back to 0. This check runs before setCurrentItem,
        // so the pager receives a valid index.
        if (device_segment.currentTab >= titleSource.size) {
            device_segment.currentTab = 0
        }
        device_segment.setTabData(titleSource.toTypedArray())

        device_view_pager.adapter = AMDeviceFragmentPagerAdapter(childFragmentManager, lifecycle, allSource)
        device_view_pager.setCurrentItem(device_segment.currentTab, false)
        // Asks ViewPager2 to keep as many pages on each side as there are pages, so every page
        // stays created. Team pages reloaded by notifications while off screen therefore already
        // exist.
        device_view_pager.offscreenPageLimit = allSource.size
        // Reapplies any search text already typed to the freshly created current page.
        handleSearchDevice(device_search_edit.text)
    }

    /**
     * Reloads only the team page whose enterpiseId matches. Nothing happens when there is no user,
     * when the id is not in the user's enterpriseList, or when no page carries that id. Indexes 0
     * and 1 are skipped because the cast to AMTeamDeviceListFragment holds only from index 2.
     */
    private fun reloadEnterpriseAllData(enterpriseID: Int) {
        val currentUser = AMUserManager.user

        if (currentUser != null) {
            for (enterprise in currentUser.enterpriseList) {
                if (enterprise.id == enterpriseID) {
                    val dataList = (device_view_pager.adapter as AMDeviceFragmentPagerAdapter).getDataSource()

                    for (i in dataList.indices) {
                        if (i > 1) {
                            val dataFragment = dataList[i] as AMTeamDeviceListFragment

                            if (dataFragment.enterpiseId == enterpriseID) {

                                dataFragment.reloadData()
                                return
                            }
                        }
                    }
                    // The enterprise matched, so the search ends here even when no page carried
                    // its id.
                    return
                }
            }
        }
    }

    /**
     * Builds the tip text as the placeholder plus two spaces, followed by the message; an icon
     * span covers the placeholder and a grey color span covers the message.
     */
    private fun getTipsSpannableString(iconId: Int, text: String): SpannableString {

        val iconHolderString = "[icon]  "

        val matchText = iconHolderString + text
        val spannableText = SpannableString(matchText)

        // Sets the bounds to a 24dp square; a Drawable's bounds start empty, so without this step
        // the image span would draw nothing.
        val drawable = requireActivity().getDrawable(iconId)
        if (drawable != null) {
            drawable.setBounds(0, 0, dipToPx(requireContext(), 24), dipToPx(requireContext(), 24))
        }
        // The icon replaces the "[icon]" placeholder; the color starts after the first space
        val span = CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        // Worked example: text "Tips" gives "[icon]  Tips", of length 12. The icon spans indexes 0
        // to 6 and the color spans indexes 7 to 12, so the space at index 6 has neither span.
        spannableText.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val colorSpan = ForegroundColorSpan(requireContext().getColor(R.color.av_AFB3BD))
        // SPAN_INCLUSIVE_INCLUSIVE also extends the color to text inserted at either edge of the
        // span.
        spannableText.setSpan(colorSpan, 7, matchText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return spannableText
    }

    override fun initActions() {
        device_regist_tips.setOnClickListener {

        }

        device_sort.setOnClickListener {
            handleSortDevice()
        }

        // Clearing the field triggers afterTextChanged, which hides this button and filters the
        // current page with an empty string.
        device_search_delete.setOnClickListener {
            device_search_edit.setText("")
        }

        device_search_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // On every edit, the clear button shows only while the text is non-empty, and the
            // current page is filtered with the full text.
            override fun afterTextChanged(s: Editable?) {
                val textCount = s.toString().length

                if (textCount > 0) {
                    device_search_delete.visibility = View.VISIBLE
                } else {
                    device_search_delete.visibility = View.GONE
                }

                handleSearchDevice(s)
            }
        })
    }

    fun handleSearchDevice(s: Editable?) {
        // Returns quietly when the pager has no adapter yet, for example when loadGroupData found
        // no user.
        val dataList = (device_view_pager.adapter as? AMDeviceFragmentPagerAdapter)?.list ?: return

        // The tab index decides the page type: 0 is own devices, 1 is recent connections, and any
        // higher index is a team page.
        if (device_segment.currentTab == 0) {
            val dataFragment = dataList.first() as AMMineDeviceListFragment
            dataFragment.searchDeviceWithContent(s.toString())
        } else if (device_segment.currentTab == 1) {
            val dataFragment = dataList[device_segment.currentTab] as AMHistoryDeviceListFragment
            dataFragment.searchDeviceWithContent(s.toString())
        } else {
            val dataFragment = dataList[device_segment.currentTab] as AMTeamDeviceListFragment
            dataFragment.searchDeviceWithContent(s.toString())
        }
    }

    /**
     * Reads the current page's stored sort type and direction, and appends an arrow to the active
     * option's title (↑ for Ascending, ↓ otherwise). It then shows a sheet whose callbacks pass
     * the chosen type and the current state to sortDevice.
     */
    private fun handleSortDevice() {
        var title1 = getString(R.string.AV_SortByDeviceName)
        var title2 = getString(R.string.AV_SortByLastLoginTime)
        var title3 = getString(R.string.AV_SortByLastConnectTime)

        // Placeholder values only; every branch below overwrites both of them.
        var sortType: AMDeviceSortType = AMDeviceSortType.ByLastConnectDate
        var sortRule: AMComparisonResult = AMComparisonResult.Descending

        val dataList = (device_view_pager.adapter as? AMDeviceFragmentPagerAdapter)?.list ?: return

        if (device_segment.currentTab == 0) {
            val dataFragment = dataList.first() as AMMineDeviceListFragment
            sortType = dataFragment.sortType
            sortRule = dataFragment.sortRule
        } else if (device_segment.currentTab == 1) {
            val dataFragment = dataList[1] as AMHistoryDeviceListFragment
            sortType = dataFragment.sortType
            sortRule = dataFragment.sortRule
        } else {
            val dataFragment = dataList[device_segment.currentTab] as AMTeamDeviceListFragment
            sortType = dataFragment.sortType
            sortRule = dataFragment.sortRule
        }

        val sortRuleName = if (sortRule == AMComparisonResult.Ascending) "↑" else "↓"

        when (sortType) {
            AMDeviceSortType.ByName -> {
                title1 += " $sortRuleName"
            }

            AMDeviceSortType.ByLastLoginDate -> {
                title2 += " $sortRuleName"
            }

            AMDeviceSortType.ByLastConnectDate -> {
                title3 += " $sortRuleName"
            }
        }

        val adapter1 = AMModelAdapter(null, title1) {
            sortDevice(AMDeviceSortType.ByName, sortType, sortRule)
        }

        val adapter2 = AMModelAdapter(null, title2) {
            sortDevice(AMDeviceSortType.ByLastLoginDate, sortType, sortRule)
        }

        val adapter3 = AMModelAdapter(null, title3) {
            sortDevice(AMDeviceSortType.ByLastConnectDate, sortType, sortRule)
        }

        // Last-login sorting is offered only on the own-device tab; other tabs show only the name
        // and last-connect options. For example, on tab 1 sorted by last connect descending, the
        // sheet shows title1 and "title3 ↓".
        if (device_segment.currentTab == 0) {
            AMSheetDialog.showDialog(requireActivity(), listOf(adapter1, adapter2, adapter3))
        } else {
            AMSheetDialog.showDialog(requireActivity(), listOf(adapter1, adapter3))
        }

        AMUploadManager.uploadGAData(requireContext(), AMUploadManager.GA_DEVICE_SORT)
    }

    /**
     * Choosing the active type again flips the direction, and choosing another type always starts
     * at Descending. For example, from ByName Ascending, tapping name gives ByName Descending, and
     * tapping last connect gives ByLastConnectDate Descending. The result is stored on the page so
     * the next sheet shows the new arrow.
     */
    private fun sortDevice(selectType: AMDeviceSortType, lastSortType: AMDeviceSortType, sortRule: AMComparisonResult) {
        var lastRule: AMComparisonResult = AMComparisonResult.Descending

        if (selectType == lastSortType) {
            lastRule = if (sortRule == AMComparisonResult.Ascending) AMComparisonResult.Descending else AMComparisonResult.Ascending
        }

        // Reached only from sheet callbacks, which exist only after handleSortDevice found an
        // adapter.
        val dataList = (device_view_pager.adapter as AMDeviceFragmentPagerAdapter).list

        if (device_segment.currentTab == 0) {
            val dataFragment = dataList.first() as AMMineDeviceListFragment
            dataFragment.sortType = selectType
            dataFragment.sortRule = lastRule
            dataFragment.sortDeviceBy(selectType, lastRule)
        } else if (device_segment.currentTab == 1) {
            val dataFragment = dataList[1] as AMHistoryDeviceListFragment
            dataFragment.sortType = selectType
            dataFragment.sortRule = lastRule
            dataFragment.sortDeviceBy(selectType, lastRule)
        } else {
            val dataFragment = dataList[device_segment.currentTab] as AMTeamDeviceListFragment
            dataFragment.sortType = selectType
            dataFragment.sortRule = lastRule
            dataFragment.sortDeviceBy(selectType, lastRule)
        }
    }

    /**
     * Delivered on a background thread and moved to the main thread, so every view change below
     * runs on the UI thread. When the fragment has no activity, the message is dropped.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun recvEventBusMessage(msg: AMTranscationMessage) {
        activity?.runOnUiThread {
            when (msg.msgType) {
                AMTranscationMessageType.MSG_RCSERVER_CONNECT_STATE_CHANGED, AMTranscationMessageType.MSG_DEVICE_REGIST -> {
                    if (!isFirstLoadData) {
                        reloadTipsStatus()
                    }
                }

                // Profile updates rebuild every page and then post MSG_RELOAD_LIST_DATA, which
                // this handler itself ignores through its else branch. The first such message also
                // clears the isFirstLoadData gate and refreshes the tip.
                AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE -> {
                    if (isFirstLoadData) {
                        isFirstLoadData = false

                        reloadTipsStatus()
                    }

                    loadGroupData()

                    val message = AMTranscationMessage(AMTranscationMessageType.MSG_RELOAD_LIST_DATA)
                    EventBus.getDefault().post(message)
                }

                // These enterprise notifications rebuild all titles and pages from the current
                // user's enterpriseList.
                AMTranscationMessageType.MSG_CHANGE_ENTERPISE_NAME_NOTIFICATION, AMTranscationMessageType.MSG_JOIN_ENTERPRISE_NOTIFICATION, AMTranscationMessageType.MSG_EXIT_ENTERPRISE_NOTIFICATION, AMTranscationMessageType.MSG_DEVICE_JOIN_ENTERPRISE_NOTIFICATION, AMTranscationMessageType.MSG_REMOVE_BATCH_ENTERPRISE_DEVICE_NOTIFICATION, AMTranscationMessageType.MSG_ACCOUNT_JOIN_ENTERPRISE_NOTIFICATION -> {
                    loadGroupData()
                }

                // These messages carry the enterprise id as their first argument, read as an Int,
                // and reload only that enterprise's page.
                AMTranscationMessageType.MSG_CHANGE_DEVIE_FOLDER_NOTIFICATION, AMTranscationMessageType.MSG_NEW_ENTERPRISE_DEVICE_FOLDER_NOTIFICATION, AMTranscationMessageType.MSG_CHANGE_ENTERPRISE_DEVICE_FOLDER_NAME_NTOIFICATION, AMTranscationMessageType.MSG_REMOVE_ENTERPRISE_DEVICE_NOTIFICATION, AMTranscationMessageType.MSG_CHANGE_ENTERPRISE_DEVICE_MEMO_NOTIFICATION, AMTranscationMessageType.MSG_REMOVE_ENTERPRISE_DEVICE_FOLDER_NOTIFICATION, AMTranscationMessageType.MSG_NEW_ENTERPRISE_DEVICE_NOTIFICATION -> {
                    val id = msg.args[0] as Int

                    reloadEnterpriseAllData(id)
                }

                // Reloads every team page from index 2 onward. It stops without doing anything if
                // there is no current user.
                AMTranscationMessageType.MSG_BATCH_CHANGE_DEVICE_FOLDER_NOTIFICATION -> {
                    val currentUser = AMUserManager.user ?: return@runOnUiThread

                    for (enterprise in currentUser.enterpriseList) {
                        val dataList = (device_view_pager.adapter as AMDeviceFragmentPagerAdapter).getDataSource()

                        for (i in dataList.indices) {
                            if (i > 1) {
                                val dataFragment = dataList[i] as AMTeamDeviceListFragment
                                dataFragment.reloadData()
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * With animation false, it sets the tip visibility and the sort button at once from
     * AMUserManager.isRegist. Otherwise it acts only while
     * AMNotificationManager.reloadDeviceRegist is set, clearing the flag so each change is applied
     * once, and it fades the tip only when the tip is not already in the target state.
     */
    private fun reloadTipsStatus(animation: Boolean = true) {
        if (!animation) {
            if (AMUserManager.isRegist) {
                // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift
                // when it hides.
                device_regist_tips.visibility = View.INVISIBLE
                device_sort.isEnabled = true
            } else {
                device_regist_tips.visibility = View.VISIBLE
                device_sort.isEnabled = false
            }
            return
        }

        if (AMNotificationManager.reloadDeviceRegist) {
            AMNotificationManager.reloadDeviceRegist = false

            if (AMUserManager.isRegist) {

                if (device_regist_tips.visibility != View.INVISIBLE) {
                    val va = ValueAnimator.ofFloat(1.0f, 0.0f)
                    va.duration = 500
                    va.addUpdateListener {
                        // The animated Float is read back through its string form. The last frame
                        // of ofFloat(1, 0) evaluates to exactly 0f, so the tip hides and sorting
                        // is enabled only when the fade ends.
                        val alphaStr = it.animatedValue.toString()
                        val alphaValue = alphaStr.toFloat()
                        device_regist_tips.alpha = alphaValue
                        if (alphaValue == 0f) {
                            device_regist_tips.visibility = View.INVISIBLE
                            device_sort.isEnabled = true
                        }
                    }
                    va.start()
                }
            } else {

                if (device_regist_tips.visibility != View.VISIBLE) {
                    // Alpha is reset to 0 before the tip becomes visible, so it fades in instead
                    // of appearing at full opacity. Sorting stays enabled until the fade reaches
                    // 1f.
                    device_regist_tips.alpha = 0f
                    device_regist_tips.visibility = View.VISIBLE
                    val va = ValueAnimator.ofFloat(0.0f, 1.0f)
                    va.duration = 500
                    va.addUpdateListener {
                        val alphaStr = it.animatedValue.toString()
                        val alphaValue = alphaStr.toFloat()

                        device_regist_tips.alpha = alphaValue
                        if (alphaValue == 1f) {
                            device_regist_tips.visibility = View.VISIBLE
                            device_sort.isEnabled = false
                        }
                    }
                    va.start()
                }
            }
        }
    }
}
