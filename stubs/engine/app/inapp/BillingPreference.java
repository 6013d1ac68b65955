// Stand-in for the ad engine's stored plan flags: false until set; only a purchase (never reported by the
// billing stand-in) or a test's own call sets them.
package engine.app.inapp;

import android.content.Context;
import android.content.SharedPreferences;

public class BillingPreference {
    private final SharedPreferences preferences;

    public BillingPreference(Context context) {
        preferences = context.getSharedPreferences("billing_preference", Context.MODE_PRIVATE);
    }

    private boolean get(String key) {
        return preferences.getBoolean(key, false);
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isPro() { return get("pro"); }

    public void setPro(boolean value) { put("pro", value); }

    public boolean isWeekly() { return get("weekly"); }

    public void setWeekly(boolean value) { put("weekly", value); }

    public boolean isMonthly() { return get("monthly"); }

    public void setMonthly(boolean value) { put("monthly", value); }

    public boolean isQuarterly() { return get("quarterly"); }

    public void setQuarterly(boolean value) { put("quarterly", value); }

    public boolean isHalfYearly() { return get("half_yearly"); }

    public void setHalfYearly(boolean value) { put("half_yearly", value); }

    public boolean isYearly() { return get("yearly"); }

    public void setYearly(boolean value) { put("yearly", value); }
}
