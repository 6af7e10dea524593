/*
 * Bare row holder for AMEditDesktopAdapter, adding nothing to RecyclerView.ViewHolder.
 */
package com.cytebex.anyviewer.root.sub.control

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class AMEditDesktopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
