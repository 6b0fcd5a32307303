/*
 * Robolectric tests that start the gallery through the manifest's launcher intent and check its
 * title, its grid and its dashboard index. The static helpers here are shared by the other test
 * classes: launch builds the launcher activity, openContextMenu long-presses a grid cell and
 * returns the menu dialog's list, and chooseFromContextMenu clicks the first item of a group and
 * then drains the main looper.
 */
package com.mivorio.dev623844.app802657;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher would. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryStartTest
{
    /**
     * Starts the activity that the manifest's launcher intent names.
     */
    static Gallery211508 launch()
    {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try
        {
            Class<? extends Gallery211508> launcher =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Gallery211508.class);
            // setup runs create, start, postCreate, resume and visible, so the grid is already
            // laid out when this returns.
            return Robolectric.buildActivity(launcher, intent).setup().get();
        }
        catch (ClassNotFoundException e)
        {
            throw new AssertionError(e);
        }
    }

    /**
     * Long-presses the cell at this position and returns its context menu's items, as the menu
     * dialog lists them.
     */
    static ListView openContextMenu(Gallery211508 gallery, int position)
    {
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        // A cell that is not laid out has no view holder, and this line then fails with a
        // NullPointerException.
        grid.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    /**
     * Chooses the item of this group from the context menu of the cell at this position.
     */
    static void chooseFromContextMenu(Gallery211508 gallery, int position, int groupId)
    {
        ListView items = openContextMenu(gallery, position);
        for (int i = 0; i < items.getCount(); i++)
        {
            if (((MenuItem) items.getItemAtPosition(i)).getGroupId() == groupId)
            {
                items.performItemClick(null, i, i);
                // Idling runs any work the click posted to the main looper before the caller
                // asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item of group " + groupId);
    }

    @Test
    public void launcherOpensTheGridOfThumbnails()
    {
        Gallery211508 gallery = launch();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        System.out.println("Screen: " + gallery.getTitle() + ", " + grid.getChildCount() + " thumbnails");

        assertEquals(gallery.getString(R.string.Gallery211508_activity_title), gallery.getTitle().toString());
        // A RecyclerView creates children only for laid-out cells, so this holds only while every
        // thumbnail fits on screen.
        assertEquals(gallery.getResources().getStringArray(R.array.Gallery211508_photo_index_files).length,
                grid.getChildCount());
    }

    @Test
    public void galleryFindsItsDashboardEntry()
    {
        assertEquals(0, launch().activityIndex);
    }
}
