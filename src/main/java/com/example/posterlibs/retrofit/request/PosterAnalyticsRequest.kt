package com.example.posterlibs.retrofit.request

/** JSON body of a poster-server call: the device fields plus cat_id subcat_id img_id type. */
class PosterAnalyticsRequest {
    var appID: String? = null
    var country: String? = null
    var version: String? = null
    var launchCount: String? = null
    var osVersion: String? = null
    var screen: String? = null
    var cat_id: String? = null
    var subcat_id: String? = null
    var img_id: String? = null
    var type: String? = null
}
