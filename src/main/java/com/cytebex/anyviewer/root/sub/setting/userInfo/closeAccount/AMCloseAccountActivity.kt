/*
 * Shows the first close-account screen: a description with two bolded, coloured phrases, and an
 * agreement line whose checkbox icon gates the Next button. initContentView fills the texts and
 * initActions wires the navigation back, the checkbox toggle and Next. Next routes the user by
 * account type. Users whose account is not an email, starts with "AV" and has mobile 0 go straight
 * to the reason screen, and all others go to verification first. A close-account response arriving
 * on the event bus either logs the user out and returns to login, or shows an error dialog.
 */
package com.cytebex.anyviewer.root.sub.setting.userInfo.closeAccount

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Range
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityCloseAccountBinding
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.CenterAlignImageSpan
import com.tencent.mmkv.MMKV

class AMCloseAccountActivity : BaseActivity<ActivityCloseAccountBinding>() {

    private lateinit var close_account_navi: AMNavigationBar
    private lateinit var close_account_text: TextView
    private lateinit var close_account_agree: TextView
    private lateinit var close_account_next: TextView

    /**
     * Chooses how a successful close is handled: when true the login screen opens at once,
     * otherwise only after an alert is dismissed; any failure response resets it to false.
     */
    private var isCurrentRemove = false

    override fun initContentView() {

        close_account_navi = BD.closeAccountNavi
        close_account_text = BD.closeAccountText
        close_account_agree = BD.closeAccountAgree
        close_account_next = BD.closeAccountNext

        val user = AMUserManager.getUser()
        // The nested checks mirror the condition in clickNextButton, so the button label changes
        // exactly for the accounts that skip verification.
        if (user != null) {
            if (!user.account.isValidateEmail()) {
                if (user.account.startsWith("AV")) {
                    if (user.mobile == 0L) {
                        close_account_next.text = getString(R.string.AV_CloseAccount)
                    }
                }
            }
        }

        handleContentText()
    }

    private fun handleContentText() {
        val des = getString(R.string.AV_CloseAccountDescription)
        val des1 = getString(R.string.AV_CloseAccountDescription_1)
        val des2 = getString(R.string.AV_CloseAccountDescription_2)

        // The two placeholders are filled in so the spans below can locate the inserted phrases in
        // the final text.
        val fullDesc = des.replace("[des_1]", des1).replace("[des_2]", des2)

        // Ranges come from the first occurrence of each phrase, so an identical phrase appearing
        // earlier in the template would get the styling instead.
        val range1 = Range(fullDesc.indexOf(des1), fullDesc.indexOf(des1) + des1.length)
        val range2 = Range(fullDesc.indexOf(des2), fullDesc.indexOf(des2) + des2.length)

        val spannableString = SpannableString(fullDesc)
        val styleSpan1 = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(styleSpan1, range1.lower, range1.upper, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan1 = ForegroundColorSpan(getColor(R.color.av_textColorLevel1))
        spannableString.setSpan(colorSpan1, range1.lower, range1.upper, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val styleSpan2 = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(styleSpan2, range2.lower, range2.upper, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan2 = ForegroundColorSpan(getColor(R.color.av_textColorLevel1))
        spannableString.setSpan(colorSpan2, range2.lower, range2.upper, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        close_account_text.text = spannableString

        // The agreement line starts unchecked, matching an unselected view and a Next button that
        // is presumably disabled until the box is ticked.
        close_account_agree.text = getAttributString(false)
    }

    /**
     * Builds the agreement text with a checkbox image, using the checked or unchecked icon
     * according to isSelected.
     */
    private fun getAttributString(isSelected: Boolean): SpannableString {
        val text = resources.getString(R.string.AV_AgreeCloseAccount)
        val content = "[icon] $text"

        val attributString = SpannableString(content)

        val imageDrawable = getDrawable(if (isSelected) R.mipmap.checkbox_check_normal else R.mipmap.checkbox_unchecked_normal)
        imageDrawable!!.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)
        // The image replaces the six characters of "[icon]" (indices 0 to 6), so the placeholder
        // text itself is never drawn.
        attributString.setSpan(CenterAlignImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Colouring starts at 7, skipping the image span and the single space after it, and covers
        // the agreement text to the end.
        attributString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.av_6B6D73)), 7, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return attributString
    }

    override fun initActions() {

        close_account_navi.navi_back.setOnClickListener {
            finish()
        }

        // The view's own selected flag holds the agreement state; each tap flips it, redraws the
        // icon and enables Next only while agreed.
        close_account_agree.setOnClickListener { view ->

            view.isSelected = !view.isSelected
            close_account_agree.text = getAttributString(view.isSelected)
            close_account_next.isEnabled = view.isSelected
        }

        close_account_next.setOnClickListener {
            clickNextButton()
        }
    }

    private fun clickNextButton() {
        val user = AMUserManager.getUser() ?: return
        // Accounts that use an email, do not start with "AV", or have a mobile number set go to
        // verification; only the remaining case goes straight to reasons.
        if (user.account.isValidateEmail() || !user.account.startsWith("AV") || user.mobile != 0L) {
            pushActivity(AMCloseAccountVerifyActivity::class.java)
            return
        }

        pushActivity(AMCloseAccountReasonActivity::class.java)
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {

        // Event-bus messages may arrive off the main thread, so handling is moved to the UI thread
        // before the dialogs and navigation run.
        runOnUiThread {
            if (msg.msgType == AMTranscationMessageType.MSG_CLOSE_ACCOUNT_RESPONSE) {
                if (msg.args.isNotEmpty()) {
                    hideLoading()

                    // The response carries the result code first and the exception status last;
                    // with a single argument both read the same value.
                    val retCode = msg.args.first() as Int
                    val exception = msg.args.last() as Int

                    if (retCode == OperatorResult.OR_SUCCESS.value) {
                        // The saved login account and password are cleared before logout, so the
                        // login screen does not prefill the closed account.
                        MMKV.defaultMMKV().remove("LastLoginAccount")
                        MMKV.defaultMMKV().remove("kLastLoginPassword")
                        AMUserManager.logout()

                        if (isCurrentRemove) {
                            pushActivity(AMLoginActivity::class.java)
                        } else {
                            AMAlertDialog.show(this, null, getString(R.string.AV_AccountRemovedTips)) {
                                pushActivity(AMLoginActivity::class.java)
                            }
                        }
                    } else {
                        isCurrentRemove = false
                        // Failures map to a specific message for a failed subscription
                        // cancellation or an invalid account, and fall back to a
                        // could-not-connect-to-server message.
                        if (exception == ExceptionStatus.ES_FAIL_TO_CANCEL_SUBS.value) {
                            AMAlertDialog.show(this, null, getString(R.string.AV_UnSubscripFairedTips), null)
                        } else if (exception == ExceptionStatus.ES_INVALID_ACCOUNT.value) {
                            AMAlertDialog.show(this, null, getString(R.string.AV_InvalidAccount), null)
                        } else {
                            AMAlertDialog.show(this, null, getString(R.string.CON_CanNotConnectServer), null)
                        }
                    }
                }
            }
        }
    }
}
