/*
 * Callback given both MotionEvents and the velocities of a fling, returning a boolean.
 */
package com.cytebex.anyviewer.third.photoview;

import android.view.MotionEvent;

/**
 * 快速滑动监听
 */
public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
