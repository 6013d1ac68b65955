/*
 * Supplies the pages of a view pager. Fragments are built in the constructor and getItem hands
 * them out by position. The owner forwards activity results, permission results, a search-close
 * query and a list refresh through the held fields. The caller fixes the page count, and the pager
 * asks only for positions below it.
 */
package mtools.appupdate.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tools.wifi.fragment.WifiFragment;

import new_ui.fragment.AppAppsFragment;
import new_ui.fragment.SoftwareUpdateFragment;

import utils.UITypeEnum;

/**
 * Fragments are created once here and getItem returns the same instances; instantiateItem keeps the
 * fields on the fragments the pager actually shows, so the forward methods reach them.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    public final int pageCount;
    public AppAppsFragment appsFragment;
    public SoftwareUpdateFragment updateFragment;
    public Fragment blankFragmentOne;
    public WifiFragment wifiFragment;
    public Fragment blankFragment;
    
    public ViewPagerAdapter(FragmentManager fm, int i) {
        // i is the page count getCount reports; only the current page is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageCount = i;
        this.appsFragment = new AppAppsFragment();
        this.updateFragment = new SoftwareUpdateFragment();
        this.blankFragmentOne = new Fragment();
        this.wifiFragment = new WifiFragment();
        this.blankFragment = new Fragment();

        // One Bundle is shared by three fragments; blankFragment gets no arguments, and
        // updateFragment gets the package list it reads, empty here.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_UI_TYPE", UITypeEnum.TYPE_FROM_VIEWPAGER.getValue());

        this.blankFragmentOne.setArguments(bundle);
        this.appsFragment.setArguments(bundle);
        this.wifiFragment.setArguments(bundle);
        Bundle updateBundle = new Bundle();
        updateBundle.putSerializable("_data", new java.util.ArrayList<String>());
        this.updateFragment.setArguments(updateBundle);
    }


    /**
     * Positions 0 to 4 map to the apps, first blank, update, wifi and second blank fragments; any
     * higher position falls back to blankFragment.
     */
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return appsFragment;
            case 1:
                return blankFragmentOne;
            case 2:
                return updateFragment;
            case 3:
                return wifiFragment;
            case 4:
                return blankFragment;
            default:
                return blankFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    /**
     * The casts rely on each position holding the fragment type getItem gives it. After a state
     * restore the pager can return a recreated fragment, and the field is repointed to it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                this.appsFragment = (AppAppsFragment) item;
                break;
            case 1:
                this.blankFragmentOne = (Fragment) item;
                break;
            case 2:
                this.updateFragment = (SoftwareUpdateFragment) item;
                break;
            case 3:
                this.wifiFragment = (WifiFragment) item;
                break;
            case 4:
                this.blankFragment = (Fragment) item;
                break;
            default:
                break;
        }
        return item;
    }

    /**
     * Only the apps fragment receives activity results; the request code is not checked here.
     */
    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        appsFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delegates to the update fragment's closeSearchIfOpen and passes its result back unchanged.
     */
    public boolean hasPendingUpdate() {
        return this.updateFragment.closeSearchIfOpen();
    }

    /**
     * Codes 171 and 174 go to the apps fragment, and the wifi permission code goes to the wifi
     * fragment. Each is forwarded only when more than one page exists and the field is non-null;
     * with a single page, or any other code, the result is dropped.
     */
    public void forwardPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 171 || requestCode == 174) {
            if (this.pageCount > 1) {
                AppAppsFragment appAppsFragment = this.appsFragment;
                if (appAppsFragment != null) {
                    appAppsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
                return;
            }
            return;
        }
        if (requestCode == WifiFragment.WIFI_PERMISSION_REQUEST_CODE && this.pageCount > 1) {
            WifiFragment wifiFragment = this.wifiFragment;
            if (wifiFragment != null) {
                wifiFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Asks the held update fragment to reload its list.
     */
    public void refreshUpdateFragment() {
        this.updateFragment.refreshList();
    }
}
