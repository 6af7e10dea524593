/*
 * Stand-in for MNProgressHUD (com.github.maning0303:MNProgressHUD), which is not served on Maven
 * Central (JitPack only).
 *
 * The dialog shared by MProgressDialog and MStatusDialog: a plain android.app.Dialog without a
 * title or dimming, holding a dark rounded panel with an indicator view above an optional text.
 * Built in code; the stand-in has no resources of its own. The public calls may come from any
 * thread: their work is done on the main thread.
 */
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maning.mndialoglibrary.config.MDialogConfig;

final class Hud {

    private Hud() {
    }

    static Dialog dialog(Context context, View indicator, String text, MDialogConfig config) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = dp(context, 16);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(dp(context, 100));
        panel.setMinimumHeight(dp(context, 100));
        panel.setBackground(panelBackground(context));
        panel.addView(indicator, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        label.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dp(context, 10);
        panel.addView(label, labelParams);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(panel);
        dialog.setCancelable(config.cancelable);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    /** Runs work now on the main thread, or posts it there from any other thread. */
    static void onMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            new Handler(Looper.getMainLooper()).post(work);
        }
    }

    /** Dismisses the dialog if it shows; a window already gone with its activity is ignored. */
    static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity's window was already removed
            }
        }
    }

    static GradientDrawable panelBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        return background;
    }

    static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
