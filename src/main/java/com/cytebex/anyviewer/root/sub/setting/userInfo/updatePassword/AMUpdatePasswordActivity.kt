/*
 * Screen where a signed-in user changes their password by typing the old and new passwords,
 * checking them locally and sending the change off the main thread. The view fields are filled
 * from the binding in initContentView and must be set before initActions attaches listeners to
 * them. Typing updates whether the submit button is enabled and the strength bar, while both
 * fields share a single tip line and use the two error flags to decide underline colours.
 * Submitting runs local checks in a fixed order, shows loading, sends the request on an IO
 * coroutine and starts a request timer. The reply, whether from the event bus or from the timer,
 * goes through recvEventBusMessage, which ends the loading state and reports the outcome.
 */
package com.cytebex.anyviewer.root.sub.setting.userInfo.updatePassword

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityUpdatePasswordBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.isContainsChinnese
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.PasswordSecurity
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.startRequestTimer
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMUpdatePasswordActivity : BaseActivity<ActivityUpdatePasswordBinding>(), View.OnFocusChangeListener {
    /**
     * Strength of the new password as scored by the bridge; it is recomputed only by the new
     * field's watcher and read by the submit checks.
     */
    private var security: PasswordSecurity = PasswordSecurity.PSS_INVALID
    private lateinit  var update_password_navi: AMNavigationBar
    private lateinit  var update_password_old_edit: EditText
    private lateinit  var update_password_new_edit: EditText
    private lateinit  var update_password_tips: TextView
    private lateinit  var update_password_eye: ImageView
    private lateinit  var update_password_progress: View
    private lateinit  var update_password_new_line: View
    private lateinit  var update_password_old_line: View
    /**
     * Set by showTipsError and cleared by showTipsNormal; onFocusChange reads them so a field in
     * error keeps its red underline after it loses focus.
     */
    private var isOldPwdError : Boolean = false
    private var isNewPwdError : Boolean = false

    override fun onStart() {
        super.onStart()
    }

    /**
     * Fills the lateinit view fields from the binding; any listener that runs before this throws
     * UninitializedPropertyAccessException.
     */
    override fun initContentView() {
        update_password_navi= BD.updatePasswordNavi
        update_password_old_edit= BD.updatePasswordOldEdit
        update_password_old_line= BD.updatePasswordOldLine
        update_password_new_edit= BD.updatePasswordNewEdit
        update_password_eye= BD.updatePasswordEye
        update_password_new_line= BD.updatePasswordNewLine
        update_password_progress= BD.updatePasswordProgress
        update_password_tips= BD.updatePasswordTips
    }

    override fun initActions() {
        update_password_navi.navi_back.setOnClickListener { finish() }
        update_password_navi.navi_right_item.setOnClickListener { handleRightItemAction() }
        // Runs after every edit of the old field, so editing clears that field's error state and
        // rechecks whether submit can be enabled.
        update_password_old_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                handleTextChanged(update_password_old_edit)
            }
        })
        update_password_new_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                handleTextChanged(update_password_new_edit)
                // Only the new field updates the strength score and the bar.
                handleNewPasswordChange(s.toString())
            }
        })
        // Selected state means the password is shown as plain text; setSelection then puts the
        // cursor back at the end of the text after the transformation changes.
        update_password_eye.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                update_password_new_edit.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
            } else {
                update_password_new_edit.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
                )
            }
            update_password_new_edit.setSelection(update_password_new_edit.getText().toString().length)
        }
        // Both fields share this activity as their focus listener, so onFocusChange can only
        // receive one of these two EditTexts.
        update_password_old_edit.onFocusChangeListener = this
        update_password_new_edit.onFocusChangeListener = this
    }

    /**
     * Submit is enabled only when both fields are non-empty. Because the tip line is shared, any
     * edit clears the message even if it came from the other field, but only the edited field's
     * flag and underline are reset.
     */
    private fun handleTextChanged(edit:EditText){
        val enable: Boolean =
            (update_password_old_edit.text.toString().isNotEmpty() &&
                    update_password_new_edit.text.toString().isNotEmpty())
        update_password_navi.changeRightItemEnable(enable)
        showTipsNormal(edit)
    }

    private fun handleNewPasswordChange(text:String){
        // The bridge returns an integer score, which is converted to the enum that the submit
        // checks compare against.
        security = PasswordSecurity.fromInt(AMTranscationBridge.getInstance().GetPasswordSecurity(update_password_new_edit.text.toString()))
        // Strength bar spans the screen width minus a 16dp margin on each side
        val maxWidth = resources.displayMetrics.widthPixels - dipToPx(this,16)*2
        when(security){
            PasswordSecurity.PSS_INVALID -> {
                // An invalid score collapses the bar to zero width and leaves its colour as it
                // was.
                update_password_progress.layoutParams.width = 0
            }
            PasswordSecurity.PSS_DANGER -> {
                // Example: if maxWidth is 984 px, the bar widths are 246, 492, 738 and 984 px from
                // danger up to high secure.
                update_password_progress.layoutParams.width = maxWidth/4
                update_password_progress.setBackgroundResource(R.color.av_redFitColor)
            }
            PasswordSecurity.PSS_LOW_DANGER ->{
                update_password_progress.layoutParams.width = maxWidth/2
                update_password_progress.setBackgroundResource(R.color.av_yellowFitColor)
            }
            PasswordSecurity.PSS_SECURE -> {
                update_password_progress.layoutParams.width = maxWidth*3/4
                update_password_progress.setBackgroundResource(R.color.av_themeColor)
            }
            PasswordSecurity.PSS_HIGH_SECURE -> {
                update_password_progress.layoutParams.width = maxWidth
                update_password_progress.setBackgroundResource(R.color.av_15BD74)
            }
        }
        // Changing layoutParams.width alone does not re-measure the view; this call makes the new
        // width take effect.
        update_password_progress.requestLayout()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Gaining focus clears that field's error so the user can retype, then gives its underline
        // the theme colour.
        if(hasFocus){
            if(v==update_password_old_edit){
                if(isOldPwdError){
                    showTipsNormal(v as EditText)
                }
                update_password_old_line.setBackgroundResource(R.color.av_themeColor)

            }else if(v==update_password_new_edit){
                if(isNewPwdError){
                    showTipsNormal(v as EditText)
                }
                update_password_new_line.setBackgroundResource(R.color.av_themeColor)
            }
        }else{
            // When focus leaves and no tip is shown, the field's state is reset. The grey
            // underline is applied only if the field is not flagged as an error, so a red
            // underline stays.
            if(update_password_tips.text.isEmpty()){
                showTipsNormal(v as EditText)
            }
            if(v == update_password_old_edit&&!isOldPwdError){
                update_password_old_line.setBackgroundResource(R.color.av_inputBorderColor)

            }else if(v== update_password_new_edit &&!isNewPwdError){
                update_password_new_line.setBackgroundResource(R.color.av_inputBorderColor)
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: network, registration, length of at least
     * 6 for both fields, no Chinese characters, old password matching the stored one, strength,
     * and old differing from new.
     */
    private fun handleRightItemAction(){

        // Focus is cleared before any tip is shown, so the focus-loss handling runs first and does
        // not wipe the error set below.
        AMHideKeyboard()
        update_password_old_edit.clearFocus()
        update_password_new_edit.clearFocus()

        if(!AMNetworkManager.isAvailable()){
            val message: String = resources.getString(R.string.AV_InvalidNetwork)
            AMAlertDialog.show(this,null,message,null)
            return
        }
        if (!AMUserManager.isRegist){
            // An unregistered user gets a synthetic response with status -1 through the normal
            // handler, which ends loading and shows the generic failure alert; a reconnect is then
            // started off the main thread.
            recvEventBusMessage(AMTranscationMessage(AMTranscationMessageType.MSG_UPDATE_PASSWORD_RESPONSE, -1))
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
            }
            return
        }

        val oldPwd = update_password_old_edit.text.toString();
        val newPwd = update_password_new_edit.text.toString();

        // Example: "abc12" has length 5, so the length tip appears under the old field and nothing
        // is sent.
        if(oldPwd.length<6){
            showTipsError(update_password_old_edit,getString(R.string.AV_PasswordLengthNotEnough))
            return
        }
        if(newPwd.length<6){
            showTipsError(update_password_new_edit,getString(R.string.AV_PasswordLengthNotEnough))
            return
        }
        if(newPwd.isContainsChinnese()){
            showTipsError(update_password_new_edit,getString(R.string.AV_PasswordCanNotContainChinese))
            return
        }

        // The old password is compared with the last login password kept in MMKV, not checked by
        // the server at this step.
        if(oldPwd != MMKV.defaultMMKV().decodeString("kLastLoginPassword")){
            showTipsError(update_password_old_edit,getString(R.string.AV_OldPasswordErrorTips))
            return
        }

        // The enum is compared by declaration order, so scores ordered below PSS_LOW_DANGER, such
        // as PSS_DANGER, are rejected.
        if(security < PasswordSecurity.PSS_LOW_DANGER){
            showTipsError(update_password_new_edit,getString(R.string.AV_SetUnSafePassword))
            return
        }

        if(oldPwd == newPwd){
            showTipsError(update_password_new_edit,getString(R.string.AV_NewPasswordCanNotEqualOld))
            return
        }

        // The button stays disabled and loading stays visible until recvEventBusMessage handles a
        // response.
        update_password_navi.changeRightItemEnable(false)
        showLoading("")

        val user = AMUserManager.getUser() ?: return
        // The request is sent on the IO dispatcher; its result comes back as
        // MSG_UPDATE_PASSWORD_RESPONSE.
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().UpdateUserPassword(user.account,oldPwd,newPwd)
        }

        // Any message the timer callback produces goes through the same handler as a real server
        // reply.
        startRequestTimer(this,AMTranscationMessageType.MSG_UPDATE_PASSWORD_RESPONSE){
            recvEventBusMessage(it)
        }

    }

    /**
     * There is only one tip line, so a new error replaces whatever message was shown before.
     */
    private fun showTipsError(edit:EditText,tips:String){
        update_password_tips.text = tips;

        if(edit==update_password_old_edit){
            isOldPwdError = true;
            update_password_old_line.setBackgroundResource(R.color.av_redFitColor)
        }else if(edit==update_password_new_edit){
            isNewPwdError = true;
            update_password_new_line.setBackgroundResource(R.color.av_redFitColor)
        }
    }

    private fun showTipsNormal(edit:EditText){
        update_password_tips.text = "";
        if(edit==update_password_old_edit){
            isOldPwdError = false;
            update_password_old_line.setBackgroundResource(R.color.av_inputBorderColor)
        }else if(edit==update_password_new_edit){
            isNewPwdError = false;
            update_password_new_line.setBackgroundResource(R.color.av_inputBorderColor)
        }
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)

        // Messages may arrive from background threads, so all UI work is moved to the main thread.
        runOnUiThread {
            if(msg.msgType == AMTranscationMessageType.MSG_UPDATE_PASSWORD_RESPONSE){

                // A response with no arguments is ignored, and the timer and loading state are
                // left unchanged.
                if(msg.args.isEmpty()){
                    return@runOnUiThread
                }

                // The timer is keyed by the message type's value, matching the type passed to
                // startRequestTimer.
                AMTimer.stopTimer(msg.msgType.value)
                hideLoading()
                update_password_navi.changeRightItemEnable(true)

                // The first argument must be an Int status code; any other type throws
                // ClassCastException.
                when(msg.args[0] as Int){
                    ExceptionStatus.ES_SUCCESS.value ->{

                        // The stored password is replaced so that the next old-password check
                        // compares against the new value.
                        MMKV.defaultMMKV().encode("kLastLoginPassword",update_password_new_edit.text.toString())

                        val alertMessage = getString(R.string.AV_UpdateSuccess)
                        // After the success alert is dismissed, the root activity opens with
                        // selectedIndex 3 and the pop animations.
                        AMAlertDialog.show(this,null, alertMessage){
                            val intent = Intent(this, AMRootActivity::class.java)
                            intent.putExtra("selectedIndex", 3);
                            startActivity(
                                intent,
                                ActivityOptionsCompat.makeCustomAnimation(
                                    this,
                                    R.anim.pop_in,
                                    R.anim.pop_out
                                ).toBundle()
                            )
                        }
                    }
                    // This status means the server rejected the old password, so the same tip text
                    // as the local mismatch check is shown, but as an alert.
                    ExceptionStatus.ES_INVALID_PASSWD.value -> {
                        val alertMessage = getString(R.string.AV_OldPasswordErrorTips)
                        AMAlertDialog.show(this,null, alertMessage,null)
                    }
                    else -> {
                        val alertMessage = getString(R.string.AV_UpdateFaired)
                        AMAlertDialog.show(this,null, alertMessage,null)
                    }
                }
            }
        }

    }

}
