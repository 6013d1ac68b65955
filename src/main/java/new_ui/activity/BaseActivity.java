/*
 * Shared helpers for the app's activities: runtime permission checks and requests, dialogs for
 * denial, overlay and all-files access, bottom-sheet prompts and keyboard control. Runtime
 * requests go through ActivityCompat, so their results arrive in the subclass's
 * onRequestPermissionsResult. The overlay and all-files helpers only open system settings screens,
 * and the caller must re-check the outcome itself with canDrawOverlays or hasStoragePermissions.
 * Several paths clear the shared AppOpenAdsHandler.showAppOpenAds flag, and every destroyed
 * subclass instance is reported to AHandler.
 */
package new_ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.quantum.supdate.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import engine.app.adshandler.AHandler;
import engine.app.openads.AppOpenAdsHandler;

import java.util.ArrayList;

public abstract class BaseActivity extends com.tools.wifi.activity.BaseActivity {


    /**
     * These are requested by requestAllFilesAccess only below Android 11. From Android 11 on, the
     * helpers check and request all-files access instead.
     */
    public static String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE
    };

    public interface PromptListener {
        void onNext();
    }

    /**
     * For the overlay dialog this reports which button was tapped: true for OK, false for Cancel.
     * It does not report whether the permission was granted.
     */
    public interface PermissionCallback {
        void onResult(boolean result);
    }

    /**
     * Callback for dialog
     */
    public interface ADialogClicked {
        void onPositiveClick(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog);
    }

    public interface PromptOkListener {

        public void onOk();

        public void onDismiss();

    }

    /**
     * Requests the whole array as soon as one entry is missing and returns false; the outcome then
     * arrives in onRequestPermissionsResult with requestCode. Returns true only when every entry
     * is already granted, which includes an empty array.
     */
    public boolean requestPermissionsIfMissing(String[] permissions, int requestCode) {

        for (String permission : permissions) {

            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            }

        }

        return true;
    }

    /**
     * Returns true as soon as any entry needs a rationale. Returns false when none do or the array
     * is empty; after a denial, false usually means the system will no longer show the request.
     */
    public boolean shouldShowRationale(String[] permissions) {

        boolean shouldShow = false;

        for (String permission : permissions) {
            shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (shouldShow) {
                return shouldShow;
            }
        }

        return shouldShow;
    }


    /**
     * Only the two buttons reach the listener. Back can still cancel the dialog, and that path
     * calls neither method because the cancel listener is empty.
     */
    public void showPermissionDialog(String message, String positiveButton, String negativeButton, final ADialogClicked listener) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);

        // The concatenation turns a null message into the text "null" instead of throwing.
        alertDialogBuilder.setMessage("" + message);
        alertDialogBuilder.setCancelable(true);

        alertDialogBuilder.setPositiveButton(positiveButton, (dialog, which) -> {
            listener.onPositiveClick(dialog);
        });

        alertDialogBuilder.setNegativeButton(negativeButton, (dialog, which) -> {
            listener.onNegativeClick(dialog);
        });

        alertDialogBuilder.setOnCancelListener(dialog -> {
        });

        Dialog dialog = alertDialogBuilder.create();

        try {
            dialog.setCanceledOnTouchOutside(false);
            // A dialog is not shown for an activity that is finishing. Any exception from showing
            // is printed, and the dialog then stays hidden.
            if (!this.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showReadAndAcceptToast() {
        Toast.makeText(this, getResources().getString(com.application.appsrc.R.string.please_read_and_accept), Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancel dismisses the sheet without calling the listener. Next dismisses first and then calls
     * onNext, so the listener runs after the sheet is gone.
     */
    public void showPrompt(PromptListener listener) {
        BottomSheetDialog bottomSheetDialogExit = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_cdo_prompt, null);
        bottomSheetDialogExit.setContentView(dialogView);
        bottomSheetDialogExit.setOnShowListener((dialogInterface) -> {

            // The sheet container exists only once the dialog is shown, so it is looked up here to
            // set its background and open it fully expanded.
            FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(com.calldorado.android.R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(R.drawable.bottom_sheet_bkg);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

        });

        RelativeLayout btnCancel = dialogView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(view -> {
            bottomSheetDialogExit.dismiss();
        });

        RelativeLayout btnNext = dialogView.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(view -> {
            bottomSheetDialogExit.dismiss();
            listener.onNext();
        });

        bottomSheetDialogExit.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog cannot be cancelled, so only OK or Cancel closes it. OK reports true and then
     * opens the overlay settings page for this package; the grant itself must be checked later
     * with canDrawOverlays.
     */
    public void showOverlayPermissionDialog(final PermissionCallback callback) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.overlay_permission))
                .setMessage(getString(R.string.overlay_permission_subtext))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    callback.onResult(true);
                    dialog.dismiss();
                    AppOpenAdsHandler.showAppOpenAds = false;
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getApplicationContext().getPackageName())));
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                    callback.onResult(false);
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * Fills up to three thumbnails from the first entries of the list. A list of two sets only iv1
     * and iv2, and an empty list sets none. The title joins the cleaned string, count and a
     * suffix, so a count of 5 gives "<cleaned> 5 <suffix>". The bytes text is shown as given.
     */
    public void showPhotoDeletePrompt(Activity act, ArrayList<String> list, int count, String bytes, PromptOkListener listener) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(act);
        View dialogView = act.getLayoutInflater().inflate(R.layout.custom_photo_delete_prompt, null);
        bottomSheetDialog.setContentView(dialogView);
        AppCompatImageView iv1 = (AppCompatImageView) dialogView.findViewById(com.tools.wifi.R.id.iv1);
        AppCompatImageView iv2 = (AppCompatImageView) dialogView.findViewById(com.tools.wifi.R.id.iv2);
        AppCompatImageView iv3 = (AppCompatImageView) dialogView.findViewById(com.tools.wifi.R.id.iv3);
        LinearLayout linearLayoutRectangle = dialogView.findViewById(R.id.adsRectangle);
        if (list.size() >= 3){
            iv1.setImageURI(Uri.parse(list.get(0)));
            iv2.setImageURI(Uri.parse(list.get(1)));
            iv3.setImageURI(Uri.parse(list.get(2)));
        }
        else if (list.size() == 2){
            iv1.setImageURI(Uri.parse(list.get(0)));
            iv2.setImageURI(Uri.parse(list.get(1)));
        }
        else if (list.size() == 1){
            iv1.setImageURI(Uri.parse(list.get(0)));
        }

        // set texts
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(getResources().getString(com.application.appsrc.R.string.cleaned) + " " + count + " " + getResources().getString(com.application.appsrc.R.string.duplicate_photo_cleaned_photos));
        TextView tvMsg = (TextView) dialogView.findViewById(R.id.tvMsg);
        tvMsg.setText(bytes);

        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        // This runs on every dismissal. Tapping OK calls onOk and then onDismiss, while Cancel or
        // swiping the sheet away calls only onDismiss.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onDismiss();
            }
        });


        TextView tvOk = (TextView) dialogView.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOk();
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                FrameLayout bottomSheet = (FrameLayout)
                        ((BottomSheetDialog) dialogInterface)
                                .findViewById(com.calldorado.android.R.id.design_bottom_sheet);

                bottomSheet.setBackgroundResource(R.drawable.bottom_sheet_bkg);

                BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        linearLayoutRectangle.addView((getBanner("DUPLICATE_PHOTO_")));
        bottomSheetDialog.show();
    }

    public void hideKeyboard(Activity act) {

        InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(
                Activity.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View view = act.getCurrentFocus();

        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(act);
        }

        inputMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), 0
        );
    }

    /**
     * On Android 11 and later, opens the all-files access screen for this package and reports back
     * through onActivityResult with requestCode. If that screen cannot be started, the general
     * all-files list opens instead. Older versions request the runtime storage permissions, whose
     * result arrives in onRequestPermissionsResult; the boolean that call returns is dropped.
     */
    public void requestAllFilesAccess(int requestCode) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppOpenAdsHandler.showAppOpenAds = false;
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, requestCode);
            }
        } else {
            requestPermissionsIfMissing(storagePermissions, requestCode);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the framework teardown for every activity that extends this class.
        AHandler.getInstance().onActivityDestroyed(this);
    }

    public boolean canDrawOverlays() {
        return Settings.canDrawOverlays(this);
    }

    /**
     * On Android 11 and later the array is ignored and all-files access alone decides. That branch
     * also clears showAppOpenAds, even though it only checks. On older versions every listed
     * permission must be granted, and an empty array gives true.
     */
    public static boolean hasStoragePermissions(Context ctx, String[] permissions) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppOpenAdsHandler.showAppOpenAds = false;
            return Environment.isExternalStorageManager();
        } else {

            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

            return true;
        }

    }

    /**
     * Same loop as the older-version branch of hasStoragePermissions, with no version switch and
     * no side effect. It returns true only if every entry is granted, and true for an empty array.
     */
    public static boolean hasAllPermissions(Context ctx, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
