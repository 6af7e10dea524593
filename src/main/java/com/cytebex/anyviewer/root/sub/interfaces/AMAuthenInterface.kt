/*
 * Drives the connection and authentication flow to a remote device. It is an interface whose
 * default methods any implementer backed by a BaseActivity inherits. Message callbacks arrive with
 * status codes and branch into several outcomes: retry with a stored password, a
 * manual-authorisation sheet, the security-code view, an error dialog, or a jump to a control,
 * mirror or file-transfer screen. Most callbacks first post to the UI thread. State is shared
 * through AMAuthenData: isCancel, isManual, opMode, contrlMethod, reConnectCount and codeView are
 * written in one method and read in others. For example, a cancel pressed in one dialog makes
 * later non-success callbacks dismiss quietly. sendControl starts a request timer keyed by
 * MSG_SEND_CONTROL_REQUEST, and the response callbacks stop that timer.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.AMShowKeyboard
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceMirrorControlActivity
import com.cytebex.anyviewer.root.sub.control.AMMobileDeviceControlActivity
import com.cytebex.anyviewer.root.sub.filetransfer.AMFileTransferActivity
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AuthMethod
import com.cytebex.anyviewer.transcation.DEVICE_FAV_OPTION
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.PwdType
import com.cytebex.anyviewer.transcation.RejectMode
import com.cytebex.anyviewer.transcation.VNC_SESSION_OPERATOR_TYPE
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMOpeatorMode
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
import java.util.WeakHashMap

/**
 * Only context and reloadConnectHistoryListData must be supplied by the implementer; every other
 * member has a default body that works through context and the shared AMAuthenData and
 * AMConnectData objects.
 */
interface AMAuthenInterface {

    companion object {
        /**
         * Shared by every implementer through the companion. It keeps the exact listener instance
         * registered on each window's decor view so removeKeyboardLayoutListener can unregister
         * that same instance. Keys are held weakly, so an entry does not keep the view reachable
         * through this map.
         */
        private val keyboardLayoutListeners = WeakHashMap<View, ViewTreeObserver.OnGlobalLayoutListener>()
    }

    /**
     * The activity that hosts all dialogs, keyboard calls, string lookups and activity launches in
     * these default methods; it must be set before any of them run.
     */
    var context: BaseActivity<*>

    /**
     * Called at the end of saveDeviceToLocalHistory after the comma-separated history in MMKV has
     * been rewritten, so the implementer can refresh its list from it.
     */
    fun reloadConnectHistoryListData()

    /**
     * True only when the target is a PC or Mac, this device's own id is found by searchDevice, and
     * the target is either found the same way or is an enterprise device with the one-click option
     * bit set. pushToDeviceControlActivity copies it into AMConnectData.isCareUnlock before
     * starting the control screen.
     */
    val isCareLockState: Boolean
        get() {
            if (AMAuthenData.device.devType == DeviceType.RDT_PC.value || AMAuthenData.device.devType == DeviceType.RDT_MAC.value) {
                val bindDevice = AMUserManager.user?.searchDevice(AMUserManager.deviceId, true)
                val favDevice = AMUserManager.user?.searchDevice(AMAuthenData.device.deviceId, true)
                // Kotlin's infix and binds tighter than !=, so this reads as (deviceOption and
                // DFO_ONE_CLICK_CONNECTION) != 0, a single-bit test on the option mask.
                val ifOneClick = AMAuthenData.device.category == DeviceCatgory.DC_ENTERPRISE_DEVICE.value &&
                        AMAuthenData.device.deviceOption and DEVICE_FAV_OPTION.DFO_ONE_CLICK_CONNECTION.value != 0
                if (bindDevice != null && (favDevice != null || ifOneClick)) {
                    return true
                }
            }
            return false
        }

