/*
 * Holds shared state for the remote-control menu: a cache of AMControlMenu entries keyed by
 * AMControlMenuItemType, the user's chosen tool items saved in MMKV as one comma-joined string,
 * and a map from typed characters to keysym values. Callers reach one shared instance through
 * getManager(). findItemWithType fills the menu cache on first use by calling loadAllData.
 * clearAllData empties the cache, so the next lookup builds new item objects.
 * getLocalCustomItemTypes and updateLocalCustomItem read and write the same MMKV key, so a list
 * saved by one is split back into the same order by the other.
 */
package com.cytebex.anyviewer.root.sub.control.model

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMControlMenu
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.KeyboardType
import com.cytebex.anyviewer.until.AMControlMenuItemType
import com.tencent.mmkv.MMKV

/**
 * Manages data source for the control panel menu items.
 * Provides configuration and data access for control menu functionality.
 */
class AMDataSourceManager {
    companion object {
        /**
         * Set once when the companion is initialized, so every getManager() call returns the same
         * AMDataSourceManager.
         */
        private val manager = SingletonHolder.holder
        fun getManager() = manager
    }

    /** Singleton holder for thread-safe initialization */
    private object SingletonHolder {
        /**
         * The JVM initializes this holder object on first access, which creates the single
         * instance used by the companion.
         */
        val holder = AMDataSourceManager()
    }
    
    /** MMKV storage key for user-added tool items */
    private var m_path = "kCustomItemTypePath"
    /** Map of control menu items by their type */
    private var m_map = mutableMapOf<AMControlMenuItemType, AMControlMenu>()

    /** Cached map of character to keysym value for custom input */
    private var m_characterMap: Map<String, Int>? = null

    /**
     * Retrieves user-added custom tool items.
     * Initializes with default items if none are stored.
     * @return List of custom item type identifiers
     */
    fun getLocalCustomItemTypes(): List<String> {
        // A missing key and a stored empty string both fail the check below and fall to the else
        // branch.
        val items = MMKV.defaultMMKV().decodeString(m_path)
        if (!items.isNullOrEmpty()) {
            // A stored value such as "x,y" comes back as ["x", "y"], in the order it was saved.
            return items.split(",")
        } else {
            // The GetDefaultToolItem flag lets defaults be seeded only once per MMKV store. After
            // that, an empty saved list, such as one where the user removed every item, returns an
            // empty list instead of being reseeded.
            if (!MMKV.defaultMMKV().decodeBool("GetDefaultToolItem",false)){
                MMKV.defaultMMKV().encode("GetDefaultToolItem",true)
                // The default entries are the virtual mouse and keyboard types, written as their
                // value fields in string form so they match the format of lists saved by
                // updateLocalCustomItem.
                val items = listOf(
                    AMControlMenuItemType.AMControlMenuItemVirtualMouse.value.toString(),
                    AMControlMenuItemType.AMControlMenuItemKeyboard.value.toString()
                )
                // Saving the defaults makes the next call take the split branch above.
                MMKV.defaultMMKV().encode(m_path, items.joinToString(","))
                return items
            }
            return listOf()
        }
    }

    /**
     * Updates the stored list of custom tool items.
     * @param arr New list of item type identifiers to store
     */
    fun updateLocalCustomItem(arr: List<String>) {
        // Entries must not contain commas, because the reader splits on them. An empty arr is
        // stored as an empty string, which getLocalCustomItemTypes treats as no saved list.
        val items = arr.joinToString(",")
        MMKV.defaultMMKV().encode(m_path, items)
    }

    /**
     * Finds a control menu item by its type.
     * Forces data loading if not already initialized.
     * @param type The AMControlMenuItemType to find
     * @return Matching AMControlMenu; throws if not found
     */
    fun findItemWithType(type: AMControlMenuItemType): AMControlMenu {
        // Builds the cache lazily, so callers don't need to call loadAllData first.
        if (m_map.isEmpty()) {
            loadAllData()
        }
        // The !! throws when the type is not one of the 18 types registered by loadAllData, or
        // when the cache could not be filled.
        return m_map[type]!!
    }

    /** Clears all cached control menu data */
    fun clearAllData() {
        // After clearing, the next findItemWithType or loadAllData call creates new AMControlMenu
        // objects, so references held from earlier lookups are no longer the cached ones.
        if (m_map.isNotEmpty()) {
            m_map.clear()
        }
    }

