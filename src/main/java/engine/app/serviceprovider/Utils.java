/*
 * Static and instance helpers that screens call directly: a connectivity check with two aliases,
 * install age, number parsing, bitmap conversion, image loading and actions that open other apps.
 * The browser, share, feedback, rate and more-apps actions all go through start, which adds the
 * new-task flag for a non-Activity context and does nothing when no app can handle the intent. The
 * store actions try the market: scheme first and fall back to the Play web page. The instance
 * methods keep no state, so a new Utils can be made for each call, as AppUtils does.
 */
package engine.app.serviceprovider;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import app.quantum.supdate.R;
import engine.app.utils.WebViewActivity;

/** Helpers of the app: connectivity, icons, and the share, feedback, rate, more-apps and privacy actions. */
public class Utils {

    /**
     * Returns the drawable's own bitmap when it has one; otherwise it draws the drawable onto a
     * new ARGB_8888 bitmap of its intrinsic size. Drawables such as a plain ColorDrawable report
     * -1 for that size, so the Math.max clamps give at least 1x1, because createBitmap rejects
     * zero or negative sizes.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints only inside its bounds, so they must be set to the whole canvas before
        // draw.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network in airplane mode, for example, and that counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * This and isConnected return exactly what isNetworkAvailable returns.
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Days since the app was first installed. */
    public static int getDaysDiff(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // Whole days are truncated, so an app installed 47 hours ago gives 1.
            return (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installed);
        } catch (PackageManager.NameNotFoundException e) {
            // A 0 here reads the same as an install made today.
            return 0;
        }
    }

    /** The number in the text, 0 when there is none. */
    public static int getStringtoInt(String value) {
        try {
            // trim lets " 42 " parse as 42. A null value throws NullPointerException and text such
            // as "4x" throws NumberFormatException; both are RuntimeExceptions, so both give 0.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Whether ads may be shown: no ad service is in this build. */
    public static boolean canShowAds(Context context) {
        return false;
    }

    public void showTncLayout(Activity activity, LinearLayout tncLayout, boolean show) {
        if (tncLayout != null) {
            // GONE rather than INVISIBLE, so the hidden layout also gives up its space.
            tncLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Loads the image at the address into the view, off the main thread. */
    public void loadImage(Context context, ImageView imageView, String url) {
        if (imageView == null || url == null || url.isEmpty()) {
            return;
        }
        // The download runs on its own thread because network access on the main thread throws
        // NetworkOnMainThreadException. The bitmap is posted back to the view because a view may
        // only be changed on its UI thread. Any failure leaves the view as it was.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
            }
        }).start();
    }

    public void openBrowser(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openInBrowser(Activity activity, String url) {
        openBrowser(activity, url);
    }

    public void openPrivacyPolicy(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // WebViewActivity reads the address from this "URL" key, so the two must match.
        intent.putExtra("URL", activity.getString(R.string.engine_privacy_policy_url));
        activity.startActivity(intent);
    }

    public void moreApps(Context context) {
        if (context == null) {
            return;
        }
        // The name is URL-encoded, so spaces and symbols survive in both the market query and the
        // web address.
        String developer = Uri.encode(context.getString(R.string.engine_more_apps_developer));
        openStore(context, "market://search?q=pub:" + developer,
                "https://play.google.com/store/apps/developer?id=" + developer);
    }

    public void openMoreApps(Activity activity) {
        moreApps(activity);
    }

    public void rateApp(Activity activity) {
        if (activity == null) {
            return;
        }
        String packageName = activity.getPackageName();
        openStore(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public void sendFeedback(Activity activity) {
        if (activity == null) {
            return;
        }
        // ACTION_SENDTO with a mailto: URI offers only apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.engine_feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        start(activity, Intent.createChooser(intent, activity.getString(R.string.engine_send_feedback)));
    }

    public void share(Activity activity) {
        shareApp(activity);
    }

    public void shareApp(Activity activity) {
        if (activity == null) {
            return;
        }
        String text = activity.getString(R.string.engine_share_text) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        start(activity, Intent.createChooser(intent, activity.getString(R.string.engine_share_via)));
    }

    public void shareUrl(Activity activity) {
        shareApp(activity);
    }

    /** The store page through the store app, or through the web when no store app is there. */
    private static void openStore(Context context, String marketUri, String webUrl) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
        // resolveActivity gives null when no installed app handles market: links, for instance on
        // a device without the store.
        if (context.getPackageManager().resolveActivity(market, 0) != null) {
            start(context, market);
        } else {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    private static void start(Context context, Intent intent) {
        // An activity started from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK or the call throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // When no app can handle the intent, nothing happens and the user gets no message.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
