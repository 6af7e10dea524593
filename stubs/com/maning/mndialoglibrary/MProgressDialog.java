/*
 * Stand-in for MNProgressHUD (com.github.maning0303:MNProgressHUD), which is not served on Maven
 * Central (JitPack only).
 *
 * One loading dialog at a time: an indeterminate spinner above the message (hidden when empty).
 */
package com.maning.mndialoglibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ProgressBar;

import com.maning.mndialoglibrary.config.MDialogConfig;

public final class MProgressDialog {

    private static volatile Dialog dialog;

    private MProgressDialog() {
    }

    /** Replaces any loading dialog shown before; nothing shows over a finishing activity. */
    public static void showProgress(Context context, String msg, MDialogConfig config) {
        Hud.onMain(() -> {
            dismiss();
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            ProgressBar spinner = new ProgressBar(context);
            spinner.setIndeterminate(true);
            spinner.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
            Dialog shown = Hud.dialog(context, spinner, msg, config);
            shown.setOnDismissListener(d -> {
                if (dialog == d) {
                    dialog = null;
                }
            });
            dialog = shown;
            shown.show();
        });
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissProgress() {
        Hud.onMain(MProgressDialog::dismiss);
    }

    private static void dismiss() {
        Dialog shown = dialog;
        dialog = null;
        Hud.dismiss(shown);
    }
}
