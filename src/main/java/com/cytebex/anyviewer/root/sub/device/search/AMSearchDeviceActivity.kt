/*
 * Lets the user filter one of the signed-in user's two device lists by typed text and remove a
 * device from the results. Each change to the search field calls handleSearchResult. It refills
 * m_dataSource from the list chosen by the "index" extra, sorts it with the most recent connection
 * first, and then refreshes the adapter or shows the not-found view. Each row's remove button goes
 * through handleItemAction, which asks for confirmation, sends the request through the transaction
 * bridge and starts a timeout timer. Bus messages arrive on a background thread and are handled on
 * the UI thread, where responses stop their timers and change notifications rerun the search.
 */
package com.cytebex.anyviewer.root.sub.device.search

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivitySearchDeviceBinding
import com.cytebex.anyviewer.model.AMDevice
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.device.deviceInfo.AMDeviceInfoActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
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
import com.cytebex.anyviewer.until.formatDeviceId
import com.cytebex.anyviewer.until.sortDeviceByType
import com.cytebex.anyviewer.until.startRequestTimer
import com.blankj.utilcode.util.KeyboardUtils
import com.chauthai.swipereveallayout.SwipeRevealLayout

import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AMSearchDeviceActivity : BaseActivity<ActivitySearchDeviceBinding>() {

    /**
     * Chooses which list is searched: 0 picks mineList and any other value picks connList. It
     * comes from the "index" extra and stays 0 when the intent has no extras.
     */
    private var m_index = 0

    /**
     * The adapter holds this same list, so it is always cleared and refilled in place and followed
     * by notifyDataSetChanged; replacing the reference would leave the adapter showing the old
     * list.
     */
    private val m_dataSource: MutableList<AMDevice> = ArrayList()
    /**
     * Set in onSlide from the offset rounded to two decimals, so 0.004 becomes "0.00" and gives
     * false, while 0.006 becomes "0.01" and gives true.
     */
    var isDraging = false

    private lateinit var search_edit: EditText
    private lateinit var search_cancel: TextView
    private lateinit var search_recycler_view: RecyclerView

    private lateinit var search_not_found: View
    private lateinit var search_not_found_text: TextView

    private var isShowAction = false

    /**
     * Position of the row whose removal the user last confirmed; it is set just before the remove
     * request is sent.
     */
    private var currentPosition = -1

    override fun onStop() {
        super.onStop()

        registerEventBus()
    }

    /**
     * Caches views from the binding, reads the list index, opens the keyboard on the search field
     * and installs an adapter over m_dataSource. The list starts empty because nothing fills it
     * until the text changes.
     */
    override fun initContentView() {
        search_edit = bd.searchEdit
        search_cancel = bd.searchCancel
        search_recycler_view = bd.searchRecyclerView
        search_not_found = bd.searchNotFound
        search_not_found_text = bd.searchNotFoundText

        val bundle = intent.extras
        if (bundle != null) {
            m_index = bundle.getInt("index")
        }

        KeyboardUtils.showSoftInput(search_edit)

        search_recycler_view.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        search_recycler_view.adapter = object : AMRecyleViewAdapter<AMDevice>(m_dataSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_device_list_item
            }

            override fun bindViewHolder(
                holder: AMRecyleViewHolder,
                position: Int,
                item: AMDevice
            ) {
                val itemView = holder.itemView
                // The row for this device, whose deviceId equals AMUserManager.deviceId, shows the
                // local label in place of the status image.
                if (item.deviceId == AMUserManager.deviceId) {
                    itemView.findViewById<TextView>(R.id.dev_item_local).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.dev_item_status).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.dev_item_local).visibility = View.GONE
                    itemView.findViewById<ImageView>(R.id.dev_item_status).visibility = View.VISIBLE
                }
                itemView.findViewById<TextView>(R.id.dev_item_id).text =
                    formatDeviceId(item.deviceId.toString())
                // A non-empty remark is shown in place of the nickname.
                itemView.findViewById<TextView>(R.id.dev_item_nick_name).text =
                    if (item.remark.isEmpty()) {
                        item.nickName
                    } else {
                        item.remark
                    }

                // A non-zero iconResourceId overrides the devType icon. Device types other than
                // these four clear the image.
                if (item.iconResourceId != 0) {
                    itemView.findViewById<ImageView>(R.id.dev_item_icon)
                        .setImageResource(item.iconResourceId)
                } else {
                    if (item.devType == DeviceType.RDT_PC.value) {
                        itemView.findViewById<ImageView>(R.id.dev_item_icon)
                            .setImageResource(R.mipmap.icon_list_equipment_windows)
                    } else if (item.devType == DeviceType.RDT_MOBILE_IOS.value) {
                        itemView.findViewById<ImageView>(R.id.dev_item_icon)
                            .setImageResource(R.mipmap.icon_list_equipment_apple)
                    } else if (item.devType == DeviceType.RDT_MOBILE_ANDRIOD.value) {
                        itemView.findViewById<ImageView>(R.id.dev_item_icon)
                            .setImageResource(R.mipmap.icon_list_equipment_android)
                    } else if (item.devType == DeviceType.RDT_MAC.value) {
                        itemView.findViewById<ImageView>(R.id.dev_item_icon)
                            .setImageResource(R.mipmap.icon_list_equipment_mac)
                    } else {
                        itemView.findViewById<ImageView>(R.id.dev_item_icon).setImageDrawable(null)
                    }
                }

                // The action button always shows the delete icon, since removal is the only row
                // action here.
                itemView.findViewById<ImageView>(R.id.dev_item_action)
                    .setImageResource(R.mipmap.icon_equipment_delete)

                itemView.setOnClickListener {
                }

                // The position is read when Remove is tapped, and handleItemAction uses it to
                // index m_dataSource.
                itemView.findViewById<ImageView>(R.id.dev_item_action).setOnClickListener {
                    val currentPos = holder.adapterPosition
                    if (currentPos != RecyclerView.NO_POSITION && currentPos < m_dataSource.size) {
                        handleItemAction(holder, currentPos)
                    }
                }

                // Open rows are kept in swipeList so that sliding one row can close any other row
                // that is already open.
                itemView.findViewById<SwipeRevealLayout>(R.id.dev_item_swipe_layout)
                    .setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                        override fun onClosed(view: SwipeRevealLayout?) {
                            if (swipeList.contains(view)) {
                                swipeList.remove(view)
                            }
                        }

                        override fun onOpened(view: SwipeRevealLayout?) {
                            if (!swipeList.contains(view)) {
                                swipeList.add(view!!)
                            }
                        }

                        override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                            // Round the offset to two decimals before deciding whether a drag is in progress
                            val f = String.format(Locale.ROOT, "%.2f", slideOffset)
                            isDraging = f.toFloat() > 0

                            // Each open row other than the one being slid closes with animation,
                            // so starting a new swipe folds away the previously opened row.
                            swipeList.forEach {
                                if (it.isOpened && it != view) {
                                    it.close(true)
                                }
                            }
                        }
                    })
            }
        }

        // Reports a search-screen event through AMUploadManager with the GA_DEVICE_SEARCH key each
        // time the content is set up.
        AMUploadManager.uploadGAData(
            this,
            AMUploadManager.GA_DEVICE_SEARCH
        )
    }

    /**
     * Cancel finishes the activity; every edit reruns the search after the text has changed.
     */
    override fun initActions() {
        search_cancel.setOnClickListener {
            finish()
        }

        search_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                handleSearchResult()
            }

        })
    }

    /**
     * An empty query clears the results and shows the empty list, not the not-found view. If the
     * source list is null or empty, the not-found view shows the query. Otherwise each device is
     * tested in turn against nickname, then remark (both lowercased with Locale.ROOT), then the
     * digits of deviceId. Because the branches are else-if, a device is added at most once. For
     * example, "ab" matches the nickname "Lab PC", and "12" matches deviceId 51234.
     */
    private fun handleSearchResult() {
        if (search_edit.text.isEmpty()) {
            m_dataSource.clear()
            search_recycler_view.adapter?.notifyDataSetChanged()

            search_recycler_view.visibility = View.VISIBLE
            search_not_found.visibility = View.GONE

            return
        }

        val devices = if (m_index == 0) {
            AMUserManager.getUser()?.mineList
        } else {
            AMUserManager.getUser()?.connList
        }

        // m_dataSource is not cleared on this path, so the adapter keeps its earlier rows while
        // the recycler is hidden.
        if (devices == null || devices.isEmpty()) {
            search_recycler_view.visibility = View.GONE
            search_not_found.visibility = View.VISIBLE
            search_not_found_text.text =
                getString(R.string.AV_SearchNotFound, search_edit.text.toString())
            return
        }

        m_dataSource.clear()
        val matches = devices.map {
            if (it.nickName.lowercase(Locale.ROOT)
                    .contains(search_edit.text.toString().lowercase(Locale.ROOT))
            ) {
                m_dataSource.add(it)
            } else if (it.remark.lowercase(Locale.ROOT)
                    .contains(search_edit.text.toString().lowercase(Locale.ROOT))
            ) {
                m_dataSource.add(it)
            } else if (it.deviceId.toString().contains(search_edit.text.toString())) {
                m_dataSource.add(it)
            }
        }

        if (m_dataSource.isEmpty()) {
            search_recycler_view.visibility = View.GONE
            search_not_found.visibility = View.VISIBLE
            search_not_found_text.text =
                getString(R.string.AV_SearchNotFound, search_edit.text.toString())
        } else {
            // Sorting goes through sortDeviceBy, which already refreshes the adapter before the
            // refresh below.
            sortDeviceBy(
                AMDeviceSortType.ByLastConnectDate,
                AMComparisonResult.Descending
            )

            search_recycler_view.adapter?.notifyDataSetChanged()

            search_recycler_view.visibility = View.VISIBLE
            search_not_found.visibility = View.GONE
        }
    }

    /**
     * Hides the keyboard and takes the device at pos now, so the dialog callbacks act on that
     * device. The second callback sends RemoveDevice with the device id and category, records pos,
     * shows loading and starts a timer keyed to MSG_REMOVE_DEVICE_RESPONSE with OR_TIMEOUT. That
     * timer's callback feeds its message into recvEventBusMessage, so a timeout follows the same
     * path as a real response.
     */
    private fun handleItemAction(holder: AMRecyleViewAdapter<AMDevice>.AMRecyleViewHolder, pos: Int) {
        KeyboardUtils.hideSoftInput(search_edit)
        val device = m_dataSource[pos]

        AMAlertDialog.show(
            this,
            null,
            getString(R.string.AV_RemoveDeviceTips),
            listOf(getString(R.string.AV_Cancel), getString(R.string.AV_Remove)),
            {},
            {
                AMTranscationBridge.getInstance().RemoveDevice(device.deviceId, device.category)

                currentPosition = pos
                showLoading(null)
                startRequestTimer(
                    this,
                    AMTranscationMessageType.MSG_REMOVE_DEVICE_RESPONSE,
                    OperatorResult.OR_TIMEOUT.value
                ) {
                    recvEventBusMessage(it)
                }
            }
        )
    }

    /**
     * Hands the device to AMDeviceInfoActivity through the shared AMAuthenData.device field, not
     * through intent extras, so the field must be set before startActivity. The push_in and
     * push_out animations are used for the transition.
     */
    private fun pushToDeviceInfo(device: AMDevice) {
        KeyboardUtils.hideSoftInput(search_edit)

        val intent = Intent(this@AMSearchDeviceActivity, AMDeviceInfoActivity::class.java)
        AMAuthenData.device = device
        startActivity(
            intent,
            ActivityOptionsCompat.makeCustomAnimation(
                this@AMSearchDeviceActivity,
                R.anim.push_in, R.anim.push_out
            ).toBundle()
        )
    }

    /**
     * With ThreadMode.ASYNC, EventBus calls this on a background thread. The base handler runs
     * first, and all view work is then posted to the UI thread.
     */
    override
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)

        runOnUiThread {
            when (msg.msgType) {
                AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE -> {
                    // Stops the profile-update timer, then reruns the search against the user's
                    // refreshed lists.
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE.value)

                    handleSearchResult()
                }

                AMTranscationMessageType.MSG_REMOVE_DEVICE_RESPONSE -> {
                    // A response with no args is dropped here, before the timer is stopped or the
                    // loading view is hidden.
                    if (msg.args.isEmpty()) {
                        return@runOnUiThread
                    }

                    AMTimer.stopTimer(msg.msgType.value)

                    // The first arg is the result code; the cast throws ClassCastException if it
                    // is not an Int.
                    val errCode = msg.args[0] as Int
                    hideLoading()

                    // On success only the loading view is removed; failure and timeout each show
                    // an alert, and any other code shows nothing.
                    if (errCode == OperatorResult.OR_SUCCESS.value) {
                    } else if (errCode == OperatorResult.OR_FAILURE.value) {
                        AMAlertDialog.show(
                            this,
                            null,
                            getString(R.string.AV_RequestFailred),
                            null
                        )
                    } else if (errCode == OperatorResult.OR_TIMEOUT.value) {
                        AMAlertDialog.show(
                            this,
                            null,
                            getString(R.string.AV_RequestTimeout),
                            null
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
                AMTranscationMessageType.MSG_DEVICE_NICKNAME_CHANGE_NOTIFICATION -> {
                    // Each of these change notifications reruns the current query so that names,
                    // remarks, times and binding changes show up in the results.
                    reloadNotificationData()
                }

                else -> {}
            }
        }
    }

    /**
     * Rows currently swiped open; onOpened adds a row once and onClosed removes it.
     */
    private val swipeList: MutableList<SwipeRevealLayout> = mutableListOf()
    /**
     * Sorts m_dataSource in place with sortDeviceByType as the comparator and then refreshes the
     * adapter. Kotlin's sortWith on a MutableList is stable, so devices that compare equal keep
     * their match order.
     */
    fun sortDeviceBy(sortType: AMDeviceSortType, sortRule: AMComparisonResult) {
        m_dataSource.sortWith { source, destination ->
            sortDeviceByType(source, destination, sortType, sortRule)
        }

        search_recycler_view.adapter?.notifyDataSetChanged()
    }

    /**
     * Reruns the search on the UI thread. When called from the UI block in recvEventBusMessage,
     * Activity.runOnUiThread runs it at once because it is already on that thread.
     */
    private fun reloadNotificationData() {
        runOnUiThread {
            handleSearchResult()
        }
    }

}
