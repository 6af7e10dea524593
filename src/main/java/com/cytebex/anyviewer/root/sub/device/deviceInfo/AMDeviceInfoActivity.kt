/*
 * Shows one remote device's details and a grid of actions for it, then starts the matching
 * control, lock, reboot, shutdown, remove or folder-move request when an action is tapped. The
 * device is held in the shared AMAuthenData.device, and reloadDeviceData refreshes it from
 * AMUserManager.user whenever a status, bind, login or option notification arrives. Each refresh
 * is followed by handleDeviceInfo, which redraws the header, and handleDataSource, which rebuilds
 * the action list. Requests run on Dispatchers.IO, and their results come back through
 * recvEventBusMessage, which moves to the UI thread before touching views. A safe-code panel
 * slides up above the soft keyboard, and onStart/onStop register and release this screen as the
 * bridge's auth delegate.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityDeviceInfoBinding
import com.cytebex.anyviewer.databinding.LayoutSafeCodeAlertBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.device.attribute.AMDeviceAttributeActivity
import com.cytebex.anyviewer.root.sub.device.moveGroup.AMMoveDeviceGroupAlert
import com.cytebex.anyviewer.root.sub.device.unlock.AMUnlockDeviceActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenInterface
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationManager
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AuthMethod
import com.cytebex.anyviewer.transcation.DEVICE_FAV_OPTION
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.transcation.VNC_SESSION_OPERATOR_TYPE
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMOpeatorMode
import com.cytebex.anyviewer.until.AMProgressDialog
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.AMSheetDialog
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.startRequestTimer
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMDeviceInfoActivity : BaseActivity<ActivityDeviceInfoBinding>(),
    AMAuthenInterface {


    /**
     * View references are copied from the binding in initContentView, so they must not be read
     * before that call.
     */
    private lateinit var detail_content_view: View
    /**
     * Bound separately from the included safe-code layout; its root is the panel that showCodeView
     * and shouldHideSafeCodeView move up and down.
     */
    private lateinit var m_detail_code_binding: LayoutSafeCodeAlertBinding
    private lateinit var detail_navi: AMNavigationBar
    private lateinit var detail_menu: ImageView
    private lateinit var detail_bottom_view: View
    private lateinit var detail_icon: ImageView
    private lateinit var detail_nick_name: TextView
    private lateinit var detail_status: View
    private lateinit var detail_local: TextView
    private lateinit var detail_online: TextView
    private lateinit var detail_line: View
    private lateinit var detail_recycler_view: RecyclerView
    /**
     * Not private, unlike the other views, so other code can reach the tips container directly.
     */
    lateinit var devinfo_tips_alert_container: View
    private lateinit var devinfo_tips_alert: TextView
    private lateinit var detail_code_view_background: View

    /**
     * Hides the tips banner after a delay; showTipsAlert replaces it on each new message and
     * onDestroy cancels it.
     */
    private var m_alertTimer: Timer? = null


    /**
     * Set when an account-removal or forced-logout notification arrives, so that onStop leaves the
     * dialogs that are then showing in place.
     */
    private var showRemoveAccountAlert = false
    /**
     * Exposes this activity to the auth interface; onStart sets it again each time the screen
     * becomes visible.
     */
    override var context: BaseActivity<*> = this

    /**
     * Runs on every return to the foreground, not only the first: it re-registers the delegate,
     * applies any pending reload and restarts the care session when needed.
     */
    override fun onStart() {
        super.onStart()
        // The bridge sends auth callbacks to this screen only while it is the delegate; onStop
        // releases it.
        AMTranscationBridge.getInstance().authDelegate = this
        context = this

        if (AMNotificationManager.reloadDeviceInfo) {
            // The flag is cleared before reloading so the refresh runs once per request, even if
            // onStart is called again.
            AMNotificationManager.reloadDeviceInfo = false
            reloadDeviceData()
            handleDeviceInfo()
            handleDataSource()
        }

        if (isCareLockState) {
            // The care session starts only when a user is logged in and both the local and the
            // shown device ids are non-zero.
            if (AMUserManager.user != null && AMUserManager.deviceId != 0L && AMAuthenData.device.deviceId != 0L) {
                CoroutineScope(Dispatchers.IO).launch {
                    startDeviceSession()
                }
            }
        }

        if (AMTranscationBridge.getInstance().showRateAlert) {
            // One-shot flag: clearing it first stops the rate dialog from showing again on the
            // next onStart.
            AMTranscationBridge.getInstance().showRateAlert = false
            showRateAlertView()
        }
    }


    /**
     * When the app leaves the foreground while a connection attempt is pending, this cancels the
     * attempt and resets the safe-code panel.
     */
    override fun onStop() {
        super.onStop()

        // Releases the delegate only if no other screen has taken it over since onStart.
        if (AMTranscationBridge.getInstance().authDelegate === this) {
            AMTranscationBridge.getInstance().authDelegate = null
        }

        AMHideKeyboard()

        // The teardown runs only when the app is not in the foreground, no account-removal alert
        // is pending, and a progress dialog, alert dialog or code panel is showing.
        if (!isRunningForeground() && !showRemoveAccountAlert && (AMProgressDialog.isShowDiaolog(
                this
            ) || AMAlertDialog.isShowDialog(this) || AMAuthenData.isShowCodeView)
        ) {
            AMProgressDialog.dismissDialog(this)
            AMAlertDialog.dismissDialog(this)
            // Stops the control-request timeout so it cannot fire into a screen that has already
            // been torn down.
            AMTimer.stopTimer(AMTranscationMessageType.MSG_SEND_CONTROL_REQUEST.value)

            CoroutineScope(Dispatchers.IO).launch {
                cancelDeviceConnect()
            }

            if (AMAuthenData.isShowCodeView) {
                hideLoading()
                // Puts the connect button back to its idle look and label and enables the close
                // button, so the panel can be used again when the user returns.
                m_detail_code_binding.safeCodeConnectBtn.apply {
                    setBackgroundResource(
                        R.drawable.gradual_button_background
                    )
                    setText(R.string.CON_Title)
                }
                m_detail_code_binding.safeCodeClose.isEnabled = true
            }
        }
        // The progress dialog is dismissed on every stop, even when the condition above is false.
        AMProgressDialog.dismissDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        m_alertTimer?.cancel()
        m_alertTimer = null
    }

    /**
     * The finished notice is launched on IO and is not awaited, so super.finish() goes ahead at
     * once.
     */
    override fun finish() {
        if (isCareLockState) {
            CoroutineScope(Dispatchers.IO).launch {
                notifyCareSessionFinished()
            }
        }
        super.finish()
    }

    /**
     * Must run before any handler that reads the view fields. handleDeviceInfo may call finish()
     * here when no device is set.
     */
    override fun initContentView() {
        m_detail_code_binding = LayoutSafeCodeAlertBinding.bind(BD.detailCodeView.root)
        detail_content_view = BD.detailContentView
        detail_navi = BD.detailNavi
        detail_menu = BD.detailMenu
        detail_bottom_view = BD.detailBottomView
        detail_icon = BD.detailIcon
        detail_nick_name = BD.detailNickName
        detail_status = BD.detailStatus
        detail_local = BD.detailLocal
        detail_online = BD.detailOnline
        detail_line = BD.detailLine
        detail_recycler_view = BD.detailRecyclerView
        devinfo_tips_alert_container = BD.devinfoTipsAlertContainer
        devinfo_tips_alert = BD.devinfoTipsAlert
        detail_code_view_background = BD.detailCodeViewBackground

        // Shared flag that other code can read to know the device info screen has been created.
        AMAuthenData.isShowDeviceInfo = true

        handleDeviceInfo()
        handleShowCodeView()
    }

    /**
     * Parks the safe-code panel just below the bottom edge: its y is the screen height plus both
     * safe margins. It then lets keyboard changes drive the panel.
     */
    private fun handleShowCodeView() {
        AMAuthenData.codeView = m_detail_code_binding.root
        m_detail_code_binding.root.y =
            (resources.displayMetrics.heightPixels + m_topSafeMargin + m_bottomSafeMargin).toFloat()
        detail_code_view_background.visibility = View.INVISIBLE
        // An empty click listener makes the backdrop clickable, so while it is visible it takes
        // taps meant for the views beneath it.
        detail_code_view_background.setOnClickListener { }
        // Reacts only while the code field has focus. The keyboard opening raises the panel, and
        // the keyboard closing hides it.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            val softInputVisible = KeyboardUtils.isSoftInputVisible(this)
            if (m_detail_code_binding.safeCodeEdit.isFocused) {
                if (softInputVisible) {
                    showCodeView(height)
                } else {
                    shouldHideSafeCodeView()
                }
            }
        }
    }


    /**
     * Animates the panel over 250 ms from its current y so that it sits right above the keyboard.
     * Example: screen 2000, keyboard 800, panel 400, top margin 60, bottom margin 40 gives targetY
     * = 2000 - 800 - 400 - 60 - 40 = 700.
     */
    private fun showCodeView(keyboardHeight: Int) {
        val screenHeight = ScreenUtils.getScreenHeight()
        val codeView = m_detail_code_binding.root
        // The panel's measured height is used as-is. If the panel has not been laid out yet it
        // reads 0, and the panel ends up flush with the keyboard top.
        val codeViewHeight = codeView.height
        val targetY = screenHeight - keyboardHeight - codeViewHeight - m_topSafeMargin - m_bottomSafeMargin
        val animator: ValueAnimator =
            ValueAnimator.ofFloat(m_detail_code_binding.root.y, targetY.toFloat())
        animator.setDuration(250)

        animator.addUpdateListener { animation ->
            m_detail_code_binding.root.setY(animation.animatedValue.toString().toFloat())
        }
        animator.start()
        detail_code_view_background.visibility = View.VISIBLE
        AMAuthenData.isShowCodeView = true
    }


    /**
     * Slides the panel back below the screen, either animated or at once, and hides the backdrop
     * and keyboard before the base class runs.
     */
    override fun shouldHideSafeCodeView(animate: Boolean) {
        // Returns early when the panel is already hidden, so repeated keyboard-close events do
        // nothing. The flag is cleared before the animation so a second call during it also
        // returns.
        if (!AMAuthenData.isShowCodeView) return
        AMAuthenData.isShowCodeView = false
        val y = ScreenUtils.getScreenHeight() + m_topSafeMargin + m_bottomSafeMargin
        if (animate) {
            val ListVy: ValueAnimator =
                ValueAnimator.ofFloat(m_detail_code_binding.root.y, y.toFloat())
            ListVy.setDuration(250)

            ListVy.addUpdateListener { animation ->
                m_detail_code_binding.root.setY(
                    animation.animatedValue.toString().toFloat()
                )
            }
            ListVy.start()
        } else {
            m_detail_code_binding.root.y = y.toFloat()
        }
        detail_code_view_background.visibility = View.INVISIBLE
        AMHideKeyboard()
        super.shouldHideSafeCodeView(animate)
    }


    /**
     * Fills the header from AMAuthenData.device. A device id of 0 means no device is selected, so
     * the screen closes instead.
     */
    private fun handleDeviceInfo() {
        if (AMAuthenData.device.deviceId == 0L) {
            finish()
            return
        }

        // A non-empty remark takes priority over the device's own nickname.
        if (AMAuthenData.device.remark.length > 0) {
            detail_nick_name.text = AMAuthenData.device.remark
        } else {
            detail_nick_name.text = AMAuthenData.device.nickName
        }

        // The local label is only hidden here when the shown device is not this phone; this method
        // never sets it back to visible.
        if (AMAuthenData.device.deviceId != AMUserManager.deviceId) {
            detail_local.visibility = View.GONE
        }

        detail_online.isSelected = AMAuthenData.device.onLine
        if (AMAuthenData.device.onLine) {
            detail_online.text = getString(R.string.AV_DeviceOnline)
        } else {
            detail_online.text = getString(R.string.AV_DeviceOffline)
        }
        // Device types other than these four keep whatever icon the layout or an earlier call set.
        if (AMAuthenData.device.devType == DeviceType.RDT_PC.value) {
            detail_icon.setImageResource(R.mipmap.icon_equipment_pc)
        } else if (AMAuthenData.device.devType == DeviceType.RDT_MOBILE_IOS.value) {
            detail_icon.setImageResource(R.mipmap.icon_equipment_apple)
        } else if (AMAuthenData.device.devType == DeviceType.RDT_MOBILE_ANDRIOD.value) {
            detail_icon.setImageResource(R.mipmap.icon_equipment_android)
        } else if (AMAuthenData.device.devType == DeviceType.RDT_MAC.value) {
            detail_icon.setImageResource(R.mipmap.icon_equipment_mac)
        }
    }

    /**
     * The current action list. Branches that match no known type or category give this value back,
     * so it stays the empty list or the last list built.
     */
    private var dataSource: List<AMModelAdapter> =
        listOf()

    /**
     * Builds the action grid first, then asks for the lock state. The lock reply updates only the
     * lock row of the grid that already exists.
     */
    override fun initDataSource() {
        handleDataSource()
        queryDeviceLockState()
    }

    /**
     * Replaces AMAuthenData.device with the matching entry from the logged-in user's lists; with
     * no user, the shown device stays unchanged.
     */
    private fun reloadDeviceData() {
        val user = AMUserManager.user
        if (user != null) {
            // Enterprise devices are found by enterprise id and then by device id. The search
            // stops after the matching enterprise even if the device is not in it, which leaves
            // the current object in place.
            if (AMAuthenData.device.category == DeviceCatgory.DC_ENTERPRISE_DEVICE.value) {
                for (enterprise in user.enterpriseList) {
                    if (enterprise.id == AMAuthenData.device.enterpriseId) {
                        for (device in enterprise.deviceList) {
                            if (device.deviceId == AMAuthenData.device.deviceId) {
                                AMAuthenData.device = device
                                break
                            }
                        }
                        break
                    }
                }
            } else {
                // Other categories use searchDevice. The flag is true only for the user's own
                // devices, which picks which list is searched; a null result keeps the current
                // object.
                val device = user.searchDevice(
                    AMAuthenData.device.deviceId,
                    AMAuthenData.device.category == DeviceCatgory.DC_MY_DEVICE.value
                )
                if (device != null) {
                    AMAuthenData.device = device
                }
            }
        }
    }

    /**
     * Creates every action item and picks the subset to show based on device type, category,
     * online state and option bits, then installs a new three-column adapter. Remote control and
     * direct control both call handleDeviceControl and differ only in icon and label.
     */
    private fun handleDataSource() {
        val remoteControl =
            AMModelAdapter(R.drawable.detail_item_control, getString(R.string.AV_RemoteControl))
            { handleDeviceControl() }
        val directControl =
            AMModelAdapter(R.drawable.detail_item_direct_contrl, getString(R.string.AV_DirectRemoteContrl))
            { handleDeviceControl() }
        val watch =
            AMModelAdapter(R.drawable.detail_item_watch, getString(R.string.AV_LookupRemoteScreen))
            { handleDeviceControlWatchScreen() }
        val lock =
            AMModelAdapter(R.drawable.detail_item_lock, getString(R.string.AV_LockDesktop))
            { handleDeviceLocked() }
        // Only the lock item sets a selected icon. bindViewHolder uses this non-zero icon to swap
        // in the locked look.
        lock.selectedIcon = R.drawable.detail_item_locked
        lock.selectedTitle = getString(R.string.AV_ComputerHasLocked)

        val restart =
            AMModelAdapter(R.drawable.detail_item_restart, getString(R.string.AV_ReStart))
            { handleDeviceReboot() }
        val shutdown =
            AMModelAdapter(R.drawable.detail_item_shutdown, getString(R.string.AV_ShutDown))
            { handleDeviceShutdown() }

        val attribute =
            AMModelAdapter(R.drawable.detail_item_info, getString(R.string.AV_DeviceAttribute))
            { showDeviceAttribute() }

        val unlock =
            AMModelAdapter(R.drawable.detail_item_unlock, getString(R.string.AV_UnLockPassword))
            { handleUnlockDevice() }
        val transfer =
            AMModelAdapter(R.drawable.detail_item_file_transfer, getString(R.string.AV_FileTransfer))
            { handleFileTransfer() }

        // Unmatched device types and categories keep the current list
        dataSource = if (AMAuthenData.device.devType == DeviceType.RDT_PC.value ||
            AMAuthenData.device.devType == DeviceType.RDT_MAC.value
        ) {
            // For the user's own PC or Mac: offline shows only attributes. Online with this phone
            // missing from the user's own devices gives four items. Otherwise the full set is
            // shown, using direct control when the device is logged in to the current account.
            if (AMAuthenData.device.category == DeviceCatgory.DC_MY_DEVICE.value) {
                if (AMAuthenData.device.onLine) {
                    if (AMUserManager.user?.searchDevice(AMUserManager.deviceId, true) != null) {
                        if (AMAuthenData.device.isLoginCurrentDevice) {
                            if (AMAuthenData.device.devType == DeviceType.RDT_PC.value) {
                                // Example: an online own PC whose isLoginCurrentDevice is true,
                                // viewed from a phone that is itself in the user's device list,
                                // gets eight items, with direct control first.
                                listOf(directControl, watch, transfer, lock, restart, shutdown, unlock, attribute)
                            } else if (AMAuthenData.device.devType == DeviceType.RDT_MAC.value) {
                                listOf(directControl, watch, transfer, lock, attribute)
                            } else {
                                dataSource
                            }
                        } else {
                            if (AMAuthenData.device.devType == DeviceType.RDT_PC.value) {
                                listOf(remoteControl, watch, transfer, lock, restart, shutdown, unlock, attribute)
                            } else if (AMAuthenData.device.devType == DeviceType.RDT_MAC.value) {
                                listOf(remoteControl, watch, transfer, lock, attribute)
                            } else {
                                dataSource
                            }
                        }
                    } else {
                        listOf(remoteControl, watch, transfer, attribute)
                    }
                } else {
                    listOf(attribute)
                }
            } else if (AMAuthenData.device.category == DeviceCatgory.DC_MANAGED_DEVICE.value) {
                // Managed devices never get lock, restart, shutdown or unlock; online ones get
                // control, watch, transfer and attributes.
                if (AMAuthenData.device.onLine)
                    listOf(remoteControl, watch, transfer, attribute)
                else listOf(attribute)
            } else if (AMAuthenData.device.category == DeviceCatgory.DC_ENTERPRISE_DEVICE.value) {
                if (AMAuthenData.device.onLine) {
                    // The one-click-connection bit in deviceOption swaps remote control for direct
                    // control; the rest of the enterprise list matches the own-device lists.
                    if ((AMAuthenData.device.deviceOption and DEVICE_FAV_OPTION.DFO_ONE_CLICK_CONNECTION.value != 0)) {
                        if (AMAuthenData.device.devType == DeviceType.RDT_PC.value) {
                            listOf(directControl, watch, transfer, lock, restart, shutdown, unlock, attribute)
                        } else if (AMAuthenData.device.devType == DeviceType.RDT_MAC.value) {
                            listOf(directControl, watch, transfer, lock, attribute)
                        } else {
                            dataSource
                        }
                    } else {
                        if (AMAuthenData.device.devType == DeviceType.RDT_PC.value) {
                            listOf(remoteControl, watch, transfer, lock, restart, shutdown, unlock, attribute)
                        } else if (AMAuthenData.device.devType == DeviceType.RDT_MAC.value) {
                            listOf(remoteControl, watch, transfer, lock, attribute)
                        } else {
                            dataSource
                        }
                    }
                } else {
                    listOf(attribute)
                }
            } else {
                dataSource
            }
        } else if (AMAuthenData.device.devType == DeviceType.RDT_MOBILE_IOS.value) {
            // Mobile devices offer actions only when the device is online and is not this phone
            // itself; otherwise only attributes are shown.
            if (AMAuthenData.device.deviceId != AMUserManager.deviceId && AMAuthenData.device.onLine) {
                // iOS can only be watched, and only when its default session option has the view
                // bit.
                if ((AMAuthenData.device.defaultSessionOption and VNC_SESSION_OPERATOR_TYPE.VSOT_ENABLE_VIEW.value.toLong() != 0L)) {
                    listOf(watch, attribute)
                } else {
                    listOf(attribute)
                }
            } else {
                listOf(attribute)
            }
        } else if (AMAuthenData.device.devType == DeviceType.RDT_MOBILE_ANDRIOD.value) {
            if (AMAuthenData.device.deviceId != AMUserManager.deviceId && AMAuthenData.device.onLine) {
                // On Android the input bit is checked first. An option with both input and view
                // bits set gives control, watch and attributes, and an option with only the view
                // bit gives watch and attributes.
                if ((AMAuthenData.device.defaultSessionOption and VNC_SESSION_OPERATOR_TYPE.VSOT_ENABLE_INPUT.value.toLong() != 0L)) {
                    listOf(remoteControl, watch, attribute)
                } else if ((AMAuthenData.device.defaultSessionOption and VNC_SESSION_OPERATOR_TYPE.VSOT_ENABLE_VIEW.value.toLong() != 0L)) {
                    listOf(watch, attribute)
                } else {
                    listOf(attribute)
                }
            } else {
                listOf(attribute)
            }
        } else {
            dataSource
        }

        // A new layout manager and adapter are made on every call, so each rebuild redraws the
        // whole grid.
        detail_recycler_view.layoutManager = GridLayoutManager(this, 3)
        detail_recycler_view.adapter = object : AMRecyleViewAdapter<AMModelAdapter>(dataSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_device_info_item
            }

            override fun bindViewHolder(
                holder: AMRecyleViewHolder,
                position: Int,
                item: AMModelAdapter
            ) {
                // Lock state is read again each time a row binds. That is why notifyItemChanged is
                // enough to refresh the lock item after a lock-state message.
                if (getDeviceLockState(AMAuthenData.device.locked)) {
                    if (item.selectedIcon != 0) {
                        holder.itemView.findViewById<ImageView>(R.id.detail_item_icon)
                            .setImageResource(item.selectedIcon)
                        holder.itemView.findViewById<TextView>(R.id.detail_item_text).text = item.selectedTitle
                    } else {
                        // Every item built in handleDataSource passes a drawable id, so icon is
                        // set for all items in this grid.
                        holder.itemView.findViewById<ImageView>(R.id.detail_item_icon)
                            .setImageResource(item.icon!!)
                        holder.itemView.findViewById<TextView>(R.id.detail_item_text).text = item.title
                    }
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.detail_item_icon)
                        .setImageResource(item.icon!!)
                    holder.itemView.findViewById<TextView>(R.id.detail_item_text).text = item.title
                }
                // Tapping passes the item to its own callback, which is the handler given when the
                // item was made.
                holder.itemView.setOnClickListener {
                    item.callback?.invoke(item)
                }
            }
        }
    }

    /**
     * Opens the unlock screen for the shown device, passing only its id.
     */
    private fun handleUnlockDevice() {
        startActivity(
            Intent(this, AMUnlockDeviceActivity::class.java).apply {
                putExtra("deviceId", AMAuthenData.device.deviceId)
            },
            ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.push_in,
                R.anim.push_out
            ).toBundle()
        )
    }

    /**
     * Offline devices are not asked. The reply arrives as MSG_QUERY_DEVICE_LOCK_STATE.
     */
    private fun queryDeviceLockState() {
        if (AMAuthenData.device.onLine) {
            CoroutineScope(Dispatchers.IO).launch {
                queryDeviceLockStateTask()
            }
        }
    }


    override fun initActions() {
        detail_navi.navi_back.setOnClickListener {
            finish()
        }
        detail_menu.setOnClickListener {
            handleMenuAction()
        }
    }


    /**
     * Opens a sheet with one entry: enterprise devices can be moved to another folder, all other
     * devices can be removed.
     */
    private fun handleMenuAction() {
        val removeMenu = AMModelAdapter(null, getString(R.string.AV_RemoveDevice)) {
            removeDevice()
        }

        val moveMenu = AMModelAdapter(null, getString(R.string.AV_MoveDeviceFolder)) {
            moveDeviceFolder()
        }

        val dataSource: List<AMModelAdapter> =
            if (AMAuthenData.device.category == DeviceCatgory.DC_ENTERPRISE_DEVICE.value) {
                listOf(moveMenu)
            } else {
                listOf(removeMenu)
            }
        AMSheetDialog.showDialog(this, dataSource)
    }

    /**
     * Shows a confirm dialog before removing. An analytics event is sent when the dialog shows,
     * and a click event is sent when its callback runs the request.
     */
    private fun removeDevice() {
        AMAlertDialog.show(
            this,
            null,
            getString(R.string.AV_RemoveDeviceTips),
            listOf(getString(R.string.AV_Cancel), getString(R.string.AV_Remove)),
            null
        ) {
            removeDeviceRequest()
            AMUploadManager.uploadGAData(this,
                AMUploadManager.GA_DEV_INFO_REMOVE,
                AMUploadManager.GA_CLICK)
        }
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_DEV_INFO_REMOVE)
    }

    /**
     * Starts the remove task, shows loading and arms a timeout. If no reply arrives in time, the
     * timer feeds an OR_TIMEOUT result into recvEventBusMessage, which handles it like a server
     * reply.
     */
    private fun removeDeviceRequest() {
        CoroutineScope(Dispatchers.IO).launch {
            RemoveDeviceTask()()
        }
        showLoading(null)

        startRequestTimer(AMTranscationMessageType.MSG_REMOVE_DEVICE_RESPONSE, OperatorResult.OR_TIMEOUT.value) {
            recvEventBusMessage(it)
        }
    }

    /**
     * The chosen folder id is turned into an Int and sent only when it differs from the current
     * folder. The local folderID is updated before the request is sent.
     */
    private fun moveDeviceFolder() {
        AMMoveDeviceGroupAlert.show(this, AMAuthenData.device.enterpriseId, AMAuthenData.device.folderID) {
            val folderId = it.toInt()
            if (AMAuthenData.device.folderID != folderId) {
                AMAuthenData.device.folderID = folderId
                CoroutineScope(Dispatchers.IO).launch {
                    moveDeviceFolderTask(this@AMDeviceInfoActivity)
                }
            }
        }
    }

    /**
     * Shows a banner for 2000 ms. The selected state marks a message that is not normal, and the
     * layout can style it differently.
     */
    fun showTipsAlert(
        message: String,
        isNormal: Boolean = true
    ) {
        devinfo_tips_alert_container.visibility = View.VISIBLE
        devinfo_tips_alert.isSelected = !isNormal
        devinfo_tips_alert.text = message
        // Cancelling the last timer stops an older message from hiding this one early, so each
        // message gets its full 2000 ms.
        m_alertTimer?.cancel()
        m_alertTimer = null
        m_alertTimer = Timer()
        m_alertTimer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the view change is posted to the UI
                // thread.
                runOnUiThread {
                    devinfo_tips_alert_container.visibility = View.GONE
                }
            }
        }, 2000)
    }

    /**
     * Opens the attribute screen; isMine is true only for devices in the user's own category.
     */
    private fun showDeviceAttribute() {
        startActivity(
            Intent(this, AMDeviceAttributeActivity::class.java).apply {
                putExtra("deviceId", AMAuthenData.device.deviceId)
                putExtra("isMine", AMAuthenData.device.category == DeviceCatgory.DC_MY_DEVICE.value)
            },
            ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.push_in,
                R.anim.push_out
            ).toBundle()
        )
    }

    /**
     * The three connect handlers share one sequence: check the network, reset the shared auth
     * state, set mode and flags, then call sendControl with automatic auth. File transfer uses the
     * transfer-only mode and also logs an analytics event.
     */
    private fun handleFileTransfer() {
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, getString(R.string.AV_InvalidNetwork), null)
            return
        }
        // The mode and flags below are set after clearAll(), so the reset does not overwrite them.
        AMAuthenData.clearAll()
        AMAuthenData.isWatchScreen = false
        AMAuthenData.opMode = AMOpeatorMode.OT_JUST_TRANSFER_FILE.value
        AMAuthenData.contrlMethod = "2"
        sendControl(AuthMethod.AM_AUTO)
        AMUploadManager.uploadGAData(this,
            AMUploadManager.GA_ONLY_FILE_TRANSFER,
            AMUploadManager.GA_OPEN)
    }

    private fun handleDeviceControl() {
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, getString(R.string.AV_InvalidNetwork), null)
            return
        }
        AMAuthenData.clearAll()
        AMAuthenData.isWatchScreen = false
        AMAuthenData.opMode = AMOpeatorMode.OT_NORMAL.value
        AMAuthenData.contrlMethod = "2"
        sendControl(AuthMethod.AM_AUTO)
    }

    /**
     * Watch-only connects set isWatchScreen and the view-only operator mode; otherwise this is the
     * same as handleDeviceControl.
     */
    private fun handleDeviceControlWatchScreen() {
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, getString(R.string.AV_InvalidNetwork), null)
            return
        }
        AMAuthenData.clearAll()
        AMAuthenData.isWatchScreen = true
        AMAuthenData.opMode = AMOpeatorMode.OT_JUST_VIEWE.value
        AMAuthenData.contrlMethod = "2"
        sendControl(AuthMethod.AM_AUTO)
    }

    /**
     * A device already in a locked state only gets a notice. Otherwise, after confirming, loading
     * is shown and the lock request runs on IO.
     */
    private fun handleDeviceLocked() {
        if (getDeviceLockState(AMAuthenData.device.locked)) {
            AMAlertDialog.show(this, null, getString(R.string.AV_ComputerHasLockedTips), null)
            return
        }
        AMAlertDialog.show(this, null, getString(R.string.AV_LockComputerAlertTips), null) {
            showLoading(null)
            CoroutineScope(Dispatchers.IO).launch {
                lockDeviceDesktop(this@AMDeviceInfoActivity)
            }
        }
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_DEV_INFO_LOCK)
    }

    /**
     * Reboot and shutdown ask for confirmation and then send the request on IO without showing
     * loading; the analytics event is sent when the dialog is shown.
     */
    private fun handleDeviceReboot() {
        AMAlertDialog.show(this, null, getString(R.string.AV_ReStartAlertTips), null) {
            CoroutineScope(Dispatchers.IO).launch {
                rebootDevice(this@AMDeviceInfoActivity)
            }
        }
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_DEV_INFO_RESTART)
    }

    private fun handleDeviceShutdown() {
        AMAlertDialog.show(this, null, getString(R.string.AV_ShutDownAlertTips), null) {
            CoroutineScope(Dispatchers.IO).launch {
                shutdownDevice(this@AMDeviceInfoActivity)
            }
        }
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_DEV_INFO_SHUTDOWN)
    }


    /**
     * The base class handles the message first. The rest runs on the UI thread because messages,
     * including timer timeouts, can arrive from other threads.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        runOnUiThread {
            when (msg.msgType) {
                AMTranscationMessageType.MSG_CARE_SESSION_STATE -> {
                    // The care-session timeout is stopped before the argument check, so even a
                    // short message ends the wait.
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_CARE_SESSION_STATE.value)
                    // Expects args[0] to be the lock value and args[1] the device id; messages for
                    // other devices are ignored.
                    if (msg.args.size <= 1) return@runOnUiThread
                    hideLoading()
                    val lock: Int = msg.args[0] as Int
                    val deviceId = msg.args[1] as Long
                    if (deviceId == AMAuthenData.device.deviceId) {
                        AMAuthenData.device.locked = lock
                        AMAuthenData.isLock = getDeviceLockState(AMAuthenData.device.locked)
                        // Refreshes only adapter position 3 (the lock item); the lock state is read again in
                        // bindViewHolder when that row is rebound.
                        detail_recycler_view.adapter?.notifyItemChanged(3)
                    }
                }
                AMTranscationMessageType.MSG_QUERY_DEVICE_LOCK_STATE -> {
                    // Expects an error code and a lock value; the lock state is changed only on
                    // success.
                    if (msg.args.size < 2) return@runOnUiThread
                    val errorCode = msg.args[0] as Int
                    val lock = msg.args[1] as Int
                    if (errorCode == OperatorResult.OR_SUCCESS.value) {
                        AMAuthenData.device.locked = lock
                        AMAuthenData.isLock = getDeviceLockState(AMAuthenData.device.locked)
                        detail_recycler_view.adapter?.notifyItemChanged(3)
                    }
                }
                AMTranscationMessageType.MSG_DEVICE_BIND_STATUS_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_STATUS_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_LOGIN_STATUS_CHANGE_NOTIFICATION -> {
                    // All three notifications reload the device and redraw both the header and the
                    // grid, because online state, binding or login can change which actions are
                    // shown.
                    reloadDeviceData()
                    handleDeviceInfo()
                    handleDataSource()

                    if (msg.msgType == AMTranscationMessageType.MSG_DEVICE_STATUS_CHANGE_NOTIFICATION) {
                        // For status changes, args[0] is the device id and args[2] is the online
                        // flag. When the shown device comes back online during a care lock, the
                        // care session state is fetched again.
                        if (msg.args.size > 2) {
                            val deviceId = msg.args[0] as Long
                            val onLine = msg.args[2] as Boolean
                            if (onLine && deviceId == AMAuthenData.device.deviceId && isCareLockState) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    CareSessionStateTask()()
                                }
                            }
                        }
                    }
                }
                // A name change only affects the header, so the action grid is left as it is.
                AMTranscationMessageType.MSG_DEVICE_REMARK_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_DEVICE_NICKNAME_CHANGE_NOTIFICATION -> {
                    reloadDeviceData()
                    handleDeviceInfo()
                }
                AMTranscationMessageType.MSG_ACCOUNT_REMOVE_NOTIFICATION,
                AMTranscationMessageType.MSG_FORCE_LOGOUT_NOTIFICATION -> {
                    // Only the flag is set here; onStop reads it to keep the alert in place when
                    // the app goes to the background.
                    showRemoveAccountAlert = true
                }
                AMTranscationMessageType.MSG_REMOVE_DEVICE_RESPONSE -> {
                    // A reply with no arguments is ignored, and both the timeout timer and the
                    // loading indicator stay active.
                    if (msg.args.isEmpty()) return@runOnUiThread
                    AMTimer.stopTimer(msg.msgType.value)
                    hideLoading()
                    // Success closes the screen, while failure and timeout show their own alerts.
                    // Any other code only hides the loading indicator.
                    val errorCode = msg.args[0] as Int
                    if (errorCode == OperatorResult.OR_SUCCESS.value) {
                        AMUploadManager.uploadGAData(this,
                            AMUploadManager.GA_DEV_INFO_REMOVE,
                            AMUploadManager.GA_OP_SUCCESS)
                        finish()
                    } else if (errorCode == OperatorResult.OR_FAILURE.value) {
                        AMAlertDialog.show(this, null, getString(R.string.AV_RequestFailred), null)
                        AMUploadManager.uploadGAData(this,
                            AMUploadManager.GA_DEV_INFO_REMOVE,
                            AMUploadManager.GA_OP_FAILURE)
                    } else if (errorCode == OperatorResult.OR_TIMEOUT.value) {
                        AMAlertDialog.show(this, null, getString(R.string.AV_RequestTimeout), null)
                        AMUploadManager.uploadGAData(this,
                            AMUploadManager.GA_DEV_INFO_REMOVE,
                            AMUploadManager.GA_OP_FAILURE)
                    }
                }
                // A new default session option changes which mobile actions are offered, so the
                // grid is rebuilt.
                AMTranscationMessageType.MSG_MOBILE_CHANGE_DEFAULT_SESSION_NOTIFICATION -> {
                    reloadDeviceData()
                    handleDataSource()
                }
                AMTranscationMessageType.MSG_UPDATE_ENTERPIRSE_DEV_OPTION_NOTIFICATION -> {
                    // Reads the new option from args[1] and the device id from args[2]. The option
                    // is stored on the current device object before reloadDeviceData swaps it for
                    // the user's stored entry.
                    val deviceOption  = msg.args[1] as Int
                    val deviceId  = msg.args[2] as Long
                    if (deviceId == AMAuthenData.device.deviceId) {
                        AMAuthenData.device.deviceOption = deviceOption
                        reloadDeviceData()
                        handleDataSource()
                    }
                }
                else -> {}
            }
        }
    }

    // Lock states 1, 6 and 7 count as locked
    private fun getDeviceLockState(lock: Int): Boolean {
        return 7 == lock || 1 == lock || 6 == lock
    }

    override fun reloadConnectHistoryListData() {}
}
