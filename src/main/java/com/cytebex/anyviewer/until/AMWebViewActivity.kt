package com.cytebex.anyviewer.until

import android.webkit.WebView
import android.webkit.WebViewClient
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityWebViewBinding

/**
 * Shows the page given by the "url" extra, with the "title" extra in the navigation bar. Some
 * callers pass no title, which leaves the bar's title empty.
 */
class AMWebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    private lateinit var web_view_navi: AMNavigationBar
    private lateinit var web_view_browser: WebView

    override fun initContentView() {
        web_view_navi = BD.webViewNavi
        web_view_browser = BD.webViewBrowser

        web_view_navi.navi_title.text = intent.getStringExtra("title") ?: ""
        web_view_browser.settings.javaScriptEnabled = true
        // Links of the page open in this screen, not in an outside browser.
        web_view_browser.webViewClient = WebViewClient()
    }

    override fun initDataSource() {
        intent.getStringExtra("url")?.let { web_view_browser.loadUrl(it) }
    }

    override fun initActions() {
        web_view_navi.navi_back.setOnClickListener {
            finish()
        }
    }
}
