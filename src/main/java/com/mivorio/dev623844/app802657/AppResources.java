package com.mivorio.dev623844.app802657;

public final class AppResources
{
    private AppResources()
    {
    }

    public static final class StyleableAttributes
    {
        /**
         * Read by index: 0 scale, 1 parent height ratio, 2 parent id, 3 parent width ratio. The ids
         * ascend in this order, as obtainStyledAttributes requires.
         */
        public static final int[] AspectRatioImageView = {
                R.attr.scale,
                R.attr.parentHeightRatio,
                R.attr.parentId,
                R.attr.parentWidthRatio
        };

        private StyleableAttributes()
        {
        }
    }
}
