/*
 * Lists the entries of one folder, or the app's external Downloads directory when no path is
 * given, and lets the user open, share or delete them. Loading runs on the IO dispatcher and hands
 * the built rows to the UI thread, which fills m_dataSource and refreshes the adapter. The
 * navigation bar's right item doubles as the selection-mode flag. The row binder, the select-all
 * handler and the bulk actions all read its isSelected state. Deletion goes through deleteDir and
 * deleteFile, which also remove the matching MediaStore row and request a media scan, and tapping
 * a folder opens another instance of this activity for that path.
 */
package com.cytebex.anyviewer.root.sub.setting.downloadfile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityDownloadFileBinding
import com.cytebex.anyviewer.root.sub.filetransfer.AMFileInfo
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.AMSheetDialog
import com.cytebex.anyviewer.until.getFileIconImage
import com.chauthai.swipereveallayout.SwipeRevealLayout
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMDownloadFileActivity : BaseActivity<ActivityDownloadFileBinding>() {

    /**
     * Folder to list. It stays empty when the launching intent has no extras, and loadData then
     * falls back to the app's Downloads directory.
     */
    var m_fileFolder = ""
    /**
     * Rows shown by the adapter. They are only changed on the UI thread (the load callback and the
     * click handlers), each time followed by a notify call.
     */
    var m_dataSource = mutableListOf<AMFileInfo>()

    override fun initContentView() {
        // The adapter is set up before the path is read and the load starts, so the load
        // callback's notifyDataSetChanged has an adapter to reach.
        configRecyclerView()
        intent.extras?.let {
            m_fileFolder = it.getString("path").toString()
        }
        loadData()
    }

    override fun initActions() {
        bd.navi.navi_back.setOnClickListener {
            this.finish()
        }

        // Select-all toggle. Entering the mode marks every row selected and shows the bottom menu,
        // while leaving it clears every selection and hides the menu. Its isSelected value is the
        // selection-mode flag read elsewhere.
        bd.navi.navi_right_item.setOnClickListener {
            bd.navi.navi_right_item.isSelected = !bd.navi.navi_right_item.isSelected
            if (bd.navi.navi_right_item.isSelected) {
                bd.navi.navi_right_item.text = getString(R.string.AV_Cancel)
                bd.bottomMenu.visibility = View.VISIBLE
            } else {
                bd.navi.navi_right_item.text = getString(R.string.AV_ShortCutsSelectAll)
                bd.bottomMenu.visibility = View.GONE
            }

            m_dataSource.forEach {
                it.isSelected = bd.navi.navi_right_item.isSelected
            }

            // Full refresh so every visible row re-reads checkbox visibility and state.
            bd.recyclerView.adapter?.notifyDataSetChanged()
            bd.navi.changeTitleLayout()
        }

        bd.deleteBtn.setOnClickListener {
            // The second callback performs the bulk delete, and the first does nothing.
            AMSheetDialog.showDialog(this, getString(R.string.AV_DeleteDownloadFileTips), {

            }, {
                // Selected items are collected for removal whether or not their path still exists
                // or deletion succeeds. Results are only logged.
                val delFileList = mutableListOf<AMFileInfo>()
                m_dataSource.forEach {
                    if (it.isSelected) {
                        delFileList.add(it)
                        val file = File(it.folder)
                        if (file.exists()) {
                            if (file.isDirectory) {
                                val b = deleteDir(file)
                                AMLog("delete folder: ${b} - ${file.path}")
                            } else {
                                val b = deleteFile(file)
                                AMLog("delete file: ${b} - ${file.path}")
                            }
                        }
                    }
                }
                // Removal happens after the loop so m_dataSource is not changed while it is being
                // iterated.
                m_dataSource.removeAll(delFileList)

                if (m_dataSource.isEmpty()) {
                    bd.emptyView.visibility = View.VISIBLE
                } else {
                    bd.emptyView.visibility = View.GONE
                }
                // The select-all item is hidden once nothing is left to select.
                bd.navi.setRightItemHidden(m_dataSource.isEmpty())
                bd.recyclerView.adapter?.notifyDataSetChanged()
            })
        }

        bd.shareBtn.setOnClickListener {

            // Collects content URIs for selected entries that still exist. FileProvider URIs are
            // used because plain file URIs cannot be passed to other apps on recent Android
            // versions.
            val fileURI = ArrayList<Uri>()
            m_dataSource.forEach {
                if (it.isSelected) {
                    val file = File(it.folder)
                    if (file.exists()) {
                        val uri = FileProvider.getUriForFile(this, packageName + ".fileprovider", file)
                        fileURI.add(uri)
                    }
                }
            }

            // With nothing selected, the chooser still opens with an empty stream list.
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                this.type = "*/*"
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileURI)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, getString(R.string.AV_Share)))
        }
    }

    /**
     * Deletes one path in up to three tries and reports whether it is gone. A missing path counts
     * as success after its MediaStore row is cleared. Otherwise permissions are loosened first,
     * then a plain delete is tried, then a rename to a tmp_delete_<millis> name in the same folder
     * followed by deleting that file. The MediaStore row is removed under the original path only
     * when one of the tries succeeds.
     */
    fun deleteFile(file: File): Boolean {
        if (!file.exists()) {
            deleteMediaStoreRecord(file)
            return true
        }

        // 尝试修改文件权限
        try {
            // Return values are ignored, so a failure here just falls through to the delete
            // attempts.
            file.setWritable(true)
            file.setReadable(true)
        } catch (e: Exception) {
        }

        // 尝试直接删除
        if (file.delete()) {
            deleteMediaStoreRecord(file)
            return true
        }

        // 如果删除失败，尝试重命名后删除
        val tempFile = File(file.parent, "tmp_delete_${System.currentTimeMillis()}")
        if (file.renameTo(tempFile)) {
            val deleted = tempFile.delete()
            if (deleted) {
                deleteMediaStoreRecord(file)
            }
            return deleted
        }

        // 最终返回失败
        return false
    }

    /**
     * Recursively empties a directory, deleting children before the directory itself because a
     * non-empty directory cannot be removed. It returns true only when every child and the
     * directory were deleted. For example, one undeletable child among three makes the result
     * false even if the other two go. A null listFiles result skips the loop.
     */
    fun deleteDir(dir: File): Boolean {
        if (!dir.exists()) {
            deleteMediaStoreRecord(dir)
            return true
        }

        var allSuccess = true

        // 遍历删除所有子项
        dir.listFiles()?.forEach { file ->
            val deleted = if (file.isDirectory) {
                deleteDir(file) // 递归删除子目录
            } else {
                deleteFile(file)
            }
            if (!deleted) allSuccess = false
        }

        // 删除目录自身
        return if (deleteFile(dir)) allSuccess else false
    }
    /**
     * Removes the media index entry for a deleted path so pickers stop listing it. On Android 10
     * and above it deletes rows of the external Files table whose DATA column equals the absolute
     * path, then requests a scan. Older versions only request the scan. Any exception is
     * swallowed, so the caller's result depends only on the file deletion.
     */
    private fun deleteMediaStoreRecord(file: File) {
        try {
            // Android 10+ 使用 MediaStore API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentResolver.delete(
                    MediaStore.Files.getContentUri("external"),
                    MediaStore.Files.FileColumns.DATA + "=?",
                    arrayOf(file.absolutePath)
                )
                // 可选：添加扫描触发文件系统更新
                scanDirectory(file)
            } else {
                // Android 9 及以下版本
                scanDirectory(file)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Broadcasts a media scanner request for the given path's file URI. It is used for files as
     * well as folders.
     */
    fun scanDirectory(dir: File) {
        val mediaScannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
            data = Uri.fromFile(dir)
        }
        sendBroadcast(mediaScannerIntent)
    }

    /**
     * Builds AMFileInfo rows off the main thread and hands them to the UI thread in one batch. A
     * null listFiles result, for a missing or unreadable folder, yields no rows, and the empty
     * view is then shown.
     */
    private fun loadData() {
        CoroutineScope(Dispatchers.IO).launch {
            val files = if (m_fileFolder.isEmpty()) {
                val ex = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                File(ex, "").listFiles()
            } else {
                File(m_fileFolder).listFiles()
            }

            val loaded = mutableListOf<AMFileInfo>()
            files?.forEach { file ->
                val info = AMFileInfo().apply {
                    this.name = file.name
                    this.folder = file.path
                    this.isDirectory = file.isDirectory
                    // For a folder, length() is not the size of its contents. The row binder shows
                    // a size only for files.
                    this.size = file.length()
                    this.iconImage = if (this.isDirectory) {
                        R.mipmap.icon_list_folder_windows
                    } else {
                        getFileIconImage(file.name)
                    }
                    // Stored in seconds, with the remainder dropped: 1_234_567 ms becomes 1_234.
                    this.lastModifiedDate = file.lastModified() / 1000L
                    this.canSelected = true
                    this.isSelected = false
                }
                loaded.add(info)
            }

            runOnUiThread {
                // Rows are appended to whatever m_dataSource already holds.
                m_dataSource.addAll(loaded)
                if (m_dataSource.isEmpty()) {
                    bd.emptyView.visibility = View.VISIBLE
                } else {
                    bd.emptyView.visibility = View.GONE
                }
                bd.navi.setRightItemHidden(m_dataSource.isEmpty())
                bd.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun configRecyclerView() {
        bd.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        // Binds one AMFileInfo per row. Each bind re-sets every view and listener because holders
        // are reused.
        bd.recyclerView.adapter = object : AMRecyleViewAdapter<AMFileInfo>(m_dataSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_file_transfer_folder_list
            }

            override fun bindViewHolder(
                holder: AMRecyleViewAdapter<AMFileInfo>.AMRecyleViewHolder,
                position: Int,
                item: AMFileInfo
            ) {
                val iconImage = holder.itemView.findViewById<ImageView>(R.id.icon_image_view)
                iconImage.setImageResource(item.iconImage)

                val titleTextView = holder.itemView.findViewById<TextView>(R.id.title_text)
                titleTextView.text = item.name

                // Folders show only the date, while files show the date and size.
                if (item.isDirectory) {
                    val subTextView = holder.itemView.findViewById<TextView>(R.id.sub_text)
                    subTextView.text = item.lastModifiedDateFormat
                } else {
                    val subTextView = holder.itemView.findViewById<TextView>(R.id.sub_text)
                    subTextView.text = item.lastModifiedDateFormat + " - " + item.fileSizeFormat
                }

                val arrow = holder.itemView.findViewById<ImageView>(R.id.arrow_image_view)
                arrow.visibility = if (item.isDirectory) View.VISIBLE else View.GONE

                val checkImageView = holder.itemView.findViewById<ImageView>(R.id.check_image_view)
                // Checkboxes appear only while selection mode is on.
                checkImageView.visibility = if (bd.navi.navi_right_item.isSelected) View.VISIBLE else View.GONE
                checkImageView.setImageResource(if (item.isSelected) R.mipmap.checkbox_check_normal else R.mipmap.checkbox_unchecked_normal)

                val contentView = holder.itemView.findViewById<View>(R.id.content_view)
                contentView.setOnClickListener {
                    // Folder taps always navigate, even in selection mode. File taps toggle
                    // selection in that mode and otherwise open the file.
                    if (item.isDirectory) {
                        val intent = Intent(this@AMDownloadFileActivity, AMDownloadFileActivity::class.java)
                        intent.putExtra("path", item.folder)
                        pushActivity(intent)
                    } else {
                        if (bd.navi.navi_right_item.isSelected) {
                            handleSelectFile(item)
                        } else {
                            openFileWith(item)
                        }
                    }
                }

                val checkContentView = holder.itemView.findViewById<View>(R.id.check_content_view)
                // Taps on the checkbox area do nothing outside selection mode.
                checkContentView.setOnClickListener {
                    if (bd.navi.navi_right_item.isSelected) {
                        handleSelectFile(item)
                    }
                }

                val deleteBtn = holder.itemView.findViewById<ImageView>(R.id.delete_btn)
                val swipeLayout = holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipe_layout)
                // A reused holder may still be swiped open from the item it showed before, so it
                // is closed without animation.
                if (swipeLayout.isOpened) {
                    swipeLayout.close(false)
                }
                deleteBtn.setOnClickListener {
                    // The first callback only closes the swiped row. The second deletes this one
                    // entry and drops its row only if the deletion succeeded.
                    AMSheetDialog.showDialog(this@AMDownloadFileActivity, getString(R.string.AV_DeleteDownloadFileTips), {
                        if (swipeLayout.isOpened) {
                            swipeLayout.close(true)
                        }
                    }, {
                        val file = File(item.folder)
                        if (file.exists()) {
                            swipeLayout.close(true)
                            if (file.isDirectory) {
                                if (deleteDir(file)) {
                                    // The index is read before the item is removed so
                                    // notifyItemRemoved gets its old position.
                                    val position = m_dataSource.indexOf(item)
                                    m_dataSource.remove(item)
                                    bd.recyclerView.adapter?.notifyItemRemoved(position)
                                }
                            } else {
                                if (deleteFile(file)) {
                                    val position = m_dataSource.indexOf(item)
                                    m_dataSource.remove(item)
                                    bd.recyclerView.adapter?.notifyItemRemoved(position)
                                }
                            }

                            // Only the empty view is updated here.
                            if (m_dataSource.isEmpty()) {
                                bd.emptyView.visibility = View.VISIBLE
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Flips one item's selection and refreshes just its row.
     */
    private fun handleSelectFile(item: AMFileInfo) {
        item.isSelected = !item.isSelected

        val position = m_dataSource.indexOf(item)
        bd.recyclerView.adapter?.notifyItemChanged(position)
    }

    /**
     * Opens a file in another app through a FileProvider URI with read permission granted.
     * guessContentTypeFromName returns null for unknown extensions, which leaves the intent
     * without a type. When no app can handle the intent, the exception is only logged.
     */
    private fun openFileWith(item: AMFileInfo) {
        val file = File(item.folder)

        val uri = FileProvider.getUriForFile(this, packageName + ".fileprovider", file)
        val type = URLConnection.guessContentTypeFromName(item.name)

        val intent = Intent(Intent.ACTION_VIEW).apply {
            this.setDataAndType(uri, type)
            this.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AMLog("open file: ${e.message}")
        }
    }
}
