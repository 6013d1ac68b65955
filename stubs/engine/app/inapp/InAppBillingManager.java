// Stand-in for the ad engine's Play Billing wrapper: no billing service here, so every purchase is
// answered as not made (onPurchaseFailed); onPurchaseSuccess is never called.
package engine.app.inapp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import engine.app.listener.InAppBillingListener;

public class InAppBillingManager {
    private final InAppBillingListener listener;
    private String productId;

    public InAppBillingManager(Activity activity, InAppBillingListener listener) {
        this.listener = listener;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void selectProduct(String productId) {
        this.productId = productId;
    }

    public void launchPurchaseFlow(String type, List<QueryProductDetailsParams.Product> products, boolean isOffer) {
        List<String> ids = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : products) {
            ids.add(product.getProductId());
        }
        if (ids.isEmpty() && productId != null) {
            ids.add(productId);
        }
        Log.d("InAppBillingManager", "billing unavailable, purchase not made: " + ids);
        if (listener != null) {
            listener.onPurchaseFailed(ids);
        }
    }

    public void purchaseProduct(String type, ArrayList<QueryProductDetailsParams.Product> products, boolean isOffer) {
        launchPurchaseFlow(type, products, isOffer);
    }

    public void purchaseProducts(String type, ArrayList<QueryProductDetailsParams.Product> products, boolean isOffer) {
        launchPurchaseFlow(type, products, isOffer);
    }
}
