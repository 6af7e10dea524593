/*
 * Shows an incoming connection request as a centered, non-cancelable DialogX dialog with the
 * requester's name, device id, device-type icon, account line and team, plus a countdown on the
 * refuse button. Dialogs are tracked per Context in a map, but the countdown value and its Timer
 * are single shared fields. Starting a new request in any context therefore restarts the one
 * countdown. showDialog first clears any dialog for the same context. Refuse, allow and countdown
 * expiry all end in dismissDialog, which cancels the timer and drops the map entry. The context
 * must be an Activity, because it is cast for runOnUiThread.
 */
package com.cytebex.anyviewer.until

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.AMConnectRequestInfo
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.transcation.DeviceType
import com.kongzue.dialogx.dialogs.CustomDialog
import java.util.Timer
import java.util.TimerTask

object AMConnectRequestDialog {
    /**
     * An entry exists from the moment the dialog is shown until dismissDialog removes it, and
     * isShowDialog reports exactly that.
     */
    private var dialogMap: MutableMap<Context, CustomDialog> = mutableMapOf()

    /**
     * Seconds left on the countdown, shared by every dialog because the object holds a single
     * value.
     */
    private var m_count: Long = 30
    private var m_timer: Timer? = null

    fun showDialog(
        context: Context,
        title: String?,
        message: CharSequence,
        request: AMConnectRequestInfo,
        leftAction: (() -> Unit)?,
        rightAction: (() -> Unit)?,
        timeout: (() -> Unit)?
    ) {
        // A destroyed activity gets neither a dialog nor a timer.
        if (context is Activity && context.isDestroyed) return
        dismissDialog(context)

        val customBindView = AMAlertBindView(R.layout.alert_connect_request)
        val titleTV = customBindView.customView.findViewById<TextView>(R.id.connect_alert_title)
        val messageTV = customBindView.customView.findViewById<TextView>(R.id.connect_alert_message)
        val refuseTV = customBindView.customView.findViewById<TextView>(R.id.connect_alert_refuse)
        val allowTV = customBindView.customView.findViewById<TextView>(R.id.connect_alert_allow)

        // The timer starts before the dialog is built, and its first tick fires at once with a
        // delay of 0.
        startTimer(context, refuseTV, request.timeMills, timeout)

        titleTV.text = title ?: context.resources.getString(R.string.AV_Tips)
        messageTV.text = message
        customBindView.customView.findViewById<TextView>(R.id.connect_alert_name).text = request.nickName

        customBindView.customView.findViewById<TextView>(R.id.connect_alert_dev_id).text = request.dstDeviceId.toString()
        val devTV = customBindView.customView.findViewById<ImageView>(R.id.connect_alert_dev_icon)

        // Any other device type leaves the icon as the layout defines it.
        if (request.devType == DeviceType.RDT_PC.value)
            devTV.setImageResource(R.mipmap.img_remote_control_device_windows)
        else if (request.devType == DeviceType.RDT_MAC.value)
            devTV.setImageResource(R.mipmap.img_remote_control_device_macos)
        else if (request.devType == DeviceType.RDT_MOBILE_IOS.value)
            devTV.setImageResource(R.mipmap.img_remote_control_device_ios)
        else if (request.devType == DeviceType.RDT_MOBILE_ANDRIOD.value)
            devTV.setImageResource(R.mipmap.img_remote_control_device_android)

        val connectAccountTV = customBindView.customView.findViewById<TextView>(R.id.connect_alert_account)
        connectAccountTV.visibility = View.VISIBLE
        // Precedence of the account line: a nonzero mobile number wins, then a valid email. An
        // empty email shows the not-logged-in text in red, and a non-empty invalid email hides the
        // line.
        if (request.mobile != 0L) {
            connectAccountTV.text = request.mobile.toString()
            val drawable = context.getDrawable(R.mipmap.icon_information_phone)
            drawable?.setBounds(0, 0, context.dipToPx(12), context.dipToPx(12))
            connectAccountTV.setCompoundDrawables(drawable, null, null, null)
        } else if (request.email.isNotEmpty() && request.email.isValidateEmail()) {
            connectAccountTV.text = request.email
            val drawable = context.getDrawable(R.mipmap.icon_information_email)
            drawable?.setBounds(0, 0, context.dipToPx(12), context.dipToPx(12))
            connectAccountTV.setCompoundDrawables(drawable, null, null, null)
        } else if (request.email.isEmpty()) {
            connectAccountTV.text = context.getString(R.string.AV_UnLoginOfUser)
            val drawable = context.getDrawable(R.mipmap.icon_information_email)
            drawable?.setBounds(0, 0, context.dipToPx(12), context.dipToPx(12))
            connectAccountTV.setCompoundDrawables(drawable, null, null, null)
            connectAccountTV.setTextColor(Color.parseColor("#FF4757"))
        } else {
            connectAccountTV.visibility = View.GONE
        }

        if (request.enterpriseName.isNotEmpty()) {
            customBindView.customView.findViewById<TextView>(R.id.connect_alert_team).text =
                request.enterpriseName
            customBindView.customView.findViewById<TextView>(R.id.connect_alert_team).visibility = View.VISIBLE
        } else {
            customBindView.customView.findViewById<TextView>(R.id.connect_alert_team).visibility = View.GONE
        }

        (context as Activity).runOnUiThread {
            val dialog = CustomDialog.build()
                .setMaskColor(Color.parseColor("#7F000000"))
                .setCustomView(customBindView)
                .setAlign(CustomDialog.ALIGN.CENTER)
                .setCancelable(false)
                .setAutoUnsafePlacePadding(false)
                .show()
            dialogMap[context] = dialog
            refuseTV.setOnClickListener {
                dismissDialog(context)
                leftAction?.invoke()
            }

            allowTV.setOnClickListener {
                dismissDialog(context)
                rightAction?.invoke()
            }
        }
    }

