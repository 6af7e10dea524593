/*
 * Base RecyclerView adapter over a list: subclasses supply the row layout id and fill each row in
 * bindViewHolder, which receives the item at the bound position. The item count always equals
 * dataSource.size.
 */
package com.cytebex.anyviewer.until

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class AMRecyleViewAdapter<T>(val dataSource: List<T>) :
    RecyclerView.Adapter<AMRecyleViewAdapter<T>.AMRecyleViewHolder>() {
    abstract fun getLayoutResourceId(): Int

    abstract fun bindViewHolder(
        holder: AMRecyleViewHolder,
        position: Int,
        item: T
    )

    fun itemCount(): Int {
        return dataSource.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AMRecyleViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(getLayoutResourceId(), parent, false)
        return AMRecyleViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: AMRecyleViewHolder,
        position: Int
    ) {
        bindViewHolder(holder, position, dataSource.get(position))
    }

    override fun getItemCount(): Int {
        return itemCount()
    }

    /**
     * As an inner class, the holder's type is tied to this adapter's T.
     */
    inner class AMRecyleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
