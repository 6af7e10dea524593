/*
 * Wraps one inflated banner cell view; the adapter looks up its child views at bind time.
 */
package com.cytebex.anyviewer.root.sub.device.unlock

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AMBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {



}
