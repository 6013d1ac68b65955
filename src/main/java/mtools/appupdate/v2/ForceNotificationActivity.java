/*
 * Reads two package lists from Preference, joins them, and posts one notification that shows the
 * launcher icon of each listed package. onCreate drives the flow: getFirstAppLabel supplies the
 * first package's label, loadAppIcons supplies one Drawable per package, and the API level picks
 * showNewAppsNotification (API 21 and up) or showAppsNotification (older). Both builders fill
 * RemoteViews image cells in list order. They send a tap on the body to an activity chosen from
 * AppConfig.updateOpenType, wire a button to NotificationActionReceiver, and post under
 * notificationId, so each run replaces the previous notification. The gridIcon and smallIcon
 * fields are scratch slots written and read within a single call.
 */
package mtools.appupdate.v2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import app.quantum.supdate.R;

import appusages.AppUtils;

import engine.app.data.config.AppConfig;

import java.util.ArrayList;

import services.NotificationActionReceiver;

import utils.Preference;

/**
 * Builds and posts a single notification showing the icons of the packages returned by
 * Preference (getAppPackages, getMoreAppPackages), then closes within the same onCreate call. It never sets a layout of its own.
 */
public class ForceNotificationActivity extends AppCompatActivity {

    /**
     * gridIcon1 to gridIcon24 are scratch slots. Every switch case assigns a field and hands it to
     * setImageViewBitmap before the case ends, so no value from an earlier call is ever read.
     * showNewAppsNotification uses gridIcon1 to gridIcon4, and the grid section of
     * showAppsNotification uses all 24. The declaration order is shuffled, but the number in each
     * name matches the cell it fills: gridIcon18 goes only to R.id.image18, which receives
     * icons.get(17).
     */
    private Bitmap gridIcon18;
    private Bitmap gridIcon19;
    private Bitmap gridIcon20;
    private Bitmap gridIcon21;
    private Bitmap gridIcon22;
    private Bitmap gridIcon23;
    private Bitmap gridIcon24;
    private Bitmap gridIcon12;
    private Bitmap gridIcon13;
    private Bitmap gridIcon14;
    private Bitmap gridIcon15;
    private Bitmap gridIcon16;
    private Bitmap gridIcon17;
    private Bitmap gridIcon6;
    private Bitmap gridIcon7;
    private Bitmap gridIcon8;
    private Bitmap gridIcon9;
    private Bitmap gridIcon10;
    private Bitmap gridIcon11;
    /**
     * smallIcon1 to smallIcon7 play the same role for the compact view in showAppsNotification,
     * one per cell image1 to image7. They are written only in the switch cases for one to seven
     * icons. Eight or more icons take the branch that uses local Icon_ variables instead, and that
     * branch leaves these fields as they were.
     */
    private Bitmap smallIcon6;
    private Bitmap smallIcon7;
    private Bitmap smallIcon4;
    private Bitmap smallIcon5;
    private Bitmap gridIcon3;
    private Bitmap gridIcon4;
    private Bitmap gridIcon5;
    private Bitmap smallIcon1;
    private Bitmap smallIcon2;
    private Bitmap smallIcon3;
    private Bitmap gridIcon1;
    private Bitmap gridIcon2;
    /**
     * actionIntent and contentIntent are fields that each builder reassigns before wrapping them
     * in PendingIntents. Between calls they therefore hold only the Intents of the most recent
     * build, and no other method reads them.
     */
    Intent actionIntent;
    /**
     * 1202 plays three roles: the request code of both PendingIntents, the TYPE_4 extra handed to
     * NotificationActionReceiver, and the id given to notify. Because the id is fixed, a second
     * run replaces the posted notification instead of adding another. When the Intent identity is
     * unchanged, the new PendingIntents also match the earlier ones, so FLAG_UPDATE_CURRENT
     * rewrites their extras in place rather than creating new records.
     */
    int notificationId = 1202;
    /**
     * Targets SoftwareUpdateActivity or SplashActivityV3, whichever AppConfig.updateOpenType
     * selected during the last build.
     */
    Intent contentIntent;

