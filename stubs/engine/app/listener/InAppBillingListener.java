// Stand-in for the ad engine's billing result callback (the billing screens implement it).
package engine.app.listener;

import android.view.View;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public interface InAppBillingListener {
    void onPurchaseSuccess(ArrayList<Purchase> purchases);

    void onPurchaseFailed(List<String> productIds);

    default void onUserCancelBilling(String productId) {
    }

    default void onUserCancelled(String productId) {
    }

    default void onRedirectClicked(View view, String url) {
    }
}
