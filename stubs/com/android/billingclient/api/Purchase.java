// Stand-in for Google Play Billing's Purchase; the billing stand-in never makes one.
package com.android.billingclient.api;

import java.util.ArrayList;

public class Purchase {
    private final int purchaseState;
    private final ArrayList<String> skus;

    public Purchase(int purchaseState, ArrayList<String> skus) {
        this.purchaseState = purchaseState;
        this.skus = skus;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    /** The name the decompiled Java caller uses for {@link #getSkus()}. */
    public ArrayList<String> f() {
        return skus;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
