/*
 * Collects a feedback report and posts it as a form request: a category picked in a top-aligned
 * dialog, free text, an optional picked image and, if the switch is on, the app's log files.
 * initContentView binds the views, and initDataSource builds the category models once. Tapping the
 * upload area runs requestAuth, then onRequestPermissionsResult when a request is needed, then
 * addPhoto and handlePhoto, which stores the chosen path in updateImagePath. commitFeedback checks
 * the input and zips any attachments on an IO coroutine. It then hands off to sendCommitRequest,
 * whose callbacks and request timer restore the commit button and report the outcome.
 */
package com.cytebex.anyviewer.root.sub.setting.feedback

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityFeedbackBinding
import com.cytebex.anyviewer.databinding.LayoutFeedbackAuthAlertBinding
import com.cytebex.anyviewer.databinding.LayoutFeedbackTypeAlertBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.GlideEngine
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.startRequestTimer
import com.cytebex.anyviewer.until.zip
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.kongzue.dialogx.dialogs.CustomDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 反馈
class AMFeedBackActivity : BaseActivity<ActivityFeedbackBinding>() {
    /**
     * View references copied from the binding in initContentView; every listener in initActions
     * uses them, so initContentView must run first.
     */
    private lateinit var feedback_navi: AMNavigationBar
    private lateinit var feedback_type: TextView
    private lateinit var feedback_text_view: EditText
    private lateinit var feedback_switch: Switch
    private lateinit var feedback_upload: View
    private lateinit var feedback_upload_add: ImageView
    private lateinit var feedback_upload_img: ImageView
    private lateinit var feedback_upload_del: ImageView
    private lateinit var feedback_commit: TextView

    /**
     * Assigned only in showAlertDialog, so the category callbacks built in initListData can touch
     * these fields only after that dialog has been inflated at least once.
     */
    private lateinit var feedback_alert_type: TextView
    private lateinit var feedback_alert_list: RecyclerView

    /**
     * Holds the permission explanation dialog opened by showAuthAlert, so
     * onRequestPermissionsResult can dismiss it once the system prompt is answered.
     */
    private var m_customDialog: CustomDialog? = null

    private var dataSource = mutableListOf<AMModelAdapter>()
    /**
     * Empty until the user picks a category, then the 1-based position as a string, e.g. "3" for
     * the third entry; commitFeedback refuses to send while it is empty.
     */
    private var selectQuestionType = ""
    /**
     * Path of the picked image, or empty when there is none; handlePhoto sets it and deletePhoto
     * clears it.
     */
    private var updateImagePath = ""
    /**
     * Tag passed to requestPermissions and matched in onRequestPermissionsResult, so results from
     * other requests are ignored.
     */
    private val REQUEST_CODE = 1001

    override fun finish() {
        super.finish()
        // Dismisses any open soft keyboard as the screen closes.
        AMHideKeyboard()
    }