    /**
     * Measures the keyboard height from changes in the window's visible frame. The first layout
     * pass after visibleWindowHeight is zero records the full height as a baseline and does
     * nothing else. Later passes store the difference as the keyboard height.
     */
    fun addKeyboardLayoutListener() {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleRect = Rect()
            context.window.decorView.getWindowVisibleDisplayFrame(visibleRect)
            val currentWindowHeight = visibleRect.height()
            if (AMAuthenData.visibleWindowHeight == 0) {
                AMAuthenData.visibleWindowHeight = currentWindowHeight
                return@OnGlobalLayoutListener
            }
            // Example: a baseline of 2000 px and a later visible height of 1200 px give
            // currentKeyboardHeight 800. When the frame returns to 2000 the heights are equal, so
            // the previous value of 800 is left in place rather than reset to zero.
            if (AMAuthenData.visibleWindowHeight != currentWindowHeight) {
                AMAuthenData.currentKeyboardHeight = AMAuthenData.visibleWindowHeight - currentWindowHeight
            }
        }
        keyboardLayoutListeners[context.window.decorView] = listener
        context.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Looks up the listener by the current decor view and removes it from both the map and the
     * view tree observer; nothing happens if none was registered for this window.
     */
    fun removeKeyboardLayoutListener() {
        keyboardLayoutListeners.remove(context.window.decorView)?.let {
            context.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
    }

    ///用于连接穿透请求的消息回调
    fun onConnectResponse(nStatusCode: Int, nOtherCode: Int) {
        // Runs on the UI thread. It stops the send-control request timer before anything else so
        // that any response, success or failure, keeps the timeout set in sendControl from firing
        // on top of this result.
        context.runOnUiThread {
            AMLog("onConnectResponse -> $nStatusCode, $nOtherCode")
            AMTimer.stopTimer(AMTranscationMessageType.MSG_SEND_CONTROL_REQUEST.value)

            // After the user cancelled, failures only close the progress dialog and show nothing.
            // A success still goes through, so a late success is not lost.
            if (AMAuthenData.isCancel && nStatusCode != ExceptionStatus.ES_SUCCESS.value) {
                AMProgressDialog.dismissDialog(context)
                return@runOnUiThread
            }

            // reConnectCount is zero only on the first attempt, which is reset by the
            // security-code connect button; a failure there also stops the general timer and the
            // connect time-out check.
            if (AMAuthenData.reConnectCount == 0 && nStatusCode != ExceptionStatus.ES_SUCCESS.value) {
                AMTimer.stopTimer()
                AMTimer.stopTimer(AMTranscationMessageType.MSG_CONNECT_TIME_OUT_CHECKT.value)
            }

            // 1、成功
            if (nStatusCode == ExceptionStatus.ES_SUCCESS.value) {
                // isManual is set by sendControl; only a connection the user started manually
                // saves the device here, while password-based success is saved in
                // onAuthenticatResponse.
                if (AMAuthenData.isManual) {
                    saveDeviceInfo(false)
                }
                // 2、需要选择控制方式
            } else if (nStatusCode == ExceptionStatus.ES_SELECT_AUTH_METHOD.value) {
                // If the user has a stored password for this device, checkPasswordIfExsit sends it
                // at once and returns true, so no dialog appears and the outcome arrives later
                // through onAuthenticatResponse. Otherwise the user chooses between manual
                // authorisation and entering a code.
                if (!checkPasswordIfExsit()) {
                    AMProgressDialog.dismissDialog(context)
                    // 3、需要手动授权
                    showAuthAlert()
                }
                // 4、需要输入安全码
            } else if (nStatusCode == ExceptionStatus.ES_NEED_PWD_AUTH.value) {
                if (!checkPasswordIfExsit()) {
                    AMProgressDialog.dismissDialog(context)
                    showInputSafeCodeAlert()
                }
                // 5、源设备冻结
            } else if (nStatusCode == ExceptionStatus.ES_SRC_DEVICE_FROZEN.value) {
                AMProgressDialog.dismissDialog(context)
                // nOtherCode is used as seconds. 150 is over 60, so the minutes text gets 150 / 60
                // = 2 by integer division. Exactly 60 takes the else branch and shows "60" in the
                // seconds text. Dismissing either alert restores the security-code view's connect
                // button.
                if (nOtherCode > 60) {
                    val message = context.getString(R.string.CON_SRC_DeviceForzenMin).replace("[min]", "${nOtherCode / 60}")
                    AMAlertDialog.show(context, null, message) { resetSafeCodeViewConnectButtonState() }
                } else {
                    val message = context.getString(R.string.CON_SRC_DeviceForzenSec).replace("[sec]", "$nOtherCode")
                    AMAlertDialog.show(context, null, message) { resetSafeCodeViewConnectButtonState() }
                }
                // 6、目标设备冻结
            } else if (nStatusCode == ExceptionStatus.ES_DST_DEVICE_FROZEN.value) {
                AMProgressDialog.dismissDialog(context)
                // Same seconds-to-minutes rule as the source-frozen branch above, with the
                // destination-frozen strings.
                if (nOtherCode > 60) {
                    val message = context.getString(R.string.CON_DST_DeviceForzenMin).replace("[min]", "${nOtherCode / 60}")
                    AMAlertDialog.show(context, null, message) { resetSafeCodeViewConnectButtonState() }
                } else {
                    val message = context.getString(R.string.CON_DST_DeviceForzenSec).replace("[sec]", "$nOtherCode")
                    AMAlertDialog.show(context, null, message) { resetSafeCodeViewConnectButtonState() }
                }
                // 7、安全码错误
            } else if (nStatusCode == ExceptionStatus.ES_INVALID_PASSWD.value) {
                AMProgressDialog.dismissDialog(context)
                showInputSafeCodeAlert(true)
            } else if (nStatusCode == ExceptionStatus.ES_NOT_FOUND_CUSTORM.value
                || nStatusCode == ExceptionStatus.ES_CUSTORM_OFFLINE.value
            ) {
                // 未在线或不存在
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(context, null, context.getString(R.string.CON_NotOnlineOrExist), null)
                // 禁止被控
            } else if (nStatusCode == ExceptionStatus.ES_PROHIBITION_CONTROL.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(context, null, context.getString(R.string.CON_ForbidContrl), null)
            } else if (nStatusCode == ExceptionStatus.ES_REJECT_CTRL_REQUEST.value) {
                AMProgressDialog.dismissDialog(context)
                // For a rejected request nOtherCode carries the reject mode; only RM_TIMEOUT gets
                // the "no response" text, every other mode the plain rejection text.
                if (nOtherCode == RejectMode.RM_TIMEOUT.value) { // 无响应
                    AMAlertDialog.show(context, null, context.getString(R.string.CON_UnResponseContrl), null)
                } else {
                    AMAlertDialog.show(context, null, context.getString(R.string.CON_RejectContrl), null)
                }
            } else if (nStatusCode == ExceptionStatus.ES_TIME_OUT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(context, null, context.getString(R.string.CON_ConnectTimeOut), null)
            } else if (nStatusCode == ExceptionStatus.ES_CHANNEL_THRESHOLD_REACHED.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_DeviceChannelThresholdReached),
                    null
                )
                // 会话数达到上限
            } else if (nStatusCode == ExceptionStatus.ES_SESSION_THRESHOLD_REACHED.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.CON_CanNotConnectServer),
                    null
                )
                // The alert is shown on the UI thread at once, while reportSessionThresholdReached
                // runs in a fresh coroutine on the IO dispatcher, so the dialog does not wait for
                // it.
                CoroutineScope(Dispatchers.IO).launch { reportSessionThresholdReached() }
                // APP版本过低
            } else if (nStatusCode == ExceptionStatus.ES_TOO_LOW_APP_VERISON.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_AppVersionTooLowTips),
                    null
                )
                // 未登录账号
            } else if (nStatusCode == ExceptionStatus.ES_NOT_LOGGED_IN.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_NotLoginCtrlTips),
                    null
                )
                // 访问控制限制
            } else if (nStatusCode == ExceptionStatus.ES_ACCESS_CONTROL_RESTRICTIONS.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_BlackWhiteListError),
                    null
                )
                //源设备正常构成镜像, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_SRC_NORMAL_MIRROR_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_SrcNormalMirrorConflict),
                    null
                )
                //源设备正常构成扩展, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_SRC_NORMAL_EXTEND_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_SrcNormalExtendConflict),
                    null
                )
                //源设备镜像作为源构成正常, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_SRC_MIRROR_NORMAL_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_SrcMirrorNormalConflict),
                    null
                )
                //源设备扩展作为源构成正常, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_SRC_EXTEND_NORMAL_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_SrcExtendNormalConflict),
                    null
                )
                //目的设备正常构成镜像, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_DST_NORMAL_MIRROR_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_DstNormalMirrorConflict),
                    null
                )
                //目的设备正常构成扩展, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_DST_NORMAL_EXTEND_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_DstNormalExtendConflict),
                    null
                )
                //目的设备镜像作为源构成正常, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_DST_MIRROR_NORMAL_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_DstMirrorNormalConflict),
                    null
                )
                //目的设备扩展作为源构成正常, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_DST_EXTEND_NORMAL_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_DstExtendNormalConflict),
                    null
                )
                //非正常设备不能充当目的设备, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_NON_NORMAL_SRC_AS_DST_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_NonNormalSrcAsDstConflict),
                    null
                )
                //非正常设备不能充当源设备, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_NON_NORMAL_DST_AS_SRC_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_NonNormalDstAsSrcConflict),
                    null
                )
                //目的设备扩展作为类型不唯一, 业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_DST_EXTEND_UNIQUE_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_ExtendUniqueConflict),
                    null
                )
                //源设备多路镜像产生业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_SRC_MIRROR_MULTI_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_MirrorMultiConflict),
                    null
                )
                //源设备多路扩展产生业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_SRC_EXTEND_MULTI_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_ExtendMultiConflict),
                    null
                )
                //目的设备扩展作为镜像业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_DST_EXTEND_MIRROR_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_DstExtendMirrorConflict),
                    null
                )
                //目的设备镜像作为扩展业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_DST_MIRROR_EXTEND_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_DstMirrorExtendConflict),
                    null
                )
                //源设备扩展作为镜像作为源和镜像之间的业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_SRC_EXTEND_MIRROR_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_SrcExtendMirrorConflict),
                    null
                )
                //源设备镜像作为扩展作为源和镜像之间的业务冲突
            } else if (nStatusCode == ExceptionStatus.ES_SRC_MIRROR_EXTEND_CONFLICT.value) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.AV_SrcMirrorExtendConflict),
                    null
                )
            } else {
                // Any status code not matched above, including codes added later, falls here and
                // shows the generic cannot-connect message.
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.CON_CanNotConnectServer),
                    null
                )
            }
        }
    }

    ///用于连接手动授权的消息回调
    fun onAuthMethodResponse(onlyManual: Boolean) {
        // Only acts when onlyManual is true: it swaps the progress dialog for a
        // waiting-for-confirmation alert whose cancel button marks the flow cancelled, stops the
        // send-control timer and calls cancelControlRequest in the background.
        if (onlyManual) {
            AMProgressDialog.dismissDialog(context)
            AMAlertDialog.show(
                context,
                context.getString(R.string.CON_Connecting),
                context.getString(R.string.CON_WaitForComfirm),
                listOf(context.getString(R.string.AV_Cancel)),
                null
            ) {
                AMAuthenData.isCancel = true
                AMTimer.stopTimer(AMTranscationMessageType.MSG_SEND_CONTROL_REQUEST.value)
                CoroutineScope(Dispatchers.IO).launch { cancelControlRequest() }
            }
        }
    }

    ///用于连接授权安全码的消息回调
    fun onAuthenticatResponse(bResult: Boolean, nStatusCode: Int, nOtherCode: Int) {
        // Handles the result of a security-code check, whether it was typed into the code view or
        // sent automatically from the stored password map. Codes other than success and wrong
        // password are passed unchanged to onConnectResponse.
        context.runOnUiThread {
            // 成功
            if (nStatusCode == ExceptionStatus.ES_SUCCESS.value) {
                saveDeviceInfo(false)
                startCheckConnect()
                // checkPasswordIfExsit sets contrlMethod to "4" for stored passwords, and this
                // guard keeps it. Otherwise the password type in nOtherCode picks "3" for
                // PT_TMP_PWD or "4" for PT_FIX_PWD. Any other type leaves the previous value.
                if (AMAuthenData.contrlMethod != "4") {
                    if (nOtherCode == PwdType.PT_TMP_PWD.value) {
                        // 临时安全码
                        AMAuthenData.contrlMethod = "3"
                    } else if (nOtherCode == PwdType.PT_FIX_PWD.value) {
                        // 固定安全码
                        AMAuthenData.contrlMethod = "4"
                    }
                }
                // 错误
            } else if (nStatusCode == ExceptionStatus.ES_INVALID_PASSWD.value) {
                // If the code view is not on screen it is opened with the error styling. If it is
                // already open, only its title, field border, connect button and close button are
                // restyled, so the user can retype without the view being rebuilt.
                if (!AMAuthenData.isShowCodeView) {
                    AMProgressDialog.dismissDialog(context)
                    showInputSafeCodeAlert(true)
                } else {
                    val safeCodeView = AMAuthenData.codeView
                    safeCodeView?.findViewById<TextView>(R.id.safe_code_title)?.let {
                        it.setText(R.string.CON_SecurityCodeError)
                    }
                    safeCodeView?.findViewById<TextView>(R.id.safe_code_title)?.let {
                        it.setTextColor(Color.parseColor("#FF4757"))
                    }
                    safeCodeView?.findViewById<EditText>(R.id.safe_code_edit)?.let {
                        it.setBackgroundResource(R.drawable.edit_button_error_border)
                    }
                    val connectButton = safeCodeView?.findViewById<TextView>(R.id.safe_code_connect_btn)
                    connectButton?.setBackgroundResource(R.drawable.gradual_button_background)
                    connectButton?.setText(R.string.CON_Title)
                    safeCodeView?.findViewById<ImageView>(R.id.safe_code_close)?.setEnabled(true)

                    context.hideLoading()
                }
                // A wrong code ends this attempt. The timers are stopped, saveDeviceInfo(true)
                // clears the stored password on the bridge so the next attempt does not resend it,
                // and contrlMethod is reset.
                AMTimer.stopTimer()
                AMTimer.stopTimer(AMTranscationMessageType.MSG_CONNECT_TIME_OUT_CHECKT.value)
                saveDeviceInfo(true)
                AMAuthenData.contrlMethod = ""
            } else {
                // Called from inside runOnUiThread, so Activity.runOnUiThread runs the nested
                // block at once rather than queuing it.
                onConnectResponse(nStatusCode, nOtherCode)
            }
        }
    }

    /// 用于最后穿透的回调
    fun onVNCConnectResponse(sessionId: Int, devType: Int, opMode: Int, success: Boolean) {
        context.runOnUiThread {
            // Mirror and extended-display sessions are tested as bits in opMode and go straight to
            // the mirror screen. Neither the cancel flag nor the success flag is checked for them.
            if (opMode and AMOpeatorMode.OT_MIRROR.value != 0 || opMode and AMOpeatorMode.OT_EXTENDED_DISPLAY.value != 0) {
                pushMirrorToDeviceControlActivity(sessionId)
            } else {
                // A session that completes after the user cancelled is closed in the background
                // instead of being opened.
                if (AMAuthenData.isCancel) {
                    CoroutineScope(Dispatchers.IO).launch { closeVncSession(sessionId) }
                    AMProgressDialog.dismissDialog(context)
                    return@runOnUiThread
                }
                // 成功
                if (success) {
                    // On success the VNC connect call runs in the background, and every timer that
                    // could still show a timeout dialog is stopped.
                    CoroutineScope(Dispatchers.IO).launch { connectVncSession(sessionId) }

                    AMTimer.stopTimer()
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_CONNECT_TIME_OUT_CHECKT.value)
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_SEND_CONTROL_REQUEST.value)

                    // In file-transfer-only mode the dialogs and code view are left as they are
                    // here; onServerInfoUpdate dismisses them when it opens the transfer screen.
                    if (AMAuthenData.opMode != AMOpeatorMode.OT_JUST_TRANSFER_FILE.value) {
                        AMProgressDialog.dismissDialog(context)
                        AMAlertDialog.dismissDialog(context)
                        if (AMAuthenData.isShowCodeView) {
                            context.hideLoading()
                            context.AMHideKeyboard()
                            shouldHideSafeCodeView()
                        }
                    }

                    // Saves the device as a managed device if needed, and updates the
                    // recent-history list when needSaveHistory is set.
                    saveDeviceInfo(false)
                    if (AMAuthenData.needSaveHistory) saveDeviceToLocalHistory()

                    // The user's control count is incremented and the device id is added to
                    // ctrlDevSet before the user is written back through updateUser.
                    AMUserManager.user?.let {
                        it.ctrlTimes += 1
                        it.ctrlDevSet.add(AMAuthenData.device.deviceId)
                        AMUserManager.updateUser(it)
                    }
                    // devType from the session result must be stored before
                    // pushToDeviceControlActivity, because that method picks the screen and the
                    // watch-only mode from AMAuthenData.device.devType.
                    AMAuthenData.device.devType = devType
                    pushToDeviceControlActivity(sessionId)
                    // 失败
                } else {
                    AMProgressDialog.dismissDialog(context)
                    AMAlertDialog.show(
                        context,
                        null,
                        context.getString(R.string.CON_ConnectFailOrSlowly)
                    ) {
                        // cancelVncConnect is called from the alert's callback, so it runs only
                        // when the user acts on the failure dialog.
                        CoroutineScope(Dispatchers.IO).launch { cancelVncConnect() }
                    }
                }
            }
        }
    }

    /**
     * Picks the control screen by device type and passes the session details as intent extras. A
     * PC or Mac in file-transfer-only mode gets no intent, because onServerInfoUpdate opens that
     * screen. The analytics upload below still runs in that case.
     */
    fun pushToDeviceControlActivity(sessionId: Int) {
        var intent: Intent? = null

        // 桌面端
        if (AMAuthenData.device.devType == DeviceType.RDT_PC.value || AMAuthenData.device.devType == DeviceType.RDT_MAC.value) {
            if (AMAuthenData.opMode != AMOpeatorMode.OT_JUST_TRANSFER_FILE.value) {
                intent = Intent(context, AMDeviceControlActivity::class.java)
            }
            // 移动端
        } else {
            intent = Intent(context, AMMobileDeviceControlActivity::class.java)
            // Once isWatchScreen is true it is not re-evaluated here. Android targets become
            // watch-only when the session's default option mask lacks the VSOT_ENABLE_INPUT bit,
            // and iOS targets always become watch-only.
            if (!AMAuthenData.isWatchScreen) {
                if (AMAuthenData.device.devType == DeviceType.RDT_MOBILE_ANDRIOD.value) {
                    val options = AMTranscationBridge.getInstance()
                        .GetControlledDeviceDefaultSessionOption(sessionId)
                    // The option value is a Long, so the flag is widened with toLong() before
                    // masking. A mask without that bit gives 0L and therefore watch-only mode.
                    AMAuthenData.isWatchScreen =
                        (options and VNC_SESSION_OPERATOR_TYPE.VSOT_ENABLE_INPUT.value.toLong()) == 0L
                } else if (AMAuthenData.device.devType == DeviceType.RDT_MOBILE_IOS.value) {
                    AMAuthenData.isWatchScreen = true
                }
            }
        }
        intent?.let {
            it.putExtra("sessionId", sessionId)
            it.putExtra("deviceId", AMAuthenData.device.deviceId)
            it.putExtra("isWatchScreen", AMAuthenData.isWatchScreen)
            it.putExtra("isLock", AMAuthenData.isLock)
            it.putExtra("contrlMethod", AMAuthenData.contrlMethod)
            it.putExtra("devType", AMAuthenData.device.devType)

            // Set on the shared AMConnectData just before the launch, so the control screen can
            // read it when it starts.
            AMConnectData.isCareUnlock = isCareLockState

            val animation =
                ActivityOptionsCompat.makeCustomAnimation(context, R.anim.push_in, R.anim.push_out)
            ContextCompat.startActivity(context, it, animation.toBundle())
        }
        // Runs for every call, including the PC or Mac file-transfer case where no activity is
        // started.
        AMUploadManager.uploadGAData(context, AMUploadManager.GA_CONNECT)
    }

    /**
     * Starts the mirror control screen with the session id as its only extra, using the same push
     * animation as the normal control screen.
     */
    fun pushMirrorToDeviceControlActivity(sessionId: Int) {
        val intent = Intent(context, AMDeviceMirrorControlActivity::class.java)

        intent.putExtra("sessionId", sessionId)
        val animation =
            ActivityOptionsCompat.makeCustomAnimation(context, R.anim.push_in, R.anim.push_out)
        ContextCompat.startActivity(context, intent, animation.toBundle())
    }

    /// 用于最后穿透的消息回调
    fun onServerInfoUpdate(sessionId: Int) {
        // Only acts in file-transfer-only mode. It dismisses the connect dialogs and code view,
        // then opens the file transfer screen with onlyFileTransfer set. Every call still sends
        // the analytics event with the success tag.
        if (AMAuthenData.opMode == AMOpeatorMode.OT_JUST_TRANSFER_FILE.value) {
            AMProgressDialog.dismissDialog(context)
            AMAlertDialog.dismissDialog(context)

            if (AMAuthenData.isShowCodeView) {
                context.hideLoading()
                context.AMHideKeyboard()
                shouldHideSafeCodeView()
            }

            val intent = Intent(context, AMFileTransferActivity::class.java)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("onlyFileTransfer", true)

            // Unlike pushToDeviceControlActivity, which passes these values as intent extras, the
            // transfer screen gets them through the shared AMConnectData object. Watch-screen
            // flags are forced off.
            AMConnectData.deviceId = AMAuthenData.device.deviceId
            AMConnectData.isWatchScreen = false
            AMConnectData.defaultWatchScreen = false
            AMConnectData.isLock = AMAuthenData.isLock
            AMConnectData.contrlMethod = AMAuthenData.contrlMethod
            AMConnectData.devType = AMAuthenData.device.devType

            context.pushActivity(intent)
            // Clears the bridge's auth delegate once the transfer screen has been pushed.
            AMTranscationBridge.getInstance().authDelegate = null
            AMLog("Recv MSG_SERVER_INFO_UPDATE: $sessionId")
        }
        AMUploadManager.uploadGAData(context, AMUploadManager.GA_CONNECT, AMUploadManager.GA_OP_SUCCESS)
    }

    ///用于处理授权和连接超时的消息回调
    fun onConnectTimeOut() {
        // Ignored after a cancel. Otherwise the progress dialog becomes a failure alert, and
        // acting on it marks the flow cancelled and calls reportConnectTimeOut in the background.
        context.runOnUiThread {
            if (!AMAuthenData.isCancel) {
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(context, null, context.getString(R.string.CON_ConnectFailOrSlowly)) {
                    AMAuthenData.isCancel = true
                    CoroutineScope(Dispatchers.IO).launch { reportConnectTimeOut() }
                }
            }
        }
    }

    ///用于处理服务器连接失败的消息回调
    fun onConnectFailred() {
        context.runOnUiThread {
            if (!AMAuthenData.isCancel) {
                // The follow-up call notifyUnregistered is made from the alert's callback, and
                // only when AMUserManager reports that the device is not registered.
                AMAlertDialog.show(context, null, context.getString(R.string.CON_CanNotConnectServer)) {
                    if (!AMUserManager.isRegist) {
                        CoroutineScope(Dispatchers.IO).launch { notifyUnregistered() }
                    }
                }
            }
        }
    }

    /**
     * Only clears shouldShowCodeView; the animate argument is not read here.
     */
    fun shouldHideSafeCodeView(animate: Boolean = true) {
        AMAuthenData.shouldShowCodeView = false
    }

    /**
     * With clearPwd set, only the bound password on the bridge is blanked and the method returns.
     * Otherwise, a password typed into the code view is saved both on the bridge and in the user's
     * pwdMap, which checkPasswordIfExsit reads on the next attempt. After that the device is added
     * to the list unless searchDevice already finds it. Nothing happens without a logged-in user.
     */
    private fun saveDeviceInfo(clearPwd: Boolean) {
        val user = AMUserManager.user
        if (user != null) {
            if (clearPwd) {
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.getInstance().UpdateBindDevicePassword(
                        AMAuthenData.device.deviceId,
                        "",
                        AMAuthenData.device.category
                    )
                }
                return
            }
            // device.password is filled by the code view's connect button, so this branch applies
            // only to codes the user typed, not to empty input.
            if (AMAuthenData.isShowCodeView && AMAuthenData.device.password.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.getInstance().UpdateBindDevicePassword(
                        AMAuthenData.device.deviceId,
                        AMAuthenData.device.password,
                        AMAuthenData.device.category
                    )
                }
                user.pwdMap[AMAuthenData.device.deviceId] = AMAuthenData.device.password
                AMUserManager.updateUser(user)
            }

            if (user.searchDevice(AMAuthenData.device.deviceId, false) != null) return

            CoroutineScope(Dispatchers.IO).launch {
                // When the list is full the last entry is removed first. Example:
                // manageDevThreshold 5 with 5 entries removes connList.last() before the new
                // device is added, so the count stays at 5.
                if (user.connList.isNotEmpty() && user.manageDevThreshold == user.connList.size) {
                    val device = user.connList.last()
                    AMTranscationBridge.getInstance()
                        .RemoveDevice(device.deviceId, device.category)
                }

                AMTranscationBridge.getInstance().AddDeviceToList(
                    user.accountId,
                    AMAuthenData.device.deviceId,
                    DeviceCatgory.DC_MANAGED_DEVICE.value,
                    AMAuthenData.device.password,
                    AMAuthenData.device.remark,
                    false,
                    AMAuthenData.device.deviceOption
                )
                AMTranscationBridge.getInstance().RefreshUserProfile()
                // The device is added as a managed device, the user profile is refreshed, and a
                // flag is set so the managed-device list reloads.
                AMNotificationManager.reloadManDeviceList = true
            }
        }
    }

    /**
     * Keeps up to three recently connected device ids as one comma-separated MMKV string, with the
     * most recent last. A missing key is created holding just this id.
     */
    private fun saveDeviceToLocalHistory() {
        val historyString = MMKV.defaultMMKV().decodeString("kUserLocalHistory")
        if (historyString == null) {
            MMKV.defaultMMKV().encode("kUserLocalHistory", "${AMAuthenData.device.deviceId}")
        } else {
            // An id already present is moved to the end. Example: "a,b,c" connecting to b becomes
            // "a,c,b". A new id d drops the oldest entry first, so the result is "b,c,d".
            val devices = ArrayList<String>().apply { addAll(historyString.split(",")) }
            if (devices.contains("${AMAuthenData.device.deviceId}")) {
                devices.remove("${AMAuthenData.device.deviceId}")
                devices.add("${AMAuthenData.device.deviceId}")
            } else {
                synchronized(devices) {
                    if (devices.size >= 3) {
                        devices.removeAt(0)
                    }
                    devices.add("${AMAuthenData.device.deviceId}")
                }
            }
            // Rejoins the list with commas, skipping empty entries such as those from a stray
            // comma; the substring call then trims the trailing comma.
            var historyString = ""
            for (history in devices) {
                if (history.isNotEmpty()) {
                    historyString += "$history,"
                }
            }
            historyString = historyString.substring(0, historyString.length - 1)
            MMKV.defaultMMKV().encode("kUserLocalHistory", historyString)
        }
        reloadConnectHistoryListData()
    }

    /**
     * Returns false without a user or without a non-empty stored password for the device.
     * Otherwise it sends the stored password as an authentication request, sets contrlMethod to
     * "4", and returns true so the caller shows no dialog. The isSendAuth argument is not read.
     */
    private fun checkPasswordIfExsit(isSendAuth: Boolean = true): Boolean {
        val user = AMUserManager.user
        if (user == null) {
            return false
        }
        var password = user.pwdMap[AMAuthenData.device.deviceId]

        if (password != null && password.isNotEmpty()) {
            AMTranscationBridge.getInstance().sendAuthenticationRequest(
                AMAuthenData.device.deviceId,
                password
            )
            AMAuthenData.contrlMethod = "4"
            return true
        }
        return false
    }

    /**
     * Offers two choices: send a manual control request, or open the security-code view.
     */
    private fun showAuthAlert() {
        val activeItem = AMModelAdapter(null, context.getString(R.string.DEV_SendContrl)) {
            sendControl()
            // contrlMethod is set after sendControl returns; sendControl itself does not read or
            // reset it.
            AMAuthenData.contrlMethod = "2"
        }
        val codeItem = AMModelAdapter(null, context.getString(R.string.DEV_InputSafeCode)) {
            showInputSafeCodeAlert()
        }
        AMSheetDialog.showDialog(context, listOf(activeItem, codeItem))
    }

    /**
     * Starts a connection attempt. It clears the cancel flag, shows a cancellable dialog matching
     * the method, asks the bridge to connect on the IO dispatcher, and arms a timeout keyed by
     * MSG_SEND_CONTROL_REQUEST, which onConnectResponse and onVNCConnectResponse stop.
     */
    fun sendControl(method: AuthMethod = AuthMethod.AM_MANUAL) {
        AMAuthenData.isCancel = false
        AMAuthenData.isManual = method == AuthMethod.AM_MANUAL
        // Manual requests show a waiting-for-confirmation alert whose cancel calls
        // cancelManualRequest. Other methods show a progress dialog whose cancel calls
        // cancelConnectRequest. Both also set isCancel and stop the request timer.
        if (AMAuthenData.isManual) {
            AMAlertDialog.show(
                context,
                null,
                context.getString(R.string.CON_WaitForComfirm),
                listOf(context.getString(R.string.AV_Cancel)),
                null
            ) {
                AMAuthenData.isCancel = true
                AMTimer.stopTimer(AMTranscationMessageType.MSG_SEND_CONTROL_REQUEST.value)
                CoroutineScope(Dispatchers.IO).launch { cancelManualRequest() }
            }
        } else {
            AMProgressDialog.showDialog(context, context.getString(R.string.CON_Connecting)) {
                AMAuthenData.isCancel = true
                AMTimer.stopTimer(AMTranscationMessageType.MSG_SEND_CONTROL_REQUEST.value)
                CoroutineScope(Dispatchers.IO).launch { cancelConnectRequest() }
            }
        }
        // If ConnectControlled reports the request was not sent, the bridge is asked to reconnect
        // to the server.
        CoroutineScope(Dispatchers.IO).launch {
            val sendOk =
                AMTranscationBridge.getInstance()
                    .ConnectControlled(AMAuthenData.device.deviceId, method.value, AMAuthenData.opMode)
            if (!sendOk) {
                AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
            }
        }

        // The callback below runs only if the timer is not stopped first. It does nothing after a
        // cancel; otherwise it shows the failure alert, whose action marks the flow cancelled and
        // calls resetAfterRequestTimeout.
        context.startRequestTimer(
            AMTranscationMessageType.MSG_SEND_CONTROL_REQUEST,
            ExceptionStatus.ES_TIME_OUT.value,
            35,
            {
                if (!AMAuthenData.isCancel) {
                    AMProgressDialog.dismissDialog(context)
                    AMAlertDialog.show(
                        context,
                        null,
                        context.getString(R.string.CON_ConnectFailOrSlowly)
                    ) {
                        AMAuthenData.isCancel = true
                        CoroutineScope(Dispatchers.IO).launch {
                            resetAfterRequestTimeout()
                        }
                        context.hideLoading()
                    }
                }
            }
        )
    }

    /**
     * Counts reconnect attempts while isConnectSuccess is false. The counter grows from 0 to 3
     * across calls, calling recordReConnect and startCheckConnect each time. A call that finds it
     * already at 3 shows the failure alert and stops.
     */
    private fun checkConnectState() {
        if (!AMAuthenData.isConnectSuccess) {
            if (AMAuthenData.reConnectCount >= 3) {
                AMLog("达到重连次数上限")
                AMProgressDialog.dismissDialog(context)
                AMAlertDialog.show(
                    context,
                    null,
                    context.getString(R.string.CON_ConnectFailOrSlowly),
                    null
                )
                return
            }
            CoroutineScope(Dispatchers.IO).launch { recordReConnect() }
            val i = AMAuthenData.reConnectCount + 1
            AMAuthenData.reConnectCount = i
            startCheckConnect()
        }
    }

    private fun startCheckConnect() {
    }

    /**
     * Needs AMAuthenData.codeView to be set; without it the method only logs and returns. Each
     * call clears the field, opens the keyboard, restores the button and title, and rebinds the
     * view's listeners.
     */
    fun showInputSafeCodeAlert(showError: Boolean = false) {
        if (AMAuthenData.codeView == null) {
            AMLog("安全码弹窗不能为空。")
            return
        }
        // Read elsewhere to decide whether the code view should be visible; shouldHideSafeCodeView
        // sets it back to false.
        AMAuthenData.shouldShowCodeView = true
        AMAuthenData.codeView?.let { codeView ->
            val codeEdit = codeView.findViewById<EditText>(R.id.safe_code_edit)
            codeEdit.setText("")
            context.AMShowKeyboard(codeEdit)
            codeView.findViewById<TextView>(R.id.safe_code_tips).text = getTipsSpannableString()
            val connectButton = codeView.findViewById<TextView>(R.id.safe_code_connect_btn)
            connectButton.setBackgroundResource(R.drawable.gradual_button_background)
            connectButton.setText(R.string.CON_Title)
            codeView.findViewById<ImageView>(R.id.safe_code_close).setEnabled(true)
            val safeCodeTitle = codeView.findViewById<TextView>(R.id.safe_code_title)
            if (showError) {
                safeCodeTitle.setText(R.string.CON_SecurityCodeError)
                safeCodeTitle.setTextColor(Color.parseColor("#FF4757"))
                codeEdit.setBackgroundResource(R.drawable.edit_button_error_border)
            } else {
                safeCodeTitle.setText(R.string.CON_InputSecurityCode)
                safeCodeTitle.setTextColor(context.getColor(R.color.av_6B6D73))
                codeEdit.setBackgroundResource(R.drawable.edit_button_input_border)
            }
            // setOnClickListener replaces any click listener left from an earlier call, so
            // repeated opens keep one handler per button. The close button only hides the keyboard
            // here.
            codeView.findViewById<View>(R.id.safe_code_close).setOnClickListener {
                context.AMHideKeyboard()
            }
            codeView.findViewById<View>(R.id.safe_code_clear).setOnClickListener {
                codeView.findViewById<EditText>(R.id.safe_code_edit).setText("")
            }
            codeView.findViewById<TextView>(R.id.safe_code_connect_btn).setOnClickListener {
                // Without a network the attempt stops at an alert, before any state or button
                // styling changes.
                if (!AMNetworkManager.isAvailable()) {
                    AMAlertDialog.show(
                        context,
                        null,
                        context.getString(R.string.AV_InvalidNetwork),
                        null
                    )
                    return@setOnClickListener
                }
                // Clears the cancel flag so this attempt's callbacks are handled. The button and
                // close icon are then greyed and disabled until a result or the timer restores
                // them.
                AMAuthenData.isCancel = false
                codeView.findViewById<TextView>(R.id.safe_code_connect_btn)
                    .setBackgroundResource(R.drawable.gradual_button_gray_background)
                codeEdit.setBackgroundResource(R.drawable.edit_button_border)
                codeView.findViewById<ImageView>(R.id.safe_code_close).setEnabled(false)
                val connectButton = codeView.findViewById<TextView>(R.id.safe_code_connect_btn)
                connectButton.setBackgroundResource(R.drawable.gradual_button_gray_background)
                connectButton.setText(R.string.CON_Connecting)
                val password = codeEdit.text.toString()
                // The typed code is stored on the device before the request, because
                // saveDeviceInfo later persists device.password once the code is accepted.
                AMAuthenData.device.password = password
                CoroutineScope(Dispatchers.IO).launch { updateSafeCodeRequest(password) }

                // The timer callback posts to the UI thread before touching views. It restores the
                // connect button and close icon and shows the connect-failed toast.
                AMTimer.startTimer {
                    context.runOnUiThread {
                        connectButton.setBackgroundResource(R.drawable.gradual_button_background)
                        connectButton.setText(R.string.CON_Title)
                        codeView.findViewById<ImageView>(R.id.safe_code_close).setEnabled(true)
                        ToastUtils.show(
                            context.getString(R.string.CON_ConnectFailOrSlowly)
                        )
                    }
                }
                // A typed-code attempt restarts the reconnect count, which onConnectResponse
                // treats as the first attempt.
                AMAuthenData.reConnectCount = 0
                startCheckConnect()
            }
            // Keeps the connect button in step with the field. Empty text disables it; any text
            // enables it and clears the error styling that a wrong code set.
            codeEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val connectButton =
                        codeView.findViewById<TextView>(R.id.safe_code_connect_btn)
                    if (s.toString().isNotEmpty()) {
                        connectButton.setBackgroundResource(R.drawable.gradual_button_background)
                        connectButton.setEnabled(true)
                        codeEdit.setBackgroundResource(R.drawable.edit_button_input_border)
                        safeCodeTitle.setText(R.string.CON_InputSecurityCode)
                        safeCodeTitle.setTextColor(context.getColor(R.color.av_6B6D73))
                    } else {
                        connectButton.setBackgroundResource(R.drawable.gradual_button_gray_background)
                        connectButton.setEnabled(false)
                    }
                }
            })
        }
    }

    /**
     * Used as the dismissal action of the device-frozen alerts. Every step is null-safe, so it
     * does nothing when no code view is set.
     */
    private fun resetSafeCodeViewConnectButtonState() {
        val safeCodeView = AMAuthenData.codeView
        val connectButton = safeCodeView?.findViewById<TextView>(R.id.safe_code_connect_btn)
        connectButton?.setBackgroundResource(R.drawable.gradual_button_background)
        connectButton?.setText(R.string.CON_Title)
        safeCodeView?.findViewById<ImageView>(R.id.safe_code_close)?.setEnabled(true)
    }

    /**
     * Builds the tip text with an icon in front. The six characters of the "[icon]" placeholder,
     * indices 0 to 5, are covered by a centered image span sized to the drawable's own size, and
     * the two spaces after them separate the icon from the text.
     */
    private fun getTipsSpannableString(): SpannableString {
        val tips = "[icon]  " + context.getString(R.string.AV_SafeCodeBottomTips)
        val spannableString = SpannableString(tips)
        val drawable = context.getDrawable(R.mipmap.icon_tisp_text)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imageSpan = CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        spannableString.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }
}
