/*
 * Converts density-independent sizes to pixels, using the display density read once at
 * construction.
 */
package com.letv.leso.play.keys;

import android.content.Context;

public final class DensityScaler
{
    private final Context context;
    private final float density;

    public DensityScaler(final Context context)
    {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
    }

    public final int scale(final int virtualPixels)
    {
        // The cast truncates: at density 1.5, 15 becomes 22.
        return (int)(virtualPixels * density);
    }
}
