package com.cytebex.anyviewer.root.ui

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.ConnectRequestItemBinding
import com.cytebex.anyviewer.databinding.FragmentReceiveBinding
import com.cytebex.anyviewer.databinding.LayoutSelectViewModeBinding
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.model.AMRFBClient
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationManager
import com.cytebex.anyviewer.root.sub.interfaces.AMServerInterface
import com.cytebex.anyviewer.root.sub.scancode.AMScanQrcodeActivity
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.RFBCLIENT_FLAG
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMOpeatorMode
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.CenterAlignImageSpan
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.formatDeviceId
import com.kongzue.dialogx.dialogs.CustomDialog
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Timer
import java.util.TimerTask

/*******************************************************************************
 * The "Receive" tab: this device's ID, who may connect to it (control, watch only or nobody),
 * the clients connected right now, and the scan entry for screen projection.
 *******************************************************************************/
class AMReceiveFragment : BaseFragment<FragmentReceiveBinding>(), AMServerInterface {

    private lateinit var receive_device_id_text: TextView
    private lateinit var receive_banner: Banner<Int?, AMReceiveBannerAdapter<Int>>

    // Clients connected to this device, as last reported by the bridge, and the sessions the user
    // has paused from this list.
    private val m_clients: MutableList<AMRFBClient> = mutableListOf()
    private val m_pausedSessions: MutableSet<Int> = mutableSetOf()
    private var m_alertTimer: Timer? = null

    /*******************************************************************************
     * 表示出界面时调用
     *******************************************************************************/
    override fun onStart() {
        super.onStart()

        this.registerEventBus()
        this.reloadTipsStatus()
        this.reloadDeviceId()
        this.reloadModeStatus()

        BD.receiveBanner.start()
    }

    /*******************************************************************************
     * 界面消失时调用
     *******************************************************************************/
    override fun onStop() {
        super.onStop()

        this.unRegisterEventBus()
        BD.receiveBanner.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The delegate stays set while the tab exists, so client changes that arrive while the
        // app is in the background (being controlled) still reach the list.
        if (AMTranscationBridge.instance.serverDelegate == this) {
            AMTranscationBridge.instance.serverDelegate = null
        }
        m_alertTimer?.cancel()
        m_alertTimer = null
        BD.receiveBanner.destroy()
    }

    /*******************************************************************************
     * Initialize the interface variables
     *******************************************************************************/
    override fun initContentView() {
        // Set unregistered prompts
        BD.receiveRegistTips.text = this.getTipsSpannableString(R.mipmap.icon_loading_logo_grey, this.getString(R.string.DEV_UnRegistTips))
        this.reloadTipsStatus(false)

        // The ID is shown in its own text view inside the receive_device_id row.
        receive_device_id_text = TextView(requireContext())
        receive_device_id_text.textSize = 28f
        receive_device_id_text.typeface = Typeface.DEFAULT_BOLD
        receive_device_id_text.setTextColor(requireContext().getColor(R.color.av_textColorLevel1))
        receive_device_id_text.gravity = Gravity.CENTER
        BD.receiveDeviceId.addView(receive_device_id_text)
        this.reloadDeviceId()

        // Banner with the "how to accept control" pictures.
        val thirdImage = if (AMUserManager.getUser()?.isInternal == true) R.mipmap.img_accept_control_hint_cn_3_internal else R.mipmap.img_accept_control_hint_cn_3
        receive_banner = BD.receiveBanner as Banner<Int?, AMReceiveBannerAdapter<Int>>
        receive_banner.setAdapter(AMReceiveBannerAdapter<Int>(mutableListOf(R.mipmap.img_accept_control_hint_cn_1, R.mipmap.img_accept_control_hint_cn_2, thirdImage)), true)
            .setIndicator(CircleIndicator(requireContext()))

        BD.receiveRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        BD.receiveRecyclerView.adapter = object : AMRecyleViewAdapter<AMRFBClient>(m_clients) {

            override fun getLayoutResourceId(): Int {
                return R.layout.connect_request_item
            }

            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMRFBClient) {
                bindClientItem(ConnectRequestItemBinding.bind(holder.itemView), item)
            }
        }
        this.reloadClientList()

