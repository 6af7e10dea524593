/*
 * Shows a guide of touch gestures as eight rows, each with an icon, a title and a subtitle, in a
 * RecyclerView that scrolls vertically in portrait and horizontally in landscape, where the system
 * bars are also hidden. While started, the activity is the bridge's connect delegate, so session
 * callbacks such as onCloseSessionRequest reach it. onStop clears that slot only if it still
 * points here. Account removal, password change and forced logout messages close the current
 * session on an IO coroutine. A close request from the other side releases this screen and shows a
 * dialog that leads back to the device-info or root screen.
 */
package com.cytebex.anyviewer.root.sub.control

import android.content.Intent
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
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
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMDeviceControlGestureGuidActivity : BaseActivity<ActivitySettingGestureBinding>() , AMConnectInterface{

    /**
     * Both views are set in initContentView; initActions and initDataSource read them, so they
     * throw UninitializedPropertyAccessException if run before it.
     */
    private lateinit var gesture_navi: AMNavigationBar
    private lateinit var gesture_list: RecyclerView
    /**
     * Rows handed to the list adapter; filled at most once by initDataSource.
     */
    private val dataSource = mutableListOf<AMModelAdapter>()
    override var context: BaseActivity<*>? = this

    override fun onStart() {
        super.onStart()
        // Set on every start so whichever screen is visible receives the connect callbacks.
        AMTranscationBridge.getInstance().connectDelegate = this
    }

    override fun onStop() {
        super.onStop()
        // Clears the slot only if this activity still owns it, so a screen that registered in its
        // own onStart before this onStop keeps its registration.
        if (AMTranscationBridge.getInstance().connectDelegate == this) {
            AMTranscationBridge.getInstance().connectDelegate = null
        }
    }

    override fun initContentView() {
        val bd = BD
        gesture_navi = bd.gestureNavi
        gesture_list = bd.gestureList

        // Orientation is read once here: portrait gives a vertical list with bars shown, landscape
        // a horizontal list with bars hidden via changeSystemBarStatus(true).
        val isPortrait = resources.configuration.orientation == ORIENTATION_PORTRAIT
        gesture_list.layoutManager = LinearLayoutManager(this, if (isPortrait) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)

        changeSystemBarStatus(!isPortrait)
    }

    fun changeSystemBarStatus(isHidden: Boolean) {

        // true hides both bars and goes full screen, false shows them; either way
        // fitsSystemWindows(false) lets content draw under the transparent bars.
        ImmersionBar.with(this)
            .hideBar(if (isHidden) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR)
            .fullScreen(isHidden)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.av_backgroundColorLevel1)
            .navigationBarColor(R.color.av_naviBarBackground)
            .transparentBar()
            .init()

    }


    override fun initActions() {
        gesture_navi.navi_back.setOnClickListener { finish() }
    }

    override fun initDataSource() {
        // A filled list means the rows and adapter already exist, so a repeat call neither
        // duplicates rows nor replaces the adapter.
        if (dataSource.size > 0) return

        // The icon list and both title lists are matched by index, and the loop runs over
        // listLeftIcon.size, so a shorter title list would throw IndexOutOfBoundsException.
        val listLeftIcon = listOf(R.mipmap.guide_ong_click_it_once, R.mipmap.guide_one_double_click, R.mipmap.guide_one_press_short, R.mipmap.guide_one_press_long, R.mipmap.guide_two_click_it_once, R.mipmap.guide_two_moving_up_and_down, R.mipmap.guide_two_move_left_and_right, R.mipmap.guide_two_zoom)
        val listLeftTitle = listOf(getString(R.string.GES_ShortPress), getString(R.string.GES_DoubleShortPress), getString(R.string.GES_SelectOrMove), getString(R.string.GES_ClickMouseRight), getString(R.string.GES_ClickMouseRight),
            getString(R.string.GES_ClickMouseWheel), getString(R.string.GES_ImageHorizonMove), getString(R.string.GES_ScaleWindow))
        val listRightTitle = listOf(getString(R.string.GES_SingleTapOrSelect), getString(R.string.GES_DoubleClickMouseLeft), getString(R.string.GES_QickLongPress), getString(R.string.GES_LongPress), getString(R.string.GES_TwoFingerShortPress),
            getString(R.string.GES_TwoFingerUpAndDownPan), getString(R.string.GES_TwoFingerLeftAndRightMove), getString(R.string.GES_TwoFingerScale))

        for (i in 0 until listLeftIcon.size) {
            dataSource.add(AMModelAdapter(listLeftIcon[i], null, null).apply {
                title = listLeftTitle[i]
                subTitle = listRightTitle[i]
            })
        }

        gesture_list.adapter = object : AMRecyleViewAdapter<AMModelAdapter>(dataSource) {
            override fun getLayoutResourceId(): Int = R.layout.layout_setting_gesture_list_item
            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMModelAdapter) {
                // The image is set only when the item has an icon; every row built above has one.
                item.icon?.let { holder.itemView.findViewById<ImageView>(R.id.gesture_item_bg).setImageDrawable(getDrawable(it)) }
                holder.itemView.findViewById<TextView>(R.id.gesture_item_text).text = item.title
                holder.itemView.findViewById<TextView>(R.id.gesture_item_sub_text).text = item.subTitle
            }
        }
    }

    /**
     * Joins text1 and text2 with two spaces and colors and bolds only the range 0 until
     * text1.length; for example "Tap" and "Select" give "Tap  Select" with its first three
     * characters styled.
     */
    private fun getSpannableString(text1: String, text2: String): SpannableString {
        val spannableString = SpannableString(text1 + "  " + text2)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#3078F8")),
            0,
            text1.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), // 粗体
            0,
            text1.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        // Message handling is posted to the UI thread, and the close call itself then runs on
        // Dispatchers.IO, off the main thread.
        runOnUiThread {
            when (msg.msgType) {

                // These three account events end the session held in AMConnectData.sessionId;
                // other message types need no work here beyond the base class handling.
                AMTranscationMessageType.MSG_ACCOUNT_REMOVE_NOTIFICATION,
                AMTranscationMessageType.MSG_ACCOUNT_PASSWORD_CHANGE_NOTIFICATION,
                AMTranscationMessageType.MSG_FORCE_LOGOUT_NOTIFICATION -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.getInstance().CloseConnect(AMConnectData.sessionId, false)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCloseSessionRequest() {
        runOnUiThread {
            // Release and keyboard hiding happen at once; navigation waits until the dialog's
            // callback runs.
            releaseObject(false)
            AMHideKeyboard()
            AMAlertDialog.show(this, null, getString(R.string.AV_DisConnectByOpposite)) {
                // The return target depends on isShowDeviceInfo. Only AMRootActivity gets
                // "selectedIndex" = 1.
                val homeActivity = if (AMAuthenData.isShowDeviceInfo) Intent(this, AMDeviceInfoActivity::class.java) else Intent(this, AMRootActivity::class.java)
                if (!AMAuthenData.isShowDeviceInfo) {
                    homeActivity.putExtra("selectedIndex", 1)
                }
                // If the target is already in the back stack, CLEAR_TOP finishes the activities
                // above it, this one included.
                homeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(homeActivity, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.pop_in, R.anim.pop_out).toBundle())
                // Runs after navigation starts: the shared control data is cleared, and the bridge
                // is flagged to show its rate alert.
                AMDataSourceManager.getManager().clearAllData()
                AMTranscationBridge.getInstance().showRateAlert = true
            }
        }
    }

}
