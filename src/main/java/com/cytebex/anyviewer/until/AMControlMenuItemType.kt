/*
 * Kinds of control-menu items, each tied to a fixed integer code from 0 to 22.
 */
package com.cytebex.anyviewer.until

enum class AMControlMenuItemType(val value: Int) {
    AMControlMenuItemUnknown(0),
    AMControlMenuItemClose(1),
    AMControlMenuItemPowerManager(2),
    AMControlMenuItemImageQuality(3),
    AMControlMenuItemShowDesktop(4),
    AMControlMenuItemResolution(5),
    AMControlMenuItemOpenWindow(6),
    AMControlMenuItemBlackScreen(7),
    AMControlMenuItemHideWallpaper(8),
    AMControlMenuItemVirtualMouse(9),
    AMControlMenuItemCopy(10),
    AMControlMenuItemPaste(11),
    AMControlMenuItemKeyboard(12),
    AMControlMenuItemMenu(13),
    AMControlMenuItemGestureGuide(14),
    AMControlMenuItemRotation(15),
    AMControlMenuItemEdit(16),
    AMControlMenuItemSwitchScreen(17),
    AMControlMenuItemConnectDiagnose(18),
    AMControlMenuItemQuickUnlock(19),
    AMControlMenuItemVoice(20),
    AMControlMenuItemColorFormat(21),
    AMControlMenuItemFileTransfer(22);

    companion object {
        /**
         * A linear search over all entries. first throws NoSuchElementException when no entry has
         * the code, so an unknown value such as 23 is not mapped to AMControlMenuItemUnknown.
         */
        fun fromInt(value: Int) = AMControlMenuItemType.values().first { it.value == value }
    }
}
