/*
 * Runs a device-verification screen: it takes an email, mobile number, transaction id and account
 * from the launching intent's extras, shows the address a code goes to, and requests a code once
 * the views are set up. Typing a full code submits it either as a plain email or mobile code check
 * or, when a transaction id is present, as a second-certification request. Replies arrive
 * asynchronously through recvEventBusMessage, which drives the resend countdown, error dialogs,
 * device binding and the final result. The text of the account view is shared state: sendCode and
 * clickDoneButton both read it to decide whether to send an email address or a mobile number, so
 * the switch button changes the channel by rewriting that text.
 */
package com.cytebex.anyviewer.login

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityVerifyDeviceBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.TOKEN_TYPE
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.dipToPx
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tencent.mmkv.MMKV
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps the keyboard scroll animation, the resend countdown and the verification flag as instance
 * state, shared by lifecycle callbacks, the keyboard listener and timer threads.
 */
class AMVerifyDeviceActivity: BaseActivity<ActivityVerifyDeviceBinding>() {

    /**
     * Held so that a new keyboard change can cancel a scroll animation that is still running
     * before it starts another.
     */
    private var animation: ValueAnimator? = null
    private var isShowKeybaord = false
    private lateinit var verify_device_navi: AMNavigationBar
    private lateinit var verify_device_scroll_view: View
    private lateinit var verify_device_account: TextView
    private lateinit var verify_device_error: TextView
    private lateinit var verify_device_resend: TextView
    /**
     * Seconds left before resend is allowed; startTimer resets it to 60 and its task lowers it by
     * one each second.
     */
    private var timeCount = 60
    private val mMaxVerifyCount = 10
    private var mEmail = ""
    private var mMobile: Long = 0
    /**
     * Zero sends the typed code through VerifyEmailOrMobileCodeRequest; any other value sends it
     * with this id through SendSecondCertificationRequest.
     */
    private var mTransId: Long = 0
    private var mAccount = ""
    private var mVerifyCount = 0
    /**
     * Set only after a successful code check; finish reads it to decide whether to hand a result
     * back to the caller.
     */
    private var mVerifyResult = false
    /**
     * Email domain mapped to a webmail sign-in page, filled in initDataSource.
     */
    private val mEmailMap = HashMap<String, String>()

    override fun onStart() {
        super.onStart()

        // Registered here and removed in onStop, so the listener exists only while the activity is
        // visible.
        this.registerKeybaordLisenter()
    }
    override fun onStop() {
        super.onStop()

        KeyboardUtils.unregisterSoftInputChangedListener(this.window)
    }
    override fun finish() {
        // The result is set only after a successful verification; -1 is Activity.RESULT_OK, and
        // the extra "result" carries true.
        if (mVerifyResult) {
            val intent = Intent()
            intent.putExtra("result", mVerifyResult)
            setResult(-1, intent)
        }

        super.finish()
    }

