package engine.app.util;

import android.content.Context;

import engine.app.serviceprovider.Utils;

/** Connectivity check: the same as Utils.isNetworkAvailable. */
public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }
}
