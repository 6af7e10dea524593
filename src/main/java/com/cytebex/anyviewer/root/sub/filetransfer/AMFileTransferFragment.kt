/*
 * Shows one list of file transfer tasks in a RecyclerView, either uploads or downloads depending
 * on isUpload, and turns each row's transfer state into button visibility and status text. Row
 * buttons and the bulk actions send their command to AMTranscationBridge.instance on an IO
 * coroutine, then update the local AMFile and notify the adapter straight away, without waiting
 * for the bridge call to finish. m_dataSource is the list the adapter is built from. After items
 * are removed, it is assigned back to the bridge's m_uploadDataSource or m_downloadDataSource.
 * Tapping a finished row opens the file in the photo browser if it is an image or GIF, and in a
 * system viewer otherwise.
 */
package com.cytebex.anyviewer.root.sub.filetransfer

import android.content.ContentResolver
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentFileTransferBinding
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.TRANSFER_STATUS
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMRecyleViewDataBindAdapter
import com.cytebex.anyviewer.until.AMSheetDialog
import com.cytebex.anyviewer.until.isGif
import com.cytebex.anyviewer.until.isPicture
import com.chauthai.swipereveallayout.SwipeRevealLayout
import java.io.File
import java.net.URLConnection
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * isUpload decides whether the save-path tip is shown, which bridge list removals are written back
 * to, and which group the bulk calls address.
 */
class AMFileTransferFragment(val isUpload: Boolean ,val devType: Int) : BaseFragment<FragmentFileTransferBinding>() {
    /**
     * The adapter is created from this list, and every change shown here edits it in place
     * (remove, removeAll, clear) rather than assigning a new list.
     */
    var m_dataSource: MutableList<AMFile> = mutableListOf()

    override fun initContentView() {
        bd.fileTransUploadTip.visibility = if (isUpload) View.VISIBLE else View.GONE
        // The tip text is set only when the bridge reports a non-empty default upload directory;
        // otherwise it is blanked, even though the tip may still be visible for uploads.
        if(AMTranscationBridge.instance.GetDefaultUploadDir().isNotEmpty()) {
            bd.fileTransUploadTip.text = getString(R.string.AV_FileTransferSavePathTips ,AMTranscationBridge.instance.GetDefaultUploadDir())
        } else{
            bd.fileTransUploadTip.text = ""
        }
        bd.fileTransRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        bd.fileTransRecyclerView.adapter = object :
            AMRecyleViewDataBindAdapter<AMFile>(m_dataSource) {
            override fun bindViewHolder(
                holder: AMRecyleDataBindViewHolder,
                position: Int,
                item: AMFile
            ) {
                holder.binding.item = item
                // Running the pending bindings now applies the data-bound values first, so the
                // visibility and text set by hand below come after them for this bind.
                holder.binding.executePendingBindings()

                val iconImg = holder.itemView.findViewById<ImageView>(R.id.icon_img)
                iconImg.setImageResource(item.iconImage)

                val retryBtn = holder.itemView.findViewById<ImageView>(R.id.retry_btn)
                val startBtn = holder.itemView.findViewById<ImageView>(R.id.start_btn)
                val pauseBtn = holder.itemView.findViewById<ImageView>(R.id.pause_btn)
                val delBtn = holder.itemView.findViewById<ImageView>(R.id.del_btn)
                val progressBar = holder.itemView.findViewById<View>(R.id.progress_bar)

                // Only a transfer that is TS_OVER and succeeded swaps function_view for
                // complete_view; a TS_OVER that failed keeps function_view so the retry button can
                // be reached.
                if(item.transferState == TRANSFER_STATUS.TS_OVER.value && item.transferResult){
                    holder.itemView.findViewById<View>(R.id.function_view).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.complete_view).visibility = View.VISIBLE
                }
                else{
                    holder.itemView.findViewById<View>(R.id.function_view).visibility = View.VISIBLE
                    holder.itemView.findViewById<View>(R.id.complete_view).visibility = View.GONE
                }
                when (item.transferState) {
                    // sub_text is not set in this branch, unlike the pending, paused and failed
                    // branches.
                    TRANSFER_STATUS.TS_TRANSFERING.value -> {
                        retryBtn.visibility = View.INVISIBLE
                        startBtn.visibility = View.INVISIBLE
                        pauseBtn.visibility = View.VISIBLE
                        delBtn.visibility = View.VISIBLE
                        progressBar.visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.btns_view).visibility = View.VISIBLE

                    }
                    TRANSFER_STATUS.TS_PENDING.value -> {
                        retryBtn.visibility = View.INVISIBLE
                        startBtn.visibility = View.INVISIBLE
                        pauseBtn.visibility = View.VISIBLE
                        delBtn.visibility = View.VISIBLE
                        progressBar.visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.btns_view).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.sub_text).setText(
                            if(item.isSending) getString(R.string.AV_WaitSendFile) else getString(R.string.AV_WaitDownloadFile))
                    }
                    // The paused text formats item.transferProgress into AV_PauseFileTransfer, so
                    // the row shows how far the transfer got before it stopped.
                    TRANSFER_STATUS.TS_PAUSE.value -> {
                        retryBtn.visibility = View.INVISIBLE
                        pauseBtn.visibility = View.INVISIBLE
                        startBtn.visibility = View.VISIBLE
                        delBtn.visibility = View.VISIBLE
                        progressBar.visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.btns_view).visibility = View.VISIBLE