    /**
     * Initializes all standard control menu items.
     * Includes both selected and non-selectable menu items with their icons.
     */
    fun loadAllData() {
        // The guard makes repeated calls do nothing until clearAllData runs. All the lists below
        // are read by the same index i, so they must keep the same length and order. For example,
        // index 3 is the voice entry in names, icons, selectedIcons, editIcons and itemTypes.
        if (m_map.isEmpty()) {
            // Localized strings for menu items
            val names = listOf(
                R.string.CON_Close, R.string.CON_PowerManage, R.string.AV_ImageQualityMode,
                R.string.AV_MenuVoice, R.string.CON_ShowDesktop, R.string.AV_ScreenResolution,
                R.string.AV_OpenWindow, R.string.AV_ScreenRotation, R.string.AV_BlackScreenMode,
                R.string.CON_VirtualMouse, R.string.CON_HideWallPaper, R.string.AV_GestureGuide,
                R.string.AV_ConnectDiagnose, R.string.AV_QuickUnLock, R.string.AV_SwitchScreen,
                R.string.AV_Keyboard, R.string.AV_ColorFormatMode, R.string.AV_FileTransfer
            )
            // Icons for regular menu state
            val icons = listOf(
                R.drawable.control_menu_close, R.drawable.control_menu_power, R.drawable.control_menu_qulity,
                R.drawable.control_menu_voice_off, R.drawable.control_menu_desktop, R.drawable.control_menu_resolution,
                R.drawable.control_menu_window, R.drawable.control_menu_rotation, R.drawable.control_menu_blackscreen_off,
                R.drawable.control_menu_mouse_off, R.drawable.control_menu_wallpaper_off, R.drawable.control_menu_gesture,
                R.drawable.control_menu_diagnose_off, R.drawable.control_menu_unlock, R.drawable.control_menu_switchscreen,
                R.drawable.control_menu_keyboard, R.drawable.control_menu_window, R.drawable.control_menu_file_transfer
            )
            // Icons for selected menu state
            val selectedIcons = listOf(
                null, null, null,
                R.drawable.control_menu_voice_on, null, null,
                null, null, R.drawable.control_menu_blackscreen_on,
                R.drawable.control_menu_mouse_on, R.drawable.control_menu_wallpaper_on, null,
                R.drawable.control_menu_diagnose_on, null, null,
                null, null, null
            )
            val selectedStates = listOf(
                false, false, false,
                AMConnectData.openVoice, false, false,
                false, false, AMConnectData.isPrivateScreenMode,
                AMUserManager.getUserPreference().isOpenMouse, AMConnectData.isHiddenWallPaper, false,
                AMUserManager.getUserPreference().showDiagnose, false, false,
                false, false, false
            )
            // Icons shown in edit mode
            val editIcons = listOf(
                R.mipmap.icon_edit_endconnection, R.mipmap.icon_edit_powermanagement, R.mipmap.icon_edit_picturequality,
                R.mipmap.icon_edit_sound, R.mipmap.icon_edit_showdesktop, R.mipmap.icon_edit_resolution,
                R.mipmap.icon_edit_openwindow, R.mipmap.icon_edit_rotate_screen, R.mipmap.icon_edit_blackscreen,
                R.mipmap.icon_editl_virtualmouse, R.mipmap.icon_edit_hidewallpaper, null,
                R.mipmap.icon_edit_connection_status, R.mipmap.icon_edit_unlock_password, R.mipmap.icon_edit_switch_screen,
                R.mipmap.icon_edit_keyboard, R.mipmap.icon_edit_openwindow, R.mipmap.icon_edit_file_transfer
            )
            // Corresponding enum types for menu items
            val itemTypes = listOf(
                AMControlMenuItemType.AMControlMenuItemClose,
                AMControlMenuItemType.AMControlMenuItemPowerManager,
                AMControlMenuItemType.AMControlMenuItemImageQuality,
                AMControlMenuItemType.AMControlMenuItemVoice,
                AMControlMenuItemType.AMControlMenuItemShowDesktop,
                AMControlMenuItemType.AMControlMenuItemResolution,
                AMControlMenuItemType.AMControlMenuItemOpenWindow,
                AMControlMenuItemType.AMControlMenuItemRotation,
                AMControlMenuItemType.AMControlMenuItemBlackScreen,
                AMControlMenuItemType.AMControlMenuItemVirtualMouse,
                AMControlMenuItemType.AMControlMenuItemHideWallpaper,
                AMControlMenuItemType.AMControlMenuItemGestureGuide,
                AMControlMenuItemType.AMControlMenuItemConnectDiagnose,
                AMControlMenuItemType.AMControlMenuItemQuickUnlock,
                AMControlMenuItemType.AMControlMenuItemSwitchScreen,
                AMControlMenuItemType.AMControlMenuItemKeyboard,
                AMControlMenuItemType.AMControlMenuItemColorFormat,
                AMControlMenuItemType.AMControlMenuItemFileTransfer
            )
            // Create menu item instances and store in map
            for (i in names.indices) {
                // Takes the normal icon, the selected-state icon (null for items that don't
                // toggle), the string resource, the type and a null last argument.
                val item = AMControlMenu(icons[i],
                    selectedIcons[i],
                    names[i],
                    itemTypes[i],
                    null)
                // The edit-mode icon may be null; the gesture guide entry at index 11 has none.
                item.editIcon = editIcons[i]
                // Only entries with a selected-state icon can toggle. These are five items: voice,
                // black screen, virtual mouse, hide wallpaper and connect diagnose.
                item.canSelected = selectedIcons[i] != null
                // Keyed by the item's own type, so a type repeated in itemTypes would overwrite
                // the earlier entry.
                m_map[item.type] = item
            }
        }
    }

