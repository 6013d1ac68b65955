// Stand-in for the Calldorado caller-ID SDK: no caller-ID here. It keeps the acceptance of its terms
// (a() stores, e() returns both conditions as stored, false until accepted) and makes the after-call view
// the app registers when its after-call screen is shown; the rest does nothing.
package com.calldorado;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.calldorado.ui.views.custom.CalldoradoCustomView;

import java.util.HashMap;
import java.util.Map;

public class Calldorado {
    private static final String PREFS = "calldorado_conditions";

    public enum Condition {
        EULA, PRIVACY_POLICY
    }

    public interface OverlayCallback {
        void a(boolean granted);
    }

    /** Makes the app's after-call view for the after-call screen being shown. */
    public interface CustomViewFactory {
        CalldoradoCustomView create(Context context);
    }

    private static CustomViewFactory aftercallViewFactory;

    public static void setAftercallCustomView(CustomViewFactory factory) {
        aftercallViewFactory = factory;
    }

    public static CalldoradoCustomView createAftercallCustomView(Context context) {
        return aftercallViewFactory == null ? null : aftercallViewFactory.create(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void a(Context context, Map<Condition, Boolean> conditions) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<Condition, Boolean> entry : conditions.entrySet()) {
            editor.putBoolean(entry.getKey().name(), Boolean.TRUE.equals(entry.getValue()));
        }
        editor.apply();
    }

    public static Map<Condition, Boolean> e(Context context) {
        Map<Condition, Boolean> conditions = new HashMap<>();
        for (Condition condition : Condition.values()) {
            conditions.put(condition, prefs(context).getBoolean(condition.name(), false));
        }
        return conditions;
    }

    /** Whether the caller-ID permission is held: never, as there is no caller-ID. */
    public static boolean g(Context context, String permissionAction) {
        return false;
    }

    public static void c(Activity activity) {
    }

    public static void h(Context context, OverlayCallback callback) {
        if (callback != null) {
            callback.a(false);
        }
    }

    public static void m(Context context) {
    }

    public static void m(Context context, boolean flag) {
    }

    public static void n(Context context) {
    }

    public static void createSettingsActivity(Context context) {
    }
}
