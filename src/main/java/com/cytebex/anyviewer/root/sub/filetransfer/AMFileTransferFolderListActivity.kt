/*
 * Shows one folder of the connected remote device as a list and lets the user browse into
 * subfolders, sort the entries, select files and download them into the app's external storage.
 * Each screen sends a folder query through AMTranscationBridge on open, and the reply comes back
 * as an event-bus message that refills m_dataSource and re-sorts it in place. Selection state is
 * kept both on each AMFileInfo and in m_selectFiles, so the two must be changed together. A
 * download runs on an IO coroutine that walks the selection in order and blocks on a latch
 * whenever it needs the user's answer.
 */
package com.cytebex.anyviewer.root.sub.filetransfer

import android.content.Intent
import android.graphics.Rect
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityFileTransferFolderListBinding
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ATTRIBUTES_TYPE
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.FolderType
import com.cytebex.anyviewer.transcation.LaunchFilTranseMode
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMComparisonResult
import com.cytebex.anyviewer.until.AMFileSortType
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.getFileIconImage
import com.cytebex.anyviewer.until.getSpecialFolderIcon
import com.cytebex.anyviewer.until.isGif
import com.cytebex.anyviewer.until.isPicture
import com.cytebex.anyviewer.until.isVideo
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.google.gson.Gson

import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Activity for one remote folder level; opening a subfolder starts a new instance with that
 * entry's remote path.
 */
class AMFileTransferFolderListActivity : BaseActivity<ActivityFileTransferFolderListBinding>()  {
    /**
     * Remote path being listed. Empty means the top level, which changes the header buttons, the
     * sort-menu button and whether entries can be selected.
     */
    private var m_queryPath = ""
    /**
     * Backing list shared with the main RecyclerView adapter. It is mutated in place, so every
     * change must be followed by a notify call on that adapter.
     */
    private val m_dataSource = mutableListOf<AMFileInfo>()
    /**
     * Entries the user has picked for download. handleFileSelect and handleSelectBtn keep it in
     * step with each entry's isSelected flag and add an entry at most once.
     */
    val m_selectFiles = mutableListOf<AMFileInfo>()
    /**
     * Rows of the sort menu; only one row has isSelected set at a time.
     */
    private val m_sortDataSource = mutableListOf<AMModelAdapter>()
    /**
     * Current sort key and direction. They start as Name / Ascending, which matches the first
     * sort-menu row being preselected.
     */
    private var m_sortType = AMFileSortType.Name
    private var m_sortRule = AMComparisonResult.Ascending
    /**
     * Starting batch number for folder transfers in handleDownloadBtn.
     */
    private var m_batchCode = 0

    /**
     * Registration is repeated on every onStart, so a list re-registers when it comes back to the
     * front after a subfolder screen above it closes.
     */
    override fun onStart() {
        super.onStart()

        // The subfolder click unregisters before pushing the next screen, so only the front list
        // handles folder-query replies.
        registerEventBus()
    }

    /**
     * Sets up the header from the query path, fires the folder query, and builds the file list and
     * the sort menu. The listing itself arrives later in recvEventBusMessage.
     */
    override fun initContentView() {
        intent.extras?.let {
            // An empty path means the top-level listing: it shows the download tip and hides the
            // close button. Any other path shows both back and close.
            m_queryPath = it.getString("query_path").toString()
            if (m_queryPath.isEmpty()) {
                bd.backBtn.setVisibility(View.VISIBLE)
                bd.closeBtn.setVisibility(View.GONE)
                bd.downloadTopTips.setVisibility(View.VISIBLE)
            } else {
                bd.backBtn.setVisibility(View.VISIBLE)
                bd.closeBtn.setVisibility(View.VISIBLE)
                bd.downloadTopTips.setVisibility(View.GONE)
            }
        }

        // The query is sent off the main thread; the reply comes back through recvEventBusMessage,
        // which switches to the UI thread before it touches the list.
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().SendQueryFolder(m_queryPath)
        }

        // File rows bind straight from m_dataSource, so sorting or refilling that list is
        // reflected after notifyDataSetChanged.
        bd.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        bd.recyclerView.adapter = object : AMRecyleViewAdapter<AMFileInfo>(m_dataSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_file_transfer_folder_list
            }

