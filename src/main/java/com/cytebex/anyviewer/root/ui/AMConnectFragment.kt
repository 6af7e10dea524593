/*
 * Runs the connect screen, where the user types or picks a nine-digit device ID and starts a
 * remote-control request. Two mirrored EditTexts are kept in sync by one TextWatcher class, which
 * groups the digits as "123 456 789": the main field, and a second field shown above the history
 * drop-down. The history is read from the MMKV key kUserLocalHistory and shown in a RecyclerView.
 * onStart registers this fragment as the bridge's auth delegate, as an EventBus subscriber and as
 * a keyboard listener, and onStop undoes each of these. When the keyboard opens or closes,
 * AMAuthenData.shouldShowCodeView decides whether the form scrolls to keep the connect button
 * visible or the safe-code panel slides into place. handleConnectAction resets and fills the
 * shared AMAuthenData before calling sendControl.
 */
package com.cytebex.anyviewer.root.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentConnectBinding
import com.cytebex.anyviewer.databinding.LayoutSafeCodeAlertBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenInterface
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationManager
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.root.sub.scancode.AMScanQrcodeActivity
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AuthMethod
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMOpeatorMode
import com.cytebex.anyviewer.until.AMProgressDialog
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.CenterAlignImageSpan
import com.cytebex.anyviewer.until.dipToPx
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*******************************************************************************
 * The "Connect" display interface
 *******************************************************************************/
class AMConnectFragment : BaseFragment<FragmentConnectBinding>(), View.OnClickListener, AMAuthenInterface, View.OnFocusChangeListener {

    /**
     * Bound in initContentView to the included safe-code layout. onStart and handleShowCodeView
     * publish its root as AMAuthenData.codeView.
     */
    private lateinit var m_code_view_binding:LayoutSafeCodeAlertBinding
    private lateinit var connect_content_view: View
    private lateinit var connect_navi: AMNavigationBar
    private lateinit var connect_scroll_view: ScrollView
    private lateinit var connect_container_view: View
    private lateinit var connect_head_img: ImageView
    private lateinit var connect_tips: TextView
    private lateinit var connect_edit_container: View
    private lateinit var connect_edit: EditText
    private lateinit var connect_clear_btn: ImageView
    private lateinit var connect_arrow_btn: ImageView
    private lateinit var connect_btn: TextView
    private lateinit var connect_code_view_background: View
    private lateinit var connect_edit_container2: View
    private lateinit var connect_edit2: EditText
    private lateinit var connect_clear_btn2: ImageView
    private lateinit var connect_arrow_btn2: ImageView
    private lateinit var connect_device_list: RecyclerView
    private lateinit var connect_regist_tips: TextView
    private lateinit var connect_scan: ImageView
    private lateinit var connect_tips_alert_container: View
    private lateinit var connect_tips_alert: TextView

    /**
     * Only the soft-input listener from registerKeyboardOnStart updates this. handleScrollEvent
     * reads it to decide whether any scroll offset is allowed.
     */
    private var isShowKeybaord = false
    /**
     * The last keyboard height in pixels reported by the listener. showSafeCodeView uses it to
     * place the panel above the keyboard.
     */
    private var keyboardHeight = 0
    private var m_checkAuth = false
    /**
     * Holds a placeholder instance until initContentView and onStart replace it with the hosting
     * activity. dipToPx and runOnUiThread go through this value.
     */
    override var context: BaseActivity<*> = AMRootActivity()

    /**
     * Drives the safe-code panel's y position. showSafeCodeView and shouldHideSafeCodeView each
     * cancel a running animator before starting a new one.
     */
    private var animation: ValueAnimator? = null
    /**
     * Scrolls connect_scroll_view when the keyboard appears or hides. handleScrollEvent makes no
     * corrections while this is null or running.
     */
    private var m_valueAni: ValueAnimator? = null

    /**
     * One watcher per field. Each watcher compares itself with these two fields to know which
     * EditText fired.
     */
    private val textWatcher = AMConnectEditTextWatcher()
    private val textWatcher2 = AMConnectEditTextWatcher()
    /**
     * Device IDs split from the comma-separated MMKV value. When empty, the arrow acts as a clear
     * button and the drop-down cannot open.
     */
    private val historyList: MutableList<String> = mutableListOf()

    /*******************************************************************************
     * 表示出界面时调用
     *******************************************************************************/
    override fun onStart() {
        super.onStart()

        // Sends the bridge's auth callbacks to this fragment while it is visible. onStop clears
        // this only if it still points here.
        AMTranscationBridge.getInstance().authDelegate = this
        this.registerEventBus()
        this.reloadTipsStatus()
        registerKeyboardOnStart()
        changeArrowButtonState()

        // Replaces the placeholder context with the real hosting activity.
        this.context = this.requireActivity() as BaseActivity<*>

        // Update the reference
        AMAuthenData.codeView = this.m_code_view_binding.root
    }

