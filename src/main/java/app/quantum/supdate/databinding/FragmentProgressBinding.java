/*
 * Binds a progress screen's view tree to typed fields. bind looks up each required child by
 * resource ID. When all are found, it casts the root to ConstraintLayout and passes everything to
 * the constructor, which stores each reference in a final field. Callers then read the fields or
 * call getRoot, and there is nothing else to call. A missing child stops bind at the first gap
 * with a NullPointerException naming that ID, and a view of the wrong class fails with a
 * ClassCastException.
 */
package app.quantum.supdate.databinding;

import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quantum.supdate.R;

import com.google.android.material.button.MaterialButton;
import com.telriro.ads.PhShimmerBannerAdView;

public final class FragmentProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PhShimmerBannerAdView adsRect;

    @NonNull
    public final AppCompatImageView appIcon;

    @NonNull
    public final AppCompatTextView appName;

    @NonNull
    public final MaterialButton btnRemoveAds;

    @NonNull
    public final AppCompatButton ivCross;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView progressTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ImageView ivAd;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout ltAliveContainer;

    @NonNull
    public final TextView tvDownloadProgressCount;

    @NonNull
    public final TextView tvName;

    public FragmentProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull PhShimmerBannerAdView adsRect, @NonNull AppCompatImageView appIcon,
            @NonNull AppCompatTextView appName, @NonNull MaterialButton btnRemoveAds,
            @NonNull AppCompatButton ivCross, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView progressTitle, @NonNull AppCompatTextView tvTitle, @NonNull ImageView ivAd, @NonNull ImageView ivLogo, @NonNull LinearLayout ltAliveContainer, @NonNull TextView tvDownloadProgressCount, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.adsRect = adsRect;
        this.appIcon = appIcon;
        this.appName = appName;
        this.btnRemoveAds = btnRemoveAds;
        this.ivCross = ivCross;
        this.progressBar = progressBar;
        this.progressTitle = progressTitle;
        this.tvTitle = tvTitle;
        this.ivAd = ivAd;
        this.ivLogo = ivLogo;
        this.ltAliveContainer = ltAliveContainer;
        this.tvDownloadProgressCount = tvDownloadProgressCount;
        this.tvName = tvName;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout whose descendants carry every ID below. The lookups
     * search only the children of rootView and never rootView itself.
     */
    @NonNull
    public static FragmentProgressBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first one missing is reported by its resource name.
        int id;
        // id is declared outside the labeled block so it still holds the last ID tried after a
        // break. The return inside the block runs only when every lookup succeeded.
        missingId: {
            id = R.id.adsRect;
            // findChildViewById is generic, so the cast happens at this assignment. It throws
            // ClassCastException if the view with this ID is not a PhShimmerBannerAdView.
            PhShimmerBannerAdView adsRect = ViewBindings.findChildViewById(rootView, id);
            if (adsRect == null) {
                break missingId;
            }

            id = R.id.appIcon;
            AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.appName;
            AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.btnRemoveAds;
            MaterialButton btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
            if (btnRemoveAds == null) {
                break missingId;
            }

            // Resource names need not match field names: this ID is iv_cross and the next is
            // mProgressBar. The error message shows the resource spelling, not ivCross or
            // progressBar.
            id = R.id.iv_cross;
            AppCompatButton ivCross = ViewBindings.findChildViewById(rootView, id);
            if (ivCross == null) {
                break missingId;
            }

            id = R.id.mProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_title;
            AppCompatTextView progressTitle = ViewBindings.findChildViewById(rootView, id);
            if (progressTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.ivAd;
            ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ltAliveContainer;
            LinearLayout ltAliveContainer = ViewBindings.findChildViewById(rootView, id);
            if (ltAliveContainer == null) {
                break missingId;
            }

            id = R.id.tvDownloadProgressCount;
            TextView tvDownloadProgressCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadProgressCount == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root's class is checked only here, after all lookups. A root of another class
            // with every child present therefore fails with ClassCastException, not the
            // missing-view error.
            return new FragmentProgressBinding((ConstraintLayout) rootView, adsRect, appIcon,
                    appName, btnRemoveAds, ivCross, progressBar, progressTitle, tvTitle, ivAd, ivLogo, ltAliveContainer, tvDownloadProgressCount, tvName);
        }
        // Reached only through a break. getResourceName returns the full name in the form
        // package:id/entry, so a missing tvName yields a message ending in :id/tvName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
