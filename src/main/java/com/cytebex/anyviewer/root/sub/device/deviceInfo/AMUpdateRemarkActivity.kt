/*
 * Lets the user edit the remark of the device held in AMAuthenData.device and sends it to the
 * server through AMTranscationBridge. initContentView binds the views and fills in the editor, and
 * initActions wires up back, submit and the underline colour. handleRightItemAction chooses
 * between an enterprise memo request and a plain remark request based on the device category,
 * shows loading, and starts a request timer keyed by the reply it expects. recvEventBusMessage
 * handles that reply: it stops the timer, hides loading, writes the new value back into
 * AMAuthenData.device and closes the screen after a success dialog. onStart and onStop register
 * and unregister the soft-keyboard listener as a pair.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityUpdateRemarkBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.model.AMDevice
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.startRequestTimer
import com.blankj.utilcode.util.KeyboardUtils

class AMUpdateRemarkActivity : BaseActivity<ActivityUpdateRemarkBinding>() {

    private lateinit var update_remark_navi: AMNavigationBar

    private lateinit var update_remark_edit: EditText

    private lateinit var update_remark_line: View

    /**
     * initContentView replaces this with AMAuthenData.device. The default instance only keeps the
     * field non-null until then.
     */
    private var device: AMDevice = AMDevice()

    override fun onResume() {
        super.onResume()
        // Moves the cursor to the end of the filled-in text so typing appends to it. For a remark
        // such as "Office PC" (9 characters), the cursor goes to index 9.
        if (update_remark_edit.text.toString().isNotEmpty()) {
            update_remark_edit.setSelection(update_remark_edit.text.toString().length)
        }
    }

    override fun initContentView() {
        val bd = BD
        update_remark_navi = bd.updateRemarkNavi
        update_remark_edit = bd.updateRemarkEdit
        update_remark_line = bd.updateRemarkLine

        device = AMAuthenData.device
        // An empty remark leaves the editor blank rather than setting empty text.
        if (device.remark.isNotEmpty()) {
            update_remark_edit.setText(device.remark)
        }
    }

    override fun initActions() {
        update_remark_navi.navi_back.setOnClickListener {
            finish()
        }
        update_remark_navi.navi_right_item.setOnClickListener {
            handleRightItemAction()
        }

        update_remark_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any edit turns the underline to the theme colour, even if focus has not yet reached
            // the field.
            override fun afterTextChanged(s: Editable?) {
                update_remark_line.setBackgroundResource(R.color.av_themeColor)
            }
        })
        // The underline follows focus: theme colour while focused, border colour once focus is
        // lost.
        update_remark_edit.setOnFocusChangeListener { view, isFocus ->
            if (isFocus) {
                update_remark_line.setBackgroundResource(R.color.av_themeColor)
            } else {
                update_remark_line.setBackgroundResource(R.color.av_inputBorderColor)
            }
        }

    }

    override fun onStart() {
        super.onStart()
        var activity = this
        // When the soft keyboard closes, focus is cleared, so the focus listener returns the
        // underline to the border colour.
        KeyboardUtils.registerSoftInputChangedListener(this) {
            if (!KeyboardUtils.isSoftInputVisible(activity)) {
                update_remark_edit.clearFocus()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop matches the registration in onStart, so only one listener is
        // active each time the screen becomes visible.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    private fun handleRightItemAction() {
        // Hides the keyboard and resets the underline before any dialog or loading view appears.
        AMHideKeyboard()
        update_remark_line.setBackgroundResource(R.color.av_inputBorderColor)
        var text = update_remark_edit.text.toString()
        // Only a non-empty text that equals the current remark is rejected. Empty text is always
        // sent, because an empty remark means falling back to the team remark.
        if (text.isNotEmpty() && device.remark == text) {
            AMAlertDialog.show(this@AMUpdateRemarkActivity, null, getString(R.string.AV_NewRemarkCanNotEqualOld), null)
            return
        }
        showLoading(null)
        // Enterprise devices update a memo through a separate call and reply type. All other
        // categories send the remark together with their category.
        if (device.category == DeviceCatgory.DC_ENTERPRISE_DEVICE.value) {
            AMTranscationBridge.getInstance().SendChangeEnterpriseDeviceMemo(device.enterpriseId, device.deviceId, text)
            var activity = this
            // If no enterprise reply arrives before the timer ends, loading is hidden and the
            // timeout dialog is shown here directly.
            startRequestTimer(activity, AMTranscationMessageType.MSG_CHANGE_ENTERPRISE_DEVICE_MEMO_NOTIFICATION, OperatorResult.OR_TIMEOUT.value) {
                activity.hideLoading()
                AMAlertDialog.show(activity, null, getString(R.string.AV_RequestTimeout), null)
            }
        } else {
            AMTranscationBridge.getInstance().ChangeDeviceRemarkRequest(device.deviceId, text, device.category)
            var activity = this
            // On expiry, the timer's message is forwarded to recvEventBusMessage, so the timeout
            // dialog comes from the OR_TIMEOUT branch there.
            startRequestTimer(activity, AMTranscationMessageType.MSG_UPDATE_REMARK_RESONSE, OperatorResult.OR_TIMEOUT.value) {
                activity.recvEventBusMessage(it)
            }
        }

        // The analytics event is sent once the request is issued, whatever its later result.
        AMUploadManager.uploadGAData(this@AMUpdateRemarkActivity, AMUploadManager.GA_DEV_INFO_PROPERTY, AMUploadManager.GA_CLICK)
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        var activity = this

        // The handling touches views and dialogs, so it is posted to the UI thread.
        runOnUiThread {
            // A remark reply must carry at least one argument, because args[0] is read as the Int
            // result code.
            if (msg.msgType == AMTranscationMessageType.MSG_UPDATE_REMARK_RESONSE && msg.args.isNotEmpty()) {
                // Stops the timer for this reply type so it cannot also fire a timeout after the
                // answer has arrived.
                AMTimer.stopTimer(msg.msgType.value)
                activity.hideLoading()
                var result = msg.args[0] as Int
                if (result == OperatorResult.OR_SUCCESS.value) {
                    if (activity.update_remark_edit.text.toString().isEmpty()) {
                        var user = AMUserManager.getUser()
                        // Without a logged-in user, loading has already been hidden, but no dialog
                        // is shown and the screen stays open.
                        if (user == null) {
                            return@runOnUiThread
                        }

                        // An empty remark falls back to the device's team remark from the enterprise list
                        AMAuthenData.device.remark = ""
                        c@ for (e in user.enterpriseList) {
                            // This loop variable shadows the device field. Each non-matching entry
                            // resets the remark to empty, and a match breaks both loops. If
                            // nothing matches, the remark ends up empty. If there are no
                            // enterprises or devices, it also ends up empty.
                            for (device in e.deviceList) {
                                if (device.deviceId == AMAuthenData.device.deviceId && device.teamRemark.isNotEmpty()) {
                                    AMAuthenData.device.remark = device.teamRemark
                                    break@c
                                } else {
                                    AMAuthenData.device.remark = ""
                                }
                            }
                        }

                    } else {
                        // A non-empty text becomes the device's remark exactly as entered.
                        AMAuthenData.device.remark = activity.update_remark_edit.text.toString()
                    }
                    AMAlertDialog.show(activity, null, getString(R.string.AV_UpdateSuccess)) {
                        activity.finish()
                    }
                } else if (result == OperatorResult.OR_FAILURE.value) {
                    AMAlertDialog.show(activity, null, getString(R.string.AV_RequestFailred), null)
                } else if (result == OperatorResult.OR_TIMEOUT.value) {
                    AMAlertDialog.show(activity, null, getString(R.string.AV_RequestTimeout), null)
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_CHANGE_ENTERPRISE_DEVICE_MEMO_NOTIFICATION) {
                AMTimer.stopTimer(msg.msgType.value)
                activity.hideLoading()
                AMAuthenData.device.teamRemark = activity.update_remark_edit.text.toString()
                AMAlertDialog.show(activity, null, getString(R.string.AV_UpdateSuccess)) {
                    activity.finish()
                }
            }
        }
    }
}
