/*
 * Opens a full-screen WebView on the url passed in its intent. The companion only builds that
 * intent; the caller launches it for a result.
 */
package com.solnotor.mywellness.v2.features.thirdparties

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solnotor.mywellness.resources.base.BaseActivity

/**
 * The page that connects or disconnects a third-party account (the account's connect or
 * disconnect url); closing it reports RESULT_OK, so the list is loaded again.
 */
class ThirdPartiesWebViewActivity : BaseActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // Set before anything loads, so the result is RESULT_OK however the page is left, back
        // press included.
        setResult(RESULT_OK)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        private const val EXTRA_URL = "url"

        /**
         * Returns the intent rather than starting the activity; the caller must launch it.
         */
        fun start(context: Context, url: String): Intent =
            Intent(context, ThirdPartiesWebViewActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