    /*******************************************************************************
     * 界面消失时调用
     *******************************************************************************/
    override fun onStop() {
        super.onStop()

        // Clear delegation
        if(AMTranscationBridge.getInstance().authDelegate == this){
            AMTranscationBridge.getInstance().authDelegate = null
        }

        this.unRegisterEventBus()
        // Matches the registration in registerKeyboardOnStart, so the keyboard callback stops once
        // the fragment stops.
        KeyboardUtils.unregisterSoftInputChangedListener(this.requireActivity().window)

        this.AMHideKeyboard()

        // An in-flight connection is torn down only when the app itself is no longer in the
        // foreground and a dialog or the code panel is up. Otherwise only the progress dialog
        // below is dismissed.
        if(!this.isRunningForeground()){
            if(AMProgressDialog.isShowDiaolog(this.requireContext())
                || AMAlertDialog.isShowDialog(this.requireContext())
                || AMAuthenData.isShowCodeView){

                AMProgressDialog.dismissDialog(this.requireContext())
                AMAlertDialog.dismissDialog(this.requireContext())
                // Stops the timer keyed by the control-request message type, so it does not fire
                // after the request is cancelled.
                AMTimer.stopTimer(AMTranscationMessageType.MSG_SEND_CONTROL_REQUEST.value)

                // cancelConnectOnStop runs on an IO coroutine, off the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    cancelConnectOnStop()
                }

                // Puts the panel's connect button back to its idle background and title and
                // re-enables the close button, so the panel is usable again on return.
                if(AMAuthenData.isShowCodeView){
                    hideLoading()
                    m_code_view_binding.safeCodeConnectBtn.setBackgroundResource(R.drawable.gradual_button_background)
                    m_code_view_binding.safeCodeConnectBtn.setText(R.string.CON_Title)
                    m_code_view_binding.safeCodeClose.isEnabled = true
                }
            }
        }
        // Runs on every stop, whether or not the background branch above ran.
        AMProgressDialog.dismissDialog(this.requireContext())
    }

    /*******************************************************************************
     * Initialize the interface variables
     *******************************************************************************/
    override fun initContentView() {
        this.context = this.requireActivity() as BaseActivity<*>
        // Binds the included safe-code layout so its child views can be reached through
        // m_code_view_binding.
        this.m_code_view_binding = LayoutSafeCodeAlertBinding.bind(this.BD.connectCodeView.root)

        connect_content_view = this.BD.connectContentView
        connect_navi = this.BD.connectNavi
        connect_scroll_view = this.BD.connectScrollView
        connect_container_view = this.BD.connectContainerView
        connect_head_img = this.BD.connectHeadImg
        connect_tips = this.BD.connectTips
        connect_edit_container = this.BD.connectEditContainer
        connect_edit = this.BD.connectEdit
        connect_clear_btn = this.BD.connectClearBtn
        connect_arrow_btn = this.BD.connectArrowBtn
        connect_btn = this.BD.connectBtn
        connect_code_view_background = this.BD.connectCodeViewBackground
        connect_edit_container2 = this.BD.connectEditContainer2
        connect_edit2 = this.BD.connectEdit2
        connect_clear_btn2 = this.BD.connectClearBtn2
        connect_arrow_btn2 = this.BD.connectArrowBtn2
        connect_device_list = this.BD.connectDeviceList
        connect_regist_tips = this.BD.connectRegistTips
        connect_scan = this.BD.connectScan
        connect_tips_alert_container = this.BD.connectTipsAlertContainer
        connect_tips_alert = this.BD.connectTipsAlert

        // Set unregistered prompts
        this.connect_regist_tips.text = this.getTipsSpannableString(R.mipmap.icon_loading_logo_grey, this.getString(R.string.DEV_UnRegistTips))

        // Makes the dimming background as tall as the display, so a tap anywhere outside the
        // drop-down lands on it and closes the list.
        this.connect_code_view_background.layoutParams.height = resources.displayMetrics.heightPixels

        // No animation here: the tip's visibility is set directly from AMUserManager.isRegist.
        this.reloadTipsStatus(false)
        this.handleShowCodeView()
        this.handleHistroyDeviceList()
    }

    /**
     * Reads the first item of the primary clip as text and, if it is non-empty, hands it to
     * sendClipboardToAll on an IO coroutine. No clip, no items or blank text means nothing is
     * sent.
     */
    fun updateAllClientsClipboardContent() {
        val clipboardManager = this.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.primaryClip?.let {
            if (it.itemCount > 0) {
                val clipboardContent = clipboardManager.primaryClip!!.getItemAt(0).text?.toString() ?: ""
                if (clipboardContent.isNotEmpty()) {
                    CoroutineScope(Dispatchers.IO).launch {
                        sendClipboardToAll(clipboardContent)
                    }
                }
            }
        }
    }

    /*******************************************************************************
     * Initialize all buttons
     *******************************************************************************/
    override fun initActions() {

        this.connect_edit.addTextChangedListener(this.textWatcher)
        this.connect_edit2.addTextChangedListener(this.textWatcher2)

        // The fragment is the focus listener for both fields. onFocusChange tells them apart by
        // identity.
        this.connect_edit.onFocusChangeListener = this
        this.connect_edit2.onFocusChangeListener = this

        this.connect_btn.setOnClickListener(this)
        this.connect_clear_btn.setOnClickListener(this)
        this.connect_clear_btn2.setOnClickListener(this)
        this.connect_arrow_btn.setOnClickListener(this)
        this.connect_arrow_btn2.setOnClickListener(this)
        this.connect_code_view_background.setOnClickListener(this)
        // An empty listener still makes the tip clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        this.connect_regist_tips.setOnClickListener { }
        // Every scroll change is re-checked, so the form can only rest at the offset
        // handleScrollEvent allows.
        this.connect_scroll_view.setOnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->

            this.handleScrollEvent(scrollY)
        }
        // Opens the QR scanner activity and records the scan event through AMUploadManager.
        this.connect_scan.setOnClickListener {

            (this.requireActivity() as BaseActivity<*>).launchActivity(Intent(this.requireContext(), AMScanQrcodeActivity::class.java))

            AMUploadManager.uploadGAData(this.requireContext(), AMUploadManager.GA_SEND_SCAN_PROJECTION)
        }
    }

    /**
     * Pins the scroll position instead of letting the user scroll freely. It works out where the
     * form must sit and calls scrollTo whenever scrollY differs. It is called from the scroll
     * listener and after every text change.
     */
    private fun handleScrollEvent(scrollY: Int){

        /*
        跟随scroll的changed值来设置位置，当没有弹起软键盘的时候不允许滚动
        1.如果弹起键盘：
            1）是否没有显示开启码窗口，如果没有那么刷新位置，如果有则等待显示开启码窗口完毕
            2）判断
                1.如果输入键盘与搜索连接按钮重合显示，那么把联动的scrollView更新到对应的左移位置
                2.如果没有重合显示，则改变scrollY的位置为0

        2.没有弹起键盘
            1）scrollY的位置为0
        */
        if(!AMAuthenData.shouldShowCodeView){

            // With the keyboard hidden nothing is corrected here; the keyboard listener's
            // animation brings the form back to the top.
            if(this.isShowKeybaord){

                val rect = Rect()
                this.requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)

                // 控制与连接按钮
                val editBtnPos = this.connect_edit_container.bottom + dipToPx(this.context, 56)
                // The connect button sits 56 dp below the input box. Example at 3 px per dp: box
                // bottom 900 px plus 168 px gives 1068; with a visible frame ending at 1000, the
                // form is held at an offset of 68 px.
                if(editBtnPos > rect.bottom){

                    val x = if((editBtnPos - rect.bottom) > 0) (editBtnPos - rect.bottom).toFloat() else 0f
                    // Corrections happen only once the scroll animator has finished, so they do
                    // not fight the keyboard animation. Before the first keyboard event m_valueAni
                    // is null and nothing is corrected.
                    if(this.m_valueAni != null && !this.m_valueAni!!.isRunning){
                        if(scrollY != x.toInt()){

                            this.connect_scroll_view.scrollTo(0, x.toInt())
                        }
                    }
                }
                else{

                    if(scrollY != 0){

                        this.connect_scroll_view.scrollTo(0, 0)
                    }
                }
            }
        }
        else{

            // While the safe-code panel is expected, the form is held at the top.
            if(scrollY != 0){

                this.connect_scroll_view.scrollTo(0, 0)
            }
        }
    }

    /**
     * 控制箭头按钮的显示/隐藏状态
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        // Each field's border follows its focus. With history, the arrow stays visible to open the
        // drop-down, and the clear button shows for focused, non-empty text. Without history, the
        // arrow (showing the clear icon from changeArrowButtonState) is the only button and shows
        // for focused, non-empty text.
        if(v == this.connect_edit){

            if(hasFocus){
                this.connect_edit_container.setBackgroundResource(R.drawable.edit_button_input_border)
            }
            else{
                this.connect_edit_container.setBackgroundResource(R.drawable.edit_button_border)
            }

            if(this.historyList.isEmpty()){
                this.connect_clear_btn.visibility = View.GONE
                this.connect_arrow_btn.visibility = if(hasFocus && this.connect_edit.getText().toString().isNotEmpty()) View.VISIBLE else View.GONE
            }
            else{
                this.connect_clear_btn.visibility = if(hasFocus && this.connect_edit.getText().toString().isNotEmpty()) View.VISIBLE else View.GONE
                this.connect_arrow_btn.visibility = View.VISIBLE
            }
        }
        else if(v == this.connect_edit2){

            // The same rules apply to the drop-down's own field and its two buttons.
            if(hasFocus){
                this.connect_edit_container2.setBackgroundResource(R.drawable.edit_button_input_border)
            }
            else{
                this.connect_edit_container2.setBackgroundResource(R.drawable.edit_button_border)
            }

            if(this.historyList.isEmpty()){
                this.connect_clear_btn2.visibility = View.GONE
                this.connect_arrow_btn2.visibility = if(hasFocus && this.connect_edit2.getText().toString().isNotEmpty()) View.VISIBLE else View.GONE
            }
            else{
                this.connect_clear_btn2.visibility = if(hasFocus && this.connect_edit2.getText().toString().isNotEmpty()) View.VISIBLE else View.GONE
                this.connect_arrow_btn2.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Events triggered when the control button is pressed
     */
    override fun onClick(v: View?) {

        // Dispatches on the identity of the clicked view. Every branch that opens or closes the
        // drop-down also hides the keyboard.
        if(v == this.connect_clear_btn){
            this.connect_edit.setText("")
        }
        else if(v == this.connect_clear_btn2){
            this.connect_edit2.setText("")
        }
        else if(v == this.connect_arrow_btn){
            // Opens the drop-down: the list, the dimming background and the second field appear.
            // The second field gets a copy of the current text, which its watcher re-formats and
            // writes back to both fields.
            if(this.historyList.isNotEmpty()){
                this.connect_device_list.visibility = View.VISIBLE
                this.connect_code_view_background.visibility = View.VISIBLE
                this.connect_edit_container2.visibility = View.VISIBLE
                this.connect_edit2.setText(this.connect_edit.text)
                (this.getContext() as Activity).AMHideKeyboard()
            }
            else{
                // Without history the arrow shows the clear icon, so it empties the field.
                this.connect_edit.setText("")
            }
        }
        else if(v == this.connect_arrow_btn2){
            // Closes the drop-down and copies the second field's text back to the main field.
            this.connect_device_list.visibility = View.INVISIBLE
            this.connect_code_view_background.visibility = View.GONE
            this.connect_edit_container2.visibility = View.INVISIBLE
            this.connect_edit.setText(this.connect_edit2.text)
            (this.getContext() as Activity).AMHideKeyboard()
        }
        else if(v == this.connect_btn){
            (this.getContext() as Activity).AMHideKeyboard()
            this.connect_edit_container.setBackgroundResource(R.drawable.edit_button_border)
            this.handleConnectAction()
        }
        else if(v == this.connect_code_view_background){
            // Only closes when the drop-down is open. The same background also sits under the
            // safe-code panel, and there this branch does nothing.
            if(this.connect_device_list.visibility == View.VISIBLE){
                this.connect_device_list.visibility = View.INVISIBLE
                this.connect_code_view_background.visibility = View.GONE
                this.connect_edit_container2.visibility = View.INVISIBLE
                (this.getContext() as Activity).AMHideKeyboard()
            }
        }
    }

    /*******************************************************************************
     * Display the input password dialog box
     *******************************************************************************/
    override fun showInputSafeCodeAlert(showError: Boolean){

        // Clearing focus fires onFocusChange with false, which restores the plain border and hides
        // the clear button before the alert opens.
        this.connect_edit.clearFocus()

        super.showInputSafeCodeAlert(showError)
    }

    /*******************************************************************************
     * Initialize the code view window
     *******************************************************************************/
    private fun handleShowCodeView(){

        // Publishes the panel's root to AMAuthenData, then parks the panel just below the screen
        // bottom plus the activity's bottom safe margin, so showSafeCodeView can slide it up from
        // there.
        AMAuthenData.codeView = this.m_code_view_binding.root

        // Move the code view below the visible screen
        this.m_code_view_binding.root.y = (ScreenUtils.getScreenHeight() + (this.requireActivity() as BaseActivity<*>).m_bottomSafeMargin).toFloat()
        this.connect_code_view_background.visibility = View.GONE
    }

    /*******************************************************************************
     * Note: Enable keyboard listener
     *******************************************************************************/
    private fun registerKeyboardOnStart(){
        // The callback receives the new keyboard height. Visibility is read again from
        // KeyboardUtils rather than inferred from the height.
        KeyboardUtils.registerSoftInputChangedListener(this.requireActivity() as Activity) { keyboardHeight ->

            // Note: Synchronize the status of the keyboard
            this.isShowKeybaord = KeyboardUtils.isSoftInputVisible(this.requireActivity() as Activity)
            this.keyboardHeight = keyboardHeight

            // Check if the code view window meets the display conditions
            if(!AMAuthenData.shouldShowCodeView){

                // Check if the Activity is empty
                if(this.activity != null){

                    val rect = Rect()
                    this.requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)

                    // Uses the same 56 dp button position as handleScrollEvent.
                    val editBtnPos = this.connect_edit_container.bottom + dipToPx(this.context, 56)
                    // Animates when the button would be covered, or when the keyboard has closed
                    // so the form returns to the top.
                    if(editBtnPos > rect.bottom || !this.isShowKeybaord){

                        // A running scroll animation is cancelled so that two animators never
                        // drive scrollTo at once.
                        if(this.m_valueAni != null && this.m_valueAni!!.isRunning){
                            this.m_valueAni!!.cancel()
                        }

                        // The target offset is the covered distance while the keyboard is up and 0
                        // otherwise. The animator always starts from 0, so the closing case ends
                        // at 0.
                        val x = if(this.isShowKeybaord && (editBtnPos - rect.bottom) > 0) (editBtnPos - rect.bottom).toFloat() else 0f
                        this.m_valueAni = ValueAnimator.ofFloat(0f, x)
                        this.m_valueAni!!.duration = 250
                        this.m_valueAni!!.addUpdateListener {
                            val value = (it.animatedValue.toString()).toFloat()
                            this.connect_scroll_view.scrollTo(0, value.toInt())
                        }
                        this.m_valueAni!!.start()
                    }
                }

                // If you don't display the keyboard, you must clear the focus of the two edit boxes
                if(!this.isShowKeybaord){

                    this.connect_edit.clearFocus()
                    this.connect_edit2.clearFocus()
                }
            }
            else{

                // If a cipher code window is displayed and a keyboard is displayed, the code window will be raised.
                if(this.isShowKeybaord){
                    this.showSafeCodeView(this.keyboardHeight)
                }
                else{
                    // A closed keyboard slides the panel away, using the animate default from the
                    // overridden declaration.
                    this.shouldHideSafeCodeView()
                }
            }
        }
    }

    /*******************************************************************************
     * "Show Open Code" View
     *******************************************************************************/
    private fun showSafeCodeView(keyboardHeight: Int){
        // Shows the dimming background and the panel, then slides the panel from its current y to
        // sit just above the keyboard.
        this.connect_code_view_background.visibility = View.VISIBLE
        this.m_code_view_binding.root.visibility = View.VISIBLE

        if(this.animation?.isRunning == true){
            this.animation?.cancel()
        }

        // Example: screen 2000 px, keyboard 800, panel 400, status bar 60 and safe margin 0 give a
        // target y of 2000 - 800 - 400 - 60 = 740.
        val y = ScreenUtils.getScreenHeight() - keyboardHeight
        this.animation = ValueAnimator.ofFloat(this.m_code_view_binding.root.y, (y.toFloat() - this.m_code_view_binding.root.height - BarUtils.getStatusBarHeight()) - (this.requireActivity() as BaseActivity<*>).m_bottomSafeMargin)
        this.animation?.duration = 250
        this.animation?.addUpdateListener {
            val value = (it.animatedValue.toString()).toFloat()
            this.m_code_view_binding.root.y = value
        }
        this.animation?.start()

        // Set when the slide starts, not when it ends, so a hide request during the slide is not
        // ignored.
        AMAuthenData.isShowCodeView = true
    }

    /**
     * Returns at once if the panel is not marked shown, so repeated calls do nothing.
     */
    override fun shouldHideSafeCodeView(animate: Boolean){
        if(!AMAuthenData.isShowCodeView){
            return
        }

        // Cleared before animating, so other callers see the panel as hidden straight away.
        AMAuthenData.isShowCodeView = false

        // The hidden position is the container's height plus the bottom safe margin, just below
        // the form.
        val y = (this.connect_container_view.height + (this.requireActivity() as BaseActivity<*>).m_bottomSafeMargin).toFloat()
        this.connect_code_view_background.visibility = View.GONE

        // Without animation the panel jumps to that position and is hidden at once.
        if(!animate){
            this.m_code_view_binding.root.y = y
            this.m_code_view_binding.root.visibility = View.GONE
        }
        else{
            if(this.animation?.isRunning == true){
                this.animation?.cancel()
            }

            this.animation = ValueAnimator.ofFloat(this.m_code_view_binding.root.y, y)
            this.animation?.duration = 250
            this.animation?.addUpdateListener {
                val value = (it.animatedValue.toString()).toFloat()
                this.m_code_view_binding.root.y = value
                // The exact comparison works because the animator's last frame reports the end
                // value itself.
                if(value == y){
                    this.m_code_view_binding.root.visibility = View.GONE
                }
            }
            this.animation?.start()
        }

        // The base implementation runs after the view work here.
        super.shouldHideSafeCodeView(animate)
    }

    /*******************************************************************************
     * Republishing Local History
     *******************************************************************************/
    override fun reloadConnectHistoryListData(){

        this.handleHistroyDeviceList()
    }

    /*******************************************************************************
     * Generate a spanString
     *******************************************************************************/
    private fun getTipsSpannableString(resId: Int, title: String): SpannableString {

        // The text "[icon]" covers indices 0–5 and is drawn as the 24 dp drawable. Indices 6 and 7
        // are spaces, and the gray span starts at 7, so it covers the second space and the whole
        // title. Example: a 10-character title gives content length 18 and a colored range of
        // 7..18.
        val content = "[icon]  $title"
        val contentSpannableString = SpannableString(content)

        // A missing drawable leaves a null image in the span. The bounds are set only when the
        // drawable exists.
        val drawable : Drawable? = this.requireActivity().getDrawable(resId)
        drawable?.setBounds(0, 0, dipToPx(this.requireContext(), 24), dipToPx(this.requireContext(), 24))

        val imageSpan = CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        contentSpannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        contentSpannableString.setSpan(ForegroundColorSpan(this.requireContext().getColor(R.color.av_AFB3BD)), 7, content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return contentSpannableString
    }

    /*******************************************************************************
     * Display a list of local historical devices
     *******************************************************************************/
    private fun handleHistroyDeviceList(){
        // Closes the drop-down first, then rebuilds the list from MMKV. With no stored value it
        // returns without touching historyList or the adapter.
        this.connect_code_view_background.visibility = View.GONE
        this.connect_device_list.visibility = View.INVISIBLE

        val historyDeviceId = MMKV.defaultMMKV().decodeString("kUserLocalHistory") ?: return
        this.historyList.clear()
        // Example: a stored "123456789,987654321" yields two entries in stored order.
        this.historyList.addAll(historyDeviceId.split(","))

        // reverseLayout = true puts position 0 at the bottom, with later entries stacked above it.
        this.connect_device_list.layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, true)
        this.connect_device_list.adapter = object: AMRecyleViewAdapter<String>(this.historyList){

            override fun getLayoutResourceId(): Int {
                return R.layout.layout_local_history_device_item
            }

            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: String) {

                // Shows an ID grouped as "123 456 789": spaces are stripped, a space goes in at
                // index 3, and after that shift another goes in at index 7.
                val builder = StringBuffer(item.replace(" ", ""))
                builder.insert(3, " ")
                builder.insert(7, " ")
                (holder.itemView.findViewById<TextView>(R.id.local_device_id)).text = builder
                // The separator line is hidden for position 0, which is the bottom row in the
                // reversed layout.
                holder.itemView.findViewById<View>(R.id.local_line).visibility = if(position == 0) View.GONE else View.VISIBLE

                val deleteImg = holder.itemView.findViewById<ImageView>(R.id.local_device_clear)
                deleteImg.setOnClickListener {

                    // Removes the first matching entry, refreshes the whole adapter, then writes
                    // the remaining list back to MMKV.
                    this@AMConnectFragment.historyList.remove(item)
                    (this@AMConnectFragment.connect_device_list.adapter as AMRecyleViewAdapter<*>).notifyDataSetChanged()
                    if(this@AMConnectFragment.historyList.isNotEmpty()){

                        // Joins the non-empty entries with commas and drops the trailing comma.
                        // Example: ["123","456"] builds "123,456," and stores "123,456".
                        var text = ""
                        for (str in this@AMConnectFragment.historyList) {
                            if (str.isNotEmpty()) {
                                text += "$str,"
                            }
                        }
                        text = text.substring(0, text.length - 1)
                        MMKV.defaultMMKV().encode("kUserLocalHistory", text)
                    }
                    else{

                        // When the last entry is gone, the key is removed, the arrow reverts to
                        // the clear icon, and the drop-down closes with its text copied back.
                        MMKV.defaultMMKV().remove("kUserLocalHistory")
                        this@AMConnectFragment.changeArrowButtonState()

                        // Hide currently displayed components
                        this@AMConnectFragment.connect_device_list.visibility = View.INVISIBLE
                        this@AMConnectFragment.connect_code_view_background.visibility = View.GONE
                        this@AMConnectFragment.connect_edit_container2.visibility = View.INVISIBLE
                        this@AMConnectFragment.connect_edit.setText(this@AMConnectFragment.connect_edit2.text)
                    }
                }

                holder.itemView.setOnClickListener {

                    // Picking a row fills the main field, whose watcher formats and mirrors the
                    // text. It then refreshes the arrow and closes the drop-down.
                    this@AMConnectFragment.connect_edit.setText(item)
                    this@AMConnectFragment.changeArrowButtonState()
                    this@AMConnectFragment.connect_code_view_background.visibility = View.GONE
                    this@AMConnectFragment.connect_device_list.visibility = View.INVISIBLE
                    this@AMConnectFragment.connect_edit_container2.visibility = View.INVISIBLE
                }
            }
        }
    }

    /*******************************************************************************
     * Click the button to connect
     *******************************************************************************/
    private fun handleConnectAction(){
        // Checks the network first, then requires exactly 11 characters: nine digits plus the two
        // spaces the watcher inserts.
        if(!AMNetworkManager.isAvailable()){
            AMAlertDialog.show(this.getContext() as Context, null, this.resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }

        // Check if the input device code is correct
        if(!(this.connect_edit.getText().toString().length == 11)){
            AMAlertDialog.show(this.getContext() as Context, null, this.resources.getString(R.string.DEV_InputDeviceId), null)
            return
        }

        // Clear the data of the last connection.
        AMAuthenData.clearAll()

        // Save data
        AMAuthenData.device.deviceId = this.connect_edit.getText().toString().replace(" ", "").toLong()
        // The device ID above is parsed after its spaces are removed, so "123 456 789" becomes
        // 123456789. The remaining fields are set to the same fixed values on every connect from
        // this screen.
        AMAuthenData.device.category = DeviceCatgory.DC_MANAGED_DEVICE.value
        AMAuthenData.needSaveHistory = true
        AMAuthenData.contrlMethod = "2"
        AMAuthenData.isShowDeviceInfo = false
        AMAuthenData.opMode = AMOpeatorMode.OT_NORMAL.value

        // Connect
        this.sendControl(AuthMethod.AM_AUTO)
    }

    /*******************************************************************************
     * Reloading control responses
     *******************************************************************************/
    override fun onVNCConnectResponse(sessionId: Int, devType: Int, opMode: Int, success: Boolean){
        super.onVNCConnectResponse(sessionId, devType, opMode, success)

        // The callback may arrive off the UI thread, and views may only be changed there, so the
        // arrow refresh is posted through the activity.
        this.context.runOnUiThread {

            // Reload drop-down button status
            this.changeArrowButtonState()
        }
    }

    /*******************************************************************************
     * Control drop-down button status
     *******************************************************************************/
    private fun changeArrowButtonState(){
        // With history, the arrow shows the drop-down icon and is always visible. Without history,
        // the same button shows the clear icon, the separate clear button is hidden, and the arrow
        // shows only while the main field has focus.
        if(!this.historyList.isEmpty()){
            this.connect_arrow_btn.setImageResource(R.drawable.arrow_down_button)
            this.connect_arrow_btn.visibility = View.VISIBLE
        }
        else{
            this.connect_arrow_btn.setImageResource(R.drawable.edit_clear_button)
            this.connect_clear_btn.visibility = View.GONE
            this.connect_arrow_btn.visibility = if(this.connect_edit.isFocused) View.VISIBLE else View.GONE
        }
    }

    /*******************************************************************************
     * Bus access event handler
     *******************************************************************************/
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun recvEventBusMessage(msg: AMTranscationMessage){

        // Messages arrive on a background thread (ThreadMode.ASYNC), so the work is posted to the
        // UI thread. The message is dropped if the fragment has no activity. Only connection-state
        // and registration messages refresh the tip.
        this.getActivity()?.runOnUiThread {
            when (msg.msgType) {

                // Regedit status change
                AMTranscationMessageType.MSG_RCSERVER_CONNECT_STATE_CHANGED, AMTranscationMessageType.MSG_DEVICE_REGIST -> {
                    this.reloadTipsStatus()
                }
                else -> {}
            }
        }
    }

    /*******************************************************************************
     * Reload the registration instructions
     *******************************************************************************/
    private fun reloadTipsStatus(animation: Boolean = true){

        // The non-animated path sets visibility straight from AMUserManager.isRegist. When the
        // device is unregistered, it also hides the drop-down field.
        if(!animation){
            if(AMUserManager.isRegist){
                this.connect_regist_tips.visibility = View.INVISIBLE
            }
            else{
                this.connect_regist_tips.visibility = View.VISIBLE
                this.connect_edit_container2.visibility = View.INVISIBLE
            }

            return
        }

        // The animated path runs only when AMNotificationManager.reloadConnectRegist is set, and
        // it clears that flag, so a second call without a new notification changes nothing.
        if(AMNotificationManager.reloadConnectRegist){

            AMNotificationManager.reloadConnectRegist = false
            if(AMUserManager.isRegist){

                // Fades the tip out over 500 ms and marks it INVISIBLE at alpha 0, unless it is
                // already hidden.
                if(this.connect_regist_tips.visibility != View.INVISIBLE){

                    val animator = ValueAnimator.ofFloat(1f, 0f)
                    animator.duration = 500
                    animator.addUpdateListener {
                        val value = (it.animatedValue.toString()).toFloat()
                        this.connect_regist_tips.alpha = value
                        if(value == 0f){
                            this.connect_regist_tips.visibility = View.INVISIBLE
                        }
                    }
                    animator.start()
                }
            }
            else{

                // Alpha is set to 0 before the tip becomes visible, so it does not show at full
                // opacity before the fade-in starts.
                if(this.connect_regist_tips.visibility != View.VISIBLE){

                    this.connect_regist_tips.alpha = 0f
                    this.connect_regist_tips.visibility = View.VISIBLE
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    animator.duration = 500
                    animator.addUpdateListener {
                        val value = (it.animatedValue.toString()).toFloat()
                        this.connect_regist_tips.alpha = value
                        if(value == 1f){

                            this.connect_regist_tips.visibility = View.VISIBLE
                            this.connect_edit_container2.visibility = View.INVISIBLE
                        }
                    }
                    animator.start()
                }
            }
        }
    }

    /*******************************************************************************
     * Document change monitoring categories
     *******************************************************************************/
    inner class AMConnectEditTextWatcher : TextWatcher {
        private var isDelete = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Empty text returns at once, so clearing one field does not clear the other here.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if(s != null && s.isEmpty()){
                return
            }

            // Only spaces are removed; the text is then cut to nine characters.
            var text = s.toString().replace(" ", "")
            if(text.length > 9){

                text = text.substring(0, 9)
            }

            // Comparing itself with the two watcher fields tells this watcher which EditText
            // fired.
            if(this == textWatcher){

                // Record whether delete operations are performed
                this.isDelete = before > 0

                // Detaching before setText stops this watcher re-entering on its own change.
                // Writing the other field fires the other watcher once; it finds this one
                // detached, so the pair stops after a single nested round.
                this@AMConnectFragment.connect_edit.removeTextChangedListener(this)

                val builder = StringBuffer(text.replace(" ", ""))
                // Example: "1234567890" is cut to "123456789", gets a space at index 3 ("123
                // 456789") and then one at index 7, giving "123 456 789" (11 characters). "1234"
                // becomes "123 4".
                if (builder.length >= 4) builder.insert(3, " ")
                if (builder.length >= 8) builder.insert(7, " ")

                this@AMConnectFragment.connect_edit.setText(builder)
                // The caret moves to the end because the whole text was replaced.
                this@AMConnectFragment.connect_edit.setSelection(builder.length)

                this@AMConnectFragment.connect_edit2.setText(builder)
                this@AMConnectFragment.connect_edit2.setSelection(builder.length)

                this@AMConnectFragment.connect_edit.addTextChangedListener(this)

                // Refreshes the buttons as if the field were focused, whatever its real focus
                // state.
                this@AMConnectFragment.onFocusChange(this@AMConnectFragment.connect_edit, true)
            }
            else if(this == textWatcher2){

                //记录是否进行删除操作
                this.isDelete = before > 0

                // The same steps run for the second field, with watcher two detached instead.
                this@AMConnectFragment.connect_edit2.removeTextChangedListener(this)

                val builder = StringBuffer(text.replace(" ", ""))
                if (builder.length >= 4) builder.insert(3, " ")
                if (builder.length >= 8) builder.insert(7, " ")

                this@AMConnectFragment.connect_edit.setText(builder)
                this@AMConnectFragment.connect_edit.setSelection(builder.length)

                this@AMConnectFragment.connect_edit2.setText(builder)
                this@AMConnectFragment.connect_edit2.setSelection(builder.length)

                this@AMConnectFragment.connect_edit2.addTextChangedListener(this)

                this@AMConnectFragment.onFocusChange(this@AMConnectFragment.connect_edit2, true)
            }

            // Re-applies the pinned scroll position once the text and buttons have changed.
            this@AMConnectFragment.handleScrollEvent(this@AMConnectFragment.connect_scroll_view.scrollY)
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
}
