/*
 * Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel). The served AARs
 * (2.x, 3.0.0-alpha) are pre-AndroidX binaries that need android.support.* classes, which are
 * not on the class path.
 *
 * A FrameLayout around one content view (its first child from the layout, e.g. a RecyclerView).
 * When the content is scrolled to its top, pulling down moves it down (at half the finger's
 * distance) and shows a spinner above it. Letting go past 60dp starts the refresh: the content
 * stays 60dp down and the listener's onRefresh runs; finishRefresh() slides it back. Letting go
 * earlier slides it back without refreshing. The header is built in code (no header classes).
 */
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int headerHeight;
    private final ProgressBar header;

    private OnRefreshListener listener;
    private boolean refreshing;
    private float offset;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics()));
        int size = headerHeight / 2;
        header = new ProgressBar(context);
        header.setIndeterminate(true);
        header.setVisibility(View.INVISIBLE);
        addView(header, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    /** May be called from any thread; the work is done on the main thread. */
    @Override
    public RefreshLayout finishRefresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::finishRefresh);
            return this;
        }
        refreshing = false;
        animateTo(0);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        if (delayed <= 0) {
            return finishRefresh();
        }
        new Handler(Looper.getMainLooper()).postDelayed(this::finishRefresh, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || content() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && dy > touchSlop && dy > Math.abs(event.getX() - downX)
                        && !content().canScrollVertically(-1)) {
                    dragging = true;
                    downY += touchSlop;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || content() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - downY > touchSlop
                        && !content().canScrollVertically(-1)) {
                    dragging = true;
                    downY += touchSlop;
                }
                if (dragging) {
                    cancelAnimation();
                    moveTo(Math.max(0, (event.getY() - downY) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshing = true;
                    animateTo(headerHeight);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    animateTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void animateTo(float target) {
        cancelAnimation();
        if (offset == target) {
            return;
        }
        ValueAnimator move = ValueAnimator.ofFloat(offset, target);
        move.setDuration(250);
        move.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        animator = move;
        move.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void moveTo(float newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        header.setTranslationY((offset - header.getHeight()) / 2);
        header.setAlpha(Math.min(1f, offset / headerHeight));
    }
}
