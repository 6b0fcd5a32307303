/*
 * Screen measurements read from the current configuration: a size-class test and the baseline
 * phone width in pixels.
 */
package com.mivorio.dev623844.app802657;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenUtils
{
    /**
     * Width of a baseline phone screen, in dp.
     */
    private static final int BASE_SCREEN_WIDTH_DP = 360;

    private ScreenUtils()
    {
    }

    /**
     * True for a large or xlarge screen layout.
     */
    public static boolean isLargeScreen(Context context)
    {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size bits compare as ordered values, so >= LARGE also accepts XLARGE.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The pixel width of a baseline phone screen at this display's density.
     */
    public static int getBaseScreenWidth(Context context)
    {
        // At density 2.0 this gives 720 px; at 0.75 it gives 270 px.
        return Math.round(BASE_SCREEN_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }
}
