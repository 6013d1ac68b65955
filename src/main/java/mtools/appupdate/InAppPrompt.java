/*
 * Shows a full-screen promo image and routes a tap on it to a target. Both come from the "inapps"
 * extra, read as "<imageUrl>,<target>". The image is fetched on a background task and put into iv.
 * A target without "http" is loaded as a class name and started as an activity. Any other target
 * is opened with ACTION_VIEW. If the class is not found, or the view intent throws, returnToMain
 * opens new_ui.activity.MainActivity, which the explicit import selects over this package's
 * MainActivity.
 */
package mtools.appupdate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.quantum.supdate.R;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import new_ui.activity.BaseActivity;
import new_ui.activity.MainActivity;

public class InAppPrompt extends BaseActivity {

    ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp);

        Intent i = getIntent();
        String data = i.getStringExtra("inapps");
        // The extra must be present and hold at least two comma-separated parts; otherwise
        // getStringExtra's null or the missing parts[1] throws before the screen appears.
        String[] parts = data.split(",");

        if (parts[0] != null) {
            new BitmapLoadTask(InAppPrompt.this).execute(parts[0]);
        }

        final String target = parts[1];

        iv = (ImageView) findViewById(R.id.iv);

        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A target without "http" must be a fully qualified class name that this app can
                // start as an activity.
                if (!target.contains("http")) {

                    Class<?> c = null;

                    try {
                        c = Class.forName(target);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (c != null) {
                        // The prompt is finished before the new screen starts, so Back from that
                        // screen does not return here.
                        finish();
                        Intent i = new Intent(InAppPrompt.this, c);
                        startActivity(i);

                    } else {
                        returnToMain();
                    }

                } else {
                    try {
                        finish();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(target));
                        startActivity(intent);
                    } catch (Exception e) {
                        returnToMain();
                    }
                }

            }
        });
    }

    private void returnToMain() {
        Intent i = new Intent(InAppPrompt.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Holds the activity through a WeakReference, so a slow download does not keep a closed screen
     * alive; onPostExecute skips the update if the activity was collected.
     */
    private static class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
        private WeakReference<InAppPrompt> activityRef;

        BitmapLoadTask(InAppPrompt context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap bmp = null;

            InputStream in = null;
            try {
                in = new URL(url).openStream();
                // decodeStream yields null for data it cannot decode, and any exception also
                // leaves bmp null, so the ImageView may be given null.
                bmp = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            InAppPrompt activity = activityRef.get();
            if (activity != null) {
                activity.iv.setImageBitmap(result);
            }

        }
    }

}
