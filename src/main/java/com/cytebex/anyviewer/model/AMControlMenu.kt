/*
 * Describes one control-menu entry: icon and title resource ints, a type, an optional click
 * callback, and selection and background state.
 */
package com.cytebex.anyviewer.model

import com.cytebex.anyviewer.until.AMControlMenuItemType
import kotlin.jvm.Transient

data class AMControlMenu(
    var icon: Int,
    var selectIcon: Int?,
    var title: Int,
    var type: AMControlMenuItemType,
    @Transient
    var action: ((AMControlMenu) -> Unit)?
): Cloneable {
    var isSelected: Boolean = false
    var isShortCutSelected: Boolean = false
    var canSelected: Boolean = false
    var editIcon: Int? = null
    var backgroundNormal = 0
    var backgroundSelected = 0

    /**
     * Shallow copy: the clone shares the same action lambda and type.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
