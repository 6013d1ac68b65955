package com.drametix.versionupdate.customviews

import android.content.Context
import android.webkit.WebView

/**
 * A WebView that loads the store page of one package.
 */
class CustomWebView(context: Context, val packageName: String) : WebView(context)
