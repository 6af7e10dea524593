/*
 * Hosts the app's four main tabs in a ViewPager2 that cannot be swiped, and fetches a remote
 * version file once per creation that drives both an update prompt and the in-app notice list.
 * initContentView builds the pager, picks the starting tab and starts the fetch, while initActions
 * wires the tab clicks and the scan result. The fetch parses one JSON response, shows an update
 * dialog when the server version is newer, then filters notices into AMUserManager.notiDataSource.
 * m_showUpdate and m_popArray link the two halves: while the update dialog is open, pop-up notices
 * wait in m_popArray and are shown once it is dismissed.
 */
package com.cytebex.anyviewer.root

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.cytebex.anyviewer.AMActivityManager
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityRootBinding
import com.cytebex.anyviewer.databinding.LayoutForceUpdateAlertBinding
import com.cytebex.anyviewer.databinding.LayoutNoticeAlertBinding
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.ui.AMConnectFragment
import com.cytebex.anyviewer.root.ui.AMDeviceFragment
import com.cytebex.anyviewer.root.ui.AMReceiveFragment
import com.cytebex.anyviewer.root.ui.AMSettingFragment
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.getAppVersion
import com.cytebex.anyviewer.until.getAppVersionDoubleValue
import com.cytebex.anyviewer.until.getIntAppVersion
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.king.camera.scan.CameraScan
import com.kongzue.dialogx.dialogs.CustomDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The layout binding BD is inherited from BaseActivity. Tab highlighting is tracked through
 * lastSelected so that only one label is shown as selected at a time.
 */
class AMRootActivity: BaseActivity<ActivityRootBinding>() {
    private lateinit var root_view_pager: ViewPager2
    private lateinit var tabbar_device: TextView
    private lateinit var tabbar_connect: TextView
    private lateinit var tabbar_receive: TextView
    private lateinit var tabbar_setting: TextView
    /**
     * The tab label currently highlighted. It is null until the first selection, so the first call
     * has nothing to clear.
     */
    private var lastSelected: TextView? = null
    /**
     * Set by the first finish() call so that the second call opens the home screen. It is cleared
     * again after that.
     */
    private var m_isShowExitTips  = false
    /**
     * Pop-up notices held back while the update dialog is open. The dialog's buttons show them
     * starting at index 0.
     */
    var m_popArray: List<AMNotification> = listOf<AMNotification>()
    /**
     * True once this fetch has actually shown the update dialog. The notice code reads it to
     * decide whether to defer its own pop-ups.
     */
    var m_showUpdate = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun initContentView() {
        root_view_pager = BD.rootViewPager
        tabbar_device = BD.tabbarDevice
        tabbar_connect = BD.tabbarConnect
        tabbar_receive = BD.tabbarReceive
        tabbar_setting = BD.tabbarSetting
        // This order fixes the tab indexes 0 to 3 that the click handlers and the selectedIndex
        // extra rely on.
        val frags: List<Fragment> = listOf<Fragment>(AMDeviceFragment(), AMConnectFragment(), AMReceiveFragment(), AMSettingFragment())
        root_view_pager!!.adapter = AMRootFlagmentPagerAdapter(supportFragmentManager, lifecycle, frags)
        // Pages change only through the tab labels. A limit of 4 keeps every page within four
        // positions of the current one, which covers all four fragments here.
        root_view_pager!!.isUserInputEnabled = false
        root_view_pager!!.offscreenPageLimit = 4
        // When any extras are present, selectedIndex chooses the tab. A missing key reads as 0
        // (the device tab), and a value outside 0 to 3 selects no tab at all.
        var bd: Bundle? = intent.extras
        if (bd != null) {
            when (bd.getInt("selectedIndex")) {
                0 -> initItemStatusWithIndex(tabbar_device, 0)
                1 -> initItemStatusWithIndex(tabbar_connect, 1)
                2 -> initItemStatusWithIndex(tabbar_receive, 2)
                3 -> initItemStatusWithIndex(tabbar_setting, 3)
            }
        }else{
            // Without extras, a user with at least one device opens on the device tab. No user, or
            // an empty device list, opens on the connect tab.
            if((AMUserManager.getUser() != null) && AMUserManager.getUser()!!.deviceList.count() > 0){
                initItemStatusWithIndex(tabbar_device, 0)
            }else{
                initItemStatusWithIndex(tabbar_connect, 1)
            }
        }
        // This is the only call site, so the version and notice fetch runs once per activity
        // creation.
        checkVersionUpdate()
    }

