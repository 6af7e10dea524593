package com.cytebex.anyviewer.root.sub.control.model

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AMPagerAdapter(private val views: List<View>) :
    RecyclerView.Adapter<AMPagerAdapter.Holder>() {

    override fun getItemCount(): Int {
        return views.size
    }

    // Each position gets its own view type so that the matching view is used for it
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // viewType equals the position, so this picks the view built for that position; a View can
        // have only one parent, so each needs its own holder.
        return Holder(views[viewType])
    }

    /**
     * Nothing to bind, because each view arrives fully built.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
    }

    class Holder(item: View) : RecyclerView.ViewHolder(item)
}
