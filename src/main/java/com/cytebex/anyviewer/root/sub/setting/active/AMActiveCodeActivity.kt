/*
 * Lets a signed-in user redeem an activation code in two phases. Pressing the button checks the
 * input locally, then posts it with behavior "query" to the activation endpoint; a success shows a
 * dialog with the code, edition and day count. Confirming that dialog stores the returned data
 * and, after an edition check, sends the activation to the bridge on an IO coroutine. A
 * MSG_CHANGE_ACCOUNT_REQUEST message, from recvEventBusMessage or from the timer's timeout, then
 * either posts the code with behavior "active" or retries from a resend budget. One request timer
 * keyed by that message type guards each phase and is stopped by whichever response arrives first.
 */
package com.cytebex.anyviewer.root.sub.setting.active

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityActiveCodeBinding
import com.cytebex.anyviewer.extension.isValidateActiveCode
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AccountType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.until.AMActiveSuccessDialog
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMWebViewActivity
import com.cytebex.anyviewer.until.startRequestTimer
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Screen state lives in the cached views and in four fields that carry the flow from the query
 * dialog into the bridge send and its retries.
 */
class AMActiveCodeActivity : BaseActivity<ActivityActiveCodeBinding>() {

    private lateinit var active_navi : AMNavigationBar
    private lateinit var active_top_tips : TextView
    private lateinit var active_edit : EditText
    private lateinit var active_line : View
    private lateinit var active_tips : TextView
    private lateinit var active_btn : TextView
    private lateinit var active_contact : TextView

    /**
     * Set only when the user confirms the query dialog; the send methods and requestAcitveCode
     * dereference it with !!, so they must not run before that confirmation.
     */
    private var m_responseData : AMActiveResponseData? = null
    /**
     * Snapshot of the user's subscription period, taken just before the first bridge send and
     * passed unchanged on every retry.
     */
    private var m_subscriptionPeriod : Long = 0

    /**
     * Remaining retries, reset to m_maxSendCount on each confirmation and decremented per failed
     * bridge result. With 3, the flow sends at most four times: the first send plus retries at
     * counts 2, 1 and 0, and the failure that drops it to -1 ends with an alert.
     */
    private var m_resendCount : Int = 0
    private val m_maxSendCount : Int  = 3

    /**
     * Both the query and the activate calls post JSON to this one endpoint, told apart by the
     * behavior field.
     */
    private val m_requestUrl : String  = "https://activation.example/api/v1/activation-code/handle"

    /**
     * Caches binding views into the lateinit fields; initActions uses them, so it must run after
     * this.
     */
    override fun initContentView() {
        active_navi = BD!!.activeNavi
        active_top_tips = BD!!.activeTopTips
        active_edit = BD!!.activeEdit
        active_line = BD!!.activeLine
        active_tips = BD!!.activeTips
        active_btn = BD!!.activeBtn
        active_contact = BD!!.activeContact

        // For an account that is neither email nor mobile, only the text after the last newline is
        // kept; with no newline, split returns one element and the whole string stays.
        var tipsString = getString(R.string.AV_ActiveCodeTopTips, AMUserManager.user!!.account)
        if (!(AMUserManager.user!!.account.isValidateEmail() || AMUserManager.user!!.account.isValidateMobile())){
            val stringList = tipsString.split("\n")
            tipsString = stringList.last()
        }
        active_top_tips.text = tipsString

        val part1Content = getString(R.string.AV_ActiveInTrouble)
        val part2Content = getString(R.string.AV_ContactUs)
        // Both parts are joined, so each span range is index-based: for a 10-char first part,
        // [0,10) gets the grey color and [10, 10 + part2 length) the theme color.
        val spannableStr = SpannableString(part1Content + part2Content)
        spannableStr.setSpan(ForegroundColorSpan(getColor(R.color.av_6B6D73)), 0, part1Content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(ForegroundColorSpan(getColor(R.color.av_themeColor)), part1Content.length,
            part1Content.length + part2Content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        active_contact.text = spannableStr
    }

    override fun initActions() {
        active_navi.navi_back.setOnClickListener { finish() }
        // Opens the contact page in the in-app web view with the push animation.
        active_contact.setOnClickListener {
            val intent = Intent(this, AMWebViewActivity::class.java)
            intent.putExtra("title", getString(R.string.AV_ContactUs))
            intent.putExtra("url", getString(R.string.AV_ContactUsHTML))
            startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.push_in, R.anim.push_out)
                .toBundle())
        }

        val colonTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit enables the button when the text is non-empty and clears an error set by
            // showTipsError; this is how the button comes back after a local validation failure.
            override fun afterTextChanged(s: Editable?) {
                active_btn.isEnabled = (s.toString().isNotEmpty())
                showTipsNormal()
            }
        }
        active_edit.addTextChangedListener(colonTextWatcher)

