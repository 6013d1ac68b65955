/*
 * Follows the same lazy singleton pattern as APIClient, but for the notifications host, with its
 * own OkHttp client and longer timeouts. getApiService creates the service on first use and then
 * returns the cached one.
 */
package com.galrifen.softwareapi.controller

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIClientNotification {

    /**
     * Retrofit requires the base URL to end with a slash, and the relative paths in ApiService are
     * resolved against it.
     */
    private var baseUrl ="https://notifications.example/"
    @Volatile
    private var apiService: ApiService? = null
    // Timeout values in milliseconds
    private val connectTimeoutMs = TimeUnit.SECONDS.toMillis(10000)
    private val readTimeoutMs = TimeUnit.SECONDS.toMillis(10000)
    private val writeTimeoutMs = TimeUnit.SECONDS.toMillis(10000)
    fun getApiService(): ApiService {
        if (apiService == null) {
            synchronized(APIClientNotification::class.java) {
                if (apiService == null) {
                    apiService = createApiService()
                }
            }
        }
        // The assertion holds because the block above assigns the field before this point, so
        // unlike APIClient, callers always get a non-null ApiService.
        return apiService!!
    }

    fun configureTimeouts(builder: OkHttpClient.Builder) {
        builder
            .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
    }

    fun createOkHttpClient(): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
        configureTimeouts(okHttpClientBuilder)
        return okHttpClientBuilder.build()
    }

    fun createApiService(): ApiService {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        return retrofit.create(ApiService::class.java)
    }
}
