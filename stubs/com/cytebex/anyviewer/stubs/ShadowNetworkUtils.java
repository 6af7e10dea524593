package com.cytebex.anyviewer.stubs;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.NetworkUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN for two probes of the served utilcodex library's NetworkUtils, under Robolectric only:
 * isAvailableByDns looks up an outside host name and isAvailableByPing pings a fixed outside
 * address. No run here may reach an outside host or a fixed address, so both answer from the
 * device's own connectivity state instead.
 */
@Implements(NetworkUtils.class)
public class ShadowNetworkUtils {

    @Implementation
    protected static boolean isAvailableByDns(String domain) {
        return connected();
    }

    @Implementation
    protected static boolean isAvailableByPing(String ip) {
        return connected();
    }

    private static boolean connected() {
        ConnectivityManager cm =
                (ConnectivityManager) ActivityThread.currentApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
