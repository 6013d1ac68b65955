package com.drametix.versionupdate.listener

import com.drametix.versionupdate.customviews.CustomWebView

interface WebViewUpdateListener {
    /**
     * versionText is the extraction script's value as the WebView returns it, JSON-encoded.
     */
    fun onUpdateFound(versionText: String?, packageName: String?, webView: CustomWebView?)
}
