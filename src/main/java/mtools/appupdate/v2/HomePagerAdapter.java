/*
 * Builds the pages of a home-screen pager from ad and campaign views that the constructor creates
 * once and keeps in viewList. Users who have not purchased get a large banner or one large
 * campaign view per campaign, or a banner if building throws. Purchasers get a single
 * after-purchase view instead. getCount reads the purchase state on every call, and
 * instantiateItem and destroyItem attach and detach the stored views by position, using each view
 * itself as the page key.
 */
package mtools.appupdate.v2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignHandler;
import engine.app.server.v2.Slave;
import engine.app.serviceprovider.Utils;

import java.util.ArrayList;

import mtools.appupdate.v2.callrado.HomeStaticFragment;

public class HomePagerAdapter extends PagerAdapter {

    private static final int STATIC_DASHBOARD_LAYOUT = 0;
    private Activity activity;
    /**
     * Page count for users who have not purchased: on the try path it ends equal to
     * viewList.size(), the catch path sets 1, and on the purchased path it stays 0.
     */
    private int viewNumber;
    private ArrayList<View> viewList;



    void updateAppList(Context context, int frequencyValue) {
        this.activity = (Activity) context;
    }

    HomePagerAdapter(Context context) {
        HomeStaticFragment homeClass = new HomeStaticFragment();
        viewList = new ArrayList<>();
        CampaignHandler campaignHandler = CampaignHandler.getInstance();
        this.activity = (Activity) context;
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);

        if (!Slave.hasPurchased(context)) {

            try {

                if (campaignHandler.shouldShowBannerLarge()) {
                    viewNumber = 1;
                    viewList.add(AHandler.getInstance().getBannerRectangle(activity));

                } else if (campaignHandler.loadLargeCampaignList() != null
                        && campaignHandler.loadLargeCampaignList().size() > 0) {
                    viewNumber = campaignHandler.loadLargeCampaignList().size();
                } else {
                    viewNumber = 0;
                }
                // Campaign views are built only when no large banner is shown and the large and
                // full campaign lists have the same size. For example, 3 large and 2 total
                // campaigns add no views.
                if (viewNumber > 0 && !campaignHandler.shouldShowBannerLarge()
                        && campaignHandler.loadAllCampaignList() != null
                        && viewNumber == campaignHandler.loadAllCampaignList().size()) {
                    for (int i = 0; i < viewNumber; i++) {
                        viewList.add(campaignHandler.getLargeAdsViewsForDashBoard((Activity) activity, i));
                    }
                }
                // Resyncs the count with the views actually built, so in the example above
                // viewNumber drops from 3 to 0 and the pager shows no pages.
                viewNumber = viewList.size();


            } catch (Exception e) {
                // Any exception while building falls back to one rectangle banner.
                AHandler adConfig = AHandler.getInstance();
                viewNumber = 1;
                viewList.add(adConfig.getBannerRectangle(activity));
            }


        } else {
            viewList.add(homeClass.afterPurchaseView(activity, layoutInflater, null, null));
        }
    }

    @Override
    public int getCount() {
        if(!Slave.hasPurchased(activity)) {
            return 0 + viewNumber;
        }
        // Purchasers see at most the one after-purchase view, and viewNumber plays no part here.
        return Math.min(1, viewList.size());
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View pagerView = null;
        if (viewList != null) {
            pagerView = viewList.get(position);
            container.addView(pagerView);

            // The more-apps click action is attached only when the container has a background.
            if (container.getBackground() != null) {

                pagerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("here inside 348");
                        new Utils().moreApps(container.getContext());
                    }
                });
            }

        }

        // The view itself is the page key, which isViewFromObject matches by identity.
        return pagerView;

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is only detached and stays in viewList, so the same instance is added again
        // when the page returns.
        container.removeView(viewList.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


}
