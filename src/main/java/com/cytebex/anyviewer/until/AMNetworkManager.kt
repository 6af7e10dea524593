/*
 * Tracks whether the device is online and whether the link is Wi-Fi/Ethernet or cellular, for
 * other code to query. startNetworkMonitor seeds both fields once on an IO coroutine, then
 * registers a status listener whose callbacks update the same fields. Every listener event goes
 * through networkChanged, which stores the mode, posts an EventBus message and pushes the new
 * local IP to AMTranscationBridge. Until startNetworkMonitor runs, the queries report available
 * with mode None.
 */
package com.cytebex.anyviewer.until

import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object AMNetworkManager {

    private var m_networkState = AMNetworkMode.None
    private var m_networkAvailable = true

    fun startNetworkMonitor(){
        // The initial seed only sets the fields; it posts no message and sets no IP. It runs
        // concurrently with the listener registration below.
        CoroutineScope(Dispatchers.IO).launch {
            m_networkAvailable = NetworkUtils.isAvailable()
            // Mapping: NETWORK_NO or NETWORK_UNKNOWN gives None, Wi-Fi or Ethernet gives WIFI, and
            // every other type (for example 4G) gives Cellular.
            m_networkState = if(NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO || NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_UNKNOWN){
                AMNetworkMode.None
            }else if(NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI || NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_ETHERNET){
                AMNetworkMode.WIFI
            }else{
                AMNetworkMode.Cellular
            }
        }

        NetworkUtils.registerNetworkStatusChangedListener(object : NetworkUtils.OnNetworkStatusChangedListener{
            // A disconnect marks the device unavailable and reports mode None.
            override fun onDisconnected() {
                m_networkAvailable = false
                networkChanged(AMNetworkMode.None)
            }

            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                // A connection of any type outside these six, including null, leaves both fields
                // unchanged and posts nothing.
                if(networkType == NetworkUtils.NetworkType.NETWORK_WIFI || networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET){
                    m_networkAvailable = true
                    networkChanged(AMNetworkMode.WIFI)
                }else if(networkType == NetworkUtils.NetworkType.NETWORK_2G || networkType == NetworkUtils.NetworkType.NETWORK_3G || networkType == NetworkUtils.NetworkType.NETWORK_4G || networkType == NetworkUtils.NetworkType.NETWORK_5G){
                    m_networkAvailable = true
                    networkChanged(AMNetworkMode.Cellular)
                }
            }
        })
    }

    private fun networkChanged(networkState: AMNetworkMode){
        // The mode is stored before posting, so a subscriber that calls isWiFi or isCellular
        // during delivery sees the new value.
        m_networkState = networkState
        // 发生信号用于通知更新状态
                val msg = AMTranscationMessage(AMTranscationMessageType.MSG_NETWORK_CHANGE_NOTIFICATION)
                msg.networkMode = networkState

                EventBus.getDefault().post(msg)

        // Cellular asks for an IPv4 address and WIFI for the Wi-Fi address. None yields an empty
        // string.
        val ip = if (networkState == AMNetworkMode.Cellular){
            NetworkUtils.getIPAddress(true)
        }else if (networkState == AMNetworkMode.WIFI){
            NetworkUtils.getIpAddressByWifi()
        }else{
            ""
        }

        // An empty address skips the update, so after a disconnect the bridge keeps its last IP.
        if(ip.length > 0){
            AMTranscationBridge.getInstance().SetLocalIP(ip)
        }

        AMLog("网络变化了：${networkState}")
    }

    fun isAvailable() : Boolean{
        return m_networkAvailable
    }

    fun isWiFi() : Boolean{
        return m_networkState == AMNetworkMode.WIFI
    }

    fun isCellular() : Boolean{
        return m_networkState == AMNetworkMode.Cellular
    }
}
