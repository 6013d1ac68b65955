/*
 * Sends a version check for a request list as soon as it is constructed and reports the outcome to
 * a listener. The list becomes a data request that goes through the API client's checkUpdate call
 * via the network helper. Every error, connection failure or success raises a counter held in the
 * companion object before the listener receives a list and that count.
 */
package com.galrifen.softwareapi.updateversion

import android.content.Context
import com.galrifen.softwareapi.controller.APIClient
import com.galrifen.softwareapi.controller.DataHelper
import com.galrifen.softwareapi.controller.NetworkHelper
import com.galrifen.softwareapi.controller.OnNetworkListener
import com.galrifen.softwareapi.request.DataResponse
import engine.app.utils.DebugLogger

class VersionService(
    private var context: Context,
    private var requestList: ArrayList<*>,
    val listener: AppListResponseListener
) {

    companion object {
        /**
         * Shared by every instance, so it counts outcomes from all checks until setCount resets
         * it.
         */
        private var fetchCount = 0

        fun getCount(): Int {
            return fetchCount
        }

        fun setCount(count: Int) {
            fetchCount = count
        }
    }

    init {
        requestVersions()
    }

    private fun incrementCount() {
        ++fetchCount
    }

    private fun requestVersions() {
        context.let { context ->
            val dataRequest = requestList?.let {
                DataHelper().createDataRequest(context, it)
            }

            val apiService = dataRequest?.let {
                // The !! throws NullPointerException if the client returns no API service.
                APIClient.instance.getApiService()!!.checkUpdate(it)
            }

            if (apiService != null) {
                NetworkHelper().makeApiCall(context, apiService, object : OnNetworkListener {
                    // Failures hand back the original request list, while success hands back the
                    // decrypted versions.
                    override fun onError(errorCode: Int, responseBody: String) {
                        DebugLogger.debugLog("FetchData", "Error")
                        incrementCount()
                        requestList?.let {
                            listener.onFailure(it, getCount())
                        }
                    }

                    override fun onSuccess(code: Int, responseBody: DataResponse) {
                        DebugLogger.debugLog("FetchData", "Success")
                        incrementCount()
                        val list =
                            DataHelper().decryptVersionResponse(responseBody.data).getAppVersions()

                        // If decryption yields no version list, the count still rises but the
                        // listener gets no call.
                        list?.let {
                            listener.onSuccess(it, getCount())
                        }
                    }

                    override fun onConnectionError(errMsg: String) {
                        incrementCount()

                        requestList?.let {
                            listener.onFailure(it, getCount())
                        }
                    }
                })
            }
        }


    }
}
