/*
 * Supplies a static helper that fetches an image over the network and puts it in an ImageView,
 * doing the download and decode on a pool thread and the view update back on the main thread.
 */
package com.valrivia.onlinefmradio.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Binding adapter that shows an image from its address.
 */
public class ImageBindingAdapter {

    /**
     * Clears the image for an empty address; otherwise loads it off the main thread and sets it.
     */
    public static void loadImage(final ImageView imageView, final String url) {
        // A null or empty address clears any image left from an earlier binding and skips the
        // download.
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }
        // The thread-pool executor lets several images download side by side instead of queueing
        // on the default serial executor.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    InputStream in = new URL(url).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    return bitmap;
                } catch (Exception e) {
                    // Any network or decode failure yields null, and onPostExecute then leaves the
                    // current image untouched.
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
