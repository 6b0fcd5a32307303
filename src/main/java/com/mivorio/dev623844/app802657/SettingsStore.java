/*
 * A process-wide singleton LruCache of decoded thumbnails, keyed by asset path and sized in bytes.
 * A cache miss starts the caller's ThumbnailTask, which decodes the asset and stores the result
 * back through put, so a later bind of the same path gets the cached drawable.
 */
package com.mivorio.dev623844.app802657;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;

/**
 * The gallery's image loader: a memory cache of decoded thumbnails by asset path.
 */
public final class SettingsStore
{
    private static SettingsStore instance;

    private final LruCache<String, BitmapDrawable> cache;

    private SettingsStore(Context context)
    {
        // An eighth of the app's memory class, in bytes.
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // With a memory class of 64 MB, the limit is 64 * 1024 * 1024 / 8 = 8,388,608 bytes.
        cache = new LruCache<String, BitmapDrawable>(memoryClass * 1024 * 1024 / 8)
        {
            @Override
            protected int sizeOf(String path, BitmapDrawable drawable)
            {
                // Counts bytes per bitmap so that it matches the byte limit above.
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    public static synchronized SettingsStore get(Context context)
    {
        if (instance == null)
        {
            // Using the application context keeps the singleton from holding on to an activity.
            instance = new SettingsStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable for the path, or starts the task that loads it and returns null.
     */
    public BitmapDrawable loadCachedBitmap(String path, ThumbnailTask task)
    {
        BitmapDrawable drawable = cache.get(path);
        if (drawable == null)
        {
            // An AsyncTask can run only once, so each miss needs a new task. A second miss for the
            // same path before the first decode lands starts another decode.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return drawable;
    }

    void put(String path, BitmapDrawable drawable)
    {
        cache.put(path, drawable);
    }
}
