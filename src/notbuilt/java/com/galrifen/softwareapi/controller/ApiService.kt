/*
 * Retrofit interface declaring two POST endpoints whose bodies Gson serializes; the paths are
 * relative and resolve against the base URL of whichever client creates the service, and
 * checkUpdate always sends engv=3.
 */
package com.galrifen.softwareapi.controller

import com.galrifen.softwareapi.request.DataRequest
import com.galrifen.softwareapi.request.DataResponse
import com.galrifen.softwareapi.request.RequestNotificationData
import com.galrifen.softwareapi.response.ResponseNotificationData

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("engine/cleanmaster/api/")
    fun postNotification(@Body data: RequestNotificationData): Call<ResponseNotificationData?>

    @POST("supdatenew/checkupdate?engv=3")
    fun checkUpdate(@Body data: DataRequest): Call<DataResponse?>
}
