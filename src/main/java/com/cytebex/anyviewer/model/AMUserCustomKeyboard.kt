package com.cytebex.anyviewer.model

import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardCombine
import java.io.Serializable

open class AMUserCustomKeyboard : Serializable {
    /**
     * Empty by default; the type is read-only, so assign a new list to change it.
     */
    var dataSource: List<AMKeyboardCombine> = listOf()
}
