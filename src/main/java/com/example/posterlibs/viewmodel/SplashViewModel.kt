/*
 * Gathers app and device details into an update-key request, sends it through the repository on a
 * background coroutine, and publishes the callback's result as LiveData. The request is filled on
 * the caller's thread before the coroutine starts.
 */
package com.example.posterlibs.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.posterlibs.network.NetworkResult
import com.example.posterlibs.repository.Repository
import com.example.posterlibs.retrofit.request.UpdateKeyRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import engine.app.rest.rest_utils.RestUtils
import engine.app.server.v2.DataHubConstant
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    /**
     * Only this class writes results; observers get the read-only updateResult view of the same
     * object.
     */
    private val mutableUpdateResult: MutableLiveData<NetworkResult> = MutableLiveData()
    val updateResult: LiveData<NetworkResult> = mutableUpdateResult

    fun requestUpdateKey(context: Context) {
        val request = UpdateKeyRequest()
        request.appID = DataHubConstant.APP_ID
        request.country = RestUtils.getCountryCode(context)
        request.version =RestUtils.getVersion(context)
        request.launchCount =RestUtils.getAppLaunchCount()
        request.osVersion =RestUtils.getOSVersion(context)
        request.screen =RestUtils.getScreenDimens(context)

        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared;
        // postValue is needed because setValue must not be called off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateKey(request) { result ->
                mutableUpdateResult.postValue(result)
            }
        }
    }
}
