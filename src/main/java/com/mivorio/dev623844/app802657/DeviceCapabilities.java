/*
 * Static helpers that tell whether wallpaper changes are blocked on this device and that build the
 * plain-text intent sharing the app. isRestricted reads the application singleton, so
 * MivorioApplication.onCreate must have run before it is called.
 */
package com.mivorio.dev623844.app802657;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;

public final class DeviceCapabilities
{
    private DeviceCapabilities()
    {
    }

    /**
     * True where the user may not set a wallpaper (a policy or user restriction, API 24 and up).
     */
    public static boolean isRestricted()
    {
        // Below API 24 the check is skipped and the result is false, so older devices always count
        // as unrestricted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !WallpaperManager.getInstance(MivorioApplication.getInstance()).isSetWallpaperAllowed();
    }

    /**
     * A plain text share of the app: its name and its store page.
     */
    public static Intent createShareIntent(Activity activity)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text,
                activity.getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        return intent;
    }
}
