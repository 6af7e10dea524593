package com.cytebex.anyviewer.third.photoview;

/**
 * 缩放变化监听
 */

public interface OnScaleChangedListener {

    /**
     * 回调当前缩放值
     * @param scaleFactor 当前手势缩放因子
     * @param focusX 手势框中点对应当前图片位置的X点
     * @param focusY 手势框中点对应当前图片位置的Y点
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
