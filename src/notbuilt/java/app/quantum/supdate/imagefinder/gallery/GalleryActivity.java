/*
 * Displays the images held by the shared Gallery in a DiscreteScrollView, starting at
 * Gallery.currentPosition, and shares the centered image on request. Scroll and item-changed
 * callbacks fade each holder's overlay between two color resources, so the centered item carries
 * the current-item color. The share button passes a FileProvider content URI for the current
 * item's file to a chooser. The sharing flag blocks repeat shares for 200 ms. Picasso's cache is
 * cleared when the activity is destroyed.
 */
package app.quantum.supdate.imagefinder.gallery;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.quantum.supdate.R;
import app.quantum.supdate.new_ui.activity.BaseActivity;

import com.squareup.picasso.ClearCache;
import com.squareup.picasso.Picasso;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.File;

public class GalleryActivity extends BaseActivity implements DiscreteScrollView.ScrollListener<GalleryAdapter.ViewHolder>, DiscreteScrollView.OnItemChangedListener<GalleryAdapter.ViewHolder>, View.OnClickListener {

    public ArgbEvaluator argbEvaluator;
    public int currentOverlayColor;
    public int overlayColor;
    public DiscreteScrollView picker;
    public boolean sharing = false;

    /**
     * Blends two ARGB colors channel by channel: fraction 0 gives start, 1 gives end, and 0.5
     * gives the midpoint of each channel.
     */
    public final int evaluateColor(float fraction, int start, int end) {
        return (int) argbEvaluator.evaluate(fraction, start, end);
    }

    public final void resetSharing() {
        sharing = false;
    }

    // Item changed: highlight the new current item
    @Override
    public void h(@Nullable GalleryAdapter.ViewHolder viewHolder, int adapterPosition) {
        if (null != viewHolder) viewHolder.setOverlayColor(currentOverlayColor);
    }

    // Scroll: blend the overlay colors of the current and the incoming item
    @Override
    public void a(float scrollPosition, int currentPosition, int newPosition, @Nullable GalleryAdapter.ViewHolder currentHolder, @Nullable GalleryAdapter.ViewHolder newCurrent) {
        // The absolute value makes the blend ignore scroll direction. At -0.25 or 0.25, the
        // outgoing item is a quarter of the way toward the plain overlay color and the incoming
        // item a quarter of the way toward the current-item color.
        float position = Math.abs(scrollPosition);
        if (null != currentHolder) {
            currentHolder.setOverlayColor(evaluateColor(position, currentOverlayColor, overlayColor));
        }
        if (null != newCurrent) {
            newCurrent.setOverlayColor(evaluateColor(position, overlayColor, currentOverlayColor));
        }
    }

    public final void shareImage(Uri imageUri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));

        // Resetting the flag after 200 ms on this thread's looper makes onClick ignore share taps
        // in that window, so a double tap opens one chooser.
        new Handler().postDelayed(this::resetSharing, 200);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fab_share) {
            if (!sharing) {
                // The index comes from the picker but the list from Gallery, so Gallery must still
                // hold the list the adapter was built with. The provider authority is the package
                // name plus ".provider".
                Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(Gallery.getInstance().getImages().get(picker.getCurrentItem()).getPath()));

                shareImage(photoURI);
                sharing = true;
            }

        } else if (id == R.id.home) {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        // Clearing translucent status and enabling system bar background drawing are needed for
        // setStatusBarColor to take effect.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        w.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_gallery);

        argbEvaluator = new ArgbEvaluator();
        currentOverlayColor = ContextCompat.getColor(this, R.color.galleryCurrentItemOverlay);
        overlayColor = ContextCompat.getColor(this, R.color.galleryItemOverlay);

        picker = findViewById(R.id.item_picker);
        System.out.println("GalleryActivity.onCreate " + Gallery.getInstance().getImages());
        picker.setAdapter(new GalleryAdapter(this, Gallery.getInstance().getImages()));
        picker.addScrollListener(this);
        picker.addOnItemChangedListener(this);
        // Opens on the item whose index the caller stored in Gallery.currentPosition.
        picker.scrollToPosition(Gallery.getInstance().currentPosition);

        findViewById(R.id.home).setOnClickListener(this);
        findViewById(R.id.fab_share).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ClearCache.clearCache(Picasso.get());
    }
}
