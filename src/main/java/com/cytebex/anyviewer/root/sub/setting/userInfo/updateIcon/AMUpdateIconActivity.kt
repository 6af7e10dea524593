/*
 * Shows the built-in head images in a five-column grid, lets the user pick one, and saves the
 * chosen position to the server. loadData fills mDataSource in the same order as the resource list
 * and marks the entry whose position equals the user's stored iconIndex. Tapping a cell calls
 * reloadData, which moves the selected flag and refreshes both the grid and the large preview.
 * Saving looks up the selected position, sends it from an IO coroutine, and goes back to the UI
 * thread to hide the loading indicator and report the result.
 */
package com.cytebex.anyviewer.root.sub.setting.userInfo.updateIcon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityUpdateIconBinding
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.setMipmapImageRoundedCorners
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMUpdateIconActivity: BaseActivity<ActivityUpdateIconBinding> () {

    private lateinit var update_icon_navi : AMNavigationBar
    private lateinit var update_icon_avatar : ImageView
    private lateinit var update_icon_recycler_view : RecyclerView
    private lateinit var update_icon_save_btn : TextView

    /**
     * A position in this list is the icon index sent to the server, so its order must stay the
     * same as the icons list in loadData.
     */
    private val mDataSource : MutableList<AMModelAdapter> = mutableListOf()
    override fun initContentView() {
        update_icon_navi  = BD.updateIconNavi
        update_icon_avatar  = BD.updateIconAvatar
        update_icon_recycler_view  = BD.updateIconRecyclerView
        update_icon_save_btn  = BD.updateIconSaveBtn

        // The large preview starts with the user's current icon and is drawn with 42 dp converted
        // to pixels for this activity.
        setMipmapImageRoundedCorners(update_icon_avatar,AMUserManager.getUserIcon(),dipToPx(this,42))

        update_icon_recycler_view.layoutManager = GridLayoutManager(this, 5) // 设置为 5 列

        loadData()
    }

    override fun initActions() {
        update_icon_navi.navi_back.setOnClickListener {
            finish()
        }

        update_icon_save_btn.setOnClickListener {
            // If no entry is selected, the index stays 0. For example, a stored iconIndex of 30
            // matches none of the 28 positions, so saving sends 0.
            var iconIndex = 0
            for(i in 0..< mDataSource.size){
                if(mDataSource[i].isSelected){
                    iconIndex = i
                    break
                }
            }
            showLoading("")
            // The request returns its result synchronously, so it runs on the IO dispatcher to
            // keep it off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val updateResult = AMTranscationBridge.getInstance().SendChangeIconIndexRequest(iconIndex)
                // The dialogs and hideLoading touch views, so handling returns to the UI thread.
                runOnUiThread{
                    hideLoading()
                    if(updateResult){
                        // The activity closes only after the success dialog's callback runs; on
                        // failure the screen stays open so the user can try again.
                        AMAlertDialog.show(this@AMUpdateIconActivity,null,getString(R.string.AV_UpdateSuccess)){
                            finish()
                        }
                    }
                    else{
                        AMAlertDialog.show(this@AMUpdateIconActivity,null,getString(R.string.AV_UpdateFaired),null)
                    }
                }
            }
        }
    }

    private fun loadData(){
        val icons = listOf(
            R.mipmap.icon_head_1,R.mipmap.icon_head_2,R.mipmap.icon_head_3,R.mipmap.icon_head_4,R.mipmap.icon_head_5,
            R.mipmap.icon_head_6,R.mipmap.icon_head_7,R.mipmap.icon_head_8,R.mipmap.icon_head_9,R.mipmap.icon_head_10,
            R.mipmap.icon_head_11,R.mipmap.icon_head_12,R.mipmap.icon_head_13,R.mipmap.icon_head_14,R.mipmap.icon_head_15,
            R.mipmap.icon_head_16,R.mipmap.icon_head_17,R.mipmap.icon_head_18,R.mipmap.icon_head_19,R.mipmap.icon_head_20,
            R.mipmap.icon_head_21,R.mipmap.icon_head_22,R.mipmap.icon_head_23,R.mipmap.icon_head_24,R.mipmap.icon_head_25,
            R.mipmap.icon_head_26,R.mipmap.icon_head_27,R.mipmap.icon_head_28)
        // The list is cleared first so calling loadData again does not append a second set of 28
        // entries.
        mDataSource.clear()
        for(i in icons.indices){
            AMModelAdapter(icons[i],null,null).let {
                // getUser() is asserted non-null, so this screen requires a signed-in user. A
                // stored iconIndex of 3 selects icon_head_4.
                it.isSelected = AMUserManager.getUser()!!.iconIndex == i
                mDataSource.add(it)
            }
        }

        // The adapter gets the same mDataSource instance, so flag changes made in reloadData
        // appear after a notify.
        update_icon_recycler_view.adapter = object :
            AMRecyleViewAdapter<AMModelAdapter>(mDataSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_update_icon_item
            }

            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMModelAdapter) {
                setMipmapImageRoundedCorners(
                    holder.itemView.findViewById(R.id.update_icon_item_avatar),
                    item.icon!!,
                    dipToPx(this@AMUpdateIconActivity,26))
                // Visibility is set in both branches because recycled item views keep the state
                // left by their previous binding.
                if(item.isSelected){
                    holder.itemView.findViewById<View>(R.id.update_icon_item_selected).visibility = View.VISIBLE
                }
                else{
                    holder.itemView.findViewById<View>(R.id.update_icon_item_selected).visibility = View.GONE
                }

                holder.itemView.setOnClickListener {
                    reloadData(item)
                }
            }
        }
    }

    private fun reloadData(item : AMModelAdapter){
        for(i in 0..< mDataSource.size){
            // Every other flag is cleared so that only the tapped entry shows the selection mark.
            mDataSource[i].isSelected = mDataSource[i] == item
        }
        // Both the previously selected cell and the new one change, so the whole data set is
        // refreshed.
        update_icon_recycler_view.adapter!!.notifyDataSetChanged()
        // The preview updates right away, but nothing reaches the server until the save button is
        // tapped.
        setMipmapImageRoundedCorners(update_icon_avatar,item.icon!!,dipToPx(this,42))
    }
}
