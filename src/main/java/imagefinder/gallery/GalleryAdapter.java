/*
 * Supplies picker pages where each item is an ImageHolder, and an ImageAsyncTask loads its path
 * into the holder's image view. On attach the adapter sets itemHeight to 60% of the display
 * height. Each created view is full width at that height, and the same height is passed to each
 * load task.
 */
package imagefinder.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import app.quantum.supdate.R;

import imagefinder.DuplicateImageFindTask;
import imagefinder.ImageAsyncTask;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    /**
     * Stays 0 until onAttachedToRecyclerView sets it. Views are created after attachment, so they
     * get the computed value.
     */
    public int itemHeight;


    public List items;
    public Context context;

    public GalleryAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        System.out.println("GalleryAdapter.GalleryAdapter " + items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new task is created on every bind. The thread-pool executor lets several pages decode
        // in parallel instead of queuing behind one another on the serial executor.
        ImageAsyncTask imageAsyncTask = new ImageAsyncTask(context, ViewHolder.getImage(holder), itemHeight);
        imageAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{((DuplicateImageFindTask.ImageHolder) items.get(position)).getPath()});
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery, parent, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The RecyclerView's context must be an Activity, or this cast throws.
        Activity activity = (Activity) recyclerView.getContext();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        // For example, a display height of 1920 px gives Math.round(1152.0) = 1152 px per item.
        itemHeight = Math.round(height * 0.6f);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public View overlay;

        public ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(com.appnext.R.id.image);
            overlay = itemView.findViewById(R.id.overlay);
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        /**
         * Called by the activity on scroll and item change to tint the page.
         */
        public void setOverlayColor(@ColorInt int color) {
            overlay.setBackgroundColor(color);
        }
    }
}
