package com.cytebex.anyviewer.root.sub.filetransfer

import com.cytebex.anyviewer.transcation.AMTranscationBridge
import java.io.File

/**
 * 连接关闭 + 缓存清理。
 *
 * 调用 [AMTranscationBridge.CloseConnect] 后遍历 [cacheDir] 逐文件 / 递归删除缓存目录内容。
 *
 * @param sessionId 当前会话 id。
 * @param cacheDir  要清空的缓存目录。
 */
internal fun closeConnectCleanup(sessionId: Int, cacheDir: File) {
    // The connection is closed before the cache is cleared.
    AMTranscationBridge.instance.CloseConnect(sessionId, true)
    // listFiles returns null if cacheDir is missing; the directory itself is kept.
    cacheDir.listFiles()?.forEach { file ->
        if (file.isDirectory) {
            file.deleteRecursively()
        } else {
            file.delete()
        }
    }
}
