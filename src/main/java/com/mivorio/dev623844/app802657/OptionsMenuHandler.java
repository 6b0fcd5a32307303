/*
 * Static helpers for an activity's options menu: Up closes the screen, and the theme id is read
 * through the package manager.
 */
package com.mivorio.dev623844.app802657;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.MenuItem;

public final class OptionsMenuHandler
{
    private OptionsMenuHandler()
    {
    }

    /**
     * Up finishes the screen. Returns false for any other item.
     */
    public static boolean handleItem(Activity activity, MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            activity.finish();
            return true;
        }
        // Returning false lets the caller pass any other item on to its own handling.
        return false;
    }

    /**
     * The theme of the screen's manifest entry, or of the application where the entry has none.
     */
    public static int getThemeId(Activity activity)
    {
        try
        {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Callers get -1 when the package manager cannot find the activity's component.
            return -1;
        }
    }
}
