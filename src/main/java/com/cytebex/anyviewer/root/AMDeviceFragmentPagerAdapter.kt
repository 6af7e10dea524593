/*
 * Feeds a ViewPager2 from a replaceable list of existing fragment instances, using each fragment's
 * hash code as its item id.
 */
package com.cytebex.anyviewer.root

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class AMDeviceFragmentPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, list: List<Fragment>): FragmentStateAdapter(fragmentManager, lifecycle) {

    var list = list


    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }

    /**
     * Ids come from the fragment, not its position, so containsItem must apply the same rule for
     * the adapter to drop fragments missing after a list swap.
     */
    override fun getItemId(position: Int): Long {
        return list[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return list.any { it.hashCode().toLong() == itemId }
    }

    /**
     * Replaces the whole list and rebinds all pages; fragments kept across both lists keep their
     * ids.
     */
    fun changeDataSource(fragments: List<Fragment>) {
        list = fragments
        notifyDataSetChanged()
    }

    fun getDataSource() : List<Fragment> {
        return list
    }

}
