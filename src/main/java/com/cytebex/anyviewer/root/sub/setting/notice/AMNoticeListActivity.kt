/*
 * Shows the list of in-app notices and keeps their read state in step with the stored user.
 * Notices come from AMUserManager.notiDataSource when it already holds items; otherwise loadData
 * downloads a version JSON, picks the notices for the current language, filters them by edit flag,
 * platform, app version and expiry, restores read flags from the user's noticeMap and sorts them
 * newest first. reloadRecycleViewData builds the adapter over that shared list, and an event-bus
 * message can trigger the same rebuild. When the screen is destroyed, every listed notice is
 * marked read and the user is saved.
 */
package com.cytebex.anyviewer.root.sub.setting.notice

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityNoticeListBinding
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMNotification
import com.cytebex.anyviewer.root.AMUpdateVersionResponse
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.getAppVersion
import com.cytebex.anyviewer.until.getIntAppVersion
import com.cytebex.anyviewer.until.localizedDateStringFromTimeInterval
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMNoticeListActivity : BaseActivity<ActivityNoticeListBinding>() {

    /**
     * The shared list is reused when it already has items, so the network is only contacted when
     * nothing is cached yet.
     */
    override fun initContentView() {
        BD.noticeRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        if (AMUserManager.notiDataSource.isNotEmpty()) {
            reloadRecycleViewData()
        } else {
            loadData()
        }
    }

    override fun initActions() {
        val this2 = this
        BD.noticeNavi.navi_back.setOnClickListener {
            this2.finish()
        }
    }

    /**
     * Leaving the screen counts as having read every notice: each item's flag is set and recorded
     * by nid in the user's noticeMap before the user is saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        val user = AMUserManager.user
        AMUserManager.notiDataSource.forEach { item ->
            item.isRead = true
            user?.noticeMap?.set(item.nid, true)
        }
        if (user != null) {
            AMUserManager.updateUser(user)
        }
    }

    /**
     * The loading indicator shown here is hidden by reloadRecycleViewData on success and on error,
     * and by the catch block when parsing or filtering throws.
     */
    private fun loadData() {
        this.showLoading("", true)
        CoroutineScope(Dispatchers.IO).launch {
            val url = "https://www2.vendor.example/download/rc/AnyViewer-Version.json"
            val httpPost = OkGo.get<String>(url)
            httpPost.cacheMode(CacheMode.NO_CACHE)
            httpPost.execute(object : StringCallback() {
                override fun onSuccess(json: Response<String>?) {
                    if (json != null) {
                        val response = json.body().toString()
                        try {
                            val gson = Gson()
                            val ret = gson.fromJson(response, AMUpdateVersionResponse::class.java)
                            val notiInfo = ret.notiInfo
                            if (notiInfo != null) {
                                val language = getString(R.string.AV_Language)
                                // Falls back to the "CN" entry when the map has no key for the
                                // current language string; if neither exists, the cached list is
                                // left unchanged.
                                val temp = notiInfo.get(language) ?: notiInfo["CN"]
                                if (temp != null) {
                                    // The shared list is cleared before filtering, so an exception
                                    // partway through the loop leaves only the notices kept before
                                    // it.
                                    AMUserManager.notiDataSource.clear()
                                    val notiDict: MutableMap<String, Boolean> = mutableMapOf()
                                    val validNotiList:MutableList<AMNotification> = mutableListOf()
                                    temp.forEach { item ->
                                        if (item.edit != null && item.edit != "1") {
                                            return@forEach
                                        }
                                        // A missing or empty platform value applies to every
                                        // platform; otherwise it must contain "android".
                                        if (item.platform != null && item.platform!!.isNotEmpty() && !item.platform!!.contains("android")) {
                                            return@forEach
                                        }
                                        if (isSkippedByVersion(item)) {
                                            return@forEach
                                        }
                                        // The expiry is compared in seconds since the epoch
                                        // against the current time, so a notice expiring exactly
                                        // now is still shown; a non-numeric value makes toLong
                                        // throw, which the catch below reports as a message.
                                        if (item.expiredTime != null && item.expiredTime!!.isNotEmpty()) {
                                            val expiredTime = item.expiredTime!!.toLong()
                                            val currentTime = System.currentTimeMillis()/1000
                                            if (expiredTime < currentTime) {
                                                return@forEach
                                            }
                                        }
                                        // A flag stored in the user's noticeMap overrides the
                                        // notice's own isRead value.
                                        AMUserManager.user?.let {
                                            if (it.noticeMap != null && it.noticeMap.get(item.nid) != null) {
                                                item.isRead = it.noticeMap.get(item.nid)!!
                                            }
                                        }
                                        if (item.popTips && !item.isRead) {
                                            validNotiList.add(item)
                                        }
                                        AMUserManager.notiDataSource.add(item)
                                        notiDict.set(item.nid, item.isRead)
                                    }
                                    // The stored noticeMap is replaced rather than merged, so nids
                                    // of notices that were filtered out this time are dropped from
                                    // it.
                                    AMUserManager.user?.let {
                                        it.noticeMap = notiDict
                                        AMUserManager.updateUser(it)
                                    }
                                    if (AMUserManager.notiDataSource.isNotEmpty()) {
                                        // Sorting by time in descending order puts the newest
                                        // notice first.
                                        AMUserManager.notiDataSource.sortWith { a, b ->
                                            b.time.compareTo(a.time)
                                        }
                                    }
                                }
                            }
                            this@AMNoticeListActivity.reloadRecycleViewData()
                        } catch (exception: Exception) {
                            this@AMNoticeListActivity.hideLoading()
                            this@AMNoticeListActivity.showMessage(exception.message.toString())
                        }
                    }
                }

                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    this@AMNoticeListActivity.reloadRecycleViewData()
                }
            })
        }
    }

    /**
     * Returns true when the notice's android version rules exclude the running app version. A
     * non-empty range takes priority and is read as an inclusive span from its first to its last
     * element, compared after getIntAppVersion; include is checked only when range is empty, and
     * exclusion only when include is empty too. With no version or android entry, the notice is
     * kept.
     */
    private fun isSkippedByVersion(item: AMNotification): Boolean {
        var result = false
        if (item.version == null) {
            return result
        }
        item.version?.let {
            if (it.android == null) {
                return result
            }
            if (!it.android?.range.isNullOrEmpty()) {  //范围内
                val fromVersion = it.android?.range!!.first()
                val toVersion = it.android?.range!!.last()
                val fVer = getIntAppVersion(fromVersion)
                val tVer = getIntAppVersion(toVersion)
                // A span whose start is not below its end hides the notice for every app version.
                if (fVer >= tVer) {
                    result = true
                    return@let
                }
                val cVer = getIntAppVersion(getAppVersion(this))
                if (cVer in fVer..tVer) {
                    result = false
                } else {
                    result = true
                }
            } else {
                if (!it.android?.include.isNullOrEmpty()) {  //包含
                    val arr = it.android?.include
                    if (arr != null && arr.isNotEmpty()) {
                        if (!arr.contains(getAppVersion(this))) {
                            result = true
                        }
                    }
                } else if (!it.android?.exclusion.isNullOrEmpty()) {  //排除
                    val arr = it.android?.exclusion
                    if (arr != null && arr.isNotEmpty()) {
                        if (arr.contains(getAppVersion(this))) {
                            result = true
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Hides the loading indicator, toggles the empty view, and sets a new adapter over the shared
     * list; the adapter is not created when the list is empty.
     */
    fun reloadRecycleViewData() {
        this.hideLoading()

        if (AMUserManager.notiDataSource.isEmpty()) {
            BD.noticeEmptyView.visibility = View.VISIBLE
            return
        } else {
            BD.noticeEmptyView.visibility = View.GONE
        }

        BD.noticeRecyclerView.adapter = object:AMRecyleViewAdapter<AMNotification>(AMUserManager.notiDataSource) {

            override fun getLayoutResourceId(): Int {
                return R.layout.layout_notice_list
            }

            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMNotification) {
                val titleView = holder.itemView.findViewById<TextView>(R.id.notice_list_title)
                titleView.text = item.title

                val contentView = holder.itemView.findViewById<TextView>(R.id.notice_list_content)
                contentView.text = item.tips

                val pointView = holder.itemView.findViewById<View>(R.id.notice_list_point)
                // The unread dot is shown only while isRead is false.
                if (item.isRead) pointView.visibility = View.GONE else pointView.visibility = View.VISIBLE

                val timeString = localizedDateStringFromTimeInterval(item.time.toLong())
                val dateView = holder.itemView.findViewById<TextView>(R.id.notice_list_date)
                // Only the text before the first space of the localized time string is shown, so
                // for a value formatted as date, space, time just the date part appears.
                dateView.text = timeString.split(" ").first()
            }
        }
    }

    /**
     * Event-bus messages may arrive off the main thread, so the rebuild, which touches views, is
     * posted with runOnUiThread.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        if (msg.msgType == AMTranscationMessageType.MSG_NOTICE_DATA_COMPLETE) {
            runOnUiThread {
                this.reloadRecycleViewData()
            }
        }
    }
}
