// Stand-in for the app-side PremiumHelper facade: premium answers false (nothing is bought here), the
// premium offer opens the billing screen, ads are none, share/support/more apps use the real helpers.
package engine.util;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import engine.app.adshandler.AHandler;
import engine.app.premium.state.PremiumState;
import engine.app.serviceprovider.Utils;

public class PhUtils {
    public static boolean hasActivePurchase() {
        return PremiumState.isPremium(null);
    }

    public static boolean isPremium() {
        return hasActivePurchase();
    }

    public static boolean isPremiumUser() {
        return hasActivePurchase();
    }

    public static void showPremiumOffering(Activity activity, String source) {
        AHandler.getInstance().showInAppPage(activity, source);
    }

    public static void showInterstitialAd(Activity activity, int delayMs) {
    }

    public static void showRateDialog(FragmentManager fragmentManager) {
    }

    public static void shareMyApp(Activity activity) {
        new Utils().shareApp(activity);
    }

    public static void shareApp(Activity activity, String text) {
        activity.startActivity(android.content.Intent.createChooser(new android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text), null));
    }

    public static void sendSupportEmail(Activity activity) {
        new Utils().sendFeedback(activity);
    }

    public static void openMoreApps(Activity activity, String source) {
        new Utils().openMoreApps(activity);
    }

    public static void ignoreNextAppStart() {
    }

    public static void prepareExternalLaunch() {
    }

    public static void beforeExternalLaunch() {
    }
}