            override fun bindViewHolder(
                holder: AMRecyleViewHolder,
                position: Int,
                item: AMFileInfo
            ) {
                // Swipe is locked on every row, so the reveal layout never opens by dragging here.
                val swipeRevealLayout =
                    holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipe_layout)
                swipeRevealLayout.setLockDrag(true)

                holder.itemView.findViewById<ImageView>(R.id.icon_image_view)
                    .setImageResource(item.iconImage)

                holder.itemView.findViewById<TextView>(R.id.title_text).text = item.name

                // A zero timestamp hides the subtitle. Otherwise folders show only the date, and
                // files show the date plus the size, as "date - size".
                if (item.lastModifiedDate == 0L) {
                    holder.itemView.findViewById<TextView>(R.id.sub_text).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.sub_text).visibility = View.VISIBLE
                    if (item.isDirectory) {
                        holder.itemView.findViewById<TextView>(R.id.sub_text).text =
                            item.lastModifiedDateFormat
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.sub_text).text =
                            item.lastModifiedDateFormat + " - " + item.fileSizeFormat
                    }
                }

                // The arrow shows only on directories that cannot be selected. The checkbox shows
                // on every selectable entry, so a selectable directory gets a checkbox instead of
                // an arrow.
                holder.itemView.findViewById<ImageView>(R.id.arrow_image_view)
                    .setVisibility(if (!item.canSelected && item.isDirectory) View.VISIBLE else View.GONE)

                holder.itemView.findViewById<ImageView>(R.id.check_image_view)
                    .setVisibility(if (item.canSelected) View.VISIBLE else View.GONE)
                holder.itemView.findViewById<ImageView>(R.id.check_image_view)
                    .setImageResource(if (item.isSelected) R.mipmap.checkbox_check_normal else R.mipmap.checkbox_unchecked_normal)

                // Tapping the row body always opens a directory, even a selectable one. Files are
                // toggled only when selectable, and the check area is the only way to toggle a
                // selectable directory.
                holder.itemView.findViewById<View>(R.id.content_view).setOnClickListener {
                    if (item.isDirectory) {
                        // Unregistering first keeps this screen from also taking the child
                        // folder's query reply.
                        unRegisterEventBus()
                        this@AMFileTransferFolderListActivity.pushActivity(
                            Intent(
                                this@AMFileTransferFolderListActivity,
                                AMFileTransferFolderListActivity::class.java
                            ).putExtra("query_path", item.remotePath))
                    } else {
                        if (item.canSelected) {
                            handleFileSelect(item)
                        }
                    }
                }

                // The check area toggles selection for files and directories alike, but only when
                // the entry can be selected.
                holder.itemView.findViewById<View>(R.id.check_content_view).setOnClickListener {
                    if (item.canSelected) {
                        handleFileSelect(item)
                    }
                }
            }
        }

        // Each sort row's callback flips the direction if its key is already active, or switches
        // to that key in Ascending order. For example, Name/Ascending followed by a tap on Name
        // gives Name/Descending, and a tap on Type then gives Type/Ascending.
        m_sortDataSource.addAll(
            listOf(
                AMModelAdapter(null, getString(R.string.AV_SortByDeviceName)) {
                    if (m_sortType == AMFileSortType.Name) {
                        if (m_sortRule == AMComparisonResult.Ascending) {
                            m_sortRule = AMComparisonResult.Descending
                        } else {
                            m_sortRule = AMComparisonResult.Ascending
                        }
                    } else {
                        m_sortType = AMFileSortType.Name
                        m_sortRule = AMComparisonResult.Ascending
                    }
                    sortDataSource()
                }.apply {
                    isSelected = true
                },
                AMModelAdapter(null, getString(R.string.AV_SortByFileType)) {
                    if (m_sortType == AMFileSortType.Type) {
                        if (m_sortRule == AMComparisonResult.Ascending) {
                            m_sortRule = AMComparisonResult.Descending
                        } else {
                            m_sortRule = AMComparisonResult.Ascending
                        }
                    } else {
                        m_sortType = AMFileSortType.Type
                        m_sortRule = AMComparisonResult.Ascending
                    }
                    sortDataSource()
                },
                AMModelAdapter(null, getString(R.string.AV_SortByFileUpdateTime)) {
                    if (m_sortType == AMFileSortType.UpdateTime) {
                        if (m_sortRule == AMComparisonResult.Ascending) {
                            m_sortRule = AMComparisonResult.Descending
                        } else {
                            m_sortRule = AMComparisonResult.Ascending
                        }
                    } else {
                        m_sortType = AMFileSortType.UpdateTime
                        m_sortRule = AMComparisonResult.Ascending
                    }
                    sortDataSource()
                }
            )
        )

        bd.sortRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Sort menu list; a row tap marks only that row, closes the menu, then runs the row's
        // callback to re-sort.
        bd.sortRecyclerView.adapter = object : AMRecyleViewAdapter<AMModelAdapter>(m_sortDataSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_sort_file_menu_item
            }

            override fun bindViewHolder(
                holder: AMRecyleViewHolder,
                position: Int,
                item: AMModelAdapter
            ) {
                // INVISIBLE rather than GONE keeps the row text aligned whether or not the tick is
                // shown.
                holder.itemView.findViewById<ImageView>(R.id.item_icon)
                    .setVisibility(if (item.isSelected) View.VISIBLE else View.INVISIBLE)
                holder.itemView.findViewById<TextView>(R.id.item_text).text = item.title
                holder.itemView.setOnClickListener {
                    // Compares each row with the tapped one, so exactly one row ends up selected.
                    for (i in m_sortDataSource) {
                        i.isSelected = item == i
                    }
                    notifyDataSetChanged()
                    // The menu closes before the callback runs, so the re-sort happens with the
                    // menu already hidden.
                    bd.menuView.visibility = View.GONE

                    item.callback?.invoke(item)
                }
            }
        }
    }

    /**
     * While the sort menu is open, a press outside its on-screen bounds only closes it. Returning
     * true consumes that press, so the list underneath does not get the tap.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (bd.menuView.visibility == View.VISIBLE) {
                val rect = Rect()
                bd.menuView.getGlobalVisibleRect(rect)
                // Raw screen coordinates are used because getGlobalVisibleRect reports the menu in
                // screen space.
                if (rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    return super.dispatchTouchEvent(ev)
                } else {
                    bd.menuView.visibility = View.GONE
                    return true
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Flips one entry's selection and keeps m_selectFiles, the row image, the download bar and the
     * count text in step. The bar shows while at least one entry is selected and hides when the
     * selection becomes empty.
     */
    private fun handleFileSelect(item: AMFileInfo) {
        item.isSelected = !item.isSelected
        // Only the toggled row is rebound, at the entry's index in the backing list.
        val position = m_dataSource.indexOf(item)
        bd.recyclerView.adapter?.notifyItemChanged(position)
        if (item.isSelected) {
            if (!m_selectFiles.contains(item)) {
                m_selectFiles.add(item)
            }
        } else {
            if (m_selectFiles.contains(item)) {
                m_selectFiles.remove(item)
            }
        }
        if (!m_selectFiles.isEmpty()) {
            if (bd.downloadView.visibility == View.GONE) {
                bd.downloadView.visibility = View.VISIBLE
            }
        } else {
            if (bd.downloadView.visibility == View.VISIBLE) {
                bd.downloadView.visibility = View.GONE
            }
        }

        // The count is colored by finding its digits in the formatted tip. For example, with 3
        // selected the first "3" in the text is colored over a length of 1, and with 12 selected
        // the first "12" is colored over 2 characters.
        var downloadTips = getString(R.string.AV_DownloadFilesTips, m_selectFiles.size)
        val spanTips = SpannableString(downloadTips)
        val start = downloadTips.indexOf(m_selectFiles.size.toString())
        spanTips.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.av_themeColor
                )
            ), start, start + m_selectFiles.size.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bd.downloadTipsText.text = spanTips
    }

    /**
     * Wires the header and bottom-bar buttons. Back finishes only this level, while close returns
     * to AMFileTransferActivity through popActivity.
     */
    override fun initActions() {
        bd.backBtn.setOnClickListener {
            finish()
        }

        bd.closeBtn.setOnClickListener {
            popActivity(AMFileTransferActivity::class.java, true)
        }

        bd.menuBtn.setOnClickListener {
            handleMenuBtn()
        }

        bd.selectBtn.setOnClickListener {
            handleSelectBtn()
        }

        bd.downloadBtn.setOnClickListener {
            handleDownloadBtn()
        }

    }

    /**
     * Opens or closes the sort menu. dispatchTouchEvent also closes it on an outside press.
     */
    private fun handleMenuBtn() {
        if (bd.menuView.visibility == View.VISIBLE) {
            bd.menuView.visibility = View.GONE
        } else {
            bd.menuView.visibility = View.VISIBLE
        }
    }

    /**
     * The select button's own isSelected flag is the mode. In select-all mode its label and icon
     * switch to "cancel", every selectable entry is marked, and the full list is rebound
     * afterwards.
     */
    private fun handleSelectBtn() {
        bd.selectBtn.isSelected = !bd.selectBtn.isSelected
        if (bd.selectBtn.isSelected) {
            bd.selectBtn.text = getString(R.string.AV_CancelSelectAll)
            // The icon is sized to 24 dp by hand because setCompoundDrawables uses the drawable's
            // bounds as given.
            var drawableSelectBtn = getDrawable(R.mipmap.icon_list_action_deselect_all)
            if (drawableSelectBtn != null) {
                drawableSelectBtn.setBounds(0, 0, dipToPx(this, 24), dipToPx(this, 24))
            }
            bd.selectBtn.setCompoundDrawables(drawableSelectBtn, null, null, null)

            // Select-all marks every selectable entry and adds each one once. Deselect empties the
            // selection entirely.
            for (i in m_dataSource) {
                if (!i.canSelected) {
                    continue
                }
                i.isSelected = true
                if (!m_selectFiles.contains(i)) {
                    m_selectFiles.add(i)
                }
            }
            // The bar appears only if something was actually added; a folder with no selectable
            // entries leaves it hidden.
            if (m_selectFiles.isNotEmpty() && bd.downloadView.visibility == View.GONE) {
                bd.downloadView.visibility = View.VISIBLE
            }
        } else {
            bd.selectBtn.text = getString(R.string.AV_ShortCutsSelectAll)
            var drawableSelectBtn = getDrawable(R.mipmap.icon_list_action_select_all)
            if (drawableSelectBtn != null) {
                drawableSelectBtn.setBounds(0, 0, dipToPx(this, 24), dipToPx(this, 24))
            }
            bd.selectBtn.setCompoundDrawables(drawableSelectBtn, null, null, null)

            // Deselect clears every entry's flag and the whole selection list, not just the
            // entries that can be selected.
            for (i in m_dataSource) {
                i.isSelected = false
            }
            m_selectFiles.clear()
            if (bd.downloadView.visibility == View.VISIBLE) {
                bd.downloadView.visibility = View.GONE
            }
        }

        // Recomputed after either branch so the colored count matches the new size, which can be 0
        // after a deselect.
        var downloadTips = getString(R.string.AV_DownloadFilesTips, m_selectFiles.size)
        val spanTips = SpannableString(downloadTips)
        val start = downloadTips.indexOf(m_selectFiles.size.toString())
        spanTips.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.av_themeColor
                )
            ), start, start + m_selectFiles.size.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bd.downloadTipsText.text = spanTips

        bd.recyclerView.adapter?.notifyDataSetChanged()
        // The title layout is refreshed because the button text changed length.
        bd.navi.changeTitleLayout()
    }

    /**
     * Checks the selection count against the user's limit, then downloads each selected entry on
     * an IO coroutine and finally returns to AMFileTransferActivity. The user must be logged in,
     * since getUser() is dereferenced with !!.
     */
    private fun handleDownloadBtn() {
        val user = AMUserManager.getUser()!!
        // If there are more files than the limit, for example 11 selected against a limit of 10,
        // only the alert is shown after a 200 ms delay and nothing is transferred.
        val userTransferCount = user.fileTransferCountThreshold
        //先校验传输文件总数量是否超过上限
        if (m_selectFiles.size > userTransferCount) {
            Handler(Looper.getMainLooper()).postDelayed({
                AMAlertDialog.show(
                    this, null,
                    getString(R.string.AV_ReachFiletransferCountTips, userTransferCount),
                    null
                )
            }, 200)
            return
        }

        // The loop runs off the main thread because it blocks on latches while dialogs wait for
        // the user.
        CoroutineScope(Dispatchers.IO).launch {
            // The local folder name for non-media files is the first non-empty of remark, team
            // remark and nickname. If all three are empty, it falls back to the nickname reported
            // by the bridge.
            val deviceName: String = if (AMAuthenData.device.remark.isNotEmpty()) {
                AMAuthenData.device.remark
            } else if (AMAuthenData.device.teamRemark.isNotEmpty()) {
                AMAuthenData.device.teamRemark
            } else if (AMAuthenData.device.nickName.isNotEmpty()) {
                AMAuthenData.device.nickName
            } else {
                AMTranscationBridge.getInstance().GetControlledNickName()
            }

            // Set from an overwrite dialog whose "same operation" box was checked. Once true,
            // every later entry skips the size and existence checks and is transferred directly.
            var overrideFile = false
            // Also set from the dialog. Once true, later entries whose local file already exists
            // are skipped without asking.
            var skipFile = false
            // Local counter so that each folder transfer in this batch takes the next number, for
            // example 0, 1 and 2 for three folders when m_batchCode is 0.
            var batCode = m_batchCode
            // Entries are handled one at a time in selection order, and a dialog for one entry is
            // answered before the next entry starts.
            for (i in m_selectFiles) {
                var folderDirectory = ""

                // 根据文件类型确定存储路径
                val fileName = File(i.name)
                // The extension is lower-cased with Locale.ROOT so that "JPG" and "jpg" both count
                // as media regardless of the device locale.
                val suffix = fileName.extension.lowercase(Locale.ROOT)
                // Pictures, GIFs and videos go straight into the app's Pictures directory.
                // Everything else goes into Downloads/<deviceName>.
                if (isPicture(suffix) || isGif(suffix) || isVideo(suffix)) {
                    val folder =
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    Log.e("rag", "publicDownload: $folder")
                    val pictureDir = File(folder, "")
                    // An entry name that resolves outside the target directory, such as one
                    // containing "../", is skipped and logged.
                    if (!isInsideFolder(pictureDir, File(pictureDir, i.name))) {
                        AMLog("skip file outside download folder: ${i.name}")
                        continue
                    }

                    // The directory is created on demand before its path is used as the
                    // destination.
                    if (!pictureDir.exists()) {
                        pictureDir.mkdirs()
                    }
                    folderDirectory = pictureDir.path
                } else {
                    val folder =
                        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    val downloadDir = File(folder, deviceName)
                    // The containment check is made against the Downloads root, so the device-name
                    // subfolder may itself be any name under it.
                    if (!isInsideFolder(File(folder, ""), File(downloadDir, i.name))) {
                        AMLog("skip file outside download folder: ${i.name}")
                        continue
                    }
                    if (!downloadDir.exists()) {
                        downloadDir.mkdirs()
                    }
                    folderDirectory = downloadDir.path
                }

                AMLog("file path: ${i.folder}")

                // After "overwrite all" has been chosen, the entry is sent with no further checks.
                if (overrideFile) {
                    if (i.isDirectory) {
                        AMTranscationBridge.getInstance().TransferFolder(
                            folderDirectory,
                            i.folder,
                            i.name,
                            false,
                            batCode++
                        )
                    } else {
                        AMTranscationBridge.getInstance().TransferFile(
                            i.name,
                            folderDirectory,
                            i.folder,
                            i.size,
                            false,
                            LaunchFilTranseMode.LFTM_DLG.value,
                            false
                        )
                    }
                } else {
                    //校验单个文件大小
                    val fileTransferSizeThreshold =
                        AMUserManager.getUser()!!.fileTransferSizeThreshold
                    // The size is converted to whole megabytes by integer division before the
                    // comparison. For example, 5,767,168 bytes (5.5 MB) becomes 5, which passes a
                    // threshold of 5, while 6 MB does not.
                    if (i.size / 1024 / 1024 > fileTransferSizeThreshold) {
                        // An entry over the size limit only shows the alert and is not
                        // transferred. The loop waits until the dialog callback releases the
                        // latch.
                        val latch = CountDownLatch(1)
                        AMAlertDialog.show(
                            this@AMFileTransferFolderListActivity, null,
                            getString(
                                R.string.AV_ReachFiletransferSizeTips,
                                fileTransferSizeThreshold
                            ), {
                                latch.countDown()
                            })
                        // Blocks this IO coroutine until the alert is dismissed, so the next entry
                        // is not checked while the alert is up.
                        latch.await()
                    } else {
                        //校验本地是否已存在文件

                        val file = File(folderDirectory, i.name)
                        // Only existing local files go through skip or ask. A missing file is
                        // transferred directly.
                        if (file.exists()) {
                            // Once "skip all" has been chosen, every later existing file is passed
                            // over.
                            if (skipFile) {
                                continue
                            }

                            // Only a local file of exactly the remote size triggers the overwrite
                            // question. A file of any other size is transferred without asking.
                            if (file.length() == i.size) {
                                // The latch holds the loop until the queued overwrite dialog
                                // answers. Because the callback counts it down after updating
                                // overrideFile, skipFile and batCode, the loop reads their new
                                // values after await returns.
                                val latch = CountDownLatch(1)
                                // The task is enqueued from a separate coroutine so that this one
                                // is free to block on latch.await right away.
                                CoroutineScope(Dispatchers.IO).launch {
                                    // 用于保存 "不再提醒" 复选框状态
                                    val overwriteChecked = booleanArrayOf(false)

                                    // 构造任务并加入队列
                                    AMOverwriteDialogManager.enqueue(
                                        AMOverwriteTask(
                                            fileName = i.name,
                                            hideCheck = m_selectFiles.size == 1,
                                            sameOper = overwriteChecked,
                                            callback = { shouldOverwrite ->
                                                if (shouldOverwrite) {
                                                    // The one-element array is handed to the dialog,
                                                    // which can flip it through its "don't remind"
                                                    // checkbox. A checked box turns this answer into the
                                                    // rule for later entries.
                                                    if (overwriteChecked[0]) {
                                                        //表示覆盖全部文件
                                                        overrideFile = true
                                                    }
                                                    if (i.isDirectory) {
                                                        AMTranscationBridge.getInstance()
                                                            .TransferFolder(
                                                                folderDirectory,
                                                                i.folder,
                                                                i.name,
                                                                false,
                                                                batCode++
                                                            )
                                                    } else {
                                                        AMTranscationBridge.getInstance()
                                                            .TransferFile(
                                                                i.name,
                                                                folderDirectory,
                                                                i.folder,
                                                                i.size,
                                                                false,
                                                                LaunchFilTranseMode.LFTM_DLG.value,
                                                                false
                                                            )
                                                    }
                                                } else {
                                                    // Declining with the box checked makes later
                                                    // existing files skip silently. Declining without it
                                                    // skips only this entry.
                                                    if (overwriteChecked[0]) {
                                                        //表示跳过全部文件
                                                        skipFile = true
                                                    }
                                                }
                                                latch.countDown()
                                            }
                                        ),
                                        context = this@AMFileTransferFolderListActivity
                                    )
                                }
                                // Waits here for the user's choice before moving to the next
                                // selected entry.
                                latch.await()
                            } else {
                                // An existing file whose size differs is sent without asking.
                                if (i.isDirectory) {
                                    AMTranscationBridge.getInstance().TransferFolder(
                                        folderDirectory,
                                        i.folder,
                                        i.name,
                                        false,
                                        batCode++
                                    )
                                } else {
                                    AMTranscationBridge.getInstance().TransferFile(
                                        i.name,
                                        folderDirectory,
                                        i.folder,
                                        i.size,
                                        false,
                                        LaunchFilTranseMode.LFTM_DLG.value,
                                        false
                                    )
                                }
                            }
                        } else {
                            // No local copy exists, so the entry is sent directly.
                            if (i.isDirectory) {
                                AMTranscationBridge.getInstance().TransferFolder(
                                    folderDirectory,
                                    i.folder,
                                    i.name,
                                    false,
                                    batCode++
                                )
                            } else {
                                AMTranscationBridge.getInstance().TransferFile(
                                    i.name,
                                    folderDirectory,
                                    i.folder,
                                    i.size,
                                    false,
                                    LaunchFilTranseMode.LFTM_DLG.value,
                                    false
                                )
                            }
                        }
                    }
                }
            }

            // Navigation must run on the UI thread; it happens only after every entry has been
            // handled or skipped.
            runOnUiThread() {
                popActivity(AMFileTransferActivity::class.java, true)
            }
        }
    }

    /**
     * Resolves both paths canonically, so "..", "." and symbolic links are taken into account. The
     * child must lie strictly below the base: for base /x/Pictures, a child resolving to
     * /x/Pictures gives false, /x/Pictures/a.jpg gives true, and /x/Pictures/../a.jpg (which is
     * /x/a.jpg) gives false.
     */
    private fun isInsideFolder(base: File, child: File): Boolean {
        return try {
            val basePath = base.canonicalPath
            val childPath = child.canonicalPath
            // Appending the separator stops a sibling such as /x/Pictures2 from matching the
            // prefix /x/Pictures.
            childPath != basePath && childPath.startsWith(basePath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Re-sorts the shared list in place with directories always first, because false (a directory)
     * orders before true, and then by the chosen key. Kotlin's sortWith is stable, so entries with
     * equal keys keep their relative order.
     */
    private fun sortDataSource() {
        // 文件夹在前，再按所选方式排序
        when (m_sortType) {
            AMFileSortType.Name -> {
                if (m_sortRule == AMComparisonResult.Ascending) {
                    m_dataSource.sortWith(compareBy<AMFileInfo> { !it.isDirectory }.thenBy { it.name })
                } else {
                    m_dataSource.sortWith(compareBy<AMFileInfo> { !it.isDirectory }.thenByDescending { it.name })
                }
            }

            AMFileSortType.Type -> {
                if (m_sortRule == AMComparisonResult.Ascending) {
                    m_dataSource.sortWith(compareBy<AMFileInfo> { !it.isDirectory }.thenBy { it.fileExtension })
                } else {
                    m_dataSource.sortWith(compareBy<AMFileInfo> { !it.isDirectory }.thenByDescending { it.fileExtension })
                }
            }

            AMFileSortType.UpdateTime -> {
                if (m_sortRule == AMComparisonResult.Ascending) {
                    // For update time, Ascending orders by descending lastModifiedDate, so larger
                    // timestamps come first, and Descending does the reverse.
                    m_dataSource.sortWith(compareBy<AMFileInfo> { !it.isDirectory }.thenByDescending { it.lastModifiedDate })
                } else {
                    m_dataSource.sortWith(compareBy<AMFileInfo> { !it.isDirectory }.thenBy { it.lastModifiedDate })
                }
            }

            else -> {}
        }

        // The whole list is rebound because every position may have moved.
        bd.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Handles bridge events on the UI thread. A folder-query reply rebuilds the list; a closed
     * connection tears the session down.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        runOnUiThread {
            when (msg.msgType) {
                AMTranscationMessageType.MSG_QUERY_FOLDER_RESPONSE -> {
                    // The reply's first argument is the JSON text. A missing argument or a parse
                    // failure lands in the catch block and leaves the list unchanged.
                    val json: String = msg.args.first().toString()
                    try {
                        val fileInfoData = Gson().fromJson(json, AMFileInfoResponse::class.java)
                        // A reply without data changes nothing. Otherwise the old entries are
                        // cleared before the new ones are added.
                        if (fileInfoData?.data != null) {
                            m_dataSource.clear()
                            val childFolders = fileInfoData.data!!.childFolder
                            // An empty folder shows the empty view and hides the sort button. At
                            // the top level the sort button stays hidden even when entries exist.
                            if (childFolders.isEmpty()) {
                                bd.emptyView.visibility = View.VISIBLE
                                bd.menuBtn.visibility = View.GONE
                            } else {
                                bd.emptyView.visibility = View.GONE
                                if (m_queryPath.isEmpty()) {
                                    bd.menuBtn.visibility = View.GONE
                                } else {
                                    bd.menuBtn.visibility = View.VISIBLE
                                }

                                for (i in childFolders) {
                                    //处理隐藏文件
                                    if (i.attributes == ATTRIBUTES_TYPE.AT_HIDDEN.value) {
                                        // Only an entry whose attributes equal the hidden value
                                        // exactly is dropped; a hidden bit combined with other
                                        // attributes does not match.
                                        continue
                                    }

                                    //根目录不可以选中
                                    if (m_queryPath.isNotEmpty()) {
                                        // Below the top level, only entries whose special folder
                                        // type is -1 can be selected. At the top level canSelected
                                        // is left as parsed.
                                        i.canSelected = (i.specialFolderType == -1)
                                    }

                                    //格式化目录层级
                                    if (AMConnectData.devType == DeviceType.RDT_PC.value) {
                                        // For PC peers the folder is normalised to single
                                        // backslashes, and the remote path is folder plus name
                                        // with no separator added. For example, "C:/Users/" gives
                                        // "C:\Users\" and then "C:\Users\a.txt". Other peers join
                                        // the two with File.
                                        i.folder = formatToWindowsPath(i.folder)
                                        i.remotePath = i.folder + i.name
                                    } else {
                                        val file = File(i.folder, i.name)
                                        i.remotePath = file.path
                                    }

                                    //处理是否是文件夹
                                    i.isDirectory =
                                        (i.type == FolderType.CSIDL_DISK.value || i.type == FolderType.CSIDL_FOLDER.value)

                                    //处理文件icon
                                    if (i.type == FolderType.CSIDL_DISK.value) {
                                        // Disks and folders both count as directories. Disks get
                                        // the disk icon, other directories get an icon for their
                                        // special type and the device type, and files get an icon
                                        // from their name.
                                        i.iconImage = R.mipmap.icon_list_disk
                                    } else {
                                        if (i.isDirectory) {
                                            i.iconImage = getSpecialFolderIcon(
                                                i.specialFolderType,
                                                AMAuthenData.device.devType
                                            )
                                        } else {
                                            i.iconImage = getFileIconImage(i.name)
                                        }
                                    }

                                    m_dataSource.add(i)
                                }
                                // Sorting here applies the current key and direction to the fresh
                                // listing and refreshes the adapter.
                                sortDataSource()
                            }
                        }
                    } catch (e: Exception) {
                        // A parse error is only logged; the empty view and sort button may keep
                        // their state from before the reply.
                        AMLog("MSG_QUERY_FOLDER_RESPONSE Error: $e")
                    }
                }

                // The peer closed the connection. The alert's confirm action returns to
                // AMRootActivity and sets the rating prompt flag.
                AMTranscationMessageType.MSG_VNC_CLOSED -> {
                    AMAlertDialog.show(
                        this,
                        null,
                        getString(R.string.AV_DisConnectByOpposite),
                        {
                            popActivity(AMRootActivity::class.java)
                            AMTranscationBridge.getInstance().showRateAlert = true
                        })
                    // Release and clearing happen right away, before the user dismisses the alert.
                    AMTranscationBridge.getInstance().ReleaseConnectObject()
                    AMConnectData.clearAll()
                }

                else -> {}
            }
        }
    }

    fun formatToWindowsPath(input: String, removeEndingSlash: Boolean = false): String {
        if (input.isEmpty()) return input

        val sb = StringBuilder()
        // Tracks whether the last character written was a separator, so that a run of separators
        // collapses into one.
        var lastCharWasSlash = false

        for (ch in input) {
            when (ch) {
                '/', '\\' -> {
                    // 将所有斜杠统一为反斜杠
                    if (!lastCharWasSlash) {
                        // Only the first separator of a run is written; the rest of the run is
                        // dropped.
                        sb.append('\\')
                        lastCharWasSlash = true
                    }
                    // 如果连续多个斜杠则只保留一个
                }

                else -> {
                    // Any other character ends the run, so the next separator is written again.
                    sb.append(ch)
                    lastCharWasSlash = false
                }
            }
        }

        // 处理结尾的反斜杠（可选）
        return if (removeEndingSlash) {
            // Removes every trailing backslash; an input made only of separators ends up empty.
            while (sb.isNotEmpty() && sb.last() == '\\') {
                sb.deleteCharAt(sb.length - 1)
            }
            sb.toString()
        } else {
            sb.toString()
        }
    }
}