    private fun startTimer(
        context: Context,
        textView: TextView,
        timeMillis: Long,
        time: (() -> Unit)?
    ) {
        // Remaining seconds are counted from the request's own timestamp, and integer division
        // drops partial seconds. For example, a request 12.7 s old starts at 30 - 12 = 18.
        m_count = 30 - (System.currentTimeMillis() - timeMillis) / 1000

        // The previous timer is cancelled so that only one countdown ticks at a time.
        m_timer?.cancel()
        m_timer = null
        m_timer = Timer()
        // Fires every 1000 ms from time 0, and each tick hops to the UI thread so the count and
        // the label change only there.
        m_timer!!.schedule(object : TimerTask() {
            override fun run() {
                (context as Activity).runOnUiThread {
                    changeRefuseTitleCount(context, textView, time)
                }
            }
        }, 0, 1000)
    }

    private fun changeRefuseTitleCount(context: Context, view: TextView, time: (() -> Unit)?) {
        // The count is decremented before it is checked, so the first tick already shows one less.
        // Starting from 18, the label reads "(17s)", and the 18th tick, about 17 s in, reaches 0
        // and times out. A request 30 s or older times out on the first tick.
        m_count -= 1
        if (m_count > 0) {
            val p1 = context.getString(R.string.AV_Reject)
            val p2 = "(${m_count}s)"

            // The text is the reject label, a space and then "(Ns)". All of it takes the theme
            // colour, the label is 18dp, and everything after the space is 13dp; the +1 skips the
            // space.
            val spannable = SpannableString("$p1 $p2")
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.av_themeColor)),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(18, true),
                0,
                p1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(13, true),
                p1.length + 1,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = spannable
        } else {
            // The timeout callback runs before dismissal, while the dialog is still registered.
            time?.invoke()
            dismissDialog(context)
        }
    }

    fun dismissDialog(context: Context) {
        // For a destroyed activity the dialog is not dismissed, but the timer and the map entry
        // are still cleared.
        val destroyed = context is Activity && context.isDestroyed
        dialogMap[context]?.let {
            // Skips the dismiss call when the dialog is no longer showing.
            if (it.isShow && !destroyed) {
                dialogMap[context]?.dismiss()
            }
        }

        // Because the timer is shared, dismissing for any context stops the countdown of whichever
        // dialog is running.
        m_timer?.cancel()
        m_timer = null

        dialogMap.remove(context)
    }

    fun isShowDialog(context: Context): Boolean {
        if (dialogMap.isEmpty()) return false

        // True only while an entry exists for this exact context.
        return dialogMap[context] != null
    }

}
