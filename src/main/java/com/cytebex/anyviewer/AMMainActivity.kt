/*
 * Acts as the launch screen and decides on every resume where the app goes next. If no app version
 * is stored, or the stored one is lower than the installed one, the introduction is shown after a
 * short delay. Otherwise the privacy-agreement flag decides between two paths: start the socket
 * service and route by login state, or go straight to login. Both delays run on Timer threads and
 * switch back to the UI thread before opening a screen.
 */
package com.cytebex.anyviewer

import android.content.Intent

import androidx.core.content.ContextCompat

import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityMainBinding
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.until.AMSocketConnectService
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.getAppVersionDoubleValue
import com.tencent.mmkv.MMKV

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMMainActivity: BaseActivity<ActivityMainBinding>(){

    /**
     * Set by an auto-login failure message and read when the delayed routing fires.
     */
    var recvLoginFailred = false

    private var showIntroduction = false

    private val mDelayTime = 500L

    override fun onStop() {
        super.onStop()
        unRegisterEventBus()
    }

    override fun onResume() {
        super.onResume()
        loadUI()
    }

    /**
     * An instance launched into an existing task, rather than as its root, closes itself.
     */
    override fun initContentView() {
        if (!isTaskRoot) {
            finish()
        }
    }

    /**
     * Ignores the passed colors and always uses the level-one background for both bars.
     */
    override fun changeStatusBarColor(statusColor: Int, naviColor: Int) {
        super.changeStatusBarColor(R.color.av_backgroundColorLevel1, R.color.av_backgroundColorLevel1)
    }

    private fun loadUI(){
        if (isLoadIntroduction()){
            // Each Timer fires once, and the task cancels its own timer so the thread ends after
            // the 500 ms delay.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    if (MMKV.defaultMMKV().decodeBool("kIsAgreeUserPrivacy",false)){
                        val serviceIntent = Intent(this@AMMainActivity, AMSocketConnectService::class.java)
                        ContextCompat.startForegroundService(this@AMMainActivity, serviceIntent)
                    }

                    runOnUiThread(){
                        pushActivity(AMIntroductionActivity::class.java)
                    }
                    AMUploadManager.updateFirstLanuchTime()
                }
            }, mDelayTime)

        }else{
            if (MMKV.defaultMMKV().decodeBool("kIsAgreeUserPrivacy",false)){
                // The service start and the first-run upload run on an IO coroutine, off the UI
                // thread, alongside the delayed routing.
                CoroutineScope(Dispatchers.IO).launch {
                    val serviceIntent = Intent(this@AMMainActivity, AMSocketConnectService::class.java)
                    ContextCompat.startForegroundService(this@AMMainActivity, serviceIntent)
                    AMUploadManager.uploadFirstRunApp(this@AMMainActivity)
                }
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        runOnUiThread {
                            // The flag is read only after the delay, so a failure message that
                            // arrives within those 500 ms still routes to login.
                            if (AMUserManager.user != null && !recvLoginFailred){
                                pushActivity(AMRootActivity::class.java, false)
                            }else{
                                pushActivity(AMLoginActivity::class.java)
                            }
                        }
                    }
                }, mDelayTime)
            }else{
                pushActivity(AMLoginActivity::class.java)
            }
        }
    }

    /**
     * Writes the installed version during the check, so the introduction appears once per upgrade.
     * With 1.2 stored and 1.3 installed, it returns true and saves 1.3, and the next resume
     * returns false.
     */
    private fun isLoadIntroduction() : Boolean{
        val version = MMKV.defaultMMKV().decodeDouble("kCurrentVersion",0.0)
        val currentVersion = getAppVersionDoubleValue(this)
        if (version == 0.0 || version < currentVersion) {
            MMKV.defaultMMKV().encode("kCurrentVersion",currentVersion)
            showIntroduction = true
            return showIntroduction
        } else {
            showIntroduction = false
            return showIntroduction
        }
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        if (msg.msgType == AMTranscationMessageType.MSG_AUTO_LOGIN_FRILRED){
            recvLoginFailred = true
        }
    }
}
