/*
 * Stand-in for OkGo 3.x (com.lzy.net:okgo), which is not served on Maven Central.
 *
 * Callback of Request.execute(callback), called on the main thread: onSuccess for a 2xx reply,
 * onError otherwise. convertResponse turns the reply text into the body type.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(String body) throws Exception;

    public abstract void onSuccess(Response<T> response);

    /** Logs the failure; subclasses call it through super.onError. */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed: " + (response == null ? null : response.message()));
    }
}
