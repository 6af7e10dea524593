/*
 * A plain RecyclerView holder for bottom-menu rows; the adapter looks up the views at each bind.
 */
package com.cytebex.anyviewer.until

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AMBottemSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
