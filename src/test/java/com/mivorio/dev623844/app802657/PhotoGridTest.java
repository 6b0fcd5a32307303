/*
 * Robolectric tests of the photo grid: thumbnails load from the assets and then from the cache,
 * and a tap opens the photo screen at that index, whose Up item closes it.
 */
package com.mivorio.dev623844.app802657;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PhotoGridTest
{
    @Test
    public void thumbnailsComeFromTheAssetsThenFromTheCache()
    {
        // The thumbnail tasks run at once; their results reach the views when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Gallery211508 gallery = GalleryStartTest.launch();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        ImageView thumbnail = holder.itemView.findViewById(R.id.thumbnail);
        Drawable loaded = thumbnail.getDrawable();
        assertTrue(loaded instanceof BitmapDrawable);
        // 120 px is the width of the first thumbnail asset as decoded.
        assertEquals(120, ((BitmapDrawable) loaded).getBitmap().getWidth());
        // ThumbnailTask clears the tag once it has set the image.
        assertNull(thumbnail.getTag());

        thumbnail.setImageDrawable(null);
        // Rebinding after the drawable is cleared must hit the cache; assertSame proves the same
        // object comes back instead of a new decode.
        grid.getAdapter().onBindViewHolder(holder, 0);
        assertSame(loaded, thumbnail.getDrawable());
    }

    @Test
    public void aTapOpensThatPhotoAndUpCloses() throws IOException
    {
        Gallery211508 gallery = GalleryStartTest.launch();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        // The click runs the app's own handling, which starts the next activity; the shadow
        // records that start instead of performing it.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery211508_Content.class.getName(), started.getComponent().getClassName());
        // The extra carries the adapter position, 1 for the second cell.
        assertEquals(1, started.getIntExtra("index_position", -1));

        Gallery211508_Content content = Robolectric.buildActivity(Gallery211508_Content.class, started).setup().get();
        Bitmap photo = ((BitmapDrawable) ((ImageView) content.findViewById(R.id.photo)).getDrawable()).getBitmap();
        Bitmap second = BitmapFactory.decodeStream(
                content.getAssets().open("Gallery211508/gallery_802657_623844_211508/photo_2.jpg"));
        // Pixels are compared because the screen decodes its own bitmap, so the two bitmap objects
        // differ.
        assertEquals(second.getPixel(10, 10), photo.getPixel(10, 10));

        // Up must be handled and must finish the screen.
        assertTrue(shadowOf(content).clickMenuItem(android.R.id.home));
        assertTrue(content.isFinishing());
    }
}
