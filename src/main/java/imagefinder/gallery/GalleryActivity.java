/*
 * Shows the images held by the shared Gallery in a DiscreteScrollView picker, starting at
 * Gallery.currentPosition, and lets the user share the current image. onCreate binds a
 * GalleryAdapter over the same list and registers this activity as the picker's scroll and
 * item-changed listener, so overlay colours fade between the current item and its neighbour while
 * scrolling. The share button turns the current item's path into a FileProvider URI and opens a
 * chooser. The sharing flag ignores further taps until shortly after the chooser is shown.
 */
package imagefinder.gallery;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.quantum.supdate.R;

import com.squareup.picasso.ClearCache;
import com.squareup.picasso.Picasso;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import engine.app.analytics.EngineAnalyticsConstant;

import imagefinder.DuplicateImageFindTask;

import java.io.File;

import new_ui.activity.BaseActivity;

public class GalleryActivity extends BaseActivity implements
        DiscreteScrollView.ScrollListener<GalleryAdapter.ViewHolder>,
        DiscreteScrollView.OnItemChangedListener<GalleryAdapter.ViewHolder>,
        View.OnClickListener {

    /**
     * Null until onCreate, so blendColor must not run before the activity is created.
     */
    public ArgbEvaluator argbEvaluator;
    public int currentItemOverlayColor;
    public int itemOverlayColor;
    public DiscreteScrollView itemPicker;

    /**
     * True from a share tap until the delayed reset runs, so quick repeated taps open only one
     * chooser.
     */
    public boolean sharing = false;

    private void resetSharing() {
        sharing = false;
    }

    /**
     * Interpolates each ARGB channel: a rate of 0 gives startColor, 1 gives endColor, and 0.5
     * gives the per-channel midpoint.
     */
    public final int blendColor(float rate, int startColor, int endColor) {
        return (int) argbEvaluator.evaluate(rate, startColor, endColor);
    }

    @Override
    public void onCurrentItemChanged(GalleryAdapter.ViewHolder viewHolder, int adapterPosition) {
        // The holder can be null when the item is not laid out, so it is skipped.
        if (viewHolder != null) {
            viewHolder.setOverlayColor(GalleryActivity.this.currentItemOverlayColor);
        }
    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition,
                         GalleryAdapter.ViewHolder currentHolder,
                         GalleryAdapter.ViewHolder newCurrent) {
        // Only the magnitude is used, so both scroll directions blend alike. At an offset of 0.3
        // the leaving item is 30% of the way to the plain overlay colour, and the arriving item is
        // 30% of the way to the current-item colour.
        float positionOffset = Math.abs(scrollPosition);
        if (currentHolder != null) {
            currentHolder.setOverlayColor(blendColor(positionOffset, currentItemOverlayColor, itemOverlayColor));
        }
        if (newCurrent != null) {
            newCurrent.setOverlayColor(blendColor(positionOffset, itemOverlayColor, currentItemOverlayColor));
        }
    }

    public final void shareImage(Uri uri) {

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // The chooser lets the user pick the target app for the ACTION_SEND intent.
        startActivity(Intent.createChooser(intent, getString(com.application.appsrc.R.string.share)));
        // Allow sharing again shortly after the chooser has been shown
        new Handler().postDelayed(this::resetSharing, 200);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.fab_share) {
            if (!sharing) {
                // Every list entry must be a DuplicateImageFindTask.ImageHolder, or the cast
                // throws. The authority is the package name plus ".provider", and FileProvider
                // rejects files outside the paths its provider is set up to serve.
                final Uri selectedUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(((DuplicateImageFindTask.ImageHolder) Gallery.getInstance().getImages().get(itemPicker.getCurrentItem())).getPath()));
                shareImage(selectedUri);
                // shareImage has already posted the reset. Both run on the main thread, so the
                // reset can only run after this assignment.
                sharing = true;
            }
        } else if (id == com.appnext.R.id.home) {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Clearing the translucent flag and adding the bar-backgrounds flag are both needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, com.tools.wifi.R.color.white));

        setContentView(R.layout.activity_gallery);

        argbEvaluator = new ArgbEvaluator();
        currentItemOverlayColor = ContextCompat.getColor(this, R.color.galleryCurrentItemOverlay);
        itemOverlayColor = ContextCompat.getColor(this, R.color.galleryItemOverlay);

        itemPicker = findViewById(R.id.item_picker);
        System.out.println("GalleryActivity.onCreate " + Gallery.getInstance().getImages());
        // Gallery.setImages must run before this screen opens, because the adapter calls size() on
        // this list.
        itemPicker.setAdapter(new GalleryAdapter(this, Gallery.getInstance().getImages()));
        itemPicker.addScrollListener(this);
        itemPicker.addOnItemChangedListener(this);
        // Runs after the adapter is set so that the stored position exists in the picker.
        itemPicker.scrollToPosition(Gallery.getInstance().currentPosition);

        findViewById(com.appnext.R.id.home).setOnClickListener(this);
        findViewById(R.id.fab_share).setOnClickListener(this);

        LinearLayout li = findViewById(R.id.adsbanner);
        li.addView(getBanner(EngineAnalyticsConstant.Companion.getGalleryScreen()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties Picasso's memory cache when the screen goes away.
        ClearCache.clearCache(Picasso.get());
    }
}
