package com.cytebex.anyviewer.root.sub.filetransfer

import com.cytebex.anyviewer.until.dateStringFromTimeInterval
import com.cytebex.anyviewer.until.stringWithbytes
import java.io.File

/**
 * One entry of a folder listing: a remote one from onQueryFolderInfo (AMFileInfoResponse), or a
 * local one built by AMDownloadFileActivity. A plain class, so lists find entries by identity.
 */
class AMFileInfo {
    var name: String = ""
    var folder: String = ""
    var size: Long = 0
    /** Seconds since 1970. */
    var lastModifiedDate: Long = 0
    /** FolderType value. */
    var type: Int = 0
    /** ATTRIBUTES_TYPE value. */
    var attributes: Int = 0
    /** SPECIAL_FOLDER_TYPE value, -1 for an ordinary entry. */
    var specialFolderType: Int = -1
    var canSelected: Boolean = false

    @Transient
    var remotePath: String = ""
    @Transient
    var isDirectory: Boolean = false
    @Transient
    var iconImage: Int = 0
    @Transient
    var isSelected: Boolean = false

    val lastModifiedDateFormat: String
        get() = dateStringFromTimeInterval(lastModifiedDate)

    val fileSizeFormat: String
        get() = stringWithbytes(size)

    val fileExtension: String
        get() = File(name).extension
}
