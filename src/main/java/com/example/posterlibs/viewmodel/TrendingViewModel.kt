/*
 * Keeps the UI state for browsing posters: category, subcategory and image lists, a
 * notification-targeted image, gallery files and the user's current selection. Each fetch method
 * builds a request object on the caller's thread, stamping it with app ID, country, version,
 * launch count, OS version and screen size. It then starts a coroutine on the IO dispatcher, and
 * the repository hands its result to a callback that posts into the matching MutableLiveData.
 * Screens observe the read-only LiveData views. Selection state (path, subcategory image, bitmap,
 * index) is plain shared state that screens set and read back.
 */
package com.example.posterlibs.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.posterlibs.model.UserDetails
import com.example.posterlibs.network.NetworkResult
import com.example.posterlibs.repository.Repository
import com.example.posterlibs.retrofit.request.NotificationImageRequest
import com.example.posterlibs.retrofit.request.PosterAnalyticsRequest
import com.example.posterlibs.retrofit.request.PosterCatRequest
import com.example.posterlibs.retrofit.request.PosterGetImagesRequest
import com.example.posterlibs.retrofit.request.PosterImagesDetailsRequest
import com.example.posterlibs.retrofit.request.PosterSubCatRequest
import com.example.posterlibs.retrofit.response.subcategories.SubCatImage

import dagger.hilt.android.lifecycle.HiltViewModel

import engine.app.rest.rest_utils.RestUtils.getAppLaunchCount
import engine.app.rest.rest_utils.RestUtils.getCountryCode
import engine.app.rest.rest_utils.RestUtils.getOSVersion
import engine.app.rest.rest_utils.RestUtils.getScreenDimens
import engine.app.rest.rest_utils.RestUtils.getVersion
import engine.app.server.v2.DataHubConstant

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt supplies the Repository, so instances come from the Hilt ViewModel factory rather than
 * direct construction.
 */
