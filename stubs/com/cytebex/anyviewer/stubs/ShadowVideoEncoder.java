package com.cytebex.anyviewer.stubs;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;

/**
 * STAND-IN, not the product. A plain stand-in for the phone's hardware H.264 encoder fed from a
 * surface (a device, not rebuilt; Robolectric's {@link ShadowMediaCodec} has no input surface).
 * {@code createInputSurface()} gives a surface; once the codec runs, what is drawn on it (the
 * screen of a virtual display, a camera picture) arrives as one frame per 1/frame-rate second, and
 * the encoder puts out Annex B NAL units: an IDR frame (type 5) every i-frame-interval seconds,
 * others (type 1) between, and the SPS and PPS in the output format's csd-0 and csd-1, the SPS
 * carrying the picture's width and height (16 bits each) where a real one codes them. The
 * pictures' content is not encoded: each frame's payload is its number. Every other member runs
 * Robolectric's {@link ShadowMediaCodec}.
 *
 * <p>Registered in src/test/resources/robolectric.properties.
 */
@Implements(MediaCodec.class)
public class ShadowVideoEncoder extends ShadowMediaCodec {

    @RealObject
    private MediaCodec codec;

    private volatile Surface input;
    private volatile Thread feeder;
    private volatile int frameRate = 30, keyInterval = 30;

    @Implementation
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
        if (encoder && MediaFormat.MIMETYPE_VIDEO_AVC.equals(name)) {
            addEncoder(name, new CodecConfig(64, 64, new CodecConfig.Codec() {
                @Override
                public void process(ByteBuffer in, ByteBuffer out) {
                    out.put(in);
                }

                @Override
                public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) {
                    int w = format.getInteger(MediaFormat.KEY_WIDTH), h = format.getInteger(MediaFormat.KEY_HEIGHT);
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{0, 0, 0, 1, 0x67, (byte) (w >> 8), (byte) w, (byte) (h >> 8), (byte) h}));
                    format.setByteBuffer("csd-1", ByteBuffer.wrap(new byte[]{0, 0, 0, 1, 0x68, (byte) 0xce}));
                    frameRate = Math.max(1, format.getInteger(MediaFormat.KEY_FRAME_RATE, 30));
                    keyInterval = frameRate * Math.max(1, format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1));
                }
            }));
        }
        super.__constructor__(name, nameIsType, encoder);
    }

    @Implementation
    protected Surface createInputSurface() {
        input = new Surface(new SurfaceTexture(false));
        return input;
    }

    @Implementation
    @Override
    protected void native_start() {
        super.native_start();
        if (input == null) {
            return;
        }
        feeder = new Thread(() -> {
            try {
                for (int n = 0; !Thread.currentThread().isInterrupted(); n++) {
                    Thread.sleep(1000 / frameRate);
                    int i = codec.dequeueInputBuffer(0);
                    if (i < 0) {
                        continue;
                    }
                    boolean key = n % keyInterval == 0;
                    ByteBuffer b = codec.getInputBuffer(i);
                    b.clear();
                    b.put(new byte[]{0, 0, 0, 1, (byte) (key ? 0x65 : 0x41)}).putInt(n);
                    codec.queueInputBuffer(i, 0, b.position(), n * 1_000_000L / frameRate,
                            key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                }
            } catch (InterruptedException | IllegalStateException e) {
                // stopped or released: no more frames
            }
        }, "video encoder stand-in");
        feeder.setDaemon(true);
        feeder.start();
    }

    @Implementation
    protected void native_stop() {
        Thread f = feeder;
        feeder = null;
        if (f != null) {
            f.interrupt();
        }
    }

    @Implementation
    protected void native_release() {
        native_stop();
    }
}
