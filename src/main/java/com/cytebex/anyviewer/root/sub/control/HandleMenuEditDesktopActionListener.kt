/*
 * Keeps the ViewPager2 page in step with the tab bar and logs each tab choice through
 * AMUploadManager: position 0 uploads GA_CTRL_CUSTOM_FUNCTION, any other position
 * GA_CTRL_CUSTOM_SHORTCUT. Reselecting a tab does nothing.
 */
package com.cytebex.anyviewer.root.sub.control

import androidx.viewpager2.widget.ViewPager2
import com.cytebex.anyviewer.until.AMUploadManager
import com.flyco.tablayout.listener.OnTabSelectListener

class HandleMenuEditDesktopActionListener(
    private val viewpager: ViewPager2,
    val context: AMDeviceControlActivity
) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        viewpager.currentItem = position
        AMUploadManager.uploadGAData(
            context,  if (position == 0) AMUploadManager.GA_CTRL_CUSTOM_FUNCTION else AMUploadManager.GA_CTRL_CUSTOM_SHORTCUT)
    }

    override fun onTabReselect(position: Int) {
    }
}
