package com.example.posterlibs.utils

import android.content.Context
import android.net.ConnectivityManager
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage

object Constants {
    /**
     * Base of the poster server: the API lives under it and the template images under
     * "poster/<image_path>". One setting for every screen, pointed at this machine.
     */
    @JvmStatic
    var posterBaseUrl: String = "http://localhost:8765/"

    fun isInternetAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun findSubCatImageByImgId(id: Int, appPreference: AppPreference): SubCatImage? =
        appPreference.pushNotifiactionImagesData.firstOrNull { it.img_id == id }
}
