// Stand-in for the ad engine's remote config: plain defaults, no server. The purchase flags stay false
// until a purchase is made, which the billing stand-in never reports.
package engine.app.server.v2;

import android.content.Context;

import java.util.ArrayList;

import engine.app.server.v4.AdsProviders;

public class Slave {
    public static boolean IS_PRO = false;
    public static boolean IS_WEEKLY = false;
    public static boolean IS_MONTHLY = false;
    public static boolean IS_QUARTERLY = false;
    public static boolean IS_HALFYEARLY = false;
    public static boolean IS_YEARLY = false;

    public static String ETC_1 = "http://localhost:" + System.getProperty("store.port", "8089") + "/store/apps/details?id=";
    public static String ETC_2 = "";
    public static String ETC_4 = "";
    public static String ETC_5 = "(document.getElementById('softwareVersion')||{}).textContent||''";
    public static String after_call = "";

    public static String game_ads_responce_title = "";
    public static String game_ads_responce_sub_title = "";
    public static String game_ads_responce_icon = "";
    public static String game_ads_responce_button_text = "";
    public static String ADMOB_NATIVE_MEDIUM_ID_STATIC = "";
    public static String SUGGESTED_ADS_start_date = "0";
    public static ArrayList<AdsProviders> SUGGESTED_ADS_providers = new ArrayList<>();
    // Items are CrossPromotionalBannerResponse; the list is handed to an adapter of Any.
    public static ArrayList<Object> Cross_Promotional_Banner_List = new ArrayList<>();

    public static String INAPP_TOP_TITLE = "";
    public static String INAPP_BENEFIT_TITLE = "";
    public static String INAPP_BENEFIT_SUBTITLE = "";
    public static String INAPP_IS_DONTSHOW_BUTTON = "false";
    public static String INAPP_IS_SHOW_ICON = "false";
    public static String INAPP_IS_SHOW_FEATURE_ICON = "false";
    public static String INAPP_VIDEO_URL = "";
    public static String INAPP_THUMB_URL = "";
    public static String INAPP_THEME2_OFFER_ICON = "";
    public static String INAPP_THEME2_PREMIUM_DEFAULT = "";
    public static String INAPP_CONTINUE_BTN_TIMER = "0";
    public static String INAPP_EXPERIMENT_STATUS = "false";
    public static String INAPP_EXPERIMENT_TYPE = "";
    public static String INAPP_EXPERIMENT_ISTIMER = "false";
    public static String INAPP_EXPERIMENT_END_DATE = "0";
    public static String INAPP_EXPERIMENT_ID = "";
    public static String INAPP_EXPERIMENT_BANNERID = "";

    /** True only when one of the purchase flags has been set by a purchase. */
    public static boolean hasPurchased(Context context) {
        return IS_PRO || IS_WEEKLY || IS_MONTHLY || IS_QUARTERLY || IS_HALFYEARLY || IS_YEARLY;
    }
}
