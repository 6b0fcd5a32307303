/*
 * Measures an ImageView so its drawable keeps its aspect ratio within the space offered,
 * optionally narrowed by a chosen ancestor. The constructor reads the scale flags, ancestor id and
 * ratios from XML attributes once into final fields. onMeasure takes the available space from the
 * measure specs minus padding and shrinks it to the ancestor's scaled size when configured. It
 * then hands ImageView.onMeasure exact specs computed from the drawable's intrinsic size. When
 * there is no drawable, no intrinsic size or no scale flag, the incoming specs pass through
 * unchanged.
 */
package com.mivorio.dev623844.app802657;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A {@code View} that displays a scaled image.
 * <p>
 * The scale attribute selects:
 * <ul>
 * <li>width and height: scales image proportionally, up to the width and height
 * <li>width: scales image proportionally to width
 * <li>height: scales image proportionally to height
 * <li>none for none
 * </ul>
 * The parent id attribute identifies an ancestor view which may be used
 * for size and scaling, together with the parent width and height ratios.
 * This is useful when a parent has its width set to wrap-content, in which case
 * its child (this view) needs to base its size on one
 * of its ancestors with a defined width.
 */
public class AspectRatioImageView extends ImageView
{
    /**
     * Bit 0x01 of the scale attribute. Together with useHeight (bit 0x02) it picks the measuring
     * branch, so a value of 3 fits both dimensions and 0 leaves measuring to ImageView.
     */
    private final boolean useWidth;
    private final boolean useHeight;
    /**
     * Id of the ancestor to size against, or View.NO_ID when the attribute is absent, which
     * disables the ancestor search.
     */
    private final int parentId;

    /**
     * Fractions of the ancestor's width and height to use. Both default to 1.0, and the ancestor
     * search runs only when at least one of them differs from 1.0.
     */
    private final double parentWidthRatio;
    private final double parentHeightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyleAttr, 0);
        // Both flags come from the same integer attribute. Its default of 0 leaves both false.
        useWidth = (a.getInt(R.styleable.AspectRatioImageView_scale, 0) & 0x01) == 0x01;
        useHeight = (a.getInt(R.styleable.AspectRatioImageView_scale, 0) & 0x02) == 0x02;
        parentId = a.getResourceId(R.styleable.AspectRatioImageView_parentId, View.NO_ID);
        parentWidthRatio = a.getFloat(R.styleable.AspectRatioImageView_parentWidthRatio, 1.0f);
        parentHeightRatio = a.getFloat(R.styleable.AspectRatioImageView_parentHeightRatio, 1.0f);
        a.recycle();
    }


    /**
     * Works in content pixels: padding is removed from every limit and added back to each computed
     * size, so padding never scales with the image.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int paddingWidth = getPaddingLeft() + getPaddingRight();
        final int paddingHeight = getPaddingTop() + getPaddingBottom();

        // Starts from the spec sizes regardless of mode, so an AT_MOST limit is treated the same
        // as an EXACTLY size.
        double availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingWidth;
        double availableHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingHeight;

        if (parentId != View.NO_ID
                && (parentWidthRatio != 1.0 || parentHeightRatio != 1.0))
        {
            // Search up ancestor tree for specified parent
            for (View ancestor = (View)getParent(); ancestor != null; ancestor = (View)ancestor.getParent())
            {
                // Stops at the nearest ancestor with the matching id. If none matches, the
                // available sizes stay as computed from the specs.
                if (ancestor.getId() == parentId)
                {
                    final ViewGroup.LayoutParams params = ancestor.getLayoutParams();
                    if (params != null)
                    {
                        // A positive layout width is a fixed pixel size. MATCH_PARENT and
                        // WRAP_CONTENT are negative, so the ancestor's measured width is used
                        // instead. With width 1000, ratio 0.5 and 20 pixels of padding, pw is 480.
                        final int w = (params.width > 0) ? params.width : ancestor.getMeasuredWidth();
                        final double pw = (w * parentWidthRatio) - paddingWidth;

                        final double ph = (params.height > 0) ? ((params.height * parentHeightRatio) - paddingHeight)
                                                              : ((ancestor.getMeasuredHeight() * parentHeightRatio) - paddingHeight);

                        // The ancestor can only narrow the space. A non-positive or larger result
                        // keeps the spec-derived value.
                        if (pw > 0 && availableWidth > pw)
                        {
                            availableWidth = pw;
                        }
                        if (ph > 0 && availableHeight > ph)
                        {
                            availableHeight = ph;
                        }
                    }
                    break;
                }
            }
        }

        Drawable d = getDrawable();
        if (d != null)
        {
            // Fits both ways: the single factor p is the smaller of the width and height ratios,
            // so the image fills one dimension and fits within the other.
            if (useWidth && useHeight)
            {
                // Get intrinsic size of image
                final double intrinsicWidth = d.getIntrinsicWidth();
                final double intrinsicHeight = d.getIntrinsicHeight();

                // Drawables without an intrinsic size, such as a ColorDrawable, report -1 and are
                // measured normally.
                if (intrinsicWidth > 0 && intrinsicHeight > 0)
                {
                    double p = 1;
                    if (useWidth)
                    {
                        p = Math.abs(availableWidth / intrinsicWidth);
                    }
                    if (useHeight)
                    {
                        p = Math.min(p, Math.abs(availableHeight / intrinsicHeight));
                    }
                    // Example: 300 by 400 available and a 100 by 200 image give p = min(3, 2) = 2,
                    // so 200 by 400 plus padding. Adding 0.5 before the cast rounds to the nearest
                    // pixel.
                    final int finW = (int)((intrinsicWidth * p) + 0.5) + paddingWidth;
                    final int finH = (int)((intrinsicHeight * p) + 0.5) + paddingHeight;

                    super.onMeasure(MeasureSpec.makeMeasureSpec(finW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(finH, MeasureSpec.EXACTLY));
                }
                else
                {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
            else
            {
                // Scale height relative to supplied width
                if (useWidth)
                {
                    final double intrinsicWidth = d.getIntrinsicWidth();
                    if (intrinsicWidth > 0)
                    {
                        // Height follows the width: 300 available over a 100 by 50 image gives 150
                        // plus vertical padding. The incoming width spec is passed on unchanged,
                        // even when the ancestor narrowed availableWidth.
                        final int heightSpec = MeasureSpec.makeMeasureSpec(
                                (int)(0.5 + availableWidth * d.getIntrinsicHeight() / intrinsicWidth) + paddingHeight,
                                MeasureSpec.EXACTLY);
                        super.onMeasure(widthMeasureSpec, heightSpec);
                    }
                    else
                    {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }

                }
                else
                {
                    // Scale width relative to supplied height
                    if (useHeight)
                    {
                        final double intrinsicHeight = d.getIntrinsicHeight();
                        if (intrinsicHeight > 0)
                        {
                            // Mirrors the width case: width is the available height times the
                            // image's width-to-height ratio, plus horizontal padding.
                            final int widthSpec = MeasureSpec.makeMeasureSpec(
                                    (int)(0.5 + availableHeight * d.getIntrinsicWidth() / intrinsicHeight) + paddingWidth,
                                    MeasureSpec.EXACTLY);
                            super.onMeasure(widthSpec, heightMeasureSpec);
                        }
                        else
                        {
                            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                        }
                    }
                    else
                    {
                        // Scale value 0: no dimension is derived, so ImageView measures as usual.
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }
        }
        else
        {
            // Without a drawable there is nothing to take a ratio from.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
