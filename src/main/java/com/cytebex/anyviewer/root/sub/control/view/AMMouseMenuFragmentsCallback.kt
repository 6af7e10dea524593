/*
 * Receives the mouse menu's events: the size level, the plain switch, touch versus pointer mode,
 * and the virtual mouse toggle.
 */
package com.cytebex.anyviewer.root.sub.control.view

import com.cytebex.anyviewer.transcation.AMVirtualMouseLevel

interface AMMouseMenuFragmentsCallback {
    fun onChangeTouchVirtualMouseLevel(level: AMVirtualMouseLevel)

    fun onSwitchChanged(isOn: Boolean)

    fun onOperationModeChanged(isTouchMode: Boolean)

    fun onVirtrualMouseChanged(isOn: Boolean)
}