    /**
     * Everything runs synchronously inside onCreate on the main thread. Package lookups, icon
     * loading and bitmap work all finish before finish is reached. The time spent grows with the
     * number of packages, because loadAppIcons asks PackageManager once per entry and the builders
     * then turn up to 24 of those entries into bitmaps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to come first; an Activity subclass that skips it makes the framework
        // throw SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Preference is built on this activity as its Context. Its two lists are read once here
        // and are not stored anywhere in this class.
        Preference installedAppStore = new Preference(this);
        ArrayList<String> packageNames = new ArrayList<>();
        // Both getters must return non-null lists, since addAll below throws NullPointerException
        // when handed null. Entries from getAppPackages go first, so they occupy the first icon
        // cells, and the first of them supplies the label used in the pre-5.0 message.
        ArrayList<String> segment1 = installedAppStore.getAppPackages();
        ArrayList<String> segment2 = installedAppStore.getMoreAppPackages();
        // Concatenation keeps duplicates: a package found in both lists appears twice, gets two
        // icons and counts twice. For [a, b] plus [b, c] the combined list has four entries,
        // otherNo is 3, and the newer layout shows '+4 Apps' with b in two cells.
        packageNames.addAll(segment1);
        packageNames.addAll(segment2);
        // An empty combined list skips both builders, so nothing is posted and a notification
        // already showing under id 1202 stays as it was; finish still runs below, so the activity
        // closes either way.
        if (packageNames.size() > 0) {
            // Looks up the label of packageNames.get(0) only. The label and otherNo both feed the
            // text built in the pre-Lollipop branch.
            String appName = getFirstAppLabel(this,packageNames);
            // Number of entries after the first, duplicates included: four entries give 3, and a
            // single entry gives 0.
            int otherNo = packageNames.size()-1;
            // API 21 and later get the five-cell layout with a fixed message string. Older
            // releases get a message built from the label and count, plus the builder with a
            // compact row and an expanded grid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The resource message carries no package name or count. On this path the count
                // reaches the screen only through the '+N Apps' text that showNewAppsNotification
                // writes into tv.
                String msg = getResources().getString(R.string.notification_new_msg_v21);
                // loadAppIcons yields one Drawable per entry in list order, so cell image1 shows
                // packageNames.get(0), image2 the next entry, and so on up to the cell limit of
                // the layout.
                showNewAppsNotification(msg, loadAppIcons(this,packageNames), this);
            } else {
                // Joins label, plus sign and count with no space before the count. A first label
                // AppA and four entries give 'AppA+3 ' followed by notification_msg. An
                // uninstalled first package turns this into '(unknown)+3 ...', and a single entry
                // gives 'AppA+0 ...'.
                String msg = appName+"+"+otherNo+" "+ getString(R.string.notification_msg);
                // Same icon list as the newer path, handed to the builder that fills both a
                // compact row of up to seven cells and an expanded grid of up to twenty-four.
                showAppsNotification(msg, loadAppIcons(this,packageNames), this);
            }
        }
        // Calling finish inside onCreate makes the system skip onStart and onResume and go
        // straight to onDestroy, so no window is shown. The posted notification and its
        // PendingIntents are held by the system and outlive this activity.
        finish();
    }

    /**
     * Posts the single-layout notification used on API 21 and later: notification_new_v41 with up
     * to five icons, msg as the title, and '+N Apps' where N is the whole icon count. One
     * RemoteViews instance serves as both the collapsed and the expanded view, so the two states
     * look the same. context supplies every system service, Intent and resource lookup, while
     * drawableToBitmap and the two Intent fields belong to this activity.
     */
    private void showNewAppsNotification(String msg, ArrayList<Drawable> icons, Context context) {
        // Output through System.out lands in logcat under the System.out tag on Android.
        System.out.println("NotificationService.addNotification hello notification");
        // The manager comes from context and is used twice: to register the channel on API 26 and
        // later, and to post the finished notification.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        PendingIntent contentPendingIntent, actionPendingIntent;
        // AppConfig.updateOpenType must be non-null here, since equalsIgnoreCase is called on it.
        // Only '1', compared without regard to case, selects SoftwareUpdateActivity; any other
        // value sends the tap to SplashActivityV3 with a deep-link pair of extras.
        if (AppConfig.updateOpenType.equalsIgnoreCase("1")) {
            contentIntent = new Intent(context, SoftwareUpdateActivity.class);
            // This branch sets only the _data extra and adds no category. Its Intent identity
            // therefore differs from the SplashActivityV3 one both by component and by categories,
            // so switching updateOpenType yields a separate PendingIntent record.
            contentIntent.putExtra("_data", "Update_Found");
        } else {
            contentIntent = new Intent(context, SplashActivityV3.class);
            // Categories take part in Intent.filterEquals, which decides whether
            // PendingIntent.getActivity finds and updates an existing record. Because the
            // component is explicit, the category does not change which activity starts.
            contentIntent.addCategory(context.getPackageName());
            // click_type and click_value are sent together as deeplink and DL_Update_Found.
            // FLAG_UPDATE_CURRENT below replaces any older values of these extras held by a
            // matching PendingIntent.
            contentIntent.putExtra("click_type", "deeplink");
            contentIntent.putExtra("click_value", "DL_Update_Found");
        }
        // Runs before the PendingIntents and bitmaps are made, so the call happens even when a
        // later step throws. The same name fills both arguments, and showAppsNotification passes a
        // different name, so calls from the two builders are distinguishable by name.
        AppUtils.logEvent(context, "AN_FORCE_NEW_ALLAPPS_NOTIFICATION",
                "AN_FORCE_NEW_ALLAPPS_NOTIFICATION");

        // An explicit broadcast to NotificationActionReceiver with action btn_action. Action and
        // category both count in filterEquals, so this PendingIntent stays distinct from other
        // broadcasts to the same receiver that use another action.
        actionIntent = new Intent(context, NotificationActionReceiver.class);
        actionIntent.addCategory(context.getPackageName());
        actionIntent.setAction("btn_action");
        // The receiver gets the notification id under TYPE_4. It is the same value later passed to
        // notify, so the id it reads names the notification posted here.
        actionIntent.putExtra("TYPE_4", notificationId);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Both PendingIntents share request code 1202 but remain separate, because getActivity and
        // getBroadcast create different kinds of PendingIntent. FLAG_UPDATE_CURRENT keeps a
        // matching existing PendingIntent and swaps in the new Intent's extras, so a tap delivers
        // the extras set during this build, not those from an earlier run.
        contentPendingIntent = PendingIntent.getActivity(context, notificationId,
                contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // This broadcast fires from the button cell wired below. A tap on the rest of the
        // notification fires contentPendingIntent instead.
        actionPendingIntent = PendingIntent.getBroadcast(context, notificationId,
                actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // A RemoteViews records the layout id and a list of actions. The notification host
        // inflates notification_new_v41 later and replays each setImageViewBitmap and
        // setTextViewText made here. Each bitmap passed in is parcelled with the notification, so
        // five icons add five bitmaps to what is sent to the system.
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_new_v41);

        // The null and empty checks guard only the icon cells; the title and the count text below
        // are set regardless. Called from onCreate, the list has at least one entry, because
        // onCreate calls this only for a non-empty package list and loadAppIcons returns one
        // Drawable per package.
        if (icons != null && icons.size() != 0) {
            // From API 26 every Drawable is rendered through drawableToBitmap. That works for any
            // Drawable type, including AdaptiveIconDrawable, which arrived in API 26 and is not a
            // BitmapDrawable. The branch for older releases instead requires each entry to be a
            // BitmapDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Five or more icons fill all five cells with entries 0 to 4, and the rest show
                // only through the count. Nine icons, for instance, show the first five plus the
                // text '+9 Apps'.
                if (icons.size() >= 5) {
                    // Locals rather than the gridIcon fields, because these bitmaps pass straight
                    // into contentView and are not needed afterwards.
                    Bitmap Icon_1 = drawableToBitmap(icons.get(0));
                    Bitmap Icon_2 = drawableToBitmap(icons.get(1));
                    Bitmap Icon_3 = drawableToBitmap(icons.get(2));
                    Bitmap Icon_4 = drawableToBitmap(icons.get(3));
                    Bitmap Icon_5 = drawableToBitmap(icons.get(4));

                    contentView.setImageViewBitmap(R.id.image1, Icon_1);
                    contentView.setImageViewBitmap(R.id.image2, Icon_2);
                    contentView.setImageViewBitmap(R.id.image3, Icon_3);
                    contentView.setImageViewBitmap(R.id.image4, Icon_4);
                    contentView.setImageViewBitmap(R.id.image5, Icon_5);
                } else {
                    // Only sizes 1 to 4 reach this switch, since zero is filtered above and five
                    // or more take the branch before; there is no default case. Each case fills
                    // cells from image1 upward in list order. The cells it skips get no call, so
                    // they keep what the layout itself defines.
                    switch (icons.size()) {
                        // Four icons fill image1 to image4; image5 gets no call and shows whatever
                        // notification_new_v41 puts there.
                        case 4:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));

                            contentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            contentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            contentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            contentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            break;

                        // Three icons fill image1 to image3; image4 and image5 get no call.
                        case 3:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));

                            contentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            contentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            contentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            break;

                        // Two icons fill image1 and image2 only, leaving three cells as laid out.
                        case 2:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));

                            contentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            contentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            break;

                        // One icon, drawn as a bitmap at its intrinsic size, fills image1 and
                        // leaves the other four cells untouched.
                        case 1:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            contentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            break;
                    }
                }
            } else {
                // Before API 26 each entry must be a BitmapDrawable, otherwise the cast throws
                // ClassCastException. All five casts run before any cell is set, so a failure
                // leaves contentView without icons. The bitmap is taken from the drawable directly
                // rather than redrawn, so it keeps whatever pixel size the drawable holds.
                if (icons.size() >= 5) {
                    Bitmap Icon_1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                    Bitmap Icon_2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                    Bitmap Icon_3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                    Bitmap Icon_4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                    Bitmap Icon_5 = ((BitmapDrawable) icons.get(4)).getBitmap();

                    contentView.setImageViewBitmap(R.id.image1, Icon_1);
                    contentView.setImageViewBitmap(R.id.image2, Icon_2);
                    contentView.setImageViewBitmap(R.id.image3, Icon_3);
                    contentView.setImageViewBitmap(R.id.image4, Icon_4);
                    contentView.setImageViewBitmap(R.id.image5, Icon_5);
                } else {
                    // Same one-to-four fill as the API 26 switch, except that each case also
                    // prints its count to standard output.
                    switch (icons.size()) {
                        case 4:
                            // All four casts run before the first setImageViewBitmap, so a
                            // non-bitmap entry at index 3 throws out of the method before any cell
                            // in this case is set.
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();

                            contentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            contentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            contentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            contentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            // Only this pre-26 switch prints the number of icons it placed; the
                            // API 26 switch above is silent.
                            System.out.println("NotificationService.addNotification 4");

                            break;

                        case 3:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();

                            contentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            contentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            contentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            System.out.println("NotificationService.addNotification 3");

                            break;

                        case 2:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();

                            contentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            contentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            System.out.println("NotificationService.addNotification 2");

                            break;

                        case 1:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            contentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            System.out.println("NotificationService.addNotification 1");

                            break;
                    }
                }
            }
        }
        // The title is set on every call, whether the icon list was null, empty, short or long.
        contentView.setTextViewText(R.id.contentTitle, msg);

        // N counts all icons, not only those beyond the five shown: eight icons give '+8 Apps'
        // beside five filled cells, and three give '+3 Apps'. A null list leaves tv with its
        // layout text.
        if (icons != null) {
            String inittext = "+" + icons.size() + " Apps";
            contentView.setTextViewText(R.id.tv, inittext);
        }
        // Only this button cell fires actionPendingIntent; taps elsewhere fire the contentIntent
        // assigned on the Notification below. The view id comes from the com.appnext package's R
        // class, and the click attaches only where notification_new_v41 holds a view with that id.
        contentView.setOnClickPendingIntent(com.appnext.R.id.button, actionPendingIntent);
        // Receives whichever builder's output the API check below produces. Both branches assign
        // it before the shared flag setup that follows them.
        Notification n;
        // API 26 and later require a channel, so channel 12345 is registered on every call. The
        // first call creates it; later calls cannot raise the importance of the existing channel,
        // so IMPORTANCE_HIGH takes full effect only at creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // The channel's user-visible name comes from the app_name string, while the
            // description text is fixed in code.
            NotificationChannel notificationChannel = new NotificationChannel("12345", context.getResources().getString(R.string.app_name), importance);
            notificationChannel.setDescription("Update Software Notification");
            mNotificationManager.createNotificationChannel(notificationChannel);
            // The platform Notification.Builder is bound to channel 12345, and contentView serves
            // as both the custom standard view and the expanded view.
            Notification.Builder notificationBuilder = new Notification.Builder(context, "12345")
                    .setContentText(msg)
                    .setCustomContentView(contentView)
                    .setCustomBigContentView(contentView);
            // The platform rejects a notification posted without a small icon, so this must be set
            // before build.
            notificationBuilder.setSmallIcon(R.drawable.status_app_icon);
            n = notificationBuilder.build();
        } else {
            // Below API 26 the channel id passed to NotificationCompat.Builder has no effect,
            // since channels do not exist there.
            NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "12345");
            nb.setContentText(msg);
            nb.setCustomContentView(contentView);
            nb.setCustomBigContentView(contentView);
            // status_app_icon on API 21 and later, app_icon100 on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nb.setSmallIcon(R.drawable.status_app_icon);
            } else {
                nb.setSmallIcon(R.drawable.app_icon100);
            }
            n = nb.build();
        }
        // Setting contentIntent after build has the same effect as setContentIntent on the
        // builder. The activity chosen above opens when the notification body is tapped.
        n.contentIntent = contentPendingIntent;
        // FLAG_AUTO_CANCEL removes the notification once the user taps its body and the content
        // intent fires.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // OR-ing keeps any defaults bits the builder had already set. From API 26 sound and
        // vibration follow the channel's settings, so these two bits change behaviour only on
        // older releases.
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;

        mNotificationManager.notify(notificationId, n); //notificationID = allows you to update the notification later on.
    }

    /**
     * Returns exactly one entry per package, in the same order, so index i of the result belongs
     * to packages.get(i). A package the PackageManager does not know gives the platform's default
     * activity icon rather than being skipped; for example, [a, b] with b unknown gives
     * [iconA, defaultIcon]. No entry is null.
     */
    private ArrayList<Drawable> loadAppIcons(Context activity, ArrayList<String> packages) {
        // A new list per call, so a caller may keep or change the result without affecting later
        // calls.
        ArrayList<Drawable> drawableList = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            Drawable icon = null;
            try {
                // getApplicationIcon looks the package up by name and loads its icon from that
                // package's resources. A name the PackageManager cannot resolve raises
                // NameNotFoundException instead of returning null.
                icon = activity.getPackageManager().getApplicationIcon(packages.get(i));
            } catch (PackageManager.NameNotFoundException e) {
                // The stack trace goes to standard error and the loop goes on. A missing package
                // therefore costs one default icon and does not stop the rest from loading.
                e.printStackTrace();
                // The fallback sits inside the catch, so the single add below serves both outcomes
                // and the list length matches the package count.
                icon = activity.getPackageManager().getDefaultActivityIcon();
            }
            drawableList.add(icon);
        }
        return drawableList;
    }

    /**
     * Looks up packages.get(0) only. An empty list gives an empty string, a package the
     * PackageManager cannot resolve gives '(unknown)', and any other gives its display label.
     * getApplicationLabel falls back to the package name when the app declares no label, so an
     * unlabelled app yields a string such as 'com.example.tool'.
     */
    private String getFirstAppLabel(Context activity, ArrayList<String> packages) {
        if(packages.size() > 0) {
            // Printed before the lookup, so the package name reaches logcat even when the lookup
            // fails.
            System.out.println ("checking pkgName " + packages.get(0));
            // The application context resolves to the same PackageManager as the activity's own.
            PackageManager pm = activity.getApplicationContext().getPackageManager();
            ApplicationInfo ai;
            try {
                // Flag 0 requests no extra metadata, which is enough for reading the label.
                ai = pm.getApplicationInfo(packages.get(0), 0);
            } catch (final PackageManager.NameNotFoundException e) {
                // null marks the not-found case for the ternary below instead of returning from
                // inside the catch.
                ai = null;
            }
            return ai != null ? pm.getApplicationLabel(ai).toString() : "(unknown)";
        } else {
            return "";
        }
    }

    /**
     * Renders any Drawable at its intrinsic size onto a new ARGB_8888 bitmap, four bytes per
     * pixel: a 48x48 px intrinsic size gives a 48x48 bitmap of 9216 bytes. Intrinsic width and
     * height must be positive, because Bitmap.createBitmap throws IllegalArgumentException for
     * zero or negative sizes, and a Drawable with no intrinsic size reports -1.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The Canvas draws straight into the new bitmap's pixels, so whatever is drawn on it ends
        // up in the returned object.
        Canvas canvas = new Canvas(bitmap);
        // A Drawable paints only inside its bounds, so the bounds are set to the whole bitmap
        // first; left as they were, they could be empty and nothing would be drawn. This also
        // changes the bounds of the passed Drawable itself, and any other holder of that instance
        // sees the change.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Only forwards to the superclass. Because onCreate calls finish, this is the next lifecycle
     * step the system runs after onCreate returns.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the two-layout notification: the compact 'notification' layout with up to seven icons
     * as the standard view, and 'notification_grid' with up to twenty-four cells as the expanded
     * view. Unlike the newer builder, it is public and uses NotificationCompat.Builder on every
     * API level, creating the channel first on API 26 and later. Intent, PendingIntent and flag
     * handling follow showNewAppsNotification step for step, apart from the logged event name.
     */
    public void showAppsNotification(String msg, ArrayList<Drawable> icons, Context context) {
        System.out.println("addNotification hello notification");
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        PendingIntent contentPendingIntent, actionPendingIntent;
        // Same choice as the newer builder: '1' in any case opens SoftwareUpdateActivity, and any
        // other value routes through SplashActivityV3. updateOpenType must again be non-null.
        if (AppConfig.updateOpenType.equalsIgnoreCase("1")) {
            contentIntent = new Intent(context, SoftwareUpdateActivity.class);
            contentIntent.putExtra("_data", "Update_Found");
        } else {
            contentIntent = new Intent(context, SplashActivityV3.class);
            contentIntent.addCategory(context.getPackageName());
            contentIntent.putExtra("click_type", "deeplink");
            contentIntent.putExtra("click_value", "DL_Update_Found");
        }

        // A different event name from the newer builder's, so calls from the two builders can be
        // told apart by name.
        AppUtils.logEvent(context, "AN_FORCE_OLD_ALLAPPS_NOTIFICATION",
                "AN_FORCE_OLD_ALLAPPS_NOTIFICATION");

        // Built exactly as in the newer builder, so both post the same broadcast identity with the
        // same request code. A PendingIntent made by either builder is therefore found and updated
        // by the other.
        actionIntent = new Intent(context, NotificationActionReceiver.class);
        actionIntent.addCategory(context.getPackageName());
        actionIntent.setAction("btn_action");
        actionIntent.putExtra("TYPE_4", notificationId);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code, flags and Intents match the newer builder, so the content PendingIntent
        // also resolves to the same record whenever updateOpenType selects the same target.
        contentPendingIntent = PendingIntent.getActivity(context, notificationId,
                contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        actionPendingIntent = PendingIntent.getBroadcast(context, notificationId,
                actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The compact standard view, with cells image1 to image7, a title and tv. No button click
        // is wired on it in this method.
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification);

        // As in the newer builder, the checks skip only the icon cells. For a null or empty list
        // both views still get their titles.
        if (icons != null && icons.size() != 0) {
            // API 26 and later render with drawableToBitmap; the else branch casts to
            // BitmapDrawable and requires every entry it reads to be one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The test is greater than seven, not seven or more. Exactly seven icons fill all
                // seven cells through the switch and leave tv alone, while eight or more show
                // entries 0 to 6 and put '...' in tv. With 10 icons, entries 7 to 9 appear only in
                // the expanded grid.
                if (icons.size() > 7) {
                    Bitmap Icon_1 = drawableToBitmap(icons.get(0));
                    Bitmap Icon_2 = drawableToBitmap(icons.get(1));
                    Bitmap Icon_3 = drawableToBitmap(icons.get(2));
                    Bitmap Icon_4 = drawableToBitmap(icons.get(3));
                    Bitmap Icon_5 = drawableToBitmap(icons.get(4));
                    Bitmap Icon_6 = drawableToBitmap(icons.get(5));
                    Bitmap Icon_7 = drawableToBitmap(icons.get(6));

                    contentView.setImageViewBitmap(R.id.image1, Icon_1);
                    contentView.setImageViewBitmap(R.id.image2, Icon_2);
                    contentView.setImageViewBitmap(R.id.image3, Icon_3);
                    contentView.setImageViewBitmap(R.id.image4, Icon_4);
                    contentView.setImageViewBitmap(R.id.image5, Icon_5);
                    contentView.setImageViewBitmap(R.id.image6, Icon_6);
                    contentView.setImageViewBitmap(R.id.image7, Icon_7);
                    //Text Set
                    String inittext = "...";
                    // tv is written only on overflow; with seven or fewer icons it keeps the text
                    // the layout defines.
                    contentView.setTextViewText(R.id.tv, inittext);
                } else {
                    // Sizes 1 to 7 land here, one case each with no default. Each case fills
                    // image1 upward and gives the remaining cells no call.
                    switch (icons.size()) {
                        // Seven icons fill all seven compact cells, the same cells as the overflow
                        // branch but without the '...' marker.
                        case 7:
                            smallIcon1 = drawableToBitmap(icons.get(0));
                            smallIcon2 = drawableToBitmap(icons.get(1));
                            smallIcon3 = drawableToBitmap(icons.get(2));
                            smallIcon4 = drawableToBitmap(icons.get(3));
                            smallIcon5 = drawableToBitmap(icons.get(4));
                            smallIcon6 = drawableToBitmap(icons.get(5));
                            smallIcon7 = drawableToBitmap(icons.get(6));
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);
                            contentView.setImageViewBitmap(R.id.image3, smallIcon3);
                            contentView.setImageViewBitmap(R.id.image4, smallIcon4);
                            contentView.setImageViewBitmap(R.id.image5, smallIcon5);
                            contentView.setImageViewBitmap(R.id.image6, smallIcon6);
                            contentView.setImageViewBitmap(R.id.image7, smallIcon7);


                            break;
                        // Six icons fill image1 to image6; image7 gets no call.
                        case 6:
                            smallIcon1 = drawableToBitmap(icons.get(0));
                            smallIcon2 = drawableToBitmap(icons.get(1));
                            smallIcon3 = drawableToBitmap(icons.get(2));
                            smallIcon4 = drawableToBitmap(icons.get(3));
                            smallIcon5 = drawableToBitmap(icons.get(4));
                            smallIcon6 = drawableToBitmap(icons.get(5));
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);
                            contentView.setImageViewBitmap(R.id.image3, smallIcon3);
                            contentView.setImageViewBitmap(R.id.image4, smallIcon4);
                            contentView.setImageViewBitmap(R.id.image5, smallIcon5);
                            contentView.setImageViewBitmap(R.id.image6, smallIcon6);

                            break;
                        // Five icons fill image1 to image5, so two compact cells stay as laid out.
                        case 5:
                            smallIcon1 = drawableToBitmap(icons.get(0));
                            smallIcon2 = drawableToBitmap(icons.get(1));
                            smallIcon3 = drawableToBitmap(icons.get(2));
                            smallIcon4 = drawableToBitmap(icons.get(3));
                            smallIcon5 = drawableToBitmap(icons.get(4));
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);
                            contentView.setImageViewBitmap(R.id.image3, smallIcon3);
                            contentView.setImageViewBitmap(R.id.image4, smallIcon4);
                            contentView.setImageViewBitmap(R.id.image5, smallIcon5);

                            break;
                        // Four icons fill image1 to image4, leaving three cells untouched.
                        case 4:
                            smallIcon1 = drawableToBitmap(icons.get(0));
                            smallIcon2 = drawableToBitmap(icons.get(1));
                            smallIcon3 = drawableToBitmap(icons.get(2));
                            smallIcon4 = drawableToBitmap(icons.get(3));
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);
                            contentView.setImageViewBitmap(R.id.image3, smallIcon3);
                            contentView.setImageViewBitmap(R.id.image4, smallIcon4);

                            break;
                        // Three icons fill image1 to image3, leaving four cells untouched.
                        case 3:
                            smallIcon1 = drawableToBitmap(icons.get(0));
                            smallIcon2 = drawableToBitmap(icons.get(1));
                            smallIcon3 = drawableToBitmap(icons.get(2));
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);
                            contentView.setImageViewBitmap(R.id.image3, smallIcon3);

                            break;
                        // Two icons fill image1 and image2 only.
                        case 2:
                            smallIcon1 = drawableToBitmap(icons.get(0));
                            smallIcon2 = drawableToBitmap(icons.get(1));
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);

                            break;
                        // One icon fills image1; the same entry is rendered a second time for grid
                        // cell image1 below, since each view gets its own bitmap on API 26 and
                        // later.
                        case 1:
                            smallIcon1 = drawableToBitmap(icons.get(0));
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);

                            break;
                    }
                }
            } else {
                // Pre-26 overflow: the first seven entries are cast to BitmapDrawable, so a
                // non-bitmap entry among them throws before any cell is set. Entries from index 7
                // on are not cast here, though the grid below casts further entries.
                if (icons.size() > 7) {
                    Bitmap Icon_1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                    Bitmap Icon_2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                    Bitmap Icon_3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                    Bitmap Icon_4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                    Bitmap Icon_5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                    Bitmap Icon_6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                    Bitmap Icon_7 = ((BitmapDrawable) icons.get(6)).getBitmap();

                    contentView.setImageViewBitmap(R.id.image1, Icon_1);
                    contentView.setImageViewBitmap(R.id.image2, Icon_2);
                    contentView.setImageViewBitmap(R.id.image3, Icon_3);
                    contentView.setImageViewBitmap(R.id.image4, Icon_4);
                    contentView.setImageViewBitmap(R.id.image5, Icon_5);
                    contentView.setImageViewBitmap(R.id.image6, Icon_6);
                    contentView.setImageViewBitmap(R.id.image7, Icon_7);

                    // Same '...' overflow marker as the API 26 branch, written only when more than
                    // seven icons exist.
                    String inittext = "...";
                    contentView.setTextViewText(R.id.tv, inittext);
                } else {
                    // Same one-to-seven fill as the API 26 switch, with each entry cast rather
                    // than rendered.
                    switch (icons.size()) {
                        // Seven casts run before the first set call, so one non-bitmap entry
                        // leaves every compact cell of this case unset.
                        case 7:
                            smallIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            smallIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            smallIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            smallIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            smallIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            smallIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            smallIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);
                            contentView.setImageViewBitmap(R.id.image3, smallIcon3);
                            contentView.setImageViewBitmap(R.id.image4, smallIcon4);
                            contentView.setImageViewBitmap(R.id.image5, smallIcon5);
                            contentView.setImageViewBitmap(R.id.image6, smallIcon6);
                            contentView.setImageViewBitmap(R.id.image7, smallIcon7);

                            break;
                        // Six entries, cast in order and placed in image1 to image6.
                        case 6:
                            smallIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            smallIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            smallIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            smallIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            smallIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            smallIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);
                            contentView.setImageViewBitmap(R.id.image3, smallIcon3);
                            contentView.setImageViewBitmap(R.id.image4, smallIcon4);
                            contentView.setImageViewBitmap(R.id.image5, smallIcon5);
                            contentView.setImageViewBitmap(R.id.image6, smallIcon6);

                            break;
                        // Five entries fill image1 to image5; image6 and image7 get no call.
                        case 5:
                            smallIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            smallIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            smallIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            smallIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            smallIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);
                            contentView.setImageViewBitmap(R.id.image3, smallIcon3);
                            contentView.setImageViewBitmap(R.id.image4, smallIcon4);
                            contentView.setImageViewBitmap(R.id.image5, smallIcon5);

                            break;
                        case 4:
                            smallIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            smallIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            smallIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            smallIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);
                            contentView.setImageViewBitmap(R.id.image3, smallIcon3);
                            contentView.setImageViewBitmap(R.id.image4, smallIcon4);

                            break;
                        case 3:
                            smallIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            smallIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            smallIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);
                            contentView.setImageViewBitmap(R.id.image3, smallIcon3);

                            break;
                        case 2:
                            smallIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            smallIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);
                            contentView.setImageViewBitmap(R.id.image2, smallIcon2);

                            break;
                        // A single entry, cast and placed in image1.
                        case 1:
                            smallIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            contentView.setImageViewBitmap(R.id.image1, smallIcon1);

                            break;
                    }
                }
            }
        }
        // The compact title is set after its icons; the grid view gets the same msg as its own
        // title further down.
        contentView.setTextViewText(R.id.contentTitle, msg);
        // A second RemoteViews for the expanded state, with cells image1 to image24, filled again
        // from index 0 of the same list. The first icons therefore appear in both views: with 10
        // icons the compact row shows entries 0 to 6 and the grid shows entries 0 to 9.
        RemoteViews gridContentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_grid);
        // Same guard as for the compact view, applied again because the grid is filled in a
        // separate pass.
        if (icons != null && icons.size() != 0) {
            // On API 26 and later each grid cell is rendered with drawableToBitmap, on top of the
            // up to seven renders already made for the compact view. With 48x48 px icons, a full
            // grid adds 24 × 9216 = 221184 bytes of bitmaps to the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Exactly 24 icons go to the switch and fill all 24 cells without the tile. So 24
                // icons show 24 apps, while 25 show entries 0 to 22 plus the tile: one more
                // package means one fewer visible app cell.
                if (icons.size() > 24) {
                    // More icons than cells: the first 23 apps and a "more" tile in the last cell
                    Bitmap Icon_1 = drawableToBitmap(icons.get(0));
                    Bitmap Icon_2 = drawableToBitmap(icons.get(1));
                    Bitmap Icon_3 = drawableToBitmap(icons.get(2));
                    Bitmap Icon_4 = drawableToBitmap(icons.get(3));
                    Bitmap Icon_5 = drawableToBitmap(icons.get(4));
                    Bitmap Icon_6 = drawableToBitmap(icons.get(5));
                    Bitmap Icon_7 = drawableToBitmap(icons.get(6));
                    Bitmap Icon_8 = drawableToBitmap(icons.get(7));
                    Bitmap Icon_9 = drawableToBitmap(icons.get(8));
                    Bitmap Icon_10 = drawableToBitmap(icons.get(9));
                    Bitmap Icon_11 = drawableToBitmap(icons.get(10));
                    Bitmap Icon_12 = drawableToBitmap(icons.get(11));
                    Bitmap Icon_13 = drawableToBitmap(icons.get(12));
                    Bitmap Icon_14 = drawableToBitmap(icons.get(13));
                    Bitmap Icon_15 = drawableToBitmap(icons.get(14));
                    Bitmap Icon_16 = drawableToBitmap(icons.get(15));
                    Bitmap Icon_17 = drawableToBitmap(icons.get(16));
                    Bitmap Icon_18 = drawableToBitmap(icons.get(17));
                    Bitmap Icon_19 = drawableToBitmap(icons.get(18));
                    Bitmap Icon_20 = drawableToBitmap(icons.get(19));
                    Bitmap Icon_21 = drawableToBitmap(icons.get(20));
                    Bitmap Icon_22 = drawableToBitmap(icons.get(21));
                    Bitmap Icon_23 = drawableToBitmap(icons.get(22));

                    // decodeResource loads the tile from resources, scaled for the screen density,
                    // as a new bitmap on each call. The tile takes the place of what would
                    // otherwise be entry 23.
                    Bitmap Icon_24 = BitmapFactory.decodeResource(context.getResources(), R.drawable.moreapp);

                    gridContentView.setImageViewBitmap(R.id.image1, Icon_1);
                    gridContentView.setImageViewBitmap(R.id.image2, Icon_2);
                    gridContentView.setImageViewBitmap(R.id.image3, Icon_3);
                    gridContentView.setImageViewBitmap(R.id.image4, Icon_4);
                    gridContentView.setImageViewBitmap(R.id.image5, Icon_5);
                    gridContentView.setImageViewBitmap(R.id.image6, Icon_6);
                    gridContentView.setImageViewBitmap(R.id.image7, Icon_7);
                    gridContentView.setImageViewBitmap(R.id.image8, Icon_8);
                    gridContentView.setImageViewBitmap(R.id.image9, Icon_9);
                    gridContentView.setImageViewBitmap(R.id.image10, Icon_10);
                    gridContentView.setImageViewBitmap(R.id.image11, Icon_11);
                    gridContentView.setImageViewBitmap(R.id.image12, Icon_12);
                    gridContentView.setImageViewBitmap(R.id.image13, Icon_13);
                    gridContentView.setImageViewBitmap(R.id.image14, Icon_14);
                    gridContentView.setImageViewBitmap(R.id.image15, Icon_15);
                    gridContentView.setImageViewBitmap(R.id.image16, Icon_16);
                    gridContentView.setImageViewBitmap(R.id.image17, Icon_17);
                    gridContentView.setImageViewBitmap(R.id.image18, Icon_18);
                    gridContentView.setImageViewBitmap(R.id.image19, Icon_19);
                    gridContentView.setImageViewBitmap(R.id.image20, Icon_20);
                    gridContentView.setImageViewBitmap(R.id.image21, Icon_21);
                    gridContentView.setImageViewBitmap(R.id.image22, Icon_22);
                    gridContentView.setImageViewBitmap(R.id.image23, Icon_23);
                    // In this branch cell image24 gets the tile rather than an app icon.
                    gridContentView.setImageViewBitmap(R.id.image24, Icon_24);
                } else {
                    // Sizes 1 to 24 reach this switch, one case per size with no default. Each
                    // case renders exactly that many entries into image1 upward and leaves the
                    // higher cells without a call.
                    switch (icons.size()) {
                        // 24 icons fill every grid cell, and no cell gets the tile; icons.get(23)
                        // lands in image24.
                        case 24:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));
                            gridIcon15 = drawableToBitmap(icons.get(14));
                            gridIcon16 = drawableToBitmap(icons.get(15));
                            gridIcon17 = drawableToBitmap(icons.get(16));
                            gridIcon18 = drawableToBitmap(icons.get(17));
                            gridIcon19 = drawableToBitmap(icons.get(18));
                            gridIcon20 = drawableToBitmap(icons.get(19));
                            gridIcon21 = drawableToBitmap(icons.get(20));
                            gridIcon22 = drawableToBitmap(icons.get(21));
                            gridIcon23 = drawableToBitmap(icons.get(22));
                            gridIcon24 = drawableToBitmap(icons.get(23));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);
                            gridContentView.setImageViewBitmap(R.id.image20, gridIcon20);
                            gridContentView.setImageViewBitmap(R.id.image21, gridIcon21);
                            gridContentView.setImageViewBitmap(R.id.image22, gridIcon22);
                            gridContentView.setImageViewBitmap(R.id.image23, gridIcon23);
                            gridContentView.setImageViewBitmap(R.id.image24, gridIcon24);

                            break;
                        // 23 icons fill image1 to image23. image24 gets neither an app icon nor
                        // the tile, unlike the 25-or-more branch, where it holds the tile.
                        case 23:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));
                            gridIcon15 = drawableToBitmap(icons.get(14));
                            gridIcon16 = drawableToBitmap(icons.get(15));
                            gridIcon17 = drawableToBitmap(icons.get(16));
                            gridIcon18 = drawableToBitmap(icons.get(17));
                            gridIcon19 = drawableToBitmap(icons.get(18));
                            gridIcon20 = drawableToBitmap(icons.get(19));
                            gridIcon21 = drawableToBitmap(icons.get(20));
                            gridIcon22 = drawableToBitmap(icons.get(21));
                            gridIcon23 = drawableToBitmap(icons.get(22));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);
                            gridContentView.setImageViewBitmap(R.id.image20, gridIcon20);
                            gridContentView.setImageViewBitmap(R.id.image21, gridIcon21);
                            gridContentView.setImageViewBitmap(R.id.image22, gridIcon22);
                            gridContentView.setImageViewBitmap(R.id.image23, gridIcon23);

                            break;
                        // 22 icons fill image1 to image22; image23 and image24 get no call.
                        case 22:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));
                            gridIcon15 = drawableToBitmap(icons.get(14));
                            gridIcon16 = drawableToBitmap(icons.get(15));
                            gridIcon17 = drawableToBitmap(icons.get(16));
                            gridIcon18 = drawableToBitmap(icons.get(17));
                            gridIcon19 = drawableToBitmap(icons.get(18));
                            gridIcon20 = drawableToBitmap(icons.get(19));
                            gridIcon21 = drawableToBitmap(icons.get(20));
                            gridIcon22 = drawableToBitmap(icons.get(21));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);
                            gridContentView.setImageViewBitmap(R.id.image20, gridIcon20);
                            gridContentView.setImageViewBitmap(R.id.image21, gridIcon21);
                            gridContentView.setImageViewBitmap(R.id.image22, gridIcon22);

                            break;
                        // 21 icons: the last three cells, image22 to image24, keep what the layout
                        // defines.
                        case 21:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));
                            gridIcon15 = drawableToBitmap(icons.get(14));
                            gridIcon16 = drawableToBitmap(icons.get(15));
                            gridIcon17 = drawableToBitmap(icons.get(16));
                            gridIcon18 = drawableToBitmap(icons.get(17));
                            gridIcon19 = drawableToBitmap(icons.get(18));
                            gridIcon20 = drawableToBitmap(icons.get(19));
                            gridIcon21 = drawableToBitmap(icons.get(20));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);
                            gridContentView.setImageViewBitmap(R.id.image20, gridIcon20);
                            gridContentView.setImageViewBitmap(R.id.image21, gridIcon21);

                            break;
                        // 20 icons fill image1 to image20, leaving four cells as laid out.
                        case 20:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));
                            gridIcon15 = drawableToBitmap(icons.get(14));
                            gridIcon16 = drawableToBitmap(icons.get(15));
                            gridIcon17 = drawableToBitmap(icons.get(16));
                            gridIcon18 = drawableToBitmap(icons.get(17));
                            gridIcon19 = drawableToBitmap(icons.get(18));
                            gridIcon20 = drawableToBitmap(icons.get(19));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);
                            gridContentView.setImageViewBitmap(R.id.image20, gridIcon20);

                            break;
                        // 19 icons: the five cells from image20 on get no call.
                        case 19:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));
                            gridIcon15 = drawableToBitmap(icons.get(14));
                            gridIcon16 = drawableToBitmap(icons.get(15));
                            gridIcon17 = drawableToBitmap(icons.get(16));
                            gridIcon18 = drawableToBitmap(icons.get(17));
                            gridIcon19 = drawableToBitmap(icons.get(18));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);

                            break;
                        // 18 icons fill image1 to image18, with icons.get(17) in image18.
                        case 18:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));
                            gridIcon15 = drawableToBitmap(icons.get(14));
                            gridIcon16 = drawableToBitmap(icons.get(15));
                            gridIcon17 = drawableToBitmap(icons.get(16));
                            gridIcon18 = drawableToBitmap(icons.get(17));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);

                            break;
                        // 17 icons fill image1 to image17, so seven cells stay as laid out.
                        case 17:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));
                            gridIcon15 = drawableToBitmap(icons.get(14));
                            gridIcon16 = drawableToBitmap(icons.get(15));
                            gridIcon17 = drawableToBitmap(icons.get(16));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);

                            break;
                        // 16 icons fill two thirds of the 24 cells, image1 to image16.
                        case 16:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));
                            gridIcon15 = drawableToBitmap(icons.get(14));
                            gridIcon16 = drawableToBitmap(icons.get(15));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);

                            break;
                        // 15 icons fill image1 to image15; image16 to image24 get no call.
                        case 15:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));
                            gridIcon15 = drawableToBitmap(icons.get(14));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);

                            break;
                        // 14 icons fill image1 to image14, leaving ten cells.
                        case 14:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));
                            gridIcon14 = drawableToBitmap(icons.get(13));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);

                            break;
                        // 13 icons fill image1 to image13; the first untouched cell is image14.
                        case 13:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));
                            gridIcon13 = drawableToBitmap(icons.get(12));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);

                            break;
                        // 12 icons fill exactly half of the 24 cells; with 48x48 px icons that is
                        // 12 × 9216 = 110592 bytes of rendered bitmaps.
                        case 12:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));
                            gridIcon12 = drawableToBitmap(icons.get(11));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);

                            break;
                        // 11 icons fill image1 to image11, so thirteen cells remain untouched.
                        case 11:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridIcon11 = drawableToBitmap(icons.get(10));

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);

                            break;
                        // 10 icons fill image1 to image10, while the compact view above shows only
                        // entries 0 to 6 of them.
                        case 10:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridIcon10 = drawableToBitmap(icons.get(9));
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);

                            break;
                        // 9 icons: the compact view shows seven of these plus '...', since it has
                        // seven cells, and the grid shows all nine.
                        case 9:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridIcon9 = drawableToBitmap(icons.get(8));
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);

                            break;
                        // 8 is the smallest count that puts '...' in the compact view, while the
                        // grid here shows all eight icons.
                        case 8:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridIcon8 = drawableToBitmap(icons.get(7));
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);

                            break;
                        // 7 icons appear in full in both views, and tv in the compact view keeps
                        // its layout text.
                        case 7:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridIcon7 = drawableToBitmap(icons.get(6));
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);

                            break;
                        // 6 icons fill image1 to image6 in the grid, matching the six compact
                        // cells filled above.
                        case 6:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridIcon6 = drawableToBitmap(icons.get(5));
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);

                            break;
                        // 5 icons fill five grid cells; nineteen stay as laid out.
                        case 5:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridIcon5 = drawableToBitmap(icons.get(4));
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);

                            break;
                        // 4 icons fill image1 to image4.
                        case 4:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridIcon4 = drawableToBitmap(icons.get(3));
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);

                            break;
                        // 3 icons fill image1 to image3.
                        case 3:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridIcon3 = drawableToBitmap(icons.get(2));
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);

                            break;
                        // 2 icons fill image1 and image2.
                        case 2:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridIcon2 = drawableToBitmap(icons.get(1));
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);

                            break;
                        // 1 icon fills image1 in both views, and every other grid cell is left as
                        // laid out.
                        case 1:
                            gridIcon1 = drawableToBitmap(icons.get(0));
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);

                            break;
                    }
                }
            } else {
                // Pre-26 overflow: entries 0 to 22 are cast to BitmapDrawable, so all 23 must be
                // bitmaps. Entries from index 23 on are not read by this branch.
                if (icons.size() > 24) {
                    Bitmap Icon_1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                    Bitmap Icon_2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                    Bitmap Icon_3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                    Bitmap Icon_4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                    Bitmap Icon_5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                    Bitmap Icon_6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                    Bitmap Icon_7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                    Bitmap Icon_8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                    Bitmap Icon_9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                    Bitmap Icon_10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                    Bitmap Icon_11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                    Bitmap Icon_12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                    Bitmap Icon_13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                    Bitmap Icon_14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                    Bitmap Icon_15 = ((BitmapDrawable) icons.get(14)).getBitmap();
                    Bitmap Icon_16 = ((BitmapDrawable) icons.get(15)).getBitmap();
                    Bitmap Icon_17 = ((BitmapDrawable) icons.get(16)).getBitmap();
                    Bitmap Icon_18 = ((BitmapDrawable) icons.get(17)).getBitmap();
                    Bitmap Icon_19 = ((BitmapDrawable) icons.get(18)).getBitmap();
                    Bitmap Icon_20 = ((BitmapDrawable) icons.get(19)).getBitmap();
                    Bitmap Icon_21 = ((BitmapDrawable) icons.get(20)).getBitmap();
                    Bitmap Icon_22 = ((BitmapDrawable) icons.get(21)).getBitmap();
                    Bitmap Icon_23 = ((BitmapDrawable) icons.get(22)).getBitmap();
                    // Same density-scaled tile as the API 26 branch, placed in image24.
                    Bitmap Icon_24 = BitmapFactory.decodeResource(context.getResources(), R.drawable.moreapp);
                    gridContentView.setImageViewBitmap(R.id.image1, Icon_1);
                    gridContentView.setImageViewBitmap(R.id.image2, Icon_2);
                    gridContentView.setImageViewBitmap(R.id.image3, Icon_3);
                    gridContentView.setImageViewBitmap(R.id.image4, Icon_4);
                    gridContentView.setImageViewBitmap(R.id.image5, Icon_5);
                    gridContentView.setImageViewBitmap(R.id.image6, Icon_6);
                    gridContentView.setImageViewBitmap(R.id.image7, Icon_7);
                    gridContentView.setImageViewBitmap(R.id.image8, Icon_8);
                    gridContentView.setImageViewBitmap(R.id.image9, Icon_9);
                    gridContentView.setImageViewBitmap(R.id.image10, Icon_10);
                    gridContentView.setImageViewBitmap(R.id.image11, Icon_11);
                    gridContentView.setImageViewBitmap(R.id.image12, Icon_12);
                    gridContentView.setImageViewBitmap(R.id.image13, Icon_13);
                    gridContentView.setImageViewBitmap(R.id.image14, Icon_14);
                    gridContentView.setImageViewBitmap(R.id.image15, Icon_15);
                    gridContentView.setImageViewBitmap(R.id.image16, Icon_16);
                    gridContentView.setImageViewBitmap(R.id.image17, Icon_17);
                    gridContentView.setImageViewBitmap(R.id.image18, Icon_18);
                    gridContentView.setImageViewBitmap(R.id.image19, Icon_19);
                    gridContentView.setImageViewBitmap(R.id.image20, Icon_20);
                    gridContentView.setImageViewBitmap(R.id.image21, Icon_21);
                    gridContentView.setImageViewBitmap(R.id.image22, Icon_22);
                    gridContentView.setImageViewBitmap(R.id.image23, Icon_23);
                    // The tile occupies the last cell here too, so entry 23 and later never appear
                    // in either view.
                    gridContentView.setImageViewBitmap(R.id.image24, Icon_24);
                } else {
                    // Same one-to-24 layout as the API 26 switch. Each case performs all its casts
                    // before its first setImageViewBitmap call, so a non-bitmap entry throws out
                    // of the method with this case's cells unset, and from onCreate the exception
                    // also skips finish.
                    switch (icons.size()) {
                        // 24 entries, each cast and placed in the cell with the next higher
                        // number.
                        case 24:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                            gridIcon15 = ((BitmapDrawable) icons.get(14)).getBitmap();
                            gridIcon16 = ((BitmapDrawable) icons.get(15)).getBitmap();
                            gridIcon17 = ((BitmapDrawable) icons.get(16)).getBitmap();
                            gridIcon18 = ((BitmapDrawable) icons.get(17)).getBitmap();
                            gridIcon19 = ((BitmapDrawable) icons.get(18)).getBitmap();
                            gridIcon20 = ((BitmapDrawable) icons.get(19)).getBitmap();
                            gridIcon21 = ((BitmapDrawable) icons.get(20)).getBitmap();
                            gridIcon22 = ((BitmapDrawable) icons.get(21)).getBitmap();
                            gridIcon23 = ((BitmapDrawable) icons.get(22)).getBitmap();
                            gridIcon24 = ((BitmapDrawable) icons.get(23)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);
                            gridContentView.setImageViewBitmap(R.id.image20, gridIcon20);
                            gridContentView.setImageViewBitmap(R.id.image21, gridIcon21);
                            gridContentView.setImageViewBitmap(R.id.image22, gridIcon22);
                            gridContentView.setImageViewBitmap(R.id.image23, gridIcon23);
                            gridContentView.setImageViewBitmap(R.id.image24, gridIcon24);

                            break;
                        // 23 entries: cell image24 gets no call, as in the API 26 branch.
                        case 23:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                            gridIcon15 = ((BitmapDrawable) icons.get(14)).getBitmap();
                            gridIcon16 = ((BitmapDrawable) icons.get(15)).getBitmap();
                            gridIcon17 = ((BitmapDrawable) icons.get(16)).getBitmap();
                            gridIcon18 = ((BitmapDrawable) icons.get(17)).getBitmap();
                            gridIcon19 = ((BitmapDrawable) icons.get(18)).getBitmap();
                            gridIcon20 = ((BitmapDrawable) icons.get(19)).getBitmap();
                            gridIcon21 = ((BitmapDrawable) icons.get(20)).getBitmap();
                            gridIcon22 = ((BitmapDrawable) icons.get(21)).getBitmap();
                            gridIcon23 = ((BitmapDrawable) icons.get(22)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);
                            gridContentView.setImageViewBitmap(R.id.image20, gridIcon20);
                            gridContentView.setImageViewBitmap(R.id.image21, gridIcon21);
                            gridContentView.setImageViewBitmap(R.id.image22, gridIcon22);
                            gridContentView.setImageViewBitmap(R.id.image23, gridIcon23);

                            break;
                        // 22 entries fill image1 to image22.
                        case 22:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                            gridIcon15 = ((BitmapDrawable) icons.get(14)).getBitmap();
                            gridIcon16 = ((BitmapDrawable) icons.get(15)).getBitmap();
                            gridIcon17 = ((BitmapDrawable) icons.get(16)).getBitmap();
                            gridIcon18 = ((BitmapDrawable) icons.get(17)).getBitmap();
                            gridIcon19 = ((BitmapDrawable) icons.get(18)).getBitmap();
                            gridIcon20 = ((BitmapDrawable) icons.get(19)).getBitmap();
                            gridIcon21 = ((BitmapDrawable) icons.get(20)).getBitmap();
                            gridIcon22 = ((BitmapDrawable) icons.get(21)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);
                            gridContentView.setImageViewBitmap(R.id.image20, gridIcon20);
                            gridContentView.setImageViewBitmap(R.id.image21, gridIcon21);
                            gridContentView.setImageViewBitmap(R.id.image22, gridIcon22);


                            break;
                        // 21 entries fill image1 to image21.
                        case 21:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                            gridIcon15 = ((BitmapDrawable) icons.get(14)).getBitmap();
                            gridIcon16 = ((BitmapDrawable) icons.get(15)).getBitmap();
                            gridIcon17 = ((BitmapDrawable) icons.get(16)).getBitmap();
                            gridIcon18 = ((BitmapDrawable) icons.get(17)).getBitmap();
                            gridIcon19 = ((BitmapDrawable) icons.get(18)).getBitmap();
                            gridIcon20 = ((BitmapDrawable) icons.get(19)).getBitmap();
                            gridIcon21 = ((BitmapDrawable) icons.get(20)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);
                            gridContentView.setImageViewBitmap(R.id.image20, gridIcon20);
                            gridContentView.setImageViewBitmap(R.id.image21, gridIcon21);

                            break;
                        // 20 entries: image21 to image24 get no call.
                        case 20:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                            gridIcon15 = ((BitmapDrawable) icons.get(14)).getBitmap();
                            gridIcon16 = ((BitmapDrawable) icons.get(15)).getBitmap();
                            gridIcon17 = ((BitmapDrawable) icons.get(16)).getBitmap();
                            gridIcon18 = ((BitmapDrawable) icons.get(17)).getBitmap();
                            gridIcon19 = ((BitmapDrawable) icons.get(18)).getBitmap();
                            gridIcon20 = ((BitmapDrawable) icons.get(19)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);
                            gridContentView.setImageViewBitmap(R.id.image20, gridIcon20);

                            break;
                        // 19 entries fill image1 to image19.
                        case 19:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                            gridIcon15 = ((BitmapDrawable) icons.get(14)).getBitmap();
                            gridIcon16 = ((BitmapDrawable) icons.get(15)).getBitmap();
                            gridIcon17 = ((BitmapDrawable) icons.get(16)).getBitmap();
                            gridIcon18 = ((BitmapDrawable) icons.get(17)).getBitmap();
                            gridIcon19 = ((BitmapDrawable) icons.get(18)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);
                            gridContentView.setImageViewBitmap(R.id.image19, gridIcon19);

                            break;
                        // 18 entries fill image1 to image18.
                        case 18:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                            gridIcon15 = ((BitmapDrawable) icons.get(14)).getBitmap();
                            gridIcon16 = ((BitmapDrawable) icons.get(15)).getBitmap();
                            gridIcon17 = ((BitmapDrawable) icons.get(16)).getBitmap();
                            gridIcon18 = ((BitmapDrawable) icons.get(17)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);
                            gridContentView.setImageViewBitmap(R.id.image18, gridIcon18);

                            break;
                        // 17 entries fill image1 to image17.
                        case 17:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                            gridIcon15 = ((BitmapDrawable) icons.get(14)).getBitmap();
                            gridIcon16 = ((BitmapDrawable) icons.get(15)).getBitmap();
                            gridIcon17 = ((BitmapDrawable) icons.get(16)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);
                            gridContentView.setImageViewBitmap(R.id.image17, gridIcon17);

                            break;
                        // 16 entries fill image1 to image16.
                        case 16:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                            gridIcon15 = ((BitmapDrawable) icons.get(14)).getBitmap();
                            gridIcon16 = ((BitmapDrawable) icons.get(15)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);
                            gridContentView.setImageViewBitmap(R.id.image16, gridIcon16);

                            break;
                        // 15 entries fill image1 to image15.
                        case 15:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();
                            gridIcon15 = ((BitmapDrawable) icons.get(14)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);
                            gridContentView.setImageViewBitmap(R.id.image15, gridIcon15);

                            break;
                        // 14 entries fill image1 to image14.
                        case 14:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();
                            gridIcon14 = ((BitmapDrawable) icons.get(13)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);
                            gridContentView.setImageViewBitmap(R.id.image14, gridIcon14);

                            break;
                        // 13 entries fill image1 to image13.
                        case 13:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();
                            gridIcon13 = ((BitmapDrawable) icons.get(12)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);
                            gridContentView.setImageViewBitmap(R.id.image13, gridIcon13);

                            break;
                        // 12 entries fill half the grid.
                        case 12:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();
                            gridIcon12 = ((BitmapDrawable) icons.get(11)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);
                            gridContentView.setImageViewBitmap(R.id.image12, gridIcon12);

                            break;
                        // 11 entries fill image1 to image11.
                        case 11:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridIcon11 = ((BitmapDrawable) icons.get(10)).getBitmap();

                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);
                            gridContentView.setImageViewBitmap(R.id.image11, gridIcon11);

                            break;
                        // 10 entries fill image1 to image10.
                        case 10:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridIcon10 = ((BitmapDrawable) icons.get(9)).getBitmap();
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);
                            gridContentView.setImageViewBitmap(R.id.image10, gridIcon10);

                            break;
                        // 9 entries fill image1 to image9.
                        case 9:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridIcon9 = ((BitmapDrawable) icons.get(8)).getBitmap();
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);
                            gridContentView.setImageViewBitmap(R.id.image9, gridIcon9);

                            break;
                        // 8 entries: the grid shows all eight, while the compact view shows seven
                        // and '...'.
                        case 8:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridIcon8 = ((BitmapDrawable) icons.get(7)).getBitmap();
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);
                            gridContentView.setImageViewBitmap(R.id.image8, gridIcon8);

                            break;
                        // 7 entries appear in full in both views.
                        case 7:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridIcon7 = ((BitmapDrawable) icons.get(6)).getBitmap();
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);
                            gridContentView.setImageViewBitmap(R.id.image7, gridIcon7);

                            break;
                        // 6 entries fill image1 to image6.
                        case 6:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridIcon6 = ((BitmapDrawable) icons.get(5)).getBitmap();
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);
                            gridContentView.setImageViewBitmap(R.id.image6, gridIcon6);

                            break;
                        // 5 entries fill image1 to image5.
                        case 5:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridIcon5 = ((BitmapDrawable) icons.get(4)).getBitmap();
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);
                            gridContentView.setImageViewBitmap(R.id.image5, gridIcon5);

                            break;
                        // 4 entries fill image1 to image4.
                        case 4:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridIcon4 = ((BitmapDrawable) icons.get(3)).getBitmap();
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);
                            gridContentView.setImageViewBitmap(R.id.image4, gridIcon4);

                            break;
                        // 3 entries fill image1 to image3.
                        case 3:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridIcon3 = ((BitmapDrawable) icons.get(2)).getBitmap();
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);
                            gridContentView.setImageViewBitmap(R.id.image3, gridIcon3);

                            break;
                        // 2 entries fill image1 and image2.
                        case 2:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridIcon2 = ((BitmapDrawable) icons.get(1)).getBitmap();
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);
                            gridContentView.setImageViewBitmap(R.id.image2, gridIcon2);

                            break;
                        // A single entry, cast and placed in image1.
                        case 1:
                            gridIcon1 = ((BitmapDrawable) icons.get(0)).getBitmap();
                            gridContentView.setImageViewBitmap(R.id.image1, gridIcon1);

                            break;
                    }
                }
            }
        }
        // The grid title equals the compact title; both receive msg unchanged.
        gridContentView.setTextViewText(R.id.contentTitle, msg);
        // Only the grid gets the button click. The compact view has none, so in the collapsed
        // state a tap anywhere reaches only the content PendingIntent. The id again comes from the
        // com.appnext package's R class.
        gridContentView.setOnClickPendingIntent(com.appnext.R.id.button, actionPendingIntent);
        // The channel is registered only on API 26 and later, yet the builder below runs on every
        // level; on older levels the channel id it receives has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Registered on every call, so, as in the newer builder, IMPORTANCE_HIGH applies fully
            // only when the channel is first created.
            NotificationChannel notificationChannel = new NotificationChannel("12345", context.getResources().getString(R.string.app_name), importance);
            notificationChannel.setDescription("Update Software Notification");
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // NotificationCompat.Builder on every level, unlike the newer builder, which uses the
        // platform builder from API 26 on.
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "12345");
        nb.setContentText(msg);
        // The compact row is the collapsed content, so its seven-cell limit is what shows before
        // the user expands the notification.
        nb.setCustomContentView(contentView);
        // The grid is the expanded content, so the collapsed and expanded states differ here,
        // unlike in showNewAppsNotification.
        nb.setCustomBigContentView(gridContentView);
        // Same small-icon choice as the newer builder; a small icon is mandatory for the post to
        // be accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nb.setSmallIcon(R.drawable.status_app_icon);
        } else {
            nb.setSmallIcon(R.drawable.app_icon100);
        }
        // build produces the Notification object, and the lines after it edit that object's fields
        // directly.
        Notification n = nb.build();
        // A tap on the body opens the activity chosen from updateOpenType.
        n.contentIntent = contentPendingIntent;
        // Once that tap fires the content intent, FLAG_AUTO_CANCEL removes the notification.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // On API 26 and later these defaults are ignored in favour of channel 12345's sound and
        // vibration settings.
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;

        mNotificationManager.notify(notificationId, n); //notificationID = allows you to update the notification later on.
    }
}
