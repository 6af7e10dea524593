package com.cytebex.anyviewer.stubs;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * STAND-IN, not the product. A plain stand-in for the phone's EGL driver (a device, not rebuilt).
 * Robolectric's {@link ShadowEGL14} answers the EGL calls with handles, but leaves EGL14's "no
 * display", "no context" and "no surface" constants unset (on a phone the native class set-up
 * fills them); this fills them with the null handle, as the driver does. Every other member runs
 * Robolectric's {@link ShadowEGL14}.
 *
 * <p>Registered in src/test/resources/robolectric.properties.
 */
@Implements(EGL14.class)
public class ShadowEglStandIn extends ShadowEGL14 {

    @Implementation
    protected static void _nativeClassInit() {
        EGL14.EGL_NO_CONTEXT = ReflectionHelpers.callConstructor(EGLContext.class, ClassParameter.from(long.class, 0L));
        EGL14.EGL_NO_DISPLAY = ReflectionHelpers.callConstructor(EGLDisplay.class, ClassParameter.from(long.class, 0L));
        EGL14.EGL_NO_SURFACE = ReflectionHelpers.callConstructor(EGLSurface.class, ClassParameter.from(long.class, 0L));
    }
}
