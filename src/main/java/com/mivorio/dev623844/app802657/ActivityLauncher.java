/*
 * Starts another screen from the given activity through one static call that keeps no state and
 * makes no checks of its own.
 */
package com.mivorio.dev623844.app802657;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher
{
    private ActivityLauncher()
    {
    }

    public static void start(Activity activity, Intent intent)
    {
        activity.startActivity(intent);
    }
}
