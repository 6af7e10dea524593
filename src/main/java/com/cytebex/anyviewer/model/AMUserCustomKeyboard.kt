package com.cytebex.anyviewer.model

import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardCombine
import java.io.Serializable

open class AMUserCustomKeyboard : Serializable {
    /**
     * Empty by default. The getters in AMUserManager hand this list itself to their callers.
     */
    var dataSource: MutableList<AMKeyboardCombine> = mutableListOf()
}
