package com.example.posterlibs.retrofit.request

/** JSON body of a poster-server call: the device fields every request carries. */
class UpdateKeyRequest {
    var appID: String? = null
    var country: String? = null
    var version: String? = null
    var launchCount: String? = null
    var osVersion: String? = null
    var screen: String? = null
}
