/*
 * Connection categories that AMNetworkManager reports; Ethernet is reported as WIFI.
 */
package com.cytebex.anyviewer.until

enum class AMNetworkMode {
    None,
    Available,
    WIFI,
    Cellular
}
