package com.cytebex.anyviewer.root.sub.filetransfer

/**
 * JSON of onQueryFolderInfo: { "data": { "childFolder": [AMFileInfo] } }.
 */
class AMFileInfoResponse {
    var data: AMFolderInfo? = null

    class AMFolderInfo {
        var childFolder: List<AMFileInfo> = listOf()
    }
}
