/*
 * Base class for content screens: it keeps the action bar, ties the content ad to the subclass's
 * isAdsEnabled, and asks subclasses for their layout, title, screen name and rate-dialog choice.
 * Subclasses call initializeViews from onCreate.
 */
package com.mivorio.dev623844.app802657;

import android.content.Context;

public abstract class MivorioActivity extends DashboardActivity
{
    @Override
    protected boolean hidesActionBar()
    {
        return false;
    }

    @Override
    protected boolean showsContentAd()
    {
        // A subclass that returns false from isAdsEnabled, as the photo screen does, shows no
        // content ad.
        return isAdsEnabled();
    }

    /**
     * Sets the screen's layout, then its title.
     */
    protected void initializeViews()
    {
        setLayout();
        setTitle(getTitleText());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        refreshAds();
    }

    public void refreshAds()
    {
    }

    protected abstract boolean isAdsEnabled();

    protected abstract String getScreenName();

    protected abstract String getTitleText();

    protected abstract boolean shouldShowRateDialog();

    protected abstract void setLayout();

    public static class Helper
    {
        /**
         * The mode "none" turns the feature off.
         */
        public boolean isEnabled(Context context, String mode)
        {
            // Any other mode counts as enabled, null included, since "none".equals(null) is false.
            return !"none".equals(mode);
        }
    }
}
