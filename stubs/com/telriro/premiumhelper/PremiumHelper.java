// Stand-in for the PremiumHelper SDK's main object: premium answers false; the intro-done flag is kept in memory.
package com.telriro.premiumhelper;

import engine.app.premium.state.PremiumState;

public class PremiumHelper {
    private static PremiumHelper instance;
    private boolean introComplete;

    /** The name the decompiled caller uses for getInstance(). */
    public static synchronized PremiumHelper M() {
        if (instance == null) {
            instance = new PremiumHelper();
        }
        return instance;
    }

    /** The name the decompiled caller uses when the onboarding ends. */
    public void u0(boolean complete) {
        introComplete = complete;
    }

    public boolean isPremium() {
        return PremiumState.isPremium(null);
    }
}
