package com.Zaltalin.TgApp.V2.HealthScore.Common;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Animación del valor del health score.
 */
public class ScoreAnimationUtils {

    private static final long FULL_SCALE_DURATION = 1500;

    /**
     * Counts the text up (or down) from one score to another; the time taken is the share of the
     * full scale (maxScore) that the change covers.
     */
    public static void animIncrease(int from, int to, int maxScore, final TextView textView) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(maxScore > 0 ? FULL_SCALE_DURATION * Math.abs(to - from) / maxScore : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
