package com.cytebex.anyviewer.stubs;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN, not the product. A plain stand-in for the phone's camera (a device, not rebuilt;
 * Robolectric has no camera frames): a Robolectric shadow of the served camera-scan library's
 * {@code BaseCameraScan}. {@code startCamera()} makes the scan the open camera instead of binding
 * CameraX; {@link #showPicture} holds a picture in front of it: the picture's luminance becomes
 * one YUV_420_888 {@link ImageProxy} frame, handed on the camera's own analysis thread to the
 * scan's own frame path (the analyzer CameraX would call), so the app's analyzer and the served
 * zxing decode it. Every other member runs the served library.
 *
 * <p>Registered in src/test/resources/robolectric.properties.
 */
@Implements(className = "com.king.camera.scan.BaseCameraScan", isInAndroidSdk = false)
public class ShadowBaseCameraScan {

    @RealObject
    private Object realScan;

    private static Object openScan;

    private static final ExecutorService analysis = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "camera stand-in analysis");
        t.setDaemon(true);
        return t;
    });

    @Implementation
    protected void startCamera() {
        synchronized (ShadowBaseCameraScan.class) {
            openScan = realScan;
        }
    }

    @Implementation
    protected void stopCamera() {
        synchronized (ShadowBaseCameraScan.class) {
            if (openScan == realScan) {
                openScan = null;
            }
        }
    }

    /** Shows one frame of {@code picture} to the open camera; false when no camera is open. */
    public static synchronized boolean showPicture(Bitmap picture) {
        if (openScan == null) {
            return false;
        }
        Object scan = openScan;
        ImageProxy frame = frame(picture);
        analysis.execute(() -> {
            try {
                // the listener BaseCameraScan.startCamera() gives CameraX's ImageAnalysis
                Method path = scan.getClass().getDeclaredMethod("lambda$startCamera$3", ImageProxy.class);
                path.setAccessible(true);
                path.invoke(scan, frame);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("camera stand-in: no frame path in " + scan.getClass(), e);
            }
        });
        return true;
    }

    /** YUV_420_888: the picture's luminance (BT.601) as Y, neutral chroma. */
    private static ImageProxy frame(Bitmap picture) {
        int w = picture.getWidth() & ~1, h = picture.getHeight() & ~1;
        int[] argb = new int[w * h];
        picture.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] y = new byte[w * h];
        for (int i = 0; i < y.length; i++) {
            int c = argb[i];
            y[i] = (byte) ((299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000);
        }
        byte[] chroma = new byte[w * h / 4];
        Arrays.fill(chroma, (byte) 128);
        ImageProxy.PlaneProxy[] planes = {plane(y, w), plane(chroma, w / 2), plane(chroma.clone(), w / 2)};
        ImageInfo info = new ImageInfo() {
            @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
            @Override public long getTimestamp() { return System.nanoTime(); }
            @Override public int getRotationDegrees() { return 0; }
            @Override public void populateExifData(ExifData.Builder exifBuilder) { }
        };
        return new ImageProxy() {
            private Rect crop = new Rect(0, 0, w, h);
            @Override public void close() { }
            @Override public Rect getCropRect() { return crop; }
            @Override public void setCropRect(Rect rect) { crop = rect == null ? new Rect(0, 0, w, h) : rect; }
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getHeight() { return h; }
            @Override public int getWidth() { return w; }
            @Override public PlaneProxy[] getPlanes() { return planes; }
            @Override public ImageInfo getImageInfo() { return info; }
            @Override public Image getImage() { return null; }
        };
    }

    private static ImageProxy.PlaneProxy plane(byte[] data, int rowStride) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        return new ImageProxy.PlaneProxy() {
            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return buffer; }
        };
    }
}
