/*
 * Shows a three-page swipeable introduction banner, and its last page routes to login or to the
 * root screen. Each page is inflated from one layout and filled by index from three parallel
 * lists, so the lists must stay the same length. An auto-login failure arriving over the event bus
 * sets a flag that sends the start button to login even when a user is stored.
 */
package com.cytebex.anyviewer

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.bingoogolapple.bgabanner.BGABanner

import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityIntroductionBinding
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar

class AMIntroductionActivity: BaseActivity<ActivityIntroductionBinding>(){

    private lateinit var banner_guide_content: BGABanner

    /**
     * Set once an auto-login failure message arrives and never reset here.
     */
    private var recvLoginFailred = false

    /**
     * Unless a forced finish is under way, closing this screen sends the app to the home screen
     * instead of finishing, so the introduction is not destroyed.
     */
    override fun finish() {
        if (AMActivityManager.isForceFinish){
            super.finish()
            return
        }
        ActivityUtils.startHomeActivity()
    }

    override fun initContentView() {

        banner_guide_content = bd.bannerGuideContent
        val stringIds = listOf(getString(R.string.AV_Unattended), getString(R.string.AV_HighSpeedConnect), getString(R.string.AV_ECCEncode))
        val stringIds2 = listOf(getString(R.string.AV_UnattendedDescript), getString(R.string.AV_HighSpeedConnectDescript), getString(R.string.AV_ECCEncodeDescript))
        val drawIds = ArrayList<Int>()
        drawIds.addAll(listOf(R.mipmap.img_startpage_cn_1,R.mipmap.img_startpage_cn_2, R.mipmap.img_startpage_cn_3))

        val views = ArrayList<View>()
        for (i in stringIds.indices) {
            val view = View.inflate(this, R.layout.layout_introduction, null)
            view.findViewById<TextView>(R.id.intro_title).text = stringIds[i]
            view.findViewById<TextView>(R.id.intro_subTitle).text = stringIds2[i]
            view.findViewById<ImageView>(R.id.intro_img).setImageResource(drawIds[i])
            val enterMainActivity = view.findViewById<TextView>(R.id.intro_button)
            // Only the last page shows the start button; the other pages hide it but keep its
            // space.
            if (i != stringIds.size - 1) {
                enterMainActivity.visibility = View.INVISIBLE
            }else {
                enterMainActivity.setOnClickListener(){
                    // Checked at click time, so a stored user whose auto-login failed still goes
                    // to login.
                    if (recvLoginFailred || AMUserManager.user == null){
                        pushActivity(AMLoginActivity::class.java)
                    }else{
                        pushActivity(AMRootActivity::class.java, false)
                    }
                }
            }
            views.add(view)
        }
        banner_guide_content.setData(views)

        // Dark mode is read from the night bits of uiMode. Dark fonts and icons are used only in
        // light mode, so they stay readable against the bars.
        val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        ImmersionBar.with(this)
            .statusBarColor(R.color.av_backgroundColorLevel1)
            .navigationBarColor(R.color.av_naviBarBackground)
            .statusBarDarkFont(!isDarkMode)
            .navigationBarDarkIcon(!isDarkMode)
            .fitsSystemWindows(false)
            .fullScreen(true)
            .transparentBar()  // 完全透明
            .init()

        changeNaviBarHidden(true)
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        if (msg.msgType == AMTranscationMessageType.MSG_AUTO_LOGIN_FRILRED){
            recvLoginFailred = true
        }
    }
}
