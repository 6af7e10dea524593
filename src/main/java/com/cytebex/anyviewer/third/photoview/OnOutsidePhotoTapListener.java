/*
 * Callback for a single tap, given the ImageView and the tap's coordinates.
 */
package com.cytebex.anyviewer.third.photoview;

import android.widget.ImageView;

/**
 * <p> 外部单击图片
 */

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView, float x, float y);
}
