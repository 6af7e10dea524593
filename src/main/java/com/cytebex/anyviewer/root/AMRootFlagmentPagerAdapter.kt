/*
 * Serves a fragment list to ViewPager2 and returns the stored instances instead of creating new
 * ones.
 */
package com.cytebex.anyviewer.root

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class AMRootFlagmentPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, list: List<Fragment>) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Setting this field sends no change notification, and item ids stay the default
     * position-based ones.
     */
    var list = list

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list.get(position)
    }
}
