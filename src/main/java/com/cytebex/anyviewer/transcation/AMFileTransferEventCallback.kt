package com.cytebex.anyviewer.transcation

/**
 * Every callback has an empty default, so implementers override only the events they handle.
 */
interface AMFileTransferEventCallback {

    fun onQueryFolderInfo(json: String) {
        // Default implementation
    }

    fun onNewTask(json: String) {
        // Default implementation
    }

    fun onFileTransferProgress(json: String, dataLen: Int) {
        // Default implementation
    }

    fun onCompleteFileTransfer(json: String) {
        // Default implementation
    }

    fun onCompletedFolderTranfer(bUpload: Boolean, strFolder: String) {
        // Default implementation
    }

    /**
     * Declared to throw InterruptedException, so implementations may block; sameOper is a mutable
     * array an implementation can write a choice back through.
     */
    @Throws(InterruptedException::class)
    fun onShowOverwriteFileTips(fileName: String, sameOper: BooleanArray): Boolean {
        // Default implementation returns false
        return false
    }

    fun onShowFileMaximumSizeReachedTips(nSizeMaximum: Int, sameOper: BooleanArray) {
        // Default implementation
    }

    fun onOperatFolderResponse(nType: Int, bFlag: Boolean, strFullPath: String) {
        // Default implementation
    }

    fun onShowMsg(msg: String) {
        // Default implementation
    }

    fun onCloseRemoteDesktop() {
        // Default implementation
    }

    fun onOptionChanged() {
        // Default implementation
    }

    fun onShowTaskMaximumReachedTips(taskMaximum: Int) {
        // Default implementation
    }
}
