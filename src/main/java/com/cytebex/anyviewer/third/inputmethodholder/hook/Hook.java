/*
 * Abstract base that stores a Context and an object exposed through getOriginObj; subclasses
 * implement onHook, which receives a ClassLoader.
 */
package com.cytebex.anyviewer.third.inputmethodholder.hook;

import android.content.Context;

abstract class Hook {

    Context mContext;
    Object mOriginObj;

    Hook(Context context) {
        mContext = context;
    }

    Object getOriginObj() {
        return mOriginObj;
    }

    public abstract void onHook(ClassLoader classLoader) throws Throwable;

}
