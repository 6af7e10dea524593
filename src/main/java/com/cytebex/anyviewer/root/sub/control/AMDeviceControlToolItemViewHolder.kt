/*
 * Bare row holder for AMDeviceControlToolItemAdapter, adding no fields or logic.
 */
package com.cytebex.anyviewer.root.sub.control

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class AMDeviceControlToolItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