    override fun initActions() {
        tabbar_device.setOnClickListener{
            selectItemWithIndex(it as TextView, 0)
        }
        tabbar_connect.setOnClickListener{
            selectItemWithIndex(it as TextView, 1)
        }
        tabbar_receive.setOnClickListener{
            selectItemWithIndex(it as TextView, 2)
        }
        tabbar_setting.setOnClickListener{
            selectItemWithIndex(it as TextView, 3)
        }
        // The returned intent carries a status code under the scan result key. Only ES_SUCCESS
        // starts projection and increments the user's projection counter, which is then saved
        // through updateUser.
        registerResult {
            val result = it.getIntExtra(CameraScan.SCAN_RESULT, ExceptionStatus.ES_UNKNOWN_ERR.value)
            if(result == ExceptionStatus.ES_SUCCESS.value){
                onScreenProjectionRequest()
                if(AMUserManager.getUser() != null){
                    AMUserManager.getUser()!!.projectionTimes ++
                    AMUserManager.updateUser(AMUserManager.getUser()!!)
                }
            }
        }
    }

    /**
     * Used for the initial tab. It moves the pager without animation and highlights the label.
     * Unlike selectItemWithIndex it does not compare against lastSelected, which is still null on
     * first use.
     */
    private fun initItemStatusWithIndex(tabbarItem: TextView, index: Int) {
        root_view_pager.setCurrentItem(index, false)
        changeTabbarItemState(tabbarItem, true)
        if (lastSelected != null) {
            changeTabbarItemState(lastSelected!!, false)
        }
        lastSelected = tabbarItem
    }

    private fun selectItemWithIndex(tabbarItem: TextView, index: Int) {
        root_view_pager.setCurrentItem(index, false)
        changeTabbarItemState(tabbarItem, true)
        // Tapping the tab that is already selected keeps it highlighted instead of clearing it.
        if (lastSelected != null && lastSelected != tabbarItem) {
            changeTabbarItemState(lastSelected!!, false)
        }
        lastSelected = tabbarItem
    }

    /**
     * isSelected lets state-based resources follow the tab, and the text colour switches between
     * av_themeColor and av_6B6D73.
     */
    private fun changeTabbarItemState(tabbarItem: TextView, isSelected: Boolean) {
        tabbarItem.isSelected = isSelected
        if (isSelected) {
            tabbarItem.setTextColor(getColor(R.color.av_themeColor))
        } else {
            tabbarItem.setTextColor(getColor(R.color.av_6B6D73))
        }
    }

    /**
     * Intercepts every finish call: unless AMActivityManager.isForceFinish is set, the activity is
     * not finished here. The first call shows the exit hint toast 20 dp above the bottom. The
     * second call opens the home screen and clears the flag, so the next call shows the toast
     * again.
     */
    override fun finish() {
        if (AMActivityManager.isForceFinish) {
            super.finish()
            return
        }
        if(m_isShowExitTips){
            ActivityUtils.startHomeActivity()
            m_isShowExitTips = false
        }else {
            val toastUtils = ToastUtils()
            toastUtils.setMode(ToastUtils.MODE.DARK)
            toastUtils.setGravity(Gravity.BOTTOM, 0, dipToPx(this, 20))
            toastUtils.show(getString(R.string.AV_ExitAppTips))
            m_isShowExitTips = true
        }
    }


    override fun onStart() {
        super.onStart()
        // This is a one-shot flag on the shared bridge. Clearing it before showing means the rate
        // prompt appears once, even though onStart runs on every return to the foreground.
        if(AMTranscationBridge.getInstance().showRateAlert){
            AMTranscationBridge.getInstance().showRateAlert = false
            showRateAlertView()
        }
    }

