/*
 * Reopens the bottom bar menu at the page the bottom menu pager currently shows.
 */
package com.cytebex.anyviewer.root.sub.control

class HandleConfigChangeRunnable(private val activity: AMDeviceControlActivity) : Runnable {

    override fun run() {
        activity.showBottomBarMenu(activity.BD.bottomMenuViewPager.currentItem)
    }
}