    override fun initContentView() {
        verify_device_navi = this.BD.verifyDeviceNavi
        verify_device_scroll_view = this.BD.verifyDeviceScrollView
        verify_device_account = this.BD.verifyDeviceAccount
        verify_device_error = this.BD.verifyDeviceError
        verify_device_resend = this.BD.verifyDeviceResend

        // Without extras the method returns before it sizes the code boxes and before any code is
        // sent.
        val relayMsg = intent.extras ?: return

        // Splits the screen width among the code boxes after margins. With six boxes, dipToPx
        // receives 5*12+40 = 100; if that gives 300 on a 1080-wide screen, each box is
        // (1080-300)/6 = 130.
        BD.verifyCodeEdit.itemWidth = (ScreenUtils.getScreenWidth() - dipToPx(this, (BD.verifyCodeEdit.itemCount - 1) * 12 + 40)) / BD.verifyCodeEdit.itemCount
        mEmail = relayMsg.getString("email").toString()
        // Bundle.getLong yields 0 for a missing key, and later checks treat 0 as no mobile number
        // and no transaction.
        mMobile = relayMsg.getLong("mobile")
        mTransId = relayMsg.getLong("transId")
        mAccount = relayMsg.getString("account") ?: ""
        // An explicit account wins and picks the tips by its form. Without one, the mobile number
        // is preferred over the email.
        if (mAccount.isNotEmpty()) {
            BD.verifyDeviceAccount.text = mAccount
            if (mAccount.isValidateEmail()) {
                BD.verifyDescript.text = getString(R.string.AV_VerifyDeviceTips)
                if (mMobile != 0L) {
                    // Starts selected, which handleSwitchCloseType treats as email mode with a
                    // label offering the mobile channel.
                    BD.verifyDeviceSwitch.visibility = View.VISIBLE
                    BD.verifyDeviceSwitch.text = getString(R.string.AV_SwitchVerifyMobile)
                    BD.verifyDeviceSwitch.isSelected = true
                }
            }
            else {
                if (mAccount.isValidateMobile()) {
                    BD.verifyDescript.text = getString(R.string.AV_VerifyDeviceMobileTips)
                    if (mEmail.isValidateEmail()) {
                        BD.verifyDeviceSwitch.visibility = View.VISIBLE
                    }
                }
            }
        }
        else {
            if (mMobile != 0L) {
                BD.verifyDescript.text = getString(R.string.AV_VerifyDeviceMobileTips)
                BD.verifyDeviceAccount.text = "$mMobile"
                if (mEmail.isValidateEmail()) {
                    BD.verifyDeviceSwitch.visibility = View.VISIBLE
                    // Unselected is mobile mode, so the first toggle moves to email.
                    BD.verifyDeviceSwitch.isSelected = false
                }
            }
            else {
                if (mEmail.isValidateEmail()) {
                    BD.verifyDescript.text = getString(R.string.AV_VerifyDeviceTips)
                    BD.verifyDeviceAccount.text = mEmail
                }
            }
        }

        // Requests a code for whichever address the account view now shows.
        sendCode()
    }
    override fun initDataSource() {
        // Email domains mapped to the sign-in page of their mail service.
        mEmailMap["gmail.com"] = "http://gmail.google.com"
        mEmailMap["hotmail.com"] = "https://outlook.live.com"
        mEmailMap["yahoo.com"] = "https://login.yahoo.com"
        mEmailMap["outlook.com"] = "https://outlook.live.com"
        mEmailMap["protonmail.com"] = "https://protonmail.com"
        mEmailMap["live.com"] = "https://outlook.live.com"
        mEmailMap["aol.com"] = "https://login.aol.com"
        mEmailMap["mail.rul"] = "https://mail.ru"
        mEmailMap["icloud.com"] = "https://www.icloud.com"
        mEmailMap["qq.com"] = "https://mail.qq.com"
        mEmailMap["yandex.ru"] = "https://passport.yandex.com"
        mEmailMap["gmx.de"] = "https://www.gmx.net"
        mEmailMap["comcast.net"] = "https://login.xfinity.com/login"
        mEmailMap["msn.com"] = "https://outlook.live.com"
        mEmailMap["163.com"] = "https://mail.163.com"
        mEmailMap["hotmail.co.uk"] = "https://outlook.live.com"
        mEmailMap["web.de"] = "https://web.de/?origin=lpc"
        mEmailMap["yandex.com"] = "https://passport.yandex.com"
        mEmailMap["mail.com"] = "https://www.mail.com/int"
        mEmailMap["yahoo.co.uk"] = "https://login.yahoo.com"
        mEmailMap["yahoo.fr"] = "https://login.yahoo.com"
        mEmailMap["gmx.com"] = "https://www.gmx.net"
        mEmailMap["libero.it"] = "https://login.libero.it"
        mEmailMap["ymail.com"] = "https://login.yahoo.com"
        mEmailMap["naver.com"] = "https://nid.naver.com"
        mEmailMap["yahoo.es"] = "https://login.yahoo.com"
        mEmailMap["outlook.de"] = "https://outlook.live.com"
        mEmailMap["att.net"] = "https://signin.att.com"
        mEmailMap["gmx.net"] = "https://www.gmx.net"
        mEmailMap["hotmail.fr"] = "https://outlook.live.com"
        mEmailMap["hotmail.it"] = "https://outlook.live.com"
        mEmailMap["cox.net"] = "https://www.cox.com/content/dam/cox/okta/signin.html?onsuccess=https%3A%2F%2Fwww.cox.com%2Fwebapi%2Fcdncache%2Fcookieset%3Fresource%3Dhttps%3A%2F%2Fwww.cox.com%2Fresaccount%2Fhome.cox"
        mEmailMap["pm.me"] = "https://mail.protonmail.com/login"
        mEmailMap["seznam.cz"] = "https://login.szn.cz"
        mEmailMap["sky.com"] = "https://skyid.sky.com/signin?successUrl=https%3A%2F%2Fwww.sky.com%2F&cancelUrl=https%3A%2F%2Fwww.sky.com%2F"
        mEmailMap["sbcglobal.net"] = "https://signin.att.com"
        mEmailMap["verizon.net"] = "https://secure.verizon.com/vzauth/UI/Login"
        mEmailMap["yahoo.de"] = "https://login.yahoo.com"
        mEmailMap["hotmail.de"] = "https://outlook.live.com"
        mEmailMap["ntlworld.com"] = "https://oauth.virginmedia.com/as/authorization.oauth2?scope=openid+web_myvm&response_type=code&redirect_uri=https%3A%2F%2Fmy.virginmedia.com%2Facs%2Facs&state=L215LWFwcHMvZW1haWwvbWFpbGJveC5odG1sfHJlbGF5aWQ9cEpQbmIrVTZZNFNxRmFaczU0ZTJCVUZBTHRXaVVwMDNaVXRFR0x4NnRjbz0%3D&nonce=EgY%2BDkMDSMW1CPwAg%2FG2h27SrpexGKZ9ZzvA5PqgyWA%3D&client_id=WEB-VM-MYVM#."
        mEmailMap["yahoo.ca"] = "https://login.yahoo.com"
        mEmailMap["yahoo.gr"] = "https://login.yahoo.com"
        mEmailMap["126.com"] = "https://126.com"

        val domain = mEmail.split("@").last()
        mEmailMap[domain]
    }
    override fun initActions() {
        verify_device_navi.navi_back.setOnClickListener {
            finish()
        }

        verify_device_resend.setOnClickListener {
            // Resending uses the same path as the first send, including its network check and
            // button disabling.
            sendCode()
        }

        BD.verifyDeviceSwitch.setOnClickListener {
            handleSwitchCloseType()
        }

        BD.verifyCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun afterTextChanged(p0: Editable?) {
                // Submits automatically once the typed length equals itemCount, e.g. on the sixth
                // digit of a six-box code; shorter input never submits.
                if (BD.verifyCodeEdit.text.toString().length == BD.verifyCodeEdit.itemCount) {
                    clickDoneButton()
                }
            }
        })
    }

    private fun handleSwitchCloseType() {
        // Flips between email mode (selected) and mobile mode, rewriting the account text that
        // sendCode and clickDoneButton read.
        BD.verifyDeviceSwitch.isSelected = !BD.verifyDeviceSwitch.isSelected
        if (BD.verifyDeviceSwitch.isSelected) {
            BD.verifyDeviceSwitch.text = getString(R.string.AV_SwitchVerifyMobile)
            BD.verifyDescript.text = getString(R.string.AV_VerifyDeviceTips)
            BD.verifyDeviceAccount.text = mEmail
        }
        else {
            BD.verifyDeviceSwitch.text = getString(R.string.AV_SwitchVerifyEmail)
            BD.verifyDescript.text = getString(R.string.AV_VerifyDeviceMobileTips)
            BD.verifyDeviceAccount.text = "$mMobile"
        }
    }

    private fun registerKeybaordLisenter() {
        // The callback receives the keyboard height and scrolls the content so the switch button
        // stays above the keyboard, or scrolls back to the top when the keyboard hides.
        KeyboardUtils.registerSoftInputChangedListener(this.window) { height ->
            this.isShowKeybaord = KeyboardUtils.isSoftInputVisible(this)
            // Distance the switch's bottom sits below the visible area, plus a small margin. With
            // a switch bottom of 900, a view height of 1500 and a keyboard of 800, the visible
            // height is 700, so about 200 plus the margin is scrolled.
            val addHeight = this.BD.verifyDeviceSwitch.bottom - (this.verify_device_scroll_view.height - height) + dipToPx(this, 4)
            // The keyboard does not cover the switch, no scrolling needed
            if (this.isShowKeybaord && addHeight <= 0) {
                return@registerSoftInputChangedListener
            }

            // Both branches cancel a running animation first, so two animations never fight over
            // scrollY.
            if (this.isShowKeybaord) {
                if (animation != null && animation!!.isRunning) {
                    animation!!.cancel()
                }
                animation = ValueAnimator.ofInt(this.verify_device_scroll_view.scrollY, addHeight)
            }
            else {
                if (animation != null && animation!!.isRunning) {
                    animation!!.cancel()
                }
                // Hidden keyboard: animate from the current offset back to the top.
                animation = ValueAnimator.ofInt(this.verify_device_scroll_view.scrollY, 0)
            }
            animation?.duration = 250
            // Each frame scrolls to the animated offset; toString().toInt() turns the boxed
            // animated value back into an Int.
            animation?.addUpdateListener {
                val value = it.animatedValue.toString().toInt()
                this.verify_device_scroll_view.scrollTo(0, value)
            }
            animation?.start()
        }
    }
    private fun clearTextFocus() {
        BD.verifyCodeEdit.clearFocus()
    }

    private fun sendCode() {
        AMHideKeyboard()

        // With no network, no request is sent and the resend button is shown and enabled so the
        // user can retry.
        val isNetworkAvailable = AMNetworkManager.isAvailable()
        if (!isNetworkAvailable) {
            val tips = resources.getString(R.string.AV_InvalidNetwork)
            AMAlertDialog.show(this, null, tips, null)
            verify_device_resend.visibility = View.VISIBLE
            verify_device_resend.isEnabled = true
            return
        }

        showTipsNormal()

        // Disabled until the reply arrives; recvEventBusMessage re-enables it on failure, and the
        // countdown does so after success.
        verify_device_resend.isEnabled = false

        this.showLoading("", true)

        // An email is sent as the account with mobile 0; otherwise the text is parsed as a mobile
        // number (0 if not valid) and the account is sent empty.
        var account = BD.verifyDeviceAccount.text.toString()
        val isEmail = account.isValidateEmail()
        var mobile: Long = 0
        if (!isEmail) {
            mobile = if (account.isValidateMobile()) {
                account.toLong()
            } else {
                0
            }
            account = ""
        }

        // The reply arrives as MSG_SEND_EMAIL_VERFIY_CODE in recvEventBusMessage.
        AMTranscationBridge.getInstance().SendVerifyCodeRequest(
            mobile, account, 16,
            TOKEN_TYPE.TT_2FA.value
        )
    }
    /**
     * Called after a successful send. Each call makes a new Timer that counts timeCount down from
     * 60 and updates the resend button on the UI thread.
     */
    private fun startTimer() {
        this.timeCount = 60
        this.verify_device_resend.visibility = View.VISIBLE

        // 使用Timer类来创建一个计时器
        val timer = Timer()

        // 创建一个TimerTask，用于在计时器中执行的任务
        val task = object : TimerTask() {
            override fun run() {
                // Runs on the timer thread; the view changes below are posted to the UI thread
                // because views must be touched there.
                timeCount --

                this@AMVerifyDeviceActivity.runOnUiThread {
                    // When the count reaches 0 after 60 ticks, resend is enabled again and this
                    // timer stops itself.
                    if (timeCount <= 0) {
                        this@AMVerifyDeviceActivity.verify_device_resend.isEnabled = true
                        this@AMVerifyDeviceActivity.verify_device_resend.text = getString(R.string.AV_ReSendVerifyCode)
                        this@AMVerifyDeviceActivity.verify_device_resend.setTextColor(Color.parseColor("#3078F8"))
                        // 倒计时结束，取消任务
                        timer.cancel()
                    } else {
                        this@AMVerifyDeviceActivity.verify_device_resend.isEnabled = false
                        val countTips = getString(R.string.AV_ReSendVerifyCodeCount)
                        // "[count]" in the string resource is replaced by the seconds left, e.g.
                        // 59 on the first tick.
                        this@AMVerifyDeviceActivity.verify_device_resend.text = countTips.replace("[count]", "$timeCount", false)
                        this@AMVerifyDeviceActivity.verify_device_resend.setTextColor(getColor(R.color.av_AFB3BD))
                    }
                }

            }
        }
        // The first run is immediate, so the label shows 59 right away, then drops by one every
        // 1000 ms.
        timer.schedule(task, Date(), 1000)
    }

    private fun showTipsError(error: String) {
        this.verify_device_error.text = error
    }
    private fun showTipsNormal() {
        this.verify_device_error.text = ""
    }

    /**
     * Triggered when the code boxes are full. It checks the network, rejects a zero code, then
     * picks the request by mTransId; replies come back through recvEventBusMessage.
     */
    private fun clickDoneButton() {
        this.clearTextFocus()

        AMHideKeyboard()

        val isNetworkAvailable = AMNetworkManager.isAvailable()
        if (!isNetworkAvailable) {
            val tips = resources.getString(R.string.AV_InvalidNetwork)
            AMAlertDialog.show(this, null, tips, null)
            return
        }

        val verifyCode = BD.verifyCodeEdit.text.toString()
        // Rejects codes whose numeric value is 0, such as "000000". Leading zeros are dropped, so
        // "012345" is sent as 12345.
        if (verifyCode.toInt() == 0) {
            val tips = getString(R.string.AV_VerifyCodeIsNotTrueTips)
            AMAlertDialog.show(this, null, tips, null)
            return
        }

        showLoading("")

        // Same account split as sendCode: an email goes as the account, otherwise a parsed mobile
        // number goes with an empty account.
        var account =  BD.verifyDeviceAccount.text.toString()
        var isEmail = account.isValidateEmail()
        var isMobile = false
        var mobile: Long = 0
        if (!isEmail) {
            isMobile = account.isValidateMobile()
            if (isMobile) {
                mobile = account.toLong()
            } else {
                mobile = 0
            }
            account = ""
        }
        if (mTransId == 0L) {
            // Reply: MSG_VERIFY_EMIAL_MOBILE_CODE_RESPONSE. The loading indicator stays up until
            // then.
            AMTranscationBridge.getInstance().VerifyEmailOrMobileCodeRequest(account, mobile, verifyCode.toInt(), true)
            return
        }

        // Reply: MSG_THIRD_SECOND_VERIFICATION_RESPONSE.
        AMTranscationBridge.getInstance().SendSecondCertificationRequest(mTransId, verifyCode.toInt())
    }
    /**
     * Runs after a profile update and decides login by device binding: an already bound device
     * enters the main screen, a full device list blocks login, otherwise the device is added and
     * login proceeds.
     */
    private fun deviceBindWhenLogin() {
        val user = AMUserManager.getUser()
        if (user == null) {
            return
        }

        // 1. 如果设备已在“我的设备”中,直接登陆,并进入主界面。
        val myDevice = user.searchDevice(AMUserManager.deviceId, true)
        if (myDevice != null) {
            user.isLogin = true
            AMUserManager.updateUser(user)
            this@AMVerifyDeviceActivity.pushActivity(AMRootActivity::class.java, false)

            return
        }

        // Cleared from MMKV before the limit check, so both the blocked and the binding paths run
        // without this stored entry.
        MMKV.defaultMMKV().removeValueForKey("kCurrentUser")

        // 2. 超出设备绑定上限
        val myDeviceList = user.mineList.count()
        // With a threshold of 5, a user who already has 5 devices is refused and logged out once
        // the dialog is dismissed.
        if (myDeviceList >= user.bindDevThreshold) {
            user.isLogin = false
            AMUserManager.updateUser(user)

            val tips = this.getString(R.string.AV_LoginBindDeivceUpperLimit)
            AMAlertDialog.show(this, null, tips) {
                AMUserManager.logout()
            }
            return
        }

        // 3. 设备绑定流程
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().AddDeviceToList(
                user.accountId, AMUserManager.deviceId,
                DeviceCatgory.DC_MY_DEVICE.value, "", "", true, 0
            )
        }

        user.isLogin = true
        AMUserManager.updateUser(user)
        this@AMVerifyDeviceActivity.pushActivity(AMRootActivity::class.java, false)
    }
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        // Posted to the UI thread because event messages may arrive on other threads and the
        // handlers touch views.
        this.runOnUiThread {
            // The non-empty check guards args[0] in this branch; the other branches read args[0]
            // without it.
            if (msg.msgType == AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE && msg.args.isNotEmpty()) {

                this.hideLoading()

                // The first argument is a Long error code, compared with ExceptionStatus values.
                val errorCode = (msg.args[0] as Long).toInt()
                if (errorCode == ExceptionStatus.ES_SUCCESS.value) {
                    val account = BD.verifyDeviceAccount.text.toString()
                    if (account.isValidateEmail()) {
                        val tips = this@AMVerifyDeviceActivity.getString(R.string.AV_SendEmailSuccess)
                        AMAlertDialog.show(this, null, tips, null)
                    }
                    else {
                        if (account.isValidateMobile()) {
                            val tips = this@AMVerifyDeviceActivity.getString(R.string.AV_MessageSendSuccessTips)
                            AMAlertDialog.show(this, null, tips, null)
                        }
                    }

                    // The countdown starts only after the server confirms the send.
                    this.startTimer()
                }
                else {
                    // On failure the resend button is restored at once, since no countdown runs.
                    BD.verifyDeviceResend.visibility = View.VISIBLE
                    BD.verifyDeviceResend.isEnabled = true
                    BD.verifyDeviceResend.text = getString(R.string.AV_ReSendVerifyCode)
                    BD.verifyDeviceResend.setTextColor(Color.parseColor("#3078F8"))
                    // Rate limiting gets its own message; every other error shares a generic one.
                    if (errorCode == ExceptionStatus.ES_BUSINESS_LIMIT_CONTROL.value) {
                        val tips = this.getString(R.string.AV_SendCodeTooOftenTips)
                        AMAlertDialog.show(this, null, tips, null)
                    } else {
                        val tips = this.getString(R.string.AV_SendVerifyCodeErrorTips)
                        AMAlertDialog.show(this, null, tips, null)
                    }
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_VERIFY_EMIAL_MOBILE_CODE_RESPONSE) {

                this.hideLoading()

                val errorCode = (msg.args[0] as Long).toInt()
                if (errorCode == ExceptionStatus.ES_SUCCESS.value) {
                    KeyboardUtils.hideSoftInput(this)
                    this.clearTextFocus()
                    this.showLoading("")

                    // Drops stored entries tied to this email and the last code-request time, and
                    // records that the device is verified.
                    MMKV.defaultMMKV().remove(mEmail)
                    MMKV.defaultMMKV().remove("kLastGetVerifyDeviceEmailCodeTime")
                    MMKV.defaultMMKV().encode("kVerifyDevice", true)

                    // Must be set before finish runs, because finish reads it to return the
                    // result.
                    mVerifyResult = true

                    val timer = Timer()
                    // Finishes after 200 ms with the loading indicator shown, then hides it and
                    // closes on the UI thread.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            this@AMVerifyDeviceActivity.runOnUiThread {
                                this@AMVerifyDeviceActivity.hideLoading()
                                finish()
                            }
                        }
                    }, 200)

                } else {
                    val tips = this.getString(R.string.AV_VerifyCodeIsNotTrueTips)
                    AMAlertDialog.show(this, null, tips, null)
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_THIRD_SECOND_VERIFICATION_RESPONSE){
                val errorCode = (msg.args[0] as Long).toInt()
                // Only failures are handled here. On success the loading indicator stays up until
                // a later message, such as MSG_USER_PROFILE_NEED_UPDATE, hides it.
                if (errorCode != ExceptionStatus.ES_SUCCESS.value) {
                    if (errorCode == ExceptionStatus.ES_INVALID_ACCOUNT.value) {
                        this.hideLoading()
                        val tips = this.getString(R.string.AV_InvalidAccount)
                        AMAlertDialog.show(this, null, tips, null)
                    }
                    else if (errorCode == ExceptionStatus.ES_INVALID_TRANSATION.value) {
                        this.hideLoading()
                        val tips = this.getString(R.string.AV_VerifyCodeIsNotTrueTips)
                        AMAlertDialog.show(this, null, tips, null)
                    }
                    else {
                        this.hideLoading()
                        val tips = this.getString(R.string.AV_VerifyCodeIsNotTrueTips)
                        AMAlertDialog.show(this, null, tips, null)
                    }
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE) {

                this.hideLoading()

                // Continues login by binding this device.
                this.deviceBindWhenLogin()
            }
        }
    }

}
