package mtools.appupdate.v2;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tools.wifi.fragment.WifiFragment;

import new_ui.fragment.AppAppsFragment;
import new_ui.fragment.SoftwareUpdateFragment;

import utils.UITypeEnum;

/**
 * Fragments are created once here and getItem returns the same instances, so the forward methods
 * reach the fragments this adapter hands out.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    public final int pageCount;
    public AppAppsFragment appsFragment;
    public final SoftwareUpdateFragment updateFragment;
    public Fragment blankFragmentOne;
    public WifiFragment wifiFragment;
    public Fragment blankFragment;
    
    public ViewPagerAdapter(FragmentManager fm, int i) {
        // i is both the behavior passed to FragmentStatePagerAdapter and the page count getCount
        // reports.
        super(fm, i);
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
            // Positions 4 and above all return blankFragment.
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
     * Every request code goes to appsFragment only.
     */
    public void forwardActivityResult(int i, int i2, Intent intent) {
        appsFragment.onActivityResult(i, i2, intent);
    }

    public boolean hasPendingUpdate() {
        return this.updateFragment.closeSearchIfOpen();
    }

    public void forwardPermissionResult(int i, String[] strArr, int[] iArr) {
        // 171 and 174 go to appsFragment and 175 to wifiFragment, only when there is more than one
        // page. Other codes are ignored.
        if (i == 171 || i == 174) {
            if (this.pageCount > 1) {
                AppAppsFragment appAppsFragment = this.appsFragment;
                if (appAppsFragment != null) {
                    appAppsFragment.onRequestPermissionsResult(i, strArr, iArr);
                    return;
                }
                return;
            }
            return;
        }
        if (i == 175 && this.pageCount > 1) {
            WifiFragment wifiFragment = this.wifiFragment;
            if (wifiFragment != null) {
                wifiFragment.onRequestPermissionsResult(i, strArr, iArr);
            }
        }
    }

    public void refreshUpdateFragment() {
        this.updateFragment.refreshList();
    }
}
