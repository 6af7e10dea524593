/*
 * Sets up an invite screen that shows a promotional text with the app name highlighted and offers
 * three ways to pass the app on: opening the invite page in a browser, copying an invite message
 * to the clipboard, or sharing it through the system chooser. The base activity is expected to
 * call initContentView before initActions, because the click listeners are attached to views that
 * initContentView assigns from the binding. A loading indicator shown when the browser opens is
 * removed in onStop.
 */
package com.cytebex.anyviewer.root.sub.setting.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityInviteBinding
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.CenterAlignImageSpan

class AMInviteActivity : BaseActivity<ActivityInviteBinding>() {
    private lateinit var invite_navi: AMNavigationBar
    private lateinit var invite_content: TextView
    private lateinit var invite_download: TextView
    private lateinit var invite_copy_btn: TextView
    private lateinit var invite_share_btn: TextView

    /**
     * Assigns the lateinit view fields first, because handleContentString and both button labels
     * write into them.
     */
    override fun initContentView() {
        invite_navi = BD.inviteNavi
        invite_content = BD.inviteContent
        invite_download = BD.inviteDownload
        invite_copy_btn = BD.inviteCopyBtn
        invite_share_btn = BD.inviteShareBtn

        handleContentString()

        var icon_bt_copy = R.mipmap.icon_bt_copy
        var str_copy = getString(R.string.INV_CopyDownloadURL)
        invite_copy_btn.setText(handleButtonString(icon_bt_copy, str_copy))

        var icon_bt_share = R.mipmap.icon_bt_share
        var str_share = getString(R.string.INV_ShareToFriends)
        invite_share_btn.setText(handleButtonString(icon_bt_share, str_share))

        // Records an analytics event each time the screen's content is built, separate from the
        // click event the copy button sends.
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_SET_INVITE)
    }

    /**
     * Colours the first occurrence of the app name inside the invite text blue.
     */
    private fun handleContentString() {
        var string = getString(R.string.INV_Content)
        val app_name = getString(R.string.app_name)
        val spannableString = SpannableString(string)
        // INV_Content is expected to contain app_name; indexOf returns -1 when it does not, and
        // setSpan would then get a negative start.
        val startIndex = string.indexOf(app_name)
        val endIndex = startIndex + app_name.length
        val colorSpan = ForegroundColorSpan(Color.parseColor("#3078F8"))
        // With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge of the name would take the
        // colour too; the string is never edited afterwards.
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        invite_content.text = spannableString
    }

    /**
     * Builds a button label with an icon in front of it. For a title "Share" the text becomes
     * "[]icon  Share"; the six characters "[]icon" are drawn as the image, and the two spaces
     * leave a gap before the title.
     */
    private fun handleButtonString(icon: Int, title: String): SpannableString {
        var s = "[]icon  "
        s += title
        var string = s
        val spannableString = SpannableString(string)
        var image = getDrawable(icon)!!
        // An ImageSpan draws nothing until the drawable has bounds, so they are set to the image's
        // intrinsic size.
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        var imgSpan = CenterAlignImageSpan(image, ImageSpan.ALIGN_BASELINE);
        // The span end of 6 must equal the length of the "[]icon" placeholder above; changing the
        // placeholder means changing this number.
        spannableString.setSpan(imgSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    override fun initActions() {
        val this2 = this
        invite_navi.navi_back.setOnClickListener {
            this2.finish()
        }
        // The loading indicator is shown after the browser is launched and stays up until onStop
        // hides it when this screen leaves the foreground.
        invite_download.setOnClickListener {
            val download_url = this2.getString(R.string.AV_InviteFriendsHtmlUrl)
            openBrowser(download_url)
            this2.showLoading("", true)
        }
        invite_copy_btn.setOnClickListener {
            val hello = this2.getString(R.string.INV_Hello)
            var content = this2.getString(R.string.INV_Content)
            content += this2.getString(R.string.INV_Download)
            content += ":"
            content += "https://"
            content += this2.getString(R.string.INV_DownloadWebURL)

            content = hello + content

            val cmb = this2.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Label",content)
            cmb.setPrimaryClip(clipData)

            val copyhint = this2.getString(R.string.AV_CopyedString)
            this2.showMessage(copyhint)
            AMUploadManager.uploadGAData(this2, AMUploadManager.GA_SET_INVITE, AMUploadManager.GA_CLICK)
        }
        // The shared text differs from the copied one: the invite text and the invite page URL go
        // on separate lines, and no analytics event is sent.
        invite_share_btn.setOnClickListener {
            val hello = this2.getString(R.string.INV_Hello)
            var content = this2.getString(R.string.INV_Content)
            content += "\n"
            content += this2.getString(R.string.AV_InviteFriendsHtmlUrl)
            content = hello + content
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, content)
            startActivity(Intent.createChooser(intent, ""))
        }
    }

    override fun onStop() {
        super.onStop()
        this.hideLoading()
    }
}
