/*
 * Fetches the page at url, takes the last script in its head, cuts out the JSON array that follows
 * "ip_c_list":, and parses it with Klaxon into AMRegion entries. The fields of the first entry are
 * joined into one location string, which is cached in MMKV under publicIp and passed to
 * RegistDevice. The failure paths handled here instead launch RegistDevice with an empty string.
 * Each registration runs in a new IO-dispatcher coroutine, so this function does not wait for it.
 */
package com.cytebex.anyviewer.transcation

import com.beust.klaxon.Klaxon
import com.tencent.mmkv.MMKV
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

internal suspend fun AMTranscationBridge.recvPublicIPFromServer(url: String, publicIp: String) {
    try {
        val doc = Jsoup.connect(url).get()
        val head = doc.head()
        var isScript = false
        val html = head.select("script").last()?.html()
        html?.run {
            // The region list is embedded in the last script as a JSON array following "ip_c_list":
            val ipclist = "\"ip_c_list\":"
            val idxStart = html.indexOf(ipclist)
            val idxEnd = "}]"
            // The search for "}]" starts after the key, so an earlier "}]" is not matched; if the
            // key sits at 100, the search begins at 112.
            val idEnd = html.indexOf(idxEnd, idxStart + ipclist.length)
            if (idxStart < 0 || idEnd < 0) {
                CoroutineScope(Dispatchers.IO).launch {
                    RegistDevice("")
                }
                // Because run is inline, this returns from the whole function, so the isScript
                // check below does not register a second time.
                return
            }
            // Adding the length of "}]" keeps the closing brackets, so the substring is a complete
            // array.
            val jsonData = html.substring(idxStart + ipclist.length, idEnd + idxEnd.length)
            if (jsonData.isEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    RegistDevice("")
                }
                return
            }
            // A parse error becomes null and falls through to the empty registration below.
            val result = try { Klaxon().parseArray<AMTranscationBridge.AMRegion>(jsonData) } catch (e: RuntimeException) { null }
            result?.run {
                if (result.isNotEmpty()) {
                    isScript = true
                    val regin = result[0]
                    regin.run {
                        // Null fields add nothing, and the parts are joined with no separator.
                        val content =
                            (ct ?: "") + (prov ?: "") + (city ?: "") + (area ?: "") + (yunyin ?: "")
                        MMKV.defaultMMKV().encode(publicIp, content)
                        CoroutineScope(Dispatchers.IO).launch {
                            RegistDevice(content)
                        }
                    }
                }
            }
        }
        // Reached when the head has no script or the parsed list is null or empty.
        if (!isScript) {
            CoroutineScope(Dispatchers.IO).launch {
                RegistDevice("")
            }
        }
    } catch (e: IOException) {
        CoroutineScope(Dispatchers.IO).launch {
            RegistDevice("")
        }
    }
}
