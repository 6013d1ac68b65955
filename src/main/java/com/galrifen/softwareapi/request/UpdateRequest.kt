/*
 * Collects device and app details into a request body that Gson turns into JSON for an update
 * check. Every field is filled in the constructor from the given context and helper lookups, so
 * each instance holds the values read when it was built.
 */
package com.galrifen.softwareapi.request

import android.content.Context

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.galrifen.softwareapi.updateversion.AppDetail

import engine.app.fcm.GCMPreferences
import engine.app.rest.rest_utils.RestUtils
import engine.app.server.v2.DataHubConstant

import java.util.ArrayList

class UpdateRequest(context: Context,appDetails:     ArrayList<AppDetail>) {

    @SerializedName(value = "app_id")
    private var app_id: String?
    @SerializedName(value = "os")
    private var os: String
    @SerializedName(value = "app_details")
    @Expose
    private var app_details: ArrayList<AppDetail>
    @SerializedName(value = "virtual_id")
    private var virtual_id: String
    @SerializedName(value = "country")
    private var country: String
    @SerializedName(value = "version")
    private var version: String
    @SerializedName(value = "osversion")
    private var osversion: String
    @SerializedName(value = "dversion")
    private var dversion: String
    @SerializedName(value = "screen")
    private var screen: String
    @SerializedName(value = "launchcount")
    private var launchCount: String
    @SerializedName(value = "unique_id")
    @Expose
    private var unique_id: String

    companion object{
        /**
         * Read only in init, so changing it affects requests created afterwards, not existing
         * ones.
         */
        var defaultOs="1"

    }
    init {

        app_id = DataHubConstant.APP_ID
        os = defaultOs
        app_details = ArrayList()
        val gcmPreferences = GCMPreferences(context)
        virtual_id = gcmPreferences.virtualGCMID
        country = RestUtils.getCountryCode(context)
        version = RestUtils.getVersion(context)
        osversion = RestUtils.getOSVersion(context)
        dversion = RestUtils.getDeviceVersion(context)
        screen = RestUtils.getScreenDimens(context)
        launchCount = RestUtils.getAppLaunchCount()
        unique_id = GCMPreferences(context).uniqueId
        // The caller's list is stored by reference, so changes made to it later show up in the
        // serialized JSON.
        app_details = appDetails
    }
}
