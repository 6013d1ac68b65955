// Stand-in for the ad engine's rewarded-ad gate: no ad to watch, so the gate lets the user continue at once.
package engine.app;

import android.app.Activity;

public class RewardedUtils {
    public RewardedUtils(Activity activity) {
    }

    public void showRewardedAd(String key, String message, int iconRes, RewardedContinueCallback callback) {
        callback.onContinue();
    }

    public void showRewardedDialog(String key, String message, int iconRes, RewardedContinueCallback callback) {
        callback.onContinue();
    }

    public void showRewardedPrompt(String key, String message, int iconRes, RewardedContinueCallback callback) {
        callback.onFeatureAccess();
    }

    public interface RewardedContinueCallback {
        void onCancel();

        default void onContinue() {
        }

        default void onFeatureAccess() {
        }
    }
}
