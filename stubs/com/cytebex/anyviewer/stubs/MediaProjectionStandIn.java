package com.cytebex.anyviewer.stubs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN, not the product. A plain stand-in for the system's screen-capture grant (a part of the
 * device, not rebuilt; Robolectric has no media projection service): the token that the consent
 * screen returns when the user allows capture. {@link #grant()} is that screen's result data; the
 * framework's own {@code MediaProjectionManager.getMediaProjection} turns it into a
 * {@code MediaProjection}, whose virtual displays Robolectric's display manager keeps. The token
 * is valid until the app stops it, which tells the projection's callbacks.
 */
public final class MediaProjectionStandIn extends IMediaProjection.Stub {

    private final List<IMediaProjectionCallback> callbacks = new ArrayList<>();
    private volatile boolean running;
    private int taskId = -1;
    private ActivityOptions.LaunchCookie cookie;

    private static volatile MediaProjectionStandIn last;

    /** The consent screen's result data, the user having allowed capture. */
    public static Intent grant() {
        last = new MediaProjectionStandIn();
        return new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", last.asBinder());
    }

    /** The token granted last, or null. */
    public static MediaProjectionStandIn last() {
        return last;
    }

    public boolean running() {
        return running;
    }

    @Override
    public synchronized void start(IMediaProjectionCallback callback) {
        running = true;
        callbacks.add(callback);
    }

    @Override
    public void stop() throws RemoteException {
        List<IMediaProjectionCallback> told;
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
            told = new ArrayList<>(callbacks);
        }
        for (IMediaProjectionCallback c : told) {
            c.onStop();
        }
    }

    @Override
    public boolean canProjectAudio() {
        return false;
    }

    @Override
    public boolean canProjectVideo() {
        return true;
    }

    @Override
    public boolean canProjectSecureVideo() {
        return false;
    }

    @Override
    public int applyVirtualDisplayFlags(int flags) {
        return flags;
    }

    @Override
    public synchronized void registerCallback(IMediaProjectionCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public synchronized void unregisterCallback(IMediaProjectionCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public synchronized ActivityOptions.LaunchCookie getLaunchCookie() {
        return cookie;
    }

    @Override
    public synchronized int getTaskId() {
        return taskId;
    }

    @Override
    public synchronized void setLaunchCookie(ActivityOptions.LaunchCookie launchCookie) {
        cookie = launchCookie;
    }

    @Override
    public synchronized void setTaskId(int id) {
        taskId = id;
    }

    @Override
    public boolean isValid() {
        return running;
    }

    @Override
    public void notifyVirtualDisplayCreated(int displayId) {
    }
}