    private fun checkVersionUpdate(){
        // The request is started from an IO coroutine with caching turned off, so each run reads
        // the current server file. Results arrive through the StringCallback.
        CoroutineScope(Dispatchers.IO).launch {
            val request = OkGo.get<String>("https://www2.vendor.example/download/rc/AnyViewer-Version.json")
            request.cacheMode(CacheMode.NO_CACHE)
            request.execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    if(response != null){
                        val responseJson = response.body().toString()

                        try {
                            // The update block and the notice block below both read this one
                            // parsed object. Any exception thrown while parsing or filtering,
                            // including a failed number conversion, ends in the catch at the
                            // bottom.
                            val response = Gson().fromJson<AMUpdateVersionResponse>(responseJson, AMUpdateVersionResponse::class.java)
                            if(response.dataEx != null) {
                                val majorVer = response.dataEx!!.majorVer
                                val minorVer = response.dataEx!!.minorVer
                                val thridVer = response.dataEx!!.thridVer
                                // The version parts are weighted into one integer. For example, 2,
                                // 3 and 1 give 2000 + 300 + 10 = 2310. The local version is
                                // truncated to an Int for the comparison.
                                val serverVersion = majorVer.toInt()*1000 + minorVer.toInt()*100 + thridVer.toInt()*10
                                val localVersion = getAppVersionDoubleValue(this@AMRootActivity).toInt()
                                if (localVersion < serverVersion) {
                                    var contents: List<String> = mutableListOf()
                                    // Release notes are picked by the language code in the
                                    // AV_Language string, falling back to the CN entry. With no
                                    // note map the dialog body stays empty.
                                    if(response.dataEx!!.note != null){
                                        contents = response.dataEx!!.note?.get(this@AMRootActivity.getString(
                                            R.string.AV_Language))?:response.dataEx!!.note!!["CN"]!!
                                    }
                                    // Forced when the local version is in the range, in the include list, or outside the exclusion list
                                    var isForceUpdate = false
                                    // A forceUpdate block that has no version section forces every
                                    // outdated install. Without a forceUpdate block the update is
                                    // always optional.
                                    if(response.dataEx!!.forceUpdate != null){
                                        if(response.dataEx!!.forceUpdate!!.version != null){
                                            // Only the first and last range entries are used, as
                                            // inclusive bounds after getIntAppVersion conversion.
                                            // Any entries in between are ignored.
                                            if(response.dataEx!!.forceUpdate!!.version?.range != null && response.dataEx!!.forceUpdate!!.version?.range!!.isNotEmpty()){
                                                val min = getIntAppVersion(response.dataEx!!.forceUpdate!!.version?.range!!.first())
                                                val max = getIntAppVersion(response.dataEx!!.forceUpdate!!.version?.range!!.last())
                                                val local = getIntAppVersion(getAppVersion(this@AMRootActivity))
                                                if(local in min..max){
                                                    isForceUpdate = true
                                                }
                                            }else if(response.dataEx!!.forceUpdate!!.version?.include != null && response.dataEx!!.forceUpdate!!.version?.include!!.isNotEmpty()){
                                                if(response.dataEx!!.forceUpdate!!.version?.include!!.contains(getAppVersion(this@AMRootActivity))){
                                                    isForceUpdate = true
                                                }
                                            }else if(response.dataEx!!.forceUpdate!!.version?.exclusion != null && response.dataEx!!.forceUpdate!!.version?.exclusion!!.isNotEmpty()){
                                                if(!response.dataEx!!.forceUpdate!!.version?.exclusion!!.contains(getAppVersion(this@AMRootActivity))){
                                                    isForceUpdate = true
                                                }
                                            }
                                        }else{
                                            isForceUpdate = true
                                        }
                                    }
                                    // The dialog is built on the UI thread. isForceUpdate and
                                    // serverVersion are captured by the button handlers below.
                                    runOnUiThread({
                                        val updateBinding = LayoutForceUpdateAlertBinding.inflate(layoutInflater)
                                        val updateBindView = AMAlertBindView(updateBinding.root)
                                        updateBinding.forceUpdateVersion.text = "$majorVer.$minorVer.$thridVer"
                                        var note = ""
                                        // Every note line gets a trailing newline, the last one
                                        // included.
                                        for (s in contents) {
                                            note = "$note$s\n"
                                        }
                                        updateBinding.forceUpdateContent.text = note
                                        val dialog = CustomDialog.build()
                                        // Opens the store page for this package. If nothing
                                        // handles the market scheme, the error is only logged. For
                                        // a forced update the dialog stays open after the tap, and
                                        // since it cannot be cancelled, the user cannot get past
                                        // it.
                                        updateBinding.forceUpdateOkBtn.setOnClickListener { v: View? ->
                                            val uri = Uri.parse("market://details?id=$packageName")
                                            val download = Intent(Intent.ACTION_VIEW, uri)
                                            download.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            try {
                                                startActivity(download)
                                            } catch (e: ActivityNotFoundException) {
                                                AMLog("open store: ${e.message}")
                                            }
                                            if(!isForceUpdate){
                                                showNotificationAlert(m_popArray, 0)
                                                dialog.dismiss()
                                            }
                                        }
                                        // Cleared first, so the early return below leaves it false
                                        // and any notices go straight into their own dialogs.
                                        m_showUpdate = false
                                        if(isForceUpdate){
                                            // A forced update has no Next button, so the OK button
                                            // is the only way to act on the dialog.
                                            updateBinding.forceUpdateNextBtn.visibility = View.GONE
                                        }else{
                                            // Skip the optional prompt if the user already postponed this server version
                                            val server = MMKV.defaultMMKV().decodeInt("kIsShowUpdateTips", 0)
                                            // Next stores this server version under
                                            // kIsShowUpdateTips, so the optional prompt comes back
                                            // only when a different server version is published.
                                            if(server == 0 || server != serverVersion){
                                                updateBinding.forceUpdateNextBtn.setOnClickListener { v: View? ->
                                                    MMKV.defaultMMKV().encode("kIsShowUpdateTips", serverVersion)
                                                    dialog.dismiss()
                                                    showNotificationAlert(m_popArray, 0)
                                                }
                                            }else{
                                                return@runOnUiThread
                                            }
                                        }
                                        // Set just before the dialog is shown. The notice handling
                                        // checks it to hold its pop-ups back.
                                        m_showUpdate = true
                                        dialog.setMaskColor(
                                            Color.parseColor("#7F000000")).setCustomView(updateBindView).setAlign(
                                            CustomDialog.ALIGN.CENTER).setCancelable(false).setAutoUnsafePlacePadding(false).show()
                                        // Reports that the upgrade prompt was shown, through
                                        // AMUploadManager with the GA_UPGRADE event.
                                        AMUploadManager.uploadGAData(this@AMRootActivity, AMUploadManager.GA_UPGRADE)
                                    })
                                }
                            }
                            // Notices are picked by the same language code as the notes, falling
                            // back to CN. Only when a list is found is notiDataSource rebuilt and
                            // the completion message posted.
                            if(response.notiInfo != null){
                                val language = this@AMRootActivity.getString(R.string.AV_Language)
                                val notices = response.notiInfo?.get(language) ?: response.notiInfo!!["CN"]
                                if(notices != null){
                                    // The shared list is rebuilt from scratch. map collects read
                                    // state only for notices that pass every filter, so nids that
                                    // no longer qualify drop out of the user's noticeMap when it
                                    // is saved.
                                    AMUserManager.notiDataSource.clear()
                                    val map = mutableMapOf<String, Boolean>()
                                    val popArray = mutableListOf<AMNotification>()
                                    notices.forEach(){ notice ->
                                        if(notice.edit == null || notice.edit == "1"){
                                            if(notice.platform == null || notice.platform!!.isEmpty() || (notice.platform != null && notice.platform!!.isNotEmpty() && notice.platform!!.contains("android"))){
                                                // A non-empty range decides alone; otherwise the include list, then the exclusion list
                                                val androidVersion = notice.version?.android
                                                // With no android version section every version
                                                // matches. A range matches when its first entry
                                                // converts lower than its last and the local version
                                                // lies between them, bounds included.
                                                val versionMatched = if (androidVersion == null) {
                                                    true
                                                } else if (androidVersion.range != null && androidVersion.range!!.isNotEmpty()) {
                                                    val min = getIntAppVersion(androidVersion.range!!.first())
                                                    val max = getIntAppVersion(androidVersion.range!!.last())
                                                    min < max && getIntAppVersion(getAppVersion(this@AMRootActivity)) >= min && getIntAppVersion(getAppVersion(this@AMRootActivity)) <= max
                                                } else if (androidVersion.include != null && androidVersion.include!!.isNotEmpty()) {
                                                    androidVersion.include!!.contains(getAppVersion(this@AMRootActivity))
                                                } else if (androidVersion.exclusion != null && androidVersion.exclusion!!.isNotEmpty()) {
                                                    !androidVersion.exclusion!!.contains(getAppVersion(this@AMRootActivity))
                                                } else {
                                                    true
                                                }
                                                if(versionMatched){
                                                    // expiredTime is compared in Unix seconds against
                                                    // the current time. An absent or empty value never
                                                    // expires, and an expiry equal to the current second
                                                    // still counts as live.
                                                    if(notice.expiredTime == null || notice.expiredTime!!.isEmpty() || ((notice.expiredTime != null && notice.expiredTime!!.isNotEmpty()) && (notice.expiredTime!!.toLong() >= (System.currentTimeMillis() / 1000)))){
                                                        // Read state carries over from the saved map by nid,
                                                        // so a notice the user already acknowledged does not
                                                        // pop up again.
                                                        AMUserManager.getUser()?.noticeMap?.get(notice.nid)?.let {
                                                            notice.isRead = it
                                                        }
                                                        if(notice.popTips && !notice.isRead){
                                                            popArray.add(notice)
                                                        }
                                                        AMUserManager.notiDataSource.add(notice)
                                                        map[notice.nid] = notice.isRead
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The rebuilt map replaces the user's previous noticeMap and
                                    // is persisted.
                                    AMUserManager.getUser()?.let {
                                        it.noticeMap = map
                                        AMUserManager.updateUser(it)
                                    }
                                    if(AMUserManager.notiDataSource.isNotEmpty()){
                                        // Sorted newest first, by descending time.
                                        AMUserManager.notiDataSource.sortWith { o1: AMNotification, o2: AMNotification ->
                                            o2.time.compareTo(o1.time)
                                        }
                                    }
                                    // If the update dialog is up, pop-ups wait in m_popArray until
                                    // one of its buttons releases them; otherwise they start at
                                    // once from index 0.
                                    if(popArray.isNotEmpty()){
                                        if(m_showUpdate){
                                            m_popArray = popArray
                                        }else {
                                            showNotificationAlert(popArray, 0)
                                        }
                                    }

                                    // Tells listeners that notiDataSource is ready. The catch
                                    // below posts the same message, so listeners are also told
                                    // when parsing fails.
                                    val message = AMTranscationMessage(AMTranscationMessageType.MSG_NOTICE_DATA_COMPLETE)
                                    EventBus.getDefault().post(message)
                                }
                            }
                        }catch (e: Exception) {
                            e.message?.let { AMLog("json异常：${it}") }
                            val message = AMTranscationMessage(AMTranscationMessageType.MSG_NOTICE_DATA_COMPLETE)
                            EventBus.getDefault().post(message)
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows popArray from index onward, one dialog at a time. OK marks the notice read in the
     * user's noticeMap and in notiDataSource, dismisses the dialog, then calls itself with index +
     * 1. An index past the end, or an empty list, shows nothing. The dialog cannot be cancelled,
     * so each notice must be confirmed to reach the next one.
     */
    fun showNotificationAlert(popArray: List<AMNotification>, index: Int){
        if(index < popArray.count()) {
            val notice = popArray[index]
            val updateBinding = LayoutNoticeAlertBinding.inflate(layoutInflater)
            val updateBindView = AMAlertBindView(updateBinding.root)
            updateBinding.noticeAlertTitle.text = notice.title
            updateBinding.noticeAlertContent.text = notice.tips
            val dialog = CustomDialog.build()
            updateBinding.noticeAlertOkBtn.setOnClickListener { v: View? ->
                AMUserManager.getUser()?.let {
                    it.noticeMap[notice.nid] = true
                    AMUserManager.updateUser(it)
                }
                // Only the first entry with a matching nid is marked read.
                for (item in AMUserManager.notiDataSource) {
                    if(item.nid == notice.nid){
                        item.isRead = true
                        break
                    }
                }
                dialog.dismiss()
                showNotificationAlert(popArray, index + 1)
            }
            dialog.setMaskColor(
                Color.parseColor("#7F000000")).setCustomView(updateBindView).setAlign(
                CustomDialog.ALIGN.CENTER).setCancelable(false).setAutoUnsafePlacePadding(false).show()
        }
    }

    /**
     * Messages are handled on the UI thread. MSG_AUTO_LOGIN_FRILRED opens AMLoginActivity, and
     * MSG_VERIFY_TOKEN_RESPONSE starts projection only when its status is ES_SUCCESS. Every other
     * type is ignored.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        runOnUiThread(){
            when(msg.msgType){
                AMTranscationMessageType.MSG_AUTO_LOGIN_FRILRED -> {
                    pushActivity(AMLoginActivity::class.java)
                }
                AMTranscationMessageType.MSG_VERIFY_TOKEN_RESPONSE -> {
                    // args[1] is expected to hold the Int status code. A value of any other type
                    // fails the cast.
                    val status = msg.args[1] as Int
                    if(status == ExceptionStatus.ES_SUCCESS.value){
                        onScreenProjectionRequest()
                    }
                }
                else -> {}
            }
        }
    }
}
