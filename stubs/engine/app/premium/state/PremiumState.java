// Stand-in for the ad engine's premium state: premium only after a purchase, which the billing stand-in never reports.
package engine.app.premium.state;

import android.content.Context;

import engine.app.server.v2.Slave;

public class PremiumState {
    public static boolean isPremium(Context context) {
        return Slave.hasPurchased(context);
    }
}
