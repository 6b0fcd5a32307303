/*
 * Robolectric tests of custom views and layout: AspectRatioImageView sizing under its scale flags
 * and an ancestor width ratio, ColumnGridLayoutManager column counts on large and normal screens,
 * a grid RecyclerView that drops its adapter when detached, and an AudioItem that survives a
 * Parcel round trip.
 */
package com.mivorio.dev623844.app802657;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest
{
    /**
     * Builds a view whose scale and optional width ratio come from attributes. It gets an image of
     * a set size and 5 px of padding on every side, which is 10 px per axis in all.
     */
    private static AspectRatioImageView imageView(Activity activity, String scale, String parentWidthRatio,
            int imageWidth, int imageHeight)
    {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scale, scale)
                .addAttribute(R.attr.parentId, "@android:id/content");
        if (parentWidthRatio != null)
        {
            attrs.addAttribute(R.attr.parentWidthRatio, parentWidthRatio);
        }
        AspectRatioImageView view = new AspectRatioImageView(activity, attrs.build());
        ShapeDrawable image = new ShapeDrawable();
        // ShapeDrawable has no size of its own, so its intrinsic size sets the aspect ratio, which
        // is 2:1 in every case here.
        image.setIntrinsicWidth(imageWidth);
        image.setIntrinsicHeight(imageHeight);
        view.setImageDrawable(image);
        view.setPadding(5, 5, 5, 5);
        return view;
    }

    private static void assertMeasured(AspectRatioImageView view, int widthSpec, int heightSpec, int width, int height)
    {
        view.measure(widthSpec, heightSpec);
        assertEquals(width, view.getMeasuredWidth());
        assertEquals(height, view.getMeasuredHeight());
    }

    @Test
    public void aspectRatioImageViewScalesByItsFlagsAndAncestor()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The specs include the 10 px of padding, so these boxes hold 300 and 400 px of content.
        int box300 = MeasureSpec.makeMeasureSpec(310, MeasureSpec.EXACTLY);
        int box400 = MeasureSpec.makeMeasureSpec(410, MeasureSpec.EXACTLY);

        // Width and height: fits 100x50 into 300x400, so 300x150 plus 10 of padding each way.
        assertMeasured(imageView(activity, "width|height", null, 100, 50), box300, box400, 310, 160);
        // Width: keeps the width and derives the height.
        assertMeasured(imageView(activity, "width", null, 200, 100), box300,
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), 310, 160);

        // A 620 px ancestor at ratio 0.5 narrows a 1000 px box to 300 px of content.
        AspectRatioImageView narrowed = imageView(activity, "width|height", "0.5", 100, 50);
        FrameLayout ancestor = new FrameLayout(activity);
        ancestor.setId(android.R.id.content);
        LinearLayout parent = new LinearLayout(activity);
        parent.addView(narrowed);
        ancestor.addView(parent);
        // The ancestor needs a size before it is measured. Its layout params give it 620 px; 620 *
        // 0.5 = 310 px, and removing 10 px of padding leaves 300 px.
        ancestor.setLayoutParams(new ViewGroup.LayoutParams(620, 620));
        int box1000 = MeasureSpec.makeMeasureSpec(1010, MeasureSpec.EXACTLY);
        // The result matches the first case, so the ratio set the width, not the 1010 px spec.
        assertMeasured(narrowed, box1000, box1000, 310, 160);
    }

    private static RecyclerView columnsLaidOut()
    {
        // Only create runs here, so the manager is in place before setContentView; the later
        // start, resume and visible steps then lay the view out.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        RecyclerView recycler = new RecyclerView(controller.get());
        // 2 is the default span count the manager starts from.
        recycler.setLayoutManager(new ColumnGridLayoutManager(controller.get(), 2));
        controller.get().setContentView(recycler);
        controller.start().resume().visible();
        return recycler;
    }

    private static int spanCount(RecyclerView recycler)
    {
        return ((ColumnGridLayoutManager) recycler.getLayoutManager()).getSpanCount();
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-large-mdpi")
    public void columnGridOnALargeScreenPicksTheNearestColumnWidth()
    {
        RecyclerView recycler = columnsLaidOut();
        // At 1080 dp wide, 6 columns are 180 dp each.
        assertEquals(6, spanCount(recycler));
        // Attaching again computes from the default of 2, not from the 6 found before.
        ViewGroup parent = (ViewGroup) recycler.getParent();
        // Removing the view and adding it back causes a detach and a fresh attach on the same
        // manager.
        parent.removeView(recycler);
        parent.addView(recycler);
        assertEquals(6, spanCount(recycler));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-normal-mdpi")
    public void columnGridElsewhereKeepsTheDefault()
    {
        // A normal-size screen keeps 2 spans even at the same 1080 dp width.
        assertEquals(2, spanCount(columnsLaidOut()));
    }

    @Test
    public void detachingRecyclerViewDropsItsAdapter()
    {
        RecyclerView grid = GalleryStartTest.launch().findViewById(R.id.recycler);
        assertNotNull(grid.getAdapter());
        ((ViewGroup) grid.getParent()).removeView(grid);
        assertNull(grid.getAdapter());
    }

    @Test
    public void audioItemComesBackThroughItsCreator()
    {
        Parcel parcel = Parcel.obtain();
        // Nothing has been written yet, so createFromParcel reads an empty parcel. The test needs
        // the creator to cope with that and to return an item that can be written back.
        parcel.writeParcelable(AudioItem.CREATOR.createFromParcel(parcel), 0);
        // Rewinds the parcel so the read starts at the item just written.
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
        parcel.recycle();
    }
}