                        holder.itemView.findViewById<TextView>(R.id.sub_text).setText(
                            getString(R.string.AV_PauseFileTransfer , item.transferProgress)

                        )
                    }
                    TRANSFER_STATUS.TS_OVER.value -> {
                        if(item.transferResult) {
                            progressBar.visibility = View.GONE
                            retryBtn.visibility = View.INVISIBLE
                            startBtn.visibility = View.INVISIBLE
                            pauseBtn.visibility = View.INVISIBLE
                            delBtn.visibility = View.GONE
                            holder.itemView.findViewById<View>(R.id.btns_view).visibility = View.GONE
                            // A zero fileSize falls back to dataLen before formatting. For
                            // example, fileSize 0 and dataLen 2048 gives a size string built from
                            // 2048. The item itself is changed, so later binds already see the
                            // filled-in size.
                            if(item.fileSize == 0L){
                                item.fileSize = item.dataLen
                            }
                            holder.itemView.findViewById<TextView>(R.id.complete_sub_text).setText(
                                item.modifyDate + " - " + item.getFileSizeFormat())
                        }else {
                            startBtn.visibility = View.INVISIBLE
                            pauseBtn.visibility = View.INVISIBLE
                            retryBtn.visibility = View.VISIBLE
                            delBtn.visibility = View.VISIBLE
                            progressBar.visibility = View.VISIBLE
                            holder.itemView.findViewById<View>(R.id.btns_view).visibility = View.VISIBLE

                            holder.itemView.findViewById<TextView>(R.id.sub_text).setText(
                                if(item.isSending) getString(R.string.AV_SendFileFailred) else getString(R.string.AV_DownloadFileFailred)
                            )
                        }
                    }
                    // TS_INVALID is shown the same way as a failed TS_OVER: retry and delete are
                    // offered, with the send or download failure text.
                    TRANSFER_STATUS.TS_INVALID.value -> {
                        startBtn.visibility = View.INVISIBLE
                        pauseBtn.visibility = View.INVISIBLE
                        retryBtn.visibility = View.VISIBLE
                        delBtn.visibility = View.VISIBLE
                        progressBar.visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.btns_view).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.sub_text).setText(
                            if(item.isSending) getString(R.string.AV_SendFileFailred) else getString(R.string.AV_DownloadFileFailred))
                    }
                }
                // Listeners are set again on every bind, so a recycled holder acts on the item it
                // currently shows and not on an earlier one.
                retryBtn.setOnClickListener {
                    clickRetryButton(item)
                }
                startBtn.setOnClickListener {
                    clickStartButton(item)
                }
                pauseBtn.setOnClickListener {
                    clickPauseButton(item)
                }
                val swipeLayout = holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipe_layout)
                // A recycled row may still be swiped open from its previous item; it is closed
                // without animation so the new item does not appear revealed.
                if(swipeLayout.isOpened){
                    swipeLayout.close(false)
                }
                // The inline delete button and the swipe delete button both go through
                // clickDeleteButton; only the confirmation text differs (cancel the transfer
                // versus delete the entry).
                delBtn.setOnClickListener {
                    val strTips = getString(R.string.AV_MakeSureCancelFileTransferTips)
                    clickDeleteButton(item, strTips, swipeLayout)

                }
                val swipeDelBtn = holder.itemView.findViewById<ImageView>(R.id.swipe_del_btn)
                swipeDelBtn.setOnClickListener {
                    val strTips = getString(R.string.AV_MakeSureDeleteFileTransferTips)
                    clickDeleteButton(item,strTips, swipeLayout)

                }

                val contentView = holder.itemView.findViewById<View>(R.id.content_view)
                contentView.setOnClickListener {
                    // Rows open a file only when the transfer finished successfully; taps in any
                    // other state do nothing.
                    if(item.transferState == TRANSFER_STATUS.TS_OVER.value && item.transferResult){
                        val fileUri: Uri?
                        var filePath: String
                        var imgExt = false;
                        if(item.isSending){
                            // Sent files are opened from the cache unless the original still exists
                            var file = File(requireContext().cacheDir, item.fileName.toString())
                            // The original path is built by joining the two strings directly, so
                            // localPath must already end with a separator. The download branch
                            // instead joins the parts with File(parent, child).
                            if(File(item.localPath + item.fileName).exists()){
                                file = File(item.localPath + item.fileName)
                            }

                            // The content URI uses the authority packageName + ".fileprovider", so
                            // the file has to lie under a path that this provider exposes.
                            fileUri = FileProvider.getUriForFile(requireContext(), requireContext().packageName +  ".fileprovider", file)
                            // The extension is lowercased with Locale.ROOT so that, for example,
                            // "JPG" matches "jpg" whatever the device locale is.
                            if(isPicture(file.extension.lowercase(Locale.ROOT)) || isGif(file.extension.lowercase(Locale.ROOT)))
                                imgExt = true
                            filePath = file.path
                        }else{
                            val file = File(item.localPath, item.fileName as String)
                            fileUri = FileProvider.getUriForFile(requireContext(),  requireContext().packageName + ".fileprovider", file)
                            if(isPicture(file.extension.lowercase(Locale.ROOT)) || isGif(file.extension.lowercase(Locale.ROOT)))
                                imgExt = true
                            filePath = file.path
                        }

                        if(imgExt){
                            // Images open in the app's own browser, which gets the raw file path
                            // and not the content URI.
                            val intent = Intent(requireActivity(), AMPhotoBrowserActivity::class.java)
                            intent.putExtra("path", filePath)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            pushActivity(intent)
                        }else{
                            // The MIME type is guessed from the file name only. For an unknown
                            // extension it can be null, and the chooser then resolves by URI
                            // alone.
                            val mimeType = URLConnection.guessContentTypeFromName(item.fileName)
                            val vfileIntent = Intent(Intent.ACTION_VIEW)
                            vfileIntent.setDataAndType(fileUri, mimeType)
                            // The read grant lets the receiving app open the FileProvider URI
                            // without having storage access itself.
                            vfileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            vfileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                startActivity(vfileIntent)
                            } catch (e: ActivityNotFoundException) {
                                AMLog("open file: ${e.message}")
                            }
                        }


                    }

                }
            }

            override fun getLayoutResourceId() = R.layout.layout_file_transfer_list
        }

    }

    fun isSafUri(uri: Uri?): Boolean{
        if (uri == null) return false
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return false

        val authority = uri.authority ?: return false
        return authority == "com.android.externalstorage.documents" ||
                authority == "com.android.providers.downloads.documents" ||
                authority == "com.android.providers.media.documents"
    }

    fun reloadData(){
        // The refresh is posted to the UI thread so it can be called from bridge callbacks on
        // other threads. When the fragment is detached, activity is null and nothing happens.
        activity?.runOnUiThread {
            bd.fileTransRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The row is set to pending locally before the bridge reports anything, so the retry shows at
     * once. The bridge's own later state changes reach the screen only through a refresh.
     */
    private fun clickRetryButton(item: AMFile){
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.instance.RetryFileTransferTask(item.taskId)
        }
        item.transferState = TRANSFER_STATUS.TS_PENDING.value
        val index = this.m_dataSource.indexOf(item)
        bd.fileTransRecyclerView.adapter?.notifyItemChanged(index)
    }
    private fun clickStartButton(item: AMFile){
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.instance.StartFileTransferTask(item.taskId)
        }
        item.transferState = TRANSFER_STATUS.TS_PENDING.value
        val index = this.m_dataSource.indexOf(item)
        bd.fileTransRecyclerView.adapter?.notifyItemChanged(index)
    }
    private fun clickPauseButton(item: AMFile){
        // taskId and transferState are read before the launch because the next lines overwrite
        // transferState with TS_PAUSE, and the coroutine needs the state the task had before
        // pausing.
        val taskId = item.taskId
        val transState = item.transferState
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.instance.PauseFileTransferTask(taskId, transState)
        }
        item.transferState = TRANSFER_STATUS.TS_PAUSE.value
        val index = this.m_dataSource.indexOf(item)
        bd.fileTransRecyclerView.adapter?.notifyItemChanged(index)
    }

    /**
     * In the dialog, the first callback only closes the swipe row with animation. The second
     * callback does the deletion, reading the item's state at the moment of confirmation.
     */
    private fun clickDeleteButton(item: AMFile, strTips: String, swipeLayout: SwipeRevealLayout){
        AMSheetDialog.showDialog(requireContext(), strTips, {
            if (swipeLayout.isOpened){
                swipeLayout.close(true)
            }
        }, {
            val taskId = item.taskId
            val transState = item.transferState
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.instance.DeleteFileTransferTask(taskId, transState)
            }
            // The index is taken before removal because it is the position the adapter must drop.
            // The list is then changed in the same main-thread step, so the adapter and the list
            // agree again before the next layout.
            val index = this.m_dataSource.indexOf(item)
            bd.fileTransRecyclerView.adapter?.notifyItemRemoved(index)
            m_dataSource.remove(item)
            // The shortened list is assigned back to the bridge so the bridge's list for this
            // direction matches what is on screen.
            if(isUpload){
                AMTranscationBridge.instance.m_uploadDataSource =  m_dataSource
            }else{
                AMTranscationBridge.instance.m_downloadDataSource =  m_dataSource
            }
        })
    }

    /**
     * The bulk start, pause and retry calls do not touch m_dataSource. Rows change only when
     * something later updates the items and calls reloadData.
     */
    fun clickStartAllTask(){
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.instance.StartAllFileTransferTask(isUpload)
        }
    }
    fun clickPauseAllTask(){
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.instance.PauseAllFileTransferTask(isUpload)
        }
    }
    fun clickRetryAllTask(){
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.instance.RetryAllFileTransferTask(isUpload)
        }
    }

    fun clickDeleteAllTask(){
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.instance.DeleteAllFileTransferTask(isUpload)
        }
        // Delete-all empties the local list right away, while the bridge deletion is still running
        // on the IO coroutine.
        m_dataSource.clear()
        bd.fileTransRecyclerView.adapter?.notifyDataSetChanged()
        if(isUpload){
            AMTranscationBridge.instance.m_uploadDataSource =  m_dataSource
        }else{
            AMTranscationBridge.instance.m_downloadDataSource =  m_dataSource
        }
    }
    fun clickClearAllTask(){
        // Finished items are collected first and removed afterwards, because removing from
        // m_dataSource while iterating over it would throw ConcurrentModificationException.
        val completeFile = mutableListOf<AMFile>()
        for(fileItem in m_dataSource){
            if(fileItem.transferState == TRANSFER_STATUS.TS_OVER.value && fileItem.transferResult){
                completeFile.add(fileItem)
            }
        }
        // Only successful, finished transfers are removed. Failed, paused, pending and running
        // rows stay in the list.
        m_dataSource.removeAll(completeFile)
        bd.fileTransRecyclerView.adapter?.notifyDataSetChanged()
        if(isUpload){
            AMTranscationBridge.instance.m_uploadDataSource =  m_dataSource
        }else{
            AMTranscationBridge.instance.m_downloadDataSource =  m_dataSource
        }
        // The bridge is told to clear its completed tasks only after the local list and the
        // bridge's list reference have been updated.
        CoroutineScope(Dispatchers.IO).launch{
            AMTranscationBridge.instance.ClearAllCompleteTransferTask(isUpload)
        }

    }
}
