/*
 * Keeps the update and splash keys stored in AppPreference in step with the server, and sets
 * isApiRefresh to true only when the server's update key differs from the stored one.
 * loadSplashState reads the stored keys, starts a key request through SplashViewModel, and
 * registers one observer on updateResult. onUpdateKeyResult compares the returned keys with the
 * saved ones and writes back any that changed. The keys must therefore be loaded before a result
 * is handled.
 */
package com.example.posterlibs.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.example.posterlibs.network.NetworkResult
import com.example.posterlibs.retrofit.response.UpdateKeyResponce
import com.example.posterlibs.ui.TrendingFragment
import com.example.posterlibs.utils.AppPreference
import com.example.posterlibs.utils.Constants
import com.example.posterlibs.viewmodel.SplashViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
open class BaseActivity : Hilt_BaseActivity() {
    /**
     * Created in loadSplashState. Until then it is null, and the safe calls skip every preference
     * read and write.
     */
    private var preference: AppPreference? = null
    @get:JvmName("splashViewModelValue")
    private val splashViewModel: SplashViewModel by viewModels()
    /**
     * Updated in place after each result, so the next result is compared against the newest key.
     */
    var savedUpdateKey = ""
    var savedSplashKey = ""
    private var trendingFragment: TrendingFragment? = null
    /**
     * Stops a second updateResult observer from being added when loadSplashState runs more than
     * once; a second observer would make onUpdateKeyResult run twice for each result.
     */
    private var updateResultObserved = false

    interface ADialogClicked

    /**
     * Creates the TrendingFragment only on the first call and keeps the same instance afterwards.
     */
    fun initialize() {
        loadSplashState()
        if (trendingFragment == null) {
            trendingFragment = TrendingFragment()
        }
    }

    fun loadSplashState() {
        preference = AppPreference(this)
        savedUpdateKey = preference?.getUpdateKeyData.toString()
        savedSplashKey = preference?.getSplashUpdateKeyData.toString()
        System.out.println("BaseActivity.getSplashBgData ${preference?.isApiRefresh}")

        getSplashViewModel()

        // With no connection the flag is cleared first. A later update result can still set it
        // back to true.
        if (!Constants.isInternetAvailable(this)){
            preference?.isApiRefresh = false
        }

        // The request is sent on every call, even when the observer is already registered.
        getSplashViewModel().requestUpdateKey(this)

        if (!updateResultObserved) {
            updateResultObserved = true
            getSplashViewModel().updateResult.observe(this) {
                onUpdateKeyResult(it)
            }
        }
    }

    fun getSplashViewModel(): SplashViewModel {
        return splashViewModel
    }

    private fun onUpdateKeyResult(result: NetworkResult) {
        // A result whose data is not an UpdateKeyResponce is ignored, and so is a response whose
        // data is null.
        val responce = result.data as? UpdateKeyResponce ?: return
        val data = responce.data

        if (data != null) {
            System.out.println("SplashActivity.getSplashBgData asdzfkhjask ${preference?.getUpdateKeyData} , ${data.key} ${data.splash_key}")

            // The splash key is saved on its own, whether or not the update key changed.
            if (savedSplashKey != data.splash_key){
                savedSplashKey = data.splash_key.toString()
                preference?.getSplashUpdateKeyData = savedSplashKey
            }

            // For example, stored "k1" and server "k1" leave isApiRefresh false. Server "k2" saves
            // "k2" and sets the flag to true, and a later "k2" clears it again.
            if (savedUpdateKey == data.key) {
                System.out.println("SplashActivity.getSplashBgData asdzfkhjask 1234567890 ${data.splash_key} ${data.key}")
                preference?.isApiRefresh = false
            } else {
                savedUpdateKey = data.key.toString()
                preference?.isApiRefresh = true
                preference?.getUpdateKeyData = savedUpdateKey
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    /**
     * Does nothing for a null view. Otherwise it closes the soft keyboard using that view's window
     * token.
     */
    fun hideKeyBoard(view: View?) {
        if (view == null) return
        val imm = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }
}
