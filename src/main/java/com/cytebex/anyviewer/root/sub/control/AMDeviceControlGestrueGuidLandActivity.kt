/*
 * Shows a guide of remote-control gestures as cards (image, title, subtitle), listed vertically in
 * portrait and horizontally, full screen, in landscape. While started, the activity registers as
 * the bridge's connect delegate, so close-session callbacks reach it. initContentView sets up the
 * list and system bars and starts an orientation listener, which hands rotation back to the user
 * when auto-rotate is on. initDataSource builds the cards once and attaches the adapter.
 * Account-removal, password-change and forced-logout messages close the session on an IO
 * coroutine; a close request releases resources and shows a dialog that navigates away and clears
 * shared data.
 */
package com.cytebex.anyviewer.root.sub.control

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.OrientationEventListener
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivitySettingGestureBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.control.model.AMDataSourceManager
import com.cytebex.anyviewer.root.sub.device.deviceInfo.AMDeviceInfoActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectInterface
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMDeviceControlGestrueGuidLandActivity : BaseActivity<ActivitySettingGestureBinding>(), AMConnectInterface {


    private var m_orientationLisenter: OrientationEventListener? = null

    override fun onStart() {
        super.onStart()
        // Registering in onStart means only a started activity receives onCloseSessionRequest from
        // the bridge.
        AMTranscationBridge.instance.connectDelegate = this
    }

    override fun onStop() {
        super.onStop()
        // The next activity's onStart runs before this onStop, so it may already have taken the
        // delegate slot; clearing only when it still holds this activity keeps the newer delegate.
        if (AMTranscationBridge.instance.connectDelegate == this) {
            AMTranscationBridge.instance.connectDelegate = null
        }
    }

    override var context: BaseActivity<*>? = this

    private lateinit var gesture_navi: AMNavigationBar
    /**
     * Filled once by initDataSource; the adapter keeps a reference to this same list.
     */
    private val dataSource: MutableList<AMModelAdapter> = ArrayList()
    private lateinit var gesture_list: RecyclerView

    override fun onDestroy() {
        super.onDestroy()
        // Disabling stops sensor callbacks, so onOrientationChanged can't touch a destroyed
        // activity's resources or requestedOrientation.
        if (m_orientationLisenter != null) {
            m_orientationLisenter!!.disable()
            m_orientationLisenter = null
        }
    }

    override fun initContentView() {
        gesture_navi = BD.gestureNavi
        gesture_list = BD.gestureList
        // Read once at setup: in landscape the cards scroll sideways, and
        // changeSystemBarStatus(true) hides the bars.
        val isPortrait = ScreenUtils.isPortrait()
        gesture_list.layoutManager =
            LinearLayoutManager(this, if (isPortrait) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
        changeSystemBarStatus(!isPortrait)

        addOrientationListener()
    }

    private fun addOrientationListener() {
        m_orientationLisenter = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // Acts only while the system auto-rotate setting is on; otherwise the orientation
                // set for this activity is left as is.
                if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION) != 0) {
                    if (orientation == ORIENTATION_UNKNOWN) return
                    // Snap the sensor angle to the nearest right angle, -1 when in between
                    val orientationCurrent = if (orientation > 350 || orientation < 10) {
                        0
                    } else if (orientation in 80..100) {
                        90
                    } else if (orientation in 170..190) {
                        180
                    } else if (orientation in 260..280) {
                        270
                    } else {
                        -1
                    }
                    // The snapped angle is compared with the current configuration. In portrait,
                    // 0, 90 and 180 unlock rotation; for example, a reading of 85 snaps to 90 and
                    // sets SCREEN_ORIENTATION_USER. In landscape, 90, 180 and 270 unlock it.
                    // Readings between the snap bands give -1 and change nothing.
                    when (resources.configuration.orientation) {
                        Configuration.ORIENTATION_PORTRAIT -> {
                            if (orientationCurrent != -1 && orientationCurrent != 270) {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                            }
                        }
                        else -> {
                            if (orientationCurrent != -1 && orientationCurrent != 0) {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                            }
                        }
                    }
                }
            }
        }
        // Stays enabled for the activity's whole life until onDestroy disables it.
        m_orientationLisenter!!.enable()
    }


    /**
     * true hides the status and navigation bars and goes full screen; false shows them. In both
     * cases fitsSystemWindows(false) lets content draw behind the bars.
     */
    fun changeSystemBarStatus(isFullScreen: Boolean) {
        ImmersionBar.with(this)
            .hideBar(if (isFullScreen) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR)
            .fullScreen(isFullScreen)
            .fitsSystemWindows(false)
            .statusBarColor(com.cytebex.anyviewer.R.color.av_backgroundColorLevel1)
            .navigationBarColor(com.cytebex.anyviewer.R.color.av_naviBarBackground).transparentBar()
            .init()
    }

    override fun initActions() {
        // The back button in the navigation bar only finishes this activity; no session state is
        // touched.
        gesture_navi.navi_back.setOnClickListener {
            finish()
        }
    }

    override fun initDataSource() {
        // A repeated call returns before adding items or setting the adapter, so the list never
        // holds duplicates and the first adapter stays.
        if (dataSource.size > 0) return

        // The image, title and subtitle lists are parallel: index i of each forms one card. The
        // loop runs over sourceImgs.size, so the two text lists must have at least as many entries
        // (all have eight).
        val sourceImgs = listOf(
            R.mipmap.guide_ong_click_it_once,
            R.mipmap.guide_one_double_click,
            R.mipmap.guide_one_press_short,
            R.mipmap.guide_one_press_long,
            R.mipmap.guide_two_click_it_once,
            R.mipmap.guide_two_moving_up_and_down,
            R.mipmap.guide_two_move_left_and_right,
            R.mipmap.guide_two_zoom,
        )
        // Resolve localized string for each gesture description
        val sourceTitles = listOf(
            getString(R.string.GES_ShortPress), getString(R.string.GES_DoubleShortPress),
            getString(R.string.GES_SelectOrMove), getString(R.string.GES_ClickMouseRight),
            getString(R.string.GES_ClickMouseRight), getString(R.string.GES_ClickMouseWheel),
            getString(R.string.GES_ImageHorizonMove), getString(R.string.GES_ScaleWindow)
        )
        val sourceSubTitles = listOf(
            getString(R.string.GES_SingleTapOrSelect), getString(R.string.GES_DoubleClickMouseLeft),
            getString(R.string.GES_QickLongPress), getString(R.string.GES_LongPress),
            getString(R.string.GES_TwoFingerShortPress), getString(R.string.GES_TwoFingerUpAndDownPan),
            getString(R.string.GES_TwoFingerLeftAndRightMove), getString(R.string.GES_TwoFingerScale)
        )

        for (i in 0 until sourceImgs.size) {
            val model = AMModelAdapter(sourceImgs[i], null, null)
            model.title = sourceTitles[i]
            model.subTitle = sourceSubTitles[i]
            dataSource.add(model)
        }

        // The adapter wraps dataSource directly, so its eight items appear in the order they were
        // added.
        gesture_list.adapter = object : AMRecyleViewAdapter<AMModelAdapter>(dataSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_setting_gesture_list_item
            }

            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMModelAdapter) {
                // Items without an icon keep whatever image the reused view already shows.
                item.icon?.let {
                    val img = holder.itemView.findViewById<ImageView>(R.id.gesture_item_bg)
                    img.setImageDrawable(getDrawable(it))
                }
                val text = holder.itemView.findViewById<TextView>(R.id.gesture_item_text)
                text.text = item.title

                val subText = holder.itemView.findViewById<TextView>(R.id.gesture_item_sub_text)
                subText.text = item.subTitle
            }
        }
    }

    /**
     * Joins the two texts with two spaces and styles only the first part, bold and coloured. For
     * example, with "Tap" and "Select" the span covers indices 0 to 3 of "Tap  Select".
     * INCLUSIVE_INCLUSIVE means text inserted at either edge also takes the style.
     */
    private fun getSpannableString(text1: String, text2: String): SpannableString {
        val spanTxt = text1 + "  " + text2
        val spannableString = SpannableString(spanTxt)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#3078F8")), 0,
            text1.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), 0, text1.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        // Runs the handling on the UI thread whatever thread delivered the message.
        runOnUiThread {
            when( msg.msgType ){
                AMTranscationMessageType.MSG_ACCOUNT_REMOVE_NOTIFICATION,
                AMTranscationMessageType.MSG_ACCOUNT_PASSWORD_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_FORCE_LOGOUT_NOTIFICATION-> {
                    // CloseConnect runs on an IO coroutine so the UI thread is not blocked. The
                    // scope is not tied to the activity, so the close continues even if the
                    // activity finishes.
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.instance.CloseConnect(AMConnectData.sessionId,false)
                    }
                }

                else -> {}
            }
        }
    }
    
    override fun onCloseSessionRequest() {
        runOnUiThread{
            // Release before the dialog is shown, so the disconnect notice appears over an
            // activity that has already let go of its resources.
            releaseObject(false)
            AMHideKeyboard()
            // The trailing lambda chooses where to go next: the device-info screen when
            // AMAuthenData.isShowDeviceInfo is set, otherwise the root activity with selectedIndex
            // 1.
            AMAlertDialog.show(this,null, getString(R.string.AV_DisConnectByOpposite)) {
                val intent = if (AMAuthenData.isShowDeviceInfo) Intent(
                    this, AMDeviceInfoActivity::class.java) else Intent(this, AMRootActivity::class.java)
                if (!AMAuthenData.isShowDeviceInfo) {
                    intent.putExtra("selectedIndex", 1)
                }
                // With CLEAR_TOP, if the target already sits in the back stack, the activities
                // above it (this one included) are finished instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent,ActivityOptionsCompat.makeCustomAnimation(this,com.cytebex.anyviewer.R.anim.pop_in,com.cytebex.anyviewer.R.anim.pop_out).toBundle())

                // Shared control data is cleared and showRateAlert is set only after the
                // navigation intent has been started.
                AMDataSourceManager.getManager().clearAllData()
                AMTranscationBridge.instance.showRateAlert = true
            }

        }
    }
}
