/*
 * Shows the devices of one enterprise, taken from the shared user profile, as collapsible folder
 * groups in a RecyclerView where each row holds its own nested device list. reloadData buckets the
 * enterprise's devices into folders and keeps each folder's expanded state across reloads.
 * sortDeviceBy then orders the devices inside every group and refreshes the adapter.
 * searchDeviceWithContent replaces the displayed groups with filtered copies. EventBus messages
 * arrive on a background thread and are moved to the UI thread, where they trigger reloads or
 * report device-removal results. Pull-to-refresh asks the bridge for a new profile and arms a
 * timeout that MSG_RELOAD_LIST_DATA cancels.
 */
package com.cytebex.anyviewer.root.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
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
import com.cytebex.anyviewer.databinding.FragmentTeamDeviceListBinding
import com.cytebex.anyviewer.model.AMDevice
import com.cytebex.anyviewer.model.AMEnterpriseFolder
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.device.deviceInfo.AMDeviceInfoActivity
import com.cytebex.anyviewer.root.sub.device.moveGroup.AMMoveDeviceGroupAlert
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
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.formatDeviceId
import com.cytebex.anyviewer.until.sortDeviceByType
import com.cytebex.anyviewer.until.startRequestTimer
import com.blankj.utilcode.util.ScreenUtils
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AMTeamDeviceListFragment : BaseFragment<FragmentTeamDeviceListBinding>() {

    /**
     * Selects which entry of user.enterpriseList reloadData builds from, and is sent with
     * folder-change requests; with the default 0, only an enterprise whose id is 0 matches.
     */
    var enterpiseId: Int = 0

    /**
     * Cached from BD in initContentView; these are lateinit, so touching them before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var team_fresh: SmartRefreshLayout
    private lateinit var team_recycler_view: RecyclerView
    private lateinit var team_search_view: View
    private lateinit var team_search_view_text: TextView
    private lateinit var team_tips_alert_container: View
    private lateinit var team_tips_alert: TextView

    private var isDraging = false
    /**
     * Full, unfiltered grouping produced by reloadData; search filters from it, and clearing the
     * search restores from it.
     */
    var groupDataSource: List<AMEnterpriseFolder> = emptyList()
    /**
     * What the group adapter actually displays: either the same folder objects as groupDataSource
     * or search copies. The adapter reads it by position, so every change here is followed by
     * notifyDataSetChanged.
     */
    private val dataSource: MutableList<AMEnterpriseFolder> = mutableListOf()
    /**
     * Swipe rows currently open: added in onOpened, removed in onClosed.
     */
    private val swipeList = mutableListOf<SwipeRevealLayout>()
    private var currentPosition = -1
    /**
     * Applied only to the order of devices inside each group; folder order always comes from the
     * name sort in reloadData.
     */
    var sortType: AMDeviceSortType = AMDeviceSortType.ByLastConnectDate
    var sortRule: AMComparisonResult = AMComparisonResult.Descending

    /**
     * Holds the one pending hide of the tips banner; it is replaced on each showTipsAlert call and
     * cancelled in onDestroy.
     */
    private var m_alertTimer: java.util.Timer? = null
    /**
     * True only between onAttach and onDetach; reloadData and searchDeviceWithContent do nothing
     * otherwise, because they call getString and touch views.
     */
    private var m_isAdd: Boolean = false
    /**
     * Last search query; while it is non-empty, reloadData reruns the search instead of rebuilding
     * the full groups.
     */
    private var m_searchContent: String = ""

    override fun initContentView() {
        team_fresh = BD.teamFresh
        team_recycler_view = BD.teamRecyclerView
        team_search_view = BD.teamSearchView
        team_search_view_text = BD.teamSearchViewText
        team_tips_alert_container = BD.teamTipsAlertContainer
        team_tips_alert = BD.teamTipsAlert
        team_recycler_view.layoutManager = LinearLayoutManager(requireContext())
        team_recycler_view.adapter = AMTeamDeviceListGroupAdapter()
        // finishRefresh(0) ends any refresh state immediately, so the list never starts in the
        // refreshing state.
        team_fresh.finishRefresh(0)

    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart/onStop, so no messages are received while stopped.
        registerEventBus()
        // The flag is reset before reloading, so each time it is set it causes exactly one reload
        // here.
        if (AMNotificationManager.reloadTeamDeviceList) {
            AMNotificationManager.reloadTeamDeviceList = false
            reloadNotificationData()
        }
    }

    override fun onStop() {
        super.onStop()
        unRegisterEventBus()
    }
    /**
     * Open rows are closed with animation; they leave swipeList only when their onClosed callback
     * fires.
     */
    override fun onPause() {
        super.onPause()
        if (swipeList.isNotEmpty()) {
            swipeList.forEach {
                if (it.isOpened) {
                    it.close(true)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the profile timeout that loadData arms, keyed by MSG_USER_PROFILE_NEED_UPDATE's
        // value, and cancels the banner timer so its task cannot run after destruction.
        AMTimer.stopTimer(AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE.value)
        m_alertTimer?.cancel()
        m_alertTimer = null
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
        // Pull-to-refresh does not rebuild the list directly; it requests a new profile, and the
        // list reloads when MSG_RELOAD_LIST_DATA arrives.
        team_fresh.setOnRefreshListener {
            loadData()
        }
    }

    /**
     * RefreshUserProfile runs on the IO dispatcher. When it returns true, a timeout is armed; if
     * it expires, the callback ends the refresh animation, asks the bridge to reconnect and shows
     * a timeout toast. When it returns false, the refresh animation is simply ended on the UI
     * thread.
     */
    private fun loadData() {
        CoroutineScope(Dispatchers.IO).launch {
            val bRet = AMTranscationBridge.getInstance().RefreshUserProfile()
            if (bRet) {
                // The null check on the activity keeps requireActivity from throwing if the
                // fragment was detached while the request ran.
                getActivity()?.let {
                    startRequestTimer(requireActivity(), AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE, OperatorResult.OR_TIMEOUT.value) { message ->
                        team_fresh.finishRefresh()
                        AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
                        ToastUtils.show(getString(R.string.AV_RequestTimeout))
                    }
                }
            }
            else {
                getActivity()?.runOnUiThread {
                    team_fresh.finishRefresh()
                }
            }
        }
    }

    /**
     * Rebuilds the folder groups for enterpiseId from AMUserManager.user, copies the result into
     * dataSource, and then sorts and notifies. A non-empty m_searchContent routes to the search
     * instead.
     */
    fun reloadData() {
        if (m_isAdd) {
            if (m_searchContent.length > 0) {
                searchDeviceWithContent(m_searchContent)
            } else {
                val user = AMUserManager.user
                if (user != null) {
                    for (enterprise in user.enterpriseList) {
                        if (enterprise.id == enterpiseId) {
                            // Maps folder id to folder so each device finds its group with one
                            // lookup.
                            val groupIds = mutableMapOf<Int, AMEnterpriseFolder>()

                            // Sorts the shared folder list (stored back on the enterprise) with String.compareTo, which
                            // is case-sensitive: "Zeta" comes before "alpha".
                            enterprise.deviceFolder = enterprise.deviceFolder.sortedWith( Comparator { a, b ->
                                var rlt = a.name.compareTo(b.name)
                                rlt
                            })
                            for (group in enterprise.deviceFolder ){
                                // Folder objects belong to the user's enterprise and survive
                                // between reloads, so without this clear every reload would append
                                // the same devices again and inflate onlineCount.
                                group.devices.clear()
                                group.onlineCount = 0
                                groupIds[group.id] = group
                            }
                            // Real folders in name order; an "Ungrouped" folder with id 0 is
                            // appended last, created only when a device has folderID 0 and no real
                            // folder uses id 0.
                            var addFolderList = mutableListOf<AMEnterpriseFolder>()
                            addFolderList.addAll(enterprise.deviceFolder)
                            for (device in enterprise.deviceList) {
                                // A device whose non-zero folderID matches no folder gets a null
                                // group, so it is neither listed nor counted.
                                var group = groupIds[device.folderID]
                                if (group ==null && device.folderID ==0) {
                                    group = AMEnterpriseFolder()
                                    group.id = 0
                                    group.name = getString(R.string.AV_Ungrouped)
                                    groupIds[group.id] = group
                                    addFolderList.add(group)
                                }
                                device.enterpriseId = enterprise.id
                                // An empty remark is filled from the matching entry in the user's
                                // own device list, unescaped through the bridge; it is written
                                // back to the device, so later reloads skip this lookup.
                                if (device.remark.length == 0) {
                                    var user2 = AMUserManager.user
                                    var tmpDevice = user2!!.searchDevice(device.deviceId, true)
                                    if (tmpDevice != null) {
                                        if (tmpDevice.remark.length > 0) {
                                            device.remark = AMTranscationBridge.getInstance().ConvertUnescapeString(tmpDevice.remark)
                                        }
                                    }
                                }
                                if (group!=null) {
                                    group.devices?.let {
                                        it.add(device)
                                    }
                                }
                                // onlineCount feeds the "(online/total)" header, e.g. 2 online
                                // devices out of 5 shows "(2/5)".
                                if (device.onLine) {
                                    if (group != null) {
                                        group.onlineCount += 1
                                    }
                                }
                            }
                            // If no enterprise matches enterpiseId, groupDataSource keeps whatever
                            // it held before.
                            groupDataSource = addFolderList
                            break
                        }
                    }
                    // Carries expanded state over by folder id: if folder 5 was expanded before,
                    // the rebuilt folder 5 stays expanded, and a folder not previously shown
                    // starts collapsed. This runs only when dataSource already had items, so on
                    // the first load folders keep their own show values.
                    var saveSource = mutableMapOf<Int, Boolean>()
                    if (dataSource.size > 0) {
                        dataSource.forEach { item ->
                            saveSource[item.id] = item.show
                        }
                        groupDataSource.forEach { item ->
                            var saveItem = saveSource[item.id]
                            item.show = saveItem ?: false
                        }
                    }
                    // From here dataSource holds the very same folder objects as groupDataSource.
                    dataSource.clear()
                    dataSource.addAll(groupDataSource)
                    // With nothing to show, the refresh layout is hidden while keeping its space,
                    // and reloadData itself does not notify the adapter.
                    if (dataSource.isEmpty()) {
                        team_fresh.visibility = View.INVISIBLE
                    } else {
                        team_fresh.visibility = View.VISIBLE
                        sortDeviceBy(sortType, sortRule)
                    }
                }
            }
        }
    }

    /**
     * Sorts each displayed group's device list in place with sortDeviceByType. Outside search
     * these are the enterprise's own folder lists, so the shared lists are reordered too. The
     * whole adapter is then refreshed.
     */
    fun sortDeviceBy(sortType: AMDeviceSortType, sortRule: AMComparisonResult) {
        dataSource.forEach {
            it.devices.sortWith( Comparator { a, b ->
                var rlt = sortDeviceByType(a, b, sortType, sortRule)
                rlt
            })
        }
        team_recycler_view.adapter?.notifyDataSetChanged()
    }

    /**
     * ASYNC mode delivers on a background thread, so the handler hops to the UI thread; if the
     * fragment has no activity, the message is dropped.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun recvEventBusMessage(msg: AMTranscationMessage) {
        getActivity()?.runOnUiThread {
            when (msg.msgType) {
                AMTranscationMessageType.MSG_RELOAD_LIST_DATA -> {
                    // The profile has arrived: the timeout armed by loadData is stopped so its
                    // toast cannot fire, and the refresh animation is ended.
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE.value)
                    team_fresh.finishRefresh()
                    reloadData()
                    team_recycler_view.adapter?.notifyDataSetChanged()
                }
                AMTranscationMessageType.MSG_REMOVE_DEVICE_RESPONSE -> {
                    // A response without arguments is ignored before its timer is stopped.
                    if (msg.args.isEmpty()) {
                        return@runOnUiThread
                    }
                    AMTimer.stopTimer(msg.msgType!!.value)
                    // args[0] carries an OperatorResult value. Values other than the three handled
                    // below only stop the timer and hide the loading indicator.
                    val res = msg.args[0] as Int
                    hideLoading()
                    if (res == OperatorResult.OR_SUCCESS.value) {
                        AMUploadManager.uploadGAData(
                            requireContext(),
                            AMUploadManager.GA_DEV_INFO_REMOVE,
                            AMUploadManager.GA_OP_SUCCESS
                        )
                    } else if (res == OperatorResult.OR_FAILURE.value) {
                        AMAlertDialog.show(requireContext(),null,getString(R.string.AV_RequestFailred),null)
                        AMUploadManager.uploadGAData(
                            requireContext(),
                            AMUploadManager.GA_DEV_INFO_REMOVE,
                            AMUploadManager.GA_OP_FAILURE
                        )
                    } else if (res == OperatorResult.OR_TIMEOUT.value) {
                        AMAlertDialog.show(requireContext(),null,getString(R.string.AV_RequestTimeout),null)
                        AMUploadManager.uploadGAData(
                            requireContext(),
                            AMUploadManager.GA_DEV_INFO_REMOVE,
                            AMUploadManager.GA_OP_FAILURE
                        )
                    }

                }
                AMTranscationMessageType.MSG_BIND_DEVICE_NOTIFICATION,
                AMTranscationMessageType.MSG_UNBIND_DEVICE_NOTIFICATION,
                AMTranscationMessageType.MSG_UPDATE_LAST_CONN_TIME_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_STATUS_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_BIND_STATUS_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_BIND_DEVICE_PASSWORD_UPDATE_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_REMARK_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_NICKNAME_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_UPDATE_ENTERPIRSE_DEV_OPTION_NOTIFICATION, -> {
                    // Already on the UI thread here; reloadNotificationData's runOnUiThread then
                    // runs the reload at once.
                    reloadNotificationData()
                }
                else -> {}
            }
        }
    }

    /**
     * Filters groupDataSource into per-folder result groups. Nickname and remark match as
     * case-insensitive substrings, and the device id as a substring of its decimal text, so "12"
     * matches device 451230. An empty query clears the search and rebuilds the normal list.
     */
    fun searchDeviceWithContent(content: String) {
        if (m_isAdd) {
            // Stored before the empty check, so an empty query resets m_searchContent and the
            // following reloadData rebuilds the full groups instead of searching again.
            m_searchContent = content
            if (content.length == 0) {
                team_search_view.visibility = View.INVISIBLE
                dataSource.clear()
                dataSource.addAll(groupDataSource)
                team_recycler_view.adapter?.notifyDataSetChanged()
                reloadData()
                return
            }
            val user = AMUserManager.user
            if (user != null) {
                dataSource.clear()
                groupDataSource.forEach { item ->
                    var searchGroup = AMEnterpriseFolder()
                    item.devices.forEach{
                        var isMatch =
                            it.nickName.lowercase().contains(content.lowercase())
                        if (!isMatch) {
                            isMatch = it.remark.lowercase().contains(content.lowercase()) || it.deviceId.toString().contains(content)
                        }
                        if (isMatch) {
                            searchGroup.id = item.id
                            searchGroup.name = item.name
                            searchGroup.parentId = item.parentId
                            // Result groups are forced open, and isSearch makes the header show
                            // only the match count.
                            searchGroup.show = true
                            searchGroup.isSearch = true
                            searchGroup.isSelected = false
                            searchGroup.devices.add(it)
                        }
                    }
                    if (searchGroup.devices.isNotEmpty()) {
                        dataSource.add(searchGroup)
                    }
                }

                if (dataSource.isEmpty()) {
                    team_search_view.visibility = View.VISIBLE
                    // The not-found message embeds the query through the string's format argument.
                    team_search_view_text.text = getString(R.string.AV_SearchNotFound, content)
                    team_recycler_view.adapter?.notifyDataSetChanged()
                } else {
                    team_search_view.visibility = View.INVISIBLE
                    // A new adapter instance is installed for the results; sortDeviceBy then
                    // notifies it.
                    team_recycler_view.adapter = AMTeamDeviceListGroupAdapter()
                    sortDeviceBy(sortType, sortRule)
                }
            }
        }

    }
    /**
     * Posts reloadData and a full adapter refresh to the UI thread, so it can be called from any
     * thread.
     */
    private fun reloadNotificationData() {
        getActivity()?.let {
            it.runOnUiThread {
                reloadData()
                team_recycler_view.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Each row is one folder: a header plus a nested RecyclerView of its devices. The nested
     * adapter is rebuilt on every bind, and its item count drops to 0 while the folder is
     * collapsed, which is how collapsing hides devices without touching the data.
     */
    inner class AMTeamDeviceListGroupAdapter : RecyclerView.Adapter<AMTeamDeviceListViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMTeamDeviceListViewHolder {
            val layout = LayoutInflater.from(requireContext()).inflate(R.layout.layout_device_group_item,parent,false)
            val recyclerView = layout.findViewById<RecyclerView>(R.id.dev_group_recycler_view)
            // The nested layout manager is set once per created holder; only the nested adapter
            // changes on rebind.
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            return AMTeamDeviceListViewHolder(layout)
        }

        override fun getItemCount(): Int {
            return dataSource.size
        }

        override fun onBindViewHolder(holder: AMTeamDeviceListViewHolder, position: Int) {
            val group = dataSource[position]
            holder.itemView.findViewById<TextView>(R.id.dev_group_header_name).text = group.name
            // Header count: "(3)" for a search result group, and "(online/total)" such as "(2/5)"
            // otherwise.
            var tmpText = "("
            if (group.isSearch) {
                tmpText = tmpText + "${group.devices.size})"

            } else {
                tmpText = tmpText + "${group.onlineCount}/${group.devices.size})"
            }
            holder.itemView.findViewById<TextView>(R.id.dev_group_header_count).text = tmpText
            holder.itemView.findViewById<ImageView>(R.id.dev_group_header_arrow).isSelected=group.show

            // Measures the count text with a Paint at text size 14, passes that width plus 64 to
            // dipToPx and subtracts the result from the screen width; the remainder caps the
            // name's width so the count stays visible beside it.
            val groupNamePaint = Paint()
            groupNamePaint.textSize = 14f
            val groupCountWidth = groupNamePaint.measureText(holder.itemView.findViewById<TextView>(R.id.dev_group_header_count).text.toString()).toInt()
            val groupAllWidth = ScreenUtils.getScreenWidth() - dipToPx(requireContext(), groupCountWidth + 64)
            holder.itemView.findViewById<TextView>(R.id.dev_group_header_name).maxWidth = groupAllWidth

            holder.itemView.findViewById<RecyclerView>(R.id.dev_group_recycler_view).adapter = object : AMRecyleViewAdapter<AMDevice>(group.devices) {
                override fun getLayoutResourceId(): Int {
                    return R.layout.layout_device_list_item
                }

                override fun bindViewHolder(holder: AMRecyleViewAdapter<AMDevice>.AMRecyleViewHolder, position: Int, item: AMDevice){
                    handleBindViewHolder(group, holder,position, item)
                }

                override fun getItemCount(): Int {
                    var show = 0
                    if (group.show) {
                        show = group.devices.size
                    }

                    return show
                }
            }

            // Toggles show on the folder object itself, so reloadData's saveSource keeps the
            // state; only the nested adapter is refreshed.
            holder.itemView.findViewById<View>(R.id.dev_group_header).setOnClickListener {
                group.show = !group.show
                holder.itemView.findViewById<ImageView>(R.id.dev_group_header_arrow).isSelected=group.show
                holder.itemView.findViewById<RecyclerView>(R.id.dev_group_recycler_view).adapter?.notifyDataSetChanged()
            }
        }

        /**
         * Binds one device row, reading the device from group.devices by position. A non-empty
         * remark is shown in place of the nickname.
         */
        fun handleBindViewHolder(group: AMEnterpriseFolder, holder: AMRecyleViewAdapter<AMDevice>.AMRecyleViewHolder, position: Int, item:AMDevice) {

            val device = group.devices[position]

            holder.itemView.findViewById<TextView>(R.id.dev_item_nick_name).text = if (device.remark.length ==0) device.nickName else device.remark
            holder.itemView.findViewById<TextView>(R.id.dev_item_id).text = formatDeviceId(device.deviceId.toString())

            // A non-zero iconResourceId takes priority. Otherwise the icon follows devType, and an
            // unlisted type clears the image this recycled view last had.
            if (device.iconResourceId != 0) {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).apply { setImageResource(device.iconResourceId) }
            } else {
                when(device.devType) {
                    DeviceType.RDT_PC.value -> {
                        holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).apply { setImageResource(R.mipmap.icon_list_equipment_windows) }
                    }
                    DeviceType.RDT_MOBILE_IOS.value -> {
                        holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).apply { setImageResource(R.mipmap.icon_list_equipment_apple) }
                    }
                    DeviceType.RDT_MOBILE_ANDRIOD.value -> {
                        holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).apply { setImageResource(R.mipmap.icon_list_equipment_android) }
                    }
                    DeviceType.RDT_MAC.value -> {
                        holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).apply { setImageResource(R.mipmap.icon_list_equipment_mac) }
                    }
                    else -> {
                        holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).apply { setImageDrawable(null) }
                    }

                }
            }

            // Both branches set both the status dot and the icon alpha, since recycled rows keep
            // the values from their last bind; offline icons are drawn at 0.3 alpha.
            if (device.onLine) {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_status).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).alpha = 1.0f
            } else {
                holder.itemView.findViewById<ImageView>(R.id.dev_item_status).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.dev_item_icon).alpha = 0.3f
            }

            // If any swipe row is open, a tap only closes them all and is consumed; otherwise
            // stale closed entries are cleared and the device info screen opens.
            holder.itemView.findViewById<View>(R.id.dev_item_content_view).setOnClickListener {

                if (swipeList.isNotEmpty()) {
                    var isOpen = false
                    swipeList.forEach {
                        if (it.isOpened) {
                            isOpen = true
                            it.close(true)
                        }
                    }
                    if (isOpen) {
                        return@setOnClickListener
                    } else {
                        swipeList.clear()
                    }
                }
                pushToDeviceInfo(device)
            }

            // The swipe-revealed action is set up as the "move to folder" button on every bind,
            // with a fixed background color.
            holder.itemView.findViewById<ImageView>(R.id.dev_item_action).setImageResource(R.mipmap.icon_list_move)
            holder.itemView.findViewById<ImageView>(R.id.dev_item_action).setBackgroundColor(Color.parseColor("#3078F8"))
            holder.itemView.findViewById<ImageView>(R.id.dev_item_action).setOnClickListener {
                handleMoveDeviceFolder(holder, position, group.devices)
            }

            val swipeLayout =  holder.itemView.findViewById<SwipeRevealLayout>(R.id.dev_item_swipe_layout)
            // Keeps swipeList in step with each row's open or closed state; onSlide closes every
            // other open row, so at most one stays open while the user drags.
            swipeLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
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
                    swipeList.forEach {
                        if (it.isOpened) {
                            if (it != view) {
                                it.close(true)
                            }
                        }
                    }
                }

            })
        }


        /**
         * position is the one captured at bind time; the device is taken from it when the dialog
         * opens, so a reload of the list while it is open does not change which device moves.
         */
        private fun handleMoveDeviceFolder(holder: AMRecyleViewAdapter<AMDevice>.AMRecyleViewHolder, position: Int, devices: MutableList<AMDevice>) {
            // The device is resolved here, before the dialog opens, and the callback works only on
            // that instance.
            val device = devices[position]
            // The dialog gets the device's current folder; the callback receives the chosen folder
            // id, first closes the swipe row, and sends nothing when the folder did not change.
            AMMoveDeviceGroupAlert.show(requireContext(), enterpiseId, device.folderID) {
                holder.itemView.findViewById<SwipeRevealLayout>(R.id.dev_item_swipe_layout).close(true)
                if (device.folderID == it) {
                    return@show
                }
                // The local folderID is set before the request and restored if bRet is false. The
                // outcome is reported through showTipsAlert.
                val oldFolderID = device.folderID
                device.folderID = it
                // The request runs on the IO dispatcher, and its outcome is applied on the UI
                // thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val bRet = AMTranscationBridge.getInstance().SendChangeDeviceFolder(enterpiseId, device.deviceId, device.folderID)
                    activity?.runOnUiThread {
                        if (bRet) {
                            showTipsAlert(getString(R.string.AV_MoveFolderSuccess))
                        } else {
                            device.folderID = oldFolderID
                            showTipsAlert(getString(R.string.AV_MoveFolderFailred), false)
                        }
                    }
                }
            }
        }

        /**
         * The device reaches the info screen through AMAuthenData.device, set before the activity
         * starts, not through intent extras; the push_in/push_out animations are used for the
         * transition.
         */
        private fun pushToDeviceInfo(device: AMDevice) {
            val intent = Intent(requireActivity(), AMDeviceInfoActivity::class.java)
            AMAuthenData.device = device
            startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(requireActivity(), R.anim.push_in, R.anim.push_out).toBundle())
        }

        /**
         * Shows the tips banner, with isSelected marking non-normal messages. Any pending hide is
         * cancelled first, so each new message stays visible for a full 2 seconds. java.util.Timer
         * runs its task on its own thread, which is why the hide is posted back to the UI thread.
         */
        fun showTipsAlert(message: String, isNormal: Boolean = true) {
            team_tips_alert_container.setVisibility(View.VISIBLE)
            team_tips_alert.isSelected = !isNormal
            team_tips_alert.text = message
            if (m_alertTimer != null) {
                m_alertTimer!!.cancel()
                m_alertTimer = null
            }
            m_alertTimer = java.util.Timer()
            m_alertTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread{
                        team_tips_alert_container.setVisibility(View.INVISIBLE)
                    }
                }
            }, 2 * 1000L)


        }

    }


    /**
     * Plain holder with no cached views; the bind code looks up every view by id on each bind.
     */
    inner class AMTeamDeviceListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


}
