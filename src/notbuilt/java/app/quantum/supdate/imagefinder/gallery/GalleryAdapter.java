/*
 * Binds Gallery image holders to item_gallery views for the picker, with every item sized to 60%
 * of the display height. The height is computed in onAttachedToRecyclerView, which the
 * RecyclerView calls on setAdapter, before any view is created or bound. Each bind starts an
 * ImageAsyncTask on the shared thread pool to load the holder's path into its ImageView.
 * GalleryActivity recolors each holder's overlay while scrolling.
 */
package app.quantum.supdate.imagefinder.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate.R;
import app.quantum.supdate.imagefinder.DuplicateImageFindTask;
import app.quantum.supdate.imagefinder.ImageAsyncTask;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    public List<DuplicateImageFindTask.ImageHolder> items;
    public Context mcontext;
    /**
     * Pixel height applied to every item view; it stays 0 until onAttachedToRecyclerView runs.
     */
    public int itemHeight;

    public GalleryAdapter(Context context, List<DuplicateImageFindTask.ImageHolder> items) {
        this.items = items;
        this.mcontext = context;
        System.out.println("GalleryAdapter.GalleryAdapter " + items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A new load task starts on every bind, including rebinds of recycled holders, and
        // receives itemHeight along with the target ImageView.
        ImageAsyncTask imageAsyncTask = new ImageAsyncTask(mcontext, ViewHolder.getImageView(holder), itemHeight);
        imageAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, items.get(position).getPath());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery, parent, false);
        // A MATCH_PARENT width with the fixed itemHeight replaces whatever size the inflated
        // layout declared.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return new ViewHolder(v);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires the RecyclerView's context to be an Activity. Example: a display 2000
        // pixels tall gives itemHeight = round(2000 × 0.6) = 1200.
        Activity activity = (Activity) recyclerView.getContext();
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        itemHeight = Math.round(point.y * 0.6f);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public View overlay;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            overlay = itemView.findViewById(R.id.overlay);
        }

        public static ImageView getImageView(ViewHolder viewHolder) {
            return viewHolder.imageView;
        }

        public void setOverlayColor(@ColorInt int color) {
            overlay.setBackgroundColor(color);
        }
    }
}
