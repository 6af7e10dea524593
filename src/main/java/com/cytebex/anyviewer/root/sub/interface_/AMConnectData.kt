/*
 * Holds process-wide state for one remote-control connection: frame, speed and delay counters,
 * key-press and display flags, the controlled device's identity and display modes, and a lookup
 * from Android key codes to PC scan codes. Every field is a public var that other code reads and
 * writes directly, with no locking. clearUploadInfo puts the counters back to their declared
 * defaults, and clearAll resets a wider set of flags and then calls clearUploadInfo. getKeyCode
 * uses none of this state: it maps one key code, or logs and returns null when the key is not in
 * its table.
 */
package com.cytebex.anyviewer.root.sub.interface_

import android.util.Size
import android.view.KeyEvent
import com.cytebex.anyviewer.root.sub.control.model.AMControlledDeviceInfo
import com.cytebex.anyviewer.root.sub.control.model.AMDisplayDeviceMode
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.until.AMLog

object AMConnectData {

    var m_startTime: Long = 0
    var m_totalFrame: Long = 0
    var m_currentFrame: Long = 0
    var m_currentFPS: String = ""
    var m_totalDuration: Long = 0
    var m_totalSpeed: Double = 0.0
    var m_currentSpeed: Double = 0.0
    var m_maxSpeed: Double = 0.0
    var m_totalEchoCount: Long = 0
    var m_echoPerTime: Long = 0
    var m_totalDelayTime: Long = 0
    var m_currentDelayTime: Long = 0
    var m_maxDelayTime: Long = 0
    /**
     * Starts as "1" and goes back to "1" in clearUploadInfo, so a reader cannot tell a fresh value
     * from one that was set to "1".
     */
    var m_disConnectReason: String = "1"
    /**
     * The default has three slash-separated parts, and clearUploadInfo writes the same literal
     * back, so both places must change together.
     */
    var m_closeInfo: String = "空/空/空" // 连接关闭信息

    var m_isConnectTimeout = false // 连接超时
    var m_isFirstShowImage = true //是否是第一帧画面
    var m_isUploadDisconnect = false

    /**
     * None of the flags from here down to contrlMethod, except those reset by name in clearAll,
     * are ever reset in this object.
     */
    var activeClose = false
    var isPressCtrl = false
    var isPressAlt = false
    var isPressWin = false
    var isPressShift = false
    var openVoice = false
    var freshCustomKeybaordFlag = false // 需要重新刷新自定义键盘
    var defaultWatchScreen = false // 连接成功后是否默认切换了查看器模式
    var isCareUnlock = false //是否开启了解锁远控
    var contrlMethod: String = ""

    var isWatchScreen = false
    var isHiddenWallPaper = false
    var isPrivateScreenMode = false
    var isLock = false


    /**
     * clearAll restores this same default, so a changed default must be updated in both places.
     */
    var imageQualityType: ImageQualityType = ImageQualityType.IQT_EQUILIBRIUM_MODE
    var isTouchMiddle = false
    var devType = 0 // 设备类型
    var deviceId: Long = 0 // 被控端id
    var sessionId: Int = 0  // 会话id
    var deviceInfo: AMControlledDeviceInfo? = null
    /**
     * A linked map keeps insertion order, so iterating yields display modes in the order they were
     * added.
     */
    var resolutionMap: MutableMap<Int, AMDisplayDeviceMode> = linkedMapOf()
    /**
     * Stays 0 by 0 until other code sets it, and clearAll does not reset it.
     */
    var currentImageSize : Size = Size(0, 0)

    /**
     * Each value written here equals the field's declared initial value, so after this call the
     * counters read as if the object were newly loaded.
     */
    fun clearUploadInfo() {
        m_totalDuration = 0
        m_totalSpeed = 0.0
        m_currentSpeed = 0.0
        m_maxSpeed = 0.0
        m_totalDelayTime = 0
        m_currentDelayTime = 0
        m_maxDelayTime = 0
        m_totalEchoCount = 0
        m_echoPerTime = 0
        m_totalFrame = 0
        m_currentFrame = 0
        m_currentFPS = ""
        m_startTime = 0
        m_disConnectReason = "1"
        m_closeInfo = "空/空/空"
        m_isFirstShowImage = true
        m_isUploadDisconnect = false
    }

