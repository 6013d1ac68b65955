package com.tools.wifi.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import engine.app.adshandler.AHandler;

/**
 * Base of the app's tool fragments: the ad views of the ad handler under the names the fragments
 * use, the keyboard and the permission requests.
 */
public abstract class BaseFragment extends Fragment {

    /** Request code of the app-details settings page opened for a permission. */
    private static final int APP_SETTINGS_REQUEST_CODE = 176;

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    public int getAppSettingsRequestCode() {
        return APP_SETTINGS_REQUEST_CODE;
    }

    /** Shows the keyboard for the focused view; without one nothing happens. */
    public void showKeyboard() {
        View view = requireActivity().getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The answer arrives in this fragment's onRequestPermissionsResult under requestCode. */
    public void requestStoragePermissions(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    // Ad views: each returns what the ad handler gives for the page, ready for addView().

    public View getBannerAd(String page) {
        return AHandler.getInstance().getBannerView(requireActivity(), page);
    }

    public View getBanner(String page) {
        return getBannerAd(page);
    }

    public View getBannerView(String page) {
        return getBannerAd(page);
    }

    public View getAdView(String page) {
        return getBannerAd(page);
    }

    public View createAdView(String page) {
        return getBannerAd(page);
    }

    public View createBannerAdView(String page) {
        return getBannerAd(page);
    }
}