@HiltViewModel
class TrendingViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    /**
     * Public and mutable; categoryLiveData exposes the same object read-only, so a write here
     * reaches its observers too.
     */
    val categoryData = MutableLiveData<NetworkResult>()
    val subCategoryData = MutableLiveData<NetworkResult>()
    val imageData = MutableLiveData<NetworkResult>()
    private val notificationImageData = MutableLiveData<NetworkResult>()
    /**
     * The element type is left unchecked, so observers must cast items to whatever the repository
     * supplies.
     */
    private val galleryFiles = MutableLiveData<ArrayList<*>>()
    private val selectedPath = MutableLiveData<String>()
    private val analyticsData = MutableLiveData<NetworkResult>()
    val selectedSubCatImage = MutableLiveData<SubCatImage>()
    /**
     * The JVM name is renamed because the default getter and setter would clash with the explicit
     * getBitmap/setBitmap functions below; the same applies to selectedIndex and userDetails.
     */
    @get:JvmName("bitmapValue") @set:JvmName("bitmapValue")
    var bitmap: Bitmap? = null
    /**
     * Stays -1 until setSelectedIndex is called.
     */
    @get:JvmName("selectedIndexValue") @set:JvmName("selectedIndexValue")
    var selectedIndex: Int = -1
    /**
     * One instance per ViewModel, and getUserDetails returns that same object, so changes made
     * through it are visible to every caller.
     */
    @get:JvmName("userDetailsValue")
    val userDetails: UserDetails = UserDetails()

    fun getUserDetails(): UserDetails = userDetails


    val categoryLiveData: LiveData<NetworkResult>
        get() = categoryData

    val subCategoryLiveData: LiveData<NetworkResult>
        get() = subCategoryData
    val imageLiveData: LiveData<NetworkResult>
        get() = imageData
    val notificationImageLiveData: LiveData<NetworkResult>
        get() = notificationImageData

    val galleryLiveData: LiveData<ArrayList<*>>
        get() = galleryFiles

    val selectedPathLiveData: LiveData<String>
        get() = selectedPath

    /**
     * This accessor, getCurrentSubCatLiveData and selectedSubCatLiveData all return the same
     * LiveData, so observers of any of them see the same updates.
     */
    fun getSelectedSubCatLiveData(): LiveData<SubCatImage> = selectedSubCatImage

    fun getCurrentSubCatLiveData(): LiveData<SubCatImage> = selectedSubCatImage

    @get:JvmName("selectedSubCatLiveDataValue")
    val selectedSubCatLiveData: LiveData<SubCatImage>
        get() = selectedSubCatImage

    fun setSelectedPath(path: String) {
        // Setting value directly must happen on the main thread, and observers are notified before
        // this returns.
        selectedPath.value = path
    }

    fun setSelectedSubCatImage(data: SubCatImage) {
        selectedSubCatImage.value = data
    }

    /**
     * Every Context lookup runs before launch, so the coroutine holds only the finished request,
     * not the Context. A cate_id of 7 is sent as "7", and index is forwarded to the repository
     * unchanged.
     */
    fun fetchSubCategoryData(context: Context, cate_id: Int, index: Int) {
        val request = PosterSubCatRequest()
        println("TrendingViewModel.getSubCategoryData oioioioi>>> ${cate_id} ")
        request.appID = DataHubConstant.APP_ID
        request.country = getCountryCode(context)
        request.version = getVersion(context)
        request.launchCount = getAppLaunchCount()
        request.osVersion = getOSVersion(context)
        request.screen = getScreenDimens(context)
        request.cat_id = cate_id.toString()

        viewModelScope.launch(Dispatchers.IO) {
            repository.getSubCategoryData(request, index) {
                // postValue is needed because the callback runs off the main thread; if several
                // posts land before the main thread runs, observers receive only the last one.
                subCategoryData.postValue(it)
            }
        }

    }

    fun fetchCategoryData(context: Context) {
        val request = PosterCatRequest()

        request.appID = DataHubConstant.APP_ID
        request.country = getCountryCode(context)
        request.version = getVersion(context)
        request.launchCount = getAppLaunchCount()
        request.osVersion = getOSVersion(context)
        request.screen = getScreenDimens(context)

        println("Poster Cat ApiCall Request data  .." + (request))

        // The coroutine is tied to viewModelScope, so a request still running when the ViewModel
        // is cleared is cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getCategoryData(request) {
                categoryData.postValue(it)
            }

        }
    }

    fun fetchImageData(context: Context, catid: Int, subcatid: Int, page: Int) {


        val request = PosterGetImagesRequest()

        request.appID = DataHubConstant.APP_ID
        request.country = getCountryCode(context)
        request.version = getVersion(context)
        request.launchCount = getAppLaunchCount()
        request.osVersion = getOSVersion(context)
        request.screen = getScreenDimens(context)
        // Both IDs go out as decimal strings, e.g. catid 3 and subcatid 15 become "3" and "15".
        request.cat_id = catid.toString()
        request.subcat_id = subcatid.toString()

        Log.d("TrendingViewModel", "getImageData A14 : $catid $subcatid ")
        viewModelScope.launch(Dispatchers.IO) {
            repository.getImageData(request) {
                imageData.postValue(it)
            }

        }
    }

    /**
     * Needs no request or Context; the repository decides which files to return.
     */
    fun fetchGalleryFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getMyGalleryFile() {
                galleryFiles.postValue(it)
            }
        }

    }

    fun fetchNotificationImageData(context: Context, imageID: String) {

        val request = NotificationImageRequest()

        request.appID = DataHubConstant.APP_ID
        request.country = getCountryCode(context)
        request.version = getVersion(context)
        request.launchCount = getAppLaunchCount()
        request.osVersion = getOSVersion(context)
        request.screen = getScreenDimens(context)
        // The image ID is sent exactly as given, with no conversion.
        request.img_id = imageID

        viewModelScope.launch(Dispatchers.IO) {
            repository.getNotificationImageData(request) {
                notificationImageData.postValue(it)
            }
        }
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun setSelectedIndex(index: Int) { this.selectedIndex = index
    }

    /**
     * Carries the same device fields as the fetches, plus the category, subcategory and image IDs,
     * and clickType as the request's type.
     */
    fun sendPosterAnalytics(
        context: Context, catId: Int, subCatId: Int, imgId: String, clickType: String
    ) {

        val request = PosterAnalyticsRequest()
        request.appID = DataHubConstant.APP_ID
        request.country = getCountryCode(context)
        request.version = getVersion(context)
        request.launchCount = getAppLaunchCount()
        request.osVersion = getOSVersion(context)
        request.screen = getScreenDimens(context)
        request.cat_id = catId.toString()
        request.subcat_id = subCatId.toString()
        request.img_id = imgId
        request.type = clickType
        viewModelScope.launch(Dispatchers.IO) {
            repository.getPosterAnalyticsData(request) {
                analyticsData.postValue(it)
            }
        }
    }

    /**
     * Unlike the other fetches, the caller builds the request, so no device fields are filled in
     * here.
     */
    fun fetchImageDetailsData(request: PosterImagesDetailsRequest) {
        // image details are delivered through the same LiveData as the image list
        viewModelScope.launch(Dispatchers.IO) {
            repository.getImageDetailsData(request) {
                imageData.postValue(it)
            }
        }
    }

}
