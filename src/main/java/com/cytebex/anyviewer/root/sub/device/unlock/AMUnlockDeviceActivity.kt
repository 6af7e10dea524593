/*
 * Shows a screen where the user types and saves an unlock password for one remote device, picked
 * by the deviceId extra. initContentView copies the binding's views into fields, fills a
 * three-page hint banner and pre-fills the field with the password stored for the current account
 * and device. initActions then attaches the listeners. Saving writes a one-entry map through
 * AMUserManager and opens the login screen when that update fails. The banner and keyboard
 * listener run between onStart and onStop, and the banner is released in onDestroy.
 */
package com.cytebex.anyviewer.root.sub.device.unlock

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityUnlockDeviceBinding
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.CenterAlignImageSpan
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * 设备解锁密码
 */
class AMUnlockDeviceActivity : BaseActivity<ActivityUnlockDeviceBinding>() {

    private lateinit var  unlock_navi: AMNavigationBar
    private lateinit var  unlock_top_text: TextView
    private lateinit var  unlock_edit: EditText
    private lateinit var  unlock_eye: ImageView
    private lateinit var  unlock_line: View
    private lateinit var  unlock_save: TextView
    private lateinit var  unlock_tips: TextView
    /**
     * Typed with the adapter class so setAdapter accepts an AMUnlockBannerAdapter; the binding's
     * banner is cast to this type in initContentView.
     */
    private lateinit var  unlock_banner: Banner<AMModelAdapter, AMUnlockBannerAdapter<AMModelAdapter>>

    /**
     * Stays 0 when the intent has no extras; getLong also returns 0 when the deviceId key is
     * missing.
     */
    private var m_deviceId : Long = 0;

    override fun onStart() {
        super.onStart()

        BD.unlockBanner.start()

        // Registered on every start and unregistered in onStop, so the listener exists only while
        // the screen is visible.
        KeyboardUtils.registerSoftInputChangedListener(this@AMUnlockDeviceActivity, object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                // Dropping focus when the keyboard hides lets the focus listener repaint the
                // underline in its unfocused colour.
                if (!KeyboardUtils.isSoftInputVisible(this@AMUnlockDeviceActivity)) {
                    unlock_edit.clearFocus()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume so a pre-filled or restored password shows the cursor after its last
        // character.
        unlock_edit.setSelection(unlock_edit.getText().toString().length) // 光标移到末尾
    }



    override fun onStop() {
        super.onStop()
        BD.unlockBanner.stop()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }


    override fun onDestroy() {
        super.onDestroy()

        BD.unlockBanner.destroy()
    }



    override fun initContentView() {
        unlock_navi = BD.unlockNavi
        unlock_top_text = BD.unlockTopText
        unlock_edit = BD.unlockEdit
        unlock_eye = BD.unlockEye
        unlock_line = BD.unlockLine
        unlock_save = BD.unlockSave
        unlock_tips = BD.unlockTips
        unlock_banner = BD.unlockBanner as Banner<AMModelAdapter, AMUnlockBannerAdapter<AMModelAdapter>>

        var extra = intent.extras;
        if (extra != null){
            m_deviceId = extra.getLong("deviceId");
        }

        unlock_tips.text = getTipsSpannableString()

        val data1 = AMModelAdapter(R.mipmap.img_unlock_password_hint_cn_1, getString(R.string.AV_UnLockPasswordBannerTips_1),null)
        val data2 = AMModelAdapter(R.mipmap.img_unlock_password_hint_cn_2, getString(R.string.AV_UnLockPasswordBannerTips_2),null)
        val data3 = AMModelAdapter(R.mipmap.img_unlock_password_hint_cn_3, getString(R.string.AV_UnLockPasswordBannerTips_3),null)

        var adapter = AMUnlockBannerAdapter<AMModelAdapter>(mutableListOf<AMModelAdapter>(data1, data2, data3))

        // The true flag turns on looping in the banner library, and the circle indicator marks
        // which of the three pages is showing.
        unlock_banner.setAdapter(adapter, true).setIndicator(CircleIndicator(this))

        val config = AMUserManager.getUserUnlockPasswordConfig()
        if (config != null){
            // The lookup goes by account, then by device id; user is asserted non-null, so this
            // screen expects a signed-in user.
            if (config.dataMap[AMUserManager.user!!.account] != null){
                if (config.dataMap[AMUserManager.user!!.account]?.get(m_deviceId) != null){
                    val device = config.dataMap[AMUserManager.user!!.account]?.get(m_deviceId)

                    // A non-empty stored password is shown and Save is disabled, since nothing
                    // differs from the saved value yet; an empty one leaves the field blank.
                    if (device!!.length > 0){
                        unlock_edit.setText(device)

                        unlock_save.isEnabled = false
                    }
                }
            }
        }

        AMUploadManager.uploadGAData(this, AMUploadManager.GA_DEV_INFO_UNLOCK)
    }

    /**
     * Builds the footer as a placeholder, two spaces and the tip string, then covers the
     * placeholder with the icon. For example, "[icon]" has 6 characters, so the span covers
     * indexes 0 to 6 and the tip starts at index 8.
     */
    private fun getTipsSpannableString(): SpannableString {
        val tipsString = "[icon]  ${getString(R.string.AV_UnLockBottomTips)}"

        val spannableString = SpannableString(tipsString)

        val iconDrawable = getDrawable(R.mipmap.icon_tisp_text)!!
        iconDrawable.setBounds(0, 0, iconDrawable.intrinsicWidth, iconDrawable.intrinsicHeight)

        val centerAlignImageSpan = CenterAlignImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE)

        // INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not at its end.
        spannableString.setSpan(centerAlignImageSpan, 0, "[icon]".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return spannableString
    }

    override fun initActions() {

        unlock_navi.navi_back.setOnClickListener {
            finish()
        }

        unlock_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val mLength = s.toString().length

                // Any non-empty text enables Save, even text equal to the stored password.
                unlock_save.isEnabled = mLength > 0

            }

        })

        // The underline uses one colour while the field has focus and another colour when it does
        // not.
        unlock_edit.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                unlock_line.setBackgroundColor(Color.parseColor("#3078F8"))
            } else {
                unlock_line.setBackgroundColor(Color.parseColor("#BBBEC3"))
            }
        }

        // The eye's selected state controls visibility: selected shows plain text, and unselected
        // masks it.
        unlock_eye.setOnClickListener({ e ->
            e.isSelected = !e.isSelected;

            if (e.isSelected) {
                unlock_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else {
                unlock_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            unlock_edit.setSelection(unlock_edit.getText().toString().length); // 光标移到末尾
        })

        unlock_save.setOnClickListener {
            saveButtonAction()
        }
    }

    /**
     * 保存
     */
    private fun saveButtonAction() {
        KeyboardUtils.hideSoftInput(unlock_edit)

        val pwMap = mutableMapOf<Long, String>()
        // The map holds only this device's entry, keyed by m_deviceId.
        pwMap.put(m_deviceId, unlock_edit.getText().toString())

        // A false result is treated as a missing login and opens the login screen. On success, a
        // toast confirms the save and Save stays disabled until the next edit.
        if (AMUserManager.updateUserUnlockPassword(pwMap!!)) {
            var toast = ToastUtils()
            toast.setMode("dark")
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show(getString(R.string.CON_SaveCustomKeyboardSuccess))
            unlock_save.isEnabled = false
        } else {
            pushActivity(AMLoginActivity::class.java)
        }
    }
}
