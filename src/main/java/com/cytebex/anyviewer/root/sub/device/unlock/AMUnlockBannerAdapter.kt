/*
 * Supplies the pages of the unlock-password hint banner. Each page inflates one cell layout and is
 * filled with the title text and icon resource of an AMModelAdapter item.
 */
package com.cytebex.anyviewer.root.sub.device.unlock

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMModelAdapter
import com.youth.banner.adapter.BannerAdapter

class AMUnlockBannerAdapter<T>(datas: List<AMModelAdapter>) : BannerAdapter<AMModelAdapter, AMBannerViewHolder>(datas) {




    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): AMBannerViewHolder {

        // attachToRoot is false because the banner's RecyclerView adds the cell itself.
        var view = LayoutInflater.from(parent?.context).inflate(R.layout.layout_unlock_banner_cell, parent, false)
        var holder = AMBannerViewHolder(view!!);

        return holder;
    }

    override fun onBindView(holder: AMBannerViewHolder?, data: AMModelAdapter?, position: Int, size: Int) {
        if (data == null || holder == null) {
            return;
        }

        val titleText = holder.itemView.findViewById<TextView>(R.id.title_text)

        titleText.text = data.title

        val imageView = holder.itemView.findViewById<ImageView>(R.id.image_view)

        // Every item must carry an icon resource id, because a null icon throws here.
        imageView.setImageResource(data.icon!!)
    }


}
