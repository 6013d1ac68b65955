// Stand-in for the ad engine's feature table from the server: empty, which hides the table.
package engine.app.server.v2;

import java.util.ArrayList;

public class BillingPremiumResponseHandler {
    private static BillingPremiumResponseHandler instance;
    private final ArrayList<Billing> billingResponse = new ArrayList<>();

    public static synchronized BillingPremiumResponseHandler getInstance() {
        if (instance == null) {
            instance = new BillingPremiumResponseHandler();
        }
        return instance;
    }

    public ArrayList<Billing> getBillingResponse() {
        return billingResponse;
    }
}
