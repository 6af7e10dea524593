package com.cytebex.anyviewer.root.sub.filetransfer

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityFileTransferBinding
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.AMRootFlagmentPagerAdapter
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.root.sub.setting.purchase.AMPurchaseEntity
import com.cytebex.anyviewer.transcation.AMFileTransferEventCallback
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.MessageType
import com.cytebex.anyviewer.transcation.TRANSFER_STATUS
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMSheetDialog
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.GlideEngine
import com.cytebex.anyviewer.until.dateStringFromTimeInterval
import com.cytebex.anyviewer.until.getFileIconImage
import com.cytebex.anyviewer.until.stringWithbytes
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Timer
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * File transfer with the remote computer: an upload and a download list of transfer tasks, buttons
 * that upload gallery media or picked documents and that browse the remote folders for download,
 * and a menu that starts, pauses, retries, cancels or clears all tasks of the list shown.
 *
 * Extras: "sessionId" (Int) and "onlyFileTransfer" (Boolean). A session opened for file transfer
 * only is closed when the user leaves this screen.
 */
class AMFileTransferActivity : BaseActivity<ActivityFileTransferBinding>(), AMFileTransferEventCallback {
    private var m_sessionId = 0
    private var m_onlyFileTransfer = false
    private lateinit var m_uploadFragment: AMFileTransferFragment
    private lateinit var m_downloadFragment: AMFileTransferFragment
    private val m_menuDataSource = mutableListOf<AMModelAdapter>()
    private val m_speedTimer = Timer()

