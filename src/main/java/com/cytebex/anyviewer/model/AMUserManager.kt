/*
 * Keeps the logged-in user and that account's settings in memory, loading each one lazily from the
 * default MMKV store as Gson JSON and writing it back on update. getUser() runs first: most
 * storage keys below are built from the current account with !!, so those calls need a logged-in
 * user. Four keyboard lists follow one pattern. Each is served from its cached object, else from
 * stored JSON with every key config looked up again through AMKeyboardManager, else from a
 * generated default that is then cached. logout() removes the session keys and resets every cache,
 * and m_lock serialises getUser, updateUser and the update methods.
 */
package com.cytebex.anyviewer.model

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.root.AMNotification
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboard
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardCombine
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardManager
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardType
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.MessageType
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object AMUserManager {
    /**
     * Monitor taken by getUser, updateUser and the update* methods; the cache checks at the top of
     * the other get* methods read their fields without it.
     */
    val m_lock = Any()
    /**
     * Initialised when the object loads by calling getUser(), which reads "kCurrentUser"; this
     * works because m_lock is declared above and so already exists. The value is null when nothing
     * is stored or the JSON fails to parse.
     */
    internal var user: AMUser? = getUser()
    private var preference: AMUserPreference? = null

    /**
     * Per-account key, e.g. account "abc" gives "abc-preference"; the !! throws a
     * NullPointerException when no user is logged in.
     */
    private fun getPreferenceKey(): String {
        return "${getUser()!!.account}-preference"
    }

    /**
     * Cache for the custom keyboard list; null means it has not been loaded or was cleared by
     * logout or by an empty update.
     */
    private var customKeyboard: AMUserCustomKeyboard? = null

    private fun getCustomKeyboardKey(): String {
        return "${getUser()!!.account}-custom-keyboard"
    }

    private var customMacKeyboard: AMUserCustomKeyboard? = null

    private fun getCustomMacKeyboardKey(): String {
        return "${getUser()!!.account}-custom-mac-keyboard"
    }

    private var shortcutKeyboard: AMUserCustomKeyboard? = null

    private fun getShortcutKeyboardKey(): String {
        return "${getUser()!!.account}-shortcut-keyboard"
    }

    private var shortcutMacKeyboard: AMUserCustomKeyboard? = null

    private fun getShortcutMacKeyboardKey(): String {
        return "${getUser()!!.account}-shortcut-mac-keyboard"
    }

    private var unlockPasswordConfig: AMUnlockPasswordConfig? = null

    private fun getCustomUnlockPwdKey(): String {
        return "${getUser()!!.account}-custom-unlock"
    }

    /**
     * Held only in memory; nothing in this object fills, persists or clears it, including
     * logout().
     */
    val notiDataSource = mutableListOf<AMNotification>()

    /**
     * Returns the cached user without touching storage once one is set. An empty or unparsable
     * stored value leaves user null, so the next call tries storage again.
     */
    fun getUser(): AMUser? {
        synchronized(m_lock) {
            if (user == null) {
                val data = MMKV.defaultMMKV().decodeString("kCurrentUser")
                try {
                    if (data?.isNotEmpty() == true) {
                        user = Gson().fromJson(data, AMUser::class.java)
                    } else {
                        user = null
                    }
                } catch (e: Exception) {
                    user = null
                }
            }
            return user
        }
    }

    /**
     * Replaces the cached user and persists it, both under m_lock, so a concurrent getUser never
     * sees one without the other.
     */
    fun updateUser(user: AMUser) {
        synchronized(m_lock) {
            this.user = user
            val data = Gson().toJson(user)
            MMKV.defaultMMKV().encode("kCurrentUser", data)
        }
    }

    /**
     * Runs without m_lock. The per-account keys (preference, keyboards, unlock) stay in storage,
     * so logging back in with the same account reloads them through the getters below.
     */
    fun logout() {
        MMKV.defaultMMKV().remove("kCurrentUser")
        MMKV.defaultMMKV().remove("kLastControlNum")
        MMKV.defaultMMKV().remove("kLastControlDevices")
        MMKV.defaultMMKV().remove("kLastLoginPassword")
        user = null
        preference = null
        customKeyboard = null
        customMacKeyboard = null
        shortcutKeyboard = null
        shortcutMacKeyboard = null
        unlockPasswordConfig = null
    }

    /**
     * Logged out gives a fresh default that is not cached. Logged in loads from storage, falling
     * back to a default on a missing or unparsable value, and caches the result either way, so
     * later calls skip storage until logout().
     */
    fun getUserPreference(): AMUserPreference {
        if (preference != null) {
            return preference!!
        }
        if (getUser() == null) {
            // 未登录
            return AMUserPreference()
        }
        val data = MMKV.defaultMMKV().decodeString(getPreferenceKey())
        try {
            if (data?.isNotEmpty() == true) {
                preference = Gson().fromJson(data, AMUserPreference::class.java)
            } else {
                preference = AMUserPreference()
            }
        } catch (e: Exception) {
            preference = AMUserPreference()
        }
        return preference!!
    }

    /**
     * Silently does nothing when no user is logged in, so preferences set while logged out are
     * lost.
     */
    fun updateUserPreference(prefer: AMUserPreference) {
        if (getUser() == null) {
            // 未登录
            return
        }
        synchronized(m_lock) {
            preference = prefer
            val data = Gson().toJson(preference)
            MMKV.defaultMMKV().encode(getPreferenceKey(), data)
        }
    }

    /**
     * Loaded lists are cached. A missing value, or any exception during parsing or config lookup,
     * yields the 16-entry default list instead.
     */
    fun getUserCustomKeyboard(): MutableList<AMKeyboardCombine> {
        if (customKeyboard != null) {
            return customKeyboard!!.dataSource
        }
        val data = MMKV.defaultMMKV().decodeString(getCustomKeyboardKey())
        try {
            if (data?.isNotEmpty() == true) {
                //有值
                customKeyboard = Gson().fromJson(data, AMUserCustomKeyboard::class.java)
                // Replaces each deserialized config with the one AMKeyboardManager holds for its
                // type. An unknown type makes the !! throw; the catch then builds the default,
                // which overwrites dataSource on the already-parsed customKeyboard object.
                for (combine in customKeyboard!!.dataSource) {
                    for (keyboard in combine.combines) {
                        keyboard.config = AMKeyboardManager.getKeyboardConfig(keyboard.config.type)!!
                    }
                }
                return customKeyboard!!.dataSource
            } else {
                //没有对应数据
                return getDefaultCustomKeyboard()
            }
        } catch (e: Exception) {
            //异常，返回默认
            return getDefaultCustomKeyboard()
        }
    }

    /**
     * The empty-list branch deletes the stored key and clears the cache, so the next
     * getUserCustomKeyboard() call returns the generated default again.
     */
    fun updateUserCustomKeyboard(list: MutableList<AMKeyboardCombine>) {
        synchronized(m_lock) {
            if (customKeyboard == null) {
                customKeyboard = AMUserCustomKeyboard()
            }

            //如果为空自定义数组，清除数据
            if (list.isEmpty()) {
                customKeyboard = null
                MMKV.defaultMMKV().remove(getCustomKeyboardKey())
                return
            }

            // Stores the caller's list itself, not a copy, so later edits to it show up in the
            // cache but reach storage only on the next update call.
            customKeyboard!!.dataSource = list
            val data = Gson().toJson(customKeyboard)
            MMKV.defaultMMKV().encode(getCustomKeyboardKey(), data)
        }
    }

    /**
     * Builds 15 blank slots plus a trailing settings section: 16 entries in all. The result is
     * cached but not written to storage.
     */
    private fun getDefaultCustomKeyboard(): MutableList<AMKeyboardCombine> {
        val dataSource = mutableListOf<AMKeyboardCombine>()
        // i runs 0..14, so the first constructor argument runs 1..15; the settings section below
        // uses 0.
        for (i in 0..14) {
            dataSource.add(AMKeyboardCombine(i + 1, null, listOf(), null))
        }
        val setSection = AMKeyboardCombine(0, R.string.SET_Title, listOf(), null).apply {
            isSetting = true
        }
        dataSource.add(setSection)
        if (customKeyboard == null) {
            customKeyboard = AMUserCustomKeyboard()
        }
        customKeyboard!!.dataSource = dataSource
        return dataSource
    }

    /**
     * Same flow as getUserCustomKeyboard but with its own cache and storage key, so the two lists
     * never overwrite each other.
     */
    fun getUserCustomMacKeyboard(): MutableList<AMKeyboardCombine> {
        if (customMacKeyboard != null) {
            return customMacKeyboard!!.dataSource
        }
        val data = MMKV.defaultMMKV().decodeString(getCustomMacKeyboardKey())
        try {
            if (data?.isNotEmpty() == true) {
                //有值
                customMacKeyboard = Gson().fromJson(data, AMUserCustomKeyboard::class.java)
                for (combine in customMacKeyboard!!.dataSource) {
                    for (keyboard in combine.combines) {
                        keyboard.config = AMKeyboardManager.getKeyboardConfig(keyboard.config.type)!!
                    }
                }
                return customMacKeyboard!!.dataSource
            } else {
                //没有对应数据
                return getDefaultCustomMacKeyboard()
            }
        } catch (e: Exception) {
            //异常，返回默认
            return getDefaultCustomMacKeyboard()
        }
    }

    /**
     * Mirrors updateUserCustomKeyboard for the Mac list: an empty list clears both the cache and
     * the stored key.
     */
    fun updateUserCustomMacKeyboard(list: MutableList<AMKeyboardCombine>) {
        synchronized(m_lock) {
            if (customMacKeyboard == null) {
                customMacKeyboard = AMUserCustomKeyboard()
            }

            //如果为空自定义数组，清除数据
            if (list.isEmpty()) {
                customMacKeyboard = null
                MMKV.defaultMMKV().remove(getCustomMacKeyboardKey())
                return
            }

            customMacKeyboard!!.dataSource = list
            val data = Gson().toJson(customMacKeyboard)
            MMKV.defaultMMKV().encode(getCustomMacKeyboardKey(), data)
        }
    }

    /**
     * Same 15 blank slots plus settings section as the non-Mac default, cached in
     * customMacKeyboard.
     */
    private fun getDefaultCustomMacKeyboard(): MutableList<AMKeyboardCombine> {
        val dataSource = mutableListOf<AMKeyboardCombine>()
        for (i in 0..14) {
            dataSource.add(AMKeyboardCombine(i + 1, null, listOf(), null))
        }
        val setSection = AMKeyboardCombine(0, R.string.SET_Title, listOf(), null).apply {
            isSetting = true
        }
        dataSource.add(setSection)
        if (customMacKeyboard == null) {
            customMacKeyboard = AMUserCustomKeyboard()
        }
        customMacKeyboard!!.dataSource = dataSource
        return dataSource
    }

    /**
     * Same load, cache and fallback flow as the custom keyboards, but the fallback is the preset
     * shortcut list.
     */
    fun getUserShortcutKeyboard(): MutableList<AMKeyboardCombine> {
        if (shortcutKeyboard != null) {
            return shortcutKeyboard!!.dataSource
        }
        val data = MMKV.defaultMMKV().decodeString(getShortcutKeyboardKey())
        try {
            if (data?.isNotEmpty() == true) {
                //有值
                shortcutKeyboard = Gson().fromJson(data, AMUserCustomKeyboard::class.java)
                for (combine in shortcutKeyboard!!.dataSource) {
                    for (keyboard in combine.combines) {
                        keyboard.config = AMKeyboardManager.getKeyboardConfig(keyboard.config.type)!!
                    }
                }
                return shortcutKeyboard!!.dataSource
            } else {
                //没有对应数据
                return getDefaultUserShortcutKeyboard()
            }
        } catch (e: Exception) {
            //异常，返回默认
            return getDefaultUserShortcutKeyboard()
        }
    }

    /**
     * An empty list removes the stored shortcuts, so the next getter call rebuilds the 16 presets.
     */
    fun updateUserShortcutKeyboard(list: MutableList<AMKeyboardCombine>) {
        synchronized(m_lock) {
            if (shortcutKeyboard == null) {
                shortcutKeyboard = AMUserCustomKeyboard()
            }

            //如果为空自定义数组，清除数据
            if (list.isEmpty()) {
                shortcutKeyboard = null
                MMKV.defaultMMKV().remove(getShortcutKeyboardKey())
                return
            }

            shortcutKeyboard!!.dataSource = list
            val data = Gson().toJson(shortcutKeyboard)
            MMKV.defaultMMKV().encode(getShortcutKeyboardKey(), data)
        }
    }

    /**
     * keyboards and names are parallel lists of 16 entries; i indexes both, e.g. i = 0 pairs
     * Ctrl+C with AV_ShortCutsCopy. The loop runs over names.indices, so keyboards must have at
     * least as many rows as names.
     */
    private fun getDefaultUserShortcutKeyboard(): MutableList<AMKeyboardCombine> {
        val dataSource = mutableListOf<AMKeyboardCombine>()
        val keyboards = listOf(
            listOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeC),
            listOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeV),
            listOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeX),
            listOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeA),
            listOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeZ),
            listOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeS),
            listOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeD),
            listOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeTab),
            listOf(AMKeyboardType.AMKeyBoardTypeAlt, AMKeyboardType.AMKeyBoardTypeF4),
            listOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeR),
            listOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeL),
            listOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeE),
            listOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeShift, AMKeyboardType.AMKeyBoardTypeEsc),
            listOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeAlt, AMKeyboardType.AMKeyBoardTypeDel),
            listOf(AMKeyboardType.AMKeyBoardTypeAlt, AMKeyboardType.AMKeyBoardTypePrtScr),
            listOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeQ),
        )
        val names = listOf(
            R.string.AV_ShortCutsCopy,
            R.string.AV_ShortCutsPast,
            R.string.AV_ShortCutsCut,
            R.string.AV_ShortCutsSelectAll,
            R.string.AV_ShortCutsUndo,
            R.string.AV_ShortCutsSave,
            R.string.AV_ShortCutsBackDesktop,
            R.string.AV_ShortCutsSwitchWindow,
            R.string.AV_ShortCutsCloseWindow,
            R.string.AV_ShortCutsRun,
            R.string.AV_ShortCutsLockSystem,
            R.string.AV_ShortCutsExplorer,
            R.string.AV_ShortCutsTaskManage,
            R.string.AV_ShortCutsSafeWindow,
            R.string.AV_ShortCutsScreenShot,
            R.string.AV_ShortCutsSearch
        )
        for (i in names.indices) {
            val itemList = mutableListOf<AMKeyboard>()
            for (type in keyboards[i]) {
                // The !! throws if AMKeyboardManager has no config for a listed type; unlike the
                // load path, nothing here catches it.
                val config = AMKeyboardManager.getKeyboardConfig(type)!!
                itemList.add(AMKeyboard(config, null))
            }

            // The action sends one simple event when combineType is set. Otherwise it presses
            // every key down in list order, then releases them in the same order. For Ctrl+Alt+Del
            // that means down Ctrl, Alt, Del, then up Ctrl, Alt, Del; map is used only for its
            // side effects.
            val shortCut = AMKeyboardCombine(0, names[i], itemList, {
                if (it.combineType != MessageType.MT_UNKNOWN) {
                    AMTranscationBridge.getInstance().SendSimpleEvent(it.combineType.value)
                } else {
                    it.combines.map {
                        AMTranscationBridge.getInstance().SendKeyboardEvent(true, it.config.keyValue)
                    }
                    it.combines.map {
                        AMTranscationBridge.getInstance().SendKeyboardEvent(false, it.config.keyValue)
                    }
                }
            })
            // Only the first two presets, copy and paste, start out selected.
            if (i == 0 || i == 1) {
                shortCut.isShortCutSelected = true
            }
            dataSource.add(shortCut)
        }
        if (shortcutKeyboard == null) {
            shortcutKeyboard = AMUserCustomKeyboard()
        }
        shortcutKeyboard!!.dataSource = dataSource
        return dataSource
    }

    /**
     * Mac counterpart of getUserShortcutKeyboard, with its own cache and key.
     */
    fun getUserShortcutMacKeyboard(): MutableList<AMKeyboardCombine> {
        if (shortcutMacKeyboard != null) {
            return shortcutMacKeyboard!!.dataSource
        }
        val data = MMKV.defaultMMKV().decodeString(getShortcutMacKeyboardKey())
        try {
            if (data?.isNotEmpty() == true) {
                //有值
                shortcutMacKeyboard = Gson().fromJson(data, AMUserCustomKeyboard::class.java)
                for (combine in shortcutMacKeyboard!!.dataSource) {
                    for (keyboard in combine.combines) {
                        keyboard.config = AMKeyboardManager.getKeyboardConfig(keyboard.config.type)!!
                    }
                }
                return shortcutMacKeyboard!!.dataSource
            } else {
                //没有对应数据
                return getDefaultUserShortcutMacKeyboard()
            }
        } catch (e: Exception) {
            //异常，返回默认
            return getDefaultUserShortcutMacKeyboard()
        }
    }

    /**
     * Same clear-on-empty and persist behaviour as updateUserShortcutKeyboard, for the Mac list.
     */
    fun updateUserShortcutMacKeyboard(list: MutableList<AMKeyboardCombine>) {
        synchronized(m_lock) {
            if (shortcutMacKeyboard == null) {
                shortcutMacKeyboard = AMUserCustomKeyboard()
            }

            //如果为空自定义数组，清除数据
            if (list.isEmpty()) {
                shortcutMacKeyboard = null
                MMKV.defaultMMKV().remove(getShortcutMacKeyboardKey())
                return
            }

            shortcutMacKeyboard!!.dataSource = list
            val data = Gson().toJson(shortcutMacKeyboard)
            MMKV.defaultMMKV().encode(getShortcutMacKeyboardKey(), data)
        }
    }

    /**
     * Command-based presets built the same way as the Windows list. Index 11 pairs Command+Comma
     * with SET_Title, and the last two map Command+Shift+3 and Command+Shift+4 to the full and
     * partial screenshot names.
     */
    private fun getDefaultUserShortcutMacKeyboard(): MutableList<AMKeyboardCombine> {
        val dataSource = mutableListOf<AMKeyboardCombine>()
        val keyboards = listOf(
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeC),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeV),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeX),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeA),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeZ),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeI),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeN),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeS),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeF),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeW),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeQ),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeComma),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeTab),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeSpace),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeShift, AMKeyboardType.AMKeyBoardTypeNum3),
            listOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeShift, AMKeyboardType.AMKeyBoardTypeNum4),
        )
        val names = listOf(
            R.string.AV_ShortCutsCopy,
            R.string.AV_ShortCutsPast,
            R.string.AV_ShortCutsCut,
            R.string.AV_ShortCutsSelectAll,
            R.string.AV_ShortCutsUndo,
            R.string.AV_ShowIntro,
            R.string.AV_CreateNew,
            R.string.AV_ShortCutsSave,
            R.string.AV_Find,
            R.string.AV_ShortCutsCloseWindow,
            R.string.AV_ExitApp,
            R.string.SET_Title,
            R.string.AV_ShortCutsSwitchWindow,
            R.string.AV_Spotlight,
            R.string.AV_FullScreenShots,
            R.string.AV_PartScreenShots
        )
        for (i in names.indices) {
            val itemList = mutableListOf<AMKeyboard>()
            for (type in keyboards[i]) {
                val config = AMKeyboardManager.getKeyboardConfig(type)!!
                itemList.add(AMKeyboard(config, null))
            }

            val shortCut = AMKeyboardCombine(0, names[i], itemList, {
                if (it.combineType != MessageType.MT_UNKNOWN) {
                    AMTranscationBridge.getInstance().SendSimpleEvent(it.combineType.value)
                } else {
                    it.combines.map {
                        AMTranscationBridge.getInstance().SendKeyboardEvent(true, it.config.keyValue)
                    }
                    it.combines.map {
                        AMTranscationBridge.getInstance().SendKeyboardEvent(false, it.config.keyValue)
                    }
                }
            })
            if (i == 0 || i == 1) {
                shortCut.isShortCutSelected = true
            }
            dataSource.add(shortCut)
        }
        if (shortcutMacKeyboard == null) {
            shortcutMacKeyboard = AMUserCustomKeyboard()
        }
        shortcutMacKeyboard!!.dataSource = dataSource
        return dataSource
    }

    /**
     * Unlike the keyboard getters there is no default. A missing or unparsable value returns null
     * and caches nothing, so each such call reads storage again. The key helper still needs a
     * logged-in user.
     */
    fun getUserUnlockPasswordConfig(): AMUnlockPasswordConfig? {
        if (unlockPasswordConfig != null) { // 内存有值
            return unlockPasswordConfig
        }
        val data = MMKV.defaultMMKV().decodeString(getCustomUnlockPwdKey())
        try {
            if (data?.isNotEmpty() == true) {
                //有值
                unlockPasswordConfig = Gson().fromJson(data, AMUnlockPasswordConfig::class.java)
                return unlockPasswordConfig
            } else {
                //没有对应数据
                return null
            }
        } catch (e: Exception) {
            //异常，返回空
            return null
        }
    }

    /**
     * Merges the given entries into the current account's map, with new values winning on equal
     * keys. Old {1:"a", 2:"b"} plus {2:"c"} gives {1:"a", 2:"c"}. Returns false only when logged
     * out.
     */
    fun updateUserUnlockPassword(map: MutableMap<Long, String>): Boolean {
        if (getUser() == null) {
            return false
        }

        synchronized(m_lock) {
            // A cached config is mutated in place, so the cache stays current. A newly created one
            // is only written to storage, and unlockPasswordConfig stays null until the next
            // getter call reads it back.
            var config = getUserUnlockPasswordConfig()
            if (config == null) {
                config = AMUnlockPasswordConfig()
            }
            val oldDic = config.dataMap[getUser()!!.account]
            if (oldDic == null) {
                // With no previous entry the caller's map is stored by reference. The merge branch
                // below builds a new map instead.
                config.dataMap[getUser()!!.account] = map
            } else {
                val newDic = mutableMapOf<Long, String>()
                newDic.putAll(oldDic)
                newDic.putAll(map)
                config.dataMap[getUser()!!.account] = newDic
            }
            val data = Gson().toJson(config)
            MMKV.defaultMMKV().encode(getCustomUnlockPwdKey(), data)
        }
        return true
    }

    /**
     * 28 avatars; iconIndex is used as a 0-based index, so 0 gives icon_head_1, and any value
     * outside 0..27 throws IndexOutOfBoundsException. Logged out always gets the first icon.
     */
    fun getUserIcon(): Int {
        val icons = listOf(
            R.mipmap.icon_head_1,
            R.mipmap.icon_head_2,
            R.mipmap.icon_head_3,
            R.mipmap.icon_head_4,
            R.mipmap.icon_head_5,
            R.mipmap.icon_head_6,
            R.mipmap.icon_head_7,
            R.mipmap.icon_head_8,
            R.mipmap.icon_head_9,
            R.mipmap.icon_head_10,
            R.mipmap.icon_head_11,
            R.mipmap.icon_head_12,
            R.mipmap.icon_head_13,
            R.mipmap.icon_head_14,
            R.mipmap.icon_head_15,
            R.mipmap.icon_head_16,
            R.mipmap.icon_head_17,
            R.mipmap.icon_head_18,
            R.mipmap.icon_head_19,
            R.mipmap.icon_head_20,
            R.mipmap.icon_head_21,
            R.mipmap.icon_head_22,
            R.mipmap.icon_head_23,
            R.mipmap.icon_head_24,
            R.mipmap.icon_head_25,
            R.mipmap.icon_head_26,
            R.mipmap.icon_head_27,
            R.mipmap.icon_head_28
        )
        if (getUser() == null) { //未登录
            return icons.first()
        } else {
            return icons[getUser()!!.iconIndex]
        }
    }

    /**
     * Plain in-memory values: this object neither persists them nor resets them in logout().
     */
    var deviceId: Long = 0L
    var isRegist: Boolean = false

    /**
     * The getter ignores the backing field and reads MMKV each time, defaulting to true when the
     * key is absent. The setter writes the field and storage, so the value survives restarts and
     * is shared by all accounts.
     */
    var shouldShowNoviceGuide: Boolean = true
        get() {
            val shouldShow = MMKV.defaultMMKV().decodeBool("showNoviceGuide", true)
            return shouldShow
        }
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("showNoviceGuide", value)
        }
}
