package com.cytebex.anyviewer.third.photoview;

/**
 * 拖拽监听
 */

public interface OnViewDragListener {

    /**
     * 回调当前拖动方向
     * @param dx 方向X
     * @param dy 方向Y
     */
    void onDrag(float dx, float dy);

}
