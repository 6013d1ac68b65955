/*
 * Version check reply: a nullable string map of app details plus mutable message and status
 * strings.
 */
package com.galrifen.softwareapi.updateversion

import com.google.gson.annotations.SerializedName

data class AppVersionResponse(
    @SerializedName("app_details")
    val appDetails: Map<String,String>?,
    var message: String,
    var status: String
)
