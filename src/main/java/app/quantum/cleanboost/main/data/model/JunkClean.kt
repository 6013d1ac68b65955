/*
 * Gson data holder with the same five string-valued JSON fields as DuplicatePhoto, mapped by
 * matching SerializedName keys; nothing is parsed here.
 */
package app.quantum.cleanboost.main.data.model

import com.google.gson.annotations.SerializedName

data class JunkClean(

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
