/*
 * Callback for a tap on a View, given the view and coordinates.
 */
package com.cytebex.anyviewer.third.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);

}
