/*
 * Hosts a QR-scanning fragment once camera permission is granted, and turns the token-verification
 * result that arrives over the event bus into a returned result, a signing screen or an error
 * dialog. On the first entry without permission it records in MMKV that it has asked, requests the
 * permission and shows a top-aligned explanation dialog. On later entries without permission it
 * goes straight to a prompt that leads to system settings. startScan attaches the fragment and
 * dismisses the explanation dialog, and onResume repeats it so that a permission granted in
 * settings starts scanning on return. Error dialogs turn image analysis back on in the fragment's
 * camera, because the fragment pauses analysis on every scan.
 */
package com.cytebex.anyviewer.root.sub.scancode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityScanQrcodeBinding
import com.cytebex.anyviewer.databinding.LayoutFeedbackAuthAlertBinding
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMLog
import com.king.camera.scan.CameraScan
import com.kongzue.dialogx.dialogs.CustomDialog
import com.tencent.mmkv.MMKV

class AMScanQrcodeActivity : BaseActivity<ActivityScanQrcodeBinding>() {

    /**
     * Created once with the activity. onResume checks its isAdded so it is not added twice, and
     * its m_type picks the route taken after verification.
     */
    private val scanFragment = AMScanQrcodeFragment()
    /**
     * Matched in onRequestPermissionsResult so that results for any other request are ignored.
     */
    private val REQUEST_CODE = 1001

    private lateinit var scan_code_content: View
    private lateinit var scan_code_back: TextView

    /**
     * Set only by showAuthAlert and left null when that alert is suppressed, so every use goes
     * through ?.
     */
    private var m_customDialog: CustomDialog? = null

    override fun finish() {
        super.finish()
        // Called after super.finish so the pop animations apply to this closing.
        overridePendingTransition(R.anim.pop_in, R.anim.pop_out)
    }

