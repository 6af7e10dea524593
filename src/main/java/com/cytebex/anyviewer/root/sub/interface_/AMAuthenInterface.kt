/*
 * Runs the client side of a request to control a remote device: it sends the connect request,
 * shows the waiting and progress dialogs, reacts to the server's connect, authentication and VNC
 * replies, and finally opens the control screen. An implementing screen supplies `context` and
 * `reloadConnectHistoryListData`. Every other method shares state through AMAuthenData (target
 * device, cancel flag, control method, safe-code view, counters) and through the AMTimer timers. A
 * typical run is sendControl, then onConnectResponse, which may ask for a password through
 * showAuthAlert or showInputSafeCodeAlert, then onAuthenticatResponse, then onVNCConnectResponse,
 * which on success saves the device and history and calls pushToDeviceControlActivity. Bridge
 * calls mostly run in new Dispatchers.IO coroutines, while the response handlers switch to the UI
 * thread with runOnUiThread before they touch dialogs or views.
 */
package com.cytebex.anyviewer.root.sub.interface_

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.AMShowKeyboard
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.root.sub.control.AMMobileDeviceControlActivity
import com.cytebex.anyviewer.root.sub.control.model.AMDataSourceManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessageType.MSG_CONNECT_TIME_OUT_CHECKT
import com.cytebex.anyviewer.transcation.AMTranscationMessageType.MSG_SEND_CONTROL_REQUEST
import com.cytebex.anyviewer.transcation.AuthMethod
import com.cytebex.anyviewer.transcation.DEVICE_FAV_OPTION
import com.cytebex.anyviewer.transcation.DeviceCatgory.DC_ENTERPRISE_DEVICE
import com.cytebex.anyviewer.transcation.DeviceCatgory.DC_MANAGED_DEVICE
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_CHANNEL_THRESHOLD_REACHED
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_CUSTORM_OFFLINE
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_DST_DEVICE_FROZEN
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_INVALID_PASSWD
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_NEED_PWD_AUTH
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_NOT_FOUND_CUSTORM
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_NOT_LOGGED_IN
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_PROHIBITION_CONTROL
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_REJECT_CTRL_REQUEST
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_SELECT_AUTH_METHOD
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_SESSION_THRESHOLD_REACHED
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_SRC_DEVICE_FROZEN
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_SUCCESS
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_TIME_OUT
import com.cytebex.anyviewer.transcation.ExceptionStatus.ES_TOO_LOW_APP_VERISON
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.transcation.PwdType.PT_FIX_PWD
import com.cytebex.anyviewer.transcation.PwdType.PT_TMP_PWD
import com.cytebex.anyviewer.transcation.RejectMode.RM_TIMEOUT
import com.cytebex.anyviewer.transcation.VNC_SESSION_OPERATOR_TYPE
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMOpeatorMode
import com.cytebex.anyviewer.until.AMOpeatorMode.OT_JUST_VIEWE
import com.cytebex.anyviewer.until.AMOpeatorMode.OT_NORMAL
import com.cytebex.anyviewer.until.AMProgressDialog
import com.cytebex.anyviewer.until.AMSheetDialog
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.CenterAlignImageSpan
import com.cytebex.anyviewer.until.startRequestTimer
import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * File-level slot for the global-layout listener that addKeyboardLayoutListener registers.
 * removeKeyboardLayoutListener can only detach the instance stored here, which is the one from the
 * most recent add. The slot is shared by every implementer in the process.
 */
private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

/**
 * Meant to be implemented by an activity screen that hosts the safe-code view. Implementers must
 * provide `context` and `reloadConnectHistoryListData`; all other members have default bodies that
 * read and write the AMAuthenData state.
 */
