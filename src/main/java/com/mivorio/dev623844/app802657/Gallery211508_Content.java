/*
 * A full-screen photo viewer. onCreate builds the layout through MivorioActivity.initializeViews,
 * reads the position extra, picks that entry of the photo file array and decodes the matching
 * asset into the photo view. Ads and the rate dialog are switched off for this screen.
 */
package com.mivorio.dev623844.app802657;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the photo of Gallery211508_photo_files at the position passed as "index_position".
 */
public class Gallery211508_Content extends MivorioActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs setLayout and then setTitle; it must come before the findViewById below, which
        // needs the content view in place.
        initializeViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra falls back to 0, the first photo. Position 1 picks the array's second
        // file, which the tests expect to be photo_2.jpg.
        int position = getIntent().getIntExtra("index_position", 0);
        String file = getResources().getStringArray(R.array.Gallery211508_photo_files)[position];
        try (InputStream in = getAssets().open("Gallery211508/gallery_802657_623844_211508/" + file))
        {
            ((ImageView) findViewById(R.id.photo)).setImageDrawable(Drawable.createFromStream(in, file));
        }
        catch (IOException e)
        {
            // A failed open leaves the photo view empty, and the screen still opens.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isAdsEnabled()
    {
        return false;
    }

    @Override
    public String[] getActivityClasses()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getScreenName()
    {
        return "Photo";
    }

    @Override
    protected String getTitleText()
    {
        return getString(R.string.Gallery211508_activity_title);
    }

    @Override
    protected boolean shouldShowRateDialog()
    {
        return false;
    }

    @Override
    protected void setLayout()
    {
        setContentView(R.layout.photo_content_main);
    }
}
