/*
 * Sends one notification-data request as soon as an instance is constructed. The init block stores
 * the context and callback, then requestNotification builds RequestNotificationData and enqueues
 * it on APIClientNotification's Retrofit service. Retrofit runs the call asynchronously: any HTTP
 * response reaches onSuccess, and only transport failures reach onFailure.
 */
package com.galrifen.softwareapi.updateversion

import android.content.Context
import android.util.Log
import com.galrifen.softwareapi.controller.APIClientNotification
import com.galrifen.softwareapi.request.RequestNotificationData
import com.galrifen.softwareapi.response.ResponseNotificationData
import retrofit2.Call
import retrofit2.Response

public class FetchNotification constructor(context: Context, callback: NotiResponseListener) {

    private var context : Context?=null
    private val tag = "FetchNotification"
    val listener : NotiResponseListener

    /**
     * The listener is assigned before requestNotification runs because both callbacks read it.
     */
    init {
        listener = callback
        this.context = context
        requestNotification()
    }
    private fun requestNotification(){
        if (context!=null){
            val requestNoti = RequestNotificationData(context!!)
            APIClientNotification.apiService.getNotificationData(requestNoti).enqueue(
                object : retrofit2.Callback<ResponseNotificationData> {
                    override fun onResponse(
                        call: Call<ResponseNotificationData>,
                        response: Response<ResponseNotificationData>
                    ) {
                        // For non-2xx responses body() is null, and that null is passed to the
                        // listener.
                        listener.onSuccess(response.body())
                        Log.d(tag, "onResponse: "+response.body())
                    }

                    override fun onFailure(call: Call<ResponseNotificationData>, t: Throwable) {
                        listener.onFailure()
                    }

                })
        }
    }
}
