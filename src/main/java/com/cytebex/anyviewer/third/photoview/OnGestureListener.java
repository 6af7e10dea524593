/*
 * Package-private callbacks for drag deltas, a fling's start point and velocity, and scaling about
 * a focus point, optionally with a translation.
 */
package com.cytebex.anyviewer.third.photoview;

interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
