/*
 * Wraps one private SharedPreferences file with a getter and setter for each key. Strings read as
 * empty when absent, and null is stored as empty. Ints default to 0, and booleans default to false
 * except first_time_user_details, which starts true. Every setter writes with apply. The
 * push-notification images are kept as one Gson JSON array.
 */
package com.example.posterlibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.posterlibs.retrofit.response.subcategories.SubCatImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The poster module's saved settings: the user's details, the selected category and the first-run
 * and new-download flags. Strings default to "", never null.
 */
public class AppPreference {
    /**
     * All keys live in this one file; renaming it makes every saved value read as its default.
     */
    private static final String PREF_NAME = "poster_preferences";
    private final SharedPreferences preferences;

    @Inject
    public AppPreference(@ApplicationContext Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putString(key, value == null ? "" : value).apply();
    }

    /**
     * The doubled Get prefix gives Kotlin properties such as getCategoryID, which ViewAllFragment
     * reads as appPreference.getCategoryID.
     */
    public String getGetUserProfileName() { return getString("user_profile_name"); }
    public void setGetUserProfileName(String value) { putString("user_profile_name", value); }
    public String getGetUserNumber() { return getString("user_number"); }
    public void setGetUserNumber(String value) { putString("user_number", value); }
    public String getGetUserEmailAddress() { return getString("user_email_address"); }
    public void setGetUserEmailAddress(String value) { putString("user_email_address", value); }
    public String getGetUserCompanyName() { return getString("user_company_name"); }
    public void setGetUserCompanyName(String value) { putString("user_company_name", value); }
    public String getGetUserWebsite() { return getString("user_website"); }
    public void setGetUserWebsite(String value) { putString("user_website", value); }
    public String getGetUserAddress() { return getString("user_address"); }
    public void setGetUserAddress(String value) { putString("user_address", value); }
    public String getGetUserProfileIcon() { return getString("user_profile_icon"); }
    public void setGetUserProfileIcon(String value) { putString("user_profile_icon", value); }
    public String getGetUpdateKeyData() { return getString("update_key_data"); }
    public void setGetUpdateKeyData(String value) { putString("update_key_data", value); }
    public String getGetSplashUpdateKeyData() { return getString("splash_update_key_data"); }
    public void setGetSplashUpdateKeyData(String value) { putString("splash_update_key_data", value); }

    /**
     * Reads 0 until a category has been saved.
     */
    public int getGetCategoryID() { return preferences.getInt("category_id", 0); }
    public void setGetCategoryID(int value) { preferences.edit().putInt("category_id", value).apply(); }

    public boolean isApiRefresh() { return preferences.getBoolean("api_refresh", false); }
    public void setApiRefresh(boolean value) { preferences.edit().putBoolean("api_refresh", value).apply(); }

    public boolean isFirsTimeUserDetails() { return preferences.getBoolean("first_time_user_details", true); }
    public void setFirsTimeUserDetails(boolean value) { preferences.edit().putBoolean("first_time_user_details", value).apply(); }

    public boolean isLoginPageCalled() { return preferences.getBoolean("login_page_called", false); }
    /**
     * Same value as isLoginPageCalled. Together with setLoginPageCalled it also gives Kotlin a
     * plain loginPageCalled property.
     */
    public boolean getLoginPageCalled() { return isLoginPageCalled(); }
    public void setLoginPageCalled(boolean value) { preferences.edit().putBoolean("login_page_called", value).apply(); }

    public boolean isNewFileDownload() { return preferences.getBoolean("new_file_download", false); }
    /**
     * Gives Kotlin the newFileDownload property, which the download helpers set to true.
     */
    public boolean getNewFileDownload() { return isNewFileDownload(); }
    public void setNewFileDownload(boolean value) { preferences.edit().putBoolean("new_file_download", value).apply(); }

    public HashSet<SubCatImage> getPushNotifiactionImagesData() {
        // An absent key reads as an empty JSON array. A stored "null", which is written when the
        // setter gets null, parses to null and becomes an empty set below.
        HashSet<SubCatImage> set = new Gson().fromJson(preferences.getString("push_notification_images", "[]"),
                new TypeToken<HashSet<SubCatImage>>() { }.getType());
        return set == null ? new HashSet<>() : set;
    }

    public void setPushNotifiactionImagesData(HashSet<SubCatImage> images) {
        // Replaces the whole stored set; Constants.findSubCatImageByImgId searches what this
        // writes.
        preferences.edit().putString("push_notification_images", new Gson().toJson(images)).apply();
    }
}