    override fun initContentView() {
        bd.apply {
            feedback_navi = this.feedbackNavi
            feedback_type = this.feedbackType
            feedback_text_view = this.feedbackTextView
            feedback_switch = this.feedbackSwitch
            feedback_upload = this.feedbackUpload
            feedback_upload_add = this.feedbackUploadAdd
            feedback_upload_img = this.feedbackUploadImg
            feedback_upload_del = this.feedbackUploadDel
            feedback_commit = this.feedbackCommit
        }

        // Records one analytics event each time the screen's content view is set up.
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_SET_FEEDBACK)
    }

    override fun initActions() {
        feedback_navi.navi_back.setOnClickListener {
            finish()
        }

        feedback_type.setOnClickListener {
            showAlertDialog()
        }

        feedback_upload.setOnClickListener {
            requestAuth()
        }

        feedback_upload_del.setOnClickListener {
            deletePhoto()
        }

        feedback_commit.setOnClickListener {
            commitFeedback()
        }
    }

    override fun initDataSource() {
        initListData()
    }

    private fun initListData() {
        // The guard stops the five categories from being added a second time if this method is
        // called again.
        if (dataSource.isEmpty()) {
            val data: List<String> = listOf(
                getString(R.string.SET_FeedBackSomeQuestion),
                getString(R.string.SET_FeedBackConnectQuestion),
                getString(R.string.SET_FeedBackLanguageQuestion),
                getString(R.string.SET_FeedBackOtherQuestion),
                getString(R.string.SET_FeedBackSuggestion)
            )

            for (index in data.indices) {
                // Each model's click callback walks the whole list, marks only the clicked model
                // as selected and clears the rest, so exactly one category stays selected.
                val adapter = AMModelAdapter(icon = null, title = data[index]) { model ->
                    for (it in dataSource) {
                        it.isSelected = it == model

                        if (it.isSelected == true) {
                            feedback_type.text = it.title
                            feedback_alert_type.text = it.title
                            // Stores the position shifted to 1-based, e.g. index 2 becomes "3";
                            // showAlertDialog subtracts 1 to find the model again.
                            selectQuestionType = (it.index + 1).toString()
                        }
                    }
                    // A new adapter is set instead of notifying the old one, so every row redraws
                    // with its new selected state.
                    feedback_alert_list.adapter = AMFeedBackAlertAdapter(dataSource)
                }

                // index is set after construction and before the model goes into the list; the
                // callback above reads it to build selectQuestionType.
                adapter.index = index
                dataSource.add(adapter)
            }
        }
    }

    private fun showAlertDialog() {
        // A fresh layout is inflated on every call, and the lateinit alert fields are pointed at
        // this copy, so later category clicks update the dialog currently shown.
        var view = LayoutFeedbackTypeAlertBinding.inflate(layoutInflater)
        var view2 = AMFeedbackTypeBindView(view.root)
        feedback_alert_type = view.feedbackAlertType
        feedback_alert_list = view.feedbackAlertList

        val rcv: RecyclerView = view2.customView.findViewById(R.id.feedback_alert_list)
        val layout = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rcv.layoutManager = layout

        rcv.adapter = AMFeedBackAlertAdapter(dataSource)

        // Restores the header text of an earlier choice, e.g. "3" shows dataSource[2].title; the
        // zero check keeps the lookup from reaching index -1.
        if (selectQuestionType.isNotEmpty() && selectQuestionType.toInt() != 0) {
            feedback_alert_type.text = dataSource[selectQuestionType.toInt() - 1].title
        }

        val inputLayoutParams = feedback_alert_type.layoutParams as LinearLayout.LayoutParams
        // Moves the header down by the base class's top safe margin plus 64 dp, because the dialog
        // is top-aligned and automatic unsafe-area padding is turned off below.
        inputLayoutParams.topMargin = m_topSafeMargin + dipToPx(this, 64)

        val dialog = CustomDialog.build()
                .setMaskColor(Color.parseColor("#7F000000"))
                .setCustomView(view2)
                .setAlign(CustomDialog.ALIGN.TOP)
                .setCancelable(true)
                .setAutoUnsafePlacePadding(false)

        // A tap on the custom view itself closes the dialog; choosing a category only updates the
        // selection and leaves the dialog open.
        view2.customView.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun showAuthAlert() {
        // Once this flag is stored (after the permissions are granted, or after the user is sent
        // to Settings), the explanation banner is never shown again.
        if (MMKV.defaultMMKV().decodeBool("kIsHideAuthAlert")) {
            return
        }

        val view = LayoutFeedbackAuthAlertBinding.inflate(layoutInflater)
        val view2 = AMAlertBindView(view.root)
        val inputLayoutParams = view.feedbackAuthView.layoutParams as LinearLayout.LayoutParams
        inputLayoutParams.topMargin = m_topSafeMargin

        // When the camera is flagged as permanently denied, only the storage wording is shown and
        // the second title and description rows are hidden.
        if (MMKV.defaultMMKV().decodeBool("kIsHideCameraAuthAlert")) {
            view.feedbackAuthTitle.text = getString(R.string.AV_StoreAuthUseAge)
            view.feedbackAuthDesc.text = getString(R.string.AV_StoreAuthDescription)
            view.feedbackStoreAuthTitle.visibility = View.GONE
            view.feedbackStoreAuthDesc.visibility = View.GONE
        } else {
            view.feedbackAuthTitle.text = getString(R.string.AV_CameraAuthUseAge)
            view.feedbackAuthDesc.text = getString(R.string.AV_CameraAuthDescription)
            view.feedbackStoreAuthTitle.text = getString(R.string.AV_StoreAuthUseAge)
            view.feedbackStoreAuthDesc.text = getString(R.string.AV_StoreAuthDescription)
        }

        var bottomDialog = CustomDialog.build()
                .setMaskColor(Color.parseColor("#7f000000"))
                .setCustomView(view2)
                .setAlign(CustomDialog.ALIGN.TOP)
                .setCancelable(true)
                .setAutoUnsafePlacePadding(false)
                .apply {
                    show()
                }

        // Kept so that onRequestPermissionsResult can close the banner, which is shown alongside
        // the system permission prompt.
        m_customDialog = bottomDialog
    }

    private fun goToSettings(message: String) {
        // The first button (Cancel) does nothing; the second opens this app's system details page,
        // where the user can grant the denied permissions by hand.
        AMAlertDialog.show(
            this@AMFeedBackActivity,
            null,
            message,
            listOf(getString(R.string.AV_Cancel), getString(R.string.SET_Title)),
            {

            },
            {
                var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                // Passes FLAG_ACTIVITY_NEW_TASK so the Settings page opens in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        )
    }

    /**
     * Picks the permission set by API level: camera plus partial and full image access on 34+,
     * camera plus READ_MEDIA_IMAGES on 33, and camera plus legacy read/write storage below that.
     * The gallery opens straight away only when every permission in the set is granted; otherwise
     * the system prompt and the explanation banner open together.
     */
    private fun requestAuth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && 
				checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                addPhoto()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                            Manifest.permission.READ_MEDIA_IMAGES),
                    REQUEST_CODE
                )

                showAuthAlert()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                addPhoto()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES),
                    REQUEST_CODE
                )

                showAuthAlert()
            }
        } else {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                addPhoto()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_CODE
                )

                showAuthAlert()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE) {
            var isAllOk = true
            // The loop starts its check at index 1, so the result at index 0 (CAMERA in every
            // array built by requestAuth) does not affect isAllOk; only the media or storage
            // results decide whether the gallery opens.
            for (index in grantResults.indices) {
                if (index != 0 && grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    isAllOk = false
                }
            }

            if (isAllOk) {
                addPhoto()
                MMKV.defaultMMKV().encode("kIsHideAuthAlert", true)

            } else {
                // A false rationale after a denial is taken to mean the camera cannot be asked for
                // again, which switches showAuthAlert to the storage-only wording.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) == false) {
                    MMKV.defaultMMKV().encode("kIsHideCameraAuthAlert", true)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val showRationaleVisual: Boolean =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    val showRationaleImages: Boolean =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)

                    // If the system would still show a rationale for both media permissions,
                    // nothing is done and the user can tap upload again; otherwise they are sent
                    // to Settings and the banner is turned off for good.
                    if (showRationaleVisual && showRationaleImages) {
                    } else {
                        val message = getString(R.string.AV_UserMediaAuthDeniedTips)
                        goToSettings(message)
                        MMKV.defaultMMKV().encode("kIsHideAuthAlert", true)
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val showRationaleImages: Boolean =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)

                    // Same rule as above, for the single READ_MEDIA_IMAGES permission on API 33.
                    if (showRationaleImages) {
                    } else {
                        val message = getString(R.string.AV_MediaAuthDeniedTips)
                        goToSettings(message)
                        MMKV.defaultMMKV().encode("kIsHideAuthAlert", true)
                    }
                } else {
                    val showRationaleRead: Boolean =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    val showRationaleWrite: Boolean =
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                    // Same rule as above, requiring a rationale for both legacy read and write
                    // storage before the Settings redirect is skipped.
                    if (showRationaleRead && showRationaleWrite) {
                    } else {
                        val message = getString(R.string.AV_StoreAuthDeniedTips)
                        goToSettings(message)
                        MMKV.defaultMMKV().encode("kIsHideAuthAlert", true)
                    }
                }
            }
        }

        // Runs for every request code, so the explanation banner closes whenever any permission
        // result arrives.
        m_customDialog?.dismiss()
    }

    private fun addPhoto() {
        // Opens the image picker in single-select mode with the camera tile shown, and returns as
        // soon as one picture is chosen, so only result[0] is ever used.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                // 单选
                .setSelectionMode(1)
                .isDisplayCamera(true)
                .isDirectReturnSingle(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                	if (!result.isNullOrEmpty()) {
                        val media = result[0]
                        handlePhoto(media)
                    }
                }

                // Cancelling leaves any image picked earlier in place.
                override fun onCancel() {
                }
            })
    }

    private fun handlePhoto(media: LocalMedia) {
        val requestBuilder: RequestBuilder<Drawable> = Glide
		.with(this)
		.load(media.realPath)
		.centerCrop()

        // Glide loads and center-crops the image into the preview; the stored path is the one
        // later read by commitFeedback.
        requestBuilder.into(feedback_upload_img)
        updateImagePath = media.realPath

        feedback_upload_del.visibility = View.VISIBLE
        feedback_upload_img.visibility = View.VISIBLE
    }

    private fun deletePhoto() {
        updateImagePath = ""
        // INVISIBLE keeps the layout space of the preview and delete button, so the upload area
        // does not shift.
        feedback_upload_del.visibility = View.INVISIBLE
        feedback_upload_img.visibility = View.INVISIBLE
    }

    private fun commitFeedback() {
        // The checks run in order (network, category, text, image file still on disk), and the
        // first failure shows an alert and stops the submit.
        if (!AMNetworkManager.isAvailable()) {
            val message = resources.getString(R.string.AV_InvalidNetwork)
            AMAlertDialog.show(this, null, message, null)
            return
        }

        if (selectQuestionType.length == 0) {
            val message = getString(R.string.SET_FeedBackQuestionTypeEmpty)
            AMAlertDialog.show(this, null, message, null)
            return
        }

        // Only an empty string is rejected; text made of spaces passes.
        if (feedback_text_view.text.toString().length == 0) {
            val message = getString(R.string.SET_FeedBackQuestionTextEmpty)
            AMAlertDialog.show(this, null, message, null)
            return
        }

        if (updateImagePath.isNotEmpty() && !File(updateImagePath).exists()) {
            val message = getString(R.string.SET_FeedBackQuestionImageZipFailed)
            AMAlertDialog.show(this, null, message, null)
            return
        }

        showLoading("")
        // The button stays disabled until a size error, a missing user, a timeout or a request
        // result turns it back on.
        feedback_commit.isEnabled = false

        val isLogAttachment = feedback_switch.isChecked
        if (updateImagePath.length > 0 || isLogAttachment) {
            // The files of the Log directory go into the zip, each as an entry (zip reads files, not folders).
            val logPath = PathUtils.getInternalAppSpPath() + "/Log"
            val attachmentPath = PathUtils.getInternalAppSpPath() + "/Attachment.zip"

            // 如果 attachmentPath路径存在，先删除
            if (File(attachmentPath).exists()) {
                // An old zip is removed first, so the size check and the exists() check below only
                // ever see an archive built by this submit.
                File(attachmentPath).delete()
            }

            CoroutineScope(Dispatchers.IO).launch {
                var imageCacheAttachmentPath = PathUtils.getInternalAppSpPath() + "/attachment.png"
                var files = mutableListOf<File>()

                // 按文件大小压缩图片(JPEG)并保存
                if (updateImagePath.length > 0) {
                    val bitmap = BitmapFactory.decodeFile(updateImagePath)
                    try {
                        // Integer math scales quality down once per 500 KB block, e.g. a
                        // 1,200,000-byte file gives 1200000/512000 = 2, and 100/(2+1) = 33; any
                        // file under 512000 bytes keeps quality 100.
                        var quality = (100 / (File(updateImagePath).length() / (512000) + 1)).toInt()

                        var baos = FileOutputStream(imageCacheAttachmentPath)
                        // The re-encoded JPEG is written to a fixed cache path; if decoding or
                        // writing throws, the error is printed and the image is left out, but the
                        // submit goes on.
                        baos.use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
                        files.add(File(imageCacheAttachmentPath))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (isLogAttachment) {
                    // listFiles() returns null when the Log folder does not exist, and then no log
                    // files are added.
                    File(logPath).listFiles()?.let { files.addAll(it) }
                }

                // When nothing was collected, no zip is created, so the UI step below sends the
                // request without an attachment.
                if (files.isNotEmpty()) {
                    zip(files, attachmentPath)
                }

                // The size check and the request run back on the main thread because they touch
                // views and dialogs.
                this@AMFeedBackActivity.runOnUiThread {
                    // 检查Attachment 大小 限制：10M
                    if (File(attachmentPath).length() > 1024 * 1024 * 10) {
                        hideLoading()
                        feedback_commit.isEnabled = true
                        var message = getString(R.string.AV_AttachmentTooLarge)
                        message = message.replace("[size]", "10")
                        AMAlertDialog.show(this@AMFeedBackActivity, null, message, null)
                        return@runOnUiThread
                    }

                    sendCommitRequest(if (File(attachmentPath).exists()) attachmentPath else "")
                }
            }
        } else {
            sendCommitRequest("")
        }

        // Logged right after the submit is started, before any server response, so it counts taps
        // on commit rather than successful sends.
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_SET_FEEDBACK, AMUploadManager.GA_CLICK)
    }

    private fun sendCommitRequest(attachmentPath: String) {
        // Without a signed-in user, no request is made; the loading indicator and button are
        // restored and nothing else is shown.
        val user = AMUserManager.getUser() ?: run {
            hideLoading()
            feedback_commit.isEnabled = true
            return
        }

        // The account type, email and nickname come from the current user, and the category is the
        // 1-based selectQuestionType string.
        var request = OkGo.post<String>("https://sn.vendor.example/api/v1/usage-feedback")
                .params("product", "7")
                .params("pversion", AppUtils.getAppVersionName())
                .params("ptype", user.accountType)
                .params("category", selectQuestionType)
                .params("content", feedback_text_view.text.toString())
                .params("contact_key", "0")
                .params("contact_val", "")
                .params("email", user.account)
                .params("name", user.nickName)
                .params("platform", "5")

        if (attachmentPath.length > 0) {
            // Adding a File turns the form into a multipart upload with the zip as one part.
            request.params("attachment", File(attachmentPath))
        }

        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // The timeout is stopped before the result is shown, so its alert cannot appear
                // after a reply has arrived.
                AMTimer.stopTimer(AMTranscationMessageType.MSG_FEED_BACK_REQUEST.value)

                handleResult(true)

                // The zip is removed once it has been sent successfully; after an error it stays
                // on disk until the next submit deletes it before building a new one.
                File(attachmentPath).delete()

                AMUploadManager.uploadGAData(this@AMFeedBackActivity, AMUploadManager.GA_SET_FEEDBACK, AMUploadManager.GA_OP_SUCCESS)
            }

            override fun onError(response: Response<String>) {
                AMTimer.stopTimer(AMTranscationMessageType.MSG_FEED_BACK_REQUEST.value)
                super.onError(response)

                handleResult(false)

                AMUploadManager.uploadGAData(this@AMFeedBackActivity, AMUploadManager.GA_SET_FEEDBACK, AMUploadManager.GA_OP_FAILURE)
            }
        })

        // The timer starts after the request is queued; if it fires first, it cancels every
        // pending OkGo request, not just this one, and shows the timeout alert.
        startRequestTimer(AMTranscationMessageType.MSG_FEED_BACK_REQUEST) {
            OkGo.getInstance().cancelAll()
            hideLoading()
            feedback_commit.isEnabled = true
            val message = getString(R.string.AV_FeedbackCommitTimeOut)
            AMAlertDialog.show(this@AMFeedBackActivity, null, message, null)
        }
    }

    /**
     * Posted to the UI thread, because the alert and button changes touch views and the caller may
     * be a network callback.
     */
    private fun handleResult(result: Boolean) {
        this.runOnUiThread {
            hideLoading()
            feedback_commit.isEnabled = true

            if (result) {
                val message = getString(R.string.SET_FeedBackSuccess)
                // On success the screen closes only after the user dismisses the confirmation
                // alert.
                AMAlertDialog.show(this, null, message) {
                    this.finish()
                }
            } else {
                val message = getString(R.string.CON_CanNotConnectServer)
                AMAlertDialog.show(this, null, message, null)
            }
        }
    }
}
