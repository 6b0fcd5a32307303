/*
 * Robolectric tests of the wallpaper item in a cell's context menu. With storage permission, the
 * photo is copied into the public Pictures folder under a fresh name, entered into MediaStore and
 * offered through a "Set as" chooser. Without the permission, it is requested, behind a rationale
 * dialog when one is due. With no app to take the chooser, the wallpaper is set directly and a
 * toast confirms it.
 */
package com.mivorio.dev623844.app802657;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest
{
    /**
     * The one permission the wallpaper save asks for.
     */
    private static final String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private static File savedCopy(String name)
    {
        // The app's folder inside the shared Pictures directory holds each saved copy.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(new File(pictures, "Kaligrafi Wallpaper"), name);
    }

    /**
     * Asserts that the photo was saved under this name, entered into MediaStore, and handed to the
     * "Set as" chooser.
     */
    private static void assertOfferedToSetAs(Gallery211508 gallery, String name) throws IOException
    {
        File copy = savedCopy(name);
        // Cell 0 shows photo_1.jpg, so the copy must equal that asset byte for byte.
        byte[] photo = ShareTest.readAll(
                gallery.getAssets().open("Gallery211508/gallery_802657_623844_211508/photo_1.jpg"));
        assertArrayEquals(photo, Files.readAllBytes(copy.toPath()));

        ContentValues inserted = shadowOf(gallery.getContentResolver()).getInsertStatements()
                .stream().reduce((first, last) -> last).get().getContentValues();
        assertEquals(copy.getAbsolutePath(), inserted.getAsString(MediaStore.Images.Media.DATA));

        // Takes the next recorded start, so each call checks a different chooser.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(gallery.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(),
                attach.getData().toString().replaceFirst("/\\d+$", ""));
    }

    @Test
    public void contextMenuOffersWallpaperAndShareForThatCell()
    {
        ListView items = GalleryStartTest.openContextMenu(GalleryStartTest.launch(), 2);
        // Position 2's menu has two items. The group id picks the action (1 for wallpaper, 3 for
        // share), and both item ids equal 2, the cell's position.
        assertEquals(2, items.getCount());
        MenuItem wallpaper = (MenuItem) items.getItemAtPosition(0);
        MenuItem share = (MenuItem) items.getItemAtPosition(1);
        assertEquals(1, wallpaper.getGroupId());
        assertEquals(2, wallpaper.getItemId());
        assertEquals(3, share.getGroupId());
        assertEquals(2, share.getItemId());
    }

    @Test
    public void grantedPermissionSavesACopyEachTimeAndOffersSetAs() throws IOException
    {
        // Granting the permission up front skips the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Gallery211508 gallery = GalleryStartTest.launch();

        GalleryStartTest.chooseFromContextMenu(gallery, 0, 1);
        assertOfferedToSetAs(gallery, "wallpaper.jpg");
        GalleryStartTest.chooseFromContextMenu(gallery, 0, 1);
        // The first name is already taken, so the second save gets a numbered name instead of
        // overwriting the first copy.
        assertOfferedToSetAs(gallery, "wallpaper1.jpg");
    }

    @Test
    public void missingPermissionIsRequestedAndAGrantAppliesTheWallpaper() throws IOException
    {
        Gallery211508 gallery = GalleryStartTest.launch();
        GalleryStartTest.chooseFromContextMenu(gallery, 0, 1);
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Nothing is written before the grant.
        assertFalse(savedCopy("wallpaper.jpg").exists());

        // The same request code ties the grant to the pending wallpaper action, which then runs.
        gallery.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{ PackageManager.PERMISSION_GRANTED });
        assertOfferedToSetAs(gallery, "wallpaper.jpg");
    }

    @Test
    public void rationaleDialogYesRequestsThePermission()
    {
        Gallery211508 gallery = GalleryStartTest.launch();
        // Forces the rationale branch, so a dialog comes before any request.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        GalleryStartTest.chooseFromContextMenu(gallery, 0, 1);

        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs anything the click posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(STORAGE, shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void withoutAnyChooserTheWallpaperIsSetDirectlyAndConfirmed()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // With activity checking on, starting an intent that no activity resolves fails. Nothing
        // here takes the set-as intent, so the app sets the wallpaper itself through
        // WallpaperManager.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Gallery211508 gallery = GalleryStartTest.launch();
        GalleryStartTest.chooseFromContextMenu(gallery, 0, 1);

        WallpaperManager manager = WallpaperManager.getInstance(gallery);
        // A bitmap under the system flag shows that the direct set happened.
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The test sends the change broadcast itself and idles the looper so the app's receiver
        // can show its toast.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