    override fun initContentView() {
        scan_code_content = BD.scanCodeContent
        scan_code_back = BD.scanCodeBack
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // decodeBool returns false for a key never written, so only an earlier request makes
            // this true.
            val hasRequested = MMKV.defaultMMKV().decodeBool("kHasRequestCameraAuth")
            if (hasRequested) {
                goToSettings(getString(R.string.AV_CameraAuthDeniedTips))
                return
            }
            // Written before the request, so that after a denial the next entry shows the settings
            // prompt instead of asking again.
            MMKV.defaultMMKV().encode("kHasRequestCameraAuth", true)
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE)
            // The explanation dialog appears together with the system permission prompt and is
            // dismissed in onRequestPermissionsResult.
            showAuthAlert()
        } else {
            this.startScan()
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers a return from system settings with the permission now granted. The isAdded check
        // stops a second add when the fragment is already attached.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (!scanFragment.isAdded) {
                this.startScan()
            }
        }
    }

    /**
     * Adds the fragment into the scan_code_content container. Of its three callers, only onResume
     * guards against adding it twice.
     */
    private fun startScan() {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(R.id.scan_code_content, scanFragment)
        transaction.commit()
        m_customDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE)
        {
            // The first entry that is not granted ends the handling. With the single CAMERA
            // request, that is the only entry.
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED) {
                    // A false rationale after a denial means the system will not show the prompt
                    // again, so only settings can grant the camera. The explanation alert is then
                    // hidden for good through kIsHideCameraAuthAlert.
                    val showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permissions.first()
                    )
                    AMLog("showRationale: $showRationale")
                    if (!showRationale) {
                        goToSettings(getString(R.string.AV_CameraAuthDeniedTips))
                        MMKV.defaultMMKV().encode("kIsHideCameraAuthAlert", true)
                    }
                    // The activity closes on any denial, and the explanation dialog is dismissed
                    // with it.
                    finish()
                    m_customDialog?.dismiss()
                    return
                }
            }
            // Reached when every result is granted. An empty grantResults array also reaches here.
            this.startScan()
            m_customDialog?.dismiss()
        }
    }

    private fun showAuthAlert() {
        // Once kIsHideCameraAuthAlert is stored as true, the alert is never built again and
        // m_customDialog stays null.
        val isHide = MMKV.defaultMMKV().decodeBool("kIsHideCameraAuthAlert")
        if (isHide) {
            return
        }
        val infalte = LayoutFeedbackAuthAlertBinding.inflate(layoutInflater)
        val view = AMAlertBindView(infalte.root)
        val lp1 = (infalte.feedbackAuthView.layoutParams) as LinearLayout.LayoutParams
        // The top inset is applied by hand because setAutoUnsafePlacePadding(false) turns off the
        // dialog's own padding.
        lp1.topMargin = m_topSafeMargin
        infalte.feedbackAuthTitle.text = getString(R.string.AV_CameraAuthUseAge)
        infalte.feedbackAuthDesc.text = getString(R.string.AV_CameraAuthDescription)
        // The shared layout also has store-permission rows, which are hidden for the camera case.
        infalte.feedbackStoreAuthTitle.visibility = View.GONE
        infalte.feedbackStoreAuthDesc.visibility = View.GONE
        m_customDialog = CustomDialog.build()
            .setMaskColor(Color.parseColor("#7f000000"))
            .setCustomView(view)
            .setAlign(CustomDialog.ALIGN.TOP)
            .setCancelable(true)
            .setAutoUnsafePlacePadding(false)
            .show()
    }

    /**
     * Cancel closes the scanner. The other button opens this app's details page in system
     * settings, where the camera can be granted, and onResume then starts the scan.
     */
    private fun goToSettings(msg: String) {
        AMAlertDialog.show(
            this,
            null,
            msg,
            listOf(getString(R.string.AV_Cancel), getString(R.string.SET_Title)),
            leftAction = {
                finish()
            },
            rightAction = {
                val intent =
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.startActivity(intent)
            })
    }

    override fun initActions() {
        scan_code_back.setOnClickListener {
            finish()
        }
        // When a result intent carries a true "result" extra, the scanner closes as well.
        this.registerResult { result ->
            val isRest = result.getBooleanExtra("result", false)
            if (isRest) {
                finish()
            }
        }
    }

    /**
     * Only MSG_VERIFY_TOKEN_RESPONSE is handled here. Its args[1] is the status code, compared
     * against ExceptionStatus values. The work runs on the UI thread because it hides the loading
     * indicator and shows dialogs.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        runOnUiThread {
            if (msg.msgType == AMTranscationMessageType.MSG_VERIFY_TOKEN_RESPONSE) {
                val code = msg.args[1] as Int
                this.hideLoading()
                if (code == ExceptionStatus.ES_SUCCESS.value) {
                    // For type 1, the status code, not the scanned text, is returned to the caller
                    // under CameraScan.SCAN_RESULT with RESULT_OK.
                    if (scanFragment.m_type == 1) {
                        val intent = Intent(this, AMRootActivity::class.java)
                        intent.putExtra(CameraScan.SCAN_RESULT, code)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else if (scanFragment.m_type == 2) {
                        val intent = Intent(this, AMScanSignActivity::class.java)
                        intent.putExtra("code", code)
                        this.launchActivity(intent)
                    }
                } else {
                    // Each known failure status maps to its own message. Any other status gets the
                    // generic invalid-token text.
                    if (code == ExceptionStatus.ES_TOKEN_HAS_EXPIRED.value) {
                        showErrorMessage(R.string.AV_InvalidTokenExpiredTips)
                    } else if (code == ExceptionStatus.ES_INVALID_DEVICE_CODE.value) {
                        showErrorMessage(R.string.AV_InvalidDeviceCodeTips)
                    } else if (code == ExceptionStatus.ES_CUSTORM_OFFLINE.value) {
                        showErrorMessage(R.string.AV_CustomerOfflineTips)
                    } else if (code == ExceptionStatus.ES_CHANNEL_THRESHOLD_REACHED.value) {
                        showErrorMessage(R.string.AV_DeviceChannelThresholdReached)
                    } else if (code == ExceptionStatus.ES_SESSION_THRESHOLD_REACHED.value) {
                        showErrorMessage(R.string.AV_SessionThresholdReachedTips)
                    } else if (code == ExceptionStatus.ES_TIME_OUT.value) {
                        showErrorMessage(R.string.AV_RequestTimeout)
                    } else {
                        showErrorMessage(R.string.AV_InvalidTokenCodeTips)
                    }
                }
            }
        }
    }

    /**
     * The dialog's action resumes image analysis, which the fragment switched off when it took the
     * scan.
     */
    private fun showErrorMessage(strId: Int) {
        AMAlertDialog.show(this, null,
            getString(strId),
            action = {
                scanFragment.cameraScan.setAnalyzeImage(true)
            })
    }
}