    /**
     * Creates and caches a mapping between characters and their keysym values.
     * @return Map of character strings to integer keysym values
     */
    fun getCharacterMap(): Map<String, Int> {
        // Built once on the first call and reused afterwards. Letters, digits and the shifted
        // digit symbols map to their own character code; for example, "a" maps to 'a'.code, which
        // is 97. The remaining punctuation and space map to KeyboardType values. Any character not
        // listed, such as an accented letter, has no entry, so a lookup returns null.
        if (m_characterMap == null) {
            // Special characters requiring explicit mapping
            m_characterMap = mapOf(
                "[" to KeyboardType.XK_bracketleft.value, "{" to KeyboardType.XK_braceleft.value,
                "]" to KeyboardType.XK_bracketright.value, "}" to KeyboardType.XK_braceright.value,
                ";" to KeyboardType.XK_semicolon.value, ":" to KeyboardType.XK_colon.value,
                "'" to KeyboardType.XK_apostrophe.value, "\"" to KeyboardType.XK_quotedbl.value,
                "/" to KeyboardType.XK_slash.value, "?" to KeyboardType.XK_question.value,
                "\\" to KeyboardType.XK_backslash.value, "|" to KeyboardType.XK_bar.value,
                "," to KeyboardType.XK_comma.value, "<" to KeyboardType.XK_less.value,
                "." to KeyboardType.XK_period.value, ">" to KeyboardType.XK_greater.value,
                "`" to KeyboardType.XK_grave.value, "~" to KeyboardType.XK_asciitilde.value,
                "-" to KeyboardType.XK_minus.value, "_" to KeyboardType.XK_underscore.value,
                "=" to KeyboardType.XK_equal.value, "+" to KeyboardType.XK_plus.value,
                " " to KeyboardType.XK_space.value,
                
                // Digits
                "0" to '0'.code,
                "1" to '1'.code,
                "2" to '2'.code,
                "3" to '3'.code,
                "4" to '4'.code,
                "5" to '5'.code,
                "6" to '6'.code,
                "7" to '7'.code,
                "8" to '8'.code,
                "9" to '9'.code,
                ")" to ')'.code,
                "!" to '!'.code,
                "@" to '@'.code,
                "#" to '#'.code,
                "$" to '$'.code,
                "%" to '%'.code,
                "^" to '^'.code,
                "&" to '&'.code,
                "*" to '*'.code,
                "(" to '('.code,

                "a" to 'a'.code, "b" to 'b'.code, "c" to 'c'.code, "d" to 'd'.code,
                "e" to 'e'.code, "f" to 'f'.code, "g" to 'g'.code, "h" to 'h'.code,
                "i" to 'i'.code, "j" to 'j'.code, "k" to 'k'.code, "l" to 'l'.code,
                "m" to 'm'.code, "n" to 'n'.code, "o" to 'o'.code, "p" to 'p'.code,
                "q" to 'q'.code, "r" to 'r'.code, "s" to 's'.code, "t" to 't'.code,
                "u" to 'u'.code, "v" to 'v'.code, "w" to 'w'.code, "x" to 'x'.code,
                "y" to 'y'.code, "z" to 'z'.code, 

                //..大写
                "A" to 'A'.code, "B" to 'B'.code, "C" to 'C'.code, "D" to 'D'.code,
                "E" to 'E'.code, "F" to 'F'.code, "G" to 'G'.code, "H" to 'H'.code,
                "I" to 'I'.code, "J" to 'J'.code, "K" to 'K'.code, "L" to 'L'.code,
                "M" to 'M'.code, "N" to 'N'.code, "O" to 'O'.code, "P" to 'P'.code,
                "Q" to 'Q'.code, "R" to 'R'.code, "S" to 'S'.code, "T" to 'T'.code,
                "U" to 'U'.code, "V" to 'V'.code, "W" to 'W'.code, "X" to 'X'.code,
                "Y" to 'Y'.code, "Z" to 'Z'.code,
            )
        }
        // Non-null here because the branch above assigns it whenever it was still null.
        return m_characterMap!!
    }
}
