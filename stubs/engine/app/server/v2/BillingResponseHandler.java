// Stand-in for the ad engine's plan list from the server: plain default plans, no server.
package engine.app.server.v2;

import java.util.ArrayList;

public class BillingResponseHandler {
    private static BillingResponseHandler instance;
    private final ArrayList<Billing> billingResponse = new ArrayList<>();

    private BillingResponseHandler() {
        billingResponse.add(new Billing("monthly", "monthly_plan", "Monthly", "Subscribe"));
        billingResponse.add(new Billing("yearly", "yearly_plan", "Yearly", "Subscribe"));
        billingResponse.add(new Billing("pro", "pro_plan", "Lifetime", "Buy"));
    }

    public static synchronized BillingResponseHandler getInstance() {
        if (instance == null) {
            instance = new BillingResponseHandler();
        }
        return instance;
    }

    public ArrayList<Billing> getBillingResponse() {
        return billingResponse;
    }
}
