/*
 * Builds a JavaScript-enabled WebView for a package's store page. After the page first finishes
 * loading, it runs the version script on that page and passes the script's result, the package
 * name and the view to WebViewUpdateListener.
 */
package com.drametix.versionupdate.repository

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drametix.versionupdate.customviews.CustomWebView
import com.drametix.versionupdate.listener.WebViewUpdateListener

object WebViewManager {

    /**
     * Loads url + packageName and, once the page has finished, runs the script version on it; its
     * value goes to listener.onUpdateFound once.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(context: Context, packageName: String, listener: WebViewUpdateListener, version: String, url: String): CustomWebView {
        val webView = CustomWebView(context, packageName)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // One flag per view. onPageFinished can fire more than once for a load, so only the
            // first call runs the script.
            private var reported = false

            override fun onPageFinished(view: WebView?, pageUrl: String?) {
                if (reported) return
                reported = true
                // The WebView delivers the value JSON-encoded and calls back on the main thread.
                webView.evaluateJavascript(version) { value -> listener.onUpdateFound(value, packageName, webView) }
            }
        }
        // Plain concatenation, so url must end right where the package name belongs.
        webView.loadUrl(url + packageName)
        return webView
    }
}
