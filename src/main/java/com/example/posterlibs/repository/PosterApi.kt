/*
 * Retrofit declarations of the poster server's POST endpoints. Each takes a request object sent as
 * the JSON body and returns an unstarted Call. Repository executes each Call; Gson parses the
 * reply into the named type, except for analytics.
 */
package com.example.posterlibs.repository

import com.example.posterlibs.retrofit.request.NotificationImageRequest
import com.example.posterlibs.retrofit.request.PosterAnalyticsRequest
import com.example.posterlibs.retrofit.request.PosterCatRequest
import com.example.posterlibs.retrofit.request.PosterGetImagesRequest
import com.example.posterlibs.retrofit.request.PosterImagesDetailsRequest
import com.example.posterlibs.retrofit.request.PosterSubCatRequest
import com.example.posterlibs.retrofit.request.UpdateKeyRequest
import com.example.posterlibs.retrofit.response.UpdateKeyResponce
import com.example.posterlibs.retrofit.response.categories.CategoriesResponse
import com.example.posterlibs.retrofit.response.images.ImagesResponse
import com.example.posterlibs.retrofit.response.notification.NotificationResponce
import com.example.posterlibs.retrofit.response.subcategories.SubCategoriesResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The poster server's calls, relative to Constants.posterBaseUrl. */
interface PosterApi {
    @POST("api/categories")
    fun getCategories(@Body request: PosterCatRequest): Call<CategoriesResponse>

    /**
     * The page number goes in the query string and the filters go in the body; index 2 posts to
     * api/subcategories?page=2.
     */
    @POST("api/subcategories")
    fun getSubCategories(@Body request: PosterSubCatRequest, @Query("page") index: Int): Call<SubCategoriesResponse>

    @POST("api/images")
    fun getImages(@Body request: PosterGetImagesRequest): Call<ImagesResponse>

    /**
     * Same endpoint as getNotificationImage; they differ in request type and in how the reply is
     * read. Here data is a list, and there it is a single template.
     */
    @POST("api/image")
    fun getImageDetails(@Body request: PosterImagesDetailsRequest): Call<ImagesResponse>

    @POST("api/image")
    fun getNotificationImage(@Body request: NotificationImageRequest): Call<NotificationResponce>

    /**
     * ResponseBody leaves the reply unparsed.
     */
    @POST("api/analytics")
    fun sendAnalytics(@Body request: PosterAnalyticsRequest): Call<ResponseBody>

    @POST("api/updatekey")
    fun updateKey(@Body request: UpdateKeyRequest): Call<UpdateKeyResponce>
}
