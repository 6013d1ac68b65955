// Stand-in for Google Play Billing's BillingClient: only the product-type names the billing screens use.
package com.android.billingclient.api;

public class BillingClient {
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }
}
