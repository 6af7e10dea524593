/*
 * Edits the signed-in user's nickname. The field starts with the cached nickname. The right
 * navigation item checks the text and sends an update request. The reply reaches
 * recvEventBusMessage either from the event bus or through a request timer started with a timeout
 * result. While a request is pending, the right item is disabled and a loading indicator is shown;
 * the reply handler undoes both and stops the timer keyed by the message type. On success the
 * cached user is updated, and once the alert's callback runs, the root activity opens and this
 * screen finishes. Focus, typing and keyboard visibility only change the tip text and the
 * underline color.
 */
package com.cytebex.anyviewer.root.sub.setting.userInfo.updateNickName

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityUpdateNickNameBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.startRequestTimer
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMUpdateNickNameActivity : BaseActivity<ActivityUpdateNickNameBinding>() {
    /**
     * These views are copied from the binding in initContentView. initActions and onResume read
     * them, so reaching either before initContentView throws UninitializedPropertyAccessException.
     */
    private lateinit var update_nick_name_navi: AMNavigationBar
    private lateinit var update_nick_name_edit: EditText
    private lateinit var update_nick_name_line: View
    private lateinit var update_nick_name_tips: TextView

    override fun onResume() {
        super.onResume()

        // Moves the cursor to the end of the text, so after a prefilled nickname "abcde" the caret
        // sits at index 5.
        update_nick_name_edit.let{edit ->
            edit.setSelection(edit.text.toString().length)
        }
    }

    override fun onStart() {
        super.onStart()
        // When the soft keyboard hides, the field drops focus, which fires the focus listener and
        // resets the tip and underline. The listener is registered here and removed in onStop, so
        // it is only active between those two callbacks.
        KeyboardUtils.registerSoftInputChangedListener(this) {
            if (!KeyboardUtils.isSoftInputVisible(this@AMUpdateNickNameActivity)){
                update_nick_name_edit.clearFocus()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun initContentView() {
        BD.let{bd ->
            update_nick_name_navi = bd.updateNickNameNavi
            update_nick_name_edit = bd.updateNickNameEdit
            update_nick_name_line = bd.updateNickNameLine
            update_nick_name_tips = bd.updateNickNameTips

            AMUserManager.getUser()?.let {
                update_nick_name_edit.setText(it.nickName)
            }
        }
    }

    override fun initActions() {
        update_nick_name_navi.navi_back.setOnClickListener {
            finish()
        }

        update_nick_name_navi.navi_right_item.setOnClickListener {
            // Clearing focus runs the focus listener first, so the tip is already reset before the
            // checks below may set an error.
            AMHideKeyboard()
            update_nick_name_edit.clearFocus()
            update_nick_name_line.setBackgroundResource(R.color.av_inputBorderColor)
            if(AMNetworkManager.isAvailable()) {
                // An unregistered state skips every text check and takes the reconnect path below.
                if(AMUserManager.isRegist)
                {
                    // Length counts characters, so "ab" (2) shows the too-short tip while "abc"
                    // (3) passes on to the same-name check.
                    if(update_nick_name_edit.text.toString().length < 3)
                    {
                        showTipsError(getString(R.string.AV_NickNameLengthNotEnough))
                    }else {
                        AMUserManager.getUser()?.let {
                            if (it.nickName == update_nick_name_edit.text.toString()) {
                                showTipsError(getString(R.string.AV_NewNickNameCanNotEqualOld))
                            } else {
                                //发送修改昵称的请求
                                update_nick_name_navi.changeRightItemEnable(false)
                                showLoading("")
                                AMTranscationBridge.getInstance()
                                    .UpdateUserNickName(
                                        it.account,
                                        update_nick_name_edit.text.toString()
                                    )
                                // The timer is started with this message type and the timeout
                                // result. The message its callback receives goes through
                                // recvEventBusMessage, where an OR_TIMEOUT result shows the
                                // timeout alert. A real reply stops the timer through
                                // AMTimer.stopTimer.
                                startRequestTimer(
                                    this@AMUpdateNickNameActivity,
                                    AMTranscationMessageType.MSG_UPDATE_NICK_NAME_RESPONSE,
                                    OperatorResult.OR_TIMEOUT.value
                                ) {
                                    recvEventBusMessage(it)
                                }
                            }
                        }
                    }
                }else{
                    //触发自动登录
                    recvEventBusMessage(AMTranscationMessage( AMTranscationMessageType.MSG_UPDATE_NICK_NAME_RESPONSE,*arrayOf(-1)))
                    // The synthetic reply above, with -1 as its result, runs the same cleanup as a
                    // real one: stopping the timer, enabling the item and hiding the loading
                    // indicator. The reconnect is then launched on the IO dispatcher, off the main
                    // thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
                    }
                }
            }else{
                AMAlertDialog.show(this@AMUpdateNickNameActivity,null,resources.getString(R.string.AV_InvalidNetwork),null)
            }
        }

        update_nick_name_edit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // showTipsNormal sets the underline back to the border color, so the theme color must
            // be set after it to mark the field as being edited.
            override fun afterTextChanged(s: Editable?) {
                showTipsNormal()
                update_nick_name_line.setBackgroundResource(R.color.av_themeColor)
            }
        })

        update_nick_name_edit.setOnFocusChangeListener { v, hasFocus ->
            //重置状态
            showTipsNormal()
            if(hasFocus){
                update_nick_name_line.setBackgroundResource(R.color.av_themeColor)
            }else{
                update_nick_name_line.setBackgroundResource(R.color.av_inputBorderColor)
            }
        }
    }

    //显示异常提示
    private fun showTipsError(tips: String)
    {
        // The red underline stays until the next edit or focus change calls showTipsNormal.
        update_nick_name_tips.setText(tips)
        update_nick_name_line.setBackgroundResource(R.color.av_redFitColor)
    }

    //显示正常提示
    private fun showTipsNormal(){
        update_nick_name_tips.setText("")
        update_nick_name_line.setBackgroundResource(R.color.av_inputBorderColor)
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        // The handler touches views, so it is posted to the UI thread.
        runOnUiThread(){
            // Only nickname replies with at least one argument are handled. The timer stop, item
            // re-enable and loading hide run for every result before the result is checked. The
            // first argument is read as an Int.
            if(msg.msgType == AMTranscationMessageType.MSG_UPDATE_NICK_NAME_RESPONSE && msg.args.size > 0)
            {
                AMTimer.stopTimer(msg.msgType.value)
                update_nick_name_navi.changeRightItemEnable(true)
                hideLoading()
                val ret = msg.args[0] as Int
                // A result matching none of success, failure or timeout, such as the -1 from the
                // unregistered path unless it equals one of them, gets the cleanup above and no
                // alert.
                if(ret == OperatorResult.OR_SUCCESS.value){
                    AMUserManager.getUser()?.let {
                        // The cached user takes the text still in the field and is then written
                        // back through updateUser.
                        it.nickName = update_nick_name_edit.text.toString()
                        AMUserManager.updateUser(it)

                        AMAlertDialog.show(this@AMUpdateNickNameActivity, null, getString(R.string.AV_UpdateSuccess)) {
                            val intent = Intent(
                                this@AMUpdateNickNameActivity,
                                AMRootActivity::class.java
                            )
                            // The root activity opens with selectedIndex 3 and the pop_in/pop_out
                            // animations, and this screen finishes, all inside the success alert's
                            // callback.
                            intent.putExtra(
                                "selectedIndex",
                                3
                            )
                            startActivity(
                                intent,
                                ActivityOptionsCompat.makeCustomAnimation(
                                    this@AMUpdateNickNameActivity,
                                    R.anim.pop_in,
                                    R.anim.pop_out
                                ).toBundle()
                            )
                            finish()
                        }
                    }
                }else if(ret == OperatorResult.OR_FAILURE.value){
                    AMAlertDialog.show(
                        this@AMUpdateNickNameActivity,
                        null,
                        this@AMUpdateNickNameActivity.getString(R.string.AV_RequestFailred),
                        null
                    )
                }else if(ret == OperatorResult.OR_TIMEOUT.value){
                    AMAlertDialog.show(
                        this@AMUpdateNickNameActivity,
                        null,
                        this@AMUpdateNickNameActivity.getString(R.string.AV_RequestTimeout),
                        null
                    )
                }
            }
        }
    }
}
