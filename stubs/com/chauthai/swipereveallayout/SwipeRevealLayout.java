/*
 * Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout:swipe-reveal-layout), which is
 * not served on Maven Central.
 *
 * A ViewGroup of two children: the first is the secondary view (for example a delete button),
 * laid out at the right edge; the second is the main view, laid over it. Dragging the main view
 * to the left reveals the secondary view; on release the layout settles open when more than half
 * is revealed (or after a fling to the left), closed otherwise. The listener hears onSlide with
 * the revealed fraction (0..1) while it moves, then onOpened or onClosed when it settles.
 */
package com.chauthai.swipereveallayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private static final int CLOSED = 0;
    private static final int OPENED = 1;
    private static final int MOVING = 2;

    private final int touchSlop;
    private final int minFlingVelocity;

    private SwipeListener listener;
    private boolean lockDrag;
    private int state = CLOSED;
    /** How far the main view is moved to the left, 0..secondary width. */
    private int offset;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private VelocityTracker velocity;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }

    /** While locked, the user cannot drag the layout open or closed. */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isOpened() {
        return state == OPENED;
    }

    /** Closes the layout, moving the main view back smoothly when animation is true. */
    public void close(boolean animation) {
        if (animation) {
            settle(0);
        } else {
            cancelAnimation();
            moveTo(0);
            settled();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View main = mainView();
        View secondary = secondaryView();
        int width = 0;
        int height = 0;
        if (main != null) {
            measureChild(main, widthMeasureSpec, heightMeasureSpec);
            width = main.getMeasuredWidth();
            height = main.getMeasuredHeight();
        }
        if (secondary != null) {
            LayoutParams params = secondary.getLayoutParams();
            int heightSpec = main != null && params.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, 0, params.height);
            int widthSpec = getChildMeasureSpec(widthMeasureSpec, 0, params.width);
            secondary.measure(widthSpec, heightSpec);
            width = Math.max(width, secondary.getMeasuredWidth());
            height = Math.max(height, secondary.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        View secondary = secondaryView();
        if (secondary != null) {
            secondary.layout(right - secondary.getMeasuredWidth(), top, right,
                    top + secondary.getMeasuredHeight());
        }
        offset = Math.min(offset, range());
        View main = mainView();
        if (main != null) {
            main.layout(left - offset, top, left - offset + main.getMeasuredWidth(),
                    top + main.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag || range() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    beginDrag(event);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || range() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (!dragging) {
                    float dx = event.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                        beginDrag(event);
                    }
                }
                if (dragging) {
                    int target = Math.round(offset - (event.getX() - lastX));
                    lastX = event.getX();
                    moveTo(Math.max(0, Math.min(range(), target)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(event);
                if (dragging) {
                    velocity.computeCurrentVelocity(1000);
                    float vx = velocity.getXVelocity();
                    boolean open = vx < -minFlingVelocity
                            || (vx <= minFlingVelocity && offset > range() / 2);
                    settle(open ? range() : 0);
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(offset > range() / 2 ? range() : 0);
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        lastX = downX;
        dragging = false;
        if (velocity != null) {
            velocity.recycle();
        }
        velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
    }

    private void trackVelocity(MotionEvent event) {
        if (velocity != null) {
            velocity.addMovement(event);
        }
    }

    private void beginDrag(MotionEvent event) {
        dragging = true;
        lastX = event.getX();
        cancelAnimation();
        state = MOVING;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void endTouch() {
        dragging = false;
        if (velocity != null) {
            velocity.recycle();
            velocity = null;
        }
    }

    /** Moves smoothly to target (0 or range) and reports the settled state at the end. */
    private void settle(int target) {
        cancelAnimation();
        if (offset == target) {
            settled();
            return;
        }
        state = MOVING;
        ValueAnimator move = ValueAnimator.ofInt(offset, target);
        move.setDuration(200);
        move.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        move.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
                if (!canceled) {
                    settled();
                }
            }
        });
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

    private void moveTo(int newOffset) {
        if (newOffset == offset) {
            return;
        }
        View main = mainView();
        if (main != null) {
            main.offsetLeftAndRight(offset - newOffset);
        }
        offset = newOffset;
        if (listener != null && range() > 0) {
            listener.onSlide(this, offset / (float) range());
        }
    }

    private void settled() {
        int previous = state;
        state = offset > 0 && offset >= range() ? OPENED : CLOSED;
        if (listener != null && state != previous) {
            if (state == OPENED) {
                listener.onOpened(this);
            } else {
                listener.onClosed(this);
            }
        }
    }

    private int range() {
        View secondary = secondaryView();
        return secondary == null ? 0 : secondary.getMeasuredWidth();
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View secondaryView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }
}
