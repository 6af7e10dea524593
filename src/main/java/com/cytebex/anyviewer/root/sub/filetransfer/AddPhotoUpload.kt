/*
 * Uploads the selected media items to the remote default upload directory, one item at a time. An
 * item can be rejected with an alert for two reasons: its name has a character in the listed set
 * when the peer is a PC, or it is too large. Otherwise the item is copied into the cache and then
 * sent at once, or sent only after asking the remote side whether a file with the same name
 * exists. A CountDownLatch made for each item holds the loop until an alert closes, the existence
 * reply arrives or the overwrite dialog is answered. The flags isCanOverwrite and isSkipAll carry
 * dialog decisions over to later items.
 */
package com.cytebex.anyviewer.root.sub.filetransfer

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.LaunchFilTranseMode
import com.cytebex.anyviewer.transcation.MessageType
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMLog
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 上传相册中选中的资源。
 *
 * 遍历选中资源逐个：检测文件名非法字符（PC）、复制到缓存目录、>50MB 提示；按“覆盖”/“跳过”
 * 状态决定是否直接传或弹 [AMOverwriteDialogManager] 确认覆盖；每个文件用 [CountDownLatch] 串行，
 * 避免并发抢覆盖状态。
 */
internal fun AMFileTransferActivity.addPhotoUpload(result: ArrayList<LocalMedia>){

    // Logs the VNC status for the current session; nothing else uses the result.
    AMLog("当前VNC的状态： ${AMTranscationBridge.instance.GetCurrentVNCStatus(AMConnectData.sessionId.toLong())}")

    // Remote target directory, used as the transfer destination and as the parent of the existence
    // query path.
    val uploadDir = AMTranscationBridge.instance.GetDefaultUploadDir()
    // Once true, later items skip the existence query and transfer directly; only the overwrite
    // dialog sets it.
    var isCanOverwrite = false
    // Once true, later items whose name already exists remotely are released without a dialog and
    // are not sent.
    var isSkipAll = false

    for (selectedFile in result) {
        if (selectedFile != null) {

            // Every branch below that awaits this latch must count it down, otherwise the loop
            // stays blocked.
            val latchDown = CountDownLatch(1)

            // 此处校验文件名的特殊字符
            if (AMConnectData.devType == DeviceType.RDT_PC.value)
            {
                // Windows 文件名不能带 \ / : * ? < > | 以及全角 ？
                if (selectedFile.fileName.contains("\\\\")
                    || selectedFile.fileName.contains("/")
                    || selectedFile.fileName.contains(":")
                    || selectedFile.fileName.contains("?")
                    || selectedFile.fileName.contains("\\")
                    || selectedFile.fileName.contains("<")
                    || selectedFile.fileName.contains(">")
                    || selectedFile.fileName.contains("？")
                    || selectedFile.fileName.contains("*")
                    || selectedFile.fileName.contains("|"))
                {
                    // Posts the alert to the main looper after 200 ms; dismissing it releases the
                    // latch.
                    var dlg = Handler(Looper.getMainLooper())
                    dlg.postDelayed({
                        AMAlertDialog.show(this, null, getString(R.string.AV_FileNameNotAllowCharTips, selectedFile.fileName))
                        {
                            latchDown.countDown()
                        }
                    }, 200)

                    // Waits for the alert to close, then moves on without copying or uploading
                    // this item.
                    latchDown.await()
                    continue
                }
            }

            var selUri = selectedFile.availablePath
            // The returned value becomes the local path argument of every TransferFile call for
            // this item.
            var cacheFile = copyUriToCacheEx(Uri.parse(selUri), selectedFile.fileName)

            // Appends a slash unless the value is exactly "/", so for example "/cache/x" becomes
            // "/cache/x/".
            if (cacheFile != "/")
            {
                cacheFile += "/"
            }

            // 文件大小超出限制
            if (selectedFile.size > (50 * 1024 * 1024))
            {
                // Items over 50 × 1024 × 1024 = 52,428,800 bytes are only reported and never sent,
                // though the cache copy above was already made.
                var dlg = Handler(Looper.getMainLooper())
                dlg.postDelayed({
                    AMAlertDialog.show(this, null, getString(R.string.AV_TransFileTooLagreTips, selectedFile.fileName))
                    { latchDown.countDown() }
                }, 200)

                latchDown.await()
            } else if (isCanOverwrite){
                // With overwrite already granted, the transfer starts without an existence query
                // and without awaiting the latch, so the loop continues at once.
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.instance.TransferFile(selectedFile.fileName, cacheFile, uploadDir, selectedFile.size, true, LaunchFilTranseMode.LFTM_DLG.value, false)
                }

            } else {
                // The query runs on the IO dispatcher while this thread waits on the latch at the
                // end of the branch.
                CoroutineScope(Dispatchers.IO).launch {
                    // 校验文件是否存在,去目的目录查询是否存在同名文件
                    var queryPath = File(uploadDir, selectedFile.fileName).path
                    // A PC peer gets backslash separators, so "dir/a.jpg" becomes "dir\a.jpg".
                    if (AMConnectData.devType == DeviceType.RDT_PC.value) queryPath = queryPath.replace("/","\\")

                    // 数据在 SDK 接受 MT_CLIENT_EXIST_FILE 返回UI界面
                    AMTranscationBridge.instance.SendQueryFileExistRequest(queryPath){ size, msgType ->

                        if (msgType == MessageType.MT_CLIENT_EXIST_FILE.value)
                        {
                            // A nonzero size means a file with that name exists; zero counts as
                            // absent and the file is uploaded directly.
                            if (size != 0L) {

                                if (!isSkipAll){
                                    // One-element array that the dialog may set; it is read after
                                    // the answer to decide whether the choice carries over to
                                    // later items.
                                    var canOverwriteFileTemp = booleanArrayOf(false)
                                    // True only when exactly one item was selected.
                                    var isLastTask = result.size == 1

                                    val task = AMOverwriteTask(
                                        selectedFile.fileName,
                                        isLastTask,
                                        canOverwriteFileTemp,
                                    ) { isOverwrite ->
                                        if (isOverwrite) {
                                            // Overwriting with the array set makes later items
                                            // take the direct-transfer branch.
                                            if (canOverwriteFileTemp.first())
                                                isCanOverwrite = true

                                            AMTranscationBridge.instance.TransferFile(
                                                selectedFile.fileName,
                                                cacheFile,
                                                uploadDir,
                                                selectedFile.size,
                                                true,
                                                LaunchFilTranseMode.LFTM_DLG.value,
                                                false
                                            )
                                        } else {
                                            // Declining with the array set makes later existing
                                            // names be skipped silently.
                                            if (canOverwriteFileTemp.first()) isSkipAll = true
                                        }
                                        // Released after either answer so the loop can go on to
                                        // the next item.
                                        latchDown.countDown()
                                    }
                                    AMOverwriteDialogManager.enqueue(task, this@addPhotoUpload)

                                } else {
                                    // Skip-all is in force, so the existing remote file stays and
                                    // nothing is sent.
                                    latchDown.countDown()
                                }
                            } else {
                                AMTranscationBridge.instance.TransferFile(
                                    selectedFile.fileName,
                                    cacheFile,
                                    uploadDir,
                                    selectedFile.size,
                                    true,
                                    LaunchFilTranseMode.LFTM_DLG.value,
                                    false
                                )
                                latchDown.countDown()
                            }
                        } else {
                            // Any other reply type releases the latch without a transfer.
                            latchDown.countDown()
                        }
                    }
                }

                // Blocks until one of the callback paths above counts down.
                latchDown.await()
            }
        }
    }
}
