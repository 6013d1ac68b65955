package engine.app.server.v2;

import android.content.Context;

// Placeholder (poster area) for the engine area's Slave: the purchase state, unpaid.
public class Slave {
    public static boolean hasPurchased(Context context) {
        return false;
    }
}
