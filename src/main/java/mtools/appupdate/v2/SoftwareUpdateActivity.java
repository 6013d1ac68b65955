/*
 * Shows apps with pending updates in two tabs of a ViewPager: apps whose server version is a
 * concrete string that differs from the installed one, and apps whose server version is "Varies
 * with device". On create, the tab titles show counts from package-name lists cached in
 * Preference. When either cached list is empty, the activity asks AppUpdateRepository to fetch and
 * observes its update list. Each non-empty list is copied into allApps. Once the AppPackageManager
 * loading flag turns false, the apps are sorted by name, split by the two filters, saved to
 * Preference and handed to the pager adapter. Returning from request 74 with an uninstall or
 * update result rebuilds the adapter.
 */
package mtools.appupdate.v2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import app.quantum.supdate.R;

import appusages.AppUtils;

import com.google.android.material.tabs.TabLayout;

import com.drametix.versionupdate.AppPackageManager;
import com.galrifen.softwareapi.updateversion.AppDetail;
import core.app.update.model.data.AppUpdateRepository;

import engine.app.premium.state.PremiumState;
import engine.app.utils.AdsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import new_ui.activity.BaseActivity;

import utils.Preference;

public class SoftwareUpdateActivity extends BaseActivity {
    private Preference updateHelper;
    /**
     * Package names last read back from Preference for the tab counts; updateTabTitles fills them.
     */
    private ArrayList<String> fixUpdates;
    private ArrayList<String> tentativeUpdates;
    private TabLayout tabLayout;
    private TabsPageAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * AppDetail lists that the filters refill in place and pass to the pager adapter; they are
     * created in onCreate, so the filters must not run before it.
     */
    private List<AppDetail> fixApps;
    private List<AppDetail> variesApps;
    /**
     * Working copy of the repository's latest non-empty update list; each loadUpdates call
     * replaces it with a new list.
     */
    private List<AppDetail> allApps;


    // Apps whose installed version differs from a concrete server version.
    private ArrayList<String> filterFixApps(List<AppDetail> updateList) {
        // Cleared first so each loading round replaces the previous split instead of appending to
        // it; the local fixUpdates below shadows the field.
        fixApps.clear();
        ArrayList<String> fixUpdates = new ArrayList<>();
        for (int i = 0; i < updateList.size(); i++) {
            // The server version is looked up by package name; a package missing from the map
            // yields an empty string, which the test below rejects.
            String mapVersion = AppPackageManager.Companion.getVersionMap().getOrDefault(updateList.get(i).getPkgName(), "");
            Log.d("SoftwareUpdateActivity", "listFilterFixApps: " + updateList.get(i).getCurrentVersion() + " available version " + updateList.get(i).getAvailableVersion() + " name " + updateList.get(i).getAppName() + "server value " + mapVersion);
            // Example: installed 1.2 with server 1.3 is kept; server 1.2, an empty value, a null
            // installed version or the device-dependent marker is skipped, so this list never
            // overlaps the varies list.
            if (!mapVersion.isEmpty() && updateList.get(i).getCurrentVersion() != null && !updateList.get(i).getCurrentVersion().equals(mapVersion) && !mapVersion.equals("Varies with device")) {
                System.out.println("listFilterFixApps: " + updateList.get(i).getAppName());
                fixUpdates.add(updateList.get(i).getPkgName());
                fixApps.add(updateList.get(i));
            }
        }
        return fixUpdates;
    }

    // Apps whose server version depends on the device.
    private ArrayList<String> filterVariesApps(List<AppDetail> updateList) {
        variesApps.clear();
        // This local list of package names shadows the field; the field is reached through
        // this.variesApps below.
        ArrayList<String> variesApps = new ArrayList<>();
        for (int i = 0; i < updateList.size(); i++) {
            String mapVersion = AppPackageManager.Companion.getVersionMap().getOrDefault(updateList.get(i).getPkgName(), "");
            Log.d("SoftwareUpdateActivity", "listFilterVariesApps: " + updateList.get(i).getCurrentVersion() + " available version " + updateList.get(i).getAvailableVersion() + " name " + updateList.get(i).getAppName() + "server value " + mapVersion);
            // Only the exact marker string matches; any other value, including a missing entry, is
            // left to the fix filter.
            if (mapVersion.equals("Varies with device")) {
                System.out.println("listFilterVariesApps: " + updateList.get(i).getAppName());
                variesApps.add(updateList.get(i).getPkgName());
                this.variesApps.add(updateList.get(i));
            }
        }
        return variesApps;
    }

