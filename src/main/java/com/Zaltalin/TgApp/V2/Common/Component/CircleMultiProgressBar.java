package com.Zaltalin.TgApp.V2.Common.Component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Concentric circular progress bars drawn one over another, each with its progress (0 to its
 * maximum) and colour.
 */
public class CircleMultiProgressBar extends FrameLayout {

    private static final int DEFAULT_MAX = 100;

    @DrawableRes
    private int progressBarDrawable;

    public CircleMultiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ring drawable each bar draws its progress with. */
    public void setProgressBarDrawable(@DrawableRes int progressBarDrawable) {
        this.progressBarDrawable = progressBarDrawable;
    }

    /**
     * Replaces the bars: bar i gets pbIndexToProgress[i], out of pbIndexToMax[i] (100 when absent),
     * tinted pbIndexToColor[i], and is inset pbIndexToInset[i] pixels (0 when absent), so inner
     * bars sit inside outer ones.
     */
    public void setContent(int pbCount, SparseIntArray pbIndexToProgress, @Nullable SparseIntArray pbIndexToMax,
                           SparseIntArray pbIndexToColor, @Nullable SparseIntArray pbIndexToInset) {
        removeAllViews();
        for (int i = 0; i < pbCount; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressBarDrawable));
            bar.setMax(pbIndexToMax != null ? pbIndexToMax.get(i, DEFAULT_MAX) : DEFAULT_MAX);
            bar.setProgress(pbIndexToProgress.get(i));
            bar.setProgressTintList(ColorStateList.valueOf(pbIndexToColor.get(i)));
            int inset = pbIndexToInset != null ? pbIndexToInset.get(i) : 0;
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.setMargins(inset, inset, inset, inset);
            addView(bar, params);
        }
    }
}
