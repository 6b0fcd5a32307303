/*
 * One AsyncTask per thumbnail. doInBackground opens and decodes the asset and caches the drawable;
 * onPostExecute then runs on the main thread and hands the drawable to the view, but only if the
 * view still waits for this path.
 */
package com.mivorio.dev623844.app802657;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes one asset off the main thread and caches it in SettingsStore. The view gets the image
 * only while its tag still names this path, since a recycled view may wait for another one.
 */
public class ThumbnailTask extends AsyncTask<Void, Void, BitmapDrawable>
{
    /**
     * Held weakly, so a pending task does not keep the view or its activity alive.
     */
    private final WeakReference<ImageView> viewRef;
    private final Resources resources;
    private final SettingsStore store;
    private final String path;

    public ThumbnailTask(ImageView imageView, String path)
    {
        viewRef = new WeakReference<>(imageView);
        // Resources and the store are read here, on the calling thread, so the background step
        // never touches the view.
        resources = imageView.getResources();
        store = SettingsStore.get(imageView.getContext());
        this.path = path;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params)
    {
        try (InputStream in = resources.getAssets().open(path))
        {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null)
            {
                // An asset that cannot be decoded is not cached, so the next bind tries it again.
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            store.put(path, drawable);
            return drawable;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable)
    {
        ImageView imageView = viewRef.get();
        if (drawable != null && imageView != null && path.equals(imageView.getTag()))
        {
            imageView.setImageDrawable(drawable);
            // Clearing the tag marks the view as served, so a later task for the same path no
            // longer matches.
            imageView.setTag(null);
        }
    }
}
