/*
 * Lets the user pick one or more of six close-account reasons in a list, then passes them to the
 * confirmation screen. The reason options live in dataSource, which the list adapter renders and
 * each row's callback mutates. Each tap toggles a row, redraws the list and enables Next while at
 * least one reason is selected. Next encodes the selections as 1-based indices and forwards them,
 * together with the "code" extra received on launch.
 */
package com.cytebex.anyviewer.root.sub.setting.userInfo.closeAccount

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityCloseAccountReasonBinding
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMRecyleViewAdapter

class AMCloseAccountReasonActivity : BaseActivity<ActivityCloseAccountReasonBinding>() {

    private lateinit var close_reason_navi: AMNavigationBar
    private lateinit var close_reason_recyclerview: RecyclerView
    private lateinit var close_reason_next: TextView

    /**
     * Holds the "code" extra from the launching intent; it stays 0 when no extras are present and
     * is forwarded unchanged to the next screen.
     */
    private var mCode = 0

    override fun initContentView() {
        close_reason_navi = BD.closeReasonNavi
        close_reason_recyclerview = BD.closeReasonRecyclerview
        close_reason_next = BD.closeReasonNext

        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            mCode = bundle.getInt("code")
        }

        handleRecyclerviewDataSource()
    }

    /**
     * Shared between the adapter, which displays it, and the row callbacks and Next handler, which
     * read and update each item's isSelected flag.
     */
    private val dataSource: MutableList<AMModelAdapter> = mutableListOf()
    private fun handleRecyclerviewDataSource() {

        val des = listOf<String>(
            getString(R.string.AV_CloseAccountReason_1),
            getString(R.string.AV_CloseAccountReason_2),
            getString(R.string.AV_CloseAccountReason_3),
            getString(R.string.AV_CloseAccountReason_4),
            getString(R.string.AV_CloseAccountReason_5),
            getString(R.string.AV_CloseAccountReason_6),
        )

        // Clearing before refilling keeps repeated calls from appending a second set of six
        // reasons.
        if (dataSource.isNotEmpty()) {
            dataSource.clear()
        }

        for (item in des) {
            val option = AMModelAdapter(null, item) {
                val isSelected = it.isSelected
                it.isSelected = !isSelected

                // The whole list is refreshed because only the tapped item is known here, not its
                // adapter position.
                close_reason_recyclerview.adapter?.notifyDataSetChanged()

                // Next is enabled while any reason remains selected, so deselecting the last one
                // disables it again.
                val enable = dataSource.any { item -> item.isSelected }
                close_reason_next.isEnabled = enable
            }

            dataSource.add(option)
        }

        close_reason_recyclerview.setLayoutManager(
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        )

        close_reason_recyclerview.setAdapter(object : AMRecyleViewAdapter<AMModelAdapter>(dataSource) {

            override fun getLayoutResourceId(): Int {
                return R.layout.layout_close_account_reason_item
            }

            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMModelAdapter) {
                val text = holder.itemView.findViewById<TextView>(R.id.close_reason_item_text)
                text.text = item.title

                val icon = holder.itemView.findViewById<ImageView>(R.id.close_reason_item_icon)
                icon.isSelected = item.isSelected

                // Row taps go through the item's callback, so selection logic stays in the data
                // source rather than the adapter.
                holder.itemView.setOnClickListener {
                    item.callback?.invoke(item)
                }
            }
        })
    }

    override fun initActions() {

        close_reason_navi.navi_back.setOnClickListener {
            finish()
        }

        close_reason_next.setOnClickListener {
            val questionTypes = mutableListOf<Int>()
            for ((index, item) in dataSource.withIndex()) {
                if (item.isSelected) {
                    // Reason numbers are 1-based list positions: selecting the first and third
                    // rows yields 1 and 3.
                    questionTypes.add(index + 1)
                }
            }

            val intent = Intent(this, AMMakeSureCloseAccountActivity::class.java)
            // joinToString separates the numbers with ", " and removing spaces leaves a compact
            // list, e.g. [1, 3, 5] becomes "1,3,5".
            intent.putExtra("selectQuestionType", questionTypes.joinToString().replace(" ", ""))
            intent.putExtra("code", mCode)
            startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.push_in, R.anim.push_out).toBundle());
        }
    }
}