    private void observeUpdateList() {
        try {
            // Work runs only when the loading flag reports false, i.e. once the version map the
            // filters read is treated as ready.
            AppPackageManager.Companion.getLoadingLiveData().observe(this, (Boolean aBoolean) -> {
                if (!aBoolean) {
                    // Case-insensitive name sort before filtering, so both tabs keep alphabetical
                    // order.
                    Collections.sort(allApps, (o1, o2) -> o1.getAppName().toString().compareToIgnoreCase(o2.getAppName().toString()));
                    // Preference is written before updateTabTitles, which reads its counts back
                    // from there.
                    updateHelper.setVariesApps(filterVariesApps(allApps));
                    updateHelper.setUpdateApps(filterFixApps(allApps));
                    pagerAdapter.updateCheckList(fixApps);
                    pagerAdapter.updateVariesList(variesApps);
                    updateTabTitles();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetPager() {
        // The new adapter replaces the one the observer filled; the lists passed earlier through
        // updateCheckList and updateVariesList are not handed to it here.
        pagerAdapter = new TabsPageAdapter(getSupportFragmentManager(), 2);
        viewPager.setAdapter(pagerAdapter);
        // Titles need both saved lists; if either was never stored, the tabs keep their current
        // text.
        if (updateHelper.getVariesApps() == null || updateHelper.getUpdateApps() == null)
            return;
        updateTabTitles();
    }

    private void updateTabTitles() {
        fixUpdates = updateHelper.getUpdateApps();
        tentativeUpdates = updateHelper.getVariesApps();
        System.out.println("SoftwareUpdateActivity.onResume " + fixUpdates.size() + " " + tentativeUpdates.size());
        // Each title is the label followed by the count in parentheses, e.g. label(3); this relies
        // on the two tabs added in onCreate.
        tabLayout.getTabAt(0).setText(getString(R.string.fix_update) + "(" + fixUpdates.size() + ")");
        tabLayout.getTabAt(1).setText(getString(R.string.tenative_update) + "(" + tentativeUpdates.size() + ")");
    }

    private void loadUpdates() {
        // A new list on each call, so any earlier allApps contents are dropped.
        allApps = new ArrayList<>();
        // Creates the LiveData when the repository has none, so the observe call below has a
        // target.
        if (AppUpdateRepository.getUpdateList() == null)
            AppUpdateRepository.setUpdateList(new MutableLiveData<>());
        AppUpdateRepository.getUpdateList().observe(this, (List<AppDetail> updateList) -> {
            // Empty emissions are ignored, leaving the previous split and titles as they are.
            if (updateList.size() > 0) {
                allApps.clear();
                allApps.addAll(updateList);
                observeUpdateList();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 74 with RESULT_OK and one of the two extras rebuilds the pager; both
        // extras lead to the same reset.
        if (requestCode == 74) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("isUninstalled")) {
                    resetPager();
                } else if (data != null && data.hasExtra("isFromUpdate")) {
                    resetPager();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set after the default back handling.
        updateHelper.setBackPressed(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_softwareupdate);

        updateHelper = new Preference(this);
        fixUpdates = new ArrayList<>();
        tentativeUpdates = new ArrayList<>();
        fixApps = new ArrayList<>();
        variesApps = new ArrayList<>();
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.pager);
        LinearLayout adslayout = findViewById(R.id.adsbanner);
        // The banner is shown only when ads allow it and the user is not premium; otherwise the
        // container is hidden.
        if (AdsUtils.isBannerAllowed(this) && !PremiumState.isPremium(this)) {
            adslayout.setVisibility(View.VISIBLE);
            adslayout.addView(getBannerView());
        } else adslayout.setVisibility(View.GONE);

        // Keeps the tab indicator in step with swipes; the tab listener below moves the pager the
        // other way.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    // Logs a separate event per tab, then shows the tab-change ad on every
                    // selection.
                    AppUtils.logEvent(SoftwareUpdateActivity.this, "AN_SU_FIX_PAGE", "AN_SU_FIX_PAGE");
                } else {
                    AppUtils.logEvent(SoftwareUpdateActivity.this, "AN_SU_TENTAIVE_PAGE", "AN_SU_TENTAIVE_PAGE");
                }
                System.out.println("SoftwareUpdateActivity.onTabSelected");
                showTabChangeAd();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Two pages, matching the two tabs added above.
        pagerAdapter = new TabsPageAdapter(getSupportFragmentManager(), 2);
        viewPager.setAdapter(pagerAdapter);

        // If nothing was ever saved, the method ends here: no fetch starts and no tab is selected.
        if (updateHelper.getVariesApps() == null || updateHelper.getUpdateApps() == null)
            return;
        updateTabTitles();

        tabLayout.getTabAt(0).select();
        // Nothing cached yet: fetch and filter the update list.
        if (updateHelper.getVariesApps().size() == 0 || updateHelper.getUpdateApps().size() == 0) {
            // The fetch is requested before loadUpdates starts observing the repository's update
            // list.
            AppUpdateRepository.fetchUpdates(this);
            loadUpdates();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
