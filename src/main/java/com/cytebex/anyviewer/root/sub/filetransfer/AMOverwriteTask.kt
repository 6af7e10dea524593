/*
 * One queued overwrite question plus the callback for its answer; sameOper carries the
 * apply-to-all choice back.
 */
package com.cytebex.anyviewer.root.sub.filetransfer

data class AMOverwriteTask(
    val fileName: String,
    val hideCheck:Boolean,
    val sameOper : BooleanArray,
    val callback: (Boolean) -> Unit
)
