/*
 * Gson envelope for notification settings: status and message strings plus a list of Data entries.
 */
package com.galrifen.softwareapi.response

import com.google.gson.annotations.SerializedName

data class ResponseNotificationData(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: List<Data>
)
