package com.cytebex.anyviewer.root.sub.filetransfer

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor

/**
 * A picked document that is uploaded through the virtual stream: AMTranscationBridge.fillBuffer
 * opens m_fileUri through m_fileContext on first read and keeps the descriptor in m_filePfd.
 */
class AMFileTask(
    val m_fileUri: Uri,
    val m_fileContext: Context,
    var m_filePfd: ParcelFileDescriptor?
)
