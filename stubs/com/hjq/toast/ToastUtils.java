/*
 * Stand-in for hjq Toast (com.github.getActivity:Toaster, formerly com.hjq:toast), which is not
 * served on Maven Central.
 *
 * ToastUtils.show(text) shows a short android.widget.Toast from any thread. Nothing in the app
 * calls an init, so the context is the application that utilcodex knows (Utils.getApp()).
 */
package com.hjq.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Runnable toast = () -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
