/*
 * Gson model for battery settings inside a Data entry; every field, including count, interval and
 * threshold, stays a JSON string.
 */
package com.galrifen.softwareapi.response.junkmodule

import com.google.gson.annotations.SerializedName

data class Battery(
    @SerializedName("count")
    val count: String,
    @SerializedName("interval")
    val interval: String,
    @SerializedName("junk_found")
    val junk_found: String,
    @SerializedName("last_used_time")
    val last_used_time: String,
    @SerializedName("min_threshold")
    val min_threshold: String
)
