/*
 * Holds one remote-control session's state in a single process-wide object: identifiers, the
 * user's display and input settings, the controlled device's info and display modes, and running
 * speed, delay, echo, frame and file-transfer totals. Callers read and write the fields directly,
 * and nothing here synchronizes that access. clearAll resets settings, device data and file
 * totals, then calls clearUploadInfo to restore every statistic to its starting value. getKeyCode
 * translates Android key codes into keyboard scan codes.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import android.util.Size
import com.cytebex.anyviewer.root.sub.control.model.AMControlledDeviceInfo
import com.cytebex.anyviewer.root.sub.control.model.AMDisplayDeviceMode
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.until.AMLog

object AMConnectData{
    var deviceId = 0L
    var sessionId = 0
    var contrlMethod = ""
    var devType = 0

    // 我的设置
    var defaultWatchScreen = false
    var isWatchScreen = false
    var isLock = false
    var isCareUnlock = false
    var isPrivateScreenMode = false
    var isHiddenWallPaper = false
    var imageQualityType = ImageQualityType.IQT_EQUILIBRIUM_MODE
    var isTouchMiddle = false
    var openVoice = false
    var freshCustomKeybaordFlag = false
    var pressFun = 0

    //设备信息
    var deviceInfo: AMControlledDeviceInfo? = null
    /**
     * Starts at 0x0. clearAll does not reset it, so the last session's size stays until it is
     * reassigned.
     */
    var currentImageSize = Size(0,0)
    /**
     * clearAll empties this map in place rather than replacing it, so any reference held elsewhere
     * also sees it emptied.
     */
    var resolutionMap: MutableMap<Int, AMDisplayDeviceMode> = mutableMapOf()
    var m_isConnectTimeout = false
    var activeClose : Boolean = false

    /********************* 这里放置整个会话最新获取的所有信息 *************************************/
    /**
     * m_startTime 会话开始时间
     * m_totalDuration 本次会话时长
     * m_maxDelayTime 最大延迟时间
     * m_totalEchoCount 总共Echo数
     * m_totalFrame 总共收到的画面总数
     * m_totalDelayTime 总共延迟时间
     */
    var m_totalDuration = 0L
    var m_totalSpeed = 0.0
    var m_currentSpeed = 0.0

    var m_maxSpeed = 0.0
    var m_totalDelayTime = 0L
    var m_currentDelayTime = 0L
    var m_maxDelayTime = 0L
    var m_totalEchoCount = 0L
    var m_echoPerTime = 0L

    var m_totalFrame = 0L
    var m_currentFrame = 0L
    var m_currentFPS = ""

    var m_startTime = 0L
    /**
     * clearUploadInfo restores this default of "1", so it must stay equal to the initializer here.
     */
    var m_disConnectReason = "1"
    var m_closeInfo = "空/空/空"
    /**
     * Starts true, and clearUploadInfo sets it back to true, so each reset session again counts as
     * not having shown an image yet.
     */
    var m_isFirstShowImage = true

    var m_isUploadDisconnect = false

    /**
     * 上传/下载文件相关信息
     */
    var m_totalFileCount = 0
    var m_totalFileSize = 0L


    /**
     * 重置所有相关数据
     */
    fun clearAll(){
        // Only part of the state is reset here: deviceId, sessionId, contrlMethod, devType,
        // defaultWatchScreen, isWatchScreen, isLock, isCareUnlock and currentImageSize keep their
        // values across calls.
        activeClose = false
        isHiddenWallPaper = false
        isPrivateScreenMode = false
        freshCustomKeybaordFlag = false
        pressFun = 0
        imageQualityType = ImageQualityType.IQT_EQUILIBRIUM_MODE
        isTouchMiddle = false
        openVoice = false
        resolutionMap.clear()
        deviceInfo = null
        m_isConnectTimeout = false
        m_totalFileCount = 0
        m_totalFileSize = 0L
        // Runs last, so one clearAll call also resets all statistics to the same values their
        // initializers give.
        clearUploadInfo()

    }

    /**
     * 清空上传信息
     */
    fun clearUploadInfo(){
        m_totalDuration = 0L
        m_totalSpeed = 0.0
        m_currentSpeed = 0.0
        m_maxSpeed = 0.0
        m_totalDelayTime = 0L
        m_currentDelayTime = 0L
        m_maxDelayTime = 0L
        m_totalEchoCount = 0L
        m_echoPerTime = 0L
        m_totalFrame = 0
        m_currentFrame = 0
        m_currentFPS = ""
        m_startTime = 0L
        m_disConnectReason = "1"
        m_closeInfo = "空/空/空"
        m_isFirstShowImage = true
        m_isUploadDisconnect = false
    }


    /**
     * Android 键码转换为键盘扫描码，未知键返回 null
     */
    fun getKeyCode(code: Int): Int? = when (code) {
        92 -> {
            //  page up
            73
        }

        93 -> {
            //  page down
            81
        }

        171 -> {
            //  Win
            91
        }

        //  0 - 9
        7 -> 11
        8 -> 2
        9 -> 3
        10 -> 4
        11 -> 5
        // The keypad digits return the same scan codes as the top-row digits: for example, 144 and
        // 7 both give 11, so the receiver cannot tell them apart.
        12 -> 6
        13 -> 7
        14 -> 8
        15 -> 9
        16 -> 10

        //  方向键 上/下/左/右
        19 -> 72
        20 -> 80
        21 -> 75
        22 -> 77

        //  A - Z
        29 -> 30
        30 -> 48
        31 -> 46
        32 -> 32
        33 -> 18
        34 -> 33
        35 -> 34
        36 -> 35
        37 -> 23
        38 -> 36
        39 -> 37
        40 -> 38
        41 -> 50
        42 -> 49
        43 -> 24
        44 -> 25
        45 -> 16
        46 -> 19
        47 -> 31
        48 -> 20
        49 -> 22
        50 -> 47
        51 -> 17
        52 -> 45
        53 -> 21
        54 -> 44

        55 -> {
            //  ,
            51
        }

        56 -> {
            //  .
            52
        }

        57 -> {
            //  Alt
            56
        }

        // This value and the one for 114 are far larger than every other result, so any encoding
        // of the result must allow values above 255.
        58 -> {
            //  右 Alt
            57400
        }

        // Both codes return 42, so either Shift key is sent as the same scan code.
        59,
        60 -> {
            //  shift
            42
        }

        61 -> {
            //  Tab
            15
        }

        62 -> {
            //  空格
            57
        }

        66 -> {
            //  回车
            28
        }

        67 -> {
            //  删除
            14
        }

        68 -> {
            //  `
            41
        }

        69 -> {
            //  -
            12
        }

        70 -> {
            //  =
            13
        }

        71 -> {
            //  [
            26
        }

        72 -> {
            //  ]
            27
        }

        73 -> {
            //  \
            43
        }

        74 -> {
            //  ;
            39
        }

        75 -> {
            //  '
            40
        }

        76 -> {
            //  /
            53
        }

        // Returns 3, the same as code 9. No Shift is added here, so the receiver gets the digit
        // key's scan code alone.
        77 -> {
            //  @
            3
        }

        111 -> {
            //  Esc
            1
        }

        112 -> {
            //  deletes
            83
        }

        113 -> {
            //  Ctrl
            29
        }

        114 -> {
            //  右 Ctrl
            57373
        }

        115 -> {
            //  Caps Lock
            58
        }

        //  Home / End / Insert
        122 -> 71
        123 -> 79
        124 -> 82

        //  F1 - F12
        131 -> 59
        132 -> 60
        133 -> 61
        134 -> 62
        135 -> 63
        136 -> 64
        137 -> 65
        138 -> 66
        139 -> 67
        140 -> 68
        141 -> 87
        142 -> 88

        143 -> {
            //  Num Lock
            69
        }

        //  KP 0 - KP 9
        144 -> 11
        145 -> 2
        146 -> 3
        147 -> 4
        148 -> 5
        149 -> 6
        150 -> 7
        151 -> 8
        152 -> 9
        153 -> 10

        //  KP / * - + . , Enter =
        154 -> 53
        // Keypad / and Enter reuse codes 53 and 28, which 76 and 66 also return.
        155 -> 55
        156 -> 12
        157 -> 78
        158 -> 52
        159 -> 51
        160 -> 28
        161 -> 13

        else -> {
            // Every unmapped code is logged and gives null, so each caller must check for null
            // before sending a key.
            AMLog("未找到该键键值：$code")
            null
        }
    }
}
