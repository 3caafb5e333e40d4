/*
 * Fetches one image in the background for a Listener: doInBackground decodes the stream at the
 * first URL it is given, and onPostExecute calls onImageLoaded with the bitmap, or onError when it
 * got null.
 */
package com.torlaria.cppprowess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

public interface Listener {
    void onImageLoaded(Bitmap bitmap);
    void onError();
}

Listener listener;
public LoadImageTask(Listener listener) {
    this.listener = listener;
}

@Override
protected Bitmap doInBackground(String... params) {
    try (InputStream in = new URL(params[0]).openStream()) {
        // Null when the stream holds no picture that can be decoded.
        return BitmapFactory.decodeStream(in);
    } catch (Exception e) {
        // Every exception ends here as null and so as onError, including a bad URL and an empty
        // params array, since the resource is opened inside the try.
        return null;
    }
}

@Override
protected void onPostExecute(Bitmap bitmap) {
    // Runs on the main thread once doInBackground has finished.
    if (bitmap != null)
        listener.onImageLoaded(bitmap);
    else
        listener.onError();
}
}
