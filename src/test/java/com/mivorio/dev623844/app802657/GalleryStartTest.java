package com.mivorio.dev623844.app802657;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
            return Robolectric.buildActivity(launcher, intent).setup().get();
        }
        catch (ClassNotFoundException e)
        {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherOpensTheGridOfThumbnails()
    {
        Gallery211508 gallery = launch();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        System.out.println("Screen: " + gallery.getTitle() + ", " + grid.getChildCount() + " thumbnails");

        assertEquals(gallery.getString(R.string.Gallery211508_activity_title), gallery.getTitle().toString());
        assertEquals(gallery.getResources().getStringArray(R.array.Gallery211508_photo_index_files).length,
                grid.getChildCount());
    }

    @Test
    public void galleryFindsItsDashboardEntry()
    {
        assertEquals(0, launch().activityIndex);
    }
}