        // The underline shows the theme color while focused and the border color otherwise;
        // showTipsError overrides it with red until the next edit.
        active_edit.setOnFocusChangeListener(object : View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus){
                    active_line.setBackgroundResource(R.color.av_themeColor)
                }else{
                    active_line.setBackgroundResource(R.color.av_inputBorderColor)
                }
            }
        })

        active_btn.setOnClickListener {
            handleActiveBtnAction()
        }
    }

    /**
     * Hides the keyboard first, then checks network, length and format in that order, returning at
     * the first failure; the network failure uses an alert, the others show inline errors.
     */
    private fun handleActiveBtnAction(){
        active_edit.clearFocus()
        KeyboardUtils.hideSoftInput(active_edit)

        if (!AMNetworkManager.isAvailable()){
            AMAlertDialog.show(this, null, resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }

        // The code must be exactly 19 characters; shorter or longer input never reaches the format
        // check.
        if (active_edit.text.toString().length != 19){
            showTipsError(getString(R.string.AV_ActiveCodeErrorTips))
            return
        }

        if (!active_edit.text.toString().isValidateActiveCode()){
            showTipsError(getString(R.string.AV_ActiveCodeFormatError))
            return
        }

        // Disabling the button blocks a second query while this one is in flight.
        showLoading("")
        active_btn.isEnabled = false
        val params = HashMap<String, Any>()
        params["activationCode"] = active_edit.text.toString()
        // account is the numeric account id rendered as text, and productVersionId is the user's
        // current account type.
        params["account"] = AMUserManager.user!!.accountId.toLong().toString()
        params["productName"] = "AV"
        params["productId"] = 8
        params["productVersionId"] = AMUserManager.user!!.accountType
        // requestTime is in seconds since the epoch.
        params["requestTime"] = System.currentTimeMillis() / 1000
        params["behavior"] = "query"

        val paramsObject = JSONObject(params)
        OkGo.post<String>(m_requestUrl).upJson(paramsObject.toString()).execute(
            object : StringCallback() {
                // Stopping the timer here keeps the timeout callback from firing after a response
                // arrived. Code 10000 with non-null data counts as success; any other code goes to
                // handleErrorTips, and a parse failure is only logged.
                override fun onSuccess(response: Response<String>?) {
                    hideLoading()
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_CHANGE_ACCOUNT_REQUEST.value)
                    response?.let {
                        try {
                            val gson = Gson()
                            val responseObject = gson.fromJson(it.body().toString(), AMActiveResponse::class.java)
                            if (10000 == responseObject.code && responseObject.data != null){
                                handleQueryCodeSuccess(responseObject.data!!)
                            }else{
                                handleErrorTips(responseObject.code)
                            }
                        }catch (e : Exception){
                            AMLog("序列化失败")
                        }
                    }
                }

                // On a transport error the timer is stopped and a request-failed alert is shown.
                override fun onError(response: Response<String>?) {
                    hideLoading()
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_CHANGE_ACCOUNT_REQUEST.value)
                    AMAlertDialog.show(this@AMActiveCodeActivity, null, getString(R.string.AV_RequestFailred), null)
                }
            })

        // Started after the post is queued; on timeout it cancels every OkGo request, not only
        // this one, re-enables the button and shows the timeout alert.
        startRequestTimer(this, AMTranscationMessageType.MSG_CHANGE_ACCOUNT_REQUEST) {
            OkGo.getInstance().cancelAll()
            hideLoading()
            active_btn.isEnabled = true
            AMAlertDialog.show(this, null, getString(R.string.AV_RequestTimeout), null)
        }
    }

    /**
     * Builds a two-block dialog body, first the entered code and then the edition name with its
     * day count, with each value line colored blue.
     */
    private fun handleQueryCodeSuccess(responseObject : AMActiveResponseData){
        val titleString1 = getString(R.string.AV_YouActiveCode)
        val titleString2 = active_edit.text.toString()
        val spString =
            SpannableString((titleString1 + "\n" + titleString2))
        // The span starts after the title and newline: for a 6-char title and a 19-char code the
        // text is 26 chars, and [7,26) colors exactly the code.
        spString.setSpan(ForegroundColorSpan(Color.parseColor("#3078F8")), titleString1.length + 1, (titleString1 + titleString2).length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val titleString3 = getString(R.string.AV_ActiveVersion)
        val titleString4 = getAccountType(responseObject.product_version_id) + "（" + "${responseObject.activation_days} " + getString(R.string.AV_ActiveDays) + "）"
        val spString1 =
            SpannableString((titleString3 + "\n" + titleString4))
        spString1.setSpan(ForegroundColorSpan(Color.parseColor("#3078F8")), titleString3.length + 1, (titleString3 + titleString4).length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val contentString = SpannableStringBuilder(spString)
        contentString.append("\n" + "\n")
        contentString.append(spString1)

        // The first callback only re-enables the button; the second stores the data, resets the
        // resend budget and starts activation.
        AMAlertDialog.show(this, null, contentString, {
            active_btn.isEnabled = true
        }, {
            m_responseData = responseObject
            m_resendCount = m_maxSendCount

            sendActiveCodeRequest()
        })
    }

    /**
     * A paid user may only redeem a code for their own edition, while a free-edition user may
     * redeem any. On a mismatch the alert names both editions, with [cver] replaced by the current
     * one and [aver] by the code's, and nothing is sent.
     */
    private fun sendActiveCodeRequest(){
        if (AccountType.AT_FREE_EDITION.value != AMUserManager.user!!.accountType &&
            m_responseData!!.product_version_id != AMUserManager.user!!.accountType
        ){
            val param1 = getAccountType(AMUserManager.user!!.accountType)
            val param2 = getAccountType(m_responseData!!.product_version_id)
            val tips = getString(R.string.AV_ActiveCodeEditErrorTips).replace("[cver]", param1, false)
                .replace("[aver]", param2, false)
            AMAlertDialog.show(this, null, tips, null)
            return
        }
        m_subscriptionPeriod = AMUserManager.user!!.subscriptionPeriod

        sendActiveRequestToRCServer()
    }

    /**
     * The bridge call runs on an IO coroutine, so it does not block the main thread. The timer
     * routes its timeout message through recvEventBusMessage, so a timeout is handled like a
     * failed result and uses up a retry.
     */
    private fun sendActiveRequestToRCServer(){
        showLoading("")
        // Days become seconds in Long arithmetic, so 30 days gives 2,592,000.
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().SendActiveCodeRequest(
                m_responseData!!.account.toLong(),
                m_responseData!!.product_version_id,
                m_responseData!!.activation_days.toLong() * 24 * 3600,
                m_subscriptionPeriod
            )
        }

        startRequestTimer(this, AMTranscationMessageType.MSG_CHANGE_ACCOUNT_REQUEST) {
            recvEventBusMessage(it)
        }
    }

    /**
     * Second HTTP phase, run only after the bridge reports success; code 10000 shows the success
     * dialog, whose callback closes the screen.
     */
    private fun requestAcitveCode(){
        val params = HashMap<String, Any>()
        params["activationCode"] = active_edit.text.toString()
        params["account"] = AMUserManager.user!!.accountId.toString()
        params["productName"] = "AV"
        params["productId"] = 8
        params["productVersionId"] = m_responseData!!.product_id
        params["requestTime"] = System.currentTimeMillis() / 1000
        params["behavior"] = "active"

        val paramsObject = JSONObject(params)
        OkGo.post<String>(m_requestUrl).upJson(paramsObject.toString()).execute(
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    hideLoading()
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_CHANGE_ACCOUNT_REQUEST.value)
                    response?.let {
                        try {
                            val gson = Gson()
                            val responseObject = gson.fromJson(it.body().toString(), AMActiveResponse::class.java)
                            if (10000 == responseObject.code){
                                AMActiveSuccessDialog.showDialog(this@AMActiveCodeActivity) {
                                    finish()
                                }
                            }else{
                                handleErrorTips(responseObject.code)
                            }
                        }catch (e : JsonSyntaxException){
                            // A malformed body is mapped to 2006, which has no case in
                            // handleErrorTips and so shows the generic commit-error alert.
                            handleErrorTips(2006)
                        }
                    }
                }

                override fun onError(response: Response<String>?) {
                    hideLoading()
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_CHANGE_ACCOUNT_REQUEST.value)
                    AMAlertDialog.show(this@AMActiveCodeActivity, null, getString(R.string.AV_RequestFailred), null)
                }
            })
    }

    /**
     * Maps an edition value to its label; any value matching none of the four paid editions, the
     * free one included, yields the free-edition label.
     */
    private fun getAccountType(accountType : Int) : String{
        if (accountType == AccountType.AT_PROFESSION_EDITION.value)
            return getString(R.string.AV_ProfessionEdition)
        else if (accountType == AccountType.AT_ENTERPRISE_EDITION.value)
            return getString(R.string.AV_EnterPriseEdition)
        else if (accountType == AccountType.AT_SOLO_EDITION.value)
            return getString(R.string.AV_SoloEdition)
        else if (accountType == AccountType.AT_TEAM_EDITION.value)
            return getString(R.string.AV_TeamEdition)
        return getString(R.string.AV_FreeEdition)
    }

    /**
     * The inline cases also disable the button through showTipsError, while the alert cases leave
     * it as it was.
     */
    private fun handleErrorTips(errorCode : Int){
        when(errorCode){
            20001, 20009 -> {
                showTipsError(getString(R.string.AV_ActiveCodeErrorTips))
            }
            20007, 20008 -> {
                showTipsError(getString(R.string.AV_ActiveCodeInvalidTips))
            }
            20010 -> {
                AMAlertDialog.show(this, null, getString(R.string.AV_AccountUsedActiveCodeTips), null)
            }else -> {
                AMAlertDialog.show(this, null, getString(R.string.AV_ActiveCodeCommitError), null)
            }
        }
    }

    /**
     * Also disables the button, so a rejected code cannot be resubmitted unchanged until the field
     * is edited.
     */
    private fun showTipsError(msg : String){
        active_tips.text = msg
        active_line.setBackgroundResource(R.color.av_redFitColor)
        active_btn.isEnabled = false
    }

    /**
     * Leaves the button state alone; callers decide it.
     */
    private fun showTipsNormal(){
        active_tips.text = ""
        active_line.setBackgroundResource(R.color.av_inputBorderColor)
    }

    /**
     * Work is posted to the UI thread because it touches views and the message may arrive off the
     * main thread.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        runOnUiThread {
            when(msg.msgType){
                AMTranscationMessageType.MSG_CHANGE_ACCOUNT_REQUEST ->{
                    // args[0] holds the exception status and the last arg the operator result;
                    // the request timer's message carries only ES_TIME_OUT, read as both. Both
                    // must be Int or the cast throws.
                    val exceptionStatus = msg.args[0] as Int
                    val operatorResult = msg.args.last() as Int
                    // Stopping the timer first keeps a late timeout from being handled as a second
                    // result.
                    AMTimer.stopTimer(msg.msgType.value)
                    // On success the loading indicator stays up for requestAcitveCode, whose
                    // callbacks hide it.
                    if (operatorResult == OperatorResult.OR_SUCCESS.value){
                        requestAcitveCode()
                        return@runOnUiThread
                    }
                    hideLoading()
                    // A duplicate activation code ends the flow at once, without spending a retry.
                    if (exceptionStatus == ExceptionStatus.ES_DUPLICATE_ACTIVATION_CODE.value) {
                        val tipsString = getString(R.string.AV_AccountUsedActiveCodeTips)
                        AMAlertDialog.show(this, null, tipsString, null)
                        return@runOnUiThread
                    }

                    // Retry the activation request until the resend budget is used up
                    m_resendCount--
                    if (m_resendCount < 0){
                        // Once the budget is spent, a timeout gets the timeout text and any other
                        // failure gets the generic commit error.
                        if (ExceptionStatus.ES_TIME_OUT.value == exceptionStatus)
                            AMAlertDialog.show(this, null, getString(R.string.AV_RequestTimeout), null)
                        else
                            AMAlertDialog.show(this, null, getString(R.string.AV_ActiveCodeCommitError), null)
                        return@runOnUiThread
                    }
                    // The retry resends the stored data with the snapshot period and starts the
                    // timer again.
                    sendActiveRequestToRCServer()
                }
                else -> {}
            }
        }
    }
}
