package com.cytebex.anyviewer.third.photoview;

import android.view.View;

public interface OnViewDoubleClickListener {

    /**
     * 一个带有坐标的双击
     *
     * @param view: 双击的视图
     * @param x:    双击的点的X坐标
     * @param y:    双击的点的Y坐标
     */
    void onDoubleClick(View view, float x, float y, float renderX, float renderY);

    /**
     * This is the outside counterpart of onDoubleClick and has no render coordinates.
     */
    void onDoubleOutSideClick(View view, float x, float y);
}
