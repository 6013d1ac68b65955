/*
 * Holds direct references to the views of one screen, so callers read fields instead of searching
 * the view tree each time. The static bind looks up seven required children under a given root in
 * a fixed order. It stops at the first one that is absent and reports it by resource name.
 * Otherwise it wraps the root and those children in one instance whose fields never change.
 * getRoot returns the root that bind received, which must be a ConstraintLayout.
 */
package app.quantum.supdate.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.quantum.supdate.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentCameraInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ConstraintLayout tabContainer;

    @NonNull
    public final AppCompatImageView fragmentImage;

    @NonNull
    public final AppCompatTextView modelNameTop;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LinearLayout bannerContainer;

    /**
     * Stores each reference as given and checks none of them. bind is the path that makes sure no
     * argument is null, so any other caller must keep that promise itself.
     */
    public FragmentCameraInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout tabContainer,
            @NonNull AppCompatImageView fragmentImage, @NonNull AppCompatTextView modelNameTop,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull LinearLayout bannerContainer) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.tabContainer = tabContainer;
        this.fragmentImage = fragmentImage;
        this.modelNameTop = modelNameTop;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.bannerContainer = bannerContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the very root passed in, not a copy, so the holder and the view tree share that
        // one object.
        return rootView;
    }

    @NonNull
    public static FragmentCameraInfoBinding bind(@NonNull View rootView) {
        // Holds the ID tried last. When the labeled block is left early, it is the ID of the view
        // that was not found, and the code after the block resolves it to a name.
        int id;
        // Each lookup assigns id first and breaks out on null, so the order of these steps decides
        // which missing view is reported. For example, with cl_main present and cl_tab absent, the
        // break leaves id at R.id.cl_tab and the views already found are dropped.
        missingId: {
            id = R.id.cl_main;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.cl_tab;
            ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.fragment_img;
            AppCompatImageView fragmentImage = ViewBindings.findChildViewById(rootView, id);
            if (fragmentImage == null) {
                break missingId;
            }

            id = R.id.model_name_top;
            AppCompatTextView modelNameTop = ViewBindings.findChildViewById(rootView, id);
            if (modelNameTop == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.bannerContainer;
            LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast throws ClassCastException if
            // the root given to bind is not a ConstraintLayout.
            return new FragmentCameraInfoBinding((ConstraintLayout) rootView, mainLayout,
                    tabContainer, fragmentImage, modelNameTop, tabLayout, viewPager, bannerContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose text ends with the
        // package-qualified name that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
