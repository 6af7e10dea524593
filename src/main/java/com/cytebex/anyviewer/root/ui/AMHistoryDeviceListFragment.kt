/*
 * Shows the signed-in user's device connection history as a list with pull-to-refresh, search
 * filtering, sorting and swipe-to-remove rows. reloadData copies AMUserManager.getUser().connList
 * into dataSource, or hands off to searchDeviceWithContent while a search term is stored, and both
 * finish through sortDeviceBy, which notifies the adapter. EventBus messages, received only
 * between onStart and onStop, trigger reloads after server notifications or a finished refresh and
 * report removal results. Refresh and removal requests start AMTimer timeouts keyed by message
 * type, and the matching responses stop them. Open swipe rows are tracked in swipeList so that
 * clicks, pausing and sliding can close them.
 */
package com.cytebex.anyviewer.root.ui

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
import com.cytebex.anyviewer.databinding.FragmentHistoryDeviceListBinding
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

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fills the list from the shared user model rather than owning the device data, so dataSource is
 * rebuilt from user.connList on every reload.
 */
class AMHistoryDeviceListFragment : BaseFragment<FragmentHistoryDeviceListBinding>() {
    private lateinit var history_fresh: SmartRefreshLayout
    private lateinit var history_recycler_view: RecyclerView
    private lateinit var history_empty: View
    private lateinit var history_search_view: View
    private lateinit var history_search_view_text: TextView
    private var isDraging = false
    private var isShowAction = false
    /**
     * reloadData and searchDeviceWithContent return early while this is false, so a search or an
     * event arriving after detach never reaches requireContext, getString or the views.
     */
    private var m_isAdd:Boolean = false//标记 Fragment 是否已 attach
    /**
     * The adapter reads rows from this list by position. It is cleared and refilled in place
     * rather than replaced, so the adapter always reads the current contents.
     */
    private var dataSource: MutableList<AMDevice> = mutableListOf()
    /**
     * Set to the bind-time position of the row whose removal was last confirmed; -1 before any
     * removal.
     */
    private var currentPosition = -1
    /**
     * These fields are read on every reload or search, so a change takes effect only at the next
     * reload, search or explicit sortDeviceBy call.
     */
    var sortType = AMDeviceSortType.ByLastConnectDate//默认根据最后连接排序
    var sortRule = AMComparisonResult.Descending//默认降序排列
    /**
     * Empty means no filter. While it is non-empty, reloadData delegates to the search, so
     * notification-driven reloads keep the current filter.
     */
    private var m_searchContent: String = ""
    override fun initContentView() {
        history_fresh = BD.historyFresh
        history_recycler_view = BD.historyRecyclerView
        history_empty = BD.historyEmpty
        history_search_view = BD.historySearchView
        history_search_view_text = BD.historySearchViewText

        history_recycler_view.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        history_recycler_view.adapter = AMHistoryDeviceListAdapter()
        // finishRefresh(0) ends any refreshing state with no delay, so the list does not start in
        // a refreshing state.
        history_fresh.finishRefresh(0)
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
        // The flag is cleared before reloading, so each time it is set it causes one reload on the
        // next start, covering updates posted while the fragment was stopped and not subscribed.
        if (AMNotificationManager.reloadManDeviceList) {
            AMNotificationManager.reloadManDeviceList = false
            reloadNotificationData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes revealed rows with animation so that none is left open when the user comes back
        // to this screen.
        if (swipeList.isNotEmpty()) {
            for (item in swipeList) {
                if (item.isOpened) {
                    item.close(true)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart. Messages posted while stopped are missed, and
        // only the reloadManDeviceList flag brings the list up to date afterwards.
        unRegisterEventBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the refresh timeout started by loadData, whose callback touches history_fresh and
        // getString.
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
        // A pull gesture sends a profile refresh. The spinner ends on MSG_RELOAD_LIST_DATA, on
        // timeout, or at once if the request is not sent.
        history_fresh.setOnRefreshListener { loadData() }
    }

    private fun loadData() {
        // Runs on the IO dispatcher, so the bridge call does not block the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val requestOp = AMTranscationBridge.getInstance().RefreshUserProfile()
            // A false result means no request went out, so the spinner is stopped and no timeout
            // timer is started.
            if (!requestOp) {
                history_fresh.finishRefresh()
            } else {
                // requireActivity below throws when the fragment is detached, so the coroutine
                // stops if the activity is gone.
                if (activity == null) return@launch
                // The timer is keyed by MSG_USER_PROFILE_NEED_UPDATE, the same key the
                // MSG_RELOAD_LIST_DATA branch and onDestroy stop. Its callback handles the
                // timeout: it ends the spinner, asks the bridge to reconnect and shows a timeout
                // toast.
                requireActivity().startRequestTimer(
                    AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE,
                    OperatorResult.OR_TIMEOUT.value
                ) { msg ->
                    history_fresh.finishRefresh()
                    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
                    ToastUtils.show(getString(R.string.AV_RequestTimeout))
                }
            }
        }
    }

    private fun reloadData() {
        // With a stored search term, the reload becomes a re-run of the search, so the filter
        // survives pushes. With no user, dataSource is left empty and the views are not touched,
        // so callers that notify the adapter afterwards show an empty list.
        if (!m_isAdd) return
        if (m_searchContent.isNotEmpty()) {
            searchDeviceWithContent(m_searchContent)
            return
        }
        dataSource.clear()
        val user = AMUserManager.getUser() ?: return
        for (device in user.connList) {
            dataSource.add(device)
        }
        // The empty view replaces the list. INVISIBLE rather than GONE keeps the refresh layout's
        // space in the layout.
        if (dataSource.isEmpty()) {
            history_empty.visibility = View.VISIBLE
            history_fresh.visibility = View.INVISIBLE
            return
        }
        history_empty.visibility = View.INVISIBLE
        history_fresh.visibility = View.VISIBLE
        sortDeviceBy(sortType, sortRule)
    }

    /**
     * Sorts in place with the shared sortDeviceByType comparator using the arguments, not the
     * sortType and sortRule fields. A caller passing other values gets one sort, and the next
     * reload goes back to the fields. sortWith is stable, so devices that compare equal keep their
     * connList order.
     */
    fun sortDeviceBy(sortType: AMDeviceSortType, sortRule: AMComparisonResult) {
        dataSource.sortWith { lhs, rhs ->
            sortDeviceByType(lhs, rhs, sortType, sortRule)
        }
        history_recycler_view.adapter?.notifyDataSetChanged()
    }

    fun searchDeviceWithContent(content: String) {
        if (!m_isAdd) return
        // The term is stored before the empty check. An empty term therefore clears the filter
        // first, and the reloadData call below cannot loop back into this method.
        m_searchContent = content
        if (content.isEmpty()) {
            history_search_view.visibility = View.INVISIBLE
            reloadData()
            return
        }
        // Matches nickName and remark case-insensitively using Locale.ROOT. deviceId is matched on
        // its plain toString form: "lab" matches nickName "My Lab PC", and "123" matches deviceId
        // 512340.
        val user = AMUserManager.getUser() ?: return
        dataSource.clear()
        user.connList.forEachIndexed { _, item ->
            if (item.nickName.lowercase(Locale.ROOT).contains(content.lowercase(Locale.ROOT)) ||
                item.remark.lowercase(Locale.ROOT).contains(content.lowercase(Locale.ROOT))||
                item.deviceId.toString().contains(content)
            ) {
                dataSource.add(item)
            }
        }
        // No match shows the not-found view with the term filled in and hides the empty-history
        // view. The adapter is notified here because sortDeviceBy is skipped on this path.
        if (dataSource.isEmpty()) {
            history_search_view.visibility = View.VISIBLE
            history_empty.visibility = View.INVISIBLE
            history_search_view_text.text = getString(R.string.AV_SearchNotFound, content)
            history_recycler_view.adapter?.notifyDataSetChanged()
            return
        }
        history_search_view.visibility = View.INVISIBLE
        sortDeviceBy(sortType, sortRule)
    }

    /**
     * ThreadMode.ASYNC delivers on a background thread, so all view work is posted with
     * runOnUiThread, and a message is dropped when there is no activity. The removal timer
     * callback also calls this method directly.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun recvEventBusMessage(msg: AMTranscationMessage) {
        activity?.runOnUiThread {
            when (msg.msgType) {
                AMTranscationMessageType.MSG_REMOVE_DEVICE_RESPONSE -> {
                    // A response with no arguments is ignored without stopping the removal timer
                    // or hiding the loading view.
                    if (msg.args.size == 0) return@runOnUiThread
                    // Stops the timer started by the row's remove action, which uses this same
                    // message type as its key.
                    AMTimer.stopTimer(msg.msgType.value)
                    // The first argument must be an Int result code, otherwise the cast throws.
                    // Codes other than the three handled below only hide the loading view.
                    val errorCode = msg.args[0] as Int
                    hideLoading()
                    // Success only records the analytics event; this branch does not change
                    // dataSource.
                    if (errorCode == OperatorResult.OR_SUCCESS.value) {
                        AMUploadManager.uploadGAData(
                            requireContext(),
                            AMUploadManager.GA_DEV_INFO_REMOVE,
                            AMUploadManager.GA_OP_SUCCESS
                        )
                    } else if (errorCode == OperatorResult.OR_FAILURE.value) {
                        AMAlertDialog.show(
                            requireContext(),
                            null,
                            getString(R.string.AV_RequestFailred),
                            null
                        )
                        AMUploadManager.uploadGAData(
                            requireContext(),
                            AMUploadManager.GA_DEV_INFO_REMOVE,
                            AMUploadManager.GA_OP_FAILURE
                        )
                    } else if (errorCode == OperatorResult.OR_TIMEOUT.value) {
                        // OR_TIMEOUT is the value the removal timer is started with in the row
                        // action, so this branch handles that timer's result.
                        AMAlertDialog.show(
                            requireContext(),
                            null,
                            getString(R.string.AV_RequestTimeout),
                            null
                        )
                        AMUploadManager.uploadGAData(
                            requireContext(),
                            AMUploadManager.GA_DEV_INFO_REMOVE,
                            AMUploadManager.GA_OP_FAILURE
                        )
                    }
                }

                //收到推送更新数据源
                AMTranscationMessageType.MSG_BIND_DEVICE_NOTIFICATION,
                AMTranscationMessageType.MSG_UNBIND_DEVICE_NOTIFICATION,
                AMTranscationMessageType.MSG_UPDATE_LAST_CONN_TIME_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_STATUS_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_BIND_STATUS_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_BIND_DEVICE_PASSWORD_UPDATE_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_REMARK_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_NICKNAME_CHANGE_NOTIFICATION -> {
                    // Every push that changes a bound device's data or status rebuilds the list,
                    // keeping any active search filter.
                    reloadNotificationData()
                }

                AMTranscationMessageType.MSG_RELOAD_LIST_DATA -> {
                    // Marks the end of a pull-to-refresh: it cancels the timeout set in loadData,
                    // stops the spinner, then rebuilds and redraws the list.
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE.value)
                    history_fresh.finishRefresh()
                    reloadData()
                    history_recycler_view.adapter?.notifyDataSetChanged()
                }

                else -> {}
            }
        }
    }

    private fun reloadNotificationData() {
        // Posted to the UI thread because onStart calls this too. The adapter is notified even
        // when reloadData returned early, so the list always matches dataSource.
        activity?.runOnUiThread {
            reloadData()
            history_recycler_view.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Holds the rows currently revealed. The row listeners add and remove entries, and onPause and
     * content taps close them.
     */
    var swipeList = mutableListOf<SwipeRevealLayout>()

    /**
     * An inner class, so it reads the fragment's dataSource and swipeList directly and shares
     * their state.
     */
    inner class AMHistoryDeviceListAdapter :
        RecyclerView.Adapter<AMHistoryDeviceListViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMHistoryDeviceListViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            val view: View = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_device_list_item, parent, false)
            return AMHistoryDeviceListViewHolder(view)
        }

        override fun onBindViewHolder(holder: AMHistoryDeviceListViewHolder, position: Int) {
            val device: AMDevice = dataSource[position]
            // A non-empty remark replaces the nickname: with remark "" and nickname "Office" the
            // row shows "Office".
            holder.itemView.findViewById<TextView>(R.id.dev_item_nick_name).text =
                if (device.remark.isEmpty()) device.nickName else device.remark
            holder.itemView.findViewById<TextView>(R.id.dev_item_id).text =
                formatDeviceId(device.deviceId.toString())
            // An explicit icon resource wins over the device type; other types clear the image, so a
            // recycled row does not keep its previous icon.
            if (device.iconResourceId != 0) {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon)
                    .setImageResource(device.iconResourceId)
            } else if (device.devType == DeviceType.RDT_PC.value) {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon)
                    .setImageResource(R.mipmap.icon_list_equipment_windows)
            } else if (device.devType == DeviceType.RDT_MOBILE_IOS.value) {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon)
                    .setImageResource(R.mipmap.icon_list_equipment_apple)
            } else if (device.devType == DeviceType.RDT_MOBILE_ANDRIOD.value) {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon)
                    .setImageResource(R.mipmap.icon_list_equipment_android)
            } else if (device.devType == DeviceType.RDT_MAC.value) {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon)
                    .setImageResource(R.mipmap.icon_list_equipment_mac)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon)
                    .setImageDrawable(null)
            }
            // Online rows show the status marker and a fully opaque icon; offline rows hide the
            // marker with GONE and dim the icon to 0.3.
            if (device.onLine) {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_status).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).alpha = 1f
            } else {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_status).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).alpha = 0.3F
            }
            // The listeners are set again on every bind, so each captures the device bound at that
            // moment.
            holder.itemView.findViewById<View>(R.id.dev_item_content_view).setOnClickListener {
                // A tap while any row is revealed only closes the open rows and is consumed. The
                // list is cleared only when no tracked row was open, and then the detail screen
                // opens.
                if (swipeList.isNotEmpty()) {
                    var isExist = false
                    swipeList.forEachIndexed { _ ,item->
                        if (item.isOpened) {
                            isExist = true
                            item.close(true)
                        }
                    }
                    if (isExist){
                        return@setOnClickListener
                    }else{
                        swipeList.clear()
                    }
                }
                pushToDeviceInfo(device)
            }
            // Shows a Cancel/Remove confirmation; the two callbacks follow the button order. The
            // analytics click event is recorded as soon as the button is tapped, before the user
            // chooses.
            holder.itemView.findViewById<ImageView>(R.id.dev_item_action).setOnClickListener {
                AMAlertDialog.show(
                    requireContext(),
                    null,
                    getString(R.string.AV_RemoveDeviceTips),
                    listOf(
                        getString(R.string.AV_Cancel),
                        getString(R.string.AV_Remove)
                    ),
                    {
                        holder.itemView.findViewById<SwipeRevealLayout>(R.id.dev_item_swipe_layout)
                            .close(true)
                    },
                    {
                        // Sends the removal, shows the loading view and starts a timeout. The
                        // timeout callback goes through recvEventBusMessage, so a real response
                        // and a timeout are handled by the same code.
                        AMTranscationBridge.getInstance().RemoveDevice(device.deviceId,device.category)
                        currentPosition = position
                        showLoading(null)
                        holder.itemView.findViewById<SwipeRevealLayout>(R.id.dev_item_swipe_layout)
                            .close(true)
                        activity!!.startRequestTimer(
                            AMTranscationMessageType.MSG_REMOVE_DEVICE_RESPONSE,
                            OperatorResult.OR_TIMEOUT.value
                        ) { msg ->
                            recvEventBusMessage(msg)
                        }
                    })
                AMUploadManager.uploadGAData(requireContext(), AMUploadManager.GA_DEV_INFO_REMOVE, AMUploadManager.GA_CLICK)
            }
            // onOpened adds without duplicates and onClosed removes. onSlide closes every other
            // open row as soon as any row moves, so only the row being dragged stays revealed.
            holder.itemView.findViewById<SwipeRevealLayout>(R.id.dev_item_swipe_layout).setSwipeListener(
                object : SwipeRevealLayout.SwipeListener {
                    override fun onClosed(view: SwipeRevealLayout) {
                        if (swipeList.contains(view)) {
                            swipeList.remove(view)
                        }
                    }

                    override fun onOpened(view: SwipeRevealLayout) {
                        if (!swipeList.contains(view)) {
                            swipeList.add(view)
                        }
                    }

                    override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {
                        swipeList.forEachIndexed { _ ,item->
                            if (item.isOpened && item != view){
                                item.close(true)
                            }
                        }
                    }
                }
            )
        }

        override fun getItemCount(): Int {
            return dataSource.size
        }

        // The selected device goes through the shared AMAuthenData.device field, not the Intent,
        // and is set before startActivity.
        private fun pushToDeviceInfo(device: AMDevice) {
            val intent = Intent(requireActivity(), AMDeviceInfoActivity::class.java)
            AMAuthenData.device = device
            startActivity(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(
                    requireActivity(),
                    R.anim.push_in,
                    R.anim.push_out
                ).toBundle()
            )
        }
    }

    /**
     * Holds only the row view; onBindViewHolder looks up the child views by id on every bind.
     */
    inner class AMHistoryDeviceListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