    override fun initContentView() {
        intent.extras?.let {
            m_sessionId = it.getInt("sessionId", AMConnectData.sessionId)
            m_onlyFileTransfer = it.getBoolean("onlyFileTransfer", false)
        }

        BD.fileTransNavi.setTitle(getString(R.string.AV_FileTransfer))

        // The fragments share their lists with the bridge, so tasks survive leaving this screen
        // while the session lasts.
        m_uploadFragment = AMFileTransferFragment(true, AMConnectData.devType)
        m_downloadFragment = AMFileTransferFragment(false, AMConnectData.devType)
        m_uploadFragment.m_dataSource.addAll(AMTranscationBridge.instance.m_uploadDataSource)
        m_downloadFragment.m_dataSource.addAll(AMTranscationBridge.instance.m_downloadDataSource)
        AMTranscationBridge.instance.m_uploadDataSource = m_uploadFragment.m_dataSource
        AMTranscationBridge.instance.m_downloadDataSource = m_downloadFragment.m_dataSource

        val fragments = arrayListOf<Fragment>(m_uploadFragment, m_downloadFragment)
        BD.fileTransViewPager.adapter = AMRootFlagmentPagerAdapter(supportFragmentManager, lifecycle, fragments)
        // Pages change only through the tabs, so tab and page stay in step.
        BD.fileTransViewPager.isUserInputEnabled = false
        BD.fileTransViewPager.offscreenPageLimit = 2

        val titles = arrayListOf(
            AMPurchaseEntity(getString(R.string.AV_FileTransUpload), 15f, 15f),
            AMPurchaseEntity(getString(R.string.AV_FileTransDownload), 15f, 15f)
        )
        BD.fileTransSegment.setTabData(titles as ArrayList<CustomTabEntity>)
        BD.fileTransSegment.currentTab = 0

        m_menuDataSource.addAll(listOf(
            AMModelAdapter(R.mipmap.icon_list_action_start, getString(R.string.AV_StartAllTask)) {
                currentFragment().clickStartAllTask()
                hideMenu()
            },
            AMModelAdapter(R.mipmap.icon_list_action_pause, getString(R.string.AV_PauseAllTask)) {
                currentFragment().clickPauseAllTask()
                hideMenu()
            },
            AMModelAdapter(R.mipmap.icon_list_action_retry, getString(R.string.AV_RetryAllTask)) {
                currentFragment().clickRetryAllTask()
                hideMenu()
            },
            AMModelAdapter(R.mipmap.icon_list_action_delete, getString(R.string.AV_CancelAllTask)) {
                hideMenu()
                AMSheetDialog.showDialog(this, getString(R.string.AV_CancelAllTaskTips), {
                    currentFragment().clickDeleteAllTask()
                })
            },
            AMModelAdapter(R.mipmap.icon_list_action_clear, getString(R.string.AV_ClearCompleteFileTransfer)) {
                hideMenu()
                AMSheetDialog.showDialog(this, getString(R.string.AV_ClearAllCompleteTaskTips), {
                    currentFragment().clickClearAllTask()
                })
            }.apply {
                showLine = false
            }
        ))
        BD.fileTransMainMenuRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        BD.fileTransMainMenuRecyclerView.adapter = AMFileTransferMenuAdapter(m_menuDataSource)

        // SAF results: one URI in data, or several in clipData.
        registerResult { data ->
            val uris = mutableListOf<Uri>()
            val clipData = data.clipData
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    uris.add(clipData.getItemAt(i).uri)
                }
            } else {
                data.data?.let { uris.add(it) }
            }
            if (uris.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    handleFileUris(uris)
                }
            }
        }

        AMTranscationBridge.instance.filetransferCallback = this
        AMTranscationBridge.instance.RegisterFileTransferCallback(m_sessionId)
        // The total speed is refreshed once a second, also while no progress arrives.
        m_speedTimer.schedule(SpeedTimerTask { runOnUiThread { updateSpeed() } }, 1000, 1000)
    }

    override fun initActions() {
        BD.fileTransNavi.navi_back.setOnClickListener {
            exitFileTransfer()
        }

        BD.fileTransSegment.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                BD.fileTransViewPager.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        BD.fileTransManageBtn.setOnClickListener {
            if (BD.fileTransMenuView.visibility == View.VISIBLE) {
                hideMenu()
            } else {
                BD.fileTransMenuView.visibility = View.VISIBLE
            }
        }
        // A tap beside the menu closes it.
        BD.fileTransMenuView.setOnClickListener {
            hideMenu()
        }

        BD.fileTransPhotoBtn.setOnClickListener {
            AMUploadManager.uploadGAData(this, AMUploadManager.GA_SEND_PHASSET_FILE)
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (!result.isNullOrEmpty()) {
                            // The upload waits for dialogs and replies, so it runs off the main
                            // thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                addPhotoUpload(result)
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                })
        }

        BD.fileTransFileBtn.setOnClickListener {
            AMUploadManager.uploadGAData(this, AMUploadManager.GA_SEND_SHARED_DIR_FILE)
            // Persistable read and write grants are asked for, because handleFileUris takes them.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            launchActivity(intent)
        }

        BD.fileTransDownloadBtn.setOnClickListener {
            AMUploadManager.uploadGAData(this, AMUploadManager.GA_DOWNLOAD_FILE)
            pushActivity(Intent(this, AMFileTransferFolderListActivity::class.java).putExtra("query_path", ""))
        }
    }

    override fun onBackPressed() {
        if (BD.fileTransMenuView.visibility == View.VISIBLE) {
            hideMenu()
            return
        }
        exitFileTransfer()
    }

    override fun onDestroy() {
        super.onDestroy()
        m_speedTimer.cancel()
        if (AMTranscationBridge.instance.filetransferCallback == this) {
            AMTranscationBridge.instance.filetransferCallback = null
            AMTranscationBridge.instance.UnRegisterFileTransferCallback()
        }
    }

    private fun currentFragment(): AMFileTransferFragment {
        return if (BD.fileTransViewPager.currentItem == 0) m_uploadFragment else m_downloadFragment
    }

    private fun hideMenu() {
        BD.fileTransMenuView.visibility = View.GONE
    }

    /**
     * Leaving the screen. A file-transfer-only session ends here: the connection is closed, the
     * cached copies of uploads are deleted and the session data is cleared.
     */
    private fun exitFileTransfer() {
        if (m_onlyFileTransfer) {
            val sessionId = m_sessionId
            CoroutineScope(Dispatchers.IO).launch {
                closeConnectCleanup(sessionId, cacheDir)
                AMConnectData.clearAll()
            }
            AMTranscationBridge.instance.m_uploadDataSource = emptyList()
            AMTranscationBridge.instance.m_downloadDataSource = emptyList()
            AMTranscationBridge.instance.showRateAlert = true
        } else {
            // The control screen below paused the frames before opening this one.
            AMTranscationBridge.instance.SendVNCCommonRequest(MessageType.MT_CLIENT_CONTINUE_SENDING_DATA.value)
        }
        finish()
    }

    /**
     * Copies the content at uri to cacheDir/fileName and returns the cache directory path, without
     * a trailing separator. The copy is what a finished upload opens later. A copy that fails
     * leaves no file there, so no partial or older copy is sent in its place.
     */
    fun copyUriToCacheEx(uri: Uri, fileName: String): String {
        val target = File(cacheDir, fileName)
        try {
            // A picked media path may be a plain file path rather than a content URI.
            val input = if (uri.scheme == null) FileInputStream(File(uri.toString())) else contentResolver.openInputStream(uri)
            input?.use { inStream ->
                FileOutputStream(target).use { outStream ->
                    inStream.copyTo(outStream)
                }
            }
        } catch (e: Exception) {
            AMLog("copyUriToCacheEx failed: $uri, $e")
            target.delete()
        }
        return cacheDir.path
    }

    private fun findTask(file: AMFile): AMFile? {
        val list = if (file.isSending) m_uploadFragment.m_dataSource else m_downloadFragment.m_dataSource
        return list.find { it.taskId == file.taskId }
    }

    private fun fragmentOf(file: AMFile): AMFileTransferFragment {
        return if (file.isSending) m_uploadFragment else m_downloadFragment
    }

    private fun parseFile(json: String): AMFile? {
        return try {
            Gson().fromJson(json, AMFileResponse::class.java)?.data
        } catch (e: Exception) {
            AMLog("file transfer json error: $e, $json")
            null
        }
    }

    override fun onNewTask(json: String) {
        val file = parseFile(json) ?: return
        file.iconImage = getFileIconImage(file.fileName ?: "")
        runOnUiThread {
            // A task the core reports again replaces nothing; the first entry stays.
            if (findTask(file) == null) {
                val fragment = fragmentOf(file)
                fragment.m_dataSource.add(file)
                fragment.reloadData()
            }
        }
    }

    override fun onFileTransferProgress(json: String, dataLen: Int) {
        val file = parseFile(json) ?: return
        runOnUiThread {
            val task = findTask(file) ?: return@runOnUiThread
            val stateChanged = task.transferState != file.transferState
            if (file.fileSize != 0L) {
                task.fileSize = file.fileSize
            }
            task.recvDataLen = file.recvDataLen
            task.dataLen += dataLen
            task.transferProgress = file.transferProgress
            task.transferState = file.transferState
            // The buttons of a row follow its state and are set when the row is bound.
            if (stateChanged) {
                fragmentOf(file).reloadData()
            }
        }
    }

    override fun onCompleteFileTransfer(json: String) {
        val file = parseFile(json) ?: return
        runOnUiThread {
            val task = findTask(file) ?: return@runOnUiThread
            task.transferState = file.transferState
            task.transferResult = file.transferResult
            task.transferProgress = file.transferProgress
            task.modifyDate = dateStringFromTimeInterval(System.currentTimeMillis() / 1000)
            if (task.transferState == TRANSFER_STATUS.TS_OVER.value && task.transferResult) {
                // Counted for the statistics sent when the session closes.
                AMConnectData.m_totalFileCount += 1
                AMConnectData.m_totalFileSize += task.fileSize
            }
            fragmentOf(file).reloadData()
        }
    }

    /**
     * The sum of the measured speeds of all running tasks.
     */
    private fun updateSpeed() {
        var bps = 0L
        for (item in m_uploadFragment.m_dataSource + m_downloadFragment.m_dataSource) {
            if (item.transferState == TRANSFER_STATUS.TS_TRANSFERING.value) {
                bps += item.fileTransferBPS
            }
        }
        BD.fileTransSpeed.text = stringWithbytes(bps) + "/s"
    }

    override fun onCompletedFolderTranfer(bUpload: Boolean, strFolder: String) {
        if (bUpload) m_uploadFragment.reloadData() else m_downloadFragment.reloadData()
    }

    /**
     * Called by the core on its own thread; it waits here until the user answers. sameOper[0]
     * receives the "apply to all" choice.
     */
    @Throws(InterruptedException::class)
    override fun onShowOverwriteFileTips(fileName: String, sameOper: BooleanArray): Boolean {
        val latch = CountDownLatch(1)
        var overwrite = false
        AMOverwriteDialogManager.enqueue(AMOverwriteTask(fileName, false, sameOper) { isOverwrite ->
            overwrite = isOverwrite
            latch.countDown()
        }, this)
        latch.await()
        return overwrite
    }

    override fun onShowFileMaximumSizeReachedTips(nSizeMaximum: Int, sameOper: BooleanArray) {
        runOnUiThread {
            AMAlertDialog.show(this, null, getString(R.string.AV_ReachFiletransferSizeTips, nSizeMaximum), null)
        }
    }

    override fun onShowTaskMaximumReachedTips(taskMaximum: Int) {
        runOnUiThread {
            AMAlertDialog.show(this, null, getString(R.string.AV_ReachFiletransferCountTips, taskMaximum), null)
        }
    }

    override fun onShowMsg(msg: String) {
        runOnUiThread {
            AMAlertDialog.show(this, null, msg, null)
        }
    }

    /**
     * The remote side ended the session.
     */
    override fun onCloseRemoteDesktop() {
        runOnUiThread {
            AMAlertDialog.show(this, null, getString(R.string.AV_DisConnectByOpposite)) {
                popActivity(AMRootActivity::class.java)
                AMTranscationBridge.instance.showRateAlert = true
            }
            val sessionId = m_sessionId
            CoroutineScope(Dispatchers.IO).launch {
                exitFileTransferClose(sessionId)
                AMConnectData.clearAll()
            }
            AMTranscationBridge.instance.m_uploadDataSource = emptyList()
            AMTranscationBridge.instance.m_downloadDataSource = emptyList()
        }
    }
}
