/*
 * Stand-in for ViewfinderView (com.github.jenly1314:viewfinderview), which is not served on
 * Maven Central.
 *
 * A View drawn over the camera preview of the scan screen: the area outside a centred square is
 * dimmed, and the square gets a thin frame with corner marks. The square's side is 0.8 of the
 * view's shorter side, the area the scan screen's analyzer decodes (areaRectRatio .8f).
 */
package com.king.view.viewfinderview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    private static final float FRAME_RATIO = 0.8f;
    private static final int MASK = 0x60000000;
    private static final int FRAME = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float side = Math.min(width, height) * FRAME_RATIO;
        float left = (width - side) / 2;
        float top = (height - side) / 2;
        float right = left + side;
        float bottom = top + side;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        paint.setColor(FRAME);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        float length = 16 * density;
        float thick = 4 * density;
        canvas.drawRect(left, top, left + length, top + thick, paint);
        canvas.drawRect(left, top, left + thick, top + length, paint);
        canvas.drawRect(right - length, top, right, top + thick, paint);
        canvas.drawRect(right - thick, top, right, top + length, paint);
        canvas.drawRect(left, bottom - thick, left + length, bottom, paint);
        canvas.drawRect(left, bottom - length, left + thick, bottom, paint);
        canvas.drawRect(right - length, bottom - thick, right, bottom, paint);
        canvas.drawRect(right - thick, bottom - length, right, bottom, paint);
    }
}
