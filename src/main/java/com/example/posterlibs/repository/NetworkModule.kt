/*
 * Hilt module supplying the PosterApi Retrofit client, bound to the poster base URL and parsing
 * replies with Gson.
 */
package com.example.posterlibs.repository

import com.example.posterlibs.utils.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * Unscoped: each injection builds a new Retrofit instance and a new client.
     */
    @Provides
    fun providePosterApi(): PosterApi = Retrofit.Builder()
        .baseUrl(Constants.posterBaseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(PosterApi::class.java)
}
