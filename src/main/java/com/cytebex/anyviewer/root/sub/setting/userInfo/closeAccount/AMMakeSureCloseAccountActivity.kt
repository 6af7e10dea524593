/*
 * Confirms and carries out closing the signed-in account. The confirm button checks the network
 * and registration, shows a progress dialog and, after one second, sends the removal request with
 * the intent's code. The server's answer comes back through recvEventBusMessage. On success it
 * clears the saved login keys, uploads the chosen reason, may ask for a cancel-subscription
 * verification code, logs out and opens the login screen; on failure it shows an alert chosen by
 * the last argument. initContentView must run first, since sendCancelSubscribeEmail and the
 * listeners rely on the fields it sets.
 */
package com.cytebex.anyviewer.root.sub.setting.userInfo.closeAccount

import android.graphics.Typeface.BOLD
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Range
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityMakeSureCloseAccountBinding
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUser
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AccountType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.transcation.TOKEN_TYPE
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMProgressDialog
import com.blankj.utilcode.util.AppUtils
import com.lzy.okgo.OkGo
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMMakeSureCloseAccountActivity : BaseActivity<ActivityMakeSureCloseAccountBinding>() {

    /**
     * Taken from the "code" extra, so it stays 0 when that extra is missing, and is passed
     * unchanged to SendRemoveAccountRequest.
     */
    private var mCode: Int = 0
    lateinit var mUser: AMUser
    /**
     * Set only by the timer task in handleMakeSureAction and cleared on a failed response. When
     * true, success goes straight to login and the subscription check runs; when false, success
     * first shows the account-removed alert.
     */
    var isCurrentRemove = false

    /**
     * Read from the "selectQuestionType" extra and sent as the "category" field of the
     * close-reason upload.
     */
    private var selectQuestionType = ""

    private lateinit var sure_close_navi: AMNavigationBar
    private lateinit var sure_close_text: TextView
    private lateinit var sure_close_btn: TextView

    override fun initContentView() {
        sure_close_navi = bd.sureCloseNavi
        sure_close_text = bd.sureCloseText
        sure_close_btn = bd.sureCloseBtn

        // Runs after the views above are bound, because it writes into sure_close_text.
        handleContentText()

        intent.extras?.let{
            selectQuestionType = it.getString("selectQuestionType").toString()
            mCode = it.getInt("code")
        }

        // The non-null assertion throws if no user is signed in when the screen opens; mUser is
        // later read by sendCancelSubscribeEmail even after logout.
        mUser = AMUserManager.getUser()!!
    }

    // Bold and highlight the two parts inserted into the description
    private fun handleContentText(){
        val p1 = getString(R.string.AV_CloseAccountDescription)
        val p2 = getString(R.string.AV_CloseAccountDescription_1)
        val p3 = getString(R.string.AV_CloseAccountDescription_2)
        // For example, if the base text is "Keep [des_1] and [des_2]", the result is "Keep X and
        // Y", with X being p2 and Y being p3.
        val base = p1.replace("[des_1]", p2).replace("[des_2]", p3)
        // indexOf gives the first occurrence of the inserted text; the upper bound is the
        // exclusive span end, so "Keep X and Y" with X gives 5 to 6.
        val r1 = Range(base.indexOf(p2), (base.indexOf(p2) + p2.length))
        val r2 = Range(base.indexOf(p3), (base.indexOf(p3) + p3.length))
        var astring = SpannableString(base)
        astring.setSpan(StyleSpan(BOLD), r1.lower, r1.upper, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        astring.setSpan(ForegroundColorSpan(getColor(R.color.av_textColorLevel1)), r1.lower, r1.upper, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        astring.setSpan(StyleSpan(BOLD), r2.lower, r2.upper, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        astring.setSpan(ForegroundColorSpan(getColor(R.color.av_textColorLevel1)), r2.lower, r2.upper, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sure_close_text.text = astring
    }

    override fun initActions() {
        sure_close_navi.navi_back.setOnClickListener {
            finish()
        }

        sure_close_btn.setOnClickListener {
            handleMakeSureAction()
        }
    }

    /**
     * execute() is a blocking call on the caller's thread, so this is only called from the IO
     * coroutine, inside runCatching, where any exception is dropped. The response is closed
     * without being read, and the user is read again here, which works because it runs before
     * AMUserManager.logout in that coroutine.
     */
    fun uploadCloseReason(){
        val user = AMUserManager.getUser()!!
        val url = "https://sn.vendor.example" + "/api/v1/uninstall-feedback"
        OkGo.post<String>(url)
            .params("product", "7")
            .params("pversion", AppUtils.getAppVersionName())
            .params("ptype", user.accountType)
            .params("category", selectQuestionType)
            .params("content", "")
            .params("contact_key", "0")
            .params("contact_val", "")
            .params("email", user.account)
            .params("name", user.nickName)
            .params("platform", "5")
            .execute().close()
    }

    private fun handleMakeSureAction(){
        // Stops before any dialog or request when there is no network, leaving isCurrentRemove
        // unchanged.
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }
        // When not registered, this feeds a local response with the single argument -1 through the
        // normal handler, so first and last are both -1, then asks the bridge to reconnect off the
        // main thread.
        if (!AMUserManager.isRegist) {
            recvEventBusMessage(
                AMTranscationMessage(
                    AMTranscationMessageType.MSG_CLOSE_ACCOUNT_RESPONSE,
                    *arrayOf(-1)
                )
            )
            //tryReconnect
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
            }
            return
        }

        AMProgressDialog.showDialog(this, getString(R.string.AV_ClosingAccount))

        // The task runs once on the timer's own thread after 1000 ms; cancel() inside run ends
        // that timer.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                // Set before the request is sent, so the response handler already sees it as a
                // removal started from this screen.
                isCurrentRemove = true
                AMTranscationBridge.getInstance().SendRemoveAccountRequest(AMUserManager.getUser()!!.accountId.toLong(), mCode)
            }
        }, 1000)
    }

    /**
     * The work is posted to the UI thread because it shows dialogs and starts activities. A
     * message with no arguments is ignored and leaves the progress dialog open, and each argument
     * must be an Int or the cast throws.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        runOnUiThread {
            if (msg.msgType == AMTranscationMessageType.MSG_CLOSE_ACCOUNT_RESPONSE) {
                if (msg.args.isNotEmpty()) {
                    AMProgressDialog.dismissDialog(this)
                    val first = msg.args.first() as Int
                    val last = msg.args.last() as Int
                    if (first == OperatorResult.OR_SUCCESS.value) {
                        AMProgressDialog.dismissDialog(this)

                        MMKV.defaultMMKV().remove("LastLoginAccount")
                        MMKV.defaultMMKV().remove("kLastLoginPassword")

                        // Inside the coroutine the order is: upload, optional subscription
                        // request, server logout, then local logout. Navigation below does not
                        // wait for this.
                        CoroutineScope(Dispatchers.IO).launch {
                            runCatching { uploadCloseReason() }

                            if (isCurrentRemove) {
                                sendCancelSubscribeEmail()
                            }

                            AMTranscationBridge.getInstance().LogoutRequest()
                            AMUserManager.logout()
                        }

                        if (isCurrentRemove) {
                            pushActivity(AMLoginActivity::class.java)
                        } else {
                            AMAlertDialog.show(
                                this,
                                null,
                                getString(R.string.AV_AccountRemovedTips)
                            ) {
                                pushActivity(AMLoginActivity::class.java)
                            }
                        }

                    } else {
                        isCurrentRemove = false
                        // For the single-argument local message, last equals first, so -1 is
                        // compared against these statuses; anything else shows the cannot-connect
                        // alert.
                        if (last == ExceptionStatus.ES_FAIL_TO_CANCEL_SUBS.value) {
                            AMAlertDialog.show(this, null, getString(R.string.AV_UnSubscripFairedTips), null)
                        } else if (last == ExceptionStatus.ES_INVALID_ACCOUNT.value) {
                            AMAlertDialog.show(
                                this,
                                null,
                                getString(R.string.AV_InvalidAccount),
                                null
                            )
                        } else {
                            AMAlertDialog.show(
                                this,
                                null,
                                getString(R.string.CON_CanNotConnectServer),
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the account type is one of the four editions listed, auto-subscription
     * is on, the plan has not expired and the account is a valid email address. Only then does it
     * request a verification code with the remove-account token type.
     */
    fun sendCancelSubscribeEmail() {
        CoroutineScope(Dispatchers.IO).launch {
            if (mUser.accountType!= AccountType.AT_ENTERPRISE_EDITION.value &&
                mUser.accountType != AccountType.AT_PROFESSION_EDITION.value &&
                mUser.accountType != AccountType.AT_SOLO_EDITION.value &&
                mUser.accountType != AccountType.AT_TEAM_EDITION.value) {
                return@launch
            }
            if (mUser.autoSubscript) {
                if (!mUser.isExpired) {
                    if (mUser.account.isValidateEmail()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            AMTranscationBridge.getInstance().SendVerifyCodeRequest(
                                0,
                                mUser.account,
                                18,
                                TOKEN_TYPE.TT_REMOVE_ACCOUNT.value
                            )
                        }
                    }
                }
            }
        }
    }

}
