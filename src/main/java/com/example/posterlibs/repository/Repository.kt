/*
 * Runs poster-server calls synchronously and lists saved posters. Each API method passes its Call
 * to the private call helper. The helper reports Loading, blocks on execute, then reports exactly
 * one Success or Error to the same callback. No thread switch happens, so callers must invoke
 * these methods off the main thread. The gallery listing reads the folder that holds the download
 * path.
 */
package com.example.posterlibs.repository

import android.content.Context
import com.example.posterlibs.model.GalleryData
import com.example.posterlibs.network.NetworkResult
import com.example.posterlibs.retrofit.request.NotificationImageRequest
import com.example.posterlibs.retrofit.request.PosterAnalyticsRequest
import com.example.posterlibs.retrofit.request.PosterCatRequest
import com.example.posterlibs.retrofit.request.PosterGetImagesRequest
import com.example.posterlibs.retrofit.request.PosterImagesDetailsRequest
import com.example.posterlibs.retrofit.request.PosterSubCatRequest
import com.example.posterlibs.retrofit.request.UpdateKeyRequest
import com.example.posterlibs.utils.getPosterDownLoadPath
import dagger.hilt.android.qualifiers.ApplicationContext
import retrofit2.Call
import javax.inject.Inject

/**
 * The poster server and the saved-poster folder. Each call runs on the caller's (IO) thread and
 * reports Loading, then Success with the parsed response or Error.
 */
class Repository @Inject constructor(
    private val api: PosterApi,
    @ApplicationContext private val context: Context
) {
    /**
     * The callback fires twice per call, first Loading and then the result, both on the calling
     * thread.
     */
    private fun <T> call(call: Call<T>, callback: (NetworkResult) -> Unit) {
        callback(NetworkResult.Loading())
        val result = try {
            val response = call.execute()
            val body = response.body()
            // A 2xx reply with no body counts as a failure: a 204 becomes Error("HTTP 204"), just
            // as a 404 becomes Error("HTTP 404").
            if (response.isSuccessful && body != null) NetworkResult.Success(body)
            else NetworkResult.Error("HTTP ${response.code()}")
        } catch (e: Exception) {
            // Network and parse failures become Error with the exception message, which may be
            // null.
            NetworkResult.Error(e.message)
        }
        callback(result)
    }

    fun updateKey(request: UpdateKeyRequest, callback: (NetworkResult) -> Unit) =
        call(api.updateKey(request), callback)

    fun getCategoryData(request: PosterCatRequest, callback: (NetworkResult) -> Unit) =
        call(api.getCategories(request), callback)

    fun getSubCategoryData(request: PosterSubCatRequest, index: Int, callback: (NetworkResult) -> Unit) =
        call(api.getSubCategories(request, index), callback)

    fun getImageData(request: PosterGetImagesRequest, callback: (NetworkResult) -> Unit) =
        call(api.getImages(request), callback)

    fun getImageDetailsData(request: PosterImagesDetailsRequest, callback: (NetworkResult) -> Unit) =
        call(api.getImageDetails(request), callback)

    fun getNotificationImageData(request: NotificationImageRequest, callback: (NetworkResult) -> Unit) =
        call(api.getNotificationImage(request), callback)

    fun getPosterAnalyticsData(request: PosterAnalyticsRequest, callback: (NetworkResult) -> Unit) =
        call(api.sendAnalytics(request), callback)

    /** The saved posters, newest first. */
    fun getMyGalleryFile(callback: (ArrayList<*>) -> Unit) {
        // Lists the parent folder of the download path, not the path itself. A null path gives no
        // folder and so an empty list.
        val folder = getPosterDownLoadPath(context)?.parentFile
        // Skips subfolders and zero-length files. If listFiles fails and returns null, the result
        // is an empty list.
        val files = folder?.listFiles { file -> file.isFile && file.length() > 0 }
            ?.sortedByDescending { it.lastModified() } ?: emptyList()
        // Wraps each path in a GalleryData with isSelected false. The list is passed back as
        // ArrayList<*>, so MyGalleryFragment filters it by type.
        callback(ArrayList(files.map { GalleryData(it.absolutePath) }))
    }
}
