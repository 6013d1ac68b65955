/*
 * Supplies a ViewPager with two tab fragments and forwards app lists to whichever instances are
 * currently shown. getItem returns TentativeFragment for position 1 and FixUpdateFragment for
 * every other position. instantiateItem replaces the stored fields with the instances the
 * FragmentManager actually uses, which may be restored ones. updateCheckList and updateVariesList
 * then pass each list to its matching fragment.
 */
package mtools.appupdate.v2;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galrifen.softwareapi.updateversion.AppDetail;

import java.util.List;

import mtools.appupdate.v2.fragment.FixUpdateFragment;
import mtools.appupdate.v2.fragment.TentativeFragment;

public class TabsPageAdapter extends FragmentStatePagerAdapter {
      /**
       * Page count reported by getCount; any position other than 1 maps to FixUpdateFragment, so a
       * count above 2 would show that same fragment again.
       */
      private int mNumOfTabs;

    private FixUpdateFragment fixUpdateFragment;
    private TentativeFragment tentativeFragment;

    /**
     * Both fragments are created once and kept, and instantiateItem keeps the instances the pager
     * actually shows, so the update methods reach the displayed fragments.
     */
    TabsPageAdapter(FragmentManager fm, int mNumOfTabs) {
        // With this behavior, only the visible page is moved to RESUMED; off-screen pages stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = mNumOfTabs;

        fixUpdateFragment = new FixUpdateFragment();
        tentativeFragment = new TentativeFragment();
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 and any position without a case fall through to this default.
        Fragment fragment = fixUpdateFragment;
        switch (position) {
            case 1:
                fragment = tentativeFragment;
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment restored from saved state instead of the one
        // getItem built, so the matching field is overwritten with it.
        Object item = super.instantiateItem(container, position);
        if (item instanceof FixUpdateFragment) {
            fixUpdateFragment = (FixUpdateFragment) item;
        } else if (item instanceof TentativeFragment) {
            tentativeFragment = (TentativeFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    public void updateCheckList(List<AppDetail> appList) {
        if (fixUpdateFragment != null) {
            fixUpdateFragment.updateCheckList(appList);
        }
    }

    public void updateVariesList(List<AppDetail> appList) {
        if (tentativeFragment != null) {
            tentativeFragment.updateVariesList(appList);
        }
    }
}
