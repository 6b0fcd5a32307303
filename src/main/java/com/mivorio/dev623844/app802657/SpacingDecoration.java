/*
 * Pads every RecyclerView item by a fixed pixel margin, converted once from dp.
 */
package com.mivorio.dev623844.app802657;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces every item by the same number of dp on each side.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration
{
    private final int spacing;

    public SpacingDecoration(Context context, float dp)
    {
        // At density 2.625, 4 dp is 10.5 px, which rounds to 11.
        spacing = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Two neighbours each add their own margin, so the gap between items is twice the edge
        // gap.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
