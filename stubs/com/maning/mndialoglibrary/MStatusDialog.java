/*
 * Stand-in for MNProgressHUD (com.github.maning0303:MNProgressHUD), which is not served on Maven
 * Central (JitPack only).
 *
 * A status dialog: an image above a message, closing itself after the given time.
 */
package com.maning.mndialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.maning.mndialoglibrary.config.MDialogConfig;

public class MStatusDialog {

    private final Context context;
    private final MDialogConfig config;

    public MStatusDialog(Context context, MDialogConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Shows msg under image and dismisses it after delayMillis ms. */
    public void show(String msg, Drawable image, long delayMillis) {
        Hud.onMain(() -> {
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setImageDrawable(image);
            Dialog dialog = Hud.dialog(context, icon, msg, config);
            dialog.show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> Hud.dismiss(dialog), delayMillis);
        });
    }
}
