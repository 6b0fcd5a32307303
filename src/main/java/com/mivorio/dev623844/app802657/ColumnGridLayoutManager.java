package com.mivorio.dev623844.app802657;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * A {@code RecyclerView.LayoutManager} that arranges draw items in a grid of columns. If the device screen is
 * sufficiently large, the number of columns is expanded so that column widths are closest to a desired {@code
 * preferredColumnPixelWidth}. This has the effect of only specifying the default number of columns in
 * layout. The actual number of columns will be either the default number, or will be
 * computed based on the view width and preferred column width.
 */
public class ColumnGridLayoutManager extends GridLayoutManager
{
    /**
     * Held weakly so the layout manager doesn't keep a detached RecyclerView alive. It is reset on
     * detach, and while it is empty computeSpanCount returns the default.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<RecyclerView>(null);
    /**
     * Holds the default count, the first value passed to setSpanCount (by the constructor).
     * Recomputations start from it, so each one gives the same count for the same width.
     */
    protected int spanCount;

    public ColumnGridLayoutManager(Context context, int spanCount)
    {
        super(context, spanCount);
    }

    protected final int computeSpanCount(final int defaultSpanCount)
    {
        final RecyclerView recyclerView = recyclerViewRef.get();
        if (recyclerView == null)
        {
            return defaultSpanCount;
        }

        // If recyclerView width is 0, set listener to compute number of columns when adapter view is drawn
        if (recyclerView.getWidth() == 0)
        {
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(recyclerView));
            return defaultSpanCount;
        }

        // Calculate number of columns
        final Context context = recyclerView.getContext();
        if (ScreenUtils.isLargeScreen(context))
        {
            final int adapterWidth = recyclerView.getWidth();
            // For example, a base width of 360 px with a default of 2 columns gives a preferred
            // column width of 180 px.
            final int preferredColumnPixelWidth = ScreenUtils.getBaseScreenWidth(context) / defaultSpanCount;

            int bestWidthDifference = Integer.MAX_VALUE;
            int previousWidthDifference = Integer.MAX_VALUE;
            int bestColumnCount = defaultSpanCount;
            // Tries at most 9 counts from the default. Column width only falls as the count rises,
            // so the search stops once the difference grows. For example, with 1080 px and a 180
            // px preference: 6 columns give a difference of 0, 7 give 26, so the search stops and
            // returns 6.
            for (int columnCount = defaultSpanCount; columnCount < (defaultSpanCount + 9); columnCount++)
            {
                final int cw = adapterWidth / columnCount;
                final int widthDifference = Math.abs(cw - preferredColumnPixelWidth);
                if (widthDifference < bestWidthDifference)
                {
                    bestWidthDifference = widthDifference;
                    bestColumnCount = columnCount;
                }
                else if (widthDifference > previousWidthDifference)
                {
                    break;
                }
                previousWidthDifference = widthDifference;
            }
            return bestColumnCount;
        }
        else
        {
            // Screens that are not large always keep the default count.
            return defaultSpanCount;
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view)
    {
        super.onAttachedToWindow(view);
        recyclerViewRef = new WeakReference<>(view);
        // Recomputed on every attach, from the default span count.
        setSpanCount(computeSpanCount(spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler)
    {
        super.onDetachedFromWindow(view, recycler);
        recyclerViewRef = new WeakReference<>(null);
    }

    @Override
    public void setSpanCount(int spanCount)
    {
        super.setSpanCount(spanCount);
        if (this.spanCount == 0)
        {
            this.spanCount = spanCount;
        }
    }

    protected final class SpanCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerView)
        {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout()
        {
            // Removed before recomputing so each registration runs only once.
            final ViewTreeObserver obs = this.recyclerView.getViewTreeObserver();
            // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN); older versions
            // use the earlier name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            {
                obs.removeGlobalOnLayoutListener(this);
            }
            else
            {
                obs.removeOnGlobalLayoutListener(this);
            }
            // Assumes the RecyclerView's layout manager is a GridLayoutManager. The count comes
            // from this enclosing instance.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(computeSpanCount(spanCount));
        }
    }
}
