package com.tools.wifi.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import engine.app.adshandler.AHandler;

/**
 * Base of the app's screens: permission helpers and the ad views and full-screen ads of the ad
 * handler, under the names the screens use.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String[] permissionStorage = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final String[] PHOTO_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Scan results and the connected network's name need location access. */
    public static final String[] WIFI_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE
    };

    /** True when every entry is granted; an empty array gives true. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The same check for callers that spread the permissions. */
    public boolean checkPermissions(Activity activity, String... permissions) {
        return checkPermissions((Context) activity, permissions);
    }

    public boolean arePermissionsGranted(Context context, String... permissions) {
        return checkPermissions(context, permissions);
    }

    /** The answer arrives in onRequestPermissionsResult under requestCode. */
    public void askPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void requestPhotoPermissions(int requestCode) {
        askPermissions(PHOTO_PERMISSIONS, requestCode);
    }

    public void requestStoragePermissions(int requestCode) {
        askPermissions(permissionStorage, requestCode);
    }

    /** True as soon as one entry needs a rationale. */
    public boolean shouldShowPermissionRationale(String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    /** True when the app may draw over other apps (needed by the caller-ID card). */
    public boolean hasOverlayPermission() {
        return Settings.canDrawOverlays(this);
    }

    public void showFullAds(String key, String source) {
        AHandler.getInstance().showFullAds(this, key);
    }

    public void showTabChangeAd() {
        AHandler.getInstance().showFullAds(this, "TAB_CHANGE");
    }

    public void showNavigationAd() {
        AHandler.getInstance().showFullAds(this, "NAVIGATION");
    }

    public void showPosterAd() {
        AHandler.getInstance().showFullAds(this, "POSTER");
    }

    // Ad views: each returns what the ad handler gives for the page, ready for addView().

    public View getBannerAd() {
        return AHandler.getInstance().getBannerView(this);
    }

    public View getBannerAd(String page) {
        return AHandler.getInstance().getBannerView(this, page);
    }

    public View getBanner(String page) {
        return getBannerAd(page);
    }

    public View getBannerView() {
        return getBannerAd();
    }

    public View getBannerView(String page) {
        return getBannerAd(page);
    }

    public View getBannerAdView() {
        return getBannerAd();
    }

    public View getAdView(String page) {
        return getBannerAd(page);
    }

    public View getHeaderBannerAd(String page) {
        return getBannerAd(page);
    }

    public View getFooterBannerAd(String page) {
        return getBannerAd(page);
    }

    public View getBannerHeader() {
        return getBannerAd();
    }

    public View getBannerHeader(String page) {
        return getBannerAd(page);
    }

    public View getBannerFooter(String page) {
        return getBannerAd(page);
    }

    public View getBannerRectangle() {
        return getBannerAd();
    }

    public View getLargeBannerAd(String page) {
        return getBannerAd(page);
    }

    public View createBannerAd(String page) {
        return getBannerAd(page);
    }

    public View createNativeAd(String page) {
        return getBannerAd(page);
    }
}
