/*
 * Lazily builds one shared Retrofit ApiService for the engine host, using an OkHttp client with
 * long timeouts and Gson conversion. getApiService is the entry point: on first use it calls
 * createApiService, which builds the client through createOkHttpClient and configureTimeouts.
 */
package com.galrifen.softwareapi.controller

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIClient {

    private var baseUrl = "https://api-host.example/engine/"
    @Volatile
    private var apiService: ApiService? = null
    /**
     * 1500 seconds converts to 1,500,000 ms, about 25 minutes; read and write allow 1,000,000 ms
     * each.
     */
    private val connectTimeoutMs = TimeUnit.SECONDS.toMillis(1500)
    private val readTimeoutMs = TimeUnit.SECONDS.toMillis(1000)
    private val writeTimeoutMs = TimeUnit.SECONDS.toMillis(1000)

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * check stops two racing threads from both creating a service.
     */
    fun getApiService(): ApiService? {
        if (apiService == null) {
            synchronized(APIClient::class.java) {
                if (apiService == null) {
                    apiService = createApiService()
                }
            }
        }
        return apiService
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