    /**
     * Not every field is reset: isPressCtrl, isPressAlt, isPressWin, defaultWatchScreen,
     * isCareUnlock, contrlMethod, isWatchScreen, isLock, devType, deviceId, sessionId and
     * currentImageSize keep their values across this call.
     */
    fun clearAll(){
        activeClose = false
        isHiddenWallPaper = false
        isPrivateScreenMode = false
        freshCustomKeybaordFlag = false

        isPressShift = false
        imageQualityType = ImageQualityType.IQT_EQUILIBRIUM_MODE
        isTouchMiddle = false
        openVoice = false
        // Clearing the map in place, rather than assigning a new one, keeps the same instance, so
        // any code holding a reference to it also sees it empty.
        resolutionMap.clear()
        deviceInfo = null
        m_isConnectTimeout = false
        // Runs last, so one call resets both the connection flags and the counters.
        clearUploadInfo()
    }

    // 把 Android 键码转换为 PC 键盘扫描码，找不到时返回 null
    fun getKeyCode(code:Int):Int?{

        // The when expression yields null for any key not listed, and that null is passed straight
        // to the caller.
        val keysyms: Int? = when(code){
            // Digit keys do not map in numeric order: KEYCODE_0 gives 11 while KEYCODE_1 gives 2.
            KeyEvent.KEYCODE_0 -> 11
            KeyEvent.KEYCODE_1 -> 2
            KeyEvent.KEYCODE_2 -> 3
            KeyEvent.KEYCODE_3 -> 4
            KeyEvent.KEYCODE_4 -> 5
            KeyEvent.KEYCODE_5 -> 6
            KeyEvent.KEYCODE_6 -> 7
            KeyEvent.KEYCODE_7 -> 8
            KeyEvent.KEYCODE_8 -> 9
            KeyEvent.KEYCODE_9 -> 10
            KeyEvent.KEYCODE_DPAD_UP -> 72
            KeyEvent.KEYCODE_DPAD_DOWN -> 80
            KeyEvent.KEYCODE_DPAD_LEFT -> 75
            KeyEvent.KEYCODE_DPAD_RIGHT -> 77
            KeyEvent.KEYCODE_A -> 30
            KeyEvent.KEYCODE_B -> 48
            KeyEvent.KEYCODE_C -> 46
            KeyEvent.KEYCODE_D -> 32
            KeyEvent.KEYCODE_E -> 18
            KeyEvent.KEYCODE_F -> 33
            KeyEvent.KEYCODE_G -> 34
            KeyEvent.KEYCODE_H -> 35
            KeyEvent.KEYCODE_I -> 23
            KeyEvent.KEYCODE_J -> 36
            KeyEvent.KEYCODE_K -> 37
            KeyEvent.KEYCODE_L -> 38
            KeyEvent.KEYCODE_M -> 50
            KeyEvent.KEYCODE_N -> 49
            KeyEvent.KEYCODE_O -> 24
            KeyEvent.KEYCODE_P -> 25
            KeyEvent.KEYCODE_Q -> 16
            KeyEvent.KEYCODE_R -> 19
            KeyEvent.KEYCODE_S -> 31
            KeyEvent.KEYCODE_T -> 20
            KeyEvent.KEYCODE_U -> 22
            KeyEvent.KEYCODE_V -> 47
            KeyEvent.KEYCODE_W -> 17
            KeyEvent.KEYCODE_X -> 45
            KeyEvent.KEYCODE_Y -> 21
            KeyEvent.KEYCODE_Z -> 44
            KeyEvent.KEYCODE_COMMA -> 51
            KeyEvent.KEYCODE_PERIOD -> 52
            KeyEvent.KEYCODE_ALT_LEFT -> 56
            KeyEvent.KEYCODE_ALT_RIGHT -> 57400
            // Both shift keys share code 42, so the receiver cannot tell left shift from right.
            KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_SHIFT_RIGHT -> 42
            KeyEvent.KEYCODE_TAB -> 15
            KeyEvent.KEYCODE_SPACE -> 57
            KeyEvent.KEYCODE_ENTER -> 28
            KeyEvent.KEYCODE_DEL -> 14
            KeyEvent.KEYCODE_GRAVE -> 41
            KeyEvent.KEYCODE_MINUS -> 12
            KeyEvent.KEYCODE_EQUALS -> 13
            KeyEvent.KEYCODE_LEFT_BRACKET -> 26
            KeyEvent.KEYCODE_RIGHT_BRACKET -> 27
            KeyEvent.KEYCODE_BACKSLASH -> 43
            KeyEvent.KEYCODE_SEMICOLON -> 39
            KeyEvent.KEYCODE_APOSTROPHE -> 40
            KeyEvent.KEYCODE_SLASH -> 53
            // KEYCODE_AT gives 3, the same result as KEYCODE_2.
            KeyEvent.KEYCODE_AT -> 3
            KeyEvent.KEYCODE_PAGE_UP -> 73
            KeyEvent.KEYCODE_PAGE_DOWN -> 81
            KeyEvent.KEYCODE_ESCAPE -> 1
            KeyEvent.KEYCODE_FORWARD_DEL -> 83
            KeyEvent.KEYCODE_CTRL_LEFT -> 29
            KeyEvent.KEYCODE_CTRL_RIGHT -> 57373
            KeyEvent.KEYCODE_CAPS_LOCK -> 58
            KeyEvent.KEYCODE_MOVE_HOME -> 71
            KeyEvent.KEYCODE_MOVE_END -> 79
            KeyEvent.KEYCODE_INSERT -> 82
            KeyEvent.KEYCODE_F1 -> 59
            KeyEvent.KEYCODE_F2 -> 60
            KeyEvent.KEYCODE_F3 -> 61
            KeyEvent.KEYCODE_F4 -> 62
            KeyEvent.KEYCODE_F5 -> 63
            KeyEvent.KEYCODE_F6 -> 64
            KeyEvent.KEYCODE_F7 -> 65
            KeyEvent.KEYCODE_F8 -> 66
            KeyEvent.KEYCODE_F9 -> 67
            KeyEvent.KEYCODE_F10 -> 68
            KeyEvent.KEYCODE_F11 -> 87
            KeyEvent.KEYCODE_F12 -> 88
            KeyEvent.KEYCODE_NUM_LOCK -> 69
            // Each numpad digit maps to the same code as its top-row digit: for example,
            // KEYCODE_NUMPAD_5 and KEYCODE_5 both give 6.
            KeyEvent.KEYCODE_NUMPAD_0 -> 11
            KeyEvent.KEYCODE_NUMPAD_1 -> 2
            KeyEvent.KEYCODE_NUMPAD_2 -> 3
            KeyEvent.KEYCODE_NUMPAD_3 -> 4
            KeyEvent.KEYCODE_NUMPAD_4 -> 5
            KeyEvent.KEYCODE_NUMPAD_5 -> 6
            KeyEvent.KEYCODE_NUMPAD_6 -> 7
            KeyEvent.KEYCODE_NUMPAD_7 -> 8
            KeyEvent.KEYCODE_NUMPAD_8 -> 9
            KeyEvent.KEYCODE_NUMPAD_9 -> 10
            KeyEvent.KEYCODE_NUMPAD_DIVIDE -> 53
            KeyEvent.KEYCODE_NUMPAD_MULTIPLY -> 55
            KeyEvent.KEYCODE_NUMPAD_SUBTRACT -> 12
            KeyEvent.KEYCODE_NUMPAD_ADD -> 78
            KeyEvent.KEYCODE_NUMPAD_DOT -> 52
            KeyEvent.KEYCODE_NUMPAD_COMMA -> 51
            KeyEvent.KEYCODE_NUMPAD_ENTER -> 28
            KeyEvent.KEYCODE_NUMPAD_EQUALS -> 13
            KeyEvent.KEYCODE_WINDOW -> 91
            else -> null
        }
        // An unmapped key is logged with its Android code but not thrown, so the caller must
        // handle the null result.
        if(keysyms == null){
            AMLog("未找到该键键值：$code")
        }
        return keysyms
    }

}
