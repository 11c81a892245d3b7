/*
 * Draws a score from 0 to 5 as a row of star images: whole stars, at most one half star, then
 * empty stars. setScore clamps the value and calls updateView, which discards all child views and
 * rebuilds them. The constructors also call updateView, so a new view starts at a score of 0 and
 * shows no stars.
 */
package com.calbedor.plugin.assistant.mvp.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calbedor.plugin.assistant.R;

/**
 * 五星布局
 */

public class StarView extends LinearLayout {

    private double mScore = 0;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateView();
    }

    /**
     * Out-of-range scores are clamped, so 7.2 shows five full stars and -1 shows nothing.
     */
    public void setScore(double score) {
        if (score > 5) {
            mScore = 5;
        } else if (score < 0) {
            mScore = 0;
        } else {
            mScore = score;
        }
        updateView();
    }

    public void updateView() {
        removeAllViews();
        // A score of exactly 0 leaves the row empty rather than showing five empty stars.
        if (mScore != 0) {
            int integral = (int) mScore;
            for (int i = 0; i < integral; i++) {
                ImageView img = new ImageView(getContext());
                img.setImageResource(R.drawable.icon_start_full);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // 3dp is scaled by the screen density, so with a density of 2.0 each star gets a
                // 6px left margin.
                int margin = (int) (3 * getContext().getResources().getDisplayMetrics().density);
                params.leftMargin = margin;
                addView(img, params);
            }
            // Any fraction above zero gives one half star, so 3.2 and 3.9 both show three full
            // stars and a half star.
            double half = mScore - integral;
            if (half > 0) {
                ImageView img = new ImageView(getContext());
                img.setImageResource(R.drawable.icon_start_half);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (3 * getContext().getResources().getDisplayMetrics().density);
                params.leftMargin = margin;
                addView(img, params);
            }
            // Truncation fills the remaining slots: for 3.5, (int)1.5 gives 1 empty star, for 4.0
            // it gives 1, so five images are shown either way.
            int empty = (int) (5 - integral - half);
            for (int i = 0; i < empty; i++) {
                ImageView img = new ImageView(getContext());
                img.setImageResource(R.drawable.icon_star_empty);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (3 * getContext().getResources().getDisplayMetrics().density);
                params.leftMargin = margin;
                addView(img, params);
            }
        }
    }
}
