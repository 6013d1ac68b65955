// Stand-in for the ad engine's cross-promotion campaigns: none.
package engine.app.campaign;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CampaignHandler {
    private static CampaignHandler instance;

    public static synchronized CampaignHandler getInstance() {
        if (instance == null) {
            instance = new CampaignHandler();
        }
        return instance;
    }

    public boolean shouldShowBannerLarge() {
        return false;
    }

    public List<Object> loadLargeCampaignList() {
        return new ArrayList<>();
    }

    public List<Object> loadAllCampaignList() {
        return new ArrayList<>();
    }

    public View getLargeAdsViewsForDashBoard(Activity activity, int index) {
        return new LinearLayout(activity);
    }
}
