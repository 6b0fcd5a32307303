/*
 * Stand-in for the ad service, which is not part of this project: it shows no ads and lets the
 * screens run.
 */
package com.mivorio.dev623844.app802657;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * All methods are empty, so ads never appear.
 */
public final class AdManager
{
    private AdManager()
    {
    }

    public static void insertContentAd(Activity activity, LinearLayout adLayout)
    {
    }

    public static void setupAds()
    {
    }

    public static void loadAds(Activity activity, LinearLayout adLayout)
    {
    }
}
