/*
 * Carries package name, version code and version name, each nullable, which Gson serializes under
 * snake_case keys.
 */
package com.drametix.versionupdate.models

import com.google.gson.annotations.SerializedName

data class VersionRequest(
    @SerializedName("package_name")
    private var packageName: String?,
    @SerializedName("version_code")
    private var versionCode: String?,

    @SerializedName("version_name")
    private var versionName: String?
)
