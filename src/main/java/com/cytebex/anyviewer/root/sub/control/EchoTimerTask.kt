/*
 * On each timer tick with the network available, starts an echo request on the IO dispatcher and
 * records the echo count and the time of the latest one.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.until.AMNetworkManager

import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class EchoTimerTask : TimerTask() {
    override fun run() {
        if (AMNetworkManager.isAvailable()) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().SendEchoRequest()
            }
            // The counters change as soon as the send is launched, before it finishes.
            AMConnectData.m_totalEchoCount += 1
            AMConnectData.m_echoPerTime = System.currentTimeMillis()
        }
    }

}
