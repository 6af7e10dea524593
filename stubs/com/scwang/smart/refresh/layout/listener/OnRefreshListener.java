/*
 * Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel). The served AARs
 * (2.x, 3.0.0-alpha) are pre-AndroidX binaries that need android.support.* classes, which are
 * not on the class path.
 *
 * Called on the main thread when the user has pulled the content down far enough and let go.
 */
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
