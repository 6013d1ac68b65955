/*
 * Builds the encrypted body for the update check and decodes its encrypted reply.
 * createDataRequest serializes an UpdateRequest to JSON, passes it through encrypt and stores the
 * result in DataRequest.data, while decryptVersionResponse goes the other way for the response
 * string.
 */
package com.galrifen.softwareapi.controller

import android.content.Context

import com.google.gson.Gson
import com.galrifen.softwareapi.request.DataRequest
import com.galrifen.softwareapi.request.MCrypt
import com.galrifen.softwareapi.request.UpdateRequest
import com.galrifen.softwareapi.updateversion.AppDetail
import com.galrifen.softwareapi.updateversion.AppVersionResponse

import java.util.ArrayList

class DataHelper {


    fun createDataRequest(context: Context,appDetails:     ArrayList<AppDetail>): DataRequest {
        val updateRequest = UpdateRequest(context,appDetails)
        val gson = Gson()
        val dataRequestJson = gson.toJson(updateRequest)
        val encryptedData = encrypt(dataRequestJson)
        return DataRequest().apply {
            data = encryptedData
        }
    }

    fun encrypt(data: String): String {
        val encryptedData: String = try {
            val mCrypt = MCrypt()
            MCrypt.encode(mCrypt.encrypt(data))
        } catch (e: Exception) {
            println("exception encryption $e")
            e.printStackTrace()
            ""
        }
        return encryptedData
    }

    fun decryptVersionResponse(response:String): AppVersionResponse {
        val mCrypt = MCrypt()
        // Unlike encrypt, errors thrown here or by fromJson propagate to the caller.
        val decryptedBytes: ByteArray = mCrypt.decrypt(response)
        val decryptedString = String(decryptedBytes) // Assuming UTF-8 encoding by default
        val gson = Gson()
        return gson.fromJson(decryptedString, AppVersionResponse::class.java)
    }
}
