package com.application.appsrc.utils

import android.app.Activity
import android.content.Context
import appusages.AppUtils

/** A language the app offers: its code and the name shown for it. */
class LanguageItem(val code: String, val name: String)

/**
 * The languages the app offers, keyed by language code (the value GCMPreferences.getLanguage()
 * stores), in the order of the language page.
 */
fun getLanguageList(context: Context, activity: Activity): LinkedHashMap<String, LanguageItem> {
    val names = AppUtils.getStringArray()
    val codes = AppUtils.getLangCode()
    val list = LinkedHashMap<String, LanguageItem>()
    for (i in codes.indices) {
        list[codes[i]] = LanguageItem(codes[i], names[i])
    }
    return list
}
