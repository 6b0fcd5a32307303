/*
 * Static checks on whether the device supports wallpaper and has an app that takes the
 * set-wallpaper action, plus a method that starts that app. Both checks read the application
 * singleton.
 */
package com.mivorio.dev623844.app802657;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;

public final class WallpaperSupport
{
    private WallpaperSupport()
    {
    }

    /**
     * True where the device has no wallpaper (API 23 and up can tell).
     */
    public static boolean isUnsupported()
    {
        // Below API 23 the result is always false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !WallpaperManager.getInstance(MivorioApplication.getInstance()).isWallpaperSupported();
    }

    /**
     * True where an activity takes Intent.ACTION_SET_WALLPAPER.
     */
    public static boolean isChooserAvailable()
    {
        MivorioApplication application = MivorioApplication.getInstance();
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(application.getPackageManager()) != null;
    }

    public static void openChooser(Activity activity)
    {
        // startActivity throws ActivityNotFoundException when nothing resolves the intent, so
        // check isChooserAvailable first.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
