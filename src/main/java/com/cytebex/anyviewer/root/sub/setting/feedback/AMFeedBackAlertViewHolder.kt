/*
 * Plain holder for one feedback alert row; the adapter looks up all of its views.
 */
package com.cytebex.anyviewer.root.sub.setting.feedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AMFeedBackAlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
