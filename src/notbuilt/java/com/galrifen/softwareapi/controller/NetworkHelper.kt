/*
 * Runs a Retrofit call asynchronously after a connectivity check and routes the outcome to an
 * OnNetworkListener. onConnectionError covers both the offline case and transport failures,
 * onError covers responses outside 2xx, and onSuccess covers the rest.
 */
package com.galrifen.softwareapi.controller

import android.content.Context

import com.galrifen.softwareapi.request.DataResponse
import com.galrifen.softwareapi.service.ServicesUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NetworkHelper {


    fun makeApiCall(context: Context, requestCall: Call<Any>, networkListener: OnNetworkListener) {
        val servicesUtils = ServicesUtils(context)
        // Returns early when offline, so the call is never enqueued and no request is made.
        if (!servicesUtils.isConnected) {
            networkListener.onConnectionError("Please check your internet connection")
            return
        }
        requestCall.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // isSuccessful covers codes 200 to 299, and the body is handed on cast to
                // DataResponse.
                if (response.isSuccessful) {
                    val code = response.code()
                    val responseBody = response.body()
                    networkListener.onSuccess(code, responseBody as DataResponse)
                } else {
                    val code = response.code()
                    // The error body is read once as text, and an absent body becomes an empty
                    // message.
                    networkListener.onError(code, response.errorBody()?.string().orEmpty())
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                val message = t.message
                // A failure with a null message reports the throwable's description instead.
                if (message != null) {
                    networkListener.onConnectionError(message)
                } else {
                    networkListener.onConnectionError(t.toString())
                }
            }
        })
    }
}
