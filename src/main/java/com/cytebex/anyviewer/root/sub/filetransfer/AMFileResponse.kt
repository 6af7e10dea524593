package com.cytebex.anyviewer.root.sub.filetransfer

/**
 * JSON of the file-transfer callbacks: { "data": AMFile }.
 */
class AMFileResponse {
    var data: AMFile? = null
}
