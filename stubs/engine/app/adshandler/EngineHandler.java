// Stand-in for the ad engine's reports to the maker's server: nothing is sent.
package engine.app.adshandler;

import android.content.Context;
import android.util.Log;

public class EngineHandler {
    public EngineHandler(Context context) {
    }

    public void reportInAppExperiment(String productId, String pageId, String type, String bannerId,
                                      String experimentId, String status, String videoUrl) {
        Log.d("EngineHandler", "in-app experiment " + productId + " " + status);
    }

    public void reportInAppPurchase(String productId, String status) {
        Log.d("EngineHandler", "in-app purchase " + productId + " " + status);
    }

    public void handlePurchasedProduct(String sku) {
        Log.d("EngineHandler", "purchased " + sku);
    }
}
