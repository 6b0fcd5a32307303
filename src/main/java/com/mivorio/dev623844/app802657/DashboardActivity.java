/*
 * Base activity that subclasses specialize through hidesActionBar and showsContentAd. onCreate
 * either hides the support action bar or finds this class among the dashboard activity names. It
 * then optionally inserts a content ad and always sets up ads. The options menu adds an
 * always-visible share action. Item selection tries share, then OptionsMenuHandler, then the
 * superclass, in that order.
 */
package com.mivorio.dev623844.app802657;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioRecyclerActivity
{
    /**
     * Position of this class in getActivityClasses(). It is -1 until computed, and stays -1 when
     * no entry matches.
     */
    int activityIndex = -1;

    private ImageView imageView;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Adjust the action bar if requested.
        if (hidesActionBar())
        {
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null)
            {
                actionBar.hide();
            }
        }
        else
        {
            // Determine index of this activity's entry in the dashboard array.
            if (activityIndex == -1)
            {
                String[] activityClasses = getActivityClasses();
                Class<?> activityClass = getClass();
                String packageName = getPackageName();
                int index = -1;
                for (int i = 0; i < activityClasses.length; i++)
                {
                    // Entries are class names relative to the package, so an entry "Foo" matches
                    // only the class named packageName + ".Foo". The first match wins.
                    if (activityClass.getName().equals(packageName + "." + activityClasses[i]))
                    {
                        index = i;
                        break;
                    }
                }
                activityIndex = index;
            }
        }

        // Insert content ad if showing
        if (showsContentAd())
        {
            // findViewById only finds this layout if the content view is already set by this
            // point.
            LinearLayout adLayout = findViewById(R.id.contentAdLayout);
            AdManager.insertContentAd(this, adLayout);
        }
        // Runs whether or not a content ad was inserted.
        AdManager.setupAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null)
        {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Added after inflation, so share follows the inflated items. It is shown in the action
        // bar rather than the overflow menu.
        MenuItem shareCommand = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareCommand != null)
        {
            shareCommand.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareCommand.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Drops the image and background drawables so the destroyed view no longer references
        // them.
        if (imageView != null)
        {
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
            imageView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.share)
        {
            // Share
            Intent sendIntent = DeviceCapabilities.createShareIntent(this);
            startActivity(sendIntent);
            return true;
        }
        else
        {
            // Handle menu using the OptionsMenuHandler
            if (OptionsMenuHandler.handleItem(this, item))
            {
                return true;
            }

            // Lastly call super to process other options
            if (super.onOptionsItemSelected(item))
            {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    // Abstract protected methods
    protected abstract boolean hidesActionBar();

    protected abstract boolean showsContentAd();
}