interface AMAuthenInterface {
    /**
     * Used for dialogs, strings, the window's decor view and starting activities, so it has to be
     * a live activity while the callbacks below run.
     */
    var context: BaseActivity<*>
    /**
     * Decides whether the control screen has to care about the remote lock state; the result goes
     * to AMConnectData.careUnlock in pushToDeviceControlActivity. It is true only for a PC or Mac
     * target, when this phone's own deviceId is in the user's device list, and when either the
     * target is also in the list or it is an enterprise device with the one-click option bit set.
     */
    fun isCareLockState() = run {
        val isComputer = AMAuthenData.device.devType == DeviceType.RDT_PC.value
                || AMAuthenData.device.devType == DeviceType.RDT_MAC.value
        // Mobile targets return false here without any list lookups.
        if (!isComputer) return@run false
        // If AMUserManager.user is null, both lookups give null, so the result below is false.
        val deviceInUserList = AMUserManager.user?.searchDevice(AMUserManager.deviceId, true)
        val targetDevice = AMUserManager.user?.searchDevice(AMAuthenData.device.deviceId, true)

        // 企业设备 -> 以一键链接方式连接 -> 免确认
        val isAllowOneClick =  AMAuthenData.device.category == DC_ENTERPRISE_DEVICE.value
                && AMAuthenData.device.deviceOption and DEVICE_FAV_OPTION.DFO_ONE_CLICK_CONNECTION.value != 0

        // Worked case: a Mac target that is not in the list, with enterprise category and the
        // one-click bit set in deviceOption, gives true as long as the local device is listed. The
        // same device with that bit clear gives false. The bit test reads as (deviceOption and
        // flag) != 0.
        return@run deviceInUserList != null && (targetDevice != null || isAllowOneClick)
    }
    /**
     * Measures the soft keyboard height from changes in the window's visible frame. The first
     * layout pass stores a baseline height; each later pass whose height differs stores baseline
     * minus current as currentKeyboardHeight.
     */
    fun addKeyboardLayoutListener() {
        context.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            context.window.decorView.getWindowVisibleDisplayFrame(r)
            val visibleWindowHeight = r.height()
            // A value of 0 means no baseline yet. The baseline is set once here and is not
            // refreshed by this listener.
            if (AMAuthenData.visibleWindowHeight == 0) {
                AMAuthenData.visibleWindowHeight = visibleWindowHeight
            } else {
                // Example: baseline 2000 px, keyboard opens and the frame drops to 1200 px, so
                // currentKeyboardHeight becomes 800. When the keyboard closes and the height
                // returns to 2000, the heights are equal and the stored 800 is left as it is.
                if (AMAuthenData.visibleWindowHeight != visibleWindowHeight) {
                    // 这里计算出虚拟键盘的高度： 根窗口（测量屏幕）的有效高度在获取键盘高度前会记录下第一次的值，
                    // 然后在获取到键盘高度后会和第一次的值进行对比，两者间的差值就是键盘高度
                    val keyboardHeight = AMAuthenData.visibleWindowHeight - visibleWindowHeight
                    AMAuthenData.currentKeyboardHeight = keyboardHeight
                }
            }
        }.also { keyboardLayoutListener = it })
    }

    /**
     * Does nothing when no listener is stored. Clearing the slot afterwards makes a repeated call
     * a no-op.
     */
    fun removeKeyboardLayoutListener() {
        keyboardLayoutListener?.let { context.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
    }

    /**
     * Starts one control attempt. It clears the cancel flag, shows a cancellable dialog, fires
     * ConnectControlled on an IO coroutine, and arms a 35-second request timer. onConnectResponse
     * stops that timer when any reply arrives; if none comes, the timer's block shows the "connect
     * failed or slow" alert.
     */
    fun sendControl(method: AuthMethod = AuthMethod.AM_MANUAL) {
        AMLog("发起控制")

        // Reset first, because every response handler drops failures when isCancel is still set
        // from an earlier attempt.
        AMAuthenData.isCancel = false
        // Only the default AM_MANUAL counts as manual. onConnectResponse uses this flag to decide
        // whether a success saves the device.
        AMAuthenData.isManual = (method == AuthMethod.AM_MANUAL)
        // Watch-only mode is requested when the screen was opened for viewing; the mode's value is
        // sent with the connect request.
        val mode = if (AMAuthenData.isWatchScreen) OT_JUST_VIEWE else OT_NORMAL
        // A manual request waits for the remote user to accept, so it shows a wait-for-confirm
        // alert with a single Cancel button. Other methods show a plain progress dialog with the
        // same cancel behaviour.
        if (AMAuthenData.isManual) {
            AMAlertDialog.show(
                context,
                null,
                context.getString(R.string.CON_WaitForComfirm),
                listOf(context.getString(R.string.AV_Cancel)),
                null,
                {
                    // Cancelling sets the flag before anything else, so replies that arrive later
                    // are ignored by the handlers. It also stops the request timer so its alert
                    // cannot appear.
                    AMAuthenData.isCancel = true
                    AMTimer.stopTimer(MSG_SEND_CONTROL_REQUEST.value)
                    CoroutineScope(Dispatchers.IO).launch {
                        // This runs in a fresh CoroutineScope that is not tied to the activity's
                        // lifecycle, so the stop request is still sent if the screen goes away.
                        AMTranscationBridge.Instance.StopControlled(AMAuthenData.device.deviceId, AMOpeatorMode.OT_NORMAL.value)
                    }
                }
            )
        } else {
            val cancel: () -> Unit = {
                AMAuthenData.isCancel = true
                AMTimer.stopTimer(MSG_SEND_CONTROL_REQUEST.value)
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.Instance.StopControlled(AMAuthenData.device.deviceId, AMOpeatorMode.OT_NORMAL.value)
                }
            }

            AMProgressDialog.showDialog(
                context,
                context.getString(R.string.CON_Connecting),
                cancel
            )
        }

        // 发送连接请求
        CoroutineScope(Dispatchers.IO).launch {
            // When ConnectControlled reports false, the server link is re-established. The dialog
            // and the timer are left running, so without a reply the user still gets the timeout
            // alert after 35 seconds.
            val result = AMTranscationBridge.Instance.ConnectControlled(
                AMAuthenData.device.deviceId,
                method.value,
                mode.value
            )
            if (!result) {
                AMTranscationBridge.Instance.ReConnectToSvrIfNeed(true)
            }
        }

        // The trailing block runs when the MSG_SEND_CONTROL_REQUEST timer fires after 35 seconds.
        // ES_TIME_OUT is passed along as that timer's status code.
        startRequestTimer(
            context,
            MSG_SEND_CONTROL_REQUEST,
            ES_TIME_OUT.value,
            35
        ) {
            // A cancelled attempt ends silently when the timer fires.
            if (AMAuthenData.isCancel) {
                return@startRequestTimer
            }
            // 35秒超时

            val cancel: () -> Unit = {
                AMAuthenData.isCancel = true
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.Instance.StopControlled(
                        AMAuthenData.device.deviceId,
                        AMOpeatorMode.OT_NORMAL.value
                    )
                }
                context.hideLoading()
            }

            // The progress dialog is closed first so it does not stay behind the alert. The
            // alert's action stops control and hides the loading indicator.
            AMProgressDialog.dismissDialog(context)
            AMAlertDialog.show(
                context,
                null,
                context.getString(R.string.CON_ConnectFailOrSlowly),
                cancel
            )

        }
    }

    /**
     * Shown when the connection to the server fails. It is skipped if the user already cancelled.
     */
    fun onConnectFailred() {
        context.runOnUiThread {
            if (AMAuthenData.isCancel) {
                return@runOnUiThread
            }

            AMAlertDialog.show(
                context,
                null,
                context.getString(R.string.CON_CanNotConnectServer),
                {
                    // The if has no braces, so its body is the launch below: ReLoginIfNeeded runs
                    // only when isRegist is false.
                    if (!AMUserManager.isRegist)
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.Instance.ReLoginIfNeeded(false)
                    }
                }
            )
        }
    }

    /**
     * 认证方式响应
     */
    fun onAuthMethodResponse(onlyManual: Boolean) {
        // When the remote side accepts only manual confirmation, the progress dialog is swapped
        // for a titled wait-for-confirm alert whose Cancel works like the one in sendControl. A
        // false argument leaves the UI unchanged.
        if (onlyManual) {
            AMProgressDialog.dismissDialog(context)
            AMAlertDialog.show(
                context,
                context.getString(R.string.CON_Connecting),
                context.getString(R.string.CON_WaitForComfirm),
                listOf(context.getString(R.string.AV_Cancel)),
                null,
                {
                    AMAuthenData.isCancel = true
                    AMTimer.stopTimer(MSG_SEND_CONTROL_REQUEST.value)
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.Instance.StopControlled(
                            AMAuthenData.device.deviceId,
                            AMOpeatorMode.OT_NORMAL.value
                        )
                    }
                })
        }
    }

    /**
     * 认证响应
     */
    fun onAuthenticatResponse(
        bResult: Boolean,
        nStatusCode: Int,
        nOtherCode: Int
    ) {
        // nOtherCode代表着密码类型
        context.runOnUiThread {
            // On success the device is saved with its password kept, and contrlMethod records how
            // access was granted: PT_TMP_PWD gives "3" and PT_FIX_PWD gives "4". A value that is
            // already "4" is kept. Example: after showAuthAlert's manual path set "2", a
            // temporary-password success changes it to "3".
            if (nStatusCode == ES_SUCCESS.value) {
                saveDeviceInfo(false)
                startCheckConnect()
                if (AMAuthenData.contrlMethod != "4") {
                    if (nOtherCode == PT_TMP_PWD.value) {  // 安全码验证成功
                        AMAuthenData.contrlMethod = "3"
                    } else if (nOtherCode == PT_FIX_PWD.value) {
                        AMAuthenData.contrlMethod = "4"
                    }
                }
            }
            //验证失败，在此处弹窗输入临时密码
            else if (nStatusCode == ES_INVALID_PASSWD.value) {
                // If the code view is not showing yet, it is opened in its error state. If it is
                // already showing, it is updated in place: error title and border, the connect
                // button restored, and the close icon enabled again so the user can retry or
                // leave.
                if (!AMAuthenData.isShowCodeView) {
                    AMProgressDialog.dismissDialog(context)
                    showInputSafeCodeAlert(true)
                } else {
                    // 显示错误
                    val codeView = AMAuthenData.codeView
                    codeView?.findViewById<TextView>(R.id.safe_code_title)
                        ?.setText(R.string.CON_SecurityCodeError)
                    codeView?.findViewById<TextView>(R.id.safe_code_title)
                        ?.setTextColor(Color.parseColor("#FF4757"))

                    codeView?.findViewById<EditText>(R.id.safe_code_edit)
                        ?.setBackgroundResource(R.drawable.edit_button_error_border)

                    codeView?.findViewById<TextView>(R.id.safe_code_connect_btn)
                        ?.setBackgroundResource(R.drawable.gradual_button_background)
                    codeView?.findViewById<TextView>(R.id.safe_code_connect_btn)?.setText(R.string.CON_Title)

                    codeView?.findViewById<ImageView>(R.id.safe_code_close)?.setEnabled(true)
                    context.hideLoading()
                }
                // The no-argument timer is the one started by the safe-code connect button; the
                // connect-timeout timer is stopped as well. The stored bind password is then
                // cleared, and contrlMethod is reset so a later success sets it again.
                AMTimer.stopTimer()
                //关闭掉connectTimeOut定时
                AMTimer.stopTimer(MSG_CONNECT_TIME_OUT_CHECKT.value)
                saveDeviceInfo(true)
                AMAuthenData.contrlMethod = ""
            } else {
                // onConnectResponse also posts to the UI thread. Since this block already runs
                // there, Activity.runOnUiThread runs that work immediately.
                this.onConnectResponse(nStatusCode, nOtherCode)
            }
        }
    }

    /**
     * 控制连接响应
     */
    fun onConnectResponse(nStatusCode: Int, nOtherCode: Int) {
        // Maps each connect status to a UI outcome. It stops the request timer for every reply,
        // prompts for authentication when the server asks for it, and otherwise closes the
        // progress dialog and shows one message per status.
        context.runOnUiThread {
            AMLog("onConnectResponse -> $nStatusCode, $nOtherCode")
            // Any reply, success or not, cancels the 35-second alert from sendControl.
            AMTimer.stopTimer(MSG_SEND_CONTROL_REQUEST.value)
            // After a user cancel, only a success still goes through; any failure just closes the
            // progress dialog.
            if (AMAuthenData.isCancel && nStatusCode != ES_SUCCESS.value) {
                AMProgressDialog.dismissDialog(context)
                return@runOnUiThread
            }

            /// 不是重连又不是成功回包说明是控制失败
            if (AMAuthenData.reConnectCount == 0) {
                if (nStatusCode != ES_SUCCESS.value) {
                    AMTimer.stopTimer()
                    //关闭掉connectTimeOut定时
                    AMTimer.stopTimer(MSG_CONNECT_TIME_OUT_CHECKT.value)
                }
            }

            // Success here only saves the device when the request was manual. Opening the control
            // screen happens later, in onVNCConnectResponse.
            if (nStatusCode == ES_SUCCESS.value) {
                // 如果是手动账号认证登录 就保存账号
                if (AMAuthenData.isManual) {
                    saveDeviceInfo(false)
                }
            } else if (nStatusCode == ES_SELECT_AUTH_METHOD.value) {
                // If a saved password exists, it is sent straight away and no prompt is shown.
                // Otherwise the user chooses between sending a request and typing a safe code.
                if (!checkPasswordIfExsit()) {
                    AMProgressDialog.dismissDialog(context)
                    showAuthAlert()
                }
            } else if (nStatusCode == ES_NEED_PWD_AUTH.value) {
                // The same as above, except that with no saved password the safe-code input opens
                // directly.
                if (!checkPasswordIfExsit()) {
                    AMProgressDialog.dismissDialog(context)
                    showInputSafeCodeAlert()
                }
            } else if (nStatusCode == ES_SRC_DEVICE_FROZEN.value) {
                AMProgressDialog.dismissDialog(context)
                // 设备冻结
                if (nOtherCode > 60) {
                    // nOtherCode is a count of seconds. Values above 60 are shown in whole minutes
                    // by integer division: 150 shows "2" for [min], 61 shows "1", and exactly 60
                    // is shown as 60 seconds. Closing the alert restores the safe-code connect
                    // button.
                    AMAlertDialog.show(
                        context,
                        null,
                        context.getString(R.string.CON_SRC_DeviceForzenMin)
                            .replace("[min]", (nOtherCode / 60).toString()),
                        {
                            resetSafeCodeViewConnectButtonState()
                        })
                } else {
                    AMAlertDialog.show(
                        context,
                        null,
                        context.getString(R.string.CON_SRC_DeviceForzenSec)
                            .replace("[sec]", nOtherCode.toString()),
                        {
                            resetSafeCodeViewConnectButtonState()
                        })
                }
            } else if (nStatusCode == ES_DST_DEVICE_FROZEN.value) {
                AMProgressDialog.dismissDialog(context)
                // 设备冻结
                if (nOtherCode > 60) {
                    // The same rule as for the source-device freeze, using the target-device
                    // message strings: for example, 200 seconds shows "3" minutes.
                    AMAlertDialog.show(
                        context,
                        null,
                        context.getString(R.string.CON_DST_DeviceForzenMin)
                            .replace("[min]", (nOtherCode / 60).toString()),
                        {
                            resetSafeCodeViewConnectButtonState()
                        })
                } else {
                    AMAlertDialog.show(
                        context,
                        null,
                        context.getString(R.string.CON_DST_DeviceForzenSec)
                            .replace("[sec]", nOtherCode.toString()),
                        {
                            resetSafeCodeViewConnectButtonState()
                        })
                }
            } else if (nStatusCode == ES_INVALID_PASSWD.value) {
                AMProgressDialog.dismissDialog(context)
                // A wrong password arriving as a connect status reopens the code view in its error
                // state.
                showInputSafeCodeAlert(true)
            } else if (nStatusCode == ES_NOT_FOUND_CUSTORM.value ||
                nStatusCode == ES_CUSTORM_OFFLINE.value
            ) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(context, null, context.getString(R.string.CON_NotOnlineOrExist), null)
            } else if (nStatusCode == ES_PROHIBITION_CONTROL.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(context, null, context.getString(R.string.CON_ForbidContrl), null)
            } else if (nStatusCode == ES_REJECT_CTRL_REQUEST.value) {
                AMProgressDialog.dismissDialog(context)
                // RM_TIMEOUT means the remote user did not answer in time; any other reject mode
                // is shown as an explicit rejection.
                if (nOtherCode == RM_TIMEOUT.value) {
                    AMAlertDialog.show(context, null, context.getString(R.string.CON_UnResponseContrl), null)
                } else {
                    AMAlertDialog.show(context, null, context.getString(R.string.CON_RejectContrl), null)
                }
            } else if (nStatusCode == ES_TIME_OUT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(context, null, context.getString(R.string.CON_ConnectTimeOut), null)
            } else if (nStatusCode == ES_CHANNEL_THRESHOLD_REACHED.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_DeviceChannelThresholdReached),
                    null
                )
            } else if (nStatusCode == ES_SESSION_THRESHOLD_REACHED.value) {
                AMProgressDialog.dismissDialog(context)
                // Besides the cannot-connect message, this status triggers a reconnect to the
                // server.
                AMAlertDialog.show(context, null, context.getString(R.string.CON_CanNotConnectServer), null)

                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.Instance.ReConnectToSvrIfNeed(true)
                }
            } else if (nStatusCode == ES_TOO_LOW_APP_VERISON.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_AppVersionTooLowTips),
                    null
                )
            } else if (nStatusCode == ES_NOT_LOGGED_IN.value) {
                // 连接目标设备失败, 设备离线或者未登录
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(context, null, context.getString(R.string.AV_NotLoginCtrlTips), null)
            } else {
                // Every status code not listed above falls back to the generic cannot-connect
                // message.
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(context, null, context.getString(R.string.CON_CanNotConnectServer), null)
            }
        }
    }

    /**
     * Reports a connect timeout unless the user cancelled. Its alert action marks the attempt as
     * cancelled and stops control of the target device.
     */
    fun onConnectTimeOut() {
        context.runOnUiThread {
            if (AMAuthenData.isCancel) {
                return@runOnUiThread
            }
            AMProgressDialog.dismissDialog(context)
            AMAlertDialog.show(
                context,
                null,
                context.getString(R.string.CON_ConnectFailOrSlowly),
                {
                    AMAuthenData.isCancel = true
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.Instance.StopControlled(
                            AMAuthenData.device.deviceId,
                            AMOpeatorMode.OT_NORMAL.value
                        )
                    }
                })
        }
    }

    /**
     * vnc连接响应
     */
    fun onVNCConnectResponse(sessionId: Int, devType: Int, success: Boolean) {
        // Final step after authentication. It either tears down a session the user already
        // cancelled, or finishes success bookkeeping and opens the control screen.
        context.runOnUiThread {
            if (AMAuthenData.isCancel) {
                CoroutineScope(Dispatchers.IO).launch {
                    // The session is stopped by its sessionId, not by deviceId, because the
                    // session already exists.
                    AMTranscationBridge.Instance.StopControlled(sessionId, 1)
                }
                AMProgressDialog.dismissDialog(context)
                return@runOnUiThread
            }

            // Success order: keep the password for the session, stop all three timers, close both
            // dialogs, save the device and history, hide the code view, update counters, then
            // navigate.
            if (success) {
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.Instance.SetSavePwd(sessionId, true)
                }
                AMTimer.stopTimer()

                //关闭掉connectTimeOut定时
                AMTimer.stopTimer(MSG_CONNECT_TIME_OUT_CHECKT.value)
                AMTimer.stopTimer(MSG_SEND_CONTROL_REQUEST.value)
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.dismissDialog(context)
                // 连接正常，保存验证成功状态
                saveDeviceInfo(false)
                if (AMAuthenData.needSaveHistory) {
                    saveDeviceToLocalHistory()
                }
                // Only when the code view was showing do the loading indicator and keyboard need
                // dismissing.
                if (AMAuthenData.isShowCodeView) {
                    context.hideLoading()
                    AMHideKeyboard(context)

                    shouldHideSafeCodeView()
                }
                // 统计控制次数（免确认次数）
                AMUserManager.user?.apply {
                    // ctrlTimes grows by one on every successful connection, and the target id
                    // goes into ctrlDevSet. The user is then persisted through updateUser.
                    ctrlTimes += 1
                    ctrlDevSet.add(AMAuthenData.device.deviceId)
                    AMUserManager.updateUser(this)
                }
                // The type reported by the session overwrites the stored one, because
                // pushToDeviceControlActivity picks the screen and the watch mode from it.
                AMAuthenData.device.devType = devType
                pushToDeviceControlActivity(sessionId)
            } else {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(context, null, context.getString(R.string.CON_ConnectFailOrSlowly)) {
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.Instance.StopControlled(
                            AMAuthenData.device.deviceId,
                            AMOpeatorMode.OT_NORMAL.value
                        )
                    }
                }
            }
        }
    }

    // 走向远程控制页面
    fun pushToDeviceControlActivity(sessionId: Int) {
        // PC and Mac targets open AMDeviceControlActivity; every other type opens the mobile
        // control screen.
        val intent =
            if (AMAuthenData.device.devType == DeviceType.RDT_PC.value ||
                AMAuthenData.device.devType == DeviceType.RDT_MAC.value
            )
                Intent(context, AMDeviceControlActivity::class.java)
            else
                Intent(context, AMMobileDeviceControlActivity::class.java)

                // Only when watch mode was not already requested: an Android target becomes
                // watch-only when its default session option has the VSOT_ENABLE_INPUT bit clear,
                // so (option and bit) == 0L. An iOS target becomes watch-only in every case.
                if (!AMAuthenData.isWatchScreen) {
                    if (AMAuthenData.device.devType == DeviceType.RDT_MOBILE_ANDRIOD.value) {
                        val opeatorMode = AMTranscationBridge.Instance.
                            GetControlledDeviceDefaultSessionOption(sessionId)
                        AMAuthenData.isWatchScreen = opeatorMode and
                                VNC_SESSION_OPERATOR_TYPE.VSOT_ENABLE_INPUT.value == 0L
                    } else if (AMAuthenData.device.devType == DeviceType.RDT_MOBILE_IOS.value) {
                        AMAuthenData.isWatchScreen = true

                    }
                }
                // The control screen reads these extras by key, so renaming a key here has to be
                // matched there.
                intent.putExtra("sessionId", sessionId)
                intent.putExtra("deviceId", AMAuthenData.device.deviceId)
                intent.putExtra("isWatchScreen", AMAuthenData.isWatchScreen)
                intent.putExtra("isLock", AMAuthenData.isLock)
                intent.putExtra("contrlMethod", AMAuthenData.contrlMethod)
                intent.putExtra("devType", AMAuthenData.device.devType)

                // Computed just before the screen starts, from the device type that
                // onVNCConnectResponse has just set.
                AMConnectData.careUnlock = isCareLockState()
                ContextCompat.startActivity(
                    context,
                    intent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        context,
                        R.anim.push_in,
                        R.anim.push_out
                    ).toBundle()
                )
                // The analytics upload follows the activity start and does not wait for it.
                AMUploadManager.uploadGAData(context, AMUploadManager.GA_CONNECT)
    }

    private fun startCheckConnect() {
    }

    // region 流程处理
    private fun checkPasswordIfExsit(isSendAuth: Boolean = true): Boolean {
        // Returns true only when the user has a non-empty password saved in pwdMap for the target.
        // In that case it sends the authentication request on the calling thread (the UI thread
        // when called from onConnectResponse) and marks contrlMethod as "4". With no user or no
        // password, it returns false and sends nothing.
        val user = AMUserManager.user ?: return false
        val password = user.pwdMap[AMAuthenData.device.deviceId]
        if (password.isNullOrEmpty()) {
            return false
        } else {
            AMTranscationBridge.Instance.sendAuthenticationRequest(
                AMAuthenData.device.deviceId,
                password
            )
            AMAuthenData.contrlMethod = "4"
            return true
        }
    }

    /**
     * Bottom sheet with two choices. "Send control" restarts the flow through sendControl's manual
     * path and marks contrlMethod "2"; "Input safe code" opens the code view.
     */
    private fun showAuthAlert() {
        val manualAction = AMModelAdapter(
            null,
            context.getString(R.string.DEV_SendContrl)
        ) {
            sendControl()
            AMAuthenData.contrlMethod = "2"
        }
        val passwordAction = AMModelAdapter(null, context.getString(R.string.DEV_InputSafeCode)) {
            showInputSafeCodeAlert()
        }
        AMSheetDialog.showDialog(context, listOf(manualAction, passwordAction))
    }
    // endregion

    fun showInputSafeCodeAlert(showError: Boolean = false) {

        // The code view is provided by the implementing screen; without one, the prompt is only
        // logged.
        if (AMAuthenData.codeView == null) {
            AMLog("安全码弹窗不能为空。")
            return
        }
        // Cleared again by shouldHideSafeCodeView after a successful connection.
        AMAuthenData.shouldShowCodeView =true
        // 填安全码
        val codeView = AMAuthenData.codeView!!
        val codeEdit = codeView.findViewById<EditText>(R.id.safe_code_edit)
        // Every opening starts from an empty field and brings up the keyboard.
        codeEdit.setText("")
        AMShowKeyboard(context, codeEdit)

        val tipsTextView = codeView.findViewById<TextView>(R.id.safe_code_tips)
        tipsTextView.text = getTipsSpannableString()

        val connectButton = codeView.findViewById<TextView>(R.id.safe_code_connect_btn)

        connectButton.setBackgroundResource(R.drawable.gradual_button_background)
        connectButton.setText(com.cytebex.anyviewer.R.string.CON_Title)

        codeView.findViewById<ImageView>(R.id.safe_code_close).apply {
            setEnabled(true)
        }
        
        val safeCodeTitle = codeView.findViewById<TextView>(R.id.safe_code_title)
        // showError chooses between the error title and border and the neutral prompt styling.
        if (showError) {
            safeCodeTitle.setText(R.string.CON_SecurityCodeError)
            safeCodeTitle.setTextColor(Color.parseColor("#FF4757"))
            codeEdit.setBackgroundResource(R.drawable.edit_button_error_border)
        } else {
            safeCodeTitle.setText(R.string.CON_InputSecurityCode)
            safeCodeTitle.setTextColor(Color.parseColor("#6B6D73"))
            codeEdit.setBackgroundResource(R.drawable.edit_button_input_border)
        }

        // The close icon here only hides the keyboard; it sends no stop request.
        codeView.findViewById<View>(R.id.safe_code_close).setOnClickListener {
            AMHideKeyboard(context)
        }

        codeView.findViewById<View>(R.id.safe_code_clear).setOnClickListener {
            codeView.findViewById<EditText>(R.id.safe_code_edit).setText("")
        }

        // Sends the typed safe code. It checks the network, clears the cancel flag, locks the
        // close icon, greys the button, stores the password on the device and arms the no-argument
        // AMTimer. The response handlers stop that timer; if it fires first, the button and close
        // icon are restored and a toast reports the failure.
        codeView.findViewById<TextView>(R.id.safe_code_connect_btn).setOnClickListener {

            if (!AMNetworkManager.isAvailable) {
                AMAlertDialog.show(context, null, context.getString(R.string.AV_InvalidNetwork), null)
                return@setOnClickListener
            }

            AMAuthenData.isCancel =false
            connectButton.setBackgroundResource(R.drawable.gradual_button_gray_background)
            codeEdit.setBackgroundResource(R.drawable.edit_button_border)
            codeView.findViewById<ImageView>(R.id.safe_code_close).apply {
                setEnabled(false)
            }
            connectButton.apply {
                setBackgroundResource(R.drawable.gradual_button_gray_background)
                setText(R.string.CON_Connecting)
            }
            val password = codeEdit.text.toString()
            // Kept on the device so saveDeviceInfo can persist it once authentication succeeds.
            AMAuthenData.device.password = password
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.Instance.sendAuthenticationRequest(
                    AMAuthenData.device.deviceId,
                    password
                )
            }
            AMTimer.startTimer {
                // The timer block may not run on the UI thread, so view changes are posted there.
                context.runOnUiThread {
                    connectButton.apply {
                        setBackgroundResource(R.drawable.gradual_button_background)
                        setText(R.string.CON_Title)
                    }

                    codeView.findViewById<ImageView>(R.id.safe_code_close).apply {
                        setEnabled(true)
                    }
                    ToastUtils.show(context.getString(R.string.CON_ConnectFailOrSlowly))
                }
            }

            // Marks this as a first attempt for the timer-stopping rule in onConnectResponse.
            AMAuthenData.reConnectCount = 0
            startCheckConnect()
        }

        // Each call of showInputSafeCodeAlert adds one more watcher to the same field. All of them
        // apply the same styling, so the visible result does not change.
        codeEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty field disables and greys the connect button. Any text re-enables it and
            // removes error styling from the title and the border.
            override fun afterTextChanged(s: Editable?) {
                connectButton.let {
                    if (s.toString().isNotEmpty()) {
                        it.setBackgroundResource(R.drawable.gradual_button_background)
                        it.setEnabled(true)

                        codeEdit.setBackgroundResource(R.drawable.edit_button_input_border)
                        safeCodeTitle.setText(R.string.CON_InputSecurityCode)
                        safeCodeTitle.setTextColor(Color.parseColor("#6B6D73"))
                    } else {
                        it.setBackgroundResource(R.drawable.gradual_button_gray_background)
                        it.setEnabled(false)
                    }
                }
            }

        })

    }

    /**
     * Resets only the shouldShowCodeView flag.
     */
    fun shouldHideSafeCodeView(animate: Boolean = true) {
        AMAuthenData.shouldShowCodeView = false
    }

    /**
     * Restores the connect button and the close icon after a frozen-device alert, so the user can
     * try again. Every view lookup is null-tolerant, so it does nothing when no code view is set.
     */
    private fun resetSafeCodeViewConnectButtonState() {
        val codeView = AMAuthenData.codeView
        val connectButton = codeView?.findViewById<TextView>(R.id.safe_code_connect_btn)
        connectButton?.setBackgroundResource(R.drawable.gradual_button_background)
        connectButton?.setText(R.string.CON_Title)
        codeView?.findViewById<ImageView>(R.id.safe_code_close)?.apply {
            setEnabled(true)
        }
    }

    /**
     * Builds the tips line with a leading "[icon]" placeholder. The span covers indices 0 to 6
     * (exclusive), exactly those six characters, which the image draws over. Bounds must be set to
     * the intrinsic size because the span draws the drawable within its bounds. The `!!` throws if
     * the resource cannot be loaded.
     */
    private fun getTipsSpannableString(): SpannableString {
        val appendText = "[icon]  ${context.getString(R.string.AV_SafeCodeBottomTips)}"
        val ss = SpannableString(appendText)
        val drawable = context.getDrawable(R.mipmap.icon_tisp_text)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        ss.setSpan(CenterAlignImageSpan(drawable, 1), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return ss;
    }

    /**
     * Does nothing without a logged-in user. With needClearPassword it clears the bound password
     * on the server and returns. Otherwise it stores a password typed into the code view both
     * remotely and in pwdMap, then adds the target to the user's managed list if it is missing.
     */
    private fun saveDeviceInfo(needClearPassword: Boolean) {
        val user = AMUserManager.user ?: return

        if (needClearPassword) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.Instance.UpdateBindDevicePassword(
                    AMAuthenData.device.deviceId,
                    "",
                    AMAuthenData.device.category
                )
            }
            return
        }

        // Only a password typed into a showing code view is stored; a saved password resent by
        // checkPasswordIfExsit is not written again here.
        if ((AMAuthenData.isShowCodeView == true) && AMAuthenData.device.password.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.Instance.UpdateBindDevicePassword(
                    AMAuthenData.device.deviceId,
                    AMAuthenData.device.password,
                    AMAuthenData.device.category
                )
            }

            // pwdMap is what checkPasswordIfExsit reads on later attempts to skip the prompt.
            user.pwdMap[AMAuthenData.device.deviceId] = AMAuthenData.device.password
            AMUserManager.updateUser(user)
        }

        if (user.searchDevice(AMAuthenData.device.deviceId, false) == null) {

            CoroutineScope(Dispatchers.IO).launch {
                // When the list is full, the last entry of connList is removed before adding the
                // new device. Example: manageDevThreshold 5 with 5 entries removes connList[4]; an
                // empty list skips the check.
                if (user.connList.size != 0
                    && user.manageDevThreshold == user.connList.size
                ) {
                    val oldestDevice = user.connList[user.connList.size - 1]
                    AMTranscationBridge.Instance.RemoveDevice(oldestDevice.deviceId, oldestDevice.category)
                }
                AMTranscationBridge.Instance.AddDeviceToList(
                    user.accountId,
                    AMAuthenData.device.deviceId,
                    DC_MANAGED_DEVICE.value,
                    AMAuthenData.device.password,
                    AMAuthenData.device.remark,
                    false,
                    AMAuthenData.device.deviceOption
                )
                // The profile is refreshed after adding, and the reload flag asks the device list
                // screen to rebuild.
                AMTranscationBridge.Instance.RefreshUserProfile()
                AMNotificationManager.reloadManDeviceList = true
            }
        }
    }

    /**
     * Keeps recent target ids as one comma-separated string under "kUserLocalHistory" in default
     * MMKV, with the newest last. Example: "11,22,33" plus 44 becomes "22,33,44", because the
     * first entry is dropped once three are stored; connecting to 22 again gives "11,33,22".
     */
    private fun saveDeviceToLocalHistory() {
        val historyLists =  MMKV.defaultMMKV().decodeString("kUserLocalHistory")
        // First save: the string is just this id, with no comma.
        if (historyLists == null) {
            MMKV.defaultMMKV().encode(
                "kUserLocalHistory", (AMAuthenData.device.deviceId).toString()
            )
        } else {
            val oldList = mutableListOf<String>()
            oldList.addAll(historyLists.split(","))

            oldList.apply {
                if (contains(AMAuthenData.device.deviceId.toString())) {
                    remove(AMAuthenData.device.deviceId.toString())
                    add(AMAuthenData.device.deviceId.toString())
                } else {
                    synchronized(oldList) {
                        if (oldList.size >= 3) {
                            oldList.removeAt(0)
                        }
                        oldList.add(AMAuthenData.device.deviceId.toString())
                    }
                }
            }

            var deviceId = ""
            oldList.forEach {
                // Empty pieces from the split are skipped, and each kept id gets a trailing comma.
                if (it.isNotEmpty()) {
                    deviceId += "${it},"
                }
            }
            // Drops the final trailing comma: "22,33,44," becomes "22,33,44".
            deviceId = deviceId.substring(0, deviceId.length - 1)
            MMKV.defaultMMKV().encode("kUserLocalHistory", deviceId)
        }

        // Called after the write so the implementer reads the updated list.
        reloadConnectHistoryListData()
    }

    /**
     * Implemented by the host screen to refresh whatever shows the connection history; it is
     * called after every history write.
     */
    fun reloadConnectHistoryListData()

    /**
     * Gathers settings for a failed-connection analytics event on an IO coroutine: the image mode
     * label, the custom feature count, and the keyboard and shortcut counts. These are put into a
     * Bundle. AMUserManager.user!! throws when no user is logged in.
     */
    fun uploadConnectFaired() {
        CoroutineScope(Dispatchers.IO).launch {
            // 显示模式
            val localHistoryListData = AMUserManager.userPreference
            val imageQuailtyLevel = localHistoryListData.imageQuality
            var imageQualityLevelString = "balanced"

            localHistoryListData.apply {
                // Any image quality other than the two priorities keeps the "balanced" label.
                if (imageQuailtyLevel == ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY) {
                    imageQualityLevelString = "high quality"
                } else if (imageQuailtyLevel == ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY) {
                    imageQualityLevelString = "high speed"
                }
            }

            val customFuncConfig = AMDataSourceManager.Companion.manager.localCustomItemTypes


            // 自定义键盘
            val saveKeyboard = if (AMAuthenData.device.devType == DeviceType.RDT_MAC.value)
                // Mac targets count the Mac keyboard set; every other type uses the general one.
                AMUserManager.userCustomMacKeyboard
            else AMUserManager.userCustomKeyboard
            var customKeyboardCount = 0
            var customShortcutsCount = 0

            // Example: three saved keys, two with non-empty combines and one with
            // isShortCutSelected set, give customKeyboardCount 2 and customShortcutsCount 1.
            if (saveKeyboard.isNotEmpty()) {
                saveKeyboard.forEach {
                    if (it.combines.isNotEmpty()) {
                        customKeyboardCount += 1
                    }
                    if (it.isShortCutSelected) {
                        customShortcutsCount += 1
                    }
                }
            }


            // "recipient_screen_amount" is fixed at 0, and "connection_method" is the literal
            // "connect failed" for this event.
            val bundle = bundleOf(
                "edition" to AMUserManager.user!!.uploadAccountEditString,
                "control_method" to AMAuthenData.contrlMethod,
                "initial_image_mode" to imageQualityLevelString,
                "connection_method" to "connect failed",
                "touch_or_mouse_mode" to "${(if (
                    AMUserManager.userPreference.isTouchMode) "touch mode"
                else "mouse mode")}",
                "virtual_mouse" to "${(if (
                    AMUserManager.userPreference.isOpenMouse) "virtual mouse on"
                else "virtual mouse off")}",
                "recipient_screen_amount" to 0,
                "custom_features" to customFuncConfig.count(),
                "custom_shortcuts" to customShortcutsCount,
                "custom_keyboard_amount" to customKeyboardCount
            )
        }
    }
}
