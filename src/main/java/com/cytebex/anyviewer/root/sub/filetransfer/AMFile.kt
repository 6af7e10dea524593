package com.cytebex.anyviewer.root.sub.filetransfer

import androidx.databinding.Bindable
import com.cytebex.anyviewer.BR
import com.cytebex.anyviewer.until.AMBaseObservableItem
import com.cytebex.anyviewer.until.stringWithbytes

/**
 * One file-transfer task, as the native core reports it in onNewTask / onFileTransferProgress /
 * onCompleteFileTransfer (AMFileResponse.data). Rows of LayoutFileTransferListBinding observe
 * transferProgress and transferState.
 */
class AMFile : AMBaseObservableItem() {
    var taskId: Long = 0
    var fileName: String? = null
    var localPath: String = ""
    var isSending: Boolean = false
    var fileSize: Long = 0
    var recvDataLen: Long = 0

    @get:Bindable
    var transferProgress: Int = 0
        set(value) = setField(field, value, BR.transferProgress) { field = it }

    @get:Bindable
    var transferState: Int = 0
        set(value) = setField(field, value, BR.transferState) { field = it }

    var transferResult: Boolean = false
    var modifyDate: String = ""

    /** Drawable of the row icon, set from the file name when the task arrives. */
    @Transient
    var iconImage: Int = 0

    /** Bytes received since the last speed sample (AMRecyleViewDataBindAdapter.changeFileTransferSpeed). */
    @Transient
    var dataLen: Long = 0

    /** Time of the last speed sample, in seconds. */
    @Transient
    var lastRecvTime: Long = 0

    @Transient
    var fileTransferBPS: Long = 0

    fun getFileSizeFormat(): String {
        return stringWithbytes(fileSize)
    }
}
