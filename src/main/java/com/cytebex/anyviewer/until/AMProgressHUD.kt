/*
 * Wraps MNDialog to show one global loading indicator, short toasts and a success status dialog,
 * all with text size 16. showLoading closes any showing progress first, so only the latest message
 * appears, and hideLoading dismisses it only when it is showing.
 */
package com.cytebex.anyviewer.until

import android.content.Context
import com.cytebex.anyviewer.R
import com.maning.mndialoglibrary.MProgressDialog
import com.maning.mndialoglibrary.MStatusDialog
import com.maning.mndialoglibrary.MToast
import com.maning.mndialoglibrary.config.MDialogConfig
import com.maning.mndialoglibrary.config.MToastConfig

object AMProgressHUD {

    fun showLoading(msg: String?, on: Context, isCancelable: Boolean = false) {
        if (MProgressDialog.isShowing()) {
            MProgressDialog.dismissProgress()
        }

        val config = MDialogConfig.Builder()
            .setTextSize(16f)
            .isCancelable(isCancelable)
            .build()

        // A null message is shown as empty text.
        MProgressDialog.showProgress(on, msg ?: "", config)
    }

    fun hideLoading() {
        if (MProgressDialog.isShowing()) {
            MProgressDialog.dismissProgress()
        }
    }

    fun showMessage(msg: String, on: Context) {
        val config = MToastConfig.Builder()
            .setTextSize(16f)
            .build()

        MToast.makeTextShort(on, msg, config)
    }

    fun showSuccess(msg: String, on: Context, isCancelable: Boolean = false) {

        val config = MDialogConfig.Builder()
            .setTextSize(16f)
            .isCancelable(isCancelable)
            .build()

        // This status dialog is separate from MProgressDialog, so a loading indicator that is
        // showing stays up.
        MStatusDialog(on, config).show(msg, on.getDrawable(R.mipmap.icon_mb_success), 1200)
    }

}