        this.reloadModeStatus()

        // Client changes and client details come from the bridge (the host side of a session).
        AMTranscationBridge.instance.serverDelegate = this
    }

    /*******************************************************************************
     * Initialize all buttons
     *******************************************************************************/
    override fun initActions() {
        BD.receiveRegistTips.setOnClickListener { }

        BD.receiveScan.setOnClickListener {
            (this.requireActivity() as BaseActivity<*>).launchActivity(Intent(this.requireContext(), AMScanQrcodeActivity::class.java))

            AMUploadManager.uploadGAData(this.requireContext(), AMUploadManager.GA_RECV_SCAN_PROJECTION)
        }

        BD.receiveDeviceId.setOnClickListener {
            if (AMUserManager.deviceId != 0L) {
                val cmb = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("Label", AMUserManager.deviceId.toString()))
                showTipsAlert(getString(R.string.AV_CopyedString))
            }
        }

        BD.receiveShareBtn.setOnClickListener {
            if (AMUserManager.deviceId != 0L) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.AV_ShareDeviceIDContent, formatDeviceId(AMUserManager.deviceId.toString())))
                startActivity(Intent.createChooser(intent, getString(R.string.AV_ShareYourID)))

                AMUploadManager.uploadGAData(this.requireContext(), AMUploadManager.GA_SHARE_DEVICE_ID)
            }
        }

        BD.receiveSetModeContainer.setOnClickListener {
            this.showSelectModeAlert()
        }
    }

    /*******************************************************************************
     * Who may connect: control (OT_NORMAL), watch only (OT_JUST_VIEWE) or nobody (0). The choice
     * is kept in the user preference, which the incoming request alert reads.
     *******************************************************************************/
    private fun showSelectModeAlert() {
        val binding = LayoutSelectViewModeBinding.inflate(layoutInflater)
        val dialog = CustomDialog.build()

        val opMode = AMUserManager.getUserPreference().opMode
        binding.selectContrlCheck.visibility = if (opMode == AMOpeatorMode.OT_NORMAL.value) View.VISIBLE else View.INVISIBLE
        binding.selectWatchCheck.visibility = if (opMode == AMOpeatorMode.OT_JUST_VIEWE.value) View.VISIBLE else View.INVISIBLE
        binding.selectDisableCheck.visibility = if (opMode == 0) View.VISIBLE else View.INVISIBLE

        binding.selectContrlMode.setOnClickListener {
            this.changeOpMode(AMOpeatorMode.OT_NORMAL.value)
            dialog.dismiss()
        }
        binding.selectWatchMode.setOnClickListener {
            this.changeOpMode(AMOpeatorMode.OT_JUST_VIEWE.value)
            dialog.dismiss()
        }
        binding.selectDisableMode.setOnClickListener {
            this.changeOpMode(0)
            dialog.dismiss()
        }

        dialog.setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(AMAlertBindView(binding.root))
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(true)
            .setAutoUnsafePlacePadding(false)
            .show()
    }

    private fun changeOpMode(opMode: Int) {
        val preference = AMUserManager.getUserPreference()
        preference.opMode = opMode
        AMUserManager.updateUserPreference(preference)

        // Nobody may connect in the disabled mode; the core is told so.
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.instance.SetDefaultEnableContrl(opMode != 0)
        }

        this.reloadModeStatus()
    }

    private fun reloadModeStatus() {
        when (AMUserManager.getUserPreference().opMode) {
            AMOpeatorMode.OT_NORMAL.value -> BD.receiveSetMode.setText(R.string.AV_AllowRemoteContrl)
            AMOpeatorMode.OT_JUST_VIEWE.value -> BD.receiveSetMode.setText(R.string.AV_AllowWatchScreenOnly)
            else -> BD.receiveSetMode.setText(R.string.AV_DisableRemoteContrl)
        }
    }

    private fun reloadDeviceId() {
        receive_device_id_text.text = if (AMUserManager.deviceId != 0L) formatDeviceId(AMUserManager.deviceId.toString()) else ""
    }

    /*******************************************************************************
     * Connected clients
     *******************************************************************************/
    private fun reloadClientList() {
        BD.receiveRecyclerView.visibility = if (m_clients.isEmpty()) View.GONE else View.VISIBLE
        BD.receiveBannerContentView.visibility = if (m_clients.isEmpty()) View.VISIBLE else View.GONE
        BD.receiveRecyclerView.adapter?.notifyDataSetChanged()
    }

    private fun bindClientItem(binding: ConnectRequestItemBinding, client: AMRFBClient) {
        // Same icons and account line as the incoming request alert.
        if (client.devType == DeviceType.RDT_PC.value)
            binding.requestIconView.setImageResource(R.mipmap.img_remote_control_device_windows)
        else if (client.devType == DeviceType.RDT_MAC.value)
            binding.requestIconView.setImageResource(R.mipmap.img_remote_control_device_macos)
        else if (client.devType == DeviceType.RDT_MOBILE_IOS.value)
            binding.requestIconView.setImageResource(R.mipmap.img_remote_control_device_ios)
        else if (client.devType == DeviceType.RDT_MOBILE_ANDRIOD.value)
            binding.requestIconView.setImageResource(R.mipmap.img_remote_control_device_android)

        binding.requestItemMemo.text = client.nickName
        binding.requestItemDevId.text = formatDeviceId(client.deviceId.toString())

        binding.requestItemAccount.visibility = View.VISIBLE
        if (client.mobile != 0L) {
            binding.requestItemAccount.text = client.mobile.toString()
        } else if (client.email.isNotEmpty() && client.email.isValidateEmail()) {
            binding.requestItemAccount.text = client.email
        } else if (client.email.isEmpty()) {
            binding.requestItemAccount.text = getString(R.string.AV_UnLoginOfUser)
        } else {
            binding.requestItemAccount.visibility = View.GONE
        }

        if (client.teamName.isNotEmpty()) {
            binding.requestItemTeam.text = client.teamName
            binding.requestItemTeam.visibility = View.VISIBLE
        } else {
            binding.requestItemTeam.visibility = View.GONE
        }

        binding.requestItemMessage.setText(if (client.communicationMode == AMOpeatorMode.OT_NORMAL.value.toLong()) R.string.AV_RemoteControl else R.string.AV_ViewingTheScreen)

        val isPaused = m_pausedSessions.contains(client.sessionId)
        binding.requestItemPause.isSelected = isPaused
        binding.requestItemPauseAction.setOnClickListener {
            // Stops (or resumes) sending this session's data; the other sessions go on.
            val pause = !m_pausedSessions.contains(client.sessionId)
            if (pause) m_pausedSessions.add(client.sessionId) else m_pausedSessions.remove(client.sessionId)
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.instance.NotifySessionSendData(client.sessionId, !pause)
            }
            BD.receiveRecyclerView.adapter?.notifyDataSetChanged()
        }

        binding.requestItemFinishAction.setOnClickListener {
            // The row goes away when the bridge reports the disconnect.
            AMAlertDialog.show(requireContext(), null, getString(R.string.CON_MakeSureCloseConnect), {
            }) {
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.instance.CloseVNCSession(client.sessionId)
                }
            }
        }
    }

    /**
     * 同步控制会话发生变化
     *
     */
    override fun onRecvConnectClientChange(clients: List<AMRFBClient>?, nickName: String, sessionId: Int, flag: Int) {
        // Called from the bridge's thread.
        activity?.runOnUiThread {
            if (clients != null) {
                m_clients.clear()
                m_clients.addAll(clients)
            } else if (flag == RFBCLIENT_FLAG.RF_DISCONNECT.value) {
                m_clients.removeAll { it.sessionId == sessionId }
            } else if (flag == RFBCLIENT_FLAG.RF_NEW_CONNECT.value && m_clients.none { it.sessionId == sessionId }) {
                val client = AMRFBClient()
                client.sessionId = sessionId
                client.nickName = nickName
                m_clients.add(client)
            }
            m_pausedSessions.retainAll(m_clients.map { it.sessionId })
            this.reloadClientList()
        }
    }

    /**
     * 简要信息更新
     *
     */
    override fun onClientComprehensiveInfoRequest(sessionId: Int, email: String?, mobile: Long, teamName: String?, nickName: String?) {
        activity?.runOnUiThread {
            m_clients.firstOrNull { it.sessionId == sessionId }?.let {
                it.email = email ?: ""
                it.mobile = mobile
                it.teamName = teamName ?: ""
                if (nickName != null && nickName.isNotEmpty()) it.nickName = nickName
                this.reloadClientList()
            }
        }
    }

    /*******************************************************************************
     * Bus access event handler
     *******************************************************************************/
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun recvEventBusMessage(msg: AMTranscationMessage) {

        this.getActivity()?.runOnUiThread {
            when (msg.msgType) {

                // Regedit status change
                AMTranscationMessageType.MSG_RCSERVER_CONNECT_STATE_CHANGED, AMTranscationMessageType.MSG_DEVICE_REGIST -> {
                    this.reloadTipsStatus()
                    this.reloadDeviceId()
                }
                else -> {}
            }
        }
    }

    /*******************************************************************************
     * Reload the registration instructions
     *******************************************************************************/
    private fun reloadTipsStatus(animation: Boolean = true) {

        if (!animation) {
            BD.receiveRegistTips.visibility = if (AMUserManager.isRegist) View.INVISIBLE else View.VISIBLE
            return
        }

        if (AMNotificationManager.reloadReceiveRegist) {

            // The flag is consumed here, so each time it is set, the tip fades at most once.
            AMNotificationManager.reloadReceiveRegist = false
            val show = !AMUserManager.isRegist
            if (show != (BD.receiveRegistTips.visibility == View.VISIBLE)) {
                if (show) {
                    BD.receiveRegistTips.alpha = 0f
                    BD.receiveRegistTips.visibility = View.VISIBLE
                }
                val animator = if (show) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
                animator.duration = 500
                animator.addUpdateListener {
                    val value = (it.animatedValue.toString()).toFloat()
                    BD.receiveRegistTips.alpha = value
                    if (show && value == 1f) {
                        BD.receiveRegistTips.visibility = View.VISIBLE
                    } else if (!show && value == 0f) {
                        BD.receiveRegistTips.visibility = View.INVISIBLE
                    }
                }
                animator.start()
            }
        }
    }

    /*******************************************************************************
     * Generate a spanString
     *******************************************************************************/
    private fun getTipsSpannableString(resId: Int, title: String): SpannableString {

        // "[icon]" takes indices 0 to 5 and is drawn as the image span; the grey colour starts at
        // index 7 and runs to the end of the title.
        val content = "[icon]  $title"
        val contentSpannableString = SpannableString(content)

        val drawable = this.requireActivity().getDrawable(resId)!!
        drawable.setBounds(0, 0, dipToPx(this.requireContext(), 24), dipToPx(this.requireContext(), 24))

        val imageSpan = CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        contentSpannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        contentSpannableString.setSpan(ForegroundColorSpan(this.requireContext().getColor(R.color.av_AFB3BD)), 7, content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return contentSpannableString
    }

    /**
     * Shows the message for 2000 ms; each call restarts the timer.
     */
    private fun showTipsAlert(message: String, isNormal: Boolean = true) {
        BD.receiveTipsAlertContainer.visibility = View.VISIBLE
        BD.receiveTipsAlert.isSelected = !isNormal
        BD.receiveTipsAlert.text = message
        m_alertTimer?.cancel()
        m_alertTimer = Timer()
        m_alertTimer!!.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    BD.receiveTipsAlertContainer.visibility = View.INVISIBLE
                }
            }
        }, 2 * 1000L)
    }
}
