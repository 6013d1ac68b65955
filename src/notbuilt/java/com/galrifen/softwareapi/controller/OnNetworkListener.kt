/*
 * Callbacks through which NetworkHelper reports success, HTTP errors or connection failures.
 */
package com.galrifen.softwareapi.controller

import com.galrifen.softwareapi.request.DataResponse

interface OnNetworkListener {
    fun onSuccess(code: Int, response: DataResponse)
    fun onError(code: Int, message: String)
    fun onConnectionError(mess: String)
}
