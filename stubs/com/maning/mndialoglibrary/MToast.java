/*
 * Stand-in for MNProgressHUD (com.github.maning0303:MNProgressHUD), which is not served on Maven
 * Central (JitPack only).
 *
 * A short android.widget.Toast whose view is white text on a dark rounded panel.
 */
package com.maning.mndialoglibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.maning.mndialoglibrary.config.MToastConfig;

public final class MToast {

    private MToast() {
    }

    /** Shows msg for Toast.LENGTH_SHORT (at once on the main thread, else posted there). */
    @SuppressWarnings("deprecation")
    public static void makeTextShort(Context context, String msg, MToastConfig config) {
        Hud.onMain(() -> {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            TextView text = new TextView(context);
            text.setText(msg);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
            text.setGravity(Gravity.CENTER);
            int padding = Hud.dp(context, 12);
            text.setPadding(padding, padding / 2, padding, padding / 2);
            text.setBackground(Hud.panelBackground(context));
            toast.setView(text);
            toast.show();
        });
    }
}
