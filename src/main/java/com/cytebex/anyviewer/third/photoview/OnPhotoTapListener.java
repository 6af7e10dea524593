package com.cytebex.anyviewer.third.photoview;

import android.widget.ImageView;

/**
 * Besides the tap x and y, render coordinates are also supplied.
 */
public interface OnPhotoTapListener {

    /**
     * 一个带有坐标的单击
     *
     * @param view: 单击图片
     * @param x:    单击的点的X坐标
     * @param y:    单击的点的Y坐标
     */
    void onPhotoTap(ImageView view, float x, float y, float renderX, float renderY);

}
