/*
 * Each timer tick sends an echo request on an IO coroutine, but only when the network reports
 * available, and records the echo count and send time in shared connection data.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.until.AMNetworkManager
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Echo timer task class
class AMMobileDeviceControlActivityEchoTimerTask : TimerTask() {
    override fun run() {
        if (AMNetworkManager.isAvailable()) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().SendEchoRequest()
            }
            // The count and timestamp update at once on the timer thread, without waiting for the
            // launched request.
            AMConnectData.m_totalEchoCount++
            AMConnectData.m_echoPerTime = System.currentTimeMillis()
        }
    }
}
