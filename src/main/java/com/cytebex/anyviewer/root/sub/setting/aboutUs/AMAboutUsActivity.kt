package com.cytebex.anyviewer.root.sub.setting.aboutUs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityAboutUsBinding
import com.cytebex.anyviewer.until.AMNavigationBar
import java.text.SimpleDateFormat
import java.util.Date

class AMAboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {

    private lateinit var about_navi : AMNavigationBar
    private lateinit var about_title : TextView
    private lateinit var about_version : TextView
    private lateinit var about_office_websit : TextView
    private lateinit var about_support_websit : TextView
    private lateinit var about_user_license : View
    private lateinit var about_user_privacy : View
    private lateinit var about_copy_right: TextView
    override fun initContentView() {
        about_navi = BD.aboutNavi
        about_title = BD.aboutTitle
        about_version = BD.aboutVersion
        about_office_websit = BD.aboutOfficeWebsit
        about_support_websit = BD.aboutSupportWebsit
        about_user_license = BD.aboutUserLicense
        about_user_privacy = BD.aboutUserPrivacy
        about_copy_right = BD.aboutCopyRight

        val auTitle = SpannableString(getString(R.string.app_name))
        about_title.text = auTitle
        // If getAppVersion returns its empty fallback, the label reads just "V ".
        about_version.text = "V " + getAppVersion()

        val date = Date(System.currentTimeMillis())
        val format = SimpleDateFormat("yyyy")
        about_support_websit.text = getString(R.string.AV_SupportWebsit_CN)
        val copy_right = getString(R.string.AV_CopyRight_CN,format.format(date))
        about_copy_right.text = copy_right
    }

    override fun initActions() {
        about_navi.navi_back.setOnClickListener {
            finish()
        }

        about_office_websit.setOnClickListener {
            val officialWebsit = getString(R.string.AV_AVOffcialHtmlUrl)
            openBrowser(officialWebsit)
            // The indicator stays up until onStop calls hideLoading.
            showLoading("",true)
        }

        about_support_websit.setOnClickListener {
            val cp = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the same string resource that initContentView displays, so the clipboard
            // matches the visible text.
            cp.setPrimaryClip(ClipData.newPlainText("Label", getString(R.string.AV_SupportWebsit_CN)))
            val str = getString(R.string.AV_CopyedString)
            showMessage(str)
        }

        about_user_license.setOnClickListener {
            val regTitle = getString(R.string.AV_UserLicenseAgreement)
            val regProtocol = getString(R.string.AV_UserLicenseAgreementHtml)
            openBrowser(regTitle,regProtocol)
        }

        about_user_privacy.setOnClickListener {
            val regTitle = getString(R.string.AV_PrivacyOfUser)
            val regProtocol = getString(R.string.AV_PrivacyOfUserHtml)
            openBrowser(regTitle,regProtocol)
        }
    }

    override fun onStop() {
        super.onStop()
        hideLoading()
    }

    /**
     * Reads this package's versionName through PackageManager. On NameNotFoundException it prints
     * the trace and returns an empty string instead of throwing.
     */
    private fun getAppVersion(): String {
        val pm = this.applicationContext.packageManager
        try {
            val info = pm.getPackageInfo(this.applicationContext.packageName, 0)
            return info.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }


}
