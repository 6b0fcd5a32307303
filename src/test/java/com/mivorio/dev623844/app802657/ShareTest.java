/*
 * Robolectric tests of sharing. The share item of a cell's context menu sends that photo as a
 * content URI, which the app's file provider serves from the assets; a missing asset path is
 * refused with FileNotFoundException; and the options menu shares the app's store page as text.
 */
package com.mivorio.dev623844.app802657;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.MenuItem;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
    /**
     * Content URIs are this prefix followed by the asset path.
     */
    private static final String AUTHORITY = "content://com.mivorio.dev623844.app802657.provider.FileAssetProvider/";
    private static final String PHOTO = "Gallery211508/gallery_802657_623844_211508/photo_2.jpg";

    /**
     * Reads the stream to its end and closes it, even on failure; this method takes ownership of
     * the stream it is passed.
     */
    static byte[] readAll(InputStream in) throws IOException
    {
        try (InputStream stream = in)
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, and only the n bytes it filled are copied.
            for (int n; (n = stream.read(buffer)) != -1; )
            {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void sharedPhotoIsServedByTheProvider() throws IOException
    {
        Gallery211508 gallery = GalleryStartTest.launch();
        // Group 3 is the share item, chosen here on the second cell.
        GalleryStartTest.chooseFromContextMenu(gallery, 1, 3);

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(AUTHORITY + PHOTO, stream.toString());

        ContentResolver resolver = gallery.getContentResolver();
        byte[] photo = readAll(gallery.getAssets().open(PHOTO));
        // Plain and typed opens must both give the asset's exact bytes.
        assertArrayEquals(photo, readAll(resolver.openInputStream(stream)));
        assertArrayEquals(photo, readAll(resolver.openTypedAssetFileDescriptor(stream, "image/*", null).createInputStream()));
        assertEquals("image/jpeg", resolver.getType(stream));
        // The provider's query must give the display name and the byte size that receiving apps
        // read.
        try (Cursor cursor = resolver.query(stream, null, null, null, null))
        {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_2.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void missingAssetIsRefused() throws IOException
    {
        Application app = RuntimeEnvironment.getApplication();
        Uri missing = Uri.parse(AUTHORITY + "Gallery211508/missing.jpg");
        try
        {
            app.getContentResolver().openInputStream(missing).close();
            fail("a missing asset was opened");
        }
        catch (FileNotFoundException e)
        {
            // The message is the unable_to_open_file string formatted with the full URI.
            assertEquals(app.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }

    @Test
    public void optionsMenuSharesTheApp()
    {
        Gallery211508 gallery = GalleryStartTest.launch();
        RoboMenu menu = new RoboMenu(gallery);
        // RoboMenu stands in for the framework menu, so the activity's own onCreateOptionsMenu
        // fills it.
        gallery.onCreateOptionsMenu(menu);
        MenuItem share = menu.findItem(R.id.share);
        assertEquals(gallery.getString(R.string.options_menu_share), share.getTitle().toString());

        // True means the activity handled the item and started a send intent.
        assertTrue(gallery.onOptionsItemSelected(share));
        Intent sent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The text must end with the store link's id parameter, as
        // DeviceCapabilities.createShareIntent builds it.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + gallery.getPackageName()));
    }
}
