/*
 * Shows a banner whose pages are drawable resource ids: each page inflates
 * layout_receive_banner_item and sets its image from its id.
 */
package com.cytebex.anyviewer.root.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.root.sub.device.unlock.AMBannerViewHolder
import com.youth.banner.adapter.BannerAdapter

class AMReceiveBannerAdapter<T : Any>(datas: MutableList<Int?>?) :
    BannerAdapter<Int?, AMBannerViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): AMBannerViewHolder? {
        // With attachToRoot false, the banner adds the view itself while the parent's layout
        // params still apply.
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.layout_receive_banner_item, parent, false)
        return AMBannerViewHolder(view)
    }

    override fun onBindView(
        holder: AMBannerViewHolder?,
        data: Int?,
        position: Int,
        size: Int,
    ) {
        // A null resource id or holder leaves the item's image unchanged.
        if (data != null && holder != null) {
            val imageView = holder.itemView.findViewById<ImageView>(R.id.receive_banner_item_img)
            imageView.setImageResource(data)
        }
    }
}
