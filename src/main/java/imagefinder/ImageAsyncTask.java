/*
 * Holds the target view only weakly, so a closed screen can be collected while decoding runs, and
 * onPostExecute then skips it. The first decode reads only the image's dimensions and the second
 * reads the pixels at the chosen sample size.
 */
package imagefinder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes the image at the given path, down-sampled to about size pixels, off the main thread and
 * shows it in the ImageView.
 */
public class ImageAsyncTask extends AsyncTask<String, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewRef;
    private final int size;

    public ImageAsyncTask(Context context, ImageView imageView, int size) {
        this.imageViewRef = new WeakReference<>(imageView);
        this.size = size;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths[0], options);
        int sampleSize = 1;
        // The sample size doubles while halving once more still leaves either side at least size;
        // a 4000x3000 image with size 500 gives 8, which is 500x375. A size of 0 or less decodes
        // at full resolution.
        while (size > 0 && (options.outWidth / (sampleSize * 2) >= size || options.outHeight / (sampleSize * 2) >= size)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(paths[0], options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewRef.get();
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
