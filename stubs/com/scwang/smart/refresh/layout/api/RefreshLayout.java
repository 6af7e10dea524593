/*
 * Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel). The served AARs
 * (2.x, 3.0.0-alpha) are pre-AndroidX binaries that need android.support.* classes, which are
 * not on the class path.
 *
 * The refresh layout as the listener sees it.
 */
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh now: the content slides back up. */
    RefreshLayout finishRefresh();

    /** Ends the refresh after delayed ms. */
    RefreshLayout finishRefresh(int delayed);
}
