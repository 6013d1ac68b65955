/*
 * Gson model for one notification data entry, tying battery, duplicate photo, junk clean and app
 * usage settings to their JSON keys.
 */
package com.galrifen.softwareapi.response

import app.quantum.cleanboost.main.data.model.DuplicatePhoto
import app.quantum.cleanboost.main.data.model.JunkClean
import app.quantum.cleanboost.main.data.model.MinAppUsed
import com.google.gson.annotations.SerializedName
import com.galrifen.softwareapi.response.junkmodule.Battery

/**
 * Each property name matches its JSON key exactly.
 */
data class Data(
    @SerializedName("battery")
    val battery: Battery,
    @SerializedName("duplicate_photo")
    val duplicate_photo: DuplicatePhoto,
    @SerializedName("junk_clean")
    val junk_clean: JunkClean,
    @SerializedName("min_app_used")
    val min_app_used: MinAppUsed
)
