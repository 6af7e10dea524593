/*
 * Shows the signed-in user's own devices in a pull-to-refresh list that can be filtered by a
 * search string and sorted. Each row can be tapped for details or swiped to reveal a remove
 * button. Data flows from AMUserManager.user.mineList into dataSource: reloadData or
 * searchDeviceWithContent rebuild that list, and sortDeviceBy orders it and redraws. Server
 * replies and change notifications arrive as EventBus messages in recvEventBusMessage, which moves
 * to the UI thread and then reloads, ends the refresh or reports the outcome of a removal. The
 * subscription is held only between onStart and onStop, so changes made while the screen is
 * stopped are picked up through the reloadMyDeviceList flag on the next start.
 */
package com.cytebex.anyviewer.root.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentMineDeviceListBinding
import com.cytebex.anyviewer.model.AMDevice
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.device.deviceInfo.AMDeviceInfoActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationManager
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMComparisonResult
import com.cytebex.anyviewer.until.AMDeviceSortType
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.formatDeviceId
import com.cytebex.anyviewer.until.sortDeviceByType
import com.cytebex.anyviewer.until.startRequestTimer
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AMMineDeviceListFragment: BaseFragment<FragmentMineDeviceListBinding>() {

    // UI
    private lateinit var mine_fresh: SmartRefreshLayout
    /**
     * These views are lateinit and assigned in initContentView, so any method that touches them,
     * such as reloadData or sortDeviceBy, must run after that call or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mine_recycler_view: RecyclerView
    private lateinit var mine_empty : View
    private lateinit var mine_search_view: View
    private lateinit var mine_search_view_text: TextView

    /**
     * True between onAttach and onDetach; reloadData and searchDeviceWithContent return at once
     * while it is false, so the list is not rebuilt while the fragment has no activity.
     */
    private var m_isAdd = false

    // 数据源
    private val dataSource = mutableListOf<AMDevice>()

    // 滑动
    val swipeList = mutableListOf<SwipeRevealLayout>()

    // 当前要操作的设备索引
    private var currentPosition = -1

    // 设备排序
    var sortType = AMDeviceSortType.ByLastConnectDate
    /**
     * Together with sortType, this is the ordering applied whenever reloadData or
     * searchDeviceWithContent finds at least one device; both are public, so a caller can change
     * them and then call sortDeviceBy to reorder the rows already shown.
     */
    var sortRule = AMComparisonResult.Descending

    // 搜索
    private var m_searchContent = ""

    /**
     * Copies the binding's views into the fields, installs a vertical list with the inner adapter,
     * and ends any refresh animation immediately with a zero delay.
     */
    override fun initContentView() {
        with(BD) {
            mine_fresh          = this.mineFresh
            mine_recycler_view  = this.mineRecyclerView
            mine_empty          = this.mineEmpty
            mine_search_view    = this.mineSearchView
            mine_search_view_text = this.mineSearchViewText

            mine_recycler_view.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            mine_recycler_view.adapter = AMMineDeviceListAdapter()
            mine_fresh.finishRefresh(0)
        }
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()

        // The flag is cleared before reloading, so a change recorded while the screen was stopped
        // causes one reload on this start and none on later starts.
        if (AMNotificationManager.reloadMyDeviceList) {
            AMNotificationManager.reloadMyDeviceList = false
            reloadNotificationData()
        }
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus()
    }

    override fun onPause() {
        super.onPause()

        // 关闭所有打开的滑动
        if (swipeList.isNotEmpty()) {
            for (swipe in swipeList) {
                if (swipe.isOpened) {
                    swipe.close(true)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the timer keyed by the profile-update message value, which is the same message
        // type loadData passes to startRequestTimer.
        AMTimer.stopTimer(AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE.value)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        m_isAdd = true
    }

    override fun onDetach() {
        super.onDetach()
        m_isAdd = false
    }

    override fun initDataSource() {
        reloadData()
    }

    override fun initActions() {
        // 刷新
        mine_fresh.setOnRefreshListener {
            // Pulling the list down is the only trigger for loadData in this class.
            loadData()
        }
    }

    private fun loadData() {
        // RefreshUserProfile runs in an IO-dispatcher coroutine. A false return ends the refresh
        // animation at once on the UI thread. A true return arms a request timer whose callback
        // ends the refresh, asks the bridge to reconnect and shows a timeout toast. The normal
        // completion path is the MSG_RELOAD_LIST_DATA event, which stops that timer.
        CoroutineScope(Dispatchers.IO).launch {
            if (!AMTranscationBridge.getInstance().RefreshUserProfile()) {
                activity?.runOnUiThread {
                    mine_fresh.finishRefresh()
                }
            } else if (activity != null) {
                startRequestTimer(requireActivity(), AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE, OperatorResult.OR_TIMEOUT.value) {
                    mine_fresh.finishRefresh()
                    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
                    ToastUtils.show(getString(R.string.AV_RequestTimeout))
                }
            }
        }
    }

    private fun reloadData() {
        if (!m_isAdd) return

        // While a search string is set, the full list is not shown; the search is rerun against
        // the current user data instead, so notifications keep the filtered view up to date.
        if (m_searchContent.isNotEmpty()) {
            searchDeviceWithContent(m_searchContent)
            return
        }

        dataSource.clear()
        val user = AMUserManager.user
        // With no user, dataSource stays empty and the empty and refresh views keep their previous
        // visibility.
        if (user != null) {
            dataSource.addAll(user.mineList)
            // Only a non-empty list is sorted, and sortDeviceBy is what notifies the adapter in
            // that branch.
            if (dataSource.isEmpty()) {
                mine_empty.visibility = View.VISIBLE
                mine_fresh.visibility = View.INVISIBLE
            } else {
                mine_empty.visibility = View.INVISIBLE
                mine_fresh.visibility = View.VISIBLE
                sortDeviceBy(sortType, sortRule)
            }
        }
    }

    // 排序
    fun sortDeviceBy(sortType: AMDeviceSortType, sortRule: AMComparisonResult) {
        // Sorts dataSource in place using sortDeviceByType as the comparator, then redraws every
        // row. The parameters shadow the fields of the same names, so calling this does not change
        // the stored sortType or sortRule.
        dataSource.sortWith { o1, o2 ->
            sortDeviceByType(o1, o2, sortType, sortRule)
        }
        mine_recycler_view.adapter?.notifyDataSetChanged()
    }

    // 业务处理
    @Subscribe(threadMode = ThreadMode.ASYNC)
    @SuppressLint("NotifyDataSetChanged")
    fun recvEventBusMessage(msg: AMTranscationMessage) {
        // The subscription uses ASYNC mode, so delivery happens off the main thread. Every branch
        // therefore runs inside runOnUiThread, and a message that arrives while the fragment has
        // no activity is dropped. handleItemAction also calls this method directly from its timer
        // callback.
        activity?.runOnUiThread {
            when(msg.msgType) {
                AMTranscationMessageType.MSG_RELOAD_LIST_DATA -> {
                    // A reload means the profile refresh finished, so the refresh timer is stopped
                    // and the spinner ended before rebuilding. The extra notifyDataSetChanged
                    // covers reloads that do not sort, such as an empty list.
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE.value)
                    mine_fresh.finishRefresh()
                    reloadData()
                    mine_recycler_view.adapter?.notifyDataSetChanged()
                }
                AMTranscationMessageType.MSG_REMOVE_DEVICE_RESPONSE -> {
                    // Messages without arguments carry no result code and are ignored; otherwise
                    // args[0] must be an Int result code.
                    if (msg.args.isEmpty()) {
                        return@runOnUiThread
                    }
                    // The key is the message type value, the same type that handleItemAction
                    // passes to startRequestTimer.
                    AMTimer.stopTimer(msg.msgType.value)
                    val resultCode = msg.args[0] as Int

                    hideLoading()
                    // Success only records analytics. Failure and timeout show an alert and record
                    // a failure. Any other code only dismisses the loading indicator.
                    when (resultCode) {
                        OperatorResult.OR_SUCCESS.value -> {
                            AMUploadManager.uploadGAData(requireContext(), AMUploadManager.GA_DEV_INFO_REMOVE, AMUploadManager.GA_OP_SUCCESS)
                        }
                        OperatorResult.OR_FAILURE.value -> {
                            AMAlertDialog.show(requireContext(), null, getString(R.string.AV_RequestFailred), null)
                            AMUploadManager.uploadGAData(requireContext(), AMUploadManager.GA_DEV_INFO_REMOVE, AMUploadManager.GA_OP_FAILURE)
                        }
                        OperatorResult.OR_TIMEOUT.value -> {
                            AMAlertDialog.show(requireContext(), null, getString(R.string.AV_RequestTimeout), null)
                            AMUploadManager.uploadGAData(requireContext(), AMUploadManager.GA_DEV_INFO_REMOVE, AMUploadManager.GA_OP_FAILURE)
                        }
                    }
                }
                // All of these device-change notifications get the same response: rebuild the list
                // from the current user data, keeping any active search.
                AMTranscationMessageType.MSG_DEVICE_NICKNAME_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_REMARK_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_BIND_DEVICE_PASSWORD_UPDATE_NOTIFICATION,
                AMTranscationMessageType.MSG_BIND_DEVICE_NOTIFICATION,
                AMTranscationMessageType.MSG_UNBIND_DEVICE_NOTIFICATION,
                AMTranscationMessageType.MSG_UPDATE_LAST_CONN_TIME_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_STATUS_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_BIND_STATUS_CHANGE_NOTIFICATION-> {
                    reloadNotificationData()
                }
                else -> {}
            }
        }
    }

    // 搜索
    fun searchDeviceWithContent(content: String) {
        if (!m_isAdd) return

        // The query is stored first so that later reloads rerun it; an empty query hides the
        // not-found view and falls back to the full list.
        m_searchContent = content
        if (content.isEmpty()) {
            mine_search_view.visibility = View.INVISIBLE
            reloadData()
            return
        }

        val user = AMUserManager.user
        if (user != null) {
            dataSource.clear()
            val list = user.mineList
            for (item in list) {
                // Nickname and remark match case-insensitively as substrings, while the ID is
                // matched against deviceId.toString(); for example, query 123 matches ID 41235.
                if (item.nickName.lowercase().contains(content.lowercase())
                    || item.remark.lowercase().contains(content.lowercase())
                    || item.deviceId.toString().contains(content)) {
                    dataSource.add(item)
                }
            }

            // When nothing matches, the not-found text is shown with the query filled in. The
            // adapter is notified directly here because sortDeviceBy is skipped in this branch.
            if (dataSource.isEmpty()) {
                mine_recycler_view.adapter?.notifyDataSetChanged()
                mine_search_view.visibility = View.VISIBLE
                mine_empty.visibility = View.INVISIBLE
                mine_search_view_text.text = getString(R.string.AV_SearchNotFound, content)
            } else {
                mine_search_view.visibility = View.INVISIBLE
                sortDeviceBy(sortType, sortRule)
            }
        }
    }

    // 当设备列表信息发生了改变重新加载数据
    private fun reloadNotificationData() {
        // runOnUiThread runs the reload immediately when already on the UI thread, as from onStart
        // or recvEventBusMessage, and does nothing when there is no activity.
        activity?.runOnUiThread {
            reloadData()
        }
    }

    /**---------------------------------------------- MineDeviceList Adapter相关 ----------------------------------------------**/
    inner class AMMineDeviceListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The adapter reads dataSource directly, so every change to that list is followed by a notify
     * call in the methods above.
     */
    inner class AMMineDeviceListAdapter: RecyclerView.Adapter<AMMineDeviceListViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMMineDeviceListViewHolder {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_device_list_item, parent, false)
            return AMMineDeviceListViewHolder(view)
        }

        override fun onBindViewHolder(holder: AMMineDeviceListViewHolder, position: Int) {
            // Each bind sets every visibility and image in both branches, because a recycled row
            // keeps the state of the device it last showed.
            val deviceItem = dataSource[position]
            // 在线状态
            if (deviceItem.deviceId == AMUserManager.deviceId) {
                holder.itemView.findViewById<TextView>(R.id.dev_item_local).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.dev_item_status).visibility = View.GONE
            } else {
                holder.itemView.findViewById<TextView>(R.id.dev_item_local).visibility = View.GONE
                if (deviceItem.onLine) {
                    holder.itemView.findViewById<ImageView>(R.id.dev_item_status).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.dev_item_status).visibility = View.GONE
                }
            }

            // 设备ID
            holder.itemView.findViewById<TextView>(R.id.dev_item_id).text = formatDeviceId(deviceItem.deviceId.toString())
            // 设备昵称
            holder.itemView.findViewById<TextView>(R.id.dev_item_nick_name).text = if (deviceItem.remark.isEmpty()) deviceItem.nickName else deviceItem.remark
            // 设备图标
            if (deviceItem.onLine) {
                // Offline devices are drawn at 30% opacity; online ones at full opacity.
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).alpha = 1.0f
            } else {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).alpha = 0.3f
            }
            // A non-zero iconResourceId overrides the type-based icon. Unknown types clear the
            // image so that a recycled row does not keep another device's icon.
            if (deviceItem.iconResourceId != 0) {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).setImageResource(deviceItem.iconResourceId)
            } else {
                when(deviceItem.devType) {
                    DeviceType.RDT_PC.value -> {
                        holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).setImageResource(R.mipmap.icon_list_equipment_windows)
                    }
                    DeviceType.RDT_MOBILE_IOS.value -> {
                        holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).setImageResource(R.mipmap.icon_list_equipment_apple)
                    }
                    DeviceType.RDT_MOBILE_ANDRIOD.value -> {
                        holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).setImageResource(R.mipmap.icon_list_equipment_android)
                    }
                    DeviceType.RDT_MAC.value -> {
                        holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).setImageResource(R.mipmap.icon_list_equipment_mac)
                    }
                    else -> {
                        holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).setImageDrawable(null)
                    }
                }
            }
            // 操作按钮
            holder.itemView.findViewById<ImageView>(R.id.dev_item_action).setImageResource(R.mipmap.icon_equipment_delete)
            // 点击查看详情 (这里需要判断滑动的view中是否有滑开)
            holder.itemView.findViewById<View>(R.id.dev_item_content_view).setOnClickListener {
                // A tap while any row is swiped open only closes those rows. The details screen
                // opens only when nothing was open, and swipeList is cleared before navigating.
                if (swipeList.isNotEmpty()) {
                    var isNeedReturn = false
                    for (item in swipeList) {
                        if (item.isOpened) {
                            isNeedReturn = true
                            item.close(true)
                        }
                    }
                    if (isNeedReturn) return@setOnClickListener
                    swipeList.clear()
                }
                pushToDeviceInfo(deviceItem)
            }

            // 删除设备
            holder.itemView.findViewById<ImageView>(R.id.dev_item_action).setOnClickListener {
                // position is the value captured when this row was bound.
                handleItemAction(holder, position)
            }

            // 处理滑动时候，只能有一个处于展开状态
            holder.itemView.findViewById<SwipeRevealLayout>(R.id.dev_item_swipe_layout).setSwipeListener(object : SwipeRevealLayout.SwipeListener{
                // onOpened and onClosed keep swipeList in step with the rows that are currently
                // open.
                override fun onOpened(view: SwipeRevealLayout?) {
                    if (!swipeList.contains(view)) {
                        swipeList.add(view!!)
                    }
                }

                override fun onClosed(view: SwipeRevealLayout?) {
                    if (swipeList.contains(view)) {
                        swipeList.remove(view)
                    }
                }

                // Dragging one row closes every other open row, which is how at most one row stays
                // open.
                override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                    for (swipe in swipeList) {
                        if (swipe.isOpened && swipe != view) {
                            swipe.close(true)
                        }
                    }
                }
            })
        }

        /**
         * Asks for confirmation with a Cancel/Remove dialog, and Cancel only closes the swipe.
         * Remove sends the request, shows the loading indicator and arms a timer for
         * MSG_REMOVE_DEVICE_RESPONSE with OR_TIMEOUT as its result value; the timer callback
         * passes its message straight to recvEventBusMessage. The click analytics event is
         * uploaded after the show call, whichever button is later chosen.
         */
        private fun handleItemAction(holder: AMMineDeviceListViewHolder, position: Int) {
            val device = dataSource[position]
            AMAlertDialog.show(requireContext(), null, getString(R.string.AV_RemoveDeviceTips), listOf(getString(R.string.AV_Cancel), getString(R.string.AV_Remove)), {
                holder.itemView.findViewById<SwipeRevealLayout>(R.id.dev_item_swipe_layout).close(true)
            }, {
                // The device was taken from dataSource when the dialog was opened, so later
                // reloads of the list do not change which device is removed.
                AMTranscationBridge.getInstance().RemoveDevice(device.deviceId, device.category)
                currentPosition = position
                showLoading(null)
                // 先关闭再说
                holder.itemView.findViewById<SwipeRevealLayout>(R.id.dev_item_swipe_layout).close(true)
                startRequestTimer(activity!!, AMTranscationMessageType.MSG_REMOVE_DEVICE_RESPONSE, OperatorResult.OR_TIMEOUT.value) {
                    recvEventBusMessage(it)
                }
            })
            AMUploadManager.uploadGAData(requireContext(), AMUploadManager.GA_DEV_INFO_REMOVE, AMUploadManager.GA_CLICK)
        }

        override fun getItemCount(): Int {
            return dataSource.size
        }

        /**
         * 跳转到设备详情
         */
        private fun pushToDeviceInfo(device: AMDevice) {
            // The device is handed to the details screen through the shared AMAuthenData.device
            // field rather than the intent, so it must be set before startActivity. The push
            // animations come from custom activity options.
            val intent = Intent(requireActivity(), AMDeviceInfoActivity::class.java)
            AMAuthenData.device = device
            startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.push_in, R.anim.push_out).toBundle())
        }
    }
    /**---------------------------------------------- MineDeviceList Adapter相关 ----------------------------------------------**/
}
