package com.cytebex.anyviewer.third.photoview;

import android.graphics.RectF;

/**
 * <p> 监听矩阵变化
 */
public interface OnMatrixChangedListener {

    /**
     * 当Matrix改变时的回调
     *
     * @param rect 显示的边界
     */
    void onMatrixChanged(RectF rect);

}
