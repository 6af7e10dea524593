/*
 * Uploads picked document URIs to the connected device, one at a time. For each URI it takes
 * persistable read/write permission and shows an alert and skips the file when the default upload
 * directory is empty. It then reads the display name and size, registers an AMFileTask, and
 * rejects names containing characters such as / : ? * | when the target is a PC. Next it either
 * transfers directly or asks the remote side whether the target exists, queueing an overwrite
 * dialog when it does. A per-URI CountDownLatch holds the loop until an alert, dialog or reply
 * releases it, so overwrite-all and skip-all choices carry forward.
 */
package com.cytebex.anyviewer.root.sub.filetransfer

import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.LaunchFilTranseMode
import com.cytebex.anyviewer.transcation.MessageType
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMLog
import java.io.File
import java.util.concurrent.CountDownLatch

suspend fun AMFileTransferActivity.handleFileUris(uris: List<Uri>) {
    // Set from the dialog's apply-to-all box and read by later iterations, which start only after
    // the current URI's latch has been released.
    var overwriteAll = false // 覆盖全部
    var skipAll = false // 跳过全部

    for (uri in uris) {
        // A fresh latch per URI; await blocks the calling thread itself, not just the coroutine,
        // until countDown runs.
        val latch = CountDownLatch(1)

        try {
            // A SecurityException or any other failure here or further down is caught at the end
            // and logged, and the loop goes on to the next URI.
            contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            var uriStr = ""
            var fileDisplayName = ""
            var fileSize = 0L


            val dstDir: String
            // The directory is fetched once per URI; when it is empty, the alert's dismiss
            // callback releases the latch and this URI is skipped while the rest are still tried.
            if (AMTranscationBridge.getInstance().GetDefaultUploadDir()
                    .also { dstDir = it }.isEmpty()
            ) {
                //未设置上传目录
                runOnUiThread {
                    AMAlertDialog.show(
                        this@handleFileUris,
                        null,
                        getString(R.string.AV_NoUploadDirTips)
                    ) {
                        latch.countDown()
                    }
                }

                latch.await()
                continue
            }


            uriStr = uri.toString()
            // When the query returns no row or lacks a column, fileSize stays 0 and the name is
            // not taken from the provider.
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it != -1 }?.let {
                        fileDisplayName = cursor.getString(it)
                    }
                    cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it != -1 }?.let {
                        fileSize = cursor.getLong(it)
                    }
                }
            }


            //任务列表
            var task = AMFileTask(uri, this, null)
            AMTranscationBridge.getInstance().mFileManagerMap.put(fileDisplayName, task)
            AMLog("创建任务： uri: ${fileDisplayName}")

            //1.判断文件命名是否有非法字符，上传的目标是PC而且文件名字命名非法
            if (AMConnectData.devType == DeviceType.RDT_PC.value
                && (fileDisplayName.contains("\\\\") || fileDisplayName.contains("/") || fileDisplayName.contains(
                    ":"
                )
                        || fileDisplayName.contains("?") || fileDisplayName.contains("\\")
                        || fileDisplayName.contains("<") || fileDisplayName.contains(">")
                        || fileDisplayName.contains("？") || fileDisplayName.contains("*")
                        || fileDisplayName.contains("|"))
            ) {
                //产生非法字符，这个文件不升传
                runOnUiThread {
                    AMAlertDialog.show(
                        this@handleFileUris,
                        null,
                        getString(R.string.AV_FileNameNotAllowCharTips, fileDisplayName)
                    ) {
                        latch.countDown()
                    }
                }

                // As in the missing-directory case, the loop waits for the alert to be dismissed
                // before moving to the next URI; this name check runs only for RDT_PC targets.
                latch.await()
                continue
            }

            //拷贝到临时目录
            copyUriToCacheEx(uri, fileDisplayName)
            var dstFilePath = File(dstDir, fileDisplayName).path
            if (AMConnectData.devType == DeviceType.RDT_PC.value) {
                dstFilePath = dstFilePath.replace("/", "\\")
            }
            //2.查询是否需要覆盖
            if (overwriteAll) {
                // Once overwrite-all has been chosen, later files transfer without asking and
                // without waiting on the latch.
                AMTranscationBridge.getInstance().TransferFile(
                    fileDisplayName,
                    uriStr,
                    dstDir,
                    fileSize,
                    true,
                    LaunchFilTranseMode.LFTM_DLG.value,
                    true
                )
            } else {
                //需要判断
                AMTranscationBridge.getInstance()
                    .SendQueryFileExistRequest(dstFilePath) { result, type ->
                        if (type == MessageType.MT_CLIENT_EXIST_FILE.value) {
                            // A nonzero result means the target path already exists on the remote
                            // side.
                            if (result != 0L) {
                                //存在这个文件
                                if (!skipAll) {
                                    // A one-element array lets the dialog write the box state
                                    // where this callback can read it; the box is hidden when only
                                    // one URI was picked.
                                    val sameOper = BooleanArray(1) { false }
                                    //执行对话框覆盖
                                    AMOverwriteDialogManager.enqueue(
                                        AMOverwriteTask(
                                            fileDisplayName,
                                            uris.size == 1,
                                            sameOper
                                        ) { isOverride ->

                                            if (isOverride) {
                                                //覆盖
                                                if (sameOper.first()) {
                                                    // Only Replace with the box ticked sets
                                                    // overwriteAll; Skip with the box ticked sets
                                                    // skipAll in the same way.
                                                    overwriteAll = true
                                                }
                                                AMTranscationBridge.getInstance().TransferFile(
                                                    fileDisplayName,
                                                    uriStr,
                                                    dstDir,
                                                    fileSize,
                                                    true,
                                                    LaunchFilTranseMode.LFTM_DLG.value,
                                                    true
                                                )
                                            } else {
                                                if (sameOper.first()) {
                                                    skipAll = true
                                                }
                                            }
                                            // Released after either answer, so the loop can go on.
                                            latch.countDown()
                                        }, this@handleFileUris
                                    )

                                } else {
                                    // With skip-all chosen, existing files are passed over without
                                    // a dialog.
                                    latch.countDown()
                                    //skip
                                }

                            } else {
                                //不存在这个文件，直接上传
                                AMTranscationBridge.getInstance().TransferFile(
                                    fileDisplayName,
                                    uriStr,
                                    dstDir,
                                    fileSize,
                                    true,
                                    LaunchFilTranseMode.LFTM_DLG.value,
                                    true
                                )
                                latch.countDown()
                            }
                        } else {
                            // Any other reply type releases the latch without a transfer, so this
                            // file is not uploaded.
                            latch.countDown()
                        }
                    }

                latch.await()
            }
        } catch (e: Exception) {
            Log.e("FilePicker", "授权失败: $e")
        }
    }
}
